/*
 * Fragment counterpart of the activity's request helpers: GET and POST go through
 * EEApplication.http, and after openCache each response body is kept as a CacheModel row in
 * EEApplication.db, keyed by url or by url plus params. AppCacheManager supplies the existing row,
 * and netState and the POST mode decide between a request and the stored body. Bodies whose MD5 is
 * unchanged are not rewritten.
 */
package com.selroria.base;

import android.support.v4.app.Fragment;
import android.util.Log;

import com.selroria.EEApplication;
import com.selroria.cache.AppCacheManager;
import com.selroria.cache.CacheModel;
import com.selroria.utility.MD5Util;

import net.tsz.afinal.http.AjaxCallBack;
import net.tsz.afinal.http.AjaxParams;

public class BaseFragment extends Fragment {

	public static int REFRESH = 1;
	public static int LOADMORE = 2;
	/**
	 * False by default; openCache must run before loadData for any cache lookup or write to
	 * happen.
	 */
	private boolean cacheEndber = false;

	/**
	 * onPause and onResume only call super; this class does no StatService reporting or AppManager
	 * registration.
	 */
	@Override
	public void onPause() {
		super.onPause();
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	public void openCache() {
		cacheEndber = true;
	}

	public void closeCache() {
		cacheEndber = false;
	}

	protected void loadData(final int page, int mode, final String url,
			final AjaxCallBack<String> callBack) {
		if (cacheEndber) {
			final CacheModel cache = AppCacheManager.getUrlCache(url);
			// Any netState other than -1 asks the server; -1 defers to 根据缓存状态来执行不同的策略, which
			// prefers the stored body.
			if (EEApplication.netState != -1) {
				EEApplication.http.get(url, new AjaxCallBack<String>() {

					@Override
					public void onSuccess(String t) {
						super.onSuccess(t);
						// The bodies "-1", "-2" and "-3" skip caching but are passed on.
						if (!"-3".equals(t) && !"-2".equals(t) && !"-1".equals(t)) {
							if (cache != null) {
								String cacheMd5 = cache.getMd5();
								String newJsonMd5 = MD5Util.getMD5String(t);
								// A matching MD5 means nothing is written. Otherwise the existing
								// row is overwritten and updated rather than a new one inserted.
								if (cacheMd5.equalsIgnoreCase(newJsonMd5)) {
								} else {
									cache.setUrl(url);
									cache.setJson(t);
									cache.setMd5(MD5Util.getMD5String(t));
									cache.setDate(System.currentTimeMillis());
									cache.setPage(page);
									EEApplication.db.update(cache);
								}
							} else {
								CacheModel m = new CacheModel();
								m.setUrl(url);
								m.setJson(t);
								m.setMd5(MD5Util.getMD5String(t));
								m.setDate(System.currentTimeMillis());
								m.setPage(page);
								EEApplication.db.save(m);
							}
						}
						callBack.onSuccess(t);
					}

					@Override
					public void onFailure(Throwable t, String strMsg) {
						super.onFailure(t, strMsg);
						// On failure a stored body is delivered as a success, so callers see
						// cached data instead of the error.
						if (cache != null) {
							callBack.onSuccess(cache.getJson());
						} else {
							callBack.onFailure(t, strMsg);
						}
					}
				});
			} else {
				根据缓存状态来执行不同的策略(cache, page, mode, url, callBack);
			}
		} else {
			EEApplication.http.get(url, new AjaxCallBack<String>() {

				@Override
				public void onSuccess(String t) {
					callBack.onSuccess(t);
				}

				@Override
				public void onFailure(Throwable t, String strMsg) {
					callBack.onFailure(t, strMsg);
				}
			});
		}
	}

	/**
	 * A stored body reaches onSuccess synchronously, with no request; only a missing row leads to
	 * a GET.
	 */
	private void 根据缓存状态来执行不同的策略(final CacheModel cache,
			final int page, int mode, final String url,
			final AjaxCallBack<String> callBack) {
		if (cache == null) {
			EEApplication.http.get(url, new AjaxCallBack<String>() {

				@Override
				public void onSuccess(String t) {
					// Unlike the online GET path, every successful body is saved here, including
					// -1, -2 and -3.
					CacheModel m = new CacheModel();
					m.setUrl(url);
					m.setJson(t);
					m.setMd5(MD5Util.getMD5String(t));
					m.setDate(System.currentTimeMillis());
					m.setPage(page);
					EEApplication.db.save(m);
					callBack.onSuccess(t);
				}

				@Override
				public void onFailure(Throwable t, String strMsg) {
					callBack.onFailure(t, strMsg);
				}
			});
		} else {
			callBack.onSuccess(cache.getJson());
		}
	}

	/**
	 * POST with cache, keyed by url and params. netState 1 or mode REFRESH forces a request.
	 */
	protected void loadData(final int page, final int mode, final String url,
			AjaxParams params, final AjaxCallBack<String> callBack) {
		Log.i("HTML", "MODE:L:" + mode);
		if (cacheEndber) {
			// Example: url "u" and params printing "a=1" give key "u?a=1". With null params the
			// key equals the GET key for the same url.
			final String cacheKey = params == null ? url : url + "?" + params.toString();
			final CacheModel cache = AppCacheManager.getUrlCache(cacheKey);
			if (EEApplication.netState == 1
					|| mode == REFRESH) {
				EEApplication.http.post(url, params,
						new AjaxCallBack<String>() {

							@Override
							public void onSuccess(String t) {
								super.onSuccess(t);
								// This forced path caches every body, with no check for -1, -2 or
								// -3, and failures reach the caller without a cached fallback.
								if (cache != null) {
									String cacheMd5 = cache.getMd5();
									String newJsonMd5 = MD5Util
											.getMD5String(t);
									if (cacheMd5.equalsIgnoreCase(newJsonMd5)) {
									} else {
										cache.setUrl(cacheKey);
										cache.setJson(t);
										cache.setMd5(MD5Util.getMD5String(t));
										cache.setDate(System
												.currentTimeMillis());
										cache.setPage(page);
										EEApplication.db.update(cache);
									}
								} else {
									CacheModel m = new CacheModel();
									m.setUrl(cacheKey);
									m.setJson(t);
									m.setMd5(MD5Util.getMD5String(t));
									m.setDate(System.currentTimeMillis());
									m.setPage(page);
									EEApplication.db.save(m);
								}
								callBack.onSuccess(t);
							}

							@Override
							public void onFailure(Throwable t, String strMsg) {
								super.onFailure(t, strMsg);
								callBack.onFailure(t, strMsg);
							}
						});
			} else {
				// Reached only when netState is not 1 and mode is not REFRESH. A missing row leads
				// to one POST whose body, whatever it is, becomes the row.
				if (cache == null) {
					EEApplication.http.post(url, params,
							new AjaxCallBack<String>() {

								@Override
								public void onSuccess(String t) {
									CacheModel m = new CacheModel();
									m.setUrl(cacheKey);
									m.setJson(t);
									m.setMd5(MD5Util.getMD5String(t));
									m.setDate(System.currentTimeMillis());
									m.setPage(page);
									EEApplication.db.save(m);
									callBack.onSuccess(t);
								}

								@Override
								public void onFailure(Throwable t,
										String strMsg) {
									callBack.onFailure(t, strMsg);
								}
							});
				} else {
					callBack.onSuccess(cache.getJson());
				}
			}
		} else {
			// With caching off, the POST result is passed through unchanged.
			EEApplication.http.post(url, params, new AjaxCallBack<String>() {
				@Override
				public void onSuccess(String t) {
					callBack.onSuccess(t);
				}

				@Override
				public void onFailure(Throwable t, String strMsg) {
					callBack.onFailure(t, strMsg);
				}
			});
		}
	}

	/**
	 * Always returns null here.
	 */
	public CacheModel getCache() {
		return null;
	}
}
