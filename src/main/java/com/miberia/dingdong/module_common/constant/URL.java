/*
 * Holds the backend addresses and the remote method names the app uses. server() swaps the scheme
 * and host of a built-in address for the host in the dingdong.server system property. BASE_URL
 * passes through it once, when the class is initialised, and BaseUrl and SERVER_HTTPS_URL add the
 * service path to that result. Every other member is a plain string of a method name, plus one int
 * message code, and none of them holds logic. Because BASE_URL is fixed when the class
 * initialises, the property has to be set before any code first touches this class.
 */
package com.miberia.dingdong.module_common.constant;

public class URL {
    /**
     * The one setting that points the app at another backend: a system property holding
     * "scheme://host[:port]". Read only by server(); when it is not set, every address keeps the
     * code's own host.
     */
    public static final String SERVER_PROPERTY = "dingdong.server";

    /**
     * Returns url with its scheme and host replaced by the SERVER_PROPERTY value, or url as it is
     * when the property is not set. Every place in the code that names a backend host passes its
     * address through here.
     */
    public static String server(String url) {
        // The property is read on every call and never cached, so server() itself follows later
        // changes to it; only fields computed from it during class initialisation keep the old
        // result.
        String server = System.getProperty(SERVER_PROPERTY);
        // An empty value counts the same as an unset one, so setting the property to "" leaves
        // every address as written instead of producing an address with no host.
        if (server == null || server.isEmpty()) {
            return url;
        }
        int hostEnd = url.indexOf('/', url.indexOf("//") + 2);
        return hostEnd < 0 ? server : server + url.substring(hostEnd);
    }

    /**
     * Set by a method call, so this is not a compile-time constant. It is evaluated once, when the
     * class initialises, and keeps that value even if the property changes afterwards.
     */
    public static final String BASE_URL = server("https://backend.example");

    /**
     * Must stay declared below BASE_URL. Static fields initialise in textual order, and a run-time
     * value read before its own initialiser has run is still null. The trailing slash lets a
     * method name from below be appended directly: BaseUrl + MOBILE_LOGIN ends in
     * "/web/Service.asmx/mobilelogin".
     */
    public static final String BaseUrl = BASE_URL + "/web/Service.asmx/";
    /**
     * Same path without the trailing slash. Despite the name, its scheme is whatever BASE_URL
     * carries, and that follows the property when the property is set.
     */
    public static final String SERVER_HTTPS_URL = BASE_URL + "/web/Service.asmx";


    /**
     * From here on each value is a string literal, which makes it a compile-time constant that
     * javac copies into every class using it. After changing one, recompile those classes, or they
     * keep the old text.
     */
    public static final String GETUDIDBYUSERID = "GetUDIDByUserid";

    /**
     * The values mix case freely, as in "mobilelogin" next to "UserRegister". The exact spelling
     * and case are the value, and nothing in this class normalises them.
     */
    public static final String MOBILE_LOGIN = "mobilelogin";//登录

    public static final String SYSLOGIN = "syslogin";//云校园登陆
    public static final String SYS_SMS_CODE_LOGIN = "sysSmsCodelogin";//云校园短信登陆

    public static final String CHECK_VERIFY_CODE = "checkVerifyCode";//验证码登陆

    /**
     * Carries the same trailing note as CHECK_VERIFY_CODE but holds a different name, so the note
     * alone does not tell the two apart.
     */
    public static final String REQUEST_VERIFY_CODE = "requestVerifyCode";//验证码登陆

    public static final String USER_REGISTER = "UserRegister";//注册

    public static final String USER_OUTER_SYSLOGIN = "UserOuterSysLogin";//外接系统登陆

    /**
     * Per its note, this single name covers both setting and removing an administrator; no
     * separate constant for removal is declared here.
     */
    public static final String SETKINDERGARTENADMINISTRATOR = "setKindergartenAdministrator";//设置管理员/取消管理员

    public static final String TRANSFER_KINDER_GARTEN_ADMIN_ISTRATOR = "transferKindergartenAdministrator";//转让管理员

    public static final String GET_AUTH_KINDER_GARTEN_INFO = "getAuthKindergartenInfo";

    public static final String GET_KINDER_GARTEN_COMPETITIVE_PRODUCT_LIST = "getKindergartenCompetitiveProductList";

    public static final String ADD_KINDER_GARTEN = "addKindergarten";//添加幼儿园

    public static final String GET_KINDER_GARTEN_COURSE_LIST = "getKindergartenCourseList";//课程

    public static final String GET_KINDER_GARTEN_LIST = "getKindergartenList";//幼儿园列表

    public static final String GETKINDERGARTENINFO = "getKindergartenInfo";

    public static final String REMOVEVIPKINDERGARTEN = "removeVipKindergarten";//管理员移除


    public static final String BIND_KINDER_GARTEN = "bindKindergarten";//绑定园


    /**
     * The "community_", "homework_" and "gardenservice_" prefixes are part of the literal values
     * themselves; no code in this class adds them.
     */
    public static final String COMMUNITY_GETMYMAINPAGE = "community_getMyMainPage";


    public static final String COMMUNITY_GETTOPICLIST = "community_getTopicList";

    public static final String COMMUNITY_PUBLISHREPLY = "community_publishReply";

    public static final String COMMUNITY_PUBLISHTOPIC = "community_publishTopic";

    public static final String COMMUNITY_GETMODULARLIST = "community_getModularList";

    public static final String GARDENSERVICE_ADDTOFAVORITEGOOD = "gardenservice_AddToFavoriteGood";

    public static final String COMMUNITY_GETPOSTBASICDATA = "community_getPostBasicData";

    public static final String COMMUNITY_ADDTOFAVORITEGOOD = "community_addToFavoriteGood";






    public static final String CHECKKINDERGARDENAUTHPOWER = "checkKindergardenAuthPower";//管理员权限判断

    //管理员审核
    public static final String AUTHENTICATEVIPMEMBER = "authenticateVipMember";//管理员审核

    //认证
    public static final String KINDERGARDENAUTHENTICATION = "KindergardenAuthentication";//云校园认证


    public static final String PUSHBINDINGFORAPPID = "PushBindingForAppId";

    public static final String UPDATEPWD = "updatePwd";//修改云校园密码

    /**
     * Shares its note with UPDATEPWD, but the two are distinct names in different case styles, so
     * neither can stand in for the other.
     */
    public static final String RESET_PASSWORD = "ResetPassword";//修改云校园密码




    public static final String KINDER_GARDEN_AUTH_APPLY = "KindergardenAuthApply";//云校园认证



    public static final String USERBINDOUTERACCOUNT = "UserBindOuterAccount";//关联外部账号


    public static final String GET_COURSE_WARELIST = "getCoursewareList";//课件列表

    public static final String GET_OURSELIST = "getCourseList";

    public static final String GET_COURSE_DVD_RESOURCE_LIST = "getCourseDvdResourceList";

    public static final String GETPERSONALCENTER = "getPersonalCenter";//个人中心

    public static final String GETMATHGAMEABILITYREPORT = "getMathGameAbilityReport";//数学卡牌比赛战力

    public static final String GETMATHGAMEABILITYREPORTBYAGE = "getMathGameAbilityReportByAge";//年龄段数学卡牌战力


    public static final String SAVEBABYDATA = "saveBabyData";//个人中心宝宝信息编辑


    public static final String SAVE_PARENT_DATA = "saveParentData";//个人中心家长信息编辑



    public static final String GET_MESSAGE_MAINPAGE = "getMessageMainpage";

    public static final String LEAVEMESSAGE = "leaveMessage";//留言交流

    public static final String ADDBABY = "addBaby";//添加宝宝

    public static final String ADDBABYCHECK = "addBabyCheck";

    public static final String GETPERSONALZONE = "getPersonalZone";//个人空间

    public static final String GETAGE = "getAge";//获取年龄

    public static final String GET_THEME_GAME_APKINFO = "getThemegameAPKInfo";//加载主题APK信息

    public static final String GETTHEMEPAGE = "getThemePage";//在线丁丁动画片

    public static final String GET_MBA_VIDO_LIST = "getKMBAVideoList";//详情页视频列表

    public static final String GET_QRCODE_INFO = "getQRCodeInfo";//取二维码详情

    public static final String GET_RELEASE_TEACHER_PAGE = "getReleaseTeacherPage";//启用教具

    public static final String GET_TEACHING_VIDEOLIST = "getTeachingVideoList";//教具视频

    public static final String GET_ZEROPLAN_VIDEOLIST = "getZeroPlanVideoList";//零计划视频


    /**
     * The V1 name sits beside the plain one rather than replacing it, so both stay available to
     * callers.
     */
    public static final String GET_ZEROPLAN_VIDEOLIST_V1 = "getZeroPlanVideoListV1";//零计划视频v1


    public static final String GET_COURSE_CATEGORY_LIST = "getCourseCategoryList";//课程分类列表

    public static final String GET_ONLINE_CLASS_MAIN_PAGE = "getOnlineClassMainPage";//在线故事列表首页

    public static final String GETLIVEPROGRAMPAGE = "getLiveProgramPage";//在线故事列表首页广告

    public static final String PLAYLIVEPROGRAM = "playLiveProgram";//在线故事听/看上报
    public static final String GETLIVEPROGRAMLIST = "getLiveProgramList";//展开全部

    public static final String GETRADIOPAGE = "getRadioPage";//资讯电台广告

    public static final String GETRADIOLIST = "getRadioList";//资讯电台展开全部

    public static final String GETTHEMEGAMEFOOTSTEP = "getThemegameFootstep";//超级奥斯卡




    public static final String GET_ONLINE_CLASS_VIDEO = "getOnlineClassVideo";
    public static final String GETTEACHERHOMEWORKLIST = "getTeacherHomeworkList";//老师打开作业列表_班级一级列表

    public static final String GET_TEACHER_HOMEWORK_LIST_SON = "getTeacherHomeworkListSon";

    public static final String GET_PAREBT_HOMEWORK_LIST_SON = "getParentHomeworkListSon";

    public static final String HOMEWORK_GETMYHOMEWORKLIST = "homework_GetMyHomeworkList";



    public static final String GET_PERSONAL_WORK_SPACE = "getPersonalWorkspace";
    public static final String GETHOMEWORKFANSFOLLOWLIST = "getHomeWorkFansFollowList";//获取用户粉絲/关注列表

    public static final String HOMEWORK_MANAGEOWNCOURSE = "homework_ManageOwnCourse";//自建课程管理


    public static final String HOMEWORK_GETOWNCOURSE = "homework_GetOwnCourse";//获取用户自建课程

    public static final String HOMEWORK_ASSIGN = "homework_Assign";//派发作业

    public static final String HOMEWORK_ASSIGNTOPARENT = "homework_AssignToParent";//作业一次设定全班派发

    public static final String HOMEWORK_DELETEFANS = "homework_DeleteFans";//老师删除家长或孩子

    public static final String HOMEWORK_ASSIGNTOSOME = "homework_AssignToSome";//家长部分领取作业

    public static final String HOMEWORK_PROCESSINVITATION = "homework_ProcessInvitation";//处理家长被邀请

    public static final String HOMEWORK_IMPORTPARENT = "homework_importParent";//导入家长离线数据

    public static final String GETHOMEWORKINVITATION = "getHomeworkInvitation";//获取班级邀请信息

    public static final String GETHOMEWORKRECEIVERLIST = "getHomeWorkReceiverList";//获取已派发作业的接收者名单


    public static final String GETHOMEWORKTASKDETAIL = "getHomeWorkTaskDetail";//获取作业任务明细或签收情况


    public static final String GETTHEMEREWARDLIST = "getThemeRewardList";//游戏任务列表





    public static final String GET_GARDEN_SERVICE_PAGE = "getGardenServicePage";//果园服务商首页





    public static final String GET_BABY_COURSE_LIST = "getBabyCourseList";//定制列表

    public static final String GET_RELEASE_ANSWER_PAGE = "getReleaseAnswerPage";//台前问题

    public static final String GET_SUBJECT_ANSWER_PAGE = "getSubjectAnswerPage";//问答页


    public static final String GET_RELEASE_ANSWER_FEN = "getReleaseAnswerFen";//问答页
    public static final String GETPICTUREBOOKCOMMENTLIST = "getPictureBookCommentList";

    public static final String POSTDRAWBOOKCOMMENT = "postDrawBookComment";//发表绘本评论


    public static final String GETTRAININGBASICINFO = "getTrainingBasicInfo";//获取训练基本信息



    public static final String GETTRAININGTOTALINFO = "getTrainingTotalInfo";//获取训练汇总信息

    public static final String GETTRAININGRECORDLIST = "getTrainingRecordList";//获取训练记录列表


    public static final String GET_TRAINING_RECORD_LISTBYMONTH = "getTrainingRecordListByMonth";//按月获取训练记录列表

    public static final String ADDTRAININGRECORD = "addTrainingRecord";//新增训练记录

    public static final String DEL_TRAINING_RECORD = "delTrainingRecord";//删除训练记录

    public static final String ADDTRAININGFEEDBACK = "addTrainingFeedback";//新增训练反馈

    public static final String GETFEEDBACKTEMPLETLIST = "getFeedbackTempletList";//获取训练反馈模版列表

    public static final String TRAININGFEEDBACK = "TrainingFeedback";//老师新增训练反馈

    public static final String GET_BABY_HOMEWORK_LIST = "getBabyHomeworkList";//获取已领家长作业列表


    public static final String GETRANKINGLIST = "getRankingList";//排行榜

    public static final String GET_PARENT_MAIN_PAGE = "getParentMainPage";//家长首页

    public static final String SYSLOGOUT = "syslogout";//退出登录

    public static final String GETMYSCOREPAGE = "getMyScorePage";//积分首页


    public static final String GETORDERDETAIL = "getOrderDetail";//订单详情


    public static final String GETORDERLIST = "getOrderList";//订单列表

    public static final String GETUSEROUTERACCOUNTLIST = "getUserOuterAccountList";

    public static final String GETMYSCORERECORD = "getMyScoreRecord";


    public static final String USEROUTERSYSUNBIND = "UserOuterSysUnBind";//机构取消绑定


    public static final String USER_OUTER_SYS_BIND = "UserOuterSysBind";

    public static final String GETNEWHOMEWORKLIST = "getNewHomeWorkList";//家长新作业列表


    public static final String GETPARENTOWNCOURSE = "getParentOwnCourse";//家长自建课列表

    public static final String MANAGEPARENTOWNCOURSE = "manageParentOwnCourse";//家长自建课管理

    public static final String DELETEIMAGE = "deleteImage";

    public static final String ADDDIYWORKPHOTO = "addDIYWorkPhoto";//添加作品图片

    public static final String MODIFYDIYWORKINFO = "modifyDIYWorkInfo";//修改作品信息

    public static final String GETKINDERGARTENDIYWORKINFO = "getKindergartenDIYWorkInfo";//集体的作品勾选

    public static final String GETKINDERGARTENAPPRAISERLIST = "getKindergartenAppraiserList";//评审列表

    public static final String ASSIGNTOAPPRAISER = "assignToAppraiser";//发送评审

    public static final String SETDIYWORKCOVER = "setDIYWorkCover";


    public static final String MODIFYVIPMEMBERNAME = "modifyVipMemberName";

    public static final String REMOVEVIPMEMBER = "removeVipMember";//移除家长


    public static final String GETVIPKINDERGARTENINFO = "getVipKindergartenInfo";


    public static final String IMPORTVIPMEMBER = "importVipMember";


    public static final String GET_SUB_COURSE_LIST = "getSubCourseList";//获取子班级列表


    public static final String GET_TOPIC_FAVORITE = "getTopicFavorite";//文章收藏




    public static final String GETVIPMEMBERLIST = "getVipMemberList";//获取认证长老师


    public static final String REMOVEDIYWORKPHOTO = "removeDIYWorkPhoto";//移除图片


    public static final String GETMAINPAGE = "getMainPage";//果园首页

    public static final String GETONLINECLASSPLAYHISTORY ="getOnlineClassPlayHistory" ; //观看记录

    public static final String GET_ANSWER_ZERO_PLAN_VIDEO_LIST = "getAnswerZeroPlanVideoList"; //零计划问答页
    public static final String SET_USER_GROUP = "SetUserGroup"; //设置分组
    public static final String GETUSERGROUPSTATUS = "getUserGroupStatus"; //获取分组状态

    /**
     * Uses the suffix "_V1", unlike the "V1" in GET_ZEROPLAN_VIDEOLIST_V1; each suffix is taken
     * literally as part of its value.
     */
    public static final String GET_ANSWER_ZERO_PLAN_VIDEO_LIST_V1 = "getAnswerZeroPlanVideoList_V1"; //零计划问答页V1
    public static final String GETDRAWBOOKMORELIST = "getDrawBookMoreList"; //绘本更多列表
    public static final String GETDRAWBOOKDETAIL = "getDrawBookDetail"; //绘本详情
    public static final String GET_DRAW_BOOK_CATALOG = "getDrawBookCatalog"; //绘本详情目录

    public static final String GETARTICLESEARCHLIST = "getArticleSearchList"; //文章搜索
    public static final String GETARTICLELIST = "getArticleList"; //专场页文章列表
    public static final String GETARTICLEFAVORITE = "getArticleFavorite"; //文章点赞
    public static final String GETARTICLEBASICDATA = "getArticleBasicData"; //文章基础信息

    public static final String GET_COMPETITIVE_COMPANY_LIST = "getCompetitiveCompanyList"; //知识点
    public static final String GET_COMPETITIVE_PRODUCT_LIST = "getCompetitiveProductList"; //知识点列表
    /**
     * The kindergarten-scoped product names and the unscoped ones, such as
     * MANAGE_COMPETITIVE_PRODUCT, are separate values even where their notes match.
     */
    public static final String DELETE_KINDER_GARTEN_COMPETITIVE_PRODUCT = "deleteKindergartenCompetitiveProduct"; //删除园产品
    public static final String MANAGE_KINDER_GARTEN_COMPETITIVE_PRODUCT = "manageKindergartenCompetitiveProduct"; //设置产品
    public static final String MANAGE_COMPETITIVE_PRODUCT = "manageCompetitiveProduct"; //设置产品
    public static final String MANAGE_COMPETITIVE_COMPANY = "manageCompetitiveCompany";

    public static final String GET_GARDEN_SERVICE_DATA = "getGardenServiceData";

    public static final String GETPAYMENTRESULTPAGE = "getPaymentResultPage";
    public static final String SET_KINDER_GARTEN_MASTER = "setKindergartenMaster";
    /**
     * This group of training-record names carries no base address. Like every name here, it has to
     * be joined to BaseUrl, or used some other way, before it forms a full address.
     */
    public static final String GETTRAININGRECORDEXCELLIST = "getTrainingRecordExcelList";//获取月嫂工作成绩excel列表
    public static final String GET_TRAINING_TOTAL_INFO_BY_ROLE = "getTrainingTotalInfoByRole";//工作状况服务总单信息
    public static final String CORRECT_TRAINING_RECORD = "correctTrainingRecord";
    public static final String DELETETRAININGRECORDEXCEL = "deleteTrainingRecordExcel";
    public static final String ADDTRAININGRECORDWITHATTACH = "addTrainingRecordWithAttach";
    public static final String GETMESSAGELIST = "getMessageList";
    public static final String CANCELPRODUCTORDER = "cancelProductOrder";//取消订单
    public static final String MAKEPRODUCTORDER = "makeProductOrder";//下单
    public static final String PAYPRODUCTORDER = "payProductOrder";//支付
    public static final String CORRECTKINDERGARTENINFO = "correctKindergartenInfo";
    public static final String DISMISS_KINDER_GARTEN = "dismissKindergarten";
    public static final String COMPAREVERSION="compareVersion";
    /**
     * Starts with a capital letter while COMPAREVERSION above does not; as elsewhere, the case of
     * each literal is kept exactly.
     */
    public static final String APPSTARTUP="AppStartUp";

    /**
     * 月嫂认证
     */
    public static final String KINDER_GARDEN_AUTHENTICATION_FOR_MASTER = "KindergardenAuthenticationForMaster";//认证
    /**
     * Per its note, a companion to ADD_KINDER_GARTEN; the two are independent strings, and nothing
     * here ties one to the other.
     */
    public static final String CHOOSE_ADD_KINDER_GARTEN = "chooseAddKindergarten";//选择再添加幼儿园
    public static final String GET_MASTER_AUTH_RECORD = "getMasterAuthRecord";//获取月嫂列表

    public static final String GET_RADIO_ABLUM_LIST = "getRadioAblumList";
    public static final String GET_RADIO_ALBUM_PROGRAM_LIST = "getRadioAlbumProgramList";
    public static final String GETUNAUTHENTICATEDVIPMEMBERLIST = "getUnauthenticatedVipMemberList";

    //Messager
    public static final int MSG_CONNECT_SUCCESS = 0;



}
