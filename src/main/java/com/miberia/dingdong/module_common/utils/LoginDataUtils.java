/*
 * Copies a login response into the app's preferences through BaseApplication.spUtil, then binds
 * push for this install. handLoginData writes four groups in turn: the token and password flag,
 * the auxiliary badge and URLs, the default baby's details and the user profile. It skips any
 * group whose bean is null, so the values stored earlier for that group stay. It then reads
 * PUSH_APPID from the manifest meta-data and, when HtUtils.isEmpty says it has a value, calls
 * ApiRequest.pushBindingForAppId with the stored clientid.
 */
package com.miberia.dingdong.module_common.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import com.miberia.dingdong.module_common.application.BaseApplication;
import com.miberia.dingdong.module_common.mvp.bean.localbean.AppStartUpAuxiliary;
import com.miberia.dingdong.module_common.mvp.bean.localbean.SysLoginBabylistBean;
import com.miberia.dingdong.module_common.mvp.bean.localbean.SysLoginDataBean;
import com.miberia.dingdong.module_common.mvp.bean.localbean.SysLoginUserprofileBean;
import com.miberia.dingdong.module_common.mvp.bean.localbean.SysLoginValidityBean;
import com.miberia.dingdong.module_common.network.ApiRequest;

import java.util.List;

public class LoginDataUtils {

    /**
     * Serves both the preference writes and the package manager lookup in handLoginData.
     */
    private Context mContext;

    //构造方法
    public LoginDataUtils(Context context){
        this.mContext = context;
    }

    /**
     * The bean itself must not be null, since its getters run before any check; each of its four
     * parts may be null.
     */
    public void handLoginData(SysLoginDataBean sysLoginDataBean) {
        AppStartUpAuxiliary auxiliary = sysLoginDataBean.getAuxiliary();
        SysLoginUserprofileBean userprofile = sysLoginDataBean.getUserprofile();
        SysLoginValidityBean validity = sysLoginDataBean.getValidity();
        List<SysLoginBabylistBean> babylist = sysLoginDataBean.getBabylist();
        // A null validity leaves the earlier token and haspwd in place rather than clearing them.
        if (validity != null) {
            BaseApplication.spUtil.setStrPreference(mContext, "token", validity.getToken());
            BaseApplication.spUtil.setStrPreference(mContext, "haspwd", validity.getHaspwd());
        }

        if (auxiliary != null) {
            BaseApplication.spUtil.setStrPreference(mContext, "badge", auxiliary.getBadge());
            BaseApplication.spUtil.setStrPreference(mContext, "url", auxiliary.getUrl());
            BaseApplication.spUtil.setStrPreference(mContext, "actionurl", auxiliary.getActionurl());
            BaseApplication.spUtil.setStrPreference(mContext, "se_actionurl", auxiliary.getSe_actionurl());
        }

        // Only entries whose chief is "1" are written. If several match, the last one in list
        // order overwrites the others, and if none match, the previous baby values stay.
        if (babylist != null && !babylist.isEmpty()) {
            for (SysLoginBabylistBean babyBean : babylist) {
                //chief 是否是当前宝宝默认宝宝
                if (babyBean.getChief().equals("1")) {
                    BaseApplication.spUtil.setStrPreference(mContext, "babyid", babyBean.getBabyid());
                    BaseApplication.spUtil.setStrPreference(mContext, "babyname", babyBean.getBabyname());
                    BaseApplication.spUtil.setStrPreference(mContext, "sex", babyBean.getSex());
                    BaseApplication.spUtil.setStrPreference(mContext, "birthday", babyBean.getBirthday());
                    BaseApplication.spUtil.setStrPreference(mContext, "userChengwei", babyBean.getTitle());
                    BaseApplication.spUtil.setStrPreference(mContext, "babyAvatar", babyBean.getBabyavatar());
                    BaseApplication.spUtil.setStrPreference(mContext, "babyage", babyBean.getBabyage());
                    // agecode is the one value here stored with setIntPreference; all the others
                    // go through setStrPreference.
                    BaseApplication.spUtil.setIntPreference(mContext,"agecode",babyBean.getAgecode());
                }
            }
        }

        if (userprofile != null) {
            BaseApplication.spUtil.setStrPreference(mContext, "userid", userprofile.getUserid());
            BaseApplication.spUtil.setStrPreference(mContext, "userPhone", userprofile.getPhone());
            BaseApplication.spUtil.setStrPreference(mContext, "userName", userprofile.getNickname());
            BaseApplication.spUtil.setStrPreference(mContext, "userImage", userprofile.getAvatar());
            BaseApplication.spUtil.setStrPreference(mContext, "complete", userprofile.getComplete());

            BaseApplication.spUtil.setStrPreference(mContext, "userlevel", userprofile.getUserlevel());//用户等级
            BaseApplication.spUtil.setStrPreference(mContext, "groupid", userprofile.getGroupid());
            BaseApplication.spUtil.setStrPreference(mContext, "isvip", userprofile.getIsvip());//是否是vip
        }

        // The push binding runs after the user profile is saved, so it goes out as this user.
        String PUSH_APPID = "";
        ApplicationInfo appInfo = null;
        try {
            appInfo = mContext.getPackageManager()
                    .getApplicationInfo(mContext.getPackageName(), PackageManager.GET_META_DATA);
            // Bundle.getString gives null when the manifest has no PUSH_APPID entry.
            PUSH_APPID = appInfo.metaData.getString("PUSH_APPID");
            LogUtil.e("ThirdPartyLoginPresenter", "PUSH_APPID:" + PUSH_APPID);
            if (!HtUtils.isEmpty(PUSH_APPID)) {
                LogUtil.d("ThirdPartyLoginPresenter", "绑定推送");
                // The client id comes from the stored clientid preference, not from the login
                // response.
                ApiRequest.pushBindingForAppId(PUSH_APPID, BaseApplication.spUtil.getStrPreferenceByParamName(mContext, "clientid"));
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }
}
