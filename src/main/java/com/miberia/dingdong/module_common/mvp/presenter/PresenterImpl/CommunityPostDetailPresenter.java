/*
 * Presenter for a community post page. doGetPostBasicData loads the post's flags and share fields
 * into the view, moving it between error, loading and content states. doCollection and doPraise
 * both call the same addFavorOrZan endpoint and differ only in one argument. After either
 * succeeds, the presenter reads the view's current check state to set the button and show a toast.
 * A successful praise also runs a JavaScript call in the page through loadUrl, built from the user
 * id and name in preferences.
 */
package com.miberia.dingdong.module_common.mvp.presenter.PresenterImpl;

import android.content.Context;

import com.miberia.dingdong.module_common.application.BaseApplication;
import com.miberia.dingdong.module_common.mvp.base.BasePresenter;
import com.miberia.dingdong.module_common.mvp.bean.jsonbean.ResBaseBean;
import com.miberia.dingdong.module_common.mvp.bean.jsonbean.ResGetPostBasicDataBean;
import com.miberia.dingdong.module_common.mvp.bean.localbean.PostBasicData;
import com.miberia.dingdong.module_common.mvp.model.IModel.CommunityPostDetailInterface;
import com.miberia.dingdong.module_common.mvp.view.CommunityPostDetailView;
import com.miberia.dingdong.module_common.network.ApiManger;
import com.miberia.dingdong.module_common.network.BaseObserver;
import com.miberia.dingdong.module_common.network.RequestCallBack;
import com.miberia.dingdong.module_common.utils.ToastUtil;

public class CommunityPostDetailPresenter extends BasePresenter<CommunityPostDetailView> implements CommunityPostDetailInterface {

    private static final int REQUESTCODE = 321;

    public CommunityPostDetailPresenter(Context context, CommunityPostDetailView mvpView) {
        super(context, mvpView);
    }

    // Escapes a value for use inside a single-quoted JavaScript string literal
    private static String escapeJs(String value) {
        // A null input stays null; string concatenation later turns it into the text null inside
        // the quotes.
        if (value == null)
            return null;
        // Backslashes are doubled first so that the backslashes added for quotes are not doubled
        // again: a\'b becomes a\\'b after the first replace and a\\\'b after the second.
        return value.replace("\\", "\\\\").replace("'", "\\'");
    }

    @Override
    public void doGetPostBasicData(String postId) {
        BaseObserver<ResGetPostBasicDataBean> observer = new BaseObserver<ResGetPostBasicDataBean>(new RequestCallBack<ResGetPostBasicDataBean>() {
            @Override
            public void onStart() {
                // The error view is hidden before loading starts, so a retry after a failed load
                // does not show both at once.
                getMvpView().hideErrorView();
                getMvpView().showLoadingView();
            }

            @Override
            public void ongetDataSuccess(ResGetPostBasicDataBean resGetPostBasicDataBean) {
                PostBasicData postBasicData = resGetPostBasicDataBean.getData();
                // The menu items are shown only after basic data has loaded, and the praise state
                // is set from the server's favorited and praised flags.
                getMvpView().showMenuItems();
                getMvpView().initPraiseViewState(postBasicData.getIsfavorited(), postBasicData.getIspraised());
                // Title, introduction, share path and image are forwarded in that order for later
                // sharing.
                getMvpView().loadShareData(postBasicData.getTitle(),
                        postBasicData.getIntroduction(),
                        postBasicData.getSharepath(),
                        postBasicData.getImage());
            }

            @Override
            public void onFinish() {
                getMvpView().hideLoadingView();
            }

            @Override
            public void onError() {
                // A failure switches the page to its error view; the loading view is hidden by
                // onFinish.
                getMvpView().showErrorView();
            }
        });
        addSubscription(ApiManger.getInstance().getApi().getPostBasicData(postId),observer);
    }

    @Override
    public void doCollection(String postId,String userId) {
        BaseObserver<ResBaseBean> observer = new BaseObserver<ResBaseBean>(new RequestCallBack<ResBaseBean>() {
            @Override
            public void onStart() {
                getMvpView().showDailog();
            }

            @Override
            public void ongetDataSuccess(ResBaseBean resBaseBean) {
                // The response body is not inspected. The branch depends only on what
                // getFavorCheck reports when the response arrives, and the button is then set to
                // that same state with a matching toast.
                if(getMvpView().getFavorCheck())
                {
                    getMvpView().setFavourBtnCheck(true);
                    ToastUtil.showToast(getContext(),"已收藏");
                }
                else
                {
                    getMvpView().setFavourBtnCheck(false);
                    ToastUtil.showToast(getContext(),"取消收藏");
                }
            }

            @Override
            public void onFinish() {
                getMvpView().dismissDailog();
            }
        });
        // Same endpoint as doPraise; the third argument is "2" here and "1" there, which separates
        // the two actions.
        addSubscription(ApiManger.getInstance().getApi().addFavorOrZan(postId,"0","2",userId),observer);
    }

    @Override
    public void doPraise(String postId,String userId) {
        BaseObserver<ResBaseBean> observer = new BaseObserver<ResBaseBean>(new RequestCallBack<ResBaseBean>() {
            @Override
            public void onStart() {
                getMvpView().showDailog();
            }

            @Override
            public void ongetDataSuccess(ResBaseBean resBaseBean) {
                if(getMvpView().getPraiseCheck())
                {
                    // Both values are read from preferences at response time and escaped before
                    // embedding. A userid of 7 and a userName of a'b give
                    // javascript:dingdong.like('7','a\'b').
                    String userid = escapeJs(BaseApplication.spUtil.getStrPreferenceByParamName(getContext(), "userid"));
                    String userName = escapeJs(BaseApplication.spUtil.getStrPreferenceByParamName(getContext(), "userName"));
                    String url  = "javascript:dingdong.like('"+userid+"','"+userName+"')";
                    getMvpView().loadUrl(url);
                    getMvpView().setZanBtnChecked(true);
                    ToastUtil.showToast(getContext(),"已点赞");
                }
                else
                {
                    // unlike passes only the escaped userid, not the user name.
                    String url = "javascript:dingdong.unlike('"+escapeJs(BaseApplication.spUtil.getStrPreferenceByParamName(getContext(), "userid"))+"')";
                    getMvpView().loadUrl(url);
                    getMvpView().setZanBtnChecked(false);
                    ToastUtil.showToast(getContext(),"取消点赞");
                }
            }

            @Override
            public void onFinish() {
                getMvpView().dismissDailog();
            }
        });
        // The shared loading dialog is shown and dismissed the same way as in doCollection.
        addSubscription(ApiManger.getInstance().getApi().addFavorOrZan(postId,"0","1",userId),observer);
    }

    @Override
    public void detachView() {
        detachViews();
    }
}
