/*
 * Shows a dialog with caller-supplied text and, on confirm, downloads an APK from a
 * caller-supplied URL while updating both the dialog's progress bar and a notification, then opens
 * the system installer. State lives in instance fields, so the notification created by
 * showNotification belongs to one instance and must exist before the download callbacks or
 * insterApp touch it. The callback flow matches AppUpgradeServer's, except that the URL is passed
 * in and the downloaded file goes straight to onFinish.
 */
package com.miberia.dingdong.clients.service;

import android.app.AlertDialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.RemoteViews;
import android.widget.TextView;

import com.daimajia.numberprogressbar.NumberProgressBar;
import com.miberia.dingdong.clients.R;
import com.miberia.dingdong.clients.activity.guide.MainActivity;
import com.miberia.dingdong.module_common.application.BaseApplication;
import com.miberia.dingdong.module_common.utils.FileUtils;
import com.miberia.dingdong.module_common.utils.LogUtil;
import com.miberia.dingdong.module_common.utils.ToastUtil;

import java.io.File;

import net.tsz.afinal.http.AjaxCallBack;

public class DownLoadGameServer {
	/**
	 * Same id value as AppUpgradeServer uses, so a notification posted here replaces one posted
	 * there and the reverse.
	 */
	private final int UPDATE_NOTIFY = 10000;
	private Notification updateNotify;
	private NotificationManager updateNotifMg;

	private static final String TAG = "DownLoadGameServer";

	/**
	 * Unlike the upgrade dialog there is no forced mode: the close button always works, though
	 * tapping outside still does not dismiss.
	 */
	public void showCheckUpdataDialog(final Context context, final String app_dowload_url, String content) {
		final AlertDialog checkUpdataDialog = new AlertDialog.Builder(context).create();
		checkUpdataDialog.show();
		Window window = checkUpdataDialog.getWindow();
		window.setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));

		window.setContentView(R.layout.dialog_download_games);
		window.setGravity(Gravity.CENTER);

		checkUpdataDialog.setCanceledOnTouchOutside(false);

		TextView checkUpdataTv = (TextView) window.findViewById(R.id.update_check_tv);
		final TextView callOkBtn = (TextView) window.findViewById(R.id.update_check_confirm);
		ImageView closeBtn = (ImageView) window.findViewById(R.id.update_check_close_btn);
		final NumberProgressBar progressbar = (NumberProgressBar) window.findViewById(R.id.update_check_numberprogressbar);
		//设置内容
		checkUpdataTv.setText(content);

		callOkBtn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// The confirm button is swapped for the progress bar so one dialog cannot start a
				// second download.
				callOkBtn.setVisibility(View.GONE);
				progressbar.setVisibility(View.VISIBLE);
				// The URL is passed through per call rather than kept in a field, so each dialog
				// downloads its own link.
				updataApp(context, app_dowload_url, new DownloadCallback() {

					@Override
					public void onStart() {
						updateNotify.contentView.setProgressBar(R.id.notificationProgress, 100, 0, false);
						updateNotify.contentView.setTextViewText(R.id.notificationPercent, "0%");
						updateNotifMg.notify(UPDATE_NOTIFY, updateNotify);
						progressbar.setProgress(0);
					}

					@Override
					public void onProgress(int currentSize, int totalSize) {
						// currentSize is the percentage computed in updataApp, so it fits the
						// notification's fixed maximum of 100.
						updateNotify.contentView.setProgressBar(R.id.notificationProgress, 100, currentSize, false);
						updateNotify.contentView.setTextViewText(R.id.notificationPercent, currentSize + "%");
						updateNotifMg.notify(UPDATE_NOTIFY, updateNotify);
						progressbar.setProgress(currentSize);
					}

					@Override
					public void setMax(int max) {
						// The maximum stays 100 since all progress values are percentages; the
						// byte total passed in is not used.
						progressbar.setMax(100);
					}

					@Override
					public boolean onFinish(File apkFile) {
						// The progress notification is cancelled here, and insterApp then posts
						// the "tap to install" notice under the same id.
						updateNotifMg.cancel(UPDATE_NOTIFY);
						checkUpdataDialog.dismiss();
						insterApp(context, apkFile);
						return true;
					}

					@Override
					public void onError(String error) {
						LogUtil.d(TAG, "onError:  " + error);
						// The confirm button returns and the progress bar hides, leaving the
						// dialog open for another try.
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
	 * The notification is posted before the URL is checked, so a null URL leaves it showing with
	 * no download started.
	 */
	private void updataApp(final Context context, String downloadUrl, final DownloadCallback callback) {
		showNotification(context);

		File apkFile = new File(FileUtils.getAPKStorageDirectory(), "/" + System.currentTimeMillis() + "Whrjwh_master.apk");
		if (downloadUrl != null) {
			BaseApplication.http.download(downloadUrl, apkFile.getPath(), new AjaxCallBack<File>() {

						@Override
						public void onLoading(long count, long current) {
							super.onLoading(count, current);
							// Multiply first, then divide: 3,000,000 of 12,000,000 bytes gives
							// 300,000,000 / 12,000,000 = 25 percent.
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
								// The downloaded file is passed straight to onFinish, which
								// dismisses the dialog and launches the installer.
								callback.onFinish(t);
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
	 * Creates this instance's notification from a custom RemoteViews layout; tapping it during the
	 * download opens MainActivity.
	 */
	private void showNotification(Context context) {
		updateNotify = new Notification();
		updateNotifMg = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
		updateNotify.contentView = new RemoteViews(context.getPackageName(), R.layout.notification_version);
		updateNotify.icon = android.R.drawable.stat_sys_download;
		PendingIntent mPendingIntent = PendingIntent.getActivity(context, 0, new Intent(context, MainActivity.class), 0);
		updateNotify.contentIntent = mPendingIntent;
		updateNotifMg.notify(UPDATE_NOTIFY, updateNotify);
	}

	/**
	 * Launches the installer through a file Uri, then turns the notification into a finished
	 * notice with sound, vibration and auto-cancel whose tap reopens the installer.
	 */
	void insterApp(Context context, File apkFile) {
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
	 * Event order from updataApp: onStart once, onProgress then setMax on each loading event, and
	 * finally onFinish or onError.
	 */
	public interface DownloadCallback {

		void onStart();
		void onProgress(int currentSize, int totalSize);
		boolean onFinish(File apkFile);
		void onError(String error);
		void setMax(int max);
	}
}
