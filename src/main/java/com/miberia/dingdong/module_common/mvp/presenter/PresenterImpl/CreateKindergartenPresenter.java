/*
 * Forwards kindergarten requests to the inherited model and reports each result to one
 * HaveFinishView through getDataSuccess. Each result is tagged with the method's own name so the
 * view can tell the four replies apart. Every public method follows the same order: store the
 * current view in mView, return quietly if the view or model is absent, then call the model with
 * the context and a RequestCallBack. On success the callback casts the reply to its bean, picks
 * out the part the view needs and passes it on, and onFinish calls finishRequest.
 */
package com.miberia.dingdong.module_common.mvp.presenter.PresenterImpl;

import android.content.Context;

import com.miberia.dingdong.module_common.mvp.base.NewBasePresenter;
import com.miberia.dingdong.module_common.mvp.bean.jsonbean.ResCreateKindergartenBean;
import com.miberia.dingdong.module_common.mvp.bean.jsonbean.ResGetKindergartenCourseListBean;
import com.miberia.dingdong.module_common.mvp.bean.jsonbean.ResGetKindergartenInfoBean;
import com.miberia.dingdong.module_common.mvp.bean.jsonbean.ResGetKindergartenListBean;
import com.miberia.dingdong.module_common.mvp.bean.localbean.KindergartenCourseListItemData;
import com.miberia.dingdong.module_common.mvp.bean.localbean.KindergartenListItemData;
import com.miberia.dingdong.module_common.mvp.view.IView.HaveFinishView;
import com.miberia.dingdong.module_common.network.RequestCallBack;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CreateKindergartenPresenter extends NewBasePresenter<HaveFinishView> {

    /**
     * Shared by all four requests: each one overwrites it from getView(), and the callbacks read
     * the field when they fire, so they reach whichever view the latest request stored.
     */
    private HaveFinishView mView;

    public CreateKindergartenPresenter(Context mContext) {
        super( mContext );
    }

    /**
     * 选择添加幼儿园
     * @param recordid  训练ID
     * @param schoolid  幼儿园ID
     * @param addresscode   详细地址编码
     * @param symbol    幼儿园标志
     * @param kindergardenname  幼儿园名称
     * @param usetime   使用时间
     * @param count 可用次数
     * @param coursecode    课程编码
     * @param decrementreason   可用次数减少原因
     * @param willusecoursecode 可用课程减少原因
     * @param termfee   可用学期费用
     * @param street     街道
     * @param franchisername    加盟人姓名
     * @param franchiserphone    加盟人手机号
     * @param longitude 经度
     * @param latitude 纬度
     */
    public void chooseAddKindergarten(String recordid, String schoolid, String addresscode, String symbol, String kindergardenname,
                                      String usetime, String count, String coursecode, String decrementreason, String willusecoursecode,
                                      String termfee,String street,String franchisername,String franchiserphone, String longitude,String latitude) {
        mView = getView();
        // With no view or no model the method returns before any request is made, so neither
        // getDataSuccess nor finishRequest is called for it.
        if (mView == null || mModel == null) {
            return;
        }

        // A null course code is sent as an empty string; the other fifteen values are put into the
        // map unchanged.
        coursecode = (coursecode == null) ? "" : coursecode;

        // Each value goes in under the request field name of its parameter, so the order of the
        // puts has no effect on the request.
        Map<String, String> params = new HashMap<>();
        params.put("recordid", recordid);
        params.put("schoolid", schoolid);
        params.put("addresscode", addresscode);
        params.put("symbol", symbol);
        params.put("kindergardenname", kindergardenname);
        params.put("usetime", usetime);
        params.put("count", count);
        params.put("coursecode", (coursecode == null) ? "" : coursecode);
        params.put("decrementreason", decrementreason);
        params.put("willusecoursecode", willusecoursecode);
        params.put("termfee", termfee);
        params.put("street",street);
        params.put("longitude",longitude);
        params.put("latitude",latitude);
        params.put("franchisername",franchisername);
        params.put("franchiserphone",franchiserphone);
        mModel.chooseAddKindergarten(params, mContext, new RequestCallBack() {
            @Override
            public void ongetDataSuccess(Object object) {
                ResCreateKindergartenBean resBean = (ResCreateKindergartenBean) object;
                // The view gets only the school id from the reply's data, not the whole bean,
                // under the tag chooseAddKindergarten.
                String id = resBean.getData().getSchoolid();
                mView.getDataSuccess(id, "chooseAddKindergarten");
            }

            @Override
            public void onFinish() {
                mView.finishRequest();
            }
        });
    }

    /**
     * 获取幼儿园课程列表
     * @param schoolid  幼儿园id
     */
    public void getKindergartenCourseList(String schoolid) {
        mView = getView();
        if (mView == null || mModel == null) {
            return;
        }

        mModel.getKindergartenCourseList(schoolid, mContext, new RequestCallBack() {
            @Override
            public void ongetDataSuccess(Object object) {
                ResGetKindergartenCourseListBean resBean = (ResGetKindergartenCourseListBean) object;
                // Only the course list inside the reply's data is passed on, under the tag
                // getKindergartenCourseList.
                List<KindergartenCourseListItemData> list = resBean.getData().getCourselist();
                mView.getDataSuccess(list, "getKindergartenCourseList");
            }

            @Override
            public void onFinish() {
                mView.finishRequest();
            }
        });
    }

    /**
     * 获取幼儿园列表
     */
    public void getKindergartenList(String k) {
        mView = getView();
        if (mView == null || mModel == null) {
            return;
        }

        // The single argument k is handed to the model unchanged, and the view receives the list
        // of kindergarten items from the reply's data.
        mModel.getKindergartenList(k, mContext, new RequestCallBack() {
            @Override
            public void ongetDataSuccess(Object object) {
                ResGetKindergartenListBean resBean = (ResGetKindergartenListBean) object;
                List<KindergartenListItemData> list = resBean.getData().getList();
                mView.getDataSuccess(list, "getKindergartenList");
            }

            @Override
            public void onFinish() {
                mView.finishRequest();
            }
        });
    }

    /**
     * 获取幼儿园信息
     * @param recordid  训练ID
     */
    public void getKindergartenInfo(String recordid) {
        mView = getView();
        if (mView == null || mModel == null) {
            return;
        }

        mModel.getKindergartenInfo(recordid, mContext, new RequestCallBack() {
            @Override
            public void ongetDataSuccess(Object object) {
                ResGetKindergartenInfoBean resBean = (ResGetKindergartenInfoBean) object;
                // Unlike the other three replies, this one passes on the reply's whole data object
                // rather than a single field of it.
                mView.getDataSuccess(resBean.getData(), "getKindergartenInfo");
            }

            @Override
            public void onFinish() {
                mView.finishRequest();
            }
        });
    }
}
