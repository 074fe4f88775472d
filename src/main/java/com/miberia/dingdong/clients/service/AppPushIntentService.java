/*
 * Receives callbacks from the Getui push SDK and turns pass-through messages into an in-app dialog
 * or a system notification. onReceiveMessageData acknowledges each message, decodes its payload
 * and hands it to doAction. doAction parses the payload as JSON into PushMsgData and chooses a
 * dialog or a notification from the app's foreground state. Tapping a notification broadcasts its
 * URL to NotificationReceiver, while confirming a dialog hands the URL to UrlUtil directly.
 * onReceiveClientId stores the client id and binds it, command results are only logged, and
 * notification ids come from a counter kept in shared preferences.
 */
package com.miberia.dingdong.clients.service;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;

import com.alibaba.fastjson.JSON;
import com.igexin.sdk.GTIntentService;
import com.igexin.sdk.PushManager;
import com.igexin.sdk.message.FeedbackCmdMessage;
import com.igexin.sdk.message.GTCmdMessage;
import com.igexin.sdk.message.GTTransmitMessage;
import com.igexin.sdk.message.SetTagCmdMessage;
import com.miberia.dingdong.clients.R;
import com.miberia.dingdong.clients.activity.guide.GuideActivity;
import com.miberia.dingdong.clients.activity.guide.QRCodeScannerActivity;
import com.miberia.dingdong.clients.activity.guide.SplashActivity;
import com.miberia.dingdong.clients.activity.webbrowser.OaGameActivity;
import com.miberia.dingdong.clients.activity.webbrowser.WebGameActivity;
import com.miberia.dingdong.clients.receiver.NotificationReceiver;
import com.miberia.dingdong.clients.util.UrlUtil;
import com.miberia.dingdong.module_common.application.AppManager;
import com.miberia.dingdong.module_common.application.BaseApplication;
import com.miberia.dingdong.module_common.mvp.bean.localbean.PushMsgData;
import com.miberia.dingdong.module_common.network.ApiRequest;
import com.miberia.dingdong.module_common.utils.AppUtil;
import com.miberia.dingdong.module_common.utils.HtUtils;
import com.miberia.dingdong.module_common.utils.LogUtil;
import com.miberia.dingdong.module_common.view.dialog.ConfirmDialog;

import java.util.concurrent.atomic.AtomicInteger;

public class AppPushIntentService extends GTIntentService {
    private static final String TAG = AppPushIntentService.class.getSimpleName();
    /**
     * Suffix counter for the fixed test payload in onReceiveMessageData; being static, it lives
     * per process and starts again from 0 after a restart.
     */
    private static int cnt = 0;

    @Override
    public void onReceiveServicePid(Context context, int pid) {
        LogUtil.d(TAG, "onReceiveServicePid -> " + pid);
    }

    @Override
    public void onReceiveMessageData(Context context, GTTransmitMessage msg) {
        String appid = msg.getAppid();
        String taskid = msg.getTaskId();
        String messageid = msg.getMessageId();
        byte[] payload = msg.getPayload();
        String pkg = msg.getPkgName();
        String cid = msg.getClientId();

        // 第三方回执调用接口
        boolean result = PushManager.getInstance().sendFeedbackMessage(context, taskid, messageid, 90001);
        LogUtil.d(TAG, "call sendFeedbackMessage = " + (result ? "success" : "failed"));

        LogUtil.d(TAG, "onReceiveMessageData -> " + "appid = " + appid + "\ntaskid = " + taskid + "\nmessageid = " + messageid + "\npkg = " + pkg
                + "\ncid = " + cid);

        if (payload == null) {
            LogUtil.e(TAG, "receiver payload = null");
        } else {
            // The payload bytes are decoded with the platform default charset, which is UTF-8 on
            // Android.
            String data = new String(payload);
            LogUtil.d(TAG, "receiver payload = " + data);
            // When the payload equals the fixed test text, a counter suffix is added, so the first
            // such message becomes the text with "-0" appended and the second with "-1".
            if (data.equals("收到一条透传测试消息")) {
                data = data + "-" + cnt;
                cnt++;
            }
            doAction(context, data);
        }

        LogUtil.d(TAG, "----------------------------------------------------------------------------------------------");
    }

    @Override
    public void onReceiveClientId(Context context, String clientid) {
        LogUtil.e(TAG, "onReceiveClientId -> " + "clientid = " + clientid);
        // The client id is saved under "clientid" before the meta-data lookup, so it is kept even
        // if that lookup fails.
        BaseApplication.spUtil.setStrPreference(BaseApplication.getInstance(), "clientid", clientid);
        try {
            Bundle bundle = context
                    .getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA).metaData;
            // PUSH_APPID is read from the application's manifest meta-data, and binding is skipped
            // when it is empty.
            String appId = bundle.getString("PUSH_APPID");
            LogUtil.e(TAG, "PUSH_APPID:" + appId);
            if (!HtUtils.isEmpty(appId)) {
                LogUtil.d(TAG, "绑定推送");
                ApiRequest.pushBindingForAppId(appId, clientid);
            }
        } catch (PackageManager.NameNotFoundException e) {
            // A missing package only prints the trace; the client id stays stored but is not
            // bound.
            e.printStackTrace();
        }
    }

    @Override
    public void onReceiveOnlineState(Context context, boolean online) {
        LogUtil.d(TAG, "onReceiveOnlineState -> " + (online ? "online" : "offline"));
    }

    @Override
    public void onReceiveCommandResult(Context context, GTCmdMessage cmdMessage) {
        LogUtil.d(TAG, "onReceiveCommandResult -> " + cmdMessage);

        int action = cmdMessage.getAction();

        // 10009: 设置标签结果, 10006: 第三方回执结果
        if (action == 10009) {
            setTagResult((SetTagCmdMessage) cmdMessage);
        } else if ((action == 10006)) {
            feedbackResult((FeedbackCmdMessage) cmdMessage);
        }
    }

    /**
     * 处理 SetTag 结果
     */
    private void setTagResult(SetTagCmdMessage cmdMessage) {
        String sn = cmdMessage.getSn();
        String code = cmdMessage.getCode();

        String text = "设置标签失败, 未知异常";
        // The code string is parsed as an int, so a non-numeric code throws NumberFormatException
        // out of this callback; any unlisted number keeps the unknown-error text.
        switch (Integer.valueOf(code)) {
            case 0:
                text = "设置标签成功";
                break;

            case 20001:
                text = "设置标签失败, tag数量过大, 最大不能超过200个";
                break;

            case 20002:
                text = "设置标签失败, 频率过快, 两次间隔应大于1s且一天只能成功调用一次";
                break;

            case 20003:
                text = "设置标签失败, 标签重复";
                break;

            case 20004:
                text = "设置标签失败, 服务未初始化成功";
                break;

            case 20005:
                text = "设置标签失败, 未知异常";
                break;

            case 20006:
                text = "设置标签失败, tag 为空";
                break;

            case 20008:
                text = "还未登陆成功";
                break;

            case 20009:
                text = "该应用已经在黑名单中,请联系售后支持!";
                break;

            case 20010:
                text = "已存 tag 超过限制";
                break;

            default:
                break;
        }

        // The text is only logged; no other state changes on a tag result.
        LogUtil.d(TAG, "settag result sn = " + sn + ", code = " + code + ", text = " + text);
    }

    /**
     * 第三方厂商回执数据
     */
    private void feedbackResult(FeedbackCmdMessage cmdMessage) {
        // Only logs the receipt fields; nothing is stored or acted on.
        String appid = cmdMessage.getAppid();
        String taskid = cmdMessage.getTaskId();
        String actionid = cmdMessage.getActionId();
        String result = cmdMessage.getResult();
        long timestamp = cmdMessage.getTimeStamp();
        String cid = cmdMessage.getClientId();

        LogUtil.d(TAG, "onReceiveCommandResult -> " + "appid = " + appid + "\ntaskid = " + taskid + "\nactionid = " + actionid + "\nresult = " + result
                + "\ncid = " + cid + "\ntimestamp = " + timestamp);
    }

    private void doAction(Context context, String data) {
        try {
            // Returns early when parsing yields null; any exception from parsing or from showing
            // the message is caught below and only printed.
            PushMsgData pushMsgData = JSON.parseObject(data, PushMsgData.class);
            if (pushMsgData == null) {
                return;
            }
            String actionid = pushMsgData.getActionid();
            String actionurl = pushMsgData.getActionurl();
            String content = pushMsgData.getContent();
            String title = pushMsgData.getTitle();


            // All four fields are required: a message missing any of them is dropped with neither
            // a dialog nor a notification.
            if (HtUtils.isEmpty(actionid) || HtUtils.isEmpty(actionurl) || HtUtils.isEmpty(content) || HtUtils.isEmpty(title)) {
                return;
            }

            // For this action id the "groupid" preference is set to "3" before the message is
            // shown, whether it ends up as a dialog or a notification.
            if ("97002".equals(actionid)) {
                BaseApplication.spUtil.setStrPreference(context, "groupid", "3");
            }

            // With the app in front a dialog may be shown over the current activity; in the
            // background the message always goes to the notification bar.
            if (!AppUtil.isBackground(context)) {
                LogUtil.e(TAG, "isBackground = false");
                // On these five screens no dialog is shown; the message goes to the notification
                // bar, as in the background case.
                if (AppUtil.isForeground(context, OaGameActivity.class.getName()) ||
                        AppUtil.isForeground(context, WebGameActivity.class.getName()) ||
                        AppUtil.isForeground(context, SplashActivity.class.getName()) ||
                        AppUtil.isForeground(context, GuideActivity.class.getName()) ||
                        AppUtil.isForeground(context, QRCodeScannerActivity.class.getName())) {
                    LogUtil.e(TAG, "isBackground-->" + AppUtil.isBackground(context) +
                            "    OaGameActivity.class.getName()-->" + AppUtil.isForeground(context, OaGameActivity.class.getName()) +
                            "    WebGameActivity.class.getName()-->" + AppUtil.isForeground(context, WebGameActivity.class.getName()) +
                            "    SplashActivity.class.getName()-->" + AppUtil.isForeground(context, SplashActivity.class.getName()) +
                            "     GuideActivity.class.getName()-->" + AppUtil.isForeground(context, GuideActivity.class.getName()) +
                            "     QRCodeScannerActivity.class.getName()-->" + AppUtil.isForeground(context, QRCodeScannerActivity.class.getName()));
                    sendNotify(context, title, content, actionurl, actionid);
                    return;
                }
                // In every other foreground case showDialog is tried, and it falls back to a
                // notification when no live activity is available.
                showDialog(context, title, content, actionurl, actionid);
            } else {
                LogUtil.e(TAG, "isBackground = true");
                sendNotify(context, title, content, actionurl, actionid);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 发送通知
     */
    private void sendNotify(Context context, String title, String content, String actionUrl, String actionID) {
         // The tap is routed to NotificationReceiver as a broadcast carrying only the URL under
         // "actionurl"; the action id is not passed on.
         Intent intent = new Intent(context, NotificationReceiver.class);
          intent.putExtra("actionurl",actionUrl);
        // The notification id is used as the request code, so each notification keeps its own
        // PendingIntent and opens its own URL.
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, getNotificationID(), intent, PendingIntent.FLAG_UPDATE_CURRENT);
        Bitmap largeIconBitmap = BitmapFactory.decodeResource(context.getResources(),
                R.drawable.icon_logo);
        Notification.Builder builder = new Notification.Builder(context);
        // Auto-cancel removes the notification once it is tapped, and DEFAULT_ALL turns on the
        // default sound, vibration and lights.
        builder.setAutoCancel(true)
                .setContentTitle(title)
                .setContentText(content)
                .setTicker(title + content)
                .setContentIntent(pendingIntent)
                .setDefaults(Notification.DEFAULT_ALL)
                .setLargeIcon(largeIconBitmap)
                .setColor(ContextCompat.getColor(context, R.color.transparency));
        // From Lollipop on, the small icon is a separate drawable; before that, the logo is used
        // for both icons.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP){
            builder.setSmallIcon(R.drawable.icon_push_small);
        }else {
            builder.setSmallIcon(R.drawable.icon_logo);
        }
        android.app.Notification notification = builder.build();
        NotificationManager notificationManager =
                (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        LogUtil.d(TAG,"showNotification");
        // getNotificationID reads the stored value without saving it, so this call returns the
        // same id used as the request code above: a stored 5 gives request code 6 and notification
        // id 6.
        notificationManager.notify(getNotificationID(), notification);
        LogUtil.d(TAG,"NotificationID.getID():"+getNotificationID());
        // Saving the id advances the counter, so the next notification uses 7 and does not replace
        // this one.
        BaseApplication.spUtil.setIntPreference(context,"notificationid",getNotificationID());
    }

    /**
     * 获取NotificationID  SharedPreference 实现
     */
    private int getNotificationID() {
        // Returns the stored id plus one and saves nothing; sendNotify saves the value after use,
        // so every call made in between returns the same number.
        int defaultID = BaseApplication.spUtil.getIntPreferenceByParamName(BaseApplication.getInstance(),"notificationid");
        LogUtil.d(TAG,"defaultID:"+defaultID);
        AtomicInteger c = new AtomicInteger(defaultID);
        return c.incrementAndGet();
    }

    /**
     * 弹出dialog
     */
    private void showDialog(final Context context, final String title, final String content, final String actionurl, String actionID) {
        LogUtil.d(TAG, "showDialog");
        // The dialog attaches to the activity that AppManager reports as current; if none is
        // tracked or it is finishing, a notification is posted instead.
        final Activity activity = AppManager.getAppManager().currentActivity();
        LogUtil.d(TAG, "activity.isFinishing()-->" + (activity != null && activity.isFinishing()));
        if (activity == null || activity.isFinishing()) {
            sendNotify(context, title, content, actionurl, actionID);
            return;
        }
        LogUtil.e(TAG, "activity: " + String.valueOf(activity.getClass()));
        // Dialogs must be built and shown on the main thread, while this callback may run on
        // another thread, so the work is posted to the activity.
        activity.runOnUiThread(new Runnable() {

            @Override
            public void run() {
                final ConfirmDialog dialog = new ConfirmDialog(activity);
                dialog.setTitleStr(title);
                dialog.setMessageStr(content);
                dialog.setLsn(new ConfirmDialog.onConfirmDialogListener() {
                    @Override
                    public void onConfirm() {
                        // Confirming passes the URL to UrlUtil with the activity as context; the
                        // Intent it returns is not used here.
                        UrlUtil.handelUrl(activity, actionurl, true);
                        dialog.dismiss();
                    }

                    @Override
                    public void onCancel() {
                        // Cancel only closes the dialog, and the URL is not opened.
                        dialog.dismiss();
                    }
                });
                dialog.show();
            }
        });
    }
}
