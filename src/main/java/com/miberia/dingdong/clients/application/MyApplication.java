package com.miberia.dingdong.clients.application;

import com.ego.shadow.Shadow;
import com.mob.MobSDK;
import com.miberia.dingdong.clients.R;
import com.miberia.dingdong.clients.activity.guide.SplashActivity;
import com.miberia.dingdong.module_common.application.BaseApplication;

public class MyApplication extends BaseApplication{

    @Override
    public void onCreate() {
        super.onCreate();
        // Runs after the base application setup, so the SDKs start once the base is ready.
        init();
    }

    public void init(){
        MobSDK.init(this);

        //set the ID of nomalDrawable
        Shadow.setNomalDrawable(R.drawable.guide_pic2);
        //init Shadow with the app id and the launch activity
        Shadow.init(this, "YOUR_SHADOW_APP_ID", SplashActivity.class);
    }
}
