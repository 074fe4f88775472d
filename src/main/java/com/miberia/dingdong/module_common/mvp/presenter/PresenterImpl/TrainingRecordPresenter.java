/*
 * Presenter that forwards training-record list, delete and correction requests to the base model.
 * It routes every result to the single getDataSuccess callback of HaveFinishView, tagged with a
 * string naming the request. Each request method re-reads the view and returns without calling the
 * model when either the view or mModel is null. Every callback reports completion through
 * finishRequest.
 */
package com.miberia.dingdong.module_common.mvp.presenter.PresenterImpl;

import android.content.Context;

import com.miberia.dingdong.module_common.mvp.base.NewBasePresenter;
import com.miberia.dingdong.module_common.mvp.bean.jsonbean.ResGetTrainingRecordListBean;
import com.miberia.dingdong.module_common.mvp.bean.localbean.GetTrainingRecordListBean;
import com.miberia.dingdong.module_common.mvp.view.IView.HaveFinishView;
import com.miberia.dingdong.module_common.network.RequestCallBack;

public class TrainingRecordPresenter extends NewBasePresenter<HaveFinishView> {
    /**
     * Reassigned at the start of each request method; callbacks read this field when they fire, so
     * they use the view stored by the latest call.
     */
    private HaveFinishView mView;

    public TrainingRecordPresenter(Context context) {
        super(context);
    }

    /**
     * 请求数据
     *
     * @param start : 开始时间
     */
    public void doGetTrainingRecordList(String start, String end, int nextKey) {
        mView = (HaveFinishView) getView();
        if (null == mView || null == mModel) {
            return;
        }
        // The dates and nextKey go to the model unchanged; on success only the inner data object,
        // not the whole response, reaches the view.
        mModel.doGetTrainingRecordList(start, end, nextKey, mContext, new RequestCallBack<ResGetTrainingRecordListBean>() {
            @Override
            public void ongetDataSuccess(ResGetTrainingRecordListBean bean) {
                GetTrainingRecordListBean getTrainingRecordListBean = bean.getData();
                mView.getDataSuccess(getTrainingRecordListBean, "getTrainingRecordListByMonth");
            }

            @Override
            public void onFinish() {
                mView.finishRequest();
            }
        });
    }


    public void delTrainingRecord(String recordId) {
        mView = (HaveFinishView) getView();
        if (null == mView || null == mModel) {
            return;
        }
        mModel.delTrainingRecord(recordId, mContext, new RequestCallBack<Object>() {
            @Override
            public void ongetDataSuccess(Object bean) {
                // Delete and correct results are passed on as untyped objects; the view tells them
                // apart only by the tag string.
                mView.getDataSuccess(bean, "delTrainingRecord");
            }

            @Override
            public void onFinish() {
                mView.finishRequest();
            }
        });
    }

    public void correctTrainingRecord(String recorid, String corcontent) {
        mView = (HaveFinishView) getView();
        if (null == mView || null == mModel) {
            return;
        }
        mModel.correctTrainingRecord(recorid, corcontent, mContext, new RequestCallBack<Object>() {
            @Override
            public void ongetDataSuccess(Object bean) {
                mView.getDataSuccess(bean, "correctTrainingRecord");
            }

            @Override
            public void onFinish() {
                mView.finishRequest();
            }
        });
    }
}
