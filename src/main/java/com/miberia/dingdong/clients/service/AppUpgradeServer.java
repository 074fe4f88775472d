/*
 * Asks the update endpoint whether a newer build exists for this app's version code and channel,
 * and if so shows a dialog offering the download. Confirming starts an APK download whose progress
 * drives both the dialog's progress bar and a notification. A finished file is accepted only if
 * its package name and signing certificates match the installed app, and is then handed to the
 * system installer. State is shared through static fields: checkUpdata stores the download URL
 * that updataApp later reads, and showNotification creates the notification objects that the
 * download callbacks and insterApp update, so it must run before any of them.
 */
package com.miberia.dingdong.clients.service;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RemoteViews;
import android.widget.TextView;
import android.widget.Toast;

import com.daimajia.numberprogressbar.NumberProgressBar;
import com.miberia.dingdong.clients.R;
import com.miberia.dingdong.clients.activity.guide.MainActivity;
import com.miberia.dingdong.module_common.application.BaseApplication;
import com.miberia.dingdong.module_common.utils.FileUtils;
import com.miberia.dingdong.module_common.utils.LogUtil;
import com.miberia.dingdong.module_common.utils.ToastUtil;
import com.selroria.utility.AppUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

import net.tsz.afinal.http.AjaxCallBack;

import org.json.JSONArray;
import org.json.JSONObject;
import com.miberia.dingdong.module_common.constant.URL;

/**
 * 版本升级检测服务类
 */
public class AppUpgradeServer {

	/**
	 * Download link from the latest check that reported an update; it stays null until then, and
	 * while null updataApp starts no download.
	 */
	private static String app_dowload_url;
	/**
	 * One notification id for the whole flow, so progress, cancel and the "tap to install" notice
	 * replace each other instead of stacking.
	 */
	private final static int UPDATE_NOTIFY = 10000;
	/**
	 * Recreated by showNotification at the start of each download and reused by every callback and
	 * by insterApp.
	 */
	private static Notification updateNotify;
	private static NotificationManager updateNotifMg;

	private static final String TAG = "AppUpgradeServer";

	/**
	 * 检查app最新版本，有更新时弹出更新对话框
	 */
	public static void checkUpdata(final Context context, final boolean showResult) {
		// Fallback channel used when the app has no meta-data bundle; when a bundle exists, the
		// BaiduMobAd_CHANNEL value replaces it, and Bundle.getString gives null if that key is
		// absent.
		String channelId = "dingdong";
		try {
			String packName = context.getPackageName();
			ApplicationInfo appInfo = context.getPackageManager().getApplicationInfo(packName, PackageManager.GET_META_DATA);
			if (appInfo.metaData != null) {
				channelId = appInfo.metaData.getString("BaiduMobAd_CHANNEL");
			}
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		//versioncode 版本号
		//channe 渠道号
		final String url = URL.server("http://api.example/web/VersionCheck.ashx?platform=android&ostype=1&versioncode=") + AppUtil.GetVersionCode(context) + "&channe="+channelId;
		LogUtil.d(TAG, url);
		// The response is parsed in the callback; a missing key or bad JSON lands in the catch,
		// which shows an error toast only for a visible check.
		BaseApplication.http.get(url, new AjaxCallBack<String>() {
			@SuppressLint("ShowToast")
			@Override
			public void onSuccess(String responJson) {
				super.onSuccess(responJson);
				try {
					JSONObject responObj = new JSONObject(responJson);
					LogUtil.d(TAG, responObj.toString());
					JSONObject versioninfoObj = responObj.getJSONObject("versioninfo");
					// 最新版本号
					String versionName = versioninfoObj.getString("versionname");
					// 是否强制更新
					String force = versioninfoObj.getString("force");
					// 更新日志
					JSONArray updateLogArray = versioninfoObj.getJSONArray("updatelog");
					// Copies the update log entries in server order; an empty array leaves the
					// list empty, which makes the dialog fall back to a current-versus-new version
					// message.
					List<String> updateLogArrays = new ArrayList<>();
					if (updateLogArray != null && updateLogArray.length() > 0){
						for (int i = 0; i < updateLogArray.length(); i++) {
							updateLogArrays.add(updateLogArray.getString(i));
						}
					}
					// 是否有更新
					String update = versioninfoObj.getString("update");
					// Only the exact string "1" means an update is available; any other value
					// counts as up to date. The force flag is tested the same way.
					if ("1".equals(update)) { // 有更新
						// Stored statically because the download is started later, from the
						// dialog's confirm button, through updataApp.
						app_dowload_url = versioninfoObj.getString("downloadurl");
						LogUtil.d(TAG,app_dowload_url);
						if ("1".equals(force)) {
							showCheckUpdataDialog(context, showResult, versionName, updateLogArrays, true);
						} else {
							showCheckUpdataDialog(context, showResult, versionName, updateLogArrays, false);
						}
					} else {
						// showResult separates a check the user asked for, which confirms with a
						// toast, from a silent check that shows nothing when already current.
						if (showResult) {
							Toast.makeText(context, "您当前已经是最新版本了", Toast.LENGTH_SHORT).show();
						}
					}

				} catch (Exception e) {
					e.printStackTrace();
					if (showResult) {
						ToastUtil.showToast(context, context.getString(R.string.app_update_error));
					}
				}
			}

			@Override
			public void onFailure(Throwable arg0, String strMsg) {
				// A network failure is only logged; no toast is shown even when showResult is
				// true.
				LogUtil.d(TAG, "onFailure  strMsg:  " + strMsg);
			}
		});
	}

	/**
	 * The dialog is shown first and its window content is then replaced by the custom layout, so
	 * every view is looked up on the window rather than through the builder.
	 */
	private static void showCheckUpdataDialog(final Context context, boolean showResult, String versionName, List<String> updateLog, final boolean force) {
		final AlertDialog checkUpdataDialog = new AlertDialog.Builder(context).create();
		checkUpdataDialog.show();
		Window window = checkUpdataDialog.getWindow();
		window.setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
		window.setContentView(R.layout.dialog_update_check);
		window.setGravity(Gravity.CENTER);

		checkUpdataDialog.setCanceledOnTouchOutside(false);

		TextView checkUpdataTv = (TextView) window.findViewById(R.id.update_check_tv);
		final TextView callOkBtn = (TextView) window.findViewById(R.id.update_check_confirm);
		LinearLayout closeRoot = (LinearLayout) window.findViewById(R.id.update_check_close_root);
		ImageView closeBtn = (ImageView) window.findViewById(R.id.update_check_close_btn);
		final NumberProgressBar progressbar = (NumberProgressBar) window.findViewById(R.id.update_check_numberprogressbar);
		//设置内容
		if (!updateLog.isEmpty()) {
			// Entries are joined with "\r\n" between them and none after the last, e.g. ["a", "b"]
			// becomes "a\r\nb".
			StringBuilder sb = new StringBuilder();
			for (int i = 0; i < updateLog.size(); i++) {
				sb.append(updateLog.get(i));

				if (updateLog.size() > 0 && i < updateLog.size() - 1) {
					sb.append("\r\n");
				}
			}
			checkUpdataTv.setText(sb.toString());
		} else {
			checkUpdataTv.setText("当前版本为"+ AppUtil.GetVersionName(context) +" , 请更新到" + versionName);
		}

		LogUtil.d(TAG, "checkUpdataTv:  " + checkUpdataTv.getText().toString());
		// A forced update hides the close area and disables back-key cancel, so the dialog can
		// only end through a finished download.
		if (force) {
			closeRoot.setVisibility(View.GONE);
			checkUpdataDialog.setCancelable(false);
		} else {
			closeRoot.setVisibility(View.VISIBLE);
			checkUpdataDialog.setCancelable(true);
		}

		callOkBtn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// The confirm button is swapped for the progress bar so the download cannot be
				// started twice from the same dialog.
				callOkBtn.setVisibility(View.GONE);
				progressbar.setVisibility(View.VISIBLE);
				updataApp(context, new DownloadCallback() {

					@Override
					public void onStart() {
						// Both the notification bar and the dialog bar are reset to 0 before the
						// first progress event.
						updateNotify.contentView.setProgressBar(R.id.notificationProgress, 100, 0, false);
						updateNotify.contentView.setTextViewText(R.id.notificationPercent, "0%");
						updateNotifMg.notify(UPDATE_NOTIFY, updateNotify);
						progressbar.setProgress(0);
					}

					@Override
					public void onProgress(int currentSize, int totalSize) {
						// currentSize holds the percentage computed in updataApp, not a byte
						// count, which is why it fits the fixed maximum of 100 here.
						updateNotify.contentView.setProgressBar(R.id.notificationProgress, 100, currentSize, false);
						updateNotify.contentView.setTextViewText(R.id.notificationPercent, currentSize + "%");
						updateNotifMg.notify(UPDATE_NOTIFY, updateNotify);
						progressbar.setProgress(currentSize);
					}

					@Override
					public void setMax(int max) {
						// The maximum stays 100 because every progress value is a percentage; the
						// byte total passed in is not used.
						progressbar.setMax(100);
					}

					@Override
					public boolean onFinish(File apkFile) {
						// The progress notification is cancelled, and insterApp then posts a new
						// "tap to install" notice under the same id.
						updateNotifMg.cancel(UPDATE_NOTIFY);
						checkUpdataDialog.dismiss();
						insterApp(context, apkFile);
						return true;
					}

					@Override
					public void onError(String error) {
						// The confirm button comes back and the progress bar hides, so the user
						// can retry from the same dialog.
						LogUtil.d(TAG, "onError:  " + error);
						ToastUtil.showToast(context, context.getString(R.string.app_update_error));
						updateNotifMg.cancel(UPDATE_NOTIFY);
						callOkBtn.setVisibility(View.VISIBLE);
						progressbar.setVisibility(View.GONE);
					}
				});
			}
		});

		closeBtn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				// 关闭进度条Dialog
				checkUpdataDialog.dismiss();

			}
		});
	}

	/**
	 * The notification is created before the download so the callbacks find it; the millisecond
	 * timestamp in the file name gives each attempt its own file.
	 */
	private static void updataApp(final Context context, final DownloadCallback callback) {
		showNotification(context);

		File apkFile = new File(FileUtils.getAPKStorageDirectory(), "/" + System.currentTimeMillis() + "Whrjwh_master.apk");
		if (app_dowload_url != null) {
			BaseApplication.http.download(app_dowload_url, apkFile.getPath(), new AjaxCallBack<File>() {

						@Override
						public void onLoading(long count, long current) {
							super.onLoading(count, current);
							// Multiplying the longs before dividing keeps precision, e.g.
							// 2,500,000 of 10,000,000 bytes gives 250,000,000 / 10,000,000 = 25.
							int per = (int) (current * 100 / count);
							if (callback != null) {
								callback.onProgress(per, (int) count);
								callback.setMax((int) count);
							}
						}

						@Override
						public void onSuccess(File t) {
							super.onSuccess(t);
							if (callback != null) {
								// A file that fails the package and signature check is deleted and
								// reported through onError instead of being installed.
								if (t != null && isSignedLikeInstalledApp(context, t)) {
									callback.onFinish(t);
								} else {
									if (t != null) {
										t.delete();
									}
									callback.onError("apk package or signature mismatch");
								}
							}
						}

						@Override
						public void onFailure(Throwable t, String msg) {
							super.onFailure(t, msg);
							if (callback != null) {
								callback.onError(msg);
							}
						}

						@Override
						public void onStart() {
							super.onStart();
							if (callback != null) {
								callback.onStart();
							}
						}

					}
			);
		}
	}

	/**
	 * Accepts the archive only if it parses, has at least one signature, carries this app's
	 * package name, and its signature set equals the installed app's signature set.
	 */
	private static boolean isSignedLikeInstalledApp(Context context, File apkFile) {
		PackageManager pm = context.getPackageManager();
		PackageInfo archiveInfo = pm.getPackageArchiveInfo(apkFile.getPath(), PackageManager.GET_SIGNATURES);
		if (archiveInfo == null || archiveInfo.signatures == null || archiveInfo.signatures.length == 0
				|| !context.getPackageName().equals(archiveInfo.packageName)) {
			return false;
		}
		try {
			PackageInfo installedInfo = pm.getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES);
			if (installedInfo.signatures == null || installedInfo.signatures.length == 0) {
				return false;
			}
			// Comparing as sets ignores order and duplicates, e.g. installed {A, B} matches
			// archive {B, A}, but archive {A} alone does not.
			return new HashSet<Signature>(Arrays.asList(installedInfo.signatures))
					.equals(new HashSet<Signature>(Arrays.asList(archiveInfo.signatures)));
		} catch (PackageManager.NameNotFoundException e) {
			return false;
		}
	}

	/**
	 * Builds the progress notification from a custom RemoteViews layout; tapping it while
	 * downloading opens MainActivity.
	 */
	private static void showNotification(Context context) {
		updateNotify = new Notification();
		updateNotifMg = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
		updateNotify.contentView = new RemoteViews(context.getPackageName(), R.layout.notification_version);
		updateNotify.icon = android.R.drawable.stat_sys_download;
		PendingIntent mPendingIntent = PendingIntent.getActivity(context, 0, new Intent(context, MainActivity.class), 0);
		updateNotify.contentIntent = mPendingIntent;
		updateNotifMg.notify(UPDATE_NOTIFY, updateNotify);
	}

	/**
	 * Launches the system installer for the file through a file Uri, then reposts the notification
	 * as finished: done icon, sound, short vibration, auto-cancel on tap, and a tap that reopens
	 * the installer.
	 */
	static void insterApp(Context context, File apkFile) {
		Uri uri = Uri.fromFile(apkFile);
		//打开安装程序
		Intent intent = new Intent(Intent.ACTION_VIEW);
		intent.setDataAndType(uri, "application/vnd.android.package-archive");
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(intent);
		updateNotify.vibrate = new long[]{80, 80};
		updateNotify.icon = android.R.drawable.stat_sys_download_done;
		updateNotify.flags = Notification.FLAG_AUTO_CANCEL;
		updateNotify.defaults = Notification.DEFAULT_SOUND;
		PendingIntent installPIntent = PendingIntent.getActivity(context, 0, intent, 0);
		updateNotify.contentIntent = installPIntent;
		updateNotify.contentView.setTextViewText(R.id.notificationTitle, "下载完成,点击安装");
		updateNotifMg.notify(UPDATE_NOTIFY, updateNotify);
	}


	/**
	 * Contract between the download and the dialog: onStart once, onProgress and setMax on each
	 * loading event, then either onFinish or onError.
	 */
	public interface DownloadCallback {

		void onStart();
		void onProgress(int currentSize, int totalSize);
		boolean onFinish(File apkFile);
		void onError(String error);
		void setMax(int max);
	}
}
