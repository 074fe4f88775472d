/*
 * Serves the workspace screen with two requests: one loads the user's personal workspace data, and
 * the other runs a mobile-number login and stores its results in preferences through
 * BaseApplication.spUtil. The login path writes the token and password flag, the current baby's
 * fields and the user profile. It calls the view with "mobilelogin" when a profile is present, and
 * last tries to bind push using the manifest's PUSH_APPID and the stored "clientid". Both methods
 * refresh the mView field from getView() before starting, and the callbacks read that field when
 * the responses arrive.
 */
package com.miberia.dingdong.module_common.mvp.presenter;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import com.miberia.dingdong.module_common.application.BaseApplication;
import com.miberia.dingdong.module_common.mvp.base.NewBasePresenter;
import com.miberia.dingdong.module_common.mvp.bean.jsonbean.ResGetPersonalWorkspaceBean;
import com.miberia.dingdong.module_common.mvp.bean.jsonbean.ResSysLogin;
import com.miberia.dingdong.module_common.mvp.bean.localbean.SysLoginBabylistBean;
import com.miberia.dingdong.module_common.mvp.bean.localbean.SysLoginDataBean;
import com.miberia.dingdong.module_common.mvp.bean.localbean.SysLoginUserprofileBean;
import com.miberia.dingdong.module_common.mvp.bean.localbean.SysLoginValidityBean;
import com.miberia.dingdong.module_common.mvp.view.IView.HaveErrorAndFinishView;
import com.miberia.dingdong.module_common.network.ApiRequest;
import com.miberia.dingdong.module_common.network.RequestCallBack;
import com.miberia.dingdong.module_common.utils.HtUtils;
import com.miberia.dingdong.module_common.utils.LogUtil;

import java.util.List;

public class MoreWorkSpacePresenter extends NewBasePresenter<HaveErrorAndFinishView> {


    private HaveErrorAndFinishView mView;

    public MoreWorkSpacePresenter(Context mContext) {
        super(mContext);
    }


    //获取用户工作空间
    public void getPersonalWorkspace() {
        mView = getView();
        if (mView == null || mModel == null) return;
        mModel.getPersonalWorkspace(mContext, new RequestCallBack() {
            @Override
            public void ongetDataSuccess(Object response) {
                ResGetPersonalWorkspaceBean data = (ResGetPersonalWorkspaceBean) response;
                // Only the data part of the response goes to the view, tagged
                // "getPersonalWorkspace"; a failure calls onShowError instead.
                mView.getDataSuccess(data.getData(), "getPersonalWorkspace");
            }

            @Override
            public void onError() {
                mView.onShowError();
            }

            @Override
            public void onFinish() {
                mView.finishRequest();
            }
        });
    }

    //请求登录接口
    public void doMobileLogin(String regmobile) {
        mView = getView();
        if (mView == null || mModel == null) return;
        // This login callback defines no onError, so a failed login makes no onShowError call from
        // this presenter.
        mModel.doMobileLogin(regmobile, mContext, new RequestCallBack() {
            @Override
            public void ongetDataSuccess(Object response) {
                ResSysLogin data = (ResSysLogin) response;
                SysLoginDataBean dataBean = data.getData();
                // A response without a data bean stores nothing and sends no success to the view.
                if (dataBean != null) {
                    SysLoginUserprofileBean userprofile = dataBean.getUserprofile();
                    SysLoginValidityBean validity = dataBean.getValidity();
                    List<SysLoginBabylistBean> babylist = dataBean.getBabylist();
                    if (validity != null) {
                        // The token and password flag are written only when validity is present;
                        // otherwise the values stored earlier remain.
                        BaseApplication.spUtil.setStrPreference(mContext, "token", validity.getToken());
                        BaseApplication.spUtil.setStrPreference(mContext, "haspwd", validity.getHaspwd());  //是否设置了密码
                    }
                    /**
                     * 从宝宝列表中获取当前宝宝身份
                     */
                    if (babylist != null && !babylist.isEmpty()) {
                        // Each entry is checked, and every one with chief "1" overwrites the baby
                        // keys. If two entries are marked, the later one wins; if none is marked,
                        // the old baby values stay in place.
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
                                // agecode is saved with setIntPreference, the only int among these
                                // keys.
                                BaseApplication.spUtil.setIntPreference(mContext, "agecode", bean.getAgecode());
                            }
                        }
                    }
                    // The view's success call is inside this branch, so a response with data but
                    // no profile still stores the token and baby fields yet gives the view no
                    // success.
                    if (userprofile != null) {
                        BaseApplication.spUtil.setStrPreference(mContext, "userid", userprofile.getUserid());
                        BaseApplication.spUtil.setStrPreference(mContext, "userPhone", userprofile.getPhone());
                        BaseApplication.spUtil.setStrPreference(mContext, "userName", userprofile.getNickname());
                        BaseApplication.spUtil.setStrPreference(mContext, "userImage", userprofile.getAvatar());
                        BaseApplication.spUtil.setStrPreference(mContext, "complete", userprofile.getComplete());
                        BaseApplication.spUtil.setStrPreference(mContext, "userlevel", userprofile.getUserlevel());
                        BaseApplication.spUtil.setStrPreference(mContext, "groupid", userprofile.getGroupid());
                        BaseApplication.spUtil.setStrPreference(mContext, "isvip", userprofile.getIsvip());
                        // The view is called before the push binding below runs.
                        mView.getDataSuccess(response, "mobilelogin");
                    }
                    /**
                     * 根据推送appid以及clientid进行绑定
                     * (after the profile is stored, so it goes out as this user)
                     */
                    try {
                        // Push binding runs whenever the data bean exists, with or without a
                        // profile. A missing package name only prints the stack trace; the stored
                        // preferences and the success call above are not undone.
                        ApplicationInfo appInfo = mContext.getPackageManager()
                                .getApplicationInfo(mContext.getPackageName(),
                                        PackageManager.GET_META_DATA);
                        String pushAppId = appInfo.metaData.getString("PUSH_APPID");
                        LogUtil.e("MobileLoginPresenter", "PUSH_APPID:" + pushAppId);
                        // Binding is requested only for a non-empty PUSH_APPID, sent with the
                        // "clientid" value read from preferences at this moment.
                        if (!HtUtils.isEmpty(pushAppId)) {
                            LogUtil.d("MobileLoginPresenter", "绑定推送");
                            ApiRequest.pushBindingForAppId(pushAppId
                                    , BaseApplication.spUtil.getStrPreferenceByParamName(mContext, "clientid"));
                        }
                    } catch (PackageManager.NameNotFoundException e) {
                        e.printStackTrace();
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
