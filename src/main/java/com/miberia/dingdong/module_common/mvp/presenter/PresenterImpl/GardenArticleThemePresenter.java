/*
 * Loads one theme page by its id and drives the bound view through loading, content and error
 * states. doGetThemePage builds a BaseObserver around a RequestCallBack whose hooks call the view.
 * It then registers the themeId request with addSubscription. detachView hands teardown to
 * detachViews from BasePresenter.
 */
package com.miberia.dingdong.module_common.mvp.presenter.PresenterImpl;

import android.content.Context;

import com.miberia.dingdong.module_common.mvp.base.BasePresenter;
import com.miberia.dingdong.module_common.mvp.bean.jsonbean.ResGetThemePageBean;
import com.miberia.dingdong.module_common.mvp.model.IModel.GardenArticleThemeInterface;
import com.miberia.dingdong.module_common.mvp.view.GardenArticleThemeView;
import com.miberia.dingdong.module_common.network.ApiManger;
import com.miberia.dingdong.module_common.network.BaseObserver;
import com.miberia.dingdong.module_common.network.RequestCallBack;

public class GardenArticleThemePresenter extends BasePresenter<GardenArticleThemeView>implements GardenArticleThemeInterface {
    public GardenArticleThemePresenter(Context mContext, GardenArticleThemeView mView) {
        super(mContext, mView);
    }

    @Override
    public void doGetThemePage(String themeId) {
        BaseObserver<ResGetThemePageBean> baseObserver=new BaseObserver<ResGetThemePageBean>(new RequestCallBack<ResGetThemePageBean>() {
            // The start hook hides the error view before loading shows, which clears any error
            // state left by an earlier call.
            @Override
            public void onStart() {
                getMvpView().showLoadingView();
                getMvpView().hideErrorView();
            }

            @Override
            public void ongetDataSuccess(ResGetThemePageBean resGetThemePageBean) {
                // Only the data part of the response reaches the view; the wrapper bean stays
                // inside the callback.
                getMvpView().loadData(resGetThemePageBean.getData());
            }

            @Override
            public void onFinish() {
                getMvpView().hideLoadingView();
            }

            @Override
            public void onError() {
                getMvpView().showErrorView();
            }
        });
        addSubscription(ApiManger.getInstance().getApi().getThemePage(themeId),baseObserver);
    }

    @Override
    public void detachView() {
        detachViews();
    }
}
