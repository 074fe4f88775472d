/*
 * Loads article search results for a keyword one page at a time. The success handler marks paging
 * finished on an empty load-more page, or toasts on an empty refresh, before passing the list to
 * the view; onFinish always ends the matching indicator.
 */
package com.miberia.dingdong.module_common.mvp.presenter.PresenterImpl;

import android.content.Context;

import com.miberia.dingdong.module_common.R;
import com.miberia.dingdong.module_common.mvp.base.BasePresenter;
import com.miberia.dingdong.module_common.mvp.bean.jsonbean.ResGetArticleSearchListBean;
import com.miberia.dingdong.module_common.mvp.bean.localbean.ArticlelistBean;
import com.miberia.dingdong.module_common.mvp.model.IModel.GardenArticleSearchResultInterface;
import com.miberia.dingdong.module_common.mvp.view.GardenArticleSearchResultView;
import com.miberia.dingdong.module_common.network.ApiManger;
import com.miberia.dingdong.module_common.network.BaseObserver;
import com.miberia.dingdong.module_common.network.RequestCallBack;
import com.miberia.dingdong.module_common.utils.ToastUtil;

import java.util.List;

public class GardenArticleSearchResultPresenter extends BasePresenter<GardenArticleSearchResultView> implements GardenArticleSearchResultInterface{

    public GardenArticleSearchResultPresenter(Context mContext, GardenArticleSearchResultView view) {
        super(mContext, view);
    }

    @Override
    public void doGetSearchResult(String keyword, int page, final boolean isRefresh) {
        BaseObserver<ResGetArticleSearchListBean> baseObserver = new BaseObserver<>(new RequestCallBack<ResGetArticleSearchListBean>() {
            @Override
            public void ongetDataSuccess(ResGetArticleSearchListBean resGetArticleSearchListBean) {
                // getData() is dereferenced without a check.
                List<ArticlelistBean> list = resGetArticleSearchListBean.getData().getArticlelist();
                if (list != null) {
                    // For example, an empty page 3 sets load-more finished, while an empty first
                    // refresh shows the empty-data toast; in both cases loadData still receives
                    // the empty list.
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
                    ToastUtil.showErrorToast(getContext(), resGetArticleSearchListBean.getMessage());
                }
            }

            @Override
            public void onFinish() {
                // Runs after any outcome, so the refresh or load-more indicator always stops.
                getMvpView().finishRefresh(isRefresh);
            }
        });
        addSubscription(ApiManger.getInstance().getApi().getSearchResult(keyword, page), baseObserver);
    }

    @Override
    public void detachView() {
        detachViews();
    }
}
