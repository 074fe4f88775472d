/*
 * Builds each training-record request through the shared ApiManger API and wraps a RequestCallBack
 * in a BaseObserver, so every reply becomes a call on the attached CreateTrainingRecordView.
 * Course lists and record creation cover the wait with the dialog, while the basic-info lookup
 * uses the loading and error views instead. Creating a record with attachments subscribes directly
 * rather than through addSubscription. Each created record is reported to the view by the record
 * id found in the reply.
 */
package com.miberia.dingdong.module_common.mvp.presenter.PresenterImpl;

import android.content.Context;

import com.miberia.dingdong.module_common.mvp.base.BasePresenter;
import com.miberia.dingdong.module_common.mvp.bean.jsonbean.ResCreateTrainingRecordBean;
import com.miberia.dingdong.module_common.mvp.bean.jsonbean.ResGetKindergartenCourseListBean;
import com.miberia.dingdong.module_common.mvp.bean.jsonbean.ResGetTrainingBasicInfoBean;
import com.miberia.dingdong.module_common.mvp.bean.localbean.KindergartenCourseListItemData;
import com.miberia.dingdong.module_common.mvp.model.IModel.CreateTrainingRecordInterface;
import com.miberia.dingdong.module_common.mvp.view.CreateTrainingRecordView;
import com.miberia.dingdong.module_common.network.ApiManger;
import com.miberia.dingdong.module_common.network.BaseObserver;
import com.miberia.dingdong.module_common.network.RequestCallBack;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Implements CreateTrainingRecordInterface so screens can call the four requests through it; the
 * view given to the constructor is read back with getMvpView() inside each callback.
 */
public class CreateTrainingRecordPresenter extends BasePresenter<CreateTrainingRecordView> implements CreateTrainingRecordInterface {

    public CreateTrainingRecordPresenter(Context context, CreateTrainingRecordView mMvpView) {
        super(context, mMvpView);
    }


    @Override
    public void getKindergartenCourseList(String schoolid) {

        // The course-list request takes its school id as a one-entry map under the key schoolid.
        Map<String,String> map = new HashMap<>();
        map.put("schoolid",schoolid);
        BaseObserver observer = new BaseObserver<>(new RequestCallBack<ResGetKindergartenCourseListBean>() {
            @Override
            public void onStart() {
                getMvpView().showDailog();
            }

            @Override
            public void ongetDataSuccess(ResGetKindergartenCourseListBean bean) {
                List<KindergartenCourseListItemData> list = bean.getData().getCourselist();
                getMvpView().loadCourseList(list);
            }

            @Override
            public void onFinish() {
                getMvpView().dismissDailog();
            }

        });

        // The API call only builds the request; addSubscription pairs it with the observer that
        // drives the callbacks above.
        addSubscription(ApiManger.getInstance().getApi().getKindergartenCourseList(map),observer);
    }

    @Override
    public void getTrainingBasicInfo(String recordid) {
        BaseObserver observer = new BaseObserver<>(new RequestCallBack<ResGetTrainingBasicInfoBean>() {
            @Override
            public void onStart() {
                // The error view is hidden on every new start, so a retry after a failed load
                // clears the old error, and onError shows it again if this attempt fails too.
                getMvpView().showLoadingView();
                getMvpView().hideErrorView();
            }

            @Override
            public void ongetDataSuccess(ResGetTrainingBasicInfoBean bean) {
                getMvpView().loadInfo(bean.getData());
            }

            @Override
            public void onFinish() {
                getMvpView().hideLoadingView();
            }

            @Override
            public void onError() {
                // A failure leaves the screen on the error view until the next onStart hides it.
                getMvpView().showErrorView();
            }
        });

        addSubscription(ApiManger.getInstance().getApi().getTrainingBasicInfo(recordid),observer);
    }

    @Override
    public void addTrainingRecord(String name, String date, String size, String coursecode, String content, String exname,String longitude,String latitude) {
        BaseObserver observer = new BaseObserver<>(new RequestCallBack<ResCreateTrainingRecordBean>() {
            @Override
            public void onStart() {
                getMvpView().showDailog();
            }

            @Override
            public void ongetDataSuccess(ResCreateTrainingRecordBean bean) {
                String recordid =  bean.getData().getRecordid();
                getMvpView().loadSucceed(recordid);
            }

            @Override
            public void onFinish() {
                getMvpView().dismissDailog();
            }

        });

        // The eight values go to the API in the order of the method's parameters, with no null
        // checks.
        addSubscription(ApiManger.getInstance().getApi().addTrainingRecord(name,date,size,coursecode,content,exname,longitude,latitude),observer);
    }

    @Override
    public void addTrainingRecordWithAttach(String name, String date, String size, String coursecode, String content, String exname,String longitude,String latitude,String attachids) {
        Map<String,String> params = new HashMap<>();
        params.put("name",name);
        params.put("date",date);
        // The size argument is sent under the key duration; every other key matches its parameter
        // name, and attachids carries the attachment ids as one string.
        params.put("duration",size);
        params.put("coursecode",coursecode);
        params.put("content",content);
        params.put("exname",exname);
        params.put("longitude",longitude);
        params.put("latitude",latitude);
        params.put("attachids",attachids);

        // No onStart is overridden here: the screen shows its loading view before the call, and
        // onFinish hides it again, also after a refusal.
        Subscription(ApiManger.getInstance().getApi().addTrainingRecordWithAttach(params)).subscribe(new BaseObserver(new RequestCallBack<ResCreateTrainingRecordBean>() {
            @Override
            public void ongetDataSuccess(ResCreateTrainingRecordBean bean) {
                String recordid =  bean.getData().getRecordid();
                getMvpView().loadSucceed(recordid);
            }

            @Override
            public void onFinish() {
                getMvpView().hideLoadingView();
                getMvpView().dismissDailog();
            }

        }));
    }


    @Override
    public void detachView() {
        // Delegates to the inherited detachViews.
        super.detachViews();
    }
}
