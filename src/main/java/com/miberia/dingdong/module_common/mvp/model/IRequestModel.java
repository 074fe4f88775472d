/*
 * Declares the contract a request model implements: one method per server operation, each taking
 * that operation's inputs as plain values followed by an Android Context and a RequestCallBack.
 * Every method returns void, so callers get outcomes only through the callback they pass in, and
 * that callback must be ready before the call. The interface holds no shared state, so tokens and
 * page positions must be supplied on every call. Adding a method here forces every implementing
 * class to provide it.
 */
package com.miberia.dingdong.module_common.mvp.model;

import android.content.Context;

import com.miberia.dingdong.module_common.network.RequestCallBack;

import java.util.Map;

public interface IRequestModel {

    /**
     * Parameters are positional Strings with no wrapper type. The compiler cannot catch two
     * strings passed in swapped order, so callers must follow the declared order exactly.
     */
    void doGetCode(String mobile, String type, Context mContext, RequestCallBack mCallBack);
    void checkVerifyCode(String mobile, String login_code, String token, Context mContext, RequestCallBack mCallBack);
    void doAppStartUp(Context mContext, RequestCallBack mCallBack);
    void doUserRegister(String mobile, String token, String truename, Context mContext, RequestCallBack mCallBack);
    /**
     * doUserOuterSysLogin takes relativeId and account_type as its fourth and fifth arguments,
     * while doUserOuterSysBind below takes them first and second. Copying a call from one method
     * to the other needs reordering.
     */
    void doUserOuterSysLogin(String username,String sex,String img,String relativeId, String account_type,Context mContext, RequestCallBack mCallBack);
    void doUserOuterSysBind(String relativeId,String account_type,String mobile,String code,String token,String username,String sex,Context mContext, RequestCallBack mCallBack);


    /**
     * These three login methods differ only in their inputs: mobile plus password, a token alone,
     * or mobile plus loginCode.
     */
    void doLogin(String mobile, String password, Context mContext, RequestCallBack mCallBack);
    void doMobileLogin(String token, Context mContext, RequestCallBack mCallBack);
    void doSysSmsCodelogin(String mobile, String loginCode, Context mContext, RequestCallBack mCallBack);




    void getKindergartenList(String keyword, Context mContext, RequestCallBack mCallBack);
    /**
     * Takes ten Strings before the Context, with token and login_token as separate values, so
     * argument order here is easy to get wrong.
     */
    void doAddKindergarten(String token, String login_token,String signtype, String kid, String kname,String kprovince, String kcity, String kregion, String khead, String kheadphone, Context mContext, RequestCallBack mCallBack);
    void resetPassword(String mobile, String newPassword, String token, Context mContext, RequestCallBack mCallBack);

    void doGetModularList(Context mContext,RequestCallBack mCallBack);


    /**
     * The two doGetGardenServicePage overloads are told apart only by the leading int. The form
     * without a page index leaves the page choice to the implementation.
     */
    void doGetGardenServicePage(int mPageIndex,Context context, RequestCallBack mCallBack);
    void doGetGardenServicePage(Context context, RequestCallBack mCallBack);

    void getKindergartenAppraiserList(String modelid,Context mContext, RequestCallBack mCallBack);
    void getCompetitiveCompanyList(Context mContext, RequestCallBack mCallBack);
    void getCompetitiveProductList(String companyid,Context mContext, RequestCallBack mCallBack);
    /**
     * Page indexes are plain ints. The interface sets no base or range, so which value means the
     * first page is decided by the implementation and the server.
     */
    void getTopicFavorite(int mPageIndex,Context mContext, RequestCallBack mCallBack);


    void saveUserData(String token, String login_token, Context mContext, RequestCallBack mCallBack);
    void doGetOnlineClassMainPage(String token,  Context mContext, RequestCallBack mCallBack);
    /**
     * courseid, token and mPageIndex come in that order. The paged methods do not share a single
     * position for the page index.
     */
    void doGetCourseSubList(String courseid, String token,int mPageIndex, Context mContext, RequestCallBack mCallBack);




    void doGetDrawBookCatalog(String token, String drawid, Context mContext, RequestCallBack mCallBack);
    /**
     * doGetTopicList puts pageindex second, between token and classifyid, unlike methods that put
     * the page index first.
     */
    void doGetTopicList(String token, int pageindex, String classifyid, Context mContext, RequestCallBack mCallBack);
    /**
     * doPublishReply takes eleven Strings in a row, so argument order must match this declaration.
     */
    void doPublishReply(String kname, String kphone, String citycode, String classify, String kcontent, String openid, String token, String topicid, String pageflag, Context mContext, RequestCallBack mCallBack);
    void doPublishTopic(String kname, String kphone, String citycode, String post_title, String post_content, String middleclass,Context mContext, RequestCallBack mCallBack);
    void doGetCoursewareList(int mPageIndex, Context mContext, RequestCallBack mCallBack);


    /**
     * The page index comes third here, after token and classid.
     */
    void doGetDateList(String token, String classid, int mPageIndex, Context mContext, RequestCallBack mCallBack);
    void doGetCourseList(String islisten,String token,int mPageIndex, Context mContext, RequestCallBack mCallBack);
    void doTrainingFeedback(String token, String onlineid, String trainingid, String evaluate, String archives, String archivesdesc, Context mContext, RequestCallBack mCallBack);
    void doGetTrainingRecordList(String token, String topicid, int pageindex, Context mContext, RequestCallBack mCallBack);



    void delTrainingRecord(String trainingid, Context mContext, RequestCallBack mCallBack);
    void correctTrainingRecord(String trainingid, String content, Context mContext, RequestCallBack mCallBack);
    void deleteImage(String token, String imageid, Context mContext, RequestCallBack mCallBack);


    void doGetMessageMainpage(Context mContext, RequestCallBack mCallBack);


    void doGetCourseCatalogList(Context mContext, RequestCallBack mCallBack);
    /**
     * modelId comes before the page index here, while doGetCourseDvdResourceList below puts it
     * after courseid and token.
     */
    void doGetRadioAlbumList(String modelId, int mPageIndex, Context mContext, RequestCallBack mCallBack);
    void doGetRadioAlbumProgramList(String token, String albumid, Context mContext, RequestCallBack mCallBack);



    void doGetCourseDvdResourceList(String courseid, String token, int mPageIndex, Context mContext, RequestCallBack mCallBack);



    void doGetTeacherHomeworkList( String groupid,Context mContext, RequestCallBack mCallBack);
    void getKindergartenInfo(String modelid,Context mContext, RequestCallBack mCallBack);
    void getKindergartenCourseList(String questionid,Context mContext, RequestCallBack mCallBack);

    void getKindergartenCompetitiveProductList(String questionid,Context mContext, RequestCallBack mCallBack);
    /**
     * The manage and delete competitive-product methods both take token and login_token first,
     * then an id and a text value.
     */
    void manageKindergartenCompetitiveProduct(String token, String login_token, String questionid, String option_name,Context mContext, RequestCallBack mCallBack);
    void deleteKindergartenCompetitiveProduct(String token, String login_token, String optionid, String content,Context mContext, RequestCallBack mCallBack);


    void doGetPersonalCenter(Context mContext, RequestCallBack mCallBack);


    void getParentMainPage(Context mContext, RequestCallBack mCallBack);

    void getBabyCourseList(Context mContext, RequestCallBack mCallBack);



    void doGetBabyHomeworkList(String type,Context mContext, RequestCallBack mCallBack);

    /**
     * The parent and teacher list variants share the same shape: a tablename followed by an int
     * pageindex.
     */
    void getParentHomeworkListSon(String tablename, int pageindex,Context mContext, RequestCallBack mCallBack);
    void getTeacherHomeworkListSon(String tablename,int pageindex,Context mContext, RequestCallBack mCallBack);
    /**
     * Receives a complete URL string instead of separate fields, so the caller builds the value it
     * passes.
     */
    void getQRCodeInfo(String URL, Context mContext, RequestCallBack mCallBack);
    void getAuthKindergartenInfo(Context mContext, RequestCallBack mCallBack);
    void manageCompetitiveCompany(String parameter, String status, Context mContext, RequestCallBack mCallBack);
    void manageCompetitiveProduct(String token, String login_token, String Product, String companyid,Context mContext, RequestCallBack mCallBack);

    /**
     * The authentication methods take ten or more Strings each before the Context, so argument
     * order must match exactly.
     */
    void KindergardenAuthenticationForMaster(String token, String kid, String mastername, String master_sex, String masterage, String masterphone, String master_jobnum, String schools, String education, String have_certificate,  Context mContext, RequestCallBack mCallBack);
    void KindergardenAuthApply(String token, String camid, String auth_way, String auth_result, String bdname, String bdjob, String bdphone, String dreportname, String dreportphone, String dreportjob, String remark,  Context mContext, RequestCallBack mCallBack);

    void getPersonalWorkspace(Context mContext, RequestCallBack mCallBack);


    void doGetMyMainPage(String myclass, int mPageIndex, Context mContext, RequestCallBack mCallBack);
    void assignToAppraiser(String myclass, String examid, String userid, Context mContext, RequestCallBack mCallBack);
    void getLiveProgramList(int mPageIndex, String kid, Context mContext, RequestCallBack mCallBack);
    void getReleaseAnswerPage(String freeid, String kid, Context mContext, RequestCallBack mCallBack);
    void getThemegameAPKInfo(Context mContext, RequestCallBack mCallBack);
    /**
     * Accepts a Map of String to String instead of named parameters. The keys it needs are set by
     * the implementation and are not checked at compile time.
     */
    void chooseAddKindergarten(Map<String, String> map, Context mContext, RequestCallBack mCallBack);
    /**
     * The trailing parameters are named context and requestCallBack, but they keep the same
     * Context-then-callback order as every other method.
     */
    void doGetOnlineClassVideo(String courseid,String trainingid, Context context, RequestCallBack requestCallBack);

    void doGetVipAuthRecord(int mPageIndex, Context mContext, RequestCallBack mCallBack);
    void getReleaseAnswerFen(String freeid, int mPageIndex, Context mContext, RequestCallBack mCallBack);
    void getSubjectAnswerPage(String freeid, Context mContext, RequestCallBack mCallBack);
    void getReleaseTeacherPage(String freeid, Context mContext, RequestCallBack mCallBack);
    void getTrainingTotalInfo(String kid, String trainingid, Context mContext, RequestCallBack mCallBack);
    /**
     * getZeroPlanVideoList takes mPageIndex, classify and kid. The answer variant below drops
     * classify and keeps the other two in the same order.
     */
    void getZeroPlanVideoList(int mPageIndex, String classify, String kid, Context mContext, RequestCallBack mCallBack);
    void getAnswerZeroPlanVideoList(int mPageIndex, String kid, Context mContext, RequestCallBack mCallBack);
}
