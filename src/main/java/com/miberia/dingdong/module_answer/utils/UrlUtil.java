/*
 * Turns a tiandilixin action link into navigation: it URL-decodes the link, parses its query and
 * branches on type and subtype to open the teacher list or a course video. Before opening anything
 * it checks the auth, ischarge, login and master settings. The course video and login screens live
 * in the main module, so they are reached through its provider, looked up in ARouter by
 * MAIN_SERVICE. Paid content for non-masters ends in showVipDailog, whose confirm button feeds a
 * new link back into handelUrl. handleRadioActionUrl repeats the parsing and then hands its links
 * on to handelUrl, which returns null on every path.
 */
package com.miberia.dingdong.module_answer.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.alibaba.android.arouter.launcher.ARouter;
import com.miberia.dingdong.module_answer.R;
import com.miberia.dingdong.module_answer.activity.TeachListActivity;
import com.miberia.dingdong.module_common.Router.Provider.IMainProvider;
import com.miberia.dingdong.module_common.Router.RouteStr;
import com.miberia.dingdong.module_common.application.BaseApplication;
import com.miberia.dingdong.module_common.player.PlayState;
import com.miberia.dingdong.module_common.utils.LogUtil;
import com.miberia.dingdong.module_common.view.dialog.ConfirmDialog;
import com.miberia.dingdong.module_common.view.dialog.OneBtnDialog;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.Set;

/**
 * 处理 tiandilixin 动作链接的跳转
 */
public class UrlUtil {
    public static Intent handelUrl(final Context context, String actionUrl, boolean ischeckDoingTask) {
        // The login flag is read from shared preferences once and used by both auth gates below.
        boolean isLogined = (boolean) BaseApplication.spUtil.getBoolPreferenceByParamName(context, "isLogined");
        if (TextUtils.isEmpty(actionUrl)) {
            return null;
        }
        LogUtil.d("UrlUtil", "actionurl: " + actionUrl);
        // Falls back to the raw link if decoding throws, for example on a malformed percent
        // sequence such as "%G1", which URLDecoder rejects with IllegalArgumentException.
        String decode = actionUrl;
        try {
            decode = URLDecoder.decode(actionUrl, "UTF-8");
        } catch (UnsupportedEncodingException | IllegalArgumentException e) {
            e.printStackTrace();
        }
        LogUtil.d("UrlUtil", "decode: " + decode);
        // The scheme check runs on the raw link, not the decoded one; a link without "tiandilixin"
        // anywhere in it is ignored.
        if (actionUrl.contains("tiandilixin")) {
            try {
                Uri uri = Uri.parse(decode);
                LogUtil.d("UrlUtil", "uri:" + uri);
                if (uri == null) {
                    return null;
                }
                Set<String> names = uri.getQueryParameterNames();
                if (names != null && !names.isEmpty()) {
                    if (names.contains("type")) {
                        String type = uri.getQueryParameter("type");
                        if (type == null) {
                            return null;
                        }
                        switch (type) {
                            case "answer":
                                if (names.contains("subtype")) {
                                    String subType = uri.getQueryParameter("subtype");
                                    if (subType == null) {
                                        return null;
                                    }
                                    switch (subType) {
                                        case "teacherlist": //老师列表
                                            // All four parameters must be present, or the link is
                                            // dropped without any message. Worked example: with
                                            // auth=1 and ischarge=1, a logged-in user who is not a
                                            // master sees the VIP dialog. The same link with
                                            // auth=0 opens TeachListActivity directly and skips
                                            // the login check.
                                            if (names.contains("auth") && names.contains("ischarge")
                                                    && names.contains("title") && names.contains("vid")) {
                                                String auth = uri.getQueryParameter("auth");
                                                String title = uri.getQueryParameter("title");
                                                String ischarge = uri.getQueryParameter("ischarge");
                                                String vid = uri.getQueryParameter("vid");
                                                if(auth.equals("1")) {
                                                    if (isLogined) {
                                                        if (ischarge.equals("1") && !BaseApplication.isMaster()) {
                                                            showVipDailog(context);
                                                        } else {
                                                            TeachListActivity.startActivity(context, title, vid);
                                                        }
                                                    }else {
                                                        // A user who is not logged in is sent to the main
                                                        // module's login screen through its provider. If
                                                        // that route cannot be resolved, navigation gives
                                                        // null and nothing opens.
                                                        IMainProvider service=(IMainProvider)ARouter.getInstance().build(RouteStr.MAIN_SERVICE).navigation();
                                                        if(service!=null){
                                                            service.gotoThirdPartyLoginActivity(context);
                                                        }
                                                    }
                                                }else{
                                                    TeachListActivity.startActivity(context, title, vid);
                                                }

                                            }
                                            break;
                                        default:
                                            break;
                                    }
                                }
                                // 继续按课程链接处理
                            case "course": //课程
                                if (names.contains("subtype")) {
                                    String subType = uri.getQueryParameter("subtype");
                                    if (subType == null) {
                                        return null;
                                    }
                                    switch (subType) {
                                        case "detail": //课程详情

                                            if (names.contains("auth") && names.contains("ischarge")
                                                    && names.contains("entityid") && names.contains("entitytype")) {
                                                String auth = uri.getQueryParameter("auth");
                                                String entityid = uri.getQueryParameter("entityid");
                                                String entitytype = uri.getQueryParameter("entitytype");
                                                String ischarge = uri.getQueryParameter("ischarge");
                                                // If any of the four values is missing, handling
                                                // ends with null before anything is opened.
                                                if (auth == null || entityid == null || entitytype == null || ischarge == null) {
                                                    return null;
                                                }
                                                // The provider is fetched before the auth branches
                                                // because every outcome except the VIP dialog needs
                                                // it. It can be null, so each call on it is guarded.
                                                IMainProvider service=(IMainProvider)ARouter.getInstance().build(RouteStr.MAIN_SERVICE).navigation();
                                                // This is the same gate as for the teacher list:
                                                // auth=1 requires login, and then ischarge=1
                                                // requires master status. Any auth value other than
                                                // "1" skips both checks.
                                                if(auth.equals("1")) {
                                                  if (isLogined) {
                                                    if (ischarge.equals("1") && !BaseApplication.isMaster()) {
                                                        showVipDailog(context);
                                                    } else {
                                                        if(service!=null){
                                                            service.gotoClassOnlineVideoActivity(context, entityid, entitytype);
                                                        }
                                                    }
                                                    }else {
                                                      if(service!=null){
                                                          service.gotoThirdPartyLoginActivity(context);
                                                      }
                                                    }
                                                }else {
                                                    if(service!=null){
                                                        service.gotoClassOnlineVideoActivity(context, entityid, entitytype);

                                                    }
                                                }
                                            }
                                            break;
                                        default:
                                            break;
                                    }
                                }
                                break;

                            default:
                                break;

                        }

                    }
                }

            } catch (Exception e) {
                // Any runtime failure while parsing or dispatching is printed, including a null
                // parameter value reaching equals. The method still returns null.
                e.printStackTrace();
            }
        }
        return null;
    }

    //显示vip提示dialog
    private static void showVipDailog(final Context context) {
        // A user who is already VIP but not a master gets a one-button notice that triggers no
        // action. Everyone else gets the upsell dialog.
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
                    // Confirming sends a type=multiple link back through handelUrl, where the type
                    // switch shown here routes it to its default branch.
                    handelUrl(context, "tiandilixin://Action?type=multiple&subtype=vip", true);
                }

                @Override
                public void onCancel() {

                }
            });
            dialog.show();
        }
    }

    /**
     * Entry point for links coming from the radio player. It repeats handelUrl's decoding and
     * parsing, then passes the original undecoded link to handelUrl, which decodes it again.
     */
    public static void handleRadioActionUrl(final Context context, String actionUrl, PlayState playState) {
        if (TextUtils.isEmpty(actionUrl)) {
            return;
        }
        LogUtil.d("UrlUtil", "actionurl: " + actionUrl);
        String decode = actionUrl;
        try {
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
                Set<String> names = uri.getQueryParameterNames();
                if (names != null && !names.isEmpty()) {
                    if (names.contains("type")) {
                        String type = uri.getQueryParameter("type");
                        switch (type) {
                            case "story":
                                // A story link goes to handelUrl whatever its subtype, since
                                // detail and default share one path.
                                String subtype = uri.getQueryParameter("subtype");
                                switch (subtype) {
                                    case "detail":
                                    default:
                                        UrlUtil.handelUrl(context, actionUrl, true);
                                        context.startActivity(null);
                                        break;
                                }
                                break;
                            default:

                                // Every other type is handed to handelUrl unchanged.
                                UrlUtil.handelUrl(context, actionUrl, true);
                                break;
                        }
                    }
                }

            } catch (Exception e) {
                // Any failure here is printed and swallowed, as in handelUrl.
                e.printStackTrace();
            }
        }
    }
}
