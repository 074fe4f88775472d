/*
 * Backs an article detail screen. It fetches the favorite and praise state plus share data, and
 * toggles favorite and praise through the same addtoFavoriteGood endpoint with type codes 2 and 1.
 * Neither toggle reads the server's reply body: the direction comes from the view's current check
 * state, so the view must set the check before calling. Praise also runs a script in the page
 * through loadUrl.
 */
package com.miberia.dingdong.module_common.mvp.presenter.PresenterImpl;

import android.content.Context;

import com.miberia.dingdong.module_common.application.BaseApplication;
import com.miberia.dingdong.module_common.mvp.base.BasePresenter;
import com.miberia.dingdong.module_common.mvp.bean.jsonbean.ResBaseBean;
import com.miberia.dingdong.module_common.mvp.bean.jsonbean.ResGetArticleBasicDataBean;
import com.miberia.dingdong.module_common.mvp.bean.localbean.GetArticleBasicData;
import com.miberia.dingdong.module_common.mvp.model.IModel.GardenArticleDetailInterface;
import com.miberia.dingdong.module_common.mvp.view.GardenArticleDetailView;
import com.miberia.dingdong.module_common.network.ApiManger;
import com.miberia.dingdong.module_common.network.BaseObserver;
import com.miberia.dingdong.module_common.network.RequestCallBack;
import com.miberia.dingdong.module_common.utils.ToastUtil;

public class GardenArticleDetailPresenter extends BasePresenter<GardenArticleDetailView> implements GardenArticleDetailInterface {

    public GardenArticleDetailPresenter(Context mContext, GardenArticleDetailView view) {
        super(mContext, view);
    }

    @Override
    public void doGetArticleBasicData(String articleid) {
        BaseObserver<ResGetArticleBasicDataBean> baseObserver = new BaseObserver<>(new RequestCallBack<ResGetArticleBasicDataBean>() {
            @Override
            public void ongetDataSuccess(ResGetArticleBasicDataBean resGetArticleBasicDataBean) {
                // getData() is dereferenced without a check; the menu items appear only after a
                // successful fetch.
                GetArticleBasicData data = resGetArticleBasicDataBean.getData();
                getMvpView().showMenuItems();
                getMvpView().initPraiseViewState(data.getIsfavorited(), data.getIspraised());
                getMvpView().loadShareData(data);
            }

            // Left empty because onStart shows nothing for this request.
            @Override
            public void onFinish() {

            }
        });
        addSubscription(ApiManger.getInstance().getApi().getArticleBasicData(articleid), baseObserver);
    }

    @Override
    public void doCollection(String articleid, String userid) {
        BaseObserver<ResBaseBean> baseObserver = new BaseObserver<>(new RequestCallBack<ResBaseBean>() {
            @Override
            public void onStart() {
                getMvpView().showDailog();
            }

            @Override
            public void ongetDataSuccess(ResBaseBean resBaseBean) {
                // Reads the check state the view already holds, so a checked box gives "已收藏" and
                // an unchecked one gives "取消收藏".
                if (getMvpView().getFavorCheck()) {
                    getMvpView().setFavourBtnCheck(true);
                    ToastUtil.showToast(getContext(), "已收藏");
                } else {
                    getMvpView().setFavourBtnCheck(false);
                    ToastUtil.showToast(getContext(), "取消收藏");
                }
            }

            @Override
            public void onFinish() {
                getMvpView().dismissDailog();
            }
        });
        // Type code 2 selects favorite; doPraise sends 1 to the same call.
        addSubscription(ApiManger.getInstance().getApi().addtoFavoriteGood(articleid, 2, userid), baseObserver);
    }

    @Override
    public void doPraise(String articleid, String userid) {
        BaseObserver<ResBaseBean> baseObserver = new BaseObserver<>(new RequestCallBack<ResBaseBean>() {
            @Override
            public void onStart() {
                getMvpView().showDailog();
            }

            @Override
            public void ongetDataSuccess(ResBaseBean resBaseBean) {
                if (getMvpView().getPraiseCheck()) {
                    // Builds a javascript: URL calling dingdong.like with the stored userid and
                    // userName, each escaped so a quote in the value cannot end the string
                    // literal. For example, O'Neil becomes O\'Neil.
                    String url = "javascript:dingdong.like('" + escapeJs(BaseApplication.spUtil.getStrPreferenceByParamName(getContext(), "userid")) + "','" + escapeJs(BaseApplication.spUtil.getStrPreferenceByParamName(getContext(), "userName")) + "')";
                    getMvpView().loadUrl(url);
                    getMvpView().setZanBtnChecked(true);
                    ToastUtil.showToast(getContext(), "已点赞");
                } else {
                    // unlike passes only the userid.
                    getMvpView().loadUrl("javascript:dingdong.unlike('" + escapeJs(BaseApplication.spUtil.getStrPreferenceByParamName(getContext(), "userid")) + "')");
                    getMvpView().setZanBtnChecked(false);
                    ToastUtil.showToast(getContext(), "取消点赞");
                }
            }

            @Override
            public void onFinish() {
                getMvpView().dismissDailog();
            }
        });
        addSubscription(ApiManger.getInstance().getApi().addtoFavoriteGood(articleid, 1, userid), baseObserver);
    }

    // escapes a value for use inside a single-quoted JavaScript string
    private static String escapeJs(String value) {
        // A null value stays null, and string concatenation then writes the text null into the
        // script.
        if (value == null) {
            return null;
        }
        // Backslashes are replaced first. Doing quotes first would turn ' into \' and then double
        // that backslash to \\', which ends the literal again.
        return value.replace("\\", "\\\\").replace("'", "\\'");
    }

    @Override
    public void detachView() {
        detachViews();
    }
}
