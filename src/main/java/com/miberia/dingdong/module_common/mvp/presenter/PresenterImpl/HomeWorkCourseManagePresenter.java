/*
 * Fetches and changes the current user's own course list, picking between two sets of endpoints by
 * role. doGetOwnCourse and doManageOwnCourse each wrap a RequestCallBack in a BaseObserver, choose
 * a parent-side or default API call from role, and register it with addSubscription. Fetching
 * drives the full-page load and error views. Managing shows a dialog keyed to the operation type
 * and ends in loadSuccess with the returned course data or in loadFail.
 */
package com.miberia.dingdong.module_common.mvp.presenter.PresenterImpl;

import android.content.Context;
import android.text.TextUtils;

import com.miberia.dingdong.module_common.mvp.base.BasePresenter;
import com.miberia.dingdong.module_common.mvp.bean.jsonbean.ResHomework_GetOwnCourseBean;
import com.miberia.dingdong.module_common.mvp.bean.localbean.Homework_GetOwnCourseBean;
import com.miberia.dingdong.module_common.mvp.model.IModel.HomeWorkCourseManageInterface;
import com.miberia.dingdong.module_common.mvp.view.HomeWorkCourseManageView;
import com.miberia.dingdong.module_common.network.ApiManger;
import com.miberia.dingdong.module_common.network.BaseObserver;
import com.miberia.dingdong.module_common.network.RequestCallBack;

public class HomeWorkCourseManagePresenter extends BasePresenter<HomeWorkCourseManageView> implements HomeWorkCourseManageInterface {
    private final Context mContext;

    public HomeWorkCourseManagePresenter(Context mContext, HomeWorkCourseManageView mView) {
        super(mContext, mView);
        this.mContext = mContext;
    }

    @Override
    public void doGetOwnCourse(String role, boolean limit) {
        BaseObserver<ResHomework_GetOwnCourseBean> observer = new BaseObserver<>(
                new RequestCallBack<ResHomework_GetOwnCourseBean>() {

                    @Override
                    public void onStart() {
                        // The view is checked before use here, so starting a fetch with no
                        // attached view makes no UI calls in this hook.
                        if (getMvpView() != null) {
                            getMvpView().hideErrorView();
                            getMvpView().showLoadView();
                        }
                    }

                    @Override
                    public void ongetDataSuccess(ResHomework_GetOwnCourseBean resHomework_getOwnCourseBean) {
                        getMvpView().loadData(resHomework_getOwnCourseBean.getData());
                    }

                    @Override
                    public void onFinish() {
                        getMvpView().hideLoadView();
                    }

                    @Override
                    public void onError() {
                        getMvpView().showErrorView();
                    }
                });
        // Role decides the endpoint: "baby" calls getParentOwnCourse, while null, "" or any other
        // value such as "teacher" falls to getOwnCourse. The isEmpty test runs first, so
        // role.equals is never reached with a null role.
        addSubscription(!TextUtils.isEmpty(role) && role.equals("baby")
                ? ApiManger.getInstance().getApi().getParentOwnCourse()
                : ApiManger.getInstance().getApi().getOwnCourse(), observer);
    }

    @Override
    public void doManageOwnCourse(String role, String mCourseid, final int mOperationtype) {
        // mOperationtype is final because the anonymous callback reads it in onStart; the same
        // value goes to the API and to showLoadDialog, so the dialog matches the operation being
        // sent.
        BaseObserver<ResHomework_GetOwnCourseBean> observer = new BaseObserver<>(
                new RequestCallBack<ResHomework_GetOwnCourseBean>() {

                    @Override
                    public void onStart() {
                        getMvpView().showLoadDialog(mOperationtype);
                    }

                    @Override
                    public void ongetDataSuccess(ResHomework_GetOwnCourseBean resHomework_getOwnCourseBean) {
                        // On success the response's course data goes to loadSuccess, not loadData,
                        // so the view receives management results and plain fetches through
                        // separate calls.
                        Homework_GetOwnCourseBean data = resHomework_getOwnCourseBean.getData();
                        getMvpView().loadSuccess(data);
                    }

                    @Override
                    public void onFinish() {
                        getMvpView().hideLoadDialog();
                    }

                    @Override
                    public void onError() {
                        getMvpView().loadFail();
                    }
                });
        // Same role rule as the fetch: "baby" sends the course id and operation type to
        // manageParentOwnCourse, and any other role sends them to manageOwnCourse.
        addSubscription(!TextUtils.isEmpty(role) && role.equals("baby")
                ? ApiManger.getInstance().getApi().manageParentOwnCourse(mCourseid, mOperationtype)
                : ApiManger.getInstance().getApi().manageOwnCourse(mCourseid, mOperationtype), observer);
    }

    @Override
    public void detachView() {
        detachViews();
    }
}
