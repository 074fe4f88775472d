/*
 * Loads the points page, made of a score profile and a grid of cells, and shows it with loading
 * and error states. The observer built in doGetMyScorePage hides the error view and shows loading
 * at start. On success it passes the profile to loadData and the cells to loadCellsData. It hides
 * loading in the finishing callback and shows the error view in onError. detachView defers cleanup
 * to the base class.
 */
package com.miberia.dingdong.module_common.mvp.presenter.PresenterImpl;

import android.content.Context;

import com.miberia.dingdong.module_common.mvp.base.BasePresenter;
import com.miberia.dingdong.module_common.mvp.bean.jsonbean.ResGetMyScorePageBean;
import com.miberia.dingdong.module_common.mvp.bean.localbean.CellsBean;
import com.miberia.dingdong.module_common.mvp.bean.localbean.GetMyScorePageBean;
import com.miberia.dingdong.module_common.mvp.bean.localbean.ScoreProfile;
import com.miberia.dingdong.module_common.mvp.model.IModel.MorePointsInterface;
import com.miberia.dingdong.module_common.mvp.view.MorePointsView;
import com.miberia.dingdong.module_common.network.ApiManger;
import com.miberia.dingdong.module_common.network.BaseObserver;
import com.miberia.dingdong.module_common.network.RequestCallBack;

import java.util.List;

public class MorePointsPresenter extends BasePresenter<MorePointsView> implements MorePointsInterface {
    public MorePointsPresenter(Context context, MorePointsView view) {
        super(context, view);
    }

    @Override
    public void doGetMyScorePage() {
        final BaseObserver<ResGetMyScorePageBean> baseObserver = new BaseObserver<>(new RequestCallBack<ResGetMyScorePageBean>() {
            @Override
            public void onStart() {
                getMvpView().hideErrorView();
                getMvpView().showLoadingView();
            }

            @Override
            public void ongetDataSuccess(ResGetMyScorePageBean resGetMyScorePageBean) {
                GetMyScorePageBean data = resGetMyScorePageBean.getData();
                ScoreProfile scoreProfile = data.getScoreprofile();
                // Cells arrive as a list of rows, each row a list of CellsBean, and go to the view
                // without reshaping.
                List<List<CellsBean>> cells = data.getCells();
                // The two parts are handled independently. A null profile or null cells only skips
                // that part, the other is still shown, and neither case brings up the error view.
                if (null != scoreProfile) {
                    getMvpView().loadData(scoreProfile);
                }
                if (null != cells) {
                    getMvpView().loadCellsData(cells);
                }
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
        addSubscription(ApiManger.getInstance().getApi().getMyScorePage(), baseObserver);
    }

    @Override
    public void detachView() {
        detachViews();
    }
}
