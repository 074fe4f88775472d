/*
 * Handles the broadcast fired when a push notification is tapped, and opens the screen named by
 * its "actionurl" extra. When AppManager tracks at least one activity, UrlUtil turns the URL into
 * a target Intent. That Intent is started alone or behind MainActivity, and MainActivity is opened
 * instead when no Intent results. Otherwise the app's launcher Intent is started, with the URL
 * packed in a Bundle under the "launchBundle" extra.
 */
package com.miberia.dingdong.clients.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.miberia.dingdong.clients.activity.guide.MainActivity;
import com.miberia.dingdong.clients.activity.webbrowser.OaGameActivity;
import com.miberia.dingdong.clients.util.UrlUtil;
import com.miberia.dingdong.module_common.application.AppManager;
import com.miberia.dingdong.module_common.application.BaseApplication;
import com.miberia.dingdong.module_common.utils.AppUtil;
import com.miberia.dingdong.module_common.utils.LogUtil;

public class NotificationReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {


        LogUtil.d("isAppLive:" + AppManager.getAppManager().getActivitySize());
        //判断app进程是否存活
        boolean isAppLive = AppManager.getAppManager().getActivitySize() >= 1;
        if (isAppLive) {
            LogUtil.i("NotificationReceiver", "the app process is alive");
            if (intent != null) {
                String actionurl = intent.getStringExtra("actionurl");
                Intent actionIntent = UrlUtil.handelUrl(context, actionurl, false);
                Intent mainIntent = new Intent(context, MainActivity.class);

                // A receiver's context is not an activity, so activities started from it need
                // NEW_TASK; in the startActivities call below, this flag sits on the first Intent
                // of the stack.
                mainIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

                if (actionIntent == null) {
                    LogUtil.i("NotificationReceiver", "actionIntent == NULL");
                    context.startActivity(mainIntent);
                } else {
                    if (AppUtil.isForeground(context, OaGameActivity.class.getName())){
                        LogUtil.i("NotificationReceiver", "OaGameActivity start actionIntent");
                        actionIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        context.startActivity(actionIntent);
                    }else {
                        LogUtil.i("NotificationReceiver", "startActivities");
                        // MainActivity is placed under the target, so pressing back from the
                        // target lands on MainActivity instead of leaving the app.
                        context.startActivities(new Intent[]{mainIntent, actionIntent});
                    }
                }
            }
        } else {
            LogUtil.i("NotificationReceiver", "the app process is dead");
            if (intent != null) {
                String actionurl = intent.getStringExtra("actionurl");
                Intent launchIntent = context.getPackageManager().
                        getLaunchIntentForPackage(BaseApplication.getInstance().getPackageName());
                launchIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
                Bundle bundle=new Bundle();
                bundle.putString("actionurl",actionurl);
                launchIntent.putExtra("launchBundle",bundle);
                context.startActivity(launchIntent);
            }
        }
    }
}
