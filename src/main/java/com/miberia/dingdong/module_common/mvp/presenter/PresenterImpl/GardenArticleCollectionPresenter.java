/*
 * Loads a user's favorite articles one page at a time. The success handler decides whether
 * load-more has ended and whether to show an empty-collection toast, and onFinish always ends the
 * refresh or load-more indicator for the same isRefresh.
 */
package com.miberia.dingdong.module_common.mvp.presenter.PresenterImpl;

import android.content.Context;

import com.miberia.dingdong.module_common.R;
import com.miberia.dingdong.module_common.mvp.base.BasePresenter;
import com.miberia.dingdong.module_common.mvp.bean.jsonbean.ResGetArticleFavoriteBean;
import com.miberia.dingdong.module_common.mvp.bean.localbean.ArticlelistBean;
import com.miberia.dingdong.module_common.mvp.model.IModel.GardenArticleCollectionInterface;
import com.miberia.dingdong.module_common.mvp.view.GardenArticleCollectionView;
import com.miberia.dingdong.module_common.network.ApiManger;
import com.miberia.dingdong.module_common.network.BaseObserver;
import com.miberia.dingdong.module_common.network.RequestCallBack;
import com.miberia.dingdong.module_common.utils.ToastUtil;

import java.util.List;

public class GardenArticleCollectionPresenter extends BasePresenter<GardenArticleCollectionView> implements GardenArticleCollectionInterface {

    public GardenArticleCollectionPresenter(Context mContext, GardenArticleCollectionView view) {
        super(mContext, view);
    }

    @Override
    public void doGetArticleFavorite(String userid, int page, final boolean isRefresh) {
        BaseObserver<ResGetArticleFavoriteBean> baseObserver = new BaseObserver<>(new RequestCallBack<ResGetArticleFavoriteBean>() {
            @Override
            public void ongetDataSuccess(ResGetArticleFavoriteBean resGetArticleFavoriteBean) {
                // getData() is dereferenced without a check.
                List<ArticlelistBean> list = resGetArticleFavoriteBean.getData().getArticlelist();
                if (list != null) {
                    // On load-more, an empty page means no more pages; on refresh, it means the
                    // collection is empty. In both cases loadData still receives the empty list.
                    // For example, a refresh with [] shows the toast and passes [] to the view.
                    if (list.isEmpty()) {
                        if (!isRefresh) {
                            getMvpView().setLoadmoreFinished(true);
                        } else {
                            ToastUtil.showToast(getContext(), getContext().getString(R.string.empty_collection));
                        }
                    } else {
                        getMvpView().setLoadmoreFinished(false);
                    }
                    getMvpView().loadData(isRefresh, list);
                } else {
                    ToastUtil.showErrorToast(getContext(), resGetArticleFavoriteBean.getMessage());
                }
            }

            @Override
            public void onFinish() {
                // Runs after success or failure alike, so the indicator is never left spinning.
                getMvpView().finishRefresh(isRefresh);
            }
        });
        addSubscription(ApiManger.getInstance().getApi().getArticleFavorite(userid, page), baseObserver);
    }

    @Override
    public void detachView() {
        detachViews();
    }
}
