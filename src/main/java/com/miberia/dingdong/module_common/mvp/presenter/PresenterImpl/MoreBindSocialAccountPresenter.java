/*
 * Lists a user's outer social accounts and binds or unbinds one, reporting each step to a view.
 * doGetUserOuterAccountList fetches all four account entries and passes them to the view together.
 * doUserBindOuterAccount and doUserOuterSysUnBind each show a loading message specific to their
 * action. On success they call setData with a different value and show a toast. All three
 * callbacks end with dissmissLoading, and every request is started through addSubscription.
 */
package com.miberia.dingdong.module_common.mvp.presenter.PresenterImpl;

import android.content.Context;

import com.miberia.dingdong.module_common.mvp.base.BasePresenter;
import com.miberia.dingdong.module_common.mvp.bean.jsonbean.ResBaseBean;
import com.miberia.dingdong.module_common.mvp.bean.jsonbean.ResGetUserOuterAccountListBean;
import com.miberia.dingdong.module_common.mvp.bean.localbean.GetUserOuterAccountListBean;
import com.miberia.dingdong.module_common.mvp.bean.localbean.UserOuterAccountListData;
import com.miberia.dingdong.module_common.mvp.model.IModel.MoreBindSocialAccountInterface;
import com.miberia.dingdong.module_common.mvp.view.MoreBindSocialAccountView;
import com.miberia.dingdong.module_common.network.ApiManger;
import com.miberia.dingdong.module_common.network.BaseObserver;
import com.miberia.dingdong.module_common.network.RequestCallBack;
import com.miberia.dingdong.module_common.utils.ToastUtil;

public class MoreBindSocialAccountPresenter extends BasePresenter<MoreBindSocialAccountView> implements MoreBindSocialAccountInterface {
    public MoreBindSocialAccountPresenter(Context mContext, MoreBindSocialAccountView mvpView) {
        super(mContext, mvpView);
    }

    @Override
    public void doGetUserOuterAccountList() {
        // Unlike the bind and unbind calls, this request shows the loading indicator without a
        // message.
        BaseObserver listBeanBaseObserver = new BaseObserver<>(new RequestCallBack<ResGetUserOuterAccountListBean>() {
            @Override
            public void onStart() {
                getMvpView().showLoading();
            }
            @Override
            public void ongetDataSuccess(ResGetUserOuterAccountListBean resBean) {
                GetUserOuterAccountListBean data = resBean.getData();
                UserOuterAccountListData weixin = data.getWeixin();
                UserOuterAccountListData qq = data.getQq();
                UserOuterAccountListData weibo = data.getWeibo();
                UserOuterAccountListData xiaomi = data.getXiaomi();
                // The four entries are all-or-nothing: if any one is null, for example qq,
                // loadData is not called at all and the server message appears as an error toast,
                // so the view keeps whatever it showed before.
                if(weixin!=null && qq!=null && weibo!=null && xiaomi!=null){
                    getMvpView().loadData(weixin, qq, weibo, xiaomi);
                }else{
                    ToastUtil.showErrorToast(getContext(), resBean.getMessage());
                }
            }
            @Override
            public void onFinish() {
                getMvpView().dissmissLoading();
            }
        });
        addSubscription(ApiManger.getInstance().getApi().getUserOuterAccountList(), listBeanBaseObserver);
    }

    @Override
    public void doUserBindOuterAccount(String openid, String nickname, String picurl,String bindtype,String unionid) {
        // The five arguments are passed to the API in the same order they arrive here.
        BaseObserver beanBaseObserver = new BaseObserver<>(new RequestCallBack<ResBaseBean>() {
            @Override
            public void onStart() {
                getMvpView().showLoading("正在绑定...");
            }
            @Override
            public void ongetDataSuccess(ResBaseBean resBean) {
                // A successful bind passes 1 to setData and a successful unbind passes 0, so the
                // view tells the two outcomes apart only by this value.
                getMvpView().setData(1);
                ToastUtil.showToast(getContext(),"绑定成功!您可以使用该账号快捷登录!");
            }
            @Override
            public void onFinish() {
                getMvpView().dissmissLoading();
            }
        });
        addSubscription(ApiManger.getInstance().getApi().doUserBindOuterAccount(openid, nickname, picurl,bindtype,unionid), beanBaseObserver);
    }

    @Override
    public void doUserOuterSysUnBind(String bindtype, String unionid) {
        // Unbinding needs only bindtype and unionid, not the openid, nickname and picurl that
        // binding sends.
        final BaseObserver beanBaseObserver = new BaseObserver<>(new RequestCallBack<ResBaseBean>() {
            @Override
            public void onStart() {
                getMvpView().showLoading("正在解除绑定...");
            }
            @Override
            public void ongetDataSuccess(ResBaseBean resBean) {
                // setData(0) is called before the toast, matching the order used after a bind.
                getMvpView().setData(0);
                ToastUtil.showToast(getContext(),"解绑成功!");
            }
            @Override
            public void onFinish() {
                getMvpView().dissmissLoading();
            }
        });
        // Runs the unbind call through addSubscription like the other two requests, so the same
        // observer handling applies.
        addSubscription(ApiManger.getInstance().getApi().doUserOuterSysUnBind(bindtype,unionid), beanBaseObserver);
    }

    @Override
    public void detachView() {
        detachViews();
    }
}
