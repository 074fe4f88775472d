/*
 * Fetches one page of the user's score records for a list that supports both refresh and
 * load-more. doGetMyScoreRecord takes a page number, a page size and a flag telling whether this
 * is a refresh. The success callback decides whether load-more is finished and passes the page
 * with that flag to loadData. The finishing callback calls finishRefresh with the same flag, so
 * the view can end whichever indicator was running.
 */
package com.miberia.dingdong.module_common.mvp.presenter.PresenterImpl;

import android.content.Context;

import com.miberia.dingdong.module_common.R;
import com.miberia.dingdong.module_common.mvp.base.BasePresenter;
import com.miberia.dingdong.module_common.mvp.bean.jsonbean.ResGetMyScoreRecordBean;
import com.miberia.dingdong.module_common.mvp.bean.localbean.ScoreRecordListData;
import com.miberia.dingdong.module_common.mvp.model.IModel.MorePointsDetialInterface;
import com.miberia.dingdong.module_common.mvp.view.MorePointsDetialView;
import com.miberia.dingdong.module_common.network.ApiManger;
import com.miberia.dingdong.module_common.network.BaseObserver;
import com.miberia.dingdong.module_common.network.RequestCallBack;
import com.miberia.dingdong.module_common.utils.ToastUtil;

import java.util.List;

public class MorePointsDetialPresenter extends BasePresenter<MorePointsDetialView> implements MorePointsDetialInterface {
    public MorePointsDetialPresenter(Context context, MorePointsDetialView view) {
        super(context, view);
    }

    @Override
    public void doGetMyScoreRecord( int pagenum,final int pagesize, final boolean isreshing) {
        final BaseObserver<ResGetMyScoreRecordBean> baseObserver = new BaseObserver<>(new RequestCallBack<ResGetMyScoreRecordBean>() {


            @Override
            public void ongetDataSuccess(ResGetMyScoreRecordBean resGetMyScoreRecordBean) {
                List<ScoreRecordListData> data = resGetMyScoreRecordBean.getData().getScorelist();
                if (null != data) {
                    // An empty page means different things in each mode. When loading more
                    // (isreshing false), it marks load-more finished. When refreshing, it shows
                    // the empty-data toast instead. Either way, loadData is still called with the
                    // empty list.
                    if (data.isEmpty()) {
                        if (!isreshing){
                            getMvpView().setLoadmoreFinished(true);
                        } else {
                            ToastUtil.showToast(getContext(),getContext().getString(R.string.empty_data));
                        }
                    } else {
                        // Any non-empty page turns load-more back on. This includes a refresh that
                        // follows an earlier page which had marked it finished.
                        getMvpView().setLoadmoreFinished(false);
                    }
                    getMvpView().loadData(isreshing,data);
                } else {
                    ToastUtil.showErrorToast(getContext(), resGetMyScoreRecordBean.getMessage());
                }



            }

            @Override
            public void onFinish() {
                getMvpView().finishRefresh(isreshing);
            }
        });
        // The API receives the page size before the page number, the reverse of this method's
        // parameter order.
        addSubscription(ApiManger.getInstance().getApi().getMyScoreRecord(pagesize,pagenum), baseObserver);
    }

    @Override
    public void detachView() {
        detachViews();
    }
}
