/*
 * Loads a garden's article list one page at a time in the given order. The success handler sets
 * the load-more flag or shows an empty-data toast, and onFinish always ends the refresh or
 * load-more indicator.
 */
package com.miberia.dingdong.module_common.mvp.presenter.PresenterImpl;

import android.content.Context;

import com.miberia.dingdong.module_common.R;
import com.miberia.dingdong.module_common.mvp.base.BasePresenter;
import com.miberia.dingdong.module_common.mvp.bean.jsonbean.ResGetArticleListBean;
import com.miberia.dingdong.module_common.mvp.bean.localbean.ArticlelistBean;
import com.miberia.dingdong.module_common.mvp.model.IModel.GardenArticleInterface;
import com.miberia.dingdong.module_common.mvp.view.GardenArticleView;
import com.miberia.dingdong.module_common.network.ApiManger;
import com.miberia.dingdong.module_common.network.BaseObserver;
import com.miberia.dingdong.module_common.network.RequestCallBack;
import com.miberia.dingdong.module_common.utils.ToastUtil;

import java.util.List;

public class GardenArticlePresenter extends BasePresenter<GardenArticleView> implements GardenArticleInterface {

    public GardenArticlePresenter(Context mContext, GardenArticleView view) {
        super(mContext, view);
    }

    @Override
    public void doGetArticleList(String gardenid, String order, int page, final boolean isRefresh) {
        BaseObserver<ResGetArticleListBean> baseObserver = new BaseObserver<>(new RequestCallBack<ResGetArticleListBean>() {
            @Override
            public void ongetDataSuccess(ResGetArticleListBean resGetArticleListBean) {
                // getData() is dereferenced without a check.
                List<ArticlelistBean> list = resGetArticleListBean.getData().getArticlelist();
                if (list != null) {
                    // Empty on load-more ends paging; empty on refresh shows a toast. Either way
                    // loadData still gets the empty list.
                    if (list.isEmpty()) {
                        if (!isRefresh) {
                            getMvpView().setLoadmoreFinished(true);
                        } else {
                            ToastUtil.showToast(getContext(), getContext().getString(R.string.empty_data));
                        }
                    } else {
                        getMvpView().setLoadmoreFinished(false);
                    }
                    getMvpView().loadData(isRefresh, list);
                } else {
                    ToastUtil.showErrorToast(getContext(), resGetArticleListBean.getMessage());
                }
            }

            @Override
            public void onFinish() {
                // Runs on success and failure, so the indicator always stops.
                getMvpView().finishRefresh(isRefresh);
            }
        });
        addSubscription(ApiManger.getInstance().getApi().getArticleList(gardenid, order, page), baseObserver);
    }

    @Override
    public void detachView() {
        detachViews();
    }
}
