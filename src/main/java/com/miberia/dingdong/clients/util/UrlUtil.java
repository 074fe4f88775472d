/*
 * Turns in-app action links into navigation. handelUrl decodes a link and, when it contains
 * tiandilixin, reads its type, subtype, operation and other query parameters to pick a screen, put
 * it behind login or VIP checks, and fill the Intent extras. Many branches act directly instead of
 * returning an Intent: they start web pages, cocos pages, share sheets, provider routes, the mall
 * or a paid-order request, so a null result does not mean nothing happened. handleRadioActionUrl
 * adds a player state to two story lists and passes other links to handelUrl, and showVipDailog
 * calls back into handelUrl from its confirm button. getWebUrl, startCocos and intentToGMall
 * append the stored user, baby, token, version and device values to the pages they open.
 */
package com.miberia.dingdong.clients.util;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.webkit.WebView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSON;
import com.belnerel.dingdong.module_workspace.activity.AddCompetingInformationActivity;
import com.belnerel.dingdong.module_workspace.activity.TrainingRecordActivity;
import com.miberia.dingdong.clients.R;
import com.miberia.dingdong.clients.activity.classonline.ClassOnlineCoursewareDownloadActivity;
import com.miberia.dingdong.clients.activity.classonline.ClassOnlineVideoActivity;
import com.miberia.dingdong.clients.activity.community.CommunityActivity;
import com.miberia.dingdong.clients.activity.community.CommunityPostDetailActivity;
import com.miberia.dingdong.clients.activity.community.CommunityPostMyMainPageActivity;
import com.miberia.dingdong.clients.activity.community.CommunityPostPublishActivity;
import com.miberia.dingdong.clients.activity.course.CourseCatalogActivity;
import com.miberia.dingdong.clients.activity.course.CourseDvdResourceActivity;
import com.miberia.dingdong.clients.activity.course.CourseListActivity;
import com.miberia.dingdong.clients.activity.course.CourseSubListActivity;
import com.miberia.dingdong.clients.activity.cultivate.CultivateCourceActivity;
import com.miberia.dingdong.clients.activity.download.DownloadMangerActivity;
import com.miberia.dingdong.clients.activity.drawbook.DrawBookCatalogMainActivity;
import com.miberia.dingdong.clients.activity.drawbook.DrawBookCatalogMoreActivity;
import com.miberia.dingdong.clients.activity.drawbook.DrawBookDetailActivity;
import com.miberia.dingdong.clients.activity.garden.GardenArticleActivity;
import com.miberia.dingdong.clients.activity.garden.GardenArticleCollectionActivity;
import com.miberia.dingdong.clients.activity.garden.GardenArticleDetailActivity;
import com.miberia.dingdong.clients.activity.garden.GardenArticleThemeActivity;
import com.miberia.dingdong.clients.activity.guide.ParentMainPageActivity;
import com.miberia.dingdong.clients.activity.guide.QRCodeScannerActivity;
import com.miberia.dingdong.clients.activity.homework.HomeWorkActivity;
import com.miberia.dingdong.clients.activity.homework.HomeWorkCourseManageActivity;
import com.miberia.dingdong.clients.activity.homework.HomeWorkListActivity;
import com.miberia.dingdong.clients.activity.homework.HomeWorkMyTaskActivity;
import com.miberia.dingdong.clients.activity.homework.HomeWorkParentInfoActivity;
import com.miberia.dingdong.clients.activity.homework.HomeWorkRankActivity;
import com.miberia.dingdong.clients.activity.homework.HomeWorkSecondListActivity;
import com.miberia.dingdong.clients.activity.homework.HomeWorkTaskDetailActivity;
import com.miberia.dingdong.clients.activity.homework.HomeworkInviteRecordActivity;
import com.miberia.dingdong.clients.activity.image.ImageListBrowseActivity;
import com.miberia.dingdong.clients.activity.live.LiveListActivity;
import com.miberia.dingdong.clients.activity.loginregist.AddBabyBoundActivity;
import com.miberia.dingdong.clients.activity.loginregist.ThirdPartyLoginActivity;
import com.miberia.dingdong.clients.activity.message.MessageCategoryActivity;
import com.miberia.dingdong.clients.activity.message.MessageListActivity;
import com.miberia.dingdong.clients.activity.more.MoreAboutUsActivity;
import com.miberia.dingdong.clients.activity.more.MoreBabyInfoActivity;
import com.miberia.dingdong.clients.activity.more.MoreCollectionActivity;
import com.miberia.dingdong.clients.activity.more.MorePersonalZoneActivity;
import com.miberia.dingdong.clients.activity.more.MorePointsActivity;
import com.miberia.dingdong.clients.activity.more.MoreScanQrcodeActivity;
import com.miberia.dingdong.clients.activity.pay.PayOrderDetialActivity;
import com.miberia.dingdong.clients.activity.pay.PayRecordActivity;
import com.miberia.dingdong.clients.activity.radio.RadioAlbumListActivity;
import com.miberia.dingdong.clients.activity.radio.RadioAnchorListActivity;
import com.miberia.dingdong.clients.activity.radio.RadioChildMusicListActivity;
import com.miberia.dingdong.clients.activity.vip.MoreVipAddMemberActivity;
import com.miberia.dingdong.clients.activity.vip.MoreVipGardenHomeActivity;
import com.miberia.dingdong.clients.activity.vip.MoreVipGardenInfoActivity;
import com.miberia.dingdong.clients.activity.vip.MoreVipMemberReviewActivity;
import com.miberia.dingdong.clients.activity.vip.NewVipVerifyGardenActivity;
import com.miberia.dingdong.clients.activity.vote.VoteAddWorksActivity;
import com.miberia.dingdong.clients.activity.webbrowser.IntegralMallActivity;
import com.miberia.dingdong.clients.activity.webbrowser.OaGameActivity;
import com.miberia.dingdong.clients.activity.webbrowser.WebActivity;
import com.miberia.dingdong.clients.activity.webbrowser.WebGameActivity;
import com.miberia.dingdong.clients.activity.zeroplan.ZeroPlanActivity;
import com.miberia.dingdong.clients.wxapi.WXPayUtils;
import com.miberia.dingdong.module_answer.activity.TeachListActivity;
import com.miberia.dingdong.module_common.Router.Provider.IAnswerProvider;
import com.miberia.dingdong.module_common.Router.Provider.IMainProvider;
import com.miberia.dingdong.module_common.Router.Provider.IWorkSpaceProvider;
import com.miberia.dingdong.module_common.application.AppManager;
import com.miberia.dingdong.module_common.application.BaseApplication;
import com.miberia.dingdong.module_common.base.BaseActivity;
import com.miberia.dingdong.module_common.mvp.bean.jsonbean.ResMakeProductOrderBean;
import com.miberia.dingdong.module_common.mvp.bean.localbean.LocalGmaeInfo;
import com.miberia.dingdong.module_common.mvp.bean.localbean.MakeProductOrderBean;
import com.miberia.dingdong.module_common.mvp.bean.localbean.TaskBean;
import com.miberia.dingdong.module_common.network.OkHttpUtils;
import com.miberia.dingdong.module_common.player.PlayState;
import com.miberia.dingdong.module_common.utils.AppUtil;
import com.miberia.dingdong.module_common.utils.FileUtils;
import com.miberia.dingdong.module_common.utils.HtUtils;
import com.miberia.dingdong.module_common.utils.LogUtil;
import com.miberia.dingdong.module_common.utils.ToastUtil;
import com.miberia.dingdong.module_common.utils.UtilAndroid;
import com.miberia.dingdong.module_common.view.dialog.ConfirmDialog;
import com.miberia.dingdong.module_common.view.dialog.OneBtnDialog;

import java.io.File;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Holds only static helpers and no fields of its own. The state it reads and writes lives
 * elsewhere: shared preferences through BaseApplication.spUtil, BaseApplication's device and
 * version fields, the local database, and the static IntegralMallActivity.creditsListener.
 */
public class UrlUtil {

    /**
     * Returns the Intent chosen for actionUrl. It returns null when the link is empty, has no
     * tiandilixin, lacks required parameters, names an unknown type or subtype, or was handled by
     * a direct launch. With doStart true a non-null Intent is also started on context; with false
     * the caller decides what to do with it. Most branches check a parameter with
     * queryParameterNames.contains before reading it, so a missing name just leaves intent null
     * and breaks, while a present name whose value reads as null returns null at once.
     */
    public static Intent handelUrl(final Context context, String actionUrl, boolean doStart) {
        // Login state is read once here for the branches that test isLogined. Several branches
        // below read the same preference again at the moment they check it, which gives the same
        // answer unless something writes the preference during this call.
        boolean isLogined = BaseApplication.spUtil.getBoolPreferenceByParamName(context, "isLogined");
        Intent intent = null;
        // Emptiness is decided by HtUtils.isEmpty; an empty link returns null before anything is
        // logged, parsed or started.
        if (HtUtils.isEmpty(actionUrl)) {
            return null;
        }
        LogUtil.d("UrlUtil", "actionurl: " + actionUrl);
        // Starts as the raw link so that a failed decode below still leaves a string to parse.
        String decode = actionUrl;
        try {
            decode = URLDecoder.decode(actionUrl, "UTF-8");
        } catch (UnsupportedEncodingException | IllegalArgumentException e) {
            e.printStackTrace();
        }
        LogUtil.d("UrlUtil", "decode: " + decode);
        // The scheme check runs on the raw link, not the decoded one. A link without tiandilixin
        // skips all routing, keeps intent null and reaches the start block, which then does
        // nothing and returns null.
        if (actionUrl.contains("tiandilixin")) {
            // Every exception thrown inside the routing tree lands in the catch at the bottom,
            // which returns whatever intent held at that moment and skips the start block.
            try {
                Uri uri = Uri.parse(decode);
                LogUtil.d("UrlUtil", "uri:" + uri);
                if (uri == null) {
                    return null;
                }
                // For an opaque URI, one whose part after the scheme does not begin with a slash,
                // getQueryParameterNames throws UnsupportedOperationException; the catch below
                // then returns null. For a hierarchical URI an empty set means there are no
                // parameters, and nothing is routed.
                Set<String> queryParameterNames = uri.getQueryParameterNames();
                if (queryParameterNames != null && !queryParameterNames.isEmpty()) {
                    // The type value picks the feature area. An unknown type matches no case and
                    // leaves intent null, so the method returns null.
                    if (queryParameterNames.contains("type")) {
                        String type = uri.getQueryParameter("type");
                        if (type == null) {
                            return null;
                        }
                        // Each case reads its own subtype, operation or category from the same
                        // parameter set. Cases that start their own screen leave intent null on
                        // purpose, so the start block at the end skips them.
                        switch (type) {
                            // Opens a web page built from url with the session values added by
                            // getWebUrl. It can be extended with ids from a json TaskBean and can
                            // require login through auth.
                            case "activity":/*活动*/
                                if (queryParameterNames.contains("url")) {
                                    String url = uri.getQueryParameter("url");
                                    if (url == null) {
                                        return null;
                                    }
                                    // getWebUrl always leaves the URL inside a query string, so
                                    // the &taskid and &bookid pieces added below join that query
                                    // instead of starting a new one.
                                    String webUrl = getWebUrl(context, url);
                                    LogUtil.d("UrlUtil", "webUrl: " + url);
                                    if (queryParameterNames.contains("json")) {
                                        String json = uri.getQueryParameter("json");
                                        if (!TextUtils.isEmpty(json)) {
                                            // The json value was already decoded by
                                            // getQueryParameter and is decoded once more here
                                            // before fastjson maps it onto TaskBean. A decode or
                                            // parse failure jumps to the outer catch with intent
                                            // still null, so the whole link yields null.
                                            TaskBean taskBean = JSON.parseObject(URLDecoder.decode(json, "UTF-8"), TaskBean.class);
                                            if (taskBean != null) {
                                                String taskid = taskBean.getTaskid();
                                                String bookid = taskBean.getBookid();
                                                // Empty or null ids are written as empty values, so
                                                // both keys appear whenever a TaskBean was parsed.
                                                // For example, taskid t7 with no bookid appends
                                                // &taskid=t7&bookid= to the page URL.
                                                webUrl = webUrl + "&taskid=" + (TextUtils.isEmpty(taskid) ? "" : taskid)
                                                        + "&bookid=" + (TextUtils.isEmpty(bookid) ? "" : bookid);
                                            }
                                        }
                                    }
                                    // An auth value of 1 requires login. Any other auth value, or
                                    // no auth parameter at all, opens the page directly with the
                                    // same URL extra.
                                    if (queryParameterNames.contains("auth")) {
                                        String isauth = uri.getQueryParameter("auth");
                                        if (isauth == null) {
                                            return null;
                                        }
                                        if (isauth.equals("1")) {
                                            if (BaseApplication.spUtil.getBoolPreferenceByParamName(context, "isLogined")) {
                                                intent = new Intent(context, WebActivity.class);
                                                intent.putExtra("URL", webUrl);
                                            } else {
                                                // The login Intent carries no URL extra, so the
                                                // requested page is not passed on to the login
                                                // screen.
                                                intent = new Intent(context, ThirdPartyLoginActivity.class);
                                            }
                                        } else {
                                            intent = new Intent(context, WebActivity.class);
                                            intent.putExtra("URL", webUrl);
                                        }
                                    } else {
                                        intent = new Intent(context, WebActivity.class);
                                        intent.putExtra("URL", webUrl);
                                    }
                                }
                                break;
                            case "outerpage":/*外部页面*/
                                // All three of url, auth and canshare must be present; if any is
                                // missing nothing is set here, and control still continues into
                                // the picture handling.
                                if (queryParameterNames.contains("url") && queryParameterNames.contains("auth") && queryParameterNames.contains("canshare")) {
                                    String url = uri.getQueryParameter("url");
                                    String isauth = uri.getQueryParameter("auth");
                                    String canshare = uri.getQueryParameter("canshare");
                                    if (url == null || isauth == null || canshare == null) {
                                        return null;
                                    }
                                    // When the page may open, WebActivity.startActivity launches
                                    // it directly with url as given, without getWebUrl's session
                                    // parameters. intent stays null for that path, so doStart has
                                    // no effect on it.
                                    if (isauth.equals("1") && !isLogined) {
                                        intent = new Intent(context, ThirdPartyLoginActivity.class);
                                    } else {
                                        WebActivity.startActivity(context, url, canshare);
                                    }
                                }
                                // continues into the picture handling below
                            case "picture":/*绘本*/
                                // Reached for picture links and also for outerpage links through
                                // the fall-through above. When a subtype is present the picture
                                // routing can set intent, so an outerpage link that also carries a
                                // picture subtype may both open a web page and return a picture
                                // Intent.
                                if (queryParameterNames.contains("subtype")) {
                                    String subtype = uri.getQueryParameter("subtype");
                                    if (subtype == null) {
                                        return null;
                                    }
                                    switch (subtype) {
                                        case "library":/*绘本库*/
                                            if (queryParameterNames.contains("category")) {
                                                String category = uri.getQueryParameter("category");
                                                if (category == null) {
                                                    return null;
                                                }
                                                // category chooses the tab index passed as position:
                                                // universal gives index 0, and sinology and classic
                                                // both give index 1. Any other category leaves
                                                // intent null.
                                                switch (category) {
                                                    case "universal":
                                                        intent = new Intent(context, DrawBookCatalogMainActivity.class);
                                                        intent.putExtra("position", 0);
                                                        break;
                                                    case "sinology":
                                                        intent = new Intent(context, DrawBookCatalogMainActivity.class);
                                                        intent.putExtra("position", 1);
                                                        break;
                                                    case "classic":
                                                        intent = new Intent(context, DrawBookCatalogMainActivity.class);
                                                        intent.putExtra("position", 1);
                                                        break;
                                                }
                                            }
                                            break;
                                        case "detail":/*详情*/
                                            if (queryParameterNames.contains("bookid")) {
                                                String bookid = uri.getQueryParameter("bookid");
                                                if (bookid == null) {
                                                    return null;
                                                }
                                                // The book id is the only extra the detail screen
                                                // receives here.
                                                intent = new Intent(context, DrawBookDetailActivity.class);
                                                intent.putExtra("bookid", bookid);
                                            }
                                            break;
                                        case "cocos":
                                            if (queryParameterNames.contains("bookid")) {
                                                String bookid = uri.getQueryParameter("bookid");
                                                if (bookid == null) {
                                                    return null;
                                                }
                                                // startCocos type 0 opens the downloaded picture
                                                // book or falls back to its detail screen, and it
                                                // launches by itself, so intent stays null. Type 0
                                                // does not read the empty lessonid argument.
                                                startCocos(context, bookid, "", 0);
                                            }
                                            break;
                                        case "series":/*系列*/
                                            // Both seriesid and title must be present, but only
                                            // seriesid is checked for null before both go into the
                                            // extras.
                                            if (queryParameterNames.contains("seriesid") && queryParameterNames.contains("title")) {
                                                String seriesid = uri.getQueryParameter("seriesid");
                                                String title = uri.getQueryParameter("title");
                                                if (seriesid == null) {
                                                    return null;
                                                }
                                                intent = new Intent(context, DrawBookCatalogMoreActivity.class);
                                                intent.putExtra("seriesid", seriesid);
                                                intent.putExtra("title", title);
                                            }
                                            break;
                                    }
                                }
                                break;
                            // Only the cocos subtype starts anything. library and detail return
                            // null when a present parameter reads as null and otherwise break with
                            // intent unchanged.
                            case "math":/*数学*/
                                if (queryParameterNames.contains("subtype")) {
                                    String subtype = uri.getQueryParameter("subtype");
                                    if (subtype == null) {
                                        return null;
                                    }
                                    switch (subtype) {
                                        case "library":
                                            if (queryParameterNames.contains("category")) {
                                                if (uri.getQueryParameter("category") == null) {
                                                    return null;
                                                }
                                            }
                                            break;
                                        case "detail":
                                            if (queryParameterNames.contains("bookid") && uri.getQueryParameter("bookid") == null) {
                                                return null;
                                            }
                                            break;
                                        case "cocos":/*课件*/
                                            if (queryParameterNames.contains("bookid") && queryParameterNames.contains("lessonid")) {
                                                String bookid = uri.getQueryParameter("bookid");
                                                String lessonid = uri.getQueryParameter("lessonid");
                                                if (bookid == null || lessonid == null) {
                                                    return null;
                                                }
                                                // startCocos type 1 opens the downloaded courseware
                                                // with both ids, and does nothing when the content
                                                // is not on disk or not recorded in the local game
                                                // table; either way intent stays null.
                                                startCocos(context, bookid, lessonid, 1);
                                            }
                                            break;
                                    }
                                }
                                break;
                            case "story":/*故事*/
                                if (queryParameterNames.contains("subtype")) {
                                    String subtype = uri.getQueryParameter("subtype");
                                    if (subtype == null) {
                                        return null;
                                    }
                                    switch (subtype) {
                                        // The Intent is created before the category switch, so an
                                        // unknown category still opens RadioAnchorListActivity,
                                        // only without category extras. handleRadioActionUrl
                                        // repeats this mapping and adds a playstate extra.
                                        case "anchorlist":/*主播列表*/
                                            if (queryParameterNames.contains("category")) {
                                                String category = uri.getQueryParameter("category");
                                                if (category == null) {
                                                    return null;
                                                }
                                                intent = new Intent(context, RadioAnchorListActivity.class);
                                                switch (category) {
                                                    case "owner":
                                                        intent.putExtra("category", "owner");
                                                        intent.putExtra("categoryName", "主播电台");
                                                        break;
                                                    case "creater":
                                                        intent.putExtra("category", "creater");
                                                        intent.putExtra("categoryName", "创客频道");
                                                        break;
                                                }
                                            }
                                            break;
                                        case "album":/*专辑*/
                                            // albumid and anchorid are required; albumname is
                                            // optional and may go in as a null extra when absent.
                                            if (queryParameterNames.contains("albumid") && queryParameterNames.contains("anchorid")) {
                                                String albumid = uri.getQueryParameter("albumid");
                                                String anchorid = uri.getQueryParameter("anchorid");
                                                String albumname = uri.getQueryParameter("albumname");
                                                if (anchorid == null || albumid == null) {
                                                    return null;
                                                }
                                                intent = new Intent(context, RadioChildMusicListActivity.class);
                                                intent.putExtra("anchorid", anchorid);
                                                intent.putExtra("albumid", albumid);
                                                intent.putExtra("albumname", albumname);
                                            }
                                            break;
                                        case "albumlist":/*专辑列表*/
                                            if (queryParameterNames.contains("category")) {
                                                String category = uri.getQueryParameter("category");
                                                if (category == null) {
                                                    return null;
                                                }
                                                // As with the anchor list, the Intent exists before
                                                // the switch, so an unrecognised category opens the
                                                // album list with no category extras. Each of the
                                                // four known categories passes its own key plus a
                                                // fixed display name.
                                                intent = new Intent(context, RadioAlbumListActivity.class);
                                                switch (category) {
                                                    case "top":/*推荐专辑*/
                                                        intent.putExtra("category", "top");
                                                        intent.putExtra("categoryName", "推荐专辑");
                                                        break;
                                                    case "newest":/*最新首发*/
                                                        intent.putExtra("category", "newest");
                                                        intent.putExtra("categoryName", "最新首发");
                                                        break;
                                                    case "music":/*热门儿歌*/
                                                        intent.putExtra("category", "music");
                                                        intent.putExtra("categoryName", "热门儿歌");
                                                        break;
                                                    case "universal":
                                                        intent.putExtra("category", "universal");
                                                        intent.putExtra("categoryName", "听听");
                                                        break;
                                                }
                                            }
                                            break;
                                    }
                                }
                                break;
                            case "community":/*社区*/
                                if (queryParameterNames.contains("subtype")) {
                                    String subtype = uri.getQueryParameter("subtype");
                                    if (subtype == null) {
                                        return null;
                                    }
                                    switch (subtype) {
                                        case "detail":/*详情*/
                                            // Both topicid and filepath must be present and
                                            // non-empty. The post page receives filepath turned
                                            // into a full web URL by getWebUrl, alongside the
                                            // topic id.
                                            if (queryParameterNames.contains("topicid") && queryParameterNames.contains("filepath")) {
                                                String topicid = uri.getQueryParameter("topicid");
                                                String filepath = uri.getQueryParameter("filepath");
                                                if (!HtUtils.isEmpty(topicid) && !HtUtils.isEmpty(filepath)) {
                                                    intent = new Intent(context, CommunityPostDetailActivity.class);
                                                    intent.putExtra("URL", getWebUrl(context, filepath));
                                                    intent.putExtra("topicid", topicid);
                                                } else {
                                                    intent = null;
                                                }
                                            }
                                            break;
                                        case "collection":/*我的收藏*/
                                            // Checked only against the login state read at the top
                                            // of the method.
                                            if (isLogined) {
                                                intent = new Intent(context, MoreCollectionActivity.class);
                                            } else {
                                                intent = new Intent(context, ThirdPartyLoginActivity.class);
                                            }
                                            break;
                                        case "zone":
                                            if (isLogined) {
                                                // userid and username are optional here; an absent
                                                // one goes in as a null extra.
                                                String userid = uri.getQueryParameter("userid");
                                                String username = uri.getQueryParameter("username");
                                                intent = new Intent(context, CommunityPostMyMainPageActivity.class);
                                                intent.putExtra("userid", userid);
                                                intent.putExtra("username", username);
                                            } else {
                                                intent = new Intent(context, ThirdPartyLoginActivity.class);
                                            }
                                            break;
                                        case "reply":/*回复*/
                                            // The four ids are passed as read, each possibly null
                                            // when absent, and isReply marks the publish screen as
                                            // a reply rather than a new post. The log line echoes
                                            // them for tracing.
                                            if (isLogined) {
                                                String modularid = uri.getQueryParameter("modularid");
                                                String topicid = uri.getQueryParameter("topicid");
                                                String replyid = uri.getQueryParameter("replyid");
                                                String parentid = uri.getQueryParameter("parentid");
                                                intent = new Intent(context, CommunityPostPublishActivity.class);
                                                intent.putExtra("isReply", true);
                                                intent.putExtra("modularid", modularid);
                                                intent.putExtra("topicid", topicid);
                                                intent.putExtra("replyid", replyid);
                                                intent.putExtra("parentid", parentid);
                                                LogUtil.e("PostDetailActivity", "modularid: " + modularid + ";topicid: " + topicid + ";parentid: " + parentid + ";replyid: " + replyid);
                                            } else {
                                                intent = new Intent(context, ThirdPartyLoginActivity.class);
                                            }
                                            break;
                                        // src is a comma-separated list of image paths, each
                                        // passed through PicPathUtil.getPicUrl, and index is the
                                        // starting position. For src a.jpg,b.jpg and index 1 the
                                        // browser gets a two-item list opened at the second image.
                                        // A missing src throws at split before intent is set, so
                                        // null is returned; a missing or non-numeric index throws
                                        // at parseInt after intent was set, and the catch returns
                                        // that Intent unstarted and without a position.
                                        case "img": {
                                            String src = uri.getQueryParameter("src");
                                            String indexs = uri.getQueryParameter("index");
                                            LogUtil.e("PostDetailActivity", "src: " + src + ";index: " + indexs);
                                            String[] url_list = src.split(",");
                                            ArrayList<String> imageList = new ArrayList<>();
                                            for (String u : url_list) {
                                                imageList.add(PicPathUtil.getPicUrl(u));
                                            }
                                            intent = new Intent(context, ImageListBrowseActivity.class);
                                            Bundle bundle = new Bundle();
                                            // The list travels in a Bundle as a Serializable,
                                            // which ArrayList satisfies.
                                            bundle.putSerializable("list", imageList);
                                            intent.putExtras(bundle);
                                            intent.putExtra("position", Integer.parseInt(indexs));
                                            break;
                                        }
                                        case "category":
                                            // Only the universal category opens the community
                                            // home; other values leave intent null.
                                            if (queryParameterNames.contains("category")) {
                                                String category = uri.getQueryParameter("category");
                                                if (category == null) {
                                                    return null;
                                                }
                                                if (category.equals("universal")) {
                                                    intent = new Intent(context, CommunityActivity.class);
                                                }
                                            }
                                            break;
                                    }
                                }
                                break;
                            case "multiple":
                                if (queryParameterNames.contains("subtype")) {
                                    String subtype = uri.getQueryParameter("subtype");
                                    if (subtype == null) {
                                        return null;
                                    }
                                    switch (subtype) {
                                        case "invitation":/*邀请记录*/
                                            // A role of baby maps to type 2 and any other role to
                                            // type 1 for the invitation record screen.
                                            if (queryParameterNames.contains("role")) {
                                                String role = uri.getQueryParameter("role");
                                                if (role == null) {
                                                    return null;
                                                }
                                                if (isLogined) {
                                                    intent = new Intent(context, HomeworkInviteRecordActivity.class);
                                                    intent.putExtra("type", role.equals("baby") ? 2 : 1);
                                                } else {
                                                    intent = new Intent(context, ThirdPartyLoginActivity.class);
                                                }
                                            }
                                            break;
                                        case "userscore":/*积分*/
                                            if (isLogined) {
                                                intent = new Intent(context, MorePointsActivity.class);
                                            } else {
                                                intent = new Intent(context, ThirdPartyLoginActivity.class);
                                            }
                                            break;
                                        case "download":/*下载*/
                                            // After login, only category universal opens the
                                            // download manager; a missing or different category
                                            // leaves intent null.
                                            if (isLogined) {
                                                if (queryParameterNames.contains("category")) {
                                                    String category = uri.getQueryParameter("category");
                                                    if (category == null) {
                                                        return null;
                                                    }
                                                    if (category.equals("universal")) {
                                                        intent = new Intent(context, DownloadMangerActivity.class);
                                                    }
                                                }
                                            } else {
                                                intent = new Intent(context, ThirdPartyLoginActivity.class);
                                            }
                                            break;
                                        // The about screen needs no login.
                                        case "aboutapp":/*关于*/
                                            intent = new Intent(context, MoreAboutUsActivity.class);
                                            break;
                                        case "homework":
                                            if (isLogined) {
                                                // category, filters and title are required; index
                                                // and role are copied only when present, both as
                                                // strings.
                                                if (queryParameterNames.contains("category") && queryParameterNames.contains("filters") && queryParameterNames.contains("title")) {
                                                    String category = uri.getQueryParameter("category");
                                                    String filters = uri.getQueryParameter("filters");
                                                    String title = uri.getQueryParameter("title");
                                                    if (filters == null || category == null || title == null) {
                                                        return null;
                                                    }
                                                    intent = new Intent(context, HomeWorkListActivity.class);
                                                    if (queryParameterNames.contains("index")) {
                                                        intent.putExtra("index", uri.getQueryParameter("index"));
                                                    }
                                                    if (queryParameterNames.contains("role")) {
                                                        intent.putExtra("role", uri.getQueryParameter("role"));
                                                    }
                                                    intent.putExtra("filters", filters);
                                                    intent.putExtra("category", category);
                                                    intent.putExtra("title", title);
                                                }
                                            } else {
                                                intent = new Intent(context, ThirdPartyLoginActivity.class);
                                            }
                                            break;
                                        case "twowork":/*二级*/
                                            if (isLogined) {
                                                if (queryParameterNames.contains("category") && queryParameterNames.contains("filters") && queryParameterNames.contains("title")) {
                                                    String category = uri.getQueryParameter("category");
                                                    String filters = uri.getQueryParameter("filters");
                                                    String title = uri.getQueryParameter("title");
                                                    // Same requirements as the homework case, but role
                                                    // is read without a presence check and may go in as
                                                    // a null extra.
                                                    String role = uri.getQueryParameter("role");
                                                    if (filters == null || category == null || title == null) {
                                                        return null;
                                                    }
                                                    intent = new Intent(context, HomeWorkSecondListActivity.class);
                                                    if (queryParameterNames.contains("index")) {
                                                        intent.putExtra("index", uri.getQueryParameter("index"));
                                                    }
                                                    intent.putExtra("filters", filters);
                                                    intent.putExtra("category", category);
                                                    intent.putExtra("title", title);
                                                    intent.putExtra("role", role);
                                                }
                                            } else {
                                                intent = new Intent(context, ThirdPartyLoginActivity.class);
                                            }
                                            break;
                                        case "news":
                                            if (isLogined) {
                                                if (queryParameterNames.contains("category") && queryParameterNames.contains("title")) {
                                                    String category = uri.getQueryParameter("category");
                                                    String title = uri.getQueryParameter("title");
                                                    if (category == null) {
                                                        return null;
                                                    }
                                                    if (title == null) {
                                                        return null;
                                                    }
                                                    // A universal category opens the message categories
                                                    // screen with the title; any other category is
                                                    // passed as type to the message list, together with
                                                    // the title.
                                                    if (category.equals("universal")) {
                                                        intent = new Intent(context, MessageCategoryActivity.class);
                                                        intent.putExtra("title", title);
                                                    } else {
                                                        intent = new Intent(context, MessageListActivity.class);
                                                        intent.putExtra("type", category);
                                                        intent.putExtra("title", title);
                                                    }
                                                }
                                            } else {
                                                intent = new Intent(context, ThirdPartyLoginActivity.class);
                                            }
                                            break;
                                        case "billboard":/*排行榜*/
                                            // The ranking screen needs no login; duration is
                                            // forwarded as read.
                                            if (queryParameterNames.contains("duration")) {
                                                String duration = uri.getQueryParameter("duration");
                                                if (duration == null) {
                                                    return null;
                                                }
                                                intent = new Intent(context, HomeWorkRankActivity.class);
                                                intent.putExtra("duration", duration);
                                            }
                                            break;
                                        case "hometask":
                                            if (isLogined) {
                                                // Requires role and duration. baby opens the child's
                                                // own tasks, teacher opens the teacher task screen,
                                                // and any other role leaves intent null. duration is
                                                // not checked for null before it is put.
                                                if (queryParameterNames.contains("role") && queryParameterNames.contains("duration")) {
                                                    String role = uri.getQueryParameter("role");
                                                    String duration = uri.getQueryParameter("duration");
                                                    if (role == null) {
                                                        return null;
                                                    }
                                                    switch (role) {
                                                        case "baby":/*我的作业*/
                                                            intent = new Intent(context, HomeWorkMyTaskActivity.class);
                                                            intent.putExtra("role", role);
                                                            intent.putExtra("duration", duration);
                                                            break;
                                                        case "teacher":/*老师作业*/
                                                            intent = new Intent(context, HomeWorkActivity.class);
                                                            intent.putExtra("role", role);
                                                            intent.putExtra("duration", duration);
                                                            break;
                                                    }
                                                }
                                            } else {
                                                intent = new Intent(context, ThirdPartyLoginActivity.class);
                                            }
                                            break;
                                        case "images": {
                                            // Works like the community img case, but the list
                                            // comes from the urls parameter. A missing urls or a
                                            // bad index fails in the same ways and is handled by
                                            // the same catch.
                                            String src = uri.getQueryParameter("urls");
                                            String indexs = uri.getQueryParameter("index");
                                            LogUtil.e("UrlUtil", "urls: " + src + ";index: " + indexs);
                                            String[] url_list = src.split(",");
                                            ArrayList<String> imageList = new ArrayList<>();
                                            for (String u : url_list) {
                                                imageList.add(PicPathUtil.getPicUrl(u));
                                            }
                                            intent = new Intent(context, ImageListBrowseActivity.class);
                                            Bundle bundle = new Bundle();
                                            bundle.putSerializable("list", imageList);
                                            intent.putExtras(bundle);
                                            intent.putExtra("position", Integer.parseInt(indexs));
                                            break;
                                        }
                                        case "ownercenter":
                                            if (isLogined) {
                                                // Opens the personal zone for ownerid; without an
                                                // ownerid parameter intent stays null even after
                                                // login.
                                                if (queryParameterNames.contains("ownerid")) {
                                                    String ownerid = uri.getQueryParameter("ownerid");
                                                    if (ownerid == null) {
                                                        return null;
                                                    }
                                                    intent = new Intent(context, MorePersonalZoneActivity.class);
                                                    intent.putExtra("ownerid", ownerid);
                                                }
                                            } else {
                                                intent = new Intent(context, ThirdPartyLoginActivity.class);
                                            }
                                            break;
                                        case "train":/*培训*/
                                            if (isLogined) {
                                                if (queryParameterNames.contains("operation")) {
                                                    String operation = uri.getQueryParameter("operation");
                                                    if (operation == null) {
                                                        return null;
                                                    }
                                                    // The workspace provider is looked up through
                                                    // ARouter before the operation is known. Most
                                                    // operations call it directly and leave intent null;
                                                    // each call is skipped when the lookup returns null,
                                                    // so no error reaches the user in that case.
                                                    IWorkSpaceProvider workSpaceProvider = (IWorkSpaceProvider) ARouter.getInstance().build("/workSpace/WorkSpaceService").navigation(context);
                                                    switch (operation) {
                                                        case "record":
                                                            if (queryParameterNames.contains("recordid")) {
                                                                String recordid = uri.getQueryParameter("recordid");
                                                                if (workSpaceProvider != null) {
                                                                    workSpaceProvider.gotoCreateTrainingRecordActivity(context, recordid);
                                                                }
                                                            }
                                                            break;
                                                        case "kinder":
                                                            if (queryParameterNames.contains("recordid") && queryParameterNames.contains("kinderid")) {
                                                                String recordid = uri.getQueryParameter("recordid");
                                                                String kinderid = uri.getQueryParameter("kinderid");
                                                                // An empty kinderid means a kindergarten should be
                                                                // created for the record; a non-empty one opens that
                                                                // kindergarten's detail. Both recordid and kinderid
                                                                // must be named in the link for either path to run.
                                                                if (TextUtils.isEmpty(kinderid)) {
                                                                    if (workSpaceProvider != null) {
                                                                        workSpaceProvider.gotoCreateKindergartenActvity(context, recordid);
                                                                    }
                                                                } else {
                                                                    if (workSpaceProvider != null) {
                                                                        workSpaceProvider.gotoKindergartenDetailActivity(context, kinderid);
                                                                    }
                                                                }
                                                            }
                                                            break;
                                                        case "kinderlist":
                                                            if (workSpaceProvider != null) {
                                                                workSpaceProvider.gotoSearchKindergartenActivity(context);
                                                            }
                                                            break;
                                                        // tainlist passes role to the provider's training
                                                        // record screen; without a role parameter nothing
                                                        // happens.
                                                        case "tainlist":
                                                            if (queryParameterNames.contains("role")) {
                                                                String role = uri.getQueryParameter("role");
                                                                if (workSpaceProvider != null) {
                                                                    workSpaceProvider.gotoTrainingRecordActivity(context, role);
                                                                }
                                                            }
                                                            break;
                                                        case "exportfiles":
                                                            if (workSpaceProvider != null) {
                                                                workSpaceProvider.gotoTrainingRecordExcelListActivity(context);
                                                            }
                                                            break;
                                                        case "competitiveproduct":
                                                            if (queryParameterNames.contains("role") && queryParameterNames.contains("recordid") && queryParameterNames.contains("kinderid")) {
                                                                String role = uri.getQueryParameter("role");
                                                                String recordid = uri.getQueryParameter("recordid");
                                                                String kinderid = uri.getQueryParameter("kinderid");
                                                                // When TrainingRecordActivity is in the foreground,
                                                                // AppManager.finishActivity is called before the
                                                                // competing-information screen is built.
                                                                if (AppUtil.isForeground(context, TrainingRecordActivity.class.getName())) {
                                                                    AppManager.getAppManager().finishActivity();
                                                                }
                                                                intent = new Intent(context, AddCompetingInformationActivity.class);
                                                                intent.putExtra("role", role);
                                                                intent.putExtra("recordid", recordid);
                                                                // kinderid travels under the extra name schoolid,
                                                                // and fromType is fixed at 1 for this entry point.
                                                                intent.putExtra("schoolid", kinderid);
                                                                intent.putExtra("fromType", 1);
                                                            }
                                                            break;
                                                    }
                                                }
                                            } else {
                                                intent = new Intent(context, ThirdPartyLoginActivity.class);
                                            }
                                            break;
                                        case "authvip":/*认证Vip*/
                                            if (isLogined) {
                                                if (queryParameterNames.contains("operation")) {
                                                    String operation = uri.getQueryParameter("operation");
                                                    if (operation == null) {
                                                        return null;
                                                    }
                                                    // Four operations map to VIP screens. The three
                                                    // per-kindergarten ones copy kinderid only when it
                                                    // is present, and an unknown operation leaves intent
                                                    // null.
                                                    switch (operation) {
                                                        case "vips":
                                                            intent = new Intent(context, MoreVipGardenHomeActivity.class);
                                                            break;
                                                        case "addvip":/*添加vip*/
                                                            intent = new Intent(context, MoreVipAddMemberActivity.class);
                                                            if (queryParameterNames.contains("kinderid")) {
                                                                intent.putExtra("kinderid", uri.getQueryParameter("kinderid"));
                                                            }
                                                            break;
                                                        case "reviewvip":
                                                            intent = new Intent(context, MoreVipMemberReviewActivity.class);
                                                            if (queryParameterNames.contains("kinderid")) {
                                                                intent.putExtra("kinderid", uri.getQueryParameter("kinderid"));
                                                            }
                                                            break;
                                                        case "kinderinfo":
                                                            intent = new Intent(context, MoreVipGardenInfoActivity.class);
                                                            if (queryParameterNames.contains("kinderid")) {
                                                                intent.putExtra("kinderid", uri.getQueryParameter("kinderid"));
                                                            }
                                                            break;
                                                    }
                                                }
                                            } else {
                                                intent = new Intent(context, ThirdPartyLoginActivity.class);
                                            }
                                            break;
                                        case "activity":
                                            if (isLogined) {
                                                if (queryParameterNames.contains("operation")) {
                                                    String operation = uri.getQueryParameter("operation");
                                                    if (operation == null) {
                                                        return null;
                                                    }
                                                    // Only envworkdetail is handled; other operations
                                                    // leave intent null.
                                                    switch (operation) {
                                                        case "envworkdetail":/*投票*/
                                                            intent = new Intent(context, VoteAddWorksActivity.class);
                                                            break;
                                                    }
                                                }
                                            } else {
                                                intent = new Intent(context, ThirdPartyLoginActivity.class);
                                            }
                                            break;
                                        case "babycenter":/*宝贝中心*/
                                            // The baby centre needs no login.
                                            intent = new Intent(context, ParentMainPageActivity.class);
                                            break;
                                        case "copy":/*复制*/
                                            if (queryParameterNames.contains("text")) {
                                                String text = uri.getQueryParameter("text");
                                                // Copies the text through UtilAndroid.copyText and
                                                // leaves intent null, since nothing is launched.
                                                UtilAndroid.copyText(context, text);
                                            }
                                            break;
                                        case "composetask":/*作业布置*/
                                            if (isLogined) {
                                                // category and title are required; bookid and taskid
                                                // are optional and added only when present. type is
                                                // fixed at 3 for this entry point.
                                                if (queryParameterNames.contains("category") && queryParameterNames.contains("title")) {
                                                    String category = uri.getQueryParameter("category");
                                                    String bookid = null;
                                                    if (queryParameterNames.contains("bookid")) {
                                                        bookid = uri.getQueryParameter("bookid");
                                                    }
                                                    String taskid = null;
                                                    if (queryParameterNames.contains("taskid")) {
                                                        taskid = uri.getQueryParameter("taskid");
                                                    }
                                                    String title = uri.getQueryParameter("title");
                                                    if (category == null || title == null) {
                                                        return null;
                                                    }
                                                    intent = new Intent(context, HomeWorkParentInfoActivity.class);
                                                    intent.putExtra("category", category);
                                                    if (bookid != null) {
                                                        intent.putExtra("bookid", bookid);
                                                    }
                                                    if (taskid != null) {
                                                        intent.putExtra("taskid", taskid);
                                                    }
                                                    intent.putExtra("title", title);
                                                    intent.putExtra("type", 3);
                                                }
                                            } else {
                                                intent = new Intent(context, ThirdPartyLoginActivity.class);
                                            }
                                            break;
                                        case "homeworkmanage":/*作业管理*/
                                            if (isLogined) {
                                                if (queryParameterNames.contains("role")) {
                                                    String role = uri.getQueryParameter("role");
                                                    // An empty role, including a parameter that is
                                                    // present but has no value, defaults to teacher.
                                                    if (TextUtils.isEmpty(role)) {
                                                        role = "teacher";
                                                    }
                                                    intent = new Intent(context, HomeWorkCourseManageActivity.class);
                                                    intent.putExtra("role", role);
                                                }
                                            } else {
                                                intent = new Intent(context, ThirdPartyLoginActivity.class);
                                            }
                                            break;
                                        case "dvd":
                                            if (isLogined) {
                                                // All four of filters, category, title and role must
                                                // be named. An empty role becomes teacher, and only
                                                // role baby opens the DVD resource screen, so the
                                                // teacher default and every other role leave intent
                                                // null.
                                                if (queryParameterNames.contains("filters") && queryParameterNames.contains("category") && queryParameterNames.contains("title") && queryParameterNames.contains("role")) {
                                                    String filters = uri.getQueryParameter("filters");
                                                    String category = uri.getQueryParameter("category");
                                                    String title = uri.getQueryParameter("title");
                                                    String role = uri.getQueryParameter("role");
                                                    if (TextUtils.isEmpty(role)) {
                                                        role = "teacher";
                                                    }

                                                    switch (role) {
                                                        case "baby":
                                                            intent = new Intent(context, CourseDvdResourceActivity.class);
                                                            intent.putExtra("filters", filters);
                                                            intent.putExtra("category", category);
                                                            intent.putExtra("title", title);
                                                            break;
                                                    }
                                                }
                                            } else {
                                                intent = new Intent(context, ThirdPartyLoginActivity.class);
                                            }
                                            break;
                                        case "homeworkdetail":/*作业详情:作业管理详情*/
                                            if (isLogined) {
                                                // taskid is passed as read and may be an empty
                                                // string.
                                                if (queryParameterNames.contains("taskid")) {
                                                    String taskid = uri.getQueryParameter("taskid");
                                                    intent = new Intent(context, HomeWorkTaskDetailActivity.class);
                                                    intent.putExtra("taskid", taskid);
                                                }
                                            } else {
                                                intent = new Intent(context, ThirdPartyLoginActivity.class);
                                            }
                                            break;
                                        case "inside":
                                            if (isLogined) {
                                                // Looks up the workspace provider through ARouter
                                                // and lets it open its own screen; intent stays
                                                // null, and nothing happens when the lookup returns
                                                // null.
                                                IWorkSpaceProvider workSpaceProvider = (IWorkSpaceProvider) ARouter.getInstance().build("/workSpace/WorkSpaceService").navigation(context);
                                                if (workSpaceProvider != null) {
                                                    workSpaceProvider.gotoMoreWorkSpaceActivity(context);
                                                }
                                            } else {
                                                intent = new Intent(context, ThirdPartyLoginActivity.class);
                                            }
                                            break;
                                        case "qrcode":/*二维码*/
                                            // The scanner needs no login, unlike the baby profile
                                            // and garden verification cases below.
                                            intent = new Intent(context, QRCodeScannerActivity.class);
                                            break;
                                        case "babyprofile":/*宝贝资料*/
                                            if (isLogined) {
                                                intent = new Intent(context, MoreBabyInfoActivity.class);
                                            } else {
                                                intent = new Intent(context, ThirdPartyLoginActivity.class);
                                            }
                                            break;
                                        case "appqrcode":
                                            intent = new Intent(context, MoreScanQrcodeActivity.class);
                                            break;
                                        // This case is also what the confirm button in
                                        // showVipDailog routes to.
                                        case "auth":/*认证幼儿园*/
                                            if (isLogined) {
                                                intent = new Intent(context, NewVipVerifyGardenActivity.class);
                                            } else {
                                                intent = new Intent(context, ThirdPartyLoginActivity.class);
                                            }
                                            break;
                                    }
                                }
                                break;
                            case "share":/*分享*/
                                if (isLogined) {
                                    // Needs login and all four of title, content, url and image.
                                    // category is passed when present, otherwise an empty string.
                                    // ShareUtil shows the share UI itself, so intent stays null.
                                    if (queryParameterNames.contains("title") && queryParameterNames.contains("content") && queryParameterNames.contains("url") && queryParameterNames.contains("image")) {
                                        String title = uri.getQueryParameter("title");
                                        String content = uri.getQueryParameter("content");
                                        String url = uri.getQueryParameter("url");
                                        String image = uri.getQueryParameter("image");
                                        if (queryParameterNames.contains("category")) {
                                            ShareUtil.showShare(context, title, content, url, image, uri.getQueryParameter("category"));
                                        } else {
                                            ShareUtil.showShare(context, title, content, url, image, "");
                                        }
                                    }
                                } else {
                                    intent = new Intent(context, ThirdPartyLoginActivity.class);
                                }
                                break;
                            case "emall":/*商城*/
                                if (queryParameterNames.contains("url")) {
                                    String emall_url = uri.getQueryParameter("url");
                                    if (emall_url == null) {
                                        return null;
                                    }
                                    // Adds a trailing slash because intentToGMall appends the user
                                    // id directly: mall becomes mall/ and then mall/u1. An empty
                                    // url stays empty, since lastIndexOf returns -1, which equals
                                    // length minus one.
                                    if (emall_url.lastIndexOf("/") != emall_url.length() - 1) {
                                        emall_url = emall_url + "/";
                                    }
                                    LogUtil.d("UrlUtil", "webUrl: " + emall_url);
                                    // Nothing happens unless an auth parameter is present. auth 1
                                    // requires login; any other value opens the mall.
                                    // intentToGMall starts its own activity, so intent stays null
                                    // whenever the mall opens.
                                    if (queryParameterNames.contains("auth")) {
                                        String isauth = uri.getQueryParameter("auth");
                                        if (isauth == null) {
                                            return null;
                                        }
                                        if (isauth.equals("1")) {
                                            if (BaseApplication.spUtil.getBoolPreferenceByParamName(context, "isLogined")) {
                                                intentToGMall(context, emall_url);
                                            } else {
                                                intent = new Intent(context, ThirdPartyLoginActivity.class);
                                            }
                                        } else {
                                            intentToGMall(context, emall_url);
                                        }
                                    }
                                }
                                break;
                            case "course":/*课程*/
                                if (queryParameterNames.contains("subtype")) {
                                    String subtype = uri.getQueryParameter("subtype");
                                    if (subtype == null) {
                                        return null;
                                    }
                                    switch (subtype) {
                                        case "category":/*分类*/
                                            // auth, ischarge and category are required. With auth
                                            // 1 and a login, ischarge 1 also requires
                                            // BaseApplication.isMaster; when that fails the VIP
                                            // dialog is shown and intent stays null. Without auth
                                            // 1 the catalog opens with no login or charge check.
                                            if (queryParameterNames.contains("auth") && queryParameterNames.contains("ischarge") && queryParameterNames.contains("category")) {
                                                String isauth = uri.getQueryParameter("auth");
                                                String ischarge = uri.getQueryParameter("ischarge");
                                                String category = uri.getQueryParameter("category");
                                                if (isauth == null || ischarge == null || category == null) {
                                                    return null;
                                                }
                                                if (isauth.equals("1")) {
                                                    if (BaseApplication.spUtil.getBoolPreferenceByParamName(context, "isLogined")) {
                                                        if (ischarge.equals("1")) {
                                                            if (BaseApplication.isMaster()) {
                                                                intent = new Intent(context, CourseCatalogActivity.class);
                                                            } else {
                                                                showVipDailog(context);
                                                            }
                                                        } else {
                                                            intent = new Intent(context, CourseCatalogActivity.class);
                                                        }
                                                    } else {
                                                        intent = new Intent(context, ThirdPartyLoginActivity.class);
                                                    }
                                                } else {
                                                    intent = new Intent(context, CourseCatalogActivity.class);
                                                }
                                            }
                                            break;
                                        case "library":/*列表*/
                                            if (queryParameterNames.contains("auth") && queryParameterNames.contains("filters") && queryParameterNames.contains("ischarge") && queryParameterNames.contains("category") && queryParameterNames.contains("title")) {
                                                String isauth = uri.getQueryParameter("auth");
                                                String filters = uri.getQueryParameter("filters");
                                                String category = uri.getQueryParameter("category");
                                                String title = uri.getQueryParameter("title");
                                                String ischarge = uri.getQueryParameter("ischarge");
                                                if (isauth == null || filters == null || category == null || title == null || ischarge == null) {
                                                    return null;
                                                }
                                                if (isauth.equals("1")) {
                                                    if (BaseApplication.spUtil.getBoolPreferenceByParamName(context, "isLogined")) {
                                                        if (ischarge.equals("1")) {
                                                            // When ischarge is 1 and the user is not master, the
                                                            // VIP dialog is shown instead of the course list.
                                                            if (!BaseApplication.isMaster()) {
                                                                showVipDailog(context);
                                                                // This break leaves the subtype switch before the
                                                                // Intent below is built, so a non-master user sees
                                                                // only the VIP dialog and the method returns null.
                                                                // The same pattern recurs in each charged library,
                                                                // contents, detail and series case that follows.
                                                                break;
                                                            }
                                                        }
                                                        intent = new Intent(context, CourseListActivity.class);
                                                        intent.putExtra("filters", filters);
                                                        intent.putExtra("category", category);
                                                        intent.putExtra("title", title);
                                                    } else {
                                                        intent = new Intent(context, ThirdPartyLoginActivity.class);
                                                    }
                                                } else {
                                                    intent = new Intent(context, CourseListActivity.class);
                                                    intent.putExtra("filters", filters);
                                                    intent.putExtra("category", category);
                                                    intent.putExtra("title", title);
                                                }
                                            }
                                            break;
                                        case "detail":/*详情*/
                                            // Uses the login state read at the top of the method.
                                            // ischarge must be present and non-null, though the
                                            // routing below depends only on auth and login.
                                            if (queryParameterNames.contains("auth") && queryParameterNames.contains("ischarge") && queryParameterNames.contains("entityid") && queryParameterNames.contains("entitytype")) {
                                                String isauth = uri.getQueryParameter("auth");
                                                String entityid = uri.getQueryParameter("entityid");
                                                String entitytype = uri.getQueryParameter("entitytype");
                                                String ischarge = uri.getQueryParameter("ischarge");
                                                if (isauth == null || entityid == null || entitytype == null || ischarge == null) {
                                                    return null;
                                                }
                                                if (isauth.equals("1")) {
                                                    if (isLogined) {
                                                        intent = new Intent(context, ClassOnlineVideoActivity.class);
                                                        intent.putExtra("entityid", entityid);
                                                        intent.putExtra("entitytype", entitytype);
                                                    } else {
                                                        intent = new Intent(context, ThirdPartyLoginActivity.class);
                                                    }
                                                } else {
                                                    intent = new Intent(context, ClassOnlineVideoActivity.class);
                                                    intent.putExtra("entityid", entityid);
                                                    intent.putExtra("entitytype", entitytype);
                                                }
                                            }
                                            break;
                                        case "courseware":/*课件资料库*/
                                            // Only the download operation is handled. Its charge
                                            // check uses the same break-out pattern as the library
                                            // case.
                                            if (queryParameterNames.contains("operation")) {
                                                String operation = uri.getQueryParameter("operation");
                                                if (operation == null) {
                                                    return null;
                                                }
                                                switch (operation) {
                                                    case "download":
                                                        if (queryParameterNames.contains("auth") && queryParameterNames.contains("ischarge")) {
                                                            String isauth = uri.getQueryParameter("auth");
                                                            String ischarge = uri.getQueryParameter("ischarge");
                                                            if (isauth == null || ischarge == null) {
                                                                return null;
                                                            }
                                                            if (isauth.equals("1")) {
                                                                if (BaseApplication.spUtil.getBoolPreferenceByParamName(context, "isLogined")) {
                                                                    if (ischarge.equals("1")) {
                                                                        if (!BaseApplication.isMaster()) {
                                                                            showVipDailog(context);
                                                                            // Leaves only the operation switch; the breaks that
                                                                            // follow then end routing with intent null.
                                                                            break;
                                                                        }
                                                                    }
                                                                    intent = new Intent(context, ClassOnlineCoursewareDownloadActivity.class);
                                                                } else {
                                                                    intent = new Intent(context, ThirdPartyLoginActivity.class);
                                                                }
                                                            } else {
                                                                intent = new Intent(context, ClassOnlineCoursewareDownloadActivity.class);
                                                            }
                                                        }
                                                        break;
                                                }
                                            }
                                            break;
                                        case "contents":/*目录*/
                                            // All five parameters must be named, but only auth,
                                            // ischarge and category are checked for null;
                                            // libraryid and title are copied as read.
                                            if (queryParameterNames.contains("title") && queryParameterNames.contains("category") && queryParameterNames.contains("libraryid") && queryParameterNames.contains("ischarge") && queryParameterNames.contains("auth")) {
                                                String title = uri.getQueryParameter("title");
                                                String category = uri.getQueryParameter("category");
                                                String libraryid = uri.getQueryParameter("libraryid");
                                                String ischarge = uri.getQueryParameter("ischarge");
                                                String isauth = uri.getQueryParameter("auth");
                                                if (isauth == null || ischarge == null || category == null) {
                                                    return null;
                                                }
                                                if (isauth.equals("1")) {
                                                    if (BaseApplication.spUtil.getBoolPreferenceByParamName(context, "isLogined")) {
                                                        if (ischarge.equals("1")) {
                                                            if (!BaseApplication.isMaster()) {
                                                                showVipDailog(context);
                                                                break;
                                                            }
                                                        }
                                                        intent = new Intent(context, CourseSubListActivity.class);
                                                        intent.putExtra("category", category);
                                                        intent.putExtra("libraryid", libraryid);
                                                        intent.putExtra("title", title);
                                                    } else {
                                                        intent = new Intent(context, ThirdPartyLoginActivity.class);
                                                    }
                                                } else {
                                                    intent = new Intent(context, CourseSubListActivity.class);
                                                    intent.putExtra("category", category);
                                                    intent.putExtra("libraryid", libraryid);
                                                    intent.putExtra("title", title);
                                                }
                                            }
                                            break;
                                    }
                                }
                                break;
                            case "scheme":/*方案*/
                                if (queryParameterNames.contains("subtype")) {
                                    String subtype = uri.getQueryParameter("subtype");
                                    if (subtype == null) {
                                        return null;
                                    }
                                    switch (subtype) {
                                        case "library":/*列表*/
                                            // Same auth and charge rules as the course library,
                                            // opening the garden article list with title, category
                                            // and filters.
                                            if (queryParameterNames.contains("auth") && queryParameterNames.contains("ischarge") && queryParameterNames.contains("category") && queryParameterNames.contains("title") && queryParameterNames.contains("filters")) {
                                                String isauth = uri.getQueryParameter("auth");
                                                String category = uri.getQueryParameter("category");
                                                String title = uri.getQueryParameter("title");
                                                String ischarge = uri.getQueryParameter("ischarge");
                                                String filters = uri.getQueryParameter("filters");
                                                if (isauth == null || category == null || title == null || ischarge == null || filters == null) {
                                                    return null;
                                                }
                                                if (isauth.equals("1")) {
                                                    if (BaseApplication.spUtil.getBoolPreferenceByParamName(context, "isLogined")) {
                                                        if (ischarge.equals("1")) {
                                                            if (!BaseApplication.isMaster()) {
                                                                showVipDailog(context);
                                                                break;
                                                            }
                                                        }
                                                        intent = new Intent(context, GardenArticleActivity.class);
                                                        intent.putExtra("title", title);
                                                        intent.putExtra("category", category);
                                                        intent.putExtra("filters", filters);
                                                    } else {
                                                        intent = new Intent(context, ThirdPartyLoginActivity.class);
                                                    }
                                                } else {
                                                    intent = new Intent(context, GardenArticleActivity.class);
                                                    intent.putExtra("title", title);
                                                    intent.putExtra("category", category);
                                                    intent.putExtra("filters", filters);
                                                }
                                            }
                                            break;
                                        case "detail":/*详情*/
                                            // The article url is completed with getWebUrl in both
                                            // the login-required branch and the open branch, so
                                            // the detail page always gets the session parameters.
                                            if (queryParameterNames.contains("auth") && queryParameterNames.contains("ischarge") && queryParameterNames.contains("url") && queryParameterNames.contains("articleid")) {
                                                String isauth = uri.getQueryParameter("auth");
                                                String url = uri.getQueryParameter("url");
                                                String articleid = uri.getQueryParameter("articleid");
                                                String ischarge = uri.getQueryParameter("ischarge");
                                                if (isauth == null || url == null || articleid == null || ischarge == null) {
                                                    return null;
                                                }
                                                if (isauth.equals("1")) {
                                                    if (BaseApplication.spUtil.getBoolPreferenceByParamName(context, "isLogined")) {
                                                        if (ischarge.equals("1")) {
                                                            if (!BaseApplication.isMaster()) {
                                                                showVipDailog(context);
                                                                break;
                                                            }
                                                        }
                                                        intent = new Intent(context, GardenArticleDetailActivity.class);
                                                        intent.putExtra("url", getWebUrl(context, url));
                                                        intent.putExtra("articleid", articleid);
                                                    } else {
                                                        intent = new Intent(context, ThirdPartyLoginActivity.class);
                                                    }
                                                } else {
                                                    intent = new Intent(context, GardenArticleDetailActivity.class);
                                                    intent.putExtra("url", getWebUrl(context, url));
                                                    intent.putExtra("articleid", articleid);
                                                }
                                            }
                                            break;
                                        case "collection":/*我的收藏*/
                                            // Opens the collection for friendid without any login
                                            // check.
                                            if (queryParameterNames.contains("friendid")) {
                                                String friendid = uri.getQueryParameter("friendid");
                                                if (friendid == null) {
                                                    return null;
                                                }
                                                intent = new Intent(context, GardenArticleCollectionActivity.class);
                                                intent.putExtra("friendid", friendid);
                                            }
                                            break;
                                        case "series":/*系列*/
                                            // Opens the article theme screen for articleid, using
                                            // the same auth and charge rules as the other charged
                                            // cases.
                                            if (queryParameterNames.contains("auth") && queryParameterNames.contains("ischarge") && queryParameterNames.contains("articleid")) {
                                                String isauth = uri.getQueryParameter("auth");
                                                String articleid = uri.getQueryParameter("articleid");
                                                String ischarge = uri.getQueryParameter("ischarge");
                                                if (isauth == null || articleid == null || ischarge == null) {
                                                    return null;
                                                }
                                                if (isauth.equals("1")) {
                                                    if (BaseApplication.spUtil.getBoolPreferenceByParamName(context, "isLogined")) {
                                                        if (ischarge.equals("1")) {
                                                            if (!BaseApplication.isMaster()) {
                                                                showVipDailog(context);
                                                                break;
                                                            }
                                                        }
                                                        intent = new Intent(context, GardenArticleThemeActivity.class);
                                                        intent.putExtra("articleid", articleid);
                                                    } else {
                                                        intent = new Intent(context, ThirdPartyLoginActivity.class);
                                                    }
                                                } else {
                                                    intent = new Intent(context, GardenArticleThemeActivity.class);
                                                    intent.putExtra("articleid", articleid);
                                                }
                                            }
                                            break;
                                    }
                                }
                                break;
                            case "cocos":
                                if (queryParameterNames.contains("subtype")) {
                                    String subtype = uri.getQueryParameter("subtype");
                                    if (subtype == null) {
                                        return null;
                                    }
                                    switch (subtype) {
                                        case "download":/*下载*/
                                            if (queryParameterNames.contains("operation")) {
                                                String operation = uri.getQueryParameter("operation");
                                                if (operation == null) {
                                                    return null;
                                                }
                                                switch (operation) {
                                                    case "download":
                                                        if (queryParameterNames.contains("bookid") && queryParameterNames.contains("bookname") && queryParameterNames.contains("downloadurl") && queryParameterNames.contains("coverurl") && queryParameterNames.contains("resourcetype") && queryParameterNames.contains("contents") && queryParameterNames.contains("version")) {
                                                            uri.getQueryParameter("bookid");
                                                            uri.getQueryParameter("bookname");
                                                            uri.getQueryParameter("downloadurl");
                                                            uri.getQueryParameter("coverurl");
                                                            uri.getQueryParameter("resourcetype");
                                                            uri.getQueryParameter("contents");
                                                            uri.getQueryParameter("version");
                                                        }
                                                        break;
                                                    case "delete":
                                                    case "progress":
                                                        if (queryParameterNames.contains("bookid")) {
                                                            uri.getQueryParameter("bookid");
                                                        }
                                                        break;
                                                }
                                            }
                                            break;
                                        case "online":/*在线*/
                                            // url is required; context, lesson, bookid and taskid
                                            // default to empty when absent. The page URL carries
                                            // context under the name category and ends in inapp=1.
                                            // For example, url game.html with context math and
                                            // lesson 3 gives
                                            // game.html?userid=…&token=…&category=math&lesson=3&bookid=&taskid=&inapp=1.
                                            if (queryParameterNames.contains("url")) {
                                                String url = uri.getQueryParameter("url");
                                                String contextParam = queryParameterNames.contains("context") ? uri.getQueryParameter("context") : "";
                                                String lesson = queryParameterNames.contains("lesson") ? uri.getQueryParameter("lesson") : "";
                                                String bookid = queryParameterNames.contains("bookid") ? uri.getQueryParameter("bookid") : "";
                                                String taskid = queryParameterNames.contains("taskid") ? uri.getQueryParameter("taskid") : "";
                                                String webUrl = getWebUrl(context, url) + "&category=" + contextParam + "&lesson=" + lesson
                                                        + "&bookid=" + bookid + "&taskid=" + taskid + "&inapp=1";
                                                LogUtil.d("UrlUtil", "webUrl: " + url);
                                                // The auth rule matches the activity case: auth 1
                                                // requires login, any other value or no auth opens
                                                // WebGameActivity directly.
                                                if (queryParameterNames.contains("auth")) {
                                                    String isauth = uri.getQueryParameter("auth");
                                                    if (isauth == null) {
                                                        return null;
                                                    }
                                                    if (isauth.equals("1")) {
                                                        if (BaseApplication.spUtil.getBoolPreferenceByParamName(context, "isLogined")) {
                                                            intent = new Intent(context, WebGameActivity.class);
                                                            intent.putExtra("URL", webUrl);
                                                        } else {
                                                            intent = new Intent(context, ThirdPartyLoginActivity.class);
                                                        }
                                                    } else {
                                                        intent = new Intent(context, WebGameActivity.class);
                                                        intent.putExtra("URL", webUrl);
                                                    }
                                                } else {
                                                    intent = new Intent(context, WebGameActivity.class);
                                                    intent.putExtra("URL", webUrl);
                                                }
                                            }
                                            break;
                                        case "share":/*分享*/
                                            if (isLogined) {
                                                if (queryParameterNames.contains("title") && queryParameterNames.contains("content") && queryParameterNames.contains("url") && queryParameterNames.contains("image")) {
                                                    String title = uri.getQueryParameter("title");
                                                    String content = uri.getQueryParameter("content");
                                                    String url = uri.getQueryParameter("url");
                                                    String image = uri.getQueryParameter("image");
                                                    String contextParam = "";
                                                    String lesson = "";
                                                    // context and lesson are used only when both are
                                                    // present; otherwise both stay empty in the shared
                                                    // URL.
                                                    if (queryParameterNames.contains("context") && queryParameterNames.contains("lesson")) {
                                                        contextParam = uri.getQueryParameter("context");
                                                        lesson = uri.getQueryParameter("lesson");
                                                    }
                                                    LogUtil.d("UrlUtil", "showShare");
                                                    // The shared URL ends in inapp=0, whereas the online
                                                    // case opens its page with inapp=1.
                                                    String shareUrl = getWebUrl(context, url) + "&category=" + contextParam + "&lesson=" + lesson + "&inapp=0";
                                                    if (queryParameterNames.contains("category")) {
                                                        ShareUtil.showShare(context, title, content, shareUrl, image, uri.getQueryParameter("category"));
                                                    } else {
                                                        ShareUtil.showShare(context, title, content, shareUrl, image, "");
                                                    }
                                                }
                                            } else {
                                                intent = new Intent(context, ThirdPartyLoginActivity.class);
                                            }
                                            break;
                                        case "map":/*地图*/
                                            if (isLogined) {
                                                // math starts the math map and live the live map
                                                // through startCocos types 2 and 3; other categories
                                                // do nothing, and intent stays null on every path
                                                // after login.
                                                if (queryParameterNames.contains("category")) {
                                                    String category = uri.getQueryParameter("category");
                                                    switch (category) {
                                                        case "math":
                                                            startCocos(context, "", "", 2);
                                                            break;
                                                        case "live":
                                                            startCocos(context, "", "", 3);
                                                            break;
                                                    }
                                                }
                                            } else {
                                                intent = new Intent(context, ThirdPartyLoginActivity.class);
                                            }
                                            break;
                                    }
                                }
                                break;
                            case "theme":/*主题*/
                                if (isLogined) {
                                    if (queryParameterNames.contains("subtype")) {
                                        String subtype = uri.getQueryParameter("subtype");
                                        if (subtype == null) {
                                            return null;
                                        }
                                        switch (subtype) {
                                            case "cocos":
                                                // url is completed by getWebUrl and marked inapp=1
                                                // before WebGameActivity opens it; a bookid extra is
                                                // added only when present. The footsteps subtype and
                                                // any unknown subtype do nothing.
                                                if (queryParameterNames.contains("url")) {
                                                    String url = uri.getQueryParameter("url");
                                                    String webUrl = getWebUrl(context, url);
                                                    LogUtil.d("UrlUtil", "webUrl: " + url);
                                                    intent = new Intent(context, WebGameActivity.class);
                                                    intent.putExtra("URL", webUrl + "&inapp=1");
                                                    if (queryParameterNames.contains("bookid")) {
                                                        String bookid = uri.getQueryParameter("bookid");
                                                        if (bookid != null) {
                                                            intent.putExtra("bookid", bookid);
                                                        }
                                                    }
                                                }
                                                break;
                                            case "footsteps":
                                                break;
                                        }
                                    }
                                } else {
                                    intent = new Intent(context, ThirdPartyLoginActivity.class);
                                }
                                break;
                            case "qrcode":/*二维码绑定宝贝*/
                                // No login is required; babyid is passed as read to the baby
                                // binding screen.
                                if (queryParameterNames.contains("babyid")) {
                                    String babyid = uri.getQueryParameter("babyid");
                                    intent = new Intent(context, AddBabyBoundActivity.class);
                                    intent.putExtra("babyid", babyid);
                                }
                                break;
                            case "rec":
                                if (isLogined) {
                                    if (queryParameterNames.contains("subtype")) {
                                        String subtype = uri.getQueryParameter("subtype");
                                        if (subtype == null) {
                                            return null;
                                        }
                                        switch (subtype) {
                                            // Behaves like the course detail case but sits inside
                                            // the login check, so its auth 1 re-read of the
                                            // preference normally finds the user logged in.
                                            case "detail": {
                                                String isauth = uri.getQueryParameter("auth");
                                                String entityid = uri.getQueryParameter("entityid");
                                                String entitytype = uri.getQueryParameter("entitytype");
                                                String ischarge = uri.getQueryParameter("ischarge");
                                                if (isauth == null || entityid == null || entitytype == null || ischarge == null) {
                                                    return null;
                                                }
                                                if (isauth.equals("1")) {
                                                    if (BaseApplication.spUtil.getBoolPreferenceByParamName(context, "isLogined")) {
                                                        intent = new Intent(context, ClassOnlineVideoActivity.class);
                                                        intent.putExtra("entityid", entityid);
                                                        intent.putExtra("entitytype", entitytype);
                                                    } else {
                                                        intent = new Intent(context, ThirdPartyLoginActivity.class);
                                                    }
                                                } else {
                                                    intent = new Intent(context, ClassOnlineVideoActivity.class);
                                                    intent.putExtra("entityid", entityid);
                                                    intent.putExtra("entitytype", entitytype);
                                                }
                                                break;
                                            }
                                            case "library":
                                                // title and filters are copied without checks and
                                                // may be null extras.
                                                intent = new Intent(context, LiveListActivity.class);
                                                intent.putExtra("title", uri.getQueryParameter("title"));
                                                intent.putExtra("filters", uri.getQueryParameter("filters"));
                                                break;
                                        }
                                    }
                                } else {
                                    intent = new Intent(context, ThirdPartyLoginActivity.class);
                                }
                                break;
                            case "purchase":/*订单*/
                                if (isLogined) {
                                    // subtype and operation are both required, even for wallet,
                                    // which does nothing. Under order, generatingorder sends an
                                    // order request, while orderlibrary and orderdetail open
                                    // screens with an empty string for an absent category or
                                    // orderid.
                                    if (queryParameterNames.contains("subtype") && queryParameterNames.contains("operation")) {
                                        String subtype = uri.getQueryParameter("subtype");
                                        String operation = uri.getQueryParameter("operation");
                                        if (subtype == null || operation == null) {
                                            return null;
                                        }
                                        switch (subtype) {
                                            case "wallet":/*钱包*/
                                                break;
                                            case "order":/*订单*/
                                                switch (operation) {
                                                    case "generatingorder": {/*生成订单*/
                                                        String producttype = "";
                                                        if (queryParameterNames.contains("producttype")) {
                                                            producttype = uri.getQueryParameter("producttype");
                                                        }
                                                        String productid = "";
                                                        if (queryParameterNames.contains("productid")) {
                                                            productid = uri.getQueryParameter("productid");
                                                        }
                                                        // doMakeProductOrder runs asynchronously; payment is
                                                        // started from its callback, not through the
                                                        // returned Intent, which stays null.
                                                        doMakeProductOrder(context, producttype, productid);
                                                        break;
                                                    }
                                                    case "orderlibrary": {/*订单中心*/
                                                        String category = "";/*可有可无的*/
                                                        if (queryParameterNames.contains("category")) {
                                                            category = uri.getQueryParameter("category");
                                                        }
                                                        intent = new Intent(context, PayRecordActivity.class);
                                                        intent.putExtra("category", category);
                                                        break;
                                                    }
                                                    case "orderdetail": {/*订单详情*/
                                                        String orderid = "";/*可有可无的*/
                                                        if (queryParameterNames.contains("orderid")) {
                                                            orderid = uri.getQueryParameter("orderid");
                                                        }
                                                        intent = new Intent(context, PayOrderDetialActivity.class);
                                                        intent.putExtra("orderid", orderid);
                                                        break;
                                                    }
                                                }
                                                break;

                                        }
                                    }
                                } else {
                                    intent = new Intent(context, ThirdPartyLoginActivity.class);
                                }

                                break;
                            case "teaching":
                                if (queryParameterNames.contains("subtype")) {
                                    String subtype = uri.getQueryParameter("subtype");
                                    if (subtype == null) {
                                        return null;
                                    }
                                    switch (subtype) {
                                        case "library":/*列表*/
                                            // Same auth and charge rules as the course library,
                                            // opening the cultivate course screen with title,
                                            // category and filters.
                                            if (queryParameterNames.contains("auth") && queryParameterNames.contains("ischarge") && queryParameterNames.contains("category") && queryParameterNames.contains("title") && queryParameterNames.contains("filters")) {
                                                String isauth = uri.getQueryParameter("auth");
                                                String category = uri.getQueryParameter("category");
                                                String title = uri.getQueryParameter("title");
                                                String ischarge = uri.getQueryParameter("ischarge");
                                                String filters = uri.getQueryParameter("filters");
                                                if (isauth == null || category == null || title == null || ischarge == null || filters == null) {
                                                    return null;
                                                }
                                                if (isauth.equals("1")) {
                                                    if (BaseApplication.spUtil.getBoolPreferenceByParamName(context, "isLogined")) {
                                                        if (ischarge.equals("1")) {
                                                            if (!BaseApplication.isMaster()) {
                                                                showVipDailog(context);
                                                                break;
                                                            }
                                                        }
                                                        intent = new Intent(context, CultivateCourceActivity.class);
                                                        intent.putExtra("title", title);
                                                        intent.putExtra("category", category);
                                                        intent.putExtra("filters", filters);
                                                    } else {
                                                        intent = new Intent(context, ThirdPartyLoginActivity.class);
                                                    }
                                                } else {
                                                    intent = new Intent(context, CultivateCourceActivity.class);
                                                    intent.putExtra("title", title);
                                                    intent.putExtra("category", category);
                                                    intent.putExtra("filters", filters);
                                                }
                                            }
                                            break;
                                    }
                                }
                                break;
                            case "zeroplan":
                                if (queryParameterNames.contains("subtype")) {
                                    String subtype = uri.getQueryParameter("subtype");
                                    if (subtype == null) {
                                        return null;
                                    }
                                    switch (subtype) {
                                        case "library":/*列表*/
                                            // Same auth and charge rules as the other library
                                            // lists, without a category parameter.
                                            if (queryParameterNames.contains("auth") && queryParameterNames.contains("ischarge") && queryParameterNames.contains("title") && queryParameterNames.contains("filters")) {
                                                String isauth = uri.getQueryParameter("auth");
                                                String title = uri.getQueryParameter("title");
                                                String ischarge = uri.getQueryParameter("ischarge");
                                                String filters = uri.getQueryParameter("filters");
                                                if (isauth == null || title == null || ischarge == null || filters == null) {
                                                    return null;
                                                }
                                                if (isauth.equals("1")) {
                                                    if (BaseApplication.spUtil.getBoolPreferenceByParamName(context, "isLogined")) {
                                                        if (ischarge.equals("1")) {
                                                            if (!BaseApplication.isMaster()) {
                                                                showVipDailog(context);
                                                                break;
                                                            }
                                                        }
                                                        intent = new Intent(context, ZeroPlanActivity.class);
                                                        intent.putExtra("title", title);
                                                        intent.putExtra("filters", filters);
                                                    } else {
                                                        intent = new Intent(context, ThirdPartyLoginActivity.class);
                                                    }
                                                } else {
                                                    intent = new Intent(context, ZeroPlanActivity.class);
                                                    intent.putExtra("title", title);
                                                    intent.putExtra("filters", filters);
                                                }
                                            }
                                            break;
                                    }
                                }
                                break;
                            case "answer":/*提问*/
                                if (queryParameterNames.contains("subtype")) {
                                    String subtype = uri.getQueryParameter("subtype");
                                    if (subtype == null) {
                                        return null;
                                    }
                                    switch (subtype) {
                                        case "answerlist":/*问答列表*/
                                            if (queryParameterNames.contains("auth") && queryParameterNames.contains("ischarge") && queryParameterNames.contains("title") && queryParameterNames.contains("filters")) {
                                                String isauth = uri.getQueryParameter("auth");
                                                String title = uri.getQueryParameter("title");
                                                String ischarge = uri.getQueryParameter("ischarge");
                                                String filters = uri.getQueryParameter("filters");
                                                if (isauth == null || title == null || ischarge == null || filters == null) {
                                                    return null;
                                                }
                                                // The answer provider is looked up through ARouter
                                                // before the auth check. Every path except the login
                                                // one goes through it and leaves intent null; a null
                                                // lookup means nothing opens.
                                                IAnswerProvider answerProvider = (IAnswerProvider) ARouter.getInstance().build("/answer/answer_service").navigation(context);
                                                if (isauth.equals("1")) {
                                                    if (isLogined) {
                                                        if (ischarge.equals("1")) {
                                                            if (!BaseApplication.isMaster()) {
                                                                showVipDailog(context);
                                                                break;
                                                            }
                                                        }
                                                        if (answerProvider != null) {
                                                            answerProvider.gotoAnswerListActivity(context, title, filters);
                                                        }
                                                    } else {
                                                        intent = new Intent(context, ThirdPartyLoginActivity.class);
                                                    }
                                                } else {
                                                    if (answerProvider != null) {
                                                        answerProvider.gotoAnswerListActivity(context, title, filters);
                                                    }
                                                }
                                            }
                                            break;
                                        case "teacherlist":/*老师列表*/
                                            // Both the list launch and the login route are direct
                                            // calls, so intent stays null in every case of this
                                            // subtype. A user who is not logged in reaches login
                                            // through IMainProvider rather than a returned Intent.
                                            if (queryParameterNames.contains("auth") && queryParameterNames.contains("ischarge") && queryParameterNames.contains("title") && queryParameterNames.contains("vid")) {
                                                String isauth = uri.getQueryParameter("auth");
                                                String title = uri.getQueryParameter("title");
                                                String ischarge = uri.getQueryParameter("ischarge");
                                                String vid = uri.getQueryParameter("vid");
                                                if (isauth.equals("1")) {
                                                    if (isLogined) {
                                                        if (ischarge.equals("1")) {
                                                            if (!BaseApplication.isMaster()) {
                                                                showVipDailog(context);
                                                                break;
                                                            }
                                                        }
                                                        TeachListActivity.startActivity(context, title, vid);
                                                    } else {
                                                        IMainProvider mainProvider = (IMainProvider) ARouter.getInstance().build("/main/mainService").navigation();
                                                        if (mainProvider != null) {
                                                            mainProvider.gotoThirdPartyLoginActivity(context);
                                                        }
                                                    }
                                                } else {
                                                    TeachListActivity.startActivity(context, title, vid);
                                                }
                                            }
                                            break;

                                    }
                                }
                                break;
                        }
                    }
                }
            } catch (Exception e) {
                // Returns the intent built so far without starting it, even when doStart is true.
                // For example, an img link with a bad index returns the browser Intent without its
                // position.
                e.printStackTrace();
                return intent;
            }
        }
        // A null intent skips the start, which covers every branch that launched something itself.
        // Start failures, for instance when no activity matches, are printed and the Intent is
        // still returned.
        if (doStart) {
            if (intent != null) {
                try {
                    context.startActivity(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        return intent;
    }

    /**
     * Requests a product order from the server and, when the reply contains an order, starts
     * payment through WXPayUtils. The load dialog is shown only when context is a BaseActivity and
     * is dismissed in both callbacks.
     */
    private static void doMakeProductOrder(final Context context, String producttype, String productid) {
        if (context instanceof BaseActivity) {
            ((BaseActivity) context).showLoadDialog();
        }
        // addEncoded takes the values as already form-encoded, so producttype and productid are
        // sent exactly as received, empty strings included. payapp and paytype are fixed values.
        FormBody body = new FormBody.Builder()
                .addEncoded("producttype", producttype)   //产品类型
                .addEncoded("productid", productid)   //产品ID
                .addEncoded("payapp", "rujiaapp")   //应用名称
                .addEncoded("paytype", "wechatpay")   //支付方式
                .build();
        Request request = new Request.Builder().url(com.miberia.dingdong.module_common.constant.URL.BaseUrl + "makeProductOrder")
                .post(body)
                .build();
        // enqueue returns at once; OkHttp calls back on its own worker thread rather than on the
        // main thread.
        OkHttpUtils.getInstance().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                if (context instanceof BaseActivity) {
                    ((BaseActivity) context).dismissLoadDialog();
                }
                // The exception's message becomes the toast text.
                ToastUtil.showToast(context, e.getMessage());
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (context instanceof BaseActivity) {
                    ((BaseActivity) context).dismissLoadDialog();
                }
                // string() reads the whole body and closes it, so this path needs no explicit
                // close, unlike the else branch.
                if (response.isSuccessful() && response.body() != null) {
                    // The raw body passes through OkHttpUtils.executeHttpReq before fastjson
                    // parses it into ResMakeProductOrderBean.
                    String result = OkHttpUtils.executeHttpReq(response.body().string());
                    LogUtil.d("UrlUtil", result);
                    ResMakeProductOrderBean mResora = JSON.parseObject(result, ResMakeProductOrderBean.class);
                    if (mResora.isStateOK() && mResora.getData() != null) {
                        MakeProductOrderBean.OrderBean order = mResora.getData().getOrder();
                        // A reply with an OK state and data but no order object ends quietly, with
                        // no message and no payment.
                        if (order == null) {
                            return;
                        }
                        // The order number is saved under order_num before payment starts, as an
                        // empty string when missing, so it is already in preferences when the
                        // payment step begins.
                        BaseApplication.spUtil.setStrPreference(context, "order_num", TextUtils.isEmpty(order.getOrdernumber()) ? "" : order.getOrdernumber());
                        String appid = order.getAppid();
                        String nonceStr = order.getNoncestr();
                        String packageValue = order.getPackageValue();
                        String partnerId = order.getPartnerid();
                        String prepayId = order.getPrepayid();
                        String sign = order.getSign();
                        String timeStamp = order.getTimestamp();
                        // Each payment field comes from the server's order, including the sign,
                        // and toWXPayNotSign is given the same context that started the request.
                        new WXPayUtils.WXPayBuilder()
                                .setAppId(appid)
                                .setNonceStr(nonceStr)
                                .setPackageValue(packageValue)
                                .setPartnerId(partnerId)
                                .setPrepayId(prepayId)
                                .setTimeStamp(timeStamp)
                                .setSign(sign)
                                .build()
                                .toWXPayNotSign(context);  //进行支付
                    } else if (!TextUtils.isEmpty(mResora.getMessage())) {
                        // A failed state shows the server's message only when one is present;
                        // otherwise nothing is shown.
                        ToastUtil.showToast(context, mResora.getMessage());
                    }
                } else {
                    // A non-success status or an empty body only logs the status message and
                    // closes the response.
                    LogUtil.d("UrlUtil", response.message());
                    response.close();
                }
            }
        });
    }

    /**
     * Shown when a charged item needs master status and the user lacks it. Users for whom
     * BaseApplication.isVip is true get a one-button no-permission notice; everyone else gets a
     * confirm dialog offering the next step.
     */
    private static void showVipDailog(final Context context) {
        if (BaseApplication.isVip()) {
            OneBtnDialog dialog = new OneBtnDialog(context);
            dialog.setMessageStr(context.getString(R.string.no_permission));
            dialog.show();
        } else {
            ConfirmDialog dialog = new ConfirmDialog(context);
            dialog.setMessageStr(context.getString(R.string.vip_dialog_msg));
            dialog.setNegativeBtnStr(context.getString(R.string.vip_dialog_negative));
            dialog.setPositiveBtnStr(context.getString(R.string.vip_dialog_positive));
            dialog.setLsn(new ConfirmDialog.onConfirmDialogListener() {
                @Override
                public void onConfirm() {
                    // Routes through handelUrl's multiple/auth case, which opens the garden
                    // verification screen or the login screen, depending on the login preference.
                    handelUrl(context, "tiandilixin://action?type=multiple&subtype=auth", true);
                }

                @Override
                public void onCancel() {

                }
            });
            dialog.show();
        }
    }

    /**
     * Variant of handelUrl for the radio player. Anchor list and album list links open their
     * screens with the current PlayState attached, and other links are passed to handelUrl with
     * doStart true. It returns nothing, and any exception ends it quietly.
     */
    public static void handleRadioActionUrl(Context context, String actionUrl, PlayState playState) {
        if (HtUtils.isEmpty(actionUrl)) {
            return;
        }
        LogUtil.d("UrlUtil", "actionurl: " + actionUrl);
        String decode = actionUrl;
        try {
            // Decoding and the tiandilixin check work as in handelUrl. The original undecoded link
            // is what gets forwarded, since handelUrl decodes it itself.
            decode = URLDecoder.decode(actionUrl, "UTF-8");
        } catch (UnsupportedEncodingException | IllegalArgumentException e) {
            e.printStackTrace();
        }
        LogUtil.d("UrlUtil", "decode: " + decode);
        if (actionUrl.contains("tiandilixin")) {
            try {
                Uri uri = Uri.parse(decode);
                LogUtil.d("UrlUtil", "uri:" + uri);
                if (uri == null) {
                    return;
                }
                Set<String> queryParameterNames = uri.getQueryParameterNames();
                if (queryParameterNames != null && !queryParameterNames.isEmpty()) {
                    if (queryParameterNames.contains("type")) {
                        String type = uri.getQueryParameter("type");
                        // type is present here because of the contains check. subtype has no
                        // presence check; without it the switch throws, and the catch below ends
                        // the call with nothing started.
                        if (type.equals("story")) {/*故事*/
                            Intent intent = null;
                            String subtype = uri.getQueryParameter("subtype");
                            switch (subtype) {
                                case "anchorlist":/*主播列表*/
                                    if (queryParameterNames.contains("category")) {
                                        String category = uri.getQueryParameter("category");
                                        if (category == null) {
                                            return;
                                        }
                                        // Same category mapping as handelUrl plus the playstate
                                        // extra; an unknown category opens the list with no extras
                                        // at all.
                                        intent = new Intent(context, RadioAnchorListActivity.class);
                                        switch (category) {
                                            case "owner":
                                                intent.putExtra("category", "owner");
                                                intent.putExtra("categoryName", "主播电台");
                                                intent.putExtra("playstate", playState);
                                                break;
                                            case "creater":
                                                intent.putExtra("category", "creater");
                                                intent.putExtra("categoryName", "创客频道");
                                                intent.putExtra("playstate", playState);
                                                break;
                                        }
                                    }
                                    break;
                                case "albumlist":
                                    // Unlike handelUrl, category is passed through unchanged and
                                    // the display name comes from the optional title parameter,
                                    // which may be null.
                                    if (queryParameterNames.contains("category")) {
                                        String category = uri.getQueryParameter("category");
                                        String categoryName = null;
                                        if (queryParameterNames.contains("title")) {
                                            categoryName = uri.getQueryParameter("title");
                                        }
                                        if (category == null) {
                                            return;
                                        }
                                        intent = new Intent(context, RadioAlbumListActivity.class);

                                        intent.putExtra("category", category);
                                        intent.putExtra("categoryName", categoryName);
                                        intent.putExtra("playstate", playState);
                                    }
                                    break;
                                // Other story subtypes go to handelUrl, which starts its own
                                // Intent.
                                default:
                                    handelUrl(context, actionUrl, true);
                                    break;
                            }
                            context.startActivity(intent);
                        } else {
                            // Every non-story type is routed entirely by handelUrl.
                            handelUrl(context, actionUrl, true);
                        }
                    }
                }
            } catch (Exception e) {
                // Any failure, from a missing subtype to a launch error, is printed and the call
                // returns with nothing more done.
                e.printStackTrace();
            }
        }
    }

    /**
     * Appends the stored session values as query parameters. A URL that already has a query gets
     * them after &, and one without gets them after ?: page.html gives
     * page.html?userid=u1&babyid=b1&platform=android&version=v&udid=d&token=t, and page.html?a=1
     * gives page.html?a=1&userid=u1&…. A null value is formatted as the text null, and a null url
     * throws at contains.
     */
    public static String getWebUrl(Context context, String url) {
        String parameters = String.format("?userid=%s&babyid=%s&platform=android&version=%s&udid=%s&token=%s",
                BaseApplication.spUtil.getStrPreferenceByParamName(context, "userid"), BaseApplication.spUtil.getStrPreferenceByParamName(context, "babyid"), BaseApplication.versionCode, BaseApplication.deviceId,
                BaseApplication.spUtil.getStrPreferenceByParamName(context, "token"));
        // substring(1) drops the leading ? so that the parameters join an existing query with &
        // instead.
        url += url.contains("?") ? "&" + parameters.substring(1) : parameters;
        return url;
    }

    /**
     * Opens downloaded cocos content for type 0 picture book, 1 courseware, 2 math map or 3 live
     * map. It builds a page URL with the session values, a millisecond timestamp and inapp=2 and
     * passes it to OaGameActivity. Only type 0 has a fallback screen when the content is not
     * ready; types 1 to 3 then do nothing, and so does any unknown type.
     */
    private static void startCocos(Context context, String bookid, String lessonid, int type) {
        String userId = BaseApplication.spUtil.getStrPreferenceByParamName(context, "userid");
        String babyId = BaseApplication.spUtil.getStrPreferenceByParamName(context, "babyid");
        String shiroToken = BaseApplication.spUtil.getStrPreferenceByParamName(context, "token");
        // agecode is stored as an int and is turned into text for the format call.
        String agecode = BaseApplication.spUtil.getIntPreferenceByParamName(context, "agecode") + "";
        String udid = BaseApplication.deviceId;
        String version = BaseApplication.versionCode;
        switch (type) {
            case 0:/*绘本阅读*/
                File file = new File(FileUtils.getDrwabookDirDirectory(), bookid + "/");
                // The book counts as ready only when its folder under the draw book directory
                // exists, lists at least one file, and isGameNotNull finds a row with pid equal to
                // bookid and type 1. Otherwise the detail screen opens instead.
                if (!file.isDirectory() || file.listFiles() == null || file.listFiles().length <= 0 || !isGameNotNull(bookid, 1)) {
                    DrawBookDetailActivity.startActivity(context, bookid);
                } else {
                    String url = "http://0.0.0.0:7768/.drawbook/%s/index.html?userid=%s&babyid=%s&platform=android&version=%s&udid=%s&token=%s&timestamp=%s&bookid=%s&inapp=2";
                    // The placeholders fill in order: bookid, userid, babyid, version, udid,
                    // token, timestamp, then bookid again. With bookid 12 the page path begins
                    // .drawbook/12/index.html.
                    String webUrl = String.format(url, bookid, userId, babyId, version, udid, shiroToken, System.currentTimeMillis(), bookid);
                    OaGameActivity.startActivity(context, webUrl);
                }
                break;
            case 1:/*课件*/
                File file1 = new File(FileUtils.getGameDirectory(), bookid + "/");
                // Courseware looks in the game directory and for a table row of type 2, so
                // startCocos type 1 maps to table type 2, just as type 0 maps to table type 1.
                if (!file1.isDirectory() || file1.listFiles() == null || file1.listFiles().length <= 0 || !isGameNotNull(bookid, 2)) {

                } else {
                    String url = "http://0.0.0.0:7768/.mathgame/%s/map/index.html?userid=%s&babyid=%s&platform=android&version=%s&udid=%s&token=%s&timestamp=%s&bookid=%s&lessonid=%s&inapp=2";
                    // Nine values fill the format; the last two are bookid and lessonid.
                    String webUrl = String.format(url, bookid, userId, babyId, version, udid, shiroToken, System.currentTimeMillis(), bookid, lessonid);
                    OaGameActivity.startActivity(context, webUrl);
                }
                break;
            case 2:/*数学地图*/
                File file2 = new File(FileUtils.getMathMapDirectory());
                // The math map needs only a non-empty directory, with no table check and no book
                // id. Its page receives agecode, and bookid is fixed to mathMap in the template.
                if (!file2.isDirectory() || file2.listFiles() == null || file2.listFiles().length <= 0) {

                } else {
                    String url = "http://0.0.0.0:7768/mathMap/game/0_0_0/index.html?userid=%s&babyid=%s&platform=android&version=%s&udid=%s&token=%s&timestamp=%s&agecode=%s&bookid=mathMap&inapp=2";
                    String webUrl = String.format(url, userId, babyId, version, udid, shiroToken, System.currentTimeMillis(), agecode);
                    OaGameActivity.startActivity(context, webUrl);
                }
                break;
            case 3:/*直播*/
                File file3 = new File(FileUtils.getLiveMapDirectory());
                // The live map follows the math map rules, without agecode, and bookid is fixed to
                // liveMap.
                if (!file3.isDirectory() || file3.listFiles() == null || file3.listFiles().length <= 0) {

                } else {
                    String url = "http://0.0.0.0:7768/liveMap/index.html?userid=%s&babyid=%s&platform=android&version=%s&udid=%s&token=%s&timestamp=%s&bookid=liveMap&inapp=2";
                    String webUrl = String.format(url, userId, babyId, version, udid, shiroToken, System.currentTimeMillis());
                    OaGameActivity.startActivity(context, webUrl);
                }
                break;
        }
    }

    /**
     * True when the local LocalGmaeInfo table holds at least one row for the given book id and
     * type. For example, bookId 12 and type 2 query with the clause pid=12 and type=2.
     */
    private static boolean isGameNotNull(String bookId, int type) {
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("pid=");
        stringBuilder.append(bookId);
        stringBuilder.append(" and ");
        stringBuilder.append("type=");
        stringBuilder.append(type);
        List<LocalGmaeInfo> list = BaseApplication.db.findAllByWhere(LocalGmaeInfo.class, stringBuilder.toString());
        // An empty result list gives false, which sends type 0 to the detail screen and makes type
        // 1 do nothing.
        if (list.isEmpty()) {
            return false;
        }
        return true;
    }

    /**
     * Opens the points mall page with the user id appended and a white bar with dark title text,
     * then installs a static listener that IntegralMallActivity calls for share, login, coupon
     * copy and refresh events. The listener is replaced on every call and keeps a reference to
     * this context.
     */
    private static void intentToGMall(final Context context, String url) {
        // The user id is joined straight onto url, which is why handelUrl's emall case first makes
        // sure url ends in a slash.
        String emall_url = url + BaseApplication.spUtil.getStrPreferenceByParamName(context, "userid");
        LogUtil.d("UrlUtil", "emall_url: " + emall_url);
        Intent mIntent = new Intent();
        mIntent.setClass(context, IntegralMallActivity.class);
        mIntent.putExtra("navColor", "#ffffff");
        mIntent.putExtra("titleColor", "#333333");
        mIntent.putExtra("URL", emall_url);
        context.startActivity(mIntent);
        // The listener is a static field, so whichever call ran last decides the handlers for any
        // open mall page.
        IntegralMallActivity.creditsListener = new IntegralMallActivity.CreditsListener() {
            @Override
            public void onShareClick(WebView webView, final String url, final String thumbnail, final String title, final String content) {
                // Lists the four share fields. Tapping any row, whatever its index, shares all
                // four through ShareUtil with an empty category; the negative button has no
                // listener and only closes the list.
                new AlertDialog.Builder(webView.getContext()).setTitle("分享信息").setItems(new String[]{
                        "标题：" + title,
                        "副标题：" + content,
                        "缩略图地址：" + thumbnail,
                        "链接：" + url
                }, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int index) {
                        ShareUtil.showShare(context, title, content, url, thumbnail, "");
                    }
                }).setNegativeButton("确定", null).show();
            }

            @Override
            public void onLoginClick(WebView webView, String loginUrl) {
                // A yes answer opens ThirdPartyLoginActivity from the context captured when the
                // mall was opened; no only closes the dialog.
                new AlertDialog.Builder(webView.getContext()).setTitle("跳转登录").setMessage("跳转到登录页面？").setPositiveButton("是", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        ThirdPartyLoginActivity.startActivity(context);
                    }
                }).setNegativeButton("否", null).show();
            }

            @Override
            public void onCopyCode(WebView webView, String code) {
                // Shows the code in a message; neither button has a listener, so both only close
                // it.
                new AlertDialog.Builder(webView.getContext()).setTitle("复制券码").setMessage("已复制，券码为：" + code).setPositiveButton("是", null).setNegativeButton("否", null).show();
            }

            @Override
            public void onLocalRefresh(WebView webView, String url) {
            }
        };
    }
}
