/*
 * Declares the app's server calls as a Retrofit interface. Each method names a path relative to
 * the base URL of the Retrofit instance that creates it, and Retrofit builds the request from the
 * annotations. GET methods put their arguments in the query string, and the form-encoded POST
 * methods send theirs as an application/x-www-form-urlencoded body. Every method returns an RxJava
 * 2 Observable of a response bean, so the Retrofit builder needs an RxJava 2 call adapter and a
 * converter that can fill those beans. Nothing here keeps state: each subscription sends its own
 * request, and callers choose threads and ordering with Rx operators.
 */
package com.miberia.dingdong.module_common.network;

import com.miberia.dingdong.module_common.mvp.bean.jsonbean.AddCompetingData;
import com.miberia.dingdong.module_common.mvp.bean.jsonbean.AddProjectData;
import com.miberia.dingdong.module_common.mvp.bean.jsonbean.AnswerListBean;
import com.miberia.dingdong.module_common.mvp.bean.jsonbean.AnswerScoreData;
import com.miberia.dingdong.module_common.mvp.bean.jsonbean.CheckTextPaperBean;
import com.miberia.dingdong.module_common.mvp.bean.jsonbean.CompanyListData;
import com.miberia.dingdong.module_common.mvp.bean.jsonbean.CultivateCourceBean;
import com.miberia.dingdong.module_common.mvp.bean.jsonbean.HomeWorkSecondBean;
import com.miberia.dingdong.module_common.mvp.bean.jsonbean.ResAddBabyBean;
import com.miberia.dingdong.module_common.mvp.bean.jsonbean.ResAddBabyCheckBean;
import com.miberia.dingdong.module_common.mvp.bean.jsonbean.ResAppStartUpBean;
import com.miberia.dingdong.module_common.mvp.bean.jsonbean.ResBaseBean;
import com.miberia.dingdong.module_common.mvp.bean.jsonbean.ResCheckKindergardenAuthPowerBean;
import com.miberia.dingdong.module_common.mvp.bean.jsonbean.ResCreateKindergartenBean;
import com.miberia.dingdong.module_common.mvp.bean.jsonbean.ResCreateTrainingRecordBean;
import com.miberia.dingdong.module_common.mvp.bean.jsonbean.ResDownLoadGames;
import com.miberia.dingdong.module_common.mvp.bean.jsonbean.ResGameCompareVersion;
import com.miberia.dingdong.module_common.mvp.bean.jsonbean.ResGetAge;
import com.miberia.dingdong.module_common.mvp.bean.jsonbean.ResGetArticleBasicDataBean;
import com.miberia.dingdong.module_common.mvp.bean.jsonbean.ResGetArticleFavoriteBean;
import com.miberia.dingdong.module_common.mvp.bean.jsonbean.ResGetArticleListBean;
import com.miberia.dingdong.module_common.mvp.bean.jsonbean.ResGetArticleSearchListBean;
import com.miberia.dingdong.module_common.mvp.bean.jsonbean.ResGetBabyCourseListBean;
import com.miberia.dingdong.module_common.mvp.bean.jsonbean.ResGetBabyHomeworkListBean;
import com.miberia.dingdong.module_common.mvp.bean.jsonbean.ResGetCourseCategoryListBean;
import com.miberia.dingdong.module_common.mvp.bean.jsonbean.ResGetCourseDvdResourceListBean;
import com.miberia.dingdong.module_common.mvp.bean.jsonbean.ResGetCourseListBean;
import com.miberia.dingdong.module_common.mvp.bean.jsonbean.ResGetCoursewareListBean;
import com.miberia.dingdong.module_common.mvp.bean.jsonbean.ResGetDrawBookCatalogBean;
import com.miberia.dingdong.module_common.mvp.bean.jsonbean.ResGetDrawBookDetailBean;
import com.miberia.dingdong.module_common.mvp.bean.jsonbean.ResGetDrawBookMoreListBean;
import com.miberia.dingdong.module_common.mvp.bean.jsonbean.ResGetFeedbackTempletListBean;
import com.miberia.dingdong.module_common.mvp.bean.jsonbean.ResGetGardenServicePageBean;
import com.miberia.dingdong.module_common.mvp.bean.jsonbean.ResGetHomeWorkFansFollowListBean;
import com.miberia.dingdong.module_common.mvp.bean.jsonbean.ResGetHomeWorkListBean;
import com.miberia.dingdong.module_common.mvp.bean.jsonbean.ResGetHomeWorkReceiverListBean;
import com.miberia.dingdong.module_common.mvp.bean.jsonbean.ResGetHomeWorkTaskDetailBean;
import com.miberia.dingdong.module_common.mvp.bean.jsonbean.ResGetHomeworkInvitationBean;
import com.miberia.dingdong.module_common.mvp.bean.jsonbean.ResGetKindergartenAppraiserListBean;
import com.miberia.dingdong.module_common.mvp.bean.jsonbean.ResGetKindergartenCourseListBean;
import com.miberia.dingdong.module_common.mvp.bean.jsonbean.ResGetKindergartenDIYWorkInfoBean;
import com.miberia.dingdong.module_common.mvp.bean.jsonbean.ResGetKindergartenInfoBean;
import com.miberia.dingdong.module_common.mvp.bean.jsonbean.ResGetKindergartenListBean;
import com.miberia.dingdong.module_common.mvp.bean.jsonbean.ResGetLiveProgramListBean;
import com.miberia.dingdong.module_common.mvp.bean.jsonbean.ResGetLiveProgramPageBean;
import com.miberia.dingdong.module_common.mvp.bean.jsonbean.ResGetMainPageBean;
import com.miberia.dingdong.module_common.mvp.bean.jsonbean.ResGetMathGameAbilityReportBean;
import com.miberia.dingdong.module_common.mvp.bean.jsonbean.ResGetMessageListBean;
import com.miberia.dingdong.module_common.mvp.bean.jsonbean.ResGetMessageMainpageBean;
import com.miberia.dingdong.module_common.mvp.bean.jsonbean.ResGetModularList;
import com.miberia.dingdong.module_common.mvp.bean.jsonbean.ResGetMyAuthRecordBean;
import com.miberia.dingdong.module_common.mvp.bean.jsonbean.ResGetMyHomeworkListBean;
import com.miberia.dingdong.module_common.mvp.bean.jsonbean.ResGetMyMainPageBean;
import com.miberia.dingdong.module_common.mvp.bean.jsonbean.ResGetMyScorePageBean;
import com.miberia.dingdong.module_common.mvp.bean.jsonbean.ResGetMyScoreRecordBean;
import com.miberia.dingdong.module_common.mvp.bean.jsonbean.ResGetOnlineClassMainPageBean;
import com.miberia.dingdong.module_common.mvp.bean.jsonbean.ResGetOnlineClassPlayHistoryBean;
import com.miberia.dingdong.module_common.mvp.bean.jsonbean.ResGetOnlineClassVideoBean;
import com.miberia.dingdong.module_common.mvp.bean.jsonbean.ResGetOrderDetailBean;
import com.miberia.dingdong.module_common.mvp.bean.jsonbean.ResGetOrderListBean;
import com.miberia.dingdong.module_common.mvp.bean.jsonbean.ResGetParentMainPageBean;
import com.miberia.dingdong.module_common.mvp.bean.jsonbean.ResGetPaymentResultPageBean;
import com.miberia.dingdong.module_common.mvp.bean.jsonbean.ResGetPersonalCenterBean;
import com.miberia.dingdong.module_common.mvp.bean.jsonbean.ResGetPersonalWorkspaceBean;
import com.miberia.dingdong.module_common.mvp.bean.jsonbean.ResGetPersonalZoneBean;
import com.miberia.dingdong.module_common.mvp.bean.jsonbean.ResGetPictureBookCommentListBean;
import com.miberia.dingdong.module_common.mvp.bean.jsonbean.ResGetPostBasicDataBean;
import com.miberia.dingdong.module_common.mvp.bean.jsonbean.ResGetQRCodeInfoBean;
import com.miberia.dingdong.module_common.mvp.bean.jsonbean.ResGetRadioAblumListBean;
import com.miberia.dingdong.module_common.mvp.bean.jsonbean.ResGetRadioAlbumProgramBean;
import com.miberia.dingdong.module_common.mvp.bean.jsonbean.ResGetRadioAnchorListBean;
import com.miberia.dingdong.module_common.mvp.bean.jsonbean.ResGetRadioPageBean;
import com.miberia.dingdong.module_common.mvp.bean.jsonbean.ResGetRankingListBean;
import com.miberia.dingdong.module_common.mvp.bean.jsonbean.ResGetTeacherHomeworkListBean;
import com.miberia.dingdong.module_common.mvp.bean.jsonbean.ResGetThemePageBean;
import com.miberia.dingdong.module_common.mvp.bean.jsonbean.ResGetThemeRewardListBean;
import com.miberia.dingdong.module_common.mvp.bean.jsonbean.ResGetThemegameFootstepBean;
import com.miberia.dingdong.module_common.mvp.bean.jsonbean.ResGetTopicFavoriteBean;
import com.miberia.dingdong.module_common.mvp.bean.jsonbean.ResGetTopicList;
import com.miberia.dingdong.module_common.mvp.bean.jsonbean.ResGetTrainingBasicInfoBean;
import com.miberia.dingdong.module_common.mvp.bean.jsonbean.ResGetTrainingRecordExcelListBean;
import com.miberia.dingdong.module_common.mvp.bean.jsonbean.ResGetTrainingRecordListBean;
import com.miberia.dingdong.module_common.mvp.bean.jsonbean.ResGetTrainingTotalInfoBean;
import com.miberia.dingdong.module_common.mvp.bean.jsonbean.ResGetUDIDByUseridBean;
import com.miberia.dingdong.module_common.mvp.bean.jsonbean.ResGetUnauthenticatedVipMemberListBean;
import com.miberia.dingdong.module_common.mvp.bean.jsonbean.ResGetUserGroupStatusBean;
import com.miberia.dingdong.module_common.mvp.bean.jsonbean.ResGetUserOuterAccountListBean;
import com.miberia.dingdong.module_common.mvp.bean.jsonbean.ResGetVipKindergartenInfoBean;
import com.miberia.dingdong.module_common.mvp.bean.jsonbean.ResGetVipMemberListBean;
import com.miberia.dingdong.module_common.mvp.bean.jsonbean.ResHomeworkAssignBean;
import com.miberia.dingdong.module_common.mvp.bean.jsonbean.ResHomework_GetOwnCourseBean;
import com.miberia.dingdong.module_common.mvp.bean.jsonbean.ResMakeProductOrderBean;
import com.miberia.dingdong.module_common.mvp.bean.jsonbean.ResPayProductOrderBean;
import com.miberia.dingdong.module_common.mvp.bean.jsonbean.ResPlayLiveProgramBean;
import com.miberia.dingdong.module_common.mvp.bean.jsonbean.ResPublishTopicBean;
import com.miberia.dingdong.module_common.mvp.bean.jsonbean.ResSysLogin;
import com.miberia.dingdong.module_common.mvp.bean.jsonbean.ResUserOuterSysLoginBean;
import com.miberia.dingdong.module_common.mvp.bean.jsonbean.TeacherListBean;
import com.miberia.dingdong.module_common.mvp.bean.jsonbean.VipVerifyFGardenBean;
import com.miberia.dingdong.module_common.mvp.bean.jsonbean.ZeroPlanBean;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

/**
 * Retrofit generates the implementation at runtime. Changing a path string, annotation or
 * parameter key therefore changes the request on the wire, and the compiler does not check it
 * against the server. Paths have no leading slash, so they resolve under the base URL's path, and
 * Retrofit requires that base URL to end with a slash. Several response beans are shared by two or
 * more endpoints, so reshaping one bean affects every method that returns it.
 */
public interface ApiService {


    /**
     * The whole comparison input goes in one query parameter named data. For example,
     * compareVersion("v") requests compareVersion?data=v, and a null argument makes Retrofit leave
     * the parameter out.
     */
    @GET("compareVersion")
    Observable<ResGameCompareVersion>
    compareVersion(@Query("data") String data);

    /**
     * Posts to bindKindergarten even though the method is named chooseAddKindergarten. Each map
     * entry becomes one form field, and Retrofit rejects a null map, key or value when it builds
     * the request, so callers must drop absent entries before calling.
     */
    @FormUrlEncoded
    @POST("bindKindergarten")
    Observable<ResCreateKindergartenBean>
    chooseAddKindergarten(@FieldMap Map<String, String> paramsMap);

    /**
     * Returns the same ResCreateKindergartenBean as chooseAddKindergarten, so binding to a
     * kindergarten and adding one are read through one response shape.
     */
    @FormUrlEncoded
    @POST("addKindergarten")
    Observable<ResCreateKindergartenBean>
    doAddKindergarten(@FieldMap Map<String, String> paramsMap);

    /**
     * Returns only the common ResBaseBean, like checkVerifyCode below, so callers get the server's
     * generic result and no endpoint-specific fields.
     */
    @FormUrlEncoded
    @POST("requestVerifyCode")
    Observable<ResBaseBean>
    getVerifyCode(@FieldMap Map<String, String> paramsMap);

    /**
     * Takes a free-form map, so the keys the server expects are set by the caller and are not
     * visible in this signature.
     */
    @FormUrlEncoded
    @POST("checkVerifyCode")
    Observable<ResBaseBean>
    checkVerifyCode(@FieldMap Map<String, String> paramsMap);

    @GET("getPersonalWorkspace")
    Observable<ResGetPersonalWorkspaceBean> getPersonalWorkspace();

    @GET("getPersonalZone")
    Observable<ResGetPersonalZoneBean>
    getPersonalZone(@Query("ownerid") String ownerId);


    /**
     * The path begins with an uppercase letter, unlike most paths here. URL paths are
     * case-sensitive, so the exact spelling must be kept.
     */
    @FormUrlEncoded
    @POST("ResetPassword")
    Observable<ResBaseBean>
    resetPassword(@FieldMap Map<String, String> paramsMap);


    /**
     * doUserLogin, doSysSmsCodelogin and doMobilelogin all return ResSysLogin, so one result
     * handler can serve every login route. The first two post form fields; the third puts its map
     * in the query string.
     */
    @FormUrlEncoded
    @POST("syslogin")
    Observable<ResSysLogin> doUserLogin(@FieldMap Map<String, String> paramsMap);

    @FormUrlEncoded
    @POST("sysSmsCodelogin")
    Observable<ResSysLogin> doSysSmsCodelogin(@FieldMap Map<String, String> paramsMap);

    /**
     * Unlike the two form posts above it, this login puts its map in the URL query string.
     * Retrofit percent-encodes each key and value, so a value such as a b is sent as a%20b.
     */
    @GET("mobilelogin")
    Observable<ResSysLogin> doMobilelogin(@QueryMap Map<String, String> paramsMap);

    /**
     * Logout is a parameterless GET that returns only ResBaseBean.
     */
    @GET("syslogout")
    Observable<ResBaseBean> doSysLogout();

    @GET("getMainPage")
    Observable<ResGetMainPageBean> getMainPage();

    /**
     * The path keeps its mixed capitalisation GetUDIDByUserid. No arguments are sent, so the
     * request line carries no user id.
     */
    @GET("GetUDIDByUserid")
    Observable<ResGetUDIDByUseridBean> doGetUDIDByUserid();

    //上传注册者信息
    @FormUrlEncoded
    @POST("UserRegister")
    Observable<ResBaseBean> doUserRegister(
            @FieldMap Map<String, String> paramsMap);

    //修改密码
    @FormUrlEncoded
    @POST("updatePwd")
    Observable<ResBaseBean> doUpdatePwd(
            @Field("oldpwd") String oldpwd,
            @Field("newpwd") String newpwd
    );

    /**
     * Posts to saveParentData even though the method is named saveUserData, so a search for one
     * name will not find the other.
     */
    @FormUrlEncoded
    @POST("saveParentData")
    Observable<ResBaseBean> saveUserData(@FieldMap Map<String, String> paramsMap);

    /**
     * The whole body is the pair value and type, each a single String form field. A null argument
     * is dropped from the body rather than sent empty.
     */
    @FormUrlEncoded
    @POST("saveBabyData")
    Observable<ResBaseBean> saveBabyData(@Field("value") String value, @Field("type") String type);

    /**
     * This method and the next three read data but use form POSTs, so their parameters travel in
     * the request body and not in the URL.
     */
    @FormUrlEncoded
    @POST("getAnswerZeroPlanVideoList")
    Observable<AnswerListBean> getAnswerZeroPlanVideoList(@FieldMap Map<String, String> paramsMap);

    /**
     * Returns only ResBaseBean even though the path names a page, so anything the screen needs has
     * to fit that base bean.
     */
    @FormUrlEncoded
    @POST("getReleaseAnswerPage")
    Observable<ResBaseBean> getReleaseAnswerPage(@FieldMap Map<String, String> paramsMap);

    @FormUrlEncoded
    @POST("getReleaseTeacherPage")
    Observable<TeacherListBean> getReleaseTeacherPage(@FieldMap Map<String, String> paramsMap);

    /**
     * Returns AnswerScoreData from the getReleaseAnswerFen path. Its parameter keys come entirely
     * from the caller's map.
     */
    @FormUrlEncoded
    @POST("getReleaseAnswerFen")
    Observable<AnswerScoreData> getReleaseAnswerFen(@FieldMap Map<String, String> paramsMap);

    //获取教研根据科目和年龄
    @GET("getTeachingVideoList")
    Observable<CultivateCourceBean> getTeachingVideoList(@QueryMap Map<String, String> paramsMap);

    //获取测评文字卷根据科目和年龄
    @GET("getSubjectAnswerPage")
    Observable<CheckTextPaperBean> getSubjectAnswerPage(@QueryMap Map<String, String> paramsMap);

    //获取零玩汇视频列表
    @GET("getZeroPlanVideoListV1")
    Observable<ZeroPlanBean> getZeroPlanVideoList(@QueryMap Map<String, String> paramsMap);

    /**
     * Returns VipVerifyFGardenBean, the same bean as KindergardenAuthenticationForMaster and
     * getAuthKindergartenInfo. A change to that bean affects all three calls.
     */
    @FormUrlEncoded
    @POST("KindergardenAuthApply")
    Observable<VipVerifyFGardenBean> KindergardenAuthApply(@FieldMap Map<String, String> paramsMap);

    /**
     * This is the GET counterpart in the same group, so its map values appear in the query string
     * instead of a form body.
     */
    @GET("KindergardenAuthenticationForMaster")
    Observable<VipVerifyFGardenBean> KindergardenAuthenticationForMaster(@QueryMap Map<String, String> paramsMap);

    /**
     * Sends ten separate String form fields, including count, longitude and latitude, so callers
     * must format those numbers as text themselves. Every parameter has the same type, so the
     * compiler cannot catch two arguments passed in the wrong order, and a null argument silently
     * drops that field.
     */
    @FormUrlEncoded
    @POST("KindergardenAuthentication")
    Observable<ResBaseBean> doKindergardenAuthentication(
            @Field("name") String name,
            @Field("phone") String phone,
            @Field("kindergardenname") String kindergardenname,
            @Field("address") String address,
            @Field("addresscode") String addresscode,
            @Field("usetime") String usetime,
            @Field("count") String count,
            @Field("coursecode") String coursecode,
            @Field("longitude") String longitude,
            @Field("latitude") String latitude
    );

    /**
     * The correction content is whatever keys the caller puts in the map. The reply is only
     * ResBaseBean.
     */
    @FormUrlEncoded
    @POST("correctTrainingRecord")
    Observable<ResBaseBean> correctTrainingRecord(@FieldMap Map<String, String> paramsMap);

    /**
     * Shares ResGetTrainingRecordListBean with getTrainingRecordList, so month-filtered and paged
     * lists are parsed identically.
     */
    @GET("getTrainingRecordListByMonth")
    Observable<ResGetTrainingRecordListBean> getTrainingRecordListByMonth(@QueryMap Map<String, String> paramsMap);

    /**
     * The method is named getTrainingTotalInfo, but the path it hits is
     * getTrainingTotalInfoByRole.
     */
    @GET("getTrainingTotalInfoByRole")
    Observable<ResGetTrainingTotalInfoBean> getTrainingTotalInfo(@QueryMap Map<String, String> paramsMap);

    /**
     * Sends eight String form fields in a fixed order, with the same swap risk as
     * doKindergardenAuthentication. addTrainingRecordWithAttach returns the same bean but takes a
     * map instead.
     */
    @FormUrlEncoded
    @POST("addTrainingRecord")
    Observable<ResCreateTrainingRecordBean> addTrainingRecord(
            @Field("name") String name,
            @Field("date") String date,
            @Field("duration") String duration,
            @Field("coursecode") String coursecode,
            @Field("content") String content,
            @Field("exname") String exname,
            @Field("longitude") String longitude,
            @Field("latitude") String latitude
    );

    /**
     * Takes the same ResCreateTrainingRecordBean result as addTrainingRecord, but every key comes
     * from the caller's map, which must contain no null keys or values.
     */
    @FormUrlEncoded
    @POST("addTrainingRecordWithAttach")
    Observable<ResCreateTrainingRecordBean> addTrainingRecordWithAttach(@FieldMap Map<String, String> paramsMap);


    @FormUrlEncoded
    @POST("deleteImage")
    Observable<ResBaseBean> deleteImage(@FieldMap Map<String, String> paramsMap);


    /**
     * For example, getTrainingRecordList("r", 2) requests
     * getTrainingRecordList?role=r&pageindex=2. Because pageindex is an int, it is always sent,
     * while a null role is omitted.
     */
    @GET("getTrainingRecordList")
    Observable<ResGetTrainingRecordListBean> getTrainingRecordList(
            @Query("role") String role,
            @Query("pageindex") int pageindex
    );

    /**
     * Only the page index is sent. Deleting an entry from this list goes through
     * deleteTrainingRecordExcel with a recordid.
     */
    @GET("getTrainingRecordExcelList")
    Observable<ResGetTrainingRecordExcelListBean> getTrainingRecordExcelList(@Query("pageindex") int pageindex);

    @GET("getTrainingBasicInfo")
    Observable<ResGetTrainingBasicInfoBean> getTrainingBasicInfo(@Query("recordid") String recordid);

    /**
     * Posts to addTrainingFeedback with two named fields. doTrainingFeedback below posts to the
     * separate TrainingFeedback path with a map.
     */
    @FormUrlEncoded
    @POST("addTrainingFeedback")
    Observable<ResBaseBean> addTrainingFeedback(
            @Field("recordid") String recordid,
            @Field("content") String content
    );

    /**
     * operation is an int, so it is always present and is sent as decimal text, for example
     * operation=1. articleid and command are left out when null. The gardenservice_ prefix keeps
     * this apart from community_addToFavoriteGood, which addFavorOrZan uses.
     */
    @FormUrlEncoded
    @POST("gardenservice_AddToFavoriteGood")
    Observable<ResBaseBean> addtoFavoriteGood(
            @Field("articleid") String articleid,
            @Field("operation") int operation,
            @Field("command") String command
    );

    /**
     * getGardenServicePage and getGardenServiceData both parse into ResGetGardenServicePageBean.
     * The first sends no parameters; the second sends a query map.
     */
    @GET("getGardenServicePage")
    Observable<ResGetGardenServicePageBean>
    getGardenServicePage();

    @GET("getGardenServiceData")
    Observable<ResGetGardenServicePageBean>
    getGardenServiceData(@QueryMap Map<String, String> paramsMap);

    @GET("getArticleBasicData")
    Observable<ResGetArticleBasicDataBean>
    getArticleBasicData(@Query("articleid") String articleid);

    /**
     * Example: getArticleList("c", "f", 1) requests
     * getArticleList?category=c&filter=f&pageindex=1. A null category or filter is omitted, but
     * pageindex is always sent.
     */
    @GET("getArticleList")
    Observable<ResGetArticleListBean>
    getArticleList(@Query("category") String category,
                   @Query("filter") String filter,
                   @Query("pageindex") int pageindex
    );

    /**
     * The favourites owner is passed explicitly as collectorid, so this call can request any
     * collector's list the server allows.
     */
    @GET("getArticleFavorite")
    Observable<ResGetArticleFavoriteBean>
    getArticleFavorite(@Query("collectorid") String collectorid,
                       @Query("pageindex") int pageindex
    );

    /**
     * The method is named getSearchResult, but the path is getArticleSearchList. Retrofit
     * percent-encodes the keyword as UTF-8, so non-ASCII search text is safe to pass unescaped.
     */
    @GET("getArticleSearchList")
    Observable<ResGetArticleSearchListBean>
    getSearchResult(@Query("keyword") String keyword,@Query("pageindex") int pageindex);


    @FormUrlEncoded
    @POST("TrainingFeedback")
    Observable<ResBaseBean>
    doTrainingFeedback(@FieldMap Map<String,String> paramsMap);


    /**
     * attachids is a single form field, so any list of ids must be combined into one string before
     * the call.
     */
    @FormUrlEncoded
    @POST("addDIYWorkPhoto")
    Observable<ResBaseBean>
    doAddDIYWorkPhoto(@Field("workid") String workid,
                      @Field("attachids") String attachids
    );

    /**
     * This method and doSetDIYWorkCover take the same workid and imageid pair. Only the path
     * decides whether the image is removed or made the cover.
     */
    @FormUrlEncoded
    @POST("removeDIYWorkPhoto")
    Observable<ResBaseBean>
    doRemoveDIYWorkPhoto(@Field("workid") String workid,
                         @Field("imageid") String imageid
    );

    @FormUrlEncoded
    @POST("setDIYWorkCover")
    Observable<ResBaseBean>
    doSetDIYWorkCover(@Field("workid") String workid,
                      @Field("imageid") String imageid
    );

    /**
     * Each call changes one attribute of a work, named by key and set to value. Updating several
     * attributes takes several requests.
     */
    @FormUrlEncoded
    @POST("modifyDIYWorkInfo")
    Observable<ResBaseBean>
    doModifyDIYWorkInfo(@Field("workid") String workid,
                        @Field("key") String key,
                        @Field("value") String value
    );

    @GET("getKindergartenDIYWorkInfo")
    Observable<ResGetKindergartenDIYWorkInfoBean> getKindergartenDIYWorkInfo();


    @FormUrlEncoded
    @POST("deleteTrainingRecordExcel")
    Observable<ResBaseBean> deleteTrainingRecordExcel(@Field("recordid") String recordid);

    /**
     * Takes a map, whereas deleteTrainingRecordExcel above takes a single recordid field. The two
     * deletions build their bodies differently.
     */
    @FormUrlEncoded
    @POST("delTrainingRecord")
    Observable<ResBaseBean> delTrainingRecord(@FieldMap Map<String, String> paramsMap);

    /**
     * Sends the kindergarten id and free-text content as two form fields and reads back
     * ResBaseBean.
     */
    @FormUrlEncoded
    @POST("correctKindergartenInfo")
    Observable<ResBaseBean>
    doCorrectKindergartenInfo(@Field("kinderid") String kinderid, @Field("content") String content);

    /**
     * This call and the two list calls below are GETs driven by caller-built query maps. Paging
     * and filter keys live in the map, not in the signature.
     */
    @GET("getKindergartenInfo")
    Observable<ResGetKindergartenInfoBean>
    getKindergartenInfo(@QueryMap Map<String, String> paramsMap);

    @GET("getKindergartenList")
    Observable<ResGetKindergartenListBean>
    getKindergartenList(@QueryMap Map<String, String> paramsMap);

    @GET("getKindergartenAppraiserList")
    Observable<ResGetKindergartenAppraiserListBean>
    getKindergartenAppraiserList(@QueryMap Map<String, String> paramsMap);

    /**
     * Uses a form POST with a map. A null value in the map makes Retrofit refuse to build the
     * request.
     */
    @FormUrlEncoded
    @POST("assignToAppraiser")
    Observable<ResBaseBean>
    assignToAppraiser(@FieldMap Map<String, String> paramsMap);

    /**
     * Pairs with getUserGroupStatus below, which reads the current state back with no parameters.
     */
    @FormUrlEncoded
    @POST("SetUserGroup")
    Observable<ResBaseBean>
    doSetUserGroup(@FieldMap Map<String, String> paramsMap);

    @GET("getUserGroupStatus")
    Observable<ResGetUserGroupStatusBean>
    getUserGroupStatus();

    @GET("getAuthKindergartenInfo")
    Observable<VipVerifyFGardenBean>
    getAuthKindergartenInfo(@QueryMap Map<String, String> paramsMap);

    @GET("getUnauthenticatedVipMemberList")
    Observable<ResGetUnauthenticatedVipMemberListBean>
    getUnauthenticatedVipMemberList(@Query("kinderid") String kinderid);

    /**
     * status is a String field, so callers pass whatever text code the server expects.
     */
    @FormUrlEncoded
    @POST("authenticateVipMember")
    Observable<ResBaseBean>
    doAuthenticateVipMember(@Field("kinderid") String kinderid,
                            @Field("memberid") String memberid,
                            @Field("status") String status
    );

    /**
     * The whole import list travels in one String field named array. importParent uses the same
     * shape for a different path.
     */
    @FormUrlEncoded
    @POST("importVipMember")
    Observable<ResBaseBean>
    doImportVipMember(@Field("kinderid") String kinderid,
                      @Field("array") String array
    );

    @GET("getVipMemberList")
    Observable<ResGetVipMemberListBean>
    getVipMemberList();

    /**
     * Removes one member by the kinderid and memberid pair. doRemoveVipKindergarten below
     * identifies its target by kinderid and phone instead.
     */
    @FormUrlEncoded
    @POST("removeVipMember")
    Observable<ResBaseBean>
    doRemoveVipMember(@Field("kinderid") String kinderid,
                      @Field("memberid") String memberid
    );

    @FormUrlEncoded
    @POST("removeVipKindergarten")
    Observable<ResBaseBean>
    doRemoveVipKindergarten(@Field("kinderid") String kinderid,
                            @Field("phone") String phone
    );

    /**
     * Sends three fields, and the new name goes as membername. A null name drops the field instead
     * of clearing the name.
     */
    @FormUrlEncoded
    @POST("modifyVipMemberName")
    Observable<ResBaseBean>
    doModifyVipMemberName(@Field("kinderid") String kinderid,
                          @Field("memberid") String memberid,
                          @Field("membername") String membername
    );

    /**
     * This method, setKindergartenMaster and doSetKindergartenAdministrator all take the same
     * kinderid and memberid pair. Only the path tells them apart, so calling the wrong method
     * sends valid-looking data to a different operation.
     */
    @FormUrlEncoded
    @POST("transferKindergartenAdministrator")
    Observable<ResBaseBean>
    transferKindergartenAdministrator(@Field("kinderid") String kinderid, @Field("memberid") String memberid);

    @FormUrlEncoded
    @POST("setKindergartenMaster")
    Observable<ResBaseBean>
    setKindergartenMaster(@Field("kinderid") String kinderid,
                          @Field("memberid") String memberid);

    /**
     * Uses GET, so kinderid appears in the URL query string, for example
     * dismissKindergarten?kinderid=k.
     */
    @GET("dismissKindergarten")
    Observable<ResBaseBean>
    dismissKindergarten(@Query("kinderid") String kinderid);

    @GET("getVipKindergartenInfo")
    Observable<ResGetVipKindergartenInfoBean>
    getVipKindergartenInfo(@Query("kinderid") String kinderid);

    @FormUrlEncoded
    @POST("setKindergartenAdministrator")
    Observable<ResBaseBean>
    doSetKindergartenAdministrator(@Field("kinderid") String kinderid,@Field("memberid") String memberid);

    /**
     * The filters are in a query map. getBabyCourseList below takes no parameters at all.
     */
    @GET("getBabyHomeworkList")
    Observable<ResGetBabyHomeworkListBean>
    getBabyHomeworkList(@QueryMap Map<String, String> paramsMap);

    @GET("getBabyCourseList")
    Observable<ResGetBabyCourseListBean>
    getBabyCourseList();


    /**
     * Sends five String fields. birthday and sex are sent as whatever text the caller formats,
     * since the signature imposes no format.
     */
    @FormUrlEncoded
    @POST("addBaby")
    Observable<ResAddBabyBean>
    doAddBaby(@Field("childid") String childid,
              @Field("childname") String childname,
              @Field("birthday") String birthday,
              @Field("sex") String sex,
              @Field("title") String title
    );

    /**
     * Sends only the same childid key that doAddBaby uses and reads ResAddBabyCheckBean, which is
     * a different bean from doAddBaby's result.
     */
    @FormUrlEncoded
    @POST("addBabyCheck")
    Observable<ResAddBabyCheckBean>
    doAddBabyCheck(@Field("childid") String childid);

    /**
     * encoded = true makes Retrofit send url exactly as given instead of form-encoding it. The
     * caller must already have percent-encoded it; otherwise characters such as & or = inside the
     * url would split the form body.
     */
    @FormUrlEncoded
    @POST("getQRCodeInfo")
    Observable<ResGetQRCodeInfoBean>
    getQRCodeInfo(@Field(value = "url",encoded = true) String url);


    /**
     * Sends the whole parent list in one String field named array, the same shape as
     * doImportVipMember.
     */
    @FormUrlEncoded
    @POST("homework_importParent")
    Observable<ResBaseBean>
    importParent(@Field("array") String array);

    @GET("getDrawBookCatalog")
    Observable<ResGetDrawBookCatalogBean>
    getDrawBookCatalog(@QueryMap Map<String, String> paramsMap);

    @GET("getDrawBookDetail")
    Observable<ResGetDrawBookDetailBean>
    getDrawBookDetail(@Query("bookid") String bookid);

    /**
     * bookid is an int here, but getDrawBookDetail and getPictureBookCommentList take it as a
     * String. Callers holding a String id must parse it before posting a comment.
     */
    @FormUrlEncoded
    @POST("postDrawBookComment")
    Observable<ResBaseBean>
    doPostDrawBookComment(@Field("bookid") int bookid,
                          @Field("content") String content);

    @GET("getDrawBookMoreList")
    Observable<ResGetDrawBookMoreListBean>
    getDrawBookMoreList(@Query("typeid") String typeid);

    //收藏or点赞
    @FormUrlEncoded
    @POST("community_addToFavoriteGood")
    Observable<ResBaseBean>
    addFavorOrZan(@Field("topicid") String topicid,
                  @Field("objectid") String objectid,
                  @Field("actionid") String actionid,
                  @Field("operateid") String operateid);

    /**
     * This call and doPublishReply below post caller-built maps to community_ paths. Topic
     * publishing reads ResPublishTopicBean, and replies read only ResBaseBean.
     */
    @FormUrlEncoded
    @POST("community_publishTopic")
    Observable<ResPublishTopicBean>
    doPublishTopic(@FieldMap Map<String, String> paramsMap);


    @FormUrlEncoded
    @POST("community_publishReply")
    Observable<ResBaseBean>
    doPublishReply(@FieldMap Map<String, String> paramsMap);


    /**
     * The path is getMasterAuthRecord, while the result type is ResGetMyAuthRecordBean.
     */
    @GET("getMasterAuthRecord")
    Observable<ResGetMyAuthRecordBean> getMasterAuthRecord(@QueryMap Map<String, String> paramsMap);


    /**
     * Example: getPictureBookCommentList("b", 3) requests bookid=b&pageindex=3.
     */
    @GET("getPictureBookCommentList")
    Observable<ResGetPictureBookCommentListBean>
    getPictureBookCommentList(@Query("bookid") String bookid,
                              @Query("pageindex") int pageindex);

    /**
     * The method is named getMyCommunityMainPage; the path is community_getMyMainPage.
     */
    @GET("community_getMyMainPage")
    Observable<ResGetMyMainPageBean>
    getMyCommunityMainPage(@QueryMap Map<String, String> paramsMap);

    @GET("getTopicFavorite")
    Observable<ResGetTopicFavoriteBean>
    getTopicFavorite(@QueryMap Map<String, String> paramsMap);


    /**
     * The theme is selected only by themeid in the query string.
     */
    @GET("getThemePage")
    Observable<ResGetThemePageBean>
    getThemePage(@Query("themeid") String themeid);

    @GET("community_getPostBasicData")
    Observable<ResGetPostBasicDataBean>
    getPostBasicData(@Query("topicid") String topicid);

    @GET("getAge")
    Observable<ResGetAge>
    getAge();

    @GET("getThemegameFootstep")
    Observable<ResGetThemegameFootstepBean>
    getThemegameFootstep();

    /**
     * Returns ResDownLoadGames from the getThemegameAPKInfo path, with no parameters.
     */
    @GET("getThemegameAPKInfo")
    Observable<ResDownLoadGames>
    getThemegameAPKInfo();

    /**
     * Shares CompanyListData with manageCompetitiveCompany, so list reads and management replies
     * parse the same way.
     */
    @GET("getCompetitiveCompanyList")
    Observable<CompanyListData>
    getCompetitiveCompanyList();

    /**
     * Uses a GET with a query map, so the management parameters are sent in the URL rather than in
     * a body.
     */
    @GET("manageCompetitiveCompany")
    Observable<CompanyListData>
    manageCompetitiveCompany(@QueryMap Map<String, String> paramsMap);

    /**
     * Uses the same recordid query key as the training-record calls.
     */
    @GET("getFeedbackTempletList")
    Observable<ResGetFeedbackTempletListBean>
    getFeedbackTempletList(@Query("recordid") String recordid);

    /**
     * This call and getTeacherHomeworkListSon below both read HomeWorkSecondBean through form
     * POSTs. Only the path separates the parent and teacher views.
     */
    @FormUrlEncoded
    @POST("getParentHomeworkListSon")
    Observable<HomeWorkSecondBean> getParentHomeworkListSon(@FieldMap Map<String, String> paramsMap);

    @FormUrlEncoded
    @POST("getTeacherHomeworkListSon")
    Observable<HomeWorkSecondBean> getTeacherHomeworkListSon(@FieldMap Map<String, String> paramsMap);

    /**
     * The top-level teacher list is a GET with a query map, unlike the POST sub-list call above
     * it.
     */
    @GET("getTeacherHomeworkList")
    Observable<ResGetTeacherHomeworkListBean> getTeacherHomeworkList(@QueryMap Map<String, String> paramsMap);

    /**
     * getMyScorePage and getThemeRewardList are parameterless GETs, each with its own bean.
     */
    @GET("getMyScorePage")
    Observable<ResGetMyScorePageBean> getMyScorePage();

    @GET("getThemeRewardList")
    Observable<ResGetThemeRewardListBean> getThemeRewardList();

    /**
     * The Java parameters id and page are sent as type and pageindex. For example,
     * getMyScoreRecord(3, 1) requests type=3&pageindex=1.
     */
    @GET("getMyScoreRecord")
    Observable<ResGetMyScoreRecordBean> getMyScoreRecord(@Query("type") int id, @Query("pageindex") int page);

    //取消支付订单
    @FormUrlEncoded
    @POST("cancelProductOrder")
    Observable<ResBaseBean> cancelProductOrder(@Field("orderid") String orderid);

    /**
     * Requests community_getTopicList, with the query map supplying every parameter.
     */
    @GET("community_getTopicList")
    Observable<ResGetTopicList>
    getTopicList(@QueryMap Map<String, String> paramsMap);

    /**
     * The method is named getHomeworkList, but it posts to getNewHomeWorkList and sends its map as
     * a form body.
     */
    @FormUrlEncoded
    @POST("getNewHomeWorkList")
    Observable<ResGetHomeWorkListBean>
    getHomeworkList(@FieldMap Map<String, String> paramsMap);

    /**
     * Both role and duration are Strings, so a null value drops that query parameter.
     */
    @GET("homework_GetMyHomeworkList")
    Observable<ResGetMyHomeworkListBean>
    getMyHomeworkList(@Query("role") String role, @Query("duration") String duration);

    /**
     * getOwnCourse and getParentOwnCourse take no parameters and return
     * ResHomework_GetOwnCourseBean, the same bean the two manage calls return.
     */
    @GET("homework_GetOwnCourse")
    Observable<ResHomework_GetOwnCourseBean>
    getOwnCourse();

    @GET("getParentOwnCourse")
    Observable<ResHomework_GetOwnCourseBean> getParentOwnCourse();

    /**
     * Both return the updated course bean.
     */
    @FormUrlEncoded
    @POST("homework_ManageOwnCourse")
    Observable<ResHomework_GetOwnCourseBean>
    manageOwnCourse(@Field("courseid") String courseid, @Field("operation") int operation);

    /**
     * operation is an int and is always sent. This call differs from manageOwnCourse only by its
     * path.
     */
    @FormUrlEncoded
    @POST("manageParentOwnCourse")
    Observable<ResHomework_GetOwnCourseBean> manageParentOwnCourse(@Field("courseid") String courseid, @Field("operation") int operation);

    /**
     * getCompetitiveProductList and manageCompetitiveProduct both parse AddProjectData, and both
     * send a GET query map.
     */
    @GET("getCompetitiveProductList")
    Observable<AddProjectData>
    getCompetitiveProductList(@QueryMap Map<String, String> paramsMap);

    @GET("manageCompetitiveProduct")
    Observable<AddProjectData>
    manageCompetitiveProduct(@QueryMap Map<String, String> paramsMap);

    /**
     * Shares ResGetLiveProgramListBean with getKMBAVideoList. One is paged by an int index; the
     * other uses a caller-built query map.
     */
    @GET("getLiveProgramList")
    Observable<ResGetLiveProgramListBean>
    getLiveProgramList(@Query("pageindex") int pageindex);

    @GET("getKMBAVideoList")
    Observable<ResGetLiveProgramListBean>
    getKMBAVideoList(@QueryMap Map<String, String> paramsMap);

    @GET("getLiveProgramPage")
    Observable<ResGetLiveProgramPageBean>
    getLiveProgramPage(@Query("programid") String programid);

    /**
     * Sends programid together with devicename, both as query parameters. A null devicename is
     * omitted.
     */
    @GET("playLiveProgram")
    Observable<ResPlayLiveProgramBean>
    playLiveProgram(@Query("programid") String programid,
                    @Query("devicename") String devicename);

    @GET("getPersonalCenter")
    Observable<ResGetPersonalCenterBean>
    getPersonalCenter();

    /**
     * Creating an order is a GET whose four Strings all go into the query string. payapp and
     * paytype appear again in payProductOrder, which takes an orderid instead of product ids.
     */
    @GET("makeProductOrder")
    Observable<ResMakeProductOrderBean>
    makeProductOrder(@Query("producttype") String producttype,
                     @Query("productid") String productid,
                     @Query("payapp") String payapp,
                     @Query("paytype") String paytype);

    /**
     * Example: payProductOrder("o", "a", "t") requests
     * payProductOrder?orderid=o&payapp=a&paytype=t.
     */
    @GET("payProductOrder")
    Observable<ResPayProductOrderBean>
    payProductOrder(@Query("orderid") String orderid,
                    @Query("payapp") String payapp,
                    @Query("paytype") String paytype);

    @GET("getKindergartenCourseList")
    Observable<ResGetKindergartenCourseListBean>
    getKindergartenCourseList(@QueryMap Map<String, String> paramsMap);

    @GET("getMessageMainpage")
    Observable<ResGetMessageMainpageBean>
    getMessageMainpage();

    /**
     * category is a String and pageindex an int, so only category can be omitted by passing null.
     */
    @GET("getMessageList")
    Observable<ResGetMessageListBean>
    getMessageList(@Query("category") String category,
                   @Query("pageindex") int pageindex);

    /**
     * This call and getOnlineClassVideo below take query maps; the play history is paged by an int
     * index.
     */
    @GET("getOnlineClassMainPage")
    Observable<ResGetOnlineClassMainPageBean>
    getOnlineClassMainPage(@QueryMap Map<String, String> paramsMap);

    @GET("getOnlineClassPlayHistory")
    Observable<ResGetOnlineClassPlayHistoryBean>
    getOnlineClassPlayHistory(@Query("pageindex") int pageindex);

    @GET("getOnlineClassVideo")
    Observable<ResGetOnlineClassVideoBean>
    getOnlineClassVideo(@QueryMap Map<String, String> paramsMap);

    @GET("getParentMainPage")
    Observable<ResGetParentMainPageBean>
    getParentMainPage();

    @GET("getOrderList")
    Observable<ResGetOrderListBean>
    getOrderList(@Query("pageindex") int pageindex);

    /**
     * The order is looked up by orderid, the same key used by payProductOrder and
     * getPaymentResultPage.
     */
    @GET("getOrderDetail")
    Observable<ResGetOrderDetailBean>
    getOrderDetail(@Query("orderid") String orderid);

    @GET("getCourseCategoryList")
    Observable<ResGetCourseCategoryListBean>
    getCourseCategoryList();

    /**
     * Shares ResGetCourseListBean with getSubCourseList, so top-level and sub-course lists parse
     * identically.
     */
    @GET("getCourseList")
    Observable<ResGetCourseListBean>
    getCourseList(@QueryMap Map<String, String> paramsMap);

    @GET("getSubCourseList")
    Observable<ResGetCourseListBean>
    getSubCourseList(@QueryMap Map<String, String> paramsMap);

    /**
     * bookid is an int here, while assignToSome takes it as a String. Both return
     * ResHomeworkAssignBean.
     */
    @FormUrlEncoded
    @POST("homework_Assign")
    Observable<ResHomeworkAssignBean>
    homework_Assign(@Field("bookid") int bookid, @Field("category") String category);

    /**
     * receiverids is one String field, so several receivers must be joined into it before the
     * call.
     */
    @FormUrlEncoded
    @POST("homework_AssignToSome")
    Observable<ResHomeworkAssignBean>
    assignToSome(@Field("bookid") String bookid, @Field("category") String category, @Field("receiverids") String receiverids);

    /**
     * Targets a taskid rather than a bookid and sends receiverids as one String field.
     */
    @FormUrlEncoded
    @POST("homework_AssignToParent")
    Observable<ResHomeworkAssignBean>
    homework_AssignToParent(@Field("taskid") String taskid, @Field("receiverids") String receiverids);

    @GET("getHomeWorkTaskDetail")
    Observable<ResGetHomeWorkTaskDetailBean>
    getHomeWorkTaskDetail(@Query("taskid") String taskid);

    /**
     * Both type and pageindex are ints, so both are always present. For example, (1, 2) sends
     * type=1&pageindex=2.
     */
    @GET("getHomeWorkFansFollowList")
    Observable<ResGetHomeWorkFansFollowListBean>
    getHomeWorkFansFollowList(@Query("type") int type, @Query("pageindex") int pageindex);

    /**
     * Identifies the fan to remove by both parentid and phone.
     */
    @FormUrlEncoded
    @POST("homework_DeleteFans")
    Observable<ResBaseBean>
    deleteFans(@Field("parentid") String parentid, @Field("phone") String phone);

    @GET("getHomeWorkReceiverList")
    Observable<ResGetHomeWorkReceiverListBean>
    getHomeWorkReceiverList(@Query("type") int type);

    /**
     * The invitation list is paged like the fans list, and processInvitation below answers one
     * invitation by recordid with a String status.
     */
    @GET("getHomeworkInvitation")
    Observable<ResGetHomeworkInvitationBean>
    getHomeworkInvitation(@Query("type") int type, @Query("pageindex") int pageindex);

    @FormUrlEncoded
    @POST("homework_ProcessInvitation")
    Observable<ResBaseBean>
    processInvitation(@Field("recordid") String recordid, @Field("status") String status);

    @GET("getPaymentResultPage")
    Observable<ResGetPaymentResultPageBean>
    getPaymentResultPage(@Query("orderid") String orderid);

    @GET("getRadioPage")
    Observable<ResGetRadioPageBean>
    getRadioPage();

    /**
     * The method is named getRadioList, but the reply is ResGetRadioAnchorListBean.
     */
    @GET("getRadioList")
    Observable<ResGetRadioAnchorListBean>
    getRadioList(@Query("category") String category, @Query("pageindex") int pageindex);

    /**
     * The path is spelled getRadioAblumList, and that exact spelling is what the request sends.
     */
    @GET("getRadioAblumList")
    Observable<ResGetRadioAblumListBean>
    getRadioAlbumList(@QueryMap Map<String, String> paramsMap);

    @GET("getRadioAlbumProgramList")
    Observable<ResGetRadioAlbumProgramBean>
    getRadioAlbumProgramList(@QueryMap Map<String, String> paramsMap);

    @GET("getRankingList")
    Observable<ResGetRankingListBean>
    getRankingList(@Query("duration") String duration, @Query("pageindex") int pageindex);

    @FormUrlEncoded
    @POST("leaveMessage")
    Observable<ResBaseBean>
    doLeaveMessage(@Field("content") String content);

    /**
     * This call and doUserOuterSysLogin below both read ResUserOuterSysLoginBean from caller-built
     * form maps.
     */
    @FormUrlEncoded
    @POST("UserOuterSysBind")
    Observable<ResUserOuterSysLoginBean>
    doUserOuterSysBind(@FieldMap Map<String, String> paramsMap);

    @FormUrlEncoded
    @POST("UserOuterSysLogin")
    Observable<ResUserOuterSysLoginBean>
    doUserOuterSysLogin(@FieldMap Map<String, String> paramsMap);

    /**
     * Unbinding identifies the external account by apptype and uid only.
     */
    @FormUrlEncoded
    @POST("UserOuterSysUnBind")
    Observable<ResBaseBean>
    doUserOuterSysUnBind(@Field("apptype") String apptype, @Field("uid") String uid);

    /**
     * Sends five String fields. uid, apptype and unionid all identify the external account, so
     * passing them in the wrong order still compiles.
     */
    @FormUrlEncoded
    @POST("UserBindOuterAccount")
    Observable<ResBaseBean>
    doUserBindOuterAccount(@Field("uid") String uid, @Field("nickname") String nickname,
                           @Field("avatar") String avatar, @Field("apptype") String apptype,
                           @Field("unionid") String unionid);

    @GET("getUserOuterAccountList")
    Observable<ResGetUserOuterAccountListBean>
    getUserOuterAccountList();

    /**
     * getCoursewareList and getCourseDvdResourceList both take query maps and have separate beans.
     */
    @GET("getCoursewareList")
    Observable<ResGetCoursewareListBean>
    getCoursewareList(@QueryMap Map<String, String> paramsMap);

    @GET("getCourseDvdResourceList")
    Observable<ResGetCourseDvdResourceListBean>
    getCourseDvdResourceList(@QueryMap Map<String, String> paramsMap);

    //AppStartUp
    @GET("AppStartUp")
    Observable<ResAppStartUpBean>
    doAppStartUp();

    @GET("community_getModularList")
    Observable<ResGetModularList>
    getModularList();

    /**
     * Parameterless GET that reads ResCheckKindergardenAuthPowerBean.
     */
    @GET("checkKindergardenAuthPower")
    Observable<ResCheckKindergardenAuthPowerBean>
    checkKindergardenAuthPower();


    /**
     * Reads AddCompetingData. The delete and manage calls below return only ResBaseBean.
     */
    @GET("getKindergartenCompetitiveProductList")
    Observable<AddCompetingData>
    getKindergartenCompetitiveProductList(@QueryMap Map<String, String> paramsMap);

    /**
     * Deletion is a GET with a query map, so the identifying values travel in the URL.
     */
    @GET("deleteKindergartenCompetitiveProduct")
    Observable<ResBaseBean> deleteKindergartenCompetitiveProduct(@QueryMap Map<String, String> paramsMap);

    @GET("manageKindergartenCompetitiveProduct")
    Observable<ResBaseBean> manageKindergartenCompetitiveProduct(@QueryMap Map<String, String> paramsMap);

    /**
     * Shares ResGetMathGameAbilityReportBean with getMathGameAbilityReportByAge, which adds an int
     * agecode that is always sent.
     */
    @GET("getMathGameAbilityReport")
    Observable<ResGetMathGameAbilityReportBean> getMathGameAbilityReport();
//getMathGameAbilityReportByAge
    @GET("getMathGameAbilityReportByAge")
    Observable<ResGetMathGameAbilityReportBean> getMathGameAbilityReportByAge(@Query("agecode") int agecode);


}
