/*
 * Sends the kindergarten verification requests through the shared model and passes each reply to
 * the bound view. Each public method first reads the view through getView() into mView. The
 * request is only made when both that view and mModel are present; otherwise the call does
 * nothing. Each reply is passed unchanged to getDataSuccess with a tag that names the request, so
 * one view can tell the four replies apart. Only the kindergarten info request reports failure
 * through onShowError, and all four end with finishRequest.
 */
package com.miberia.dingdong.module_common.mvp.presenter;

import android.content.Context;

import com.miberia.dingdong.module_common.mvp.base.NewBasePresenter;
import com.miberia.dingdong.module_common.mvp.view.IView.HaveErrorAndFinishView;
import com.miberia.dingdong.module_common.network.RequestCallBack;

public class NewVipVerifyGardenPresenterImpl extends NewBasePresenter<HaveErrorAndFinishView> {

    /**
     * Set again at the start of every request. The anonymous callbacks read this field, not a
     * local copy, when their reply arrives.
     */
    private HaveErrorAndFinishView mView;

    public NewVipVerifyGardenPresenterImpl(Context context) {
        super(context);
    }


    //幼儿园信息获取
    public void getAuthKindergartenInfo(){
        // Takes no arguments, so the model is given only the context.
        mView = getView();
        if (mView != null && mModel != null) {
            mModel.getAuthKindergartenInfo(mContext, new RequestCallBack() {
                @Override
                public void ongetDataSuccess(Object data) {
                    // The tag "getAuthKindergartenInfo" is what lets the view tell this reply
                    // apart from the other three this presenter produces.
                    mView.getDataSuccess(data, "getAuthKindergartenInfo");
                }

                @Override
                public void onError() {
                    // This is the only one of the four requests here that switches the view to its
                    // error state on failure.
                    mView.onShowError();
                }

                @Override
                public void onFinish() {
                    mView.finishRequest();
                }
            });
        }
    }

    //幼儿园课程信息获取
    public void getKindergartenCourseList(String kindergarteId){

        mView = getView();
        if (mView!=null&&mModel!=null) {

            // kindergarteId is passed on exactly as given, with no check for null or empty.
            mModel.getKindergartenCourseList(kindergarteId, mContext, new RequestCallBack() {
                @Override
                public void ongetDataSuccess(Object data) {
                    mView.getDataSuccess(data,"getKindergartenCourseList");
                }

                @Override
                public void onFinish() {
                    mView.finishRequest();
                }
            });
        }

    }

    //园长认证
    public void KindergardenAuthenticationForMaster(String kindergartenid,String kindergartenname,String userrealname,
                                                    String identitycardnumber,String posture,String occupation,
                                                    String courseid,String checktype,String checkphone,
                                                    String verifycode){
        mView = getView();
        if (mView!=null&&mModel!=null) {

            // The ten form fields go to the model in the same order as the parameters, followed by
            // the context. All of them are Strings, so swapping two would still compile but would
            // send wrong values.
            mModel.KindergardenAuthenticationForMaster(kindergartenid, kindergartenname, userrealname,
                    identitycardnumber, posture, occupation, courseid, checktype, checkphone, verifycode, mContext, new RequestCallBack() {
                        @Override
                        public void ongetDataSuccess(Object data) {
                            mView.getDataSuccess(data,"KindergardenAuthenticationForMaster");
                        }

                        @Override
                        public void onFinish() {
                            mView.finishRequest();
                        }
                    });
        }
    }

    //老师认证
    public void KindergardenAuthApply(String userrealname,String usermobile,String kindergartenid,
                                      String kindergartenname,String usergrade,String courseid,
                                      String coursename,String  posture,String className,
                                      String checktype,String verifycode){
        mView = getView();
        if (mView!=null&&mModel!=null){

            // The eleven fields are passed in parameter order and then the context. As above,
            // every argument is a String, so the order is the only thing keeping the fields
            // matched.
            mModel.KindergardenAuthApply(userrealname, usermobile, kindergartenid, kindergartenname, usergrade, courseid,
                    coursename, posture, className, checktype, verifycode, mContext, new RequestCallBack() {
                        @Override
                        public void ongetDataSuccess(Object data) {
                            mView.getDataSuccess(data,"KindergardenAuthApply");
                        }

                        @Override
                        public void onFinish() {
                            mView.finishRequest();
                        }
                    });
        }
    }

}
