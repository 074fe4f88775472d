/*
 * Logs a user in by mobile number and, when the response has a data bean, writes the session, the
 * current baby's details and the user profile into preferences through BaseApplication.spUtil,
 * then tries to bind push using the app id from manifest meta-data. Inside the success callback
 * the order is: token and password flag, baby fields, push binding, then profile fields and the
 * view's success call. The view hears of success only when a profile is present; a response with
 * no data bean, or with data but no profile, gets no getDataSuccess call.
 */
package com.miberia.dingdong.module_common.mvp.presenter;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import com.miberia.dingdong.module_common.application.BaseApplication;
import com.miberia.dingdong.module_common.mvp.base.NewBasePresenter;
import com.miberia.dingdong.module_common.mvp.bean.jsonbean.ResSysLogin;
import com.miberia.dingdong.module_common.mvp.bean.localbean.SysLoginBabylistBean;
import com.miberia.dingdong.module_common.mvp.bean.localbean.SysLoginDataBean;
import com.miberia.dingdong.module_common.mvp.bean.localbean.SysLoginUserprofileBean;
import com.miberia.dingdong.module_common.mvp.bean.localbean.SysLoginValidityBean;
import com.miberia.dingdong.module_common.mvp.view.IView.HaveFinishView;
import com.miberia.dingdong.module_common.network.ApiRequest;
import com.miberia.dingdong.module_common.network.RequestCallBack;
import com.miberia.dingdong.module_common.utils.HtUtils;
import com.miberia.dingdong.module_common.utils.LogUtil;

import java.util.List;

public class MobileLoginPresenter extends NewBasePresenter<HaveFinishView> {

    /**
     * Refreshed from getView() on each login call; the callbacks read it when the response comes
     * back.
     */
    private HaveFinishView mView;

    public MobileLoginPresenter(Context mContext) {
        super(mContext);
    }

    /**
     * 手机号登录
     *
     * @param regmobile
     */
    public void doMobileLogin(String regmobile) {
        mView = getView();
        if (mView == null || mModel == null) return;
        mModel.doMobileLogin(regmobile, mContext, new RequestCallBack() {
            @Override
            public void ongetDataSuccess(Object response) {
                ResSysLogin data = (ResSysLogin) response;
                SysLoginDataBean dataBean = data.getData();
                if (dataBean != null) {
                    SysLoginUserprofileBean userprofile = dataBean.getUserprofile();
                    SysLoginValidityBean validity = dataBean.getValidity();
                    List<SysLoginBabylistBean> babylist = dataBean.getBabylist();
                    if (validity != null) {
                        // Stored under "token" and "haspwd"; when the response has no validity
                        // block, both are skipped and any values stored earlier remain.
                        BaseApplication.spUtil.setStrPreference(mContext, "token", validity.getToken());
                        BaseApplication.spUtil.setStrPreference(mContext, "haspwd", validity.getHaspwd());  //是否设置了密码
                    }
                    /**
                     * 从宝宝列表中获取当前宝宝身份
                     */
                    if (babylist != null && !babylist.isEmpty()) {
                        // Every entry is checked. When more than one has chief "1", the last one's
                        // values stay in the preferences. For a list of [chief "0", chief "1"],
                        // only the second entry is written, and if none is marked, the old baby
                        // values are kept.
                        for (SysLoginBabylistBean bean : babylist) {
                            String chief = bean.getChief();
                            if (chief.equals("1")) {  //为当前宝宝需要保存身份
                                BaseApplication.spUtil.setStrPreference(mContext, "babyid", bean.getBabyid());
                                BaseApplication.spUtil.setStrPreference(mContext, "babyname", bean.getBabyname());
                                BaseApplication.spUtil.setStrPreference(mContext, "sex", bean.getSex());
                                BaseApplication.spUtil.setStrPreference(mContext, "birthday", bean.getBirthday());
                                BaseApplication.spUtil.setStrPreference(mContext, "userChengwei", bean.getTitle());
                                BaseApplication.spUtil.setStrPreference(mContext, "babyAvatar", bean.getBabyavatar());
                                BaseApplication.spUtil.setStrPreference(mContext, "babyage", bean.getBabyage());
                                // agecode is the only value here saved as an int rather than a
                                // string.
                                BaseApplication.spUtil.setIntPreference(mContext, "agecode", bean.getAgecode());
                            }
                        }
                    }
                    /**
                     * 根据推送appid以及clientid进行绑定
                     */
                    try {
                        // Reads the application's own manifest meta-data. NameNotFoundException is
                        // only printed, so a failure here skips the binding, but the profile below
                        // is still saved.
                        ApplicationInfo appInfo = mContext.getPackageManager()
                                .getApplicationInfo(mContext.getPackageName(),
                                        PackageManager.GET_META_DATA);
                        String pushAppId = appInfo.metaData.getString("PUSH_APPID");
                        LogUtil.e("MobileLoginPresenter", "PUSH_APPID:" + pushAppId);
                        // Binding is requested only for a non-empty PUSH_APPID, paired with the
                        // "clientid" value already held in preferences.
                        if (!HtUtils.isEmpty(pushAppId)) {
                            LogUtil.d("MobileLoginPresenter", "绑定推送");
                            ApiRequest.pushBindingForAppId(pushAppId
                                    , BaseApplication.spUtil.getStrPreferenceByParamName(mContext, "clientid"));
                        }
                    } catch (PackageManager.NameNotFoundException e) {
                        e.printStackTrace();
                    }

                    // The profile writes and the success call share this branch, so the view's
                    // "mobilelogin" success depends on userprofile being present.
                    if (userprofile != null) {
                        BaseApplication.spUtil.setStrPreference(mContext, "userid", userprofile.getUserid());
                        BaseApplication.spUtil.setStrPreference(mContext, "userPhone", userprofile.getPhone());
                        BaseApplication.spUtil.setStrPreference(mContext, "userName", userprofile.getNickname());
                        BaseApplication.spUtil.setStrPreference(mContext, "userImage", userprofile.getAvatar());
                        BaseApplication.spUtil.setStrPreference(mContext, "complete", userprofile.getComplete());
                        BaseApplication.spUtil.setStrPreference(mContext, "userlevel", userprofile.getUserlevel());
                        BaseApplication.spUtil.setStrPreference(mContext, "groupid", userprofile.getGroupid());
                        BaseApplication.spUtil.setStrPreference(mContext, "isvip", userprofile.getIsvip());
                        // The whole response, not the data bean, is passed to the view.
                        mView.getDataSuccess(response, "mobilelogin");
                    }
                }
            }

            @Override
            public void onFinish() {
                mView.finishRequest();
            }
        });
    }
}
