/*
 * Base activity that sends GET and POST requests through EEApplication.http and, once openCache is
 * called, keeps each usable response body as a CacheModel row in EEApplication.db. Each call first
 * looks up the row through AppCacheManager. EEApplication.netState, and for POST also the mode,
 * then decides whether the server is asked or the stored body is returned. A row is rewritten only
 * when the new body's MD5 differs from the stored one.
 */
package com.selroria.base;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Build;
import android.os.Bundle;
import android.os.StrictMode;
import android.util.Log;
import android.widget.Toast;

import com.baidu.mobstat.StatService;
import com.selroria.AppManager;
import com.selroria.EEApplication;
import com.selroria.cache.AppCacheManager;
import com.selroria.cache.CacheModel;
import com.selroria.utility.MD5Util;

import net.tsz.afinal.http.AjaxCallBack;
import net.tsz.afinal.http.AjaxParams;

@SuppressLint("NewApi")
public class BaseActivity extends Activity {

	/**
	 * Only REFRESH is compared, in the POST overload, where it forces a request even when a cached
	 * body exists.
	 */
	public static int REFRESH = 1;
	public static int LOADMORE = 2;
	/**
	 * Off by default, so loadData skips the cache entirely until openCache is called. It is read
	 * at each call, so toggling it affects later requests only.
	 */
	private boolean cacheEndber = false;

	public void openCache() {
		cacheEndber = true;
	}

	public void closeCache() {
		cacheEndber = false;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		AppManager.getAppManager().addActivity(this);
		// Runs on API 11 and above only. Disk and network use on this thread is logged, and a
		// leaked SQLite object is logged and then ends the process through penaltyDeath.
		if (Build.VERSION.SDK_INT > 10) {
			StrictMode.setThreadPolicy(new StrictMode.ThreadPolicy.Builder()
					.detectDiskReads().detectDiskWrites().detectNetwork()
					.penaltyLog().build());
			StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder()
					.detectLeakedSqlLiteObjects().penaltyLog().penaltyDeath()
					.build());
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		AppManager.getAppManager().finishActivity(this);
	}

	public void netErrorShowToast() {
		Toast.makeText(this, "网络错误,请检查您的网络！", 50).show();
	}

	public void netTimerErroeShowToast() {
		Toast.makeText(this, "网络连接超时!", Toast.LENGTH_SHORT).show();
	}

	@Override
	protected void onPause() {
		super.onPause();
		StatService.onPause(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		StatService.onResume(this);
	}

	protected void loadData(final int page, int mode, final String url,
			final AjaxCallBack<String> callBack) {
		// With caching on and netState not -1, the server is always asked and the row is saved or
		// refreshed. With netState -1, a stored body is used, and the network is used only when
		// none exists.
		if (cacheEndber) {
			final CacheModel cache = AppCacheManager.getUrlCache(url);
			if (EEApplication.netState != -1) {
				EEApplication.http.get(url, new AjaxCallBack<String>() {

					@Override
					public void onSuccess(String t) {
						super.onSuccess(t);
						// The bodies "-1", "-2" and "-3" are passed on but not cached.
						if (!"-3".equals(t) && !"-2".equals(t) && !"-1".equals(t)) {
							if (cache != null) {
								String cacheMd5 = cache.getMd5();
								String newJsonMd5 = MD5Util.getMD5String(t);
								// Equal hashes leave the row untouched; a different body
								// overwrites json, md5, time and page on the same row.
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
						// A failed request with a stored body is reported through onSuccess with
						// the cached json, so the caller cannot tell it from a live response.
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
	 * A stored body is handed to onSuccess directly, before loadData returns and without any
	 * request. Otherwise the GET result is saved unless it is -1, -2 or -3.
	 */
	private void 根据缓存状态来执行不同的策略(final CacheModel cache,
			final int page, int mode, final String url,
			final AjaxCallBack<String> callBack) {
		if (cache == null) {
			EEApplication.http.get(url, new AjaxCallBack<String>() {

				@Override
				public void onSuccess(String t) {
					if (!"-3".equals(t) && !"-2".equals(t) && !"-1".equals(t)) {
						CacheModel m = new CacheModel();
						m.setUrl(url);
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
					callBack.onFailure(t, strMsg);
				}
			});
		} else {
			callBack.onSuccess(cache.getJson());
		}
	}

	/**
	 * POST with cache, keyed by url and params.
	 */
	protected void loadData(final int page, final int mode, final String url,
			AjaxParams params, final AjaxCallBack<String> callBack) {
		Log.i("HTML", "MODE:L:" + mode);
		if (cacheEndber) {
			// Example: url "u" with params printing "a=1" gives key "u?a=1", so each parameter set
			// gets its own row. Null params give the bare url, the same key the GET overload uses.
			final String cacheKey = params == null ? url : url + "?" + params.toString();
			final CacheModel cache = AppCacheManager.getUrlCache(cacheKey);
			// A forced request passes failures straight to the caller, with no fallback to the
			// stored body.
			if (EEApplication.netState == 1
					|| mode == REFRESH) {
				EEApplication.http.post(url, params,
						new AjaxCallBack<String>() {

							@Override
							public void onSuccess(String t) {
								super.onSuccess(t);
								if (!"-3".equals(t) && !"-2".equals(t) && !"-1".equals(t)) {
									if (cache != null) {
										String cacheMd5 = cache.getMd5();
										String newJsonMd5 = MD5Util
												.getMD5String(t);
										if (cacheMd5
												.equalsIgnoreCase(newJsonMd5)) {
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
				// Reached only when netState is not 1 and mode is not REFRESH.
				if (cache == null) {
					EEApplication.http.post(url, params,
							new AjaxCallBack<String>() {

								@Override
								public void onSuccess(String t) {
									if (!"-3".equals(t) && !"-2".equals(t) && !"-1".equals(t)) {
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
								public void onFailure(Throwable t,
										String strMsg) {
									callBack.onFailure(t, strMsg);
								}
							});
				} else {
					// A cached body for these params is returned without contacting the server.
					callBack.onSuccess(cache.getJson());
				}
			}
		} else {
			// With caching off, results are forwarded unchanged and the database is neither read
			// nor written.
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
