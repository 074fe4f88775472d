package com.miberia.dingdong.module_common.mvp.model;

import android.content.Context;

import com.miberia.dingdong.module_common.mvp.bean.jsonbean.ResBaseBean;
import com.miberia.dingdong.module_common.network.ApiManger;
import com.miberia.dingdong.module_common.network.ApiService;
import com.miberia.dingdong.module_common.network.BaseObserver;
import com.miberia.dingdong.module_common.network.RequestCallBack;
import com.trello.rxlifecycle2.android.ActivityEvent;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * The IRequestModel behind every NewBasePresenter: each method sends one ApiService request and
 * reports through BaseObserver, so the callback gets the parsed reply bean on the main thread.
 * The request is dropped when the context is an activity that is destroyed first.
 *
 * Parameters are mapped by the position the call sites pass them in; where the IRequestModel or
 * presenter parameter names say otherwise, the comment on the method gives what the callers pass.
 * The wire names of map requests are the keys built here. The session (userid, babyid, token,
 * platform, version, udid) is added to every request by the shared OkHttp client, not here.
 */
public class RequestModel implements IRequestModel {

    private ApiService api() {
        return ApiManger.getInstance().getApi();
    }

    private <T extends ResBaseBean> void request(Context context, Observable<T> observable, RequestCallBack callBack) {
        Observable<T> stream = observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
        if (context instanceof RxAppCompatActivity) {
            stream = stream.compose(((RxAppCompatActivity) context).<T>bindUntilEvent(ActivityEvent.DESTROY));
        }
        stream.subscribe(new BaseObserver<T>(callBack));
    }

    /**
     * A request map from name, value pairs. A null value is left out, as Retrofit does for a null
     * single field.
     */
    private static Map<String, String> params(String... namesAndValues) {
        Map<String, String> map = new HashMap<>();
        for (int i = 0; i < namesAndValues.length; i += 2) {
            if (namesAndValues[i + 1] != null) {
                map.put(namesAndValues[i], namesAndValues[i + 1]);
            }
        }
        return map;
    }

    /**
     * type: "0" reset password, "1" SMS login, "2" register, "3" third-party bind.
     */
    @Override
    public void doGetCode(String mobile, String type, Context mContext, RequestCallBack mCallBack) {
        request(mContext, api().getVerifyCode(params("mobile", mobile, "type", type)), mCallBack);
    }

    /**
     * Callers pass (mobile, code, type); the third parameter is the code type, not a token.
     */
    @Override
    public void checkVerifyCode(String mobile, String login_code, String token, Context mContext, RequestCallBack mCallBack) {
        request(mContext, api().checkVerifyCode(params("mobile", mobile, "code", login_code, "type", token)), mCallBack);
    }

    @Override
    public void doAppStartUp(Context mContext, RequestCallBack mCallBack) {
        request(mContext, api().doAppStartUp(), mCallBack);
    }

    /**
     * Callers pass (phone, password, sms code).
     */
    @Override
    public void doUserRegister(String mobile, String token, String truename, Context mContext, RequestCallBack mCallBack) {
        request(mContext, api().doUserRegister(params("mobile", mobile, "password", token, "code", truename)), mCallBack);
    }

    /**
     * Callers pass (uid, nickname, avatar, apptype, unionid), as UserBindOuterAccount names them.
     */
    @Override
    public void doUserOuterSysLogin(String username, String sex, String img, String relativeId, String account_type, Context mContext, RequestCallBack mCallBack) {
        request(mContext, api().doUserOuterSysLogin(params("uid", username, "nickname", sex, "avatar", img,
                "apptype", relativeId, "unionid", account_type)), mCallBack);
    }

    /**
     * Callers pass (mobile, code, uid, nickname, avatar, apptype, unionid).
     */
    @Override
    public void doUserOuterSysBind(String relativeId, String account_type, String mobile, String code, String token, String username, String sex, Context mContext, RequestCallBack mCallBack) {
        request(mContext, api().doUserOuterSysBind(params("mobile", relativeId, "code", account_type, "uid", mobile,
                "nickname", code, "avatar", token, "apptype", username, "unionid", sex)), mCallBack);
    }

    @Override
    public void doLogin(String mobile, String password, Context mContext, RequestCallBack mCallBack) {
        request(mContext, api().doUserLogin(params("mobile", mobile, "password", password)), mCallBack);
    }

    /**
     * Callers pass the phone number (the carrier sign-in's msisdn, or the account to switch to).
     */
    @Override
    public void doMobileLogin(String token, Context mContext, RequestCallBack mCallBack) {
        request(mContext, api().doMobilelogin(params("mobile", token)), mCallBack);
    }

    @Override
    public void doSysSmsCodelogin(String mobile, String loginCode, Context mContext, RequestCallBack mCallBack) {
        request(mContext, api().doSysSmsCodelogin(params("mobile", mobile, "code", loginCode)), mCallBack);
    }

    /**
     * Callers pass the area code chosen in the area picker.
     */
    @Override
    public void getKindergartenList(String keyword, Context mContext, RequestCallBack mCallBack) {
        request(mContext, api().getKindergartenList(params("addresscode", keyword)), mCallBack);
    }

    /**
     * No present caller. token and login_token are the session, which every request carries
     * already, so they are not repeated in the form.
     */
    @Override
    public void doAddKindergarten(String token, String login_token, String signtype, String kid, String kname, String kprovince, String kcity, String kregion, String khead, String kheadphone, Context mContext, RequestCallBack mCallBack) {
        request(mContext, api().doAddKindergarten(params("signtype", signtype, "kid", kid, "kname", kname,
                "kprovince", kprovince, "kcity", kcity, "kregion", kregion, "khead", khead,
                "kheadphone", kheadphone)), mCallBack);
    }

    /**
     * Callers pass (phone, new password, sms code).
     */
    @Override
    public void resetPassword(String mobile, String newPassword, String token, Context mContext, RequestCallBack mCallBack) {
        request(mContext, api().resetPassword(params("mobile", mobile, "password", newPassword, "code", token)), mCallBack);
    }

    @Override
    public void doGetModularList(Context mContext, RequestCallBack mCallBack) {
        request(mContext, api().getModularList(), mCallBack);
    }

    @Override
    public void doGetGardenServicePage(int mPageIndex, Context context, RequestCallBack mCallBack) {
        request(context, api().getGardenServiceData(params("pageindex", String.valueOf(mPageIndex))), mCallBack);
    }

    @Override
    public void doGetGardenServicePage(Context context, RequestCallBack mCallBack) {
        request(context, api().getGardenServicePage(), mCallBack);
    }

    /**
     * Callers pass the kindergarten id.
     */
    @Override
    public void getKindergartenAppraiserList(String modelid, Context mContext, RequestCallBack mCallBack) {
        request(mContext, api().getKindergartenAppraiserList(params("kinderid", modelid)), mCallBack);
    }

    @Override
    public void getCompetitiveCompanyList(Context mContext, RequestCallBack mCallBack) {
        request(mContext, api().getCompetitiveCompanyList(), mCallBack);
    }

    @Override
    public void getCompetitiveProductList(String companyid, Context mContext, RequestCallBack mCallBack) {
        request(mContext, api().getCompetitiveProductList(params("companyid", companyid)), mCallBack);
    }

    @Override
    public void getTopicFavorite(int mPageIndex, Context mContext, RequestCallBack mCallBack) {
        request(mContext, api().getTopicFavorite(params("pageindex", String.valueOf(mPageIndex))), mCallBack);
    }

    /**
     * Callers pass (value, type), e.g. (nickname, "1"), as saveBabyData names them.
     */
    @Override
    public void saveUserData(String token, String login_token, Context mContext, RequestCallBack mCallBack) {
        request(mContext, api().saveUserData(params("value", token, "type", login_token)), mCallBack);
    }

    /**
     * Callers pass the page's category ("firsttraining").
     */
    @Override
    public void doGetOnlineClassMainPage(String token, Context mContext, RequestCallBack mCallBack) {
        request(mContext, api().getOnlineClassMainPage(params("category", token)), mCallBack);
    }

    /**
     * Callers pass (libraryid, category, page).
     */
    @Override
    public void doGetCourseSubList(String courseid, String token, int mPageIndex, Context mContext, RequestCallBack mCallBack) {
        request(mContext, api().getSubCourseList(params("libraryid", courseid, "category", token,
                "pageindex", String.valueOf(mPageIndex))), mCallBack);
    }

    /**
     * Callers pass (age code, type id).
     */
    @Override
    public void doGetDrawBookCatalog(String token, String drawid, Context mContext, RequestCallBack mCallBack) {
        request(mContext, api().getDrawBookCatalog(params("agecode", token, "typeid", drawid)), mCallBack);
    }

    /**
     * Callers pass (modular id, page, filters as a JSON array).
     */
    @Override
    public void doGetTopicList(String token, int pageindex, String classifyid, Context mContext, RequestCallBack mCallBack) {
        request(mContext, api().getTopicList(params("modularid", token, "pageindex", String.valueOf(pageindex),
                "filters", classifyid)), mCallBack);
    }

    /**
     * Callers pass (user name, "", topicid, parentid, replyid, "", content, attachids, city); the
     * two slots that are always empty are not sent.
     */
    @Override
    public void doPublishReply(String kname, String kphone, String citycode, String classify, String kcontent, String openid, String token, String topicid, String pageflag, Context mContext, RequestCallBack mCallBack) {
        request(mContext, api().doPublishReply(params("username", kname, "topicid", citycode, "parentid", classify,
                "replyid", kcontent, "content", token, "attachids", topicid, "city", pageflag)), mCallBack);
    }

    /**
     * Callers pass (modularid, title, content, attachids, tag ids, city).
     */
    @Override
    public void doPublishTopic(String kname, String kphone, String citycode, String post_title, String post_content, String middleclass, Context mContext, RequestCallBack mCallBack) {
        request(mContext, api().doPublishTopic(params("modularid", kname, "title", kphone, "content", citycode,
                "attachids", post_title, "tags", post_content, "city", middleclass)), mCallBack);
    }

    @Override
    public void doGetCoursewareList(int mPageIndex, Context mContext, RequestCallBack mCallBack) {
        request(mContext, api().getCoursewareList(params("pageindex", String.valueOf(mPageIndex))), mCallBack);
    }

    /**
     * Callers pass (category, filters as a JSON object, page); answered by getTeachingVideoList.
     */
    @Override
    public void doGetDateList(String token, String classid, int mPageIndex, Context mContext, RequestCallBack mCallBack) {
        request(mContext, api().getTeachingVideoList(params("category", token, "filters", classid,
                "pageindex", String.valueOf(mPageIndex))), mCallBack);
    }

    /**
     * Callers pass (volume id, category, page).
     */
    @Override
    public void doGetCourseList(String islisten, String token, int mPageIndex, Context mContext, RequestCallBack mCallBack) {
        request(mContext, api().getCourseList(params("volume", islisten, "category", token,
                "pageindex", String.valueOf(mPageIndex))), mCallBack);
    }

    /**
     * Callers pass (recordid, start time, end time, satisfaction id, demonstration class id,
     * communication id).
     */
    @Override
    public void doTrainingFeedback(String token, String onlineid, String trainingid, String evaluate, String archives, String archivesdesc, Context mContext, RequestCallBack mCallBack) {
        request(mContext, api().doTrainingFeedback(params("recordid", token, "starttime", onlineid, "endtime", trainingid,
                "satisfaction", evaluate, "exclass", archives, "communication", archivesdesc)), mCallBack);
    }

    /**
     * Callers pass (role, month as yyyy-MM, page); answered by getTrainingRecordListByMonth.
     */
    @Override
    public void doGetTrainingRecordList(String token, String topicid, int pageindex, Context mContext, RequestCallBack mCallBack) {
        request(mContext, api().getTrainingRecordListByMonth(params("role", token, "month", topicid,
                "pageindex", String.valueOf(pageindex))), mCallBack);
    }

    @Override
    public void delTrainingRecord(String trainingid, Context mContext, RequestCallBack mCallBack) {
        request(mContext, api().delTrainingRecord(params("recordid", trainingid)), mCallBack);
    }

    @Override
    public void correctTrainingRecord(String trainingid, String content, Context mContext, RequestCallBack mCallBack) {
        request(mContext, api().correctTrainingRecord(params("recordid", trainingid, "content", content)), mCallBack);
    }

    /**
     * Callers pass (image id, category).
     */
    @Override
    public void deleteImage(String token, String imageid, Context mContext, RequestCallBack mCallBack) {
        request(mContext, api().deleteImage(params("imageid", token, "category", imageid)), mCallBack);
    }

    @Override
    public void doGetMessageMainpage(Context mContext, RequestCallBack mCallBack) {
        request(mContext, api().getMessageMainpage(), mCallBack);
    }

    @Override
    public void doGetCourseCatalogList(Context mContext, RequestCallBack mCallBack) {
        request(mContext, api().getCourseCategoryList(), mCallBack);
    }

    /**
     * Callers pass (category, page).
     */
    @Override
    public void doGetRadioAlbumList(String modelId, int mPageIndex, Context mContext, RequestCallBack mCallBack) {
        request(mContext, api().getRadioAlbumList(params("category", modelId, "pageindex", String.valueOf(mPageIndex))), mCallBack);
    }

    /**
     * Callers pass (anchorid, albumid).
     */
    @Override
    public void doGetRadioAlbumProgramList(String token, String albumid, Context mContext, RequestCallBack mCallBack) {
        request(mContext, api().getRadioAlbumProgramList(params("anchorid", token, "albumid", albumid)), mCallBack);
    }

    /**
     * Callers pass (category, age filter id, page).
     */
    @Override
    public void doGetCourseDvdResourceList(String courseid, String token, int mPageIndex, Context mContext, RequestCallBack mCallBack) {
        request(mContext, api().getCourseDvdResourceList(params("category", courseid, "ageid", token,
                "pageindex", String.valueOf(mPageIndex))), mCallBack);
    }

    /**
     * Callers pass the month (yyyy-MM).
     */
    @Override
    public void doGetTeacherHomeworkList(String groupid, Context mContext, RequestCallBack mCallBack) {
        request(mContext, api().getTeacherHomeworkList(params("date", groupid)), mCallBack);
    }

    /**
     * Callers pass the kindergarten id.
     */
    @Override
    public void getKindergartenInfo(String modelid, Context mContext, RequestCallBack mCallBack) {
        request(mContext, api().getKindergartenInfo(params("kinderid", modelid)), mCallBack);
    }

    /**
     * Callers pass the school id ("" for the full list), as CreateTrainingRecordPresenter names it.
     */
    @Override
    public void getKindergartenCourseList(String questionid, Context mContext, RequestCallBack mCallBack) {
        request(mContext, api().getKindergartenCourseList(params("schoolid", questionid)), mCallBack);
    }

    /**
     * Callers pass the training record id.
     */
    @Override
    public void getKindergartenCompetitiveProductList(String questionid, Context mContext, RequestCallBack mCallBack) {
        request(mContext, api().getKindergartenCompetitiveProductList(params("recordid", questionid)), mCallBack);
    }

    /**
     * Callers pass (recordid, schoolid, productid, service times).
     */
    @Override
    public void manageKindergartenCompetitiveProduct(String token, String login_token, String questionid, String option_name, Context mContext, RequestCallBack mCallBack) {
        request(mContext, api().manageKindergartenCompetitiveProduct(params("recordid", token, "schoolid", login_token,
                "productid", questionid, "servicetimes", option_name)), mCallBack);
    }

    /**
     * Callers pass (recordid, schoolid, productid, service times).
     */
    @Override
    public void deleteKindergartenCompetitiveProduct(String token, String login_token, String optionid, String content, Context mContext, RequestCallBack mCallBack) {
        request(mContext, api().deleteKindergartenCompetitiveProduct(params("recordid", token, "schoolid", login_token,
                "productid", optionid, "servicetimes", content)), mCallBack);
    }

    @Override
    public void doGetPersonalCenter(Context mContext, RequestCallBack mCallBack) {
        request(mContext, api().getPersonalCenter(), mCallBack);
    }

    @Override
    public void getParentMainPage(Context mContext, RequestCallBack mCallBack) {
        request(mContext, api().getParentMainPage(), mCallBack);
    }

    @Override
    public void getBabyCourseList(Context mContext, RequestCallBack mCallBack) {
        request(mContext, api().getBabyCourseList(), mCallBack);
    }

    /**
     * Callers pass the month (yyyy-MM).
     */
    @Override
    public void doGetBabyHomeworkList(String type, Context mContext, RequestCallBack mCallBack) {
        request(mContext, api().getBabyHomeworkList(params("date", type)), mCallBack);
    }

    /**
     * Callers pass (volume id, page).
     */
    @Override
    public void getParentHomeworkListSon(String tablename, int pageindex, Context mContext, RequestCallBack mCallBack) {
        request(mContext, api().getParentHomeworkListSon(params("volume", tablename, "pageindex", String.valueOf(pageindex))), mCallBack);
    }

    /**
     * Callers pass (volume id, page).
     */
    @Override
    public void getTeacherHomeworkListSon(String tablename, int pageindex, Context mContext, RequestCallBack mCallBack) {
        request(mContext, api().getTeacherHomeworkListSon(params("volume", tablename, "pageindex", String.valueOf(pageindex))), mCallBack);
    }

    /**
     * The scanned text goes out form-encoded here, because ApiService sends this field as it is.
     */
    @Override
    public void getQRCodeInfo(String URL, Context mContext, RequestCallBack mCallBack) {
        String encoded;
        try {
            encoded = URLEncoder.encode(URL, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
        request(mContext, api().getQRCodeInfo(encoded), mCallBack);
    }

    @Override
    public void getAuthKindergartenInfo(Context mContext, RequestCallBack mCallBack) {
        request(mContext, api().getAuthKindergartenInfo(params()), mCallBack);
    }

    /**
     * Callers pass (company id, "" for a new company; company name).
     */
    @Override
    public void manageCompetitiveCompany(String parameter, String status, Context mContext, RequestCallBack mCallBack) {
        request(mContext, api().manageCompetitiveCompany(params("companyid", parameter, "name", status)), mCallBack);
    }

    /**
     * Callers pass (company id, product id, "" for a new product; product name, price).
     */
    @Override
    public void manageCompetitiveProduct(String token, String login_token, String Product, String companyid, Context mContext, RequestCallBack mCallBack) {
        request(mContext, api().manageCompetitiveProduct(params("companyid", token, "productid", login_token,
                "name", Product, "price", companyid)), mCallBack);
    }

    /**
     * No present caller; named as NewVipVerifyGardenPresenterImpl passes them: (kindergartenid,
     * kindergartenname, userrealname, identitycardnumber, posture, occupation, courseid,
     * checktype, checkphone, verifycode).
     */
    @Override
    public void KindergardenAuthenticationForMaster(String token, String kid, String mastername, String master_sex, String masterage, String masterphone, String master_jobnum, String schools, String education, String have_certificate, Context mContext, RequestCallBack mCallBack) {
        request(mContext, api().KindergardenAuthenticationForMaster(params("kindergartenid", token,
                "kindergartenname", kid, "userrealname", mastername, "identitycardnumber", master_sex,
                "posture", masterage, "occupation", masterphone, "courseid", master_jobnum,
                "checktype", schools, "checkphone", education, "verifycode", have_certificate)), mCallBack);
    }

    /**
     * Callers pass (category, name, phone, kindergarten name, address, address code, use time,
     * pupil count, course codes, longitude, latitude), the fields of KindergardenAuthentication
     * plus the category.
     */
    @Override
    public void KindergardenAuthApply(String token, String camid, String auth_way, String auth_result, String bdname, String bdjob, String bdphone, String dreportname, String dreportphone, String dreportjob, String remark, Context mContext, RequestCallBack mCallBack) {
        request(mContext, api().KindergardenAuthApply(params("category", token, "name", camid, "phone", auth_way,
                "kindergardenname", auth_result, "address", bdname, "addresscode", bdjob, "usetime", bdphone,
                "count", dreportname, "coursecode", dreportphone, "longitude", dreportjob, "latitude", remark)), mCallBack);
    }

    @Override
    public void getPersonalWorkspace(Context mContext, RequestCallBack mCallBack) {
        request(mContext, api().getPersonalWorkspace(), mCallBack);
    }

    /**
     * Callers pass (the posts' owner's user id, page). Sent as ownerid, as getPersonalZone does,
     * because userid on the wire is the session's user.
     */
    @Override
    public void doGetMyMainPage(String myclass, int mPageIndex, Context mContext, RequestCallBack mCallBack) {
        request(mContext, api().getMyCommunityMainPage(params("ownerid", myclass, "pageindex", String.valueOf(mPageIndex))), mCallBack);
    }

    /**
     * Callers pass (recordid, appraiser name, appraiser phone).
     */
    @Override
    public void assignToAppraiser(String myclass, String examid, String userid, Context mContext, RequestCallBack mCallBack) {
        request(mContext, api().assignToAppraiser(params("recordid", myclass, "name", examid, "phone", userid)), mCallBack);
    }

    /**
     * Callers pass (page, picked date); answered by getKMBAVideoList, the list that takes a date
     * (the presenter tags the result "getKMBAVideoList").
     */
    @Override
    public void getLiveProgramList(int mPageIndex, String kid, Context mContext, RequestCallBack mCallBack) {
        request(mContext, api().getKMBAVideoList(params("pageindex", String.valueOf(mPageIndex), "date", kid)), mCallBack);
    }

    /**
     * Callers pass (teacher ids joined with ",", vid).
     */
    @Override
    public void getReleaseAnswerPage(String freeid, String kid, Context mContext, RequestCallBack mCallBack) {
        request(mContext, api().getReleaseAnswerPage(params("teacherids", freeid, "vid", kid)), mCallBack);
    }

    @Override
    public void getThemegameAPKInfo(Context mContext, RequestCallBack mCallBack) {
        request(mContext, api().getThemegameAPKInfo(), mCallBack);
    }

    @Override
    public void chooseAddKindergarten(Map<String, String> map, Context mContext, RequestCallBack mCallBack) {
        request(mContext, api().chooseAddKindergarten(map), mCallBack);
    }

    /**
     * Callers pass (entityid, entitytype).
     */
    @Override
    public void doGetOnlineClassVideo(String courseid, String trainingid, Context context, RequestCallBack requestCallBack) {
        request(context, api().getOnlineClassVideo(params("entityid", courseid, "entitytype", trainingid)), requestCallBack);
    }

    /**
     * Answered by getMasterAuthRecord.
     */
    @Override
    public void doGetVipAuthRecord(int mPageIndex, Context mContext, RequestCallBack mCallBack) {
        request(mContext, api().getMasterAuthRecord(params("pageindex", String.valueOf(mPageIndex))), mCallBack);
    }

    /**
     * Callers pass (vid, page).
     */
    @Override
    public void getReleaseAnswerFen(String freeid, int mPageIndex, Context mContext, RequestCallBack mCallBack) {
        request(mContext, api().getReleaseAnswerFen(params("vid", freeid, "pageindex", String.valueOf(mPageIndex))), mCallBack);
    }

    /**
     * Callers pass the vid.
     */
    @Override
    public void getSubjectAnswerPage(String freeid, Context mContext, RequestCallBack mCallBack) {
        request(mContext, api().getSubjectAnswerPage(params("vid", freeid)), mCallBack);
    }

    /**
     * Callers pass the vid.
     */
    @Override
    public void getReleaseTeacherPage(String freeid, Context mContext, RequestCallBack mCallBack) {
        request(mContext, api().getReleaseTeacherPage(params("vid", freeid)), mCallBack);
    }

    /**
     * Callers pass (recordid, role); answered by getTrainingTotalInfoByRole.
     */
    @Override
    public void getTrainingTotalInfo(String kid, String trainingid, Context mContext, RequestCallBack mCallBack) {
        request(mContext, api().getTrainingTotalInfo(params("recordid", kid, "role", trainingid)), mCallBack);
    }

    /**
     * Callers pass (page, tenid, typeid), the two filter values ("0" for all).
     */
    @Override
    public void getZeroPlanVideoList(int mPageIndex, String classify, String kid, Context mContext, RequestCallBack mCallBack) {
        request(mContext, api().getZeroPlanVideoList(params("pageindex", String.valueOf(mPageIndex),
                "tenid", classify, "typeid", kid)), mCallBack);
    }

    /**
     * Callers pass (page, plan id).
     */
    @Override
    public void getAnswerZeroPlanVideoList(int mPageIndex, String kid, Context mContext, RequestCallBack mCallBack) {
        request(mContext, api().getAnswerZeroPlanVideoList(params("pageindex", String.valueOf(mPageIndex), "planid", kid)), mCallBack);
    }
}
