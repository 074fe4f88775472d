/*
 * Turns an in-app action URL into navigation or an immediate action. handelUrl URL-decodes the
 * string and, when the raw text contains "tiandilixin", parses it as a Uri and branches on its
 * "type" query parameter, then on nested "subtype" and "operation" parameters. The "train"
 * operations build an Intent for a workspace screen, which is returned and optionally started.
 * Copy, web-page, share and login-redirect branches act at once and leave the returned Intent
 * null. handleRadioActionUrl repeats the decode-and-parse guards before handing the same string to
 * handelUrl, and getWebUrl adds stored user and device fields as query parameters for the
 * "activity" branch.
 */
package com.belnerel.dingdong.module_workspace.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSON;
import com.belnerel.dingdong.module_workspace.R;
import com.belnerel.dingdong.module_workspace.activity.AddCompetingInformationActivity;
import com.belnerel.dingdong.module_workspace.activity.CreateKindergartenActvity;
import com.belnerel.dingdong.module_workspace.activity.CreateTrainingRecordActivity;
import com.belnerel.dingdong.module_workspace.activity.KindergartenDetailActivity;
import com.belnerel.dingdong.module_workspace.activity.SearchKindergartenActivity;
import com.belnerel.dingdong.module_workspace.activity.TrainingRecordActivity;
import com.belnerel.dingdong.module_workspace.activity.TrainingRecordExcelListActivity;
import com.miberia.dingdong.clients.util.ShareUtil;
import com.miberia.dingdong.module_common.Router.Provider.IMainProvider;
import com.miberia.dingdong.module_common.application.AppManager;
import com.miberia.dingdong.module_common.application.BaseApplication;
import com.miberia.dingdong.module_common.mvp.bean.localbean.TaskBean;
import com.miberia.dingdong.module_common.player.PlayState;
import com.miberia.dingdong.module_common.utils.AppUtil;
import com.miberia.dingdong.module_common.utils.LogUtil;
import com.miberia.dingdong.module_common.utils.UtilAndroid;
import com.miberia.dingdong.module_common.view.dialog.ConfirmDialog;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.Set;

/**
 * Holds only static helpers and no fields, so every call works from its arguments plus values read
 * from BaseApplication at call time.
 */
public class UrlUtil {
    public static Intent handelUrl(final Context context, String actionurl, boolean isOpen) {
        Intent intent = null;
        // Login state is read from preferences on every call, so a login finished between two
        // calls is seen by the second one.
        boolean isLogined = BaseApplication.spUtil.getBoolPreferenceByParamName(context, "isLogined");
        if (TextUtils.isEmpty(actionurl)) return null;
        LogUtil.d("UrlUtil", "actionurl: " + actionurl);
        String decode = null;
        try {
            // Decoding turns percent escapes into characters and '+' into spaces. A malformed
            // escape such as a lone '%' raises IllegalArgumentException, and the raw string is
            // then used unchanged.
            decode = URLDecoder.decode(actionurl, "UTF-8");
        } catch (UnsupportedEncodingException | IllegalArgumentException e) {
            e.printStackTrace();
            decode = actionurl;
        }
        LogUtil.d("UrlUtil", "decode: " + decode);
        // The marker is checked on the raw string, not the decoded one. A string without it skips
        // all parsing, leaving intent null, so nothing is started and null is returned.
        if (actionurl.contains("tiandilixin")) {
            try {
                // Uri.getQueryParameter percent-decodes values again on top of the decode above.
                Uri uri = Uri.parse(decode);
                LogUtil.d("UrlUtil", "uri:" + uri);
                if (uri == null) return null;
                // Each early return below happens before any Intent exists, so these guards never
                // start an activity.
                Set<String> strings = uri.getQueryParameterNames();
                if (null == strings || strings.isEmpty()) return null;
                if (!strings.contains("type")) return null;
                String type = uri.getQueryParameter("type");
                if (type == null) return null;
                // A type other than the three cases below matches nothing, and the method falls
                // through to return null.
                switch (type) {
                    case "multiple":
                        //多活动页面
                        if (strings.contains("subtype")) {
                            String subtype = uri.getQueryParameter("subtype");
                            if (subtype == null) return null;
                            switch (subtype) {
                                case "copy"://复制
                                    // Copy acts immediately and builds no Intent, so the caller
                                    // receives null even on success.
                                    if (strings.contains("text")) {
                                        String text = uri.getQueryParameter("text");
                                        UtilAndroid.copyText(context, text);
                                    }
                                    break;
                                case "train"://教学模块
                                    // Train operations need a logged-in user; otherwise the login
                                    // screen is opened and null is returned.
                                    if (isLogined) {
                                        if (strings.contains("operation")) {
                                            String operation = uri.getQueryParameter("operation");
                                            if (operation == null) return null;
                                            switch (operation) {
                                                case "record"://训练记录
                                                    if (strings.contains("recordid")) {
                                                        String recordid = uri.getQueryParameter("recordid");
                                                        // The contains check guarantees the parameter
                                                        // exists, so recordid is non-null here, though it
                                                        // may be an empty string.
                                                        intent = new Intent(context, CreateTrainingRecordActivity.class);
                                                        intent.putExtra("recordid", recordid);
                                                    }
                                                    break;
                                                case "kinder"://拓展用园
                                                    if (strings.contains("recordid") && strings.contains("kinderid")) {
                                                        String recordid = uri.getQueryParameter("recordid");
                                                        String kinderid = uri.getQueryParameter("kinderid");
                                                        // An empty or absent-valued kinderid means no
                                                        // kindergarten exists yet, so the create form is
                                                        // opened keyed by recordid. Otherwise the detail
                                                        // screen is opened keyed by kinderid, and recordid
                                                        // is not passed on.
                                                        if (TextUtils.isEmpty(kinderid)) {
                                                            intent = new Intent(context, CreateKindergartenActvity.class);
                                                            intent.putExtra("recordid", recordid);
                                                        } else {
                                                            intent = new Intent(context, KindergartenDetailActivity.class);
                                                            intent.putExtra("kinderid", kinderid);
                                                        }
                                                    }
                                                    break;
                                                case "kinderlist"://搜索用园
                                                    intent = new Intent(context, SearchKindergartenActivity.class);
                                                    break;
                                                case "competitiveproduct"://竞品信息
                                                    // All three parameters must be present; if any is
                                                    // missing the case breaks with intent still null.
                                                    if (strings.contains("role") && strings.contains("recordid") && strings.contains("kinderid")) {
                                                        String role = uri.getQueryParameter("role");
                                                        String recordid = uri.getQueryParameter("recordid");
                                                        String kinderid = uri.getQueryParameter("kinderid");
                                                        // When TrainingRecordActivity is in the foreground,
                                                        // AppManager's no-argument finishActivity runs
                                                        // before the new Intent is built. The "tainlist"
                                                        // case takes the same step.
                                                        if (AppUtil.isForeground(context, TrainingRecordActivity.class.getName())) {
                                                            AppManager.getAppManager().finishActivity();
                                                        }
                                                        intent = new Intent(context, AddCompetingInformationActivity.class);
                                                        intent.putExtra("role", role);
                                                        intent.putExtra("recordid", recordid);
                                                        // The kinderid value travels under the extra key
                                                        // "schoolid", with a fixed fromType of 1. Changing
                                                        // either key changes what the target Activity
                                                        // receives.
                                                        intent.putExtra("schoolid", kinderid);
                                                        intent.putExtra("fromType", 1);
                                                    }
                                                    break;
                                                case "tainlist"://教学记录
                                                    if (strings.contains("role")) {
                                                        String role = uri.getQueryParameter("role");
                                                        // Same foreground check as the competitive-product
                                                        // case, run before the record list Intent is
                                                        // created.
                                                        if (AppUtil.isForeground(context, TrainingRecordActivity.class.getName())) {
                                                            AppManager.getAppManager().finishActivity();
                                                        }
                                                        intent = new Intent(context, TrainingRecordActivity.class);
                                                        intent.putExtra("role", role);
                                                    }
                                                    break;
                                                case "exportfiles"://导出文件列表
                                                    intent = new Intent(context, TrainingRecordExcelListActivity.class);
                                                    break;
                                            }
                                        }
                                    } else {
                                        // ARouter resolves the main-module provider by path. The
                                        // null check covers the case where no provider is found
                                        // for that path.
                                        IMainProvider mainProvider = (IMainProvider) ARouter.getInstance().build("/main/mainService").navigation(context);
                                        if (mainProvider != null) {
                                            mainProvider.gotoThirdPartyLoginActivity(context);
                                        }
                                    }
                                    break;
                            }
                        }
                        break;
                    case "activity":
                        // The activity type opens a web page through the provider rather than
                        // returning an Intent, so the method returns null for it.
                        if (strings.contains("url")) {
                            String url = uri.getQueryParameter("url");
                            if (url == null) return null;
                            // getWebUrl always appends a query separator and identity fields, so
                            // the result already carries a query string.
                            String webUrl = getWebUrl(context, url);
                            LogUtil.d("UrlUtil", "url: " + url);
                            if (strings.contains("json")) {
                                String json = uri.getQueryParameter("json");
                                if (!TextUtils.isEmpty(json)) {
                                    // The json value is decoded once more before fastjson parses
                                    // it into TaskBean. A parse failure throws into the outer
                                    // catch, and then no page is opened.
                                    json = URLDecoder.decode(json, "UTF-8");
                                    TaskBean taskBean = JSON.parseObject(json, TaskBean.class);
                                    if (taskBean != null) {
                                        String taskid = taskBean.getTaskid();
                                        String bookid = taskBean.getBookid();
                                        StringBuilder sb = new StringBuilder();
                                        sb.append(webUrl);
                                        sb.append("&taskid=").append(TextUtils.isEmpty(taskid) ? "" : taskid);
                                        sb.append("&bookid=").append(TextUtils.isEmpty(bookid) ? "" : bookid);
                                        webUrl = sb.toString();
                                    }
                                }
                            }
                            // The provider is looked up once and shared by the three auth outcomes
                            // below.
                            IMainProvider mainProvider = (IMainProvider) ARouter.getInstance().build("/main/mainService").navigation(context);
                            // Only auth equal to "1" demands login. Any other value, or no auth
                            // parameter at all, opens the page directly.
                            if (strings.contains("auth")) {
                                String auth = uri.getQueryParameter("auth");
                                if (auth == null) return null;
                                if (auth.equals("1")) {
                                    if (!isLogined) {
                                        mainProvider.gotoThirdPartyLoginActivity(context);
                                    } else {
                                        if (mainProvider != null) mainProvider.gotoWebActivity(context, webUrl);
                                    }
                                } else {
                                    if (mainProvider != null) mainProvider.gotoWebActivity(context, webUrl);
                                }
                            } else {
                                if (mainProvider != null) mainProvider.gotoWebActivity(context, webUrl);
                            }
                        }
                        break;
                    case "share":
                        // Sharing needs a logged-in user. A logged-out user is sent to login and
                        // null is returned before any share parameter is read.
                        if (!isLogined) {
                            IMainProvider mainProvider = (IMainProvider) ARouter.getInstance().build("/main/mainService").navigation(context);
                            if (mainProvider != null) {
                                mainProvider.gotoThirdPartyLoginActivity(context);
                            }
                            return null;
                        }
                        // Title, content, url and image must all be present or no share sheet
                        // appears. Category is optional and defaults to an empty string.
                        if (strings.contains("title") && strings.contains("content") && strings.contains("url") && strings.contains("image")) {
                            String title = uri.getQueryParameter("title");
                            String content = uri.getQueryParameter("content");
                            String url = uri.getQueryParameter("url");
                            String image = uri.getQueryParameter("image");
                            if (strings.contains("category")) {
                                String category = uri.getQueryParameter("category");
                                ShareUtil.showShare(context, title, content, url, image, category);
                            } else {
                                ShareUtil.showShare(context, title, content, url, image, "");
                            }
                        }
                        break;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        try {
            // With isOpen false the caller gets the Intent without it being launched, for example
            // to add extras first.
            if (isOpen && intent != null) {
                context.startActivity(intent);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return intent;
    }

    //弹出vip提示框
    private static void showVipDailog(final Context context) {
        // Builds a confirm dialog whose message and both button labels come from string resources.
        final ConfirmDialog confirmDialog = new ConfirmDialog(context);
        confirmDialog.setMessageStr(context.getString(R.string.vip_dialog_msg));
        confirmDialog.setNegativeBtnStr(context.getString(R.string.vip_dialog_negative));
        confirmDialog.setPositiveBtnStr(context.getString(R.string.vip_dialog_positive));
        confirmDialog.setLsn(new ConfirmDialog.onConfirmDialogListener() {
            @Override
            public void onConfirm() {
                // Confirming passes a multiple/vip action URL to handelUrl with isOpen true.
                String actionurl = "tiandilixin://Action?type=multiple&subtype=vip";
                UrlUtil.handelUrl(context, actionurl, true);
            }

            @Override
            public void onCancel() {
            }
        });
        confirmDialog.show();
    }

    /**
     * Applies the same empty check, decoding, marker test and query guards as handelUrl before
     * delegating to it. It passes the original undecoded string, so handelUrl performs its own
     * decoding again.
     */
    public static void handleRadioActionUrl(final Context context, String actionurl, PlayState playState) {
        if (TextUtils.isEmpty(actionurl)) return;
        LogUtil.d("UrlUtil", "actionurl: " + actionurl);
        String decode = null;
        try {
            decode = URLDecoder.decode(actionurl, "UTF-8");
        } catch (UnsupportedEncodingException | IllegalArgumentException e) {
            e.printStackTrace();
            decode = actionurl;
        }
        LogUtil.d("UrlUtil", "decode: " + decode);
        if (actionurl.contains("tiandilixin")) {
            try {
                Uri uri = Uri.parse(decode);
                LogUtil.d("UrlUtil", "uri:" + uri);
                if (uri == null) return;
                Set<String> strings = uri.getQueryParameterNames();
                if (null == strings || strings.isEmpty()) return;
                if (!strings.contains("type")) return;
                String type = uri.getQueryParameter("type");
                // Story URLs pass through a subtype switch whose cases all break without action
                // before reaching handelUrl.
                if (type.equals("story")) {
                    String subtype = uri.getQueryParameter("subtype");
                    switch (subtype) {
                        case "collect"://收藏
                            break;
                        case "same"://相同
                            break;
                        case "opinion"://意见建议
                            break;
                    }
                    handelUrl(context, actionurl, true);
                    context.startActivity(null);
                } else {
                    // Every type other than "story" goes straight to handelUrl, which opens any
                    // Intent it builds.
                    handelUrl(context, actionurl, true);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public static String getWebUrl(Context context, String url) {
        String userid = BaseApplication.spUtil.getStrPreferenceByParamName(context, "userid");
        String babyid = BaseApplication.spUtil.getStrPreferenceByParamName(context, "babyid");
        String token = BaseApplication.spUtil.getStrPreferenceByParamName(context, "token");
        return url + (url.contains("?") ? "&" : "?") + String.format("userid=%s&babyid=%s&platform=android&version=%s&udid=%s&token=%s", userid, babyid, BaseApplication.versionCode, BaseApplication.deviceId, token);
    }
}
