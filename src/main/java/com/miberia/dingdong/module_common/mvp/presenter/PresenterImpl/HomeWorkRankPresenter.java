/*
 * Loads a paged homework score ranking along with banners, the current user's own entry and rule
 * link data, and hands each piece to HomeWorkRankView. doGetRankingList sends the rank type and
 * page index. Each part of the response is applied on its own, so a missing part does not stop the
 * others from reaching the view.
 */
package com.miberia.dingdong.module_common.mvp.presenter.PresenterImpl;

import android.content.Context;

import com.miberia.dingdong.module_common.R;
import com.miberia.dingdong.module_common.mvp.base.BasePresenter;
import com.miberia.dingdong.module_common.mvp.bean.jsonbean.ResGetRankingListBean;
import com.miberia.dingdong.module_common.mvp.bean.localbean.BannerData;
import com.miberia.dingdong.module_common.mvp.bean.localbean.GetRankingListBean;
import com.miberia.dingdong.module_common.mvp.bean.localbean.ScoreRankListItemData;
import com.miberia.dingdong.module_common.mvp.model.IModel.HomeWorkRankInterface;
import com.miberia.dingdong.module_common.mvp.view.HomeWorkRankView;
import com.miberia.dingdong.module_common.network.ApiManger;
import com.miberia.dingdong.module_common.network.BaseObserver;
import com.miberia.dingdong.module_common.network.RequestCallBack;
import com.miberia.dingdong.module_common.utils.ToastUtil;

import java.util.List;

public class HomeWorkRankPresenter extends BasePresenter<HomeWorkRankView> implements HomeWorkRankInterface {
    public HomeWorkRankPresenter(Context mContext, HomeWorkRankView mView) {
        super(mContext, mView);
    }

    @Override
    public void doGetRankingList(String type, int pageindex, final boolean isRefresh) {
        // isRefresh is final so the callback can read it in both the success and finish hooks.
        BaseObserver<ResGetRankingListBean> baseObserver = new BaseObserver<ResGetRankingListBean>(new RequestCallBack<ResGetRankingListBean>() {
            @Override
            public void ongetDataSuccess(ResGetRankingListBean resGetRankingListBean) {
                GetRankingListBean rankingListBeanData = resGetRankingListBean.getData();
                List<ScoreRankListItemData> homeworkScoreRankListTemp = rankingListBeanData.getHomeworkscoreranklist();
                String ruleactionurl = rankingListBeanData.getRuleactionurl();
                String ranktitle = rankingListBeanData.getRanktitle();
                List<BannerData> bannerList = rankingListBeanData.getBannerlist();

                ScoreRankListItemData myselfTemp = rankingListBeanData.getMyself();

                // A null ranking list is skipped with no toast, unlike the other list presenters
                // here. Empty and non-empty pages update load-more the same way they do there.
                if (homeworkScoreRankListTemp != null) {
                    if (homeworkScoreRankListTemp.isEmpty()) {
                        if (!isRefresh) {
                            getMvpView().setLoadmoreFinished(true);
                        } else {
                            ToastUtil.showToast(getContext(), getContext().getString(R.string.empty_data));
                        }
                    } else {
                        getMvpView().setLoadmoreFinished(false);
                    }
                    getMvpView().loadData(isRefresh, homeworkScoreRankListTemp);
                }
                // Banners and the self entry are set only when present, so a response without them
                // leaves what the view already shows.
                if (bannerList != null) {
                    getMvpView().setBannerData(bannerList);
                }
                if (myselfTemp != null) {
                    getMvpView().setMyselfData(myselfTemp);
                }

                // The rule link and rank title are set on every success, even when either value is
                // null.
                getMvpView().setRuleData(ruleactionurl,ranktitle);
            }

            @Override
            public void onFinish() {
                // Runs for every request, first page or load-more, so the view can end the
                // indicator that matches isRefresh.
                getMvpView().finishRefresh(isRefresh);
            }
        });
        addSubscription(ApiManger.getInstance().getApi().getRankingList(type, pageindex), baseObserver);
    }


    @Override
    public void detachView() {
        detachViews();
    }
}
