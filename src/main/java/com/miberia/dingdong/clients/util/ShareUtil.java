package com.miberia.dingdong.clients.util;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;

import com.miberia.dingdong.module_common.utils.LogUtil;
import com.miberia.dingdong.module_common.utils.ToastUtil;

import java.util.HashMap;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;

/**
 * Sharing through ShareSDK: a web page (title, text, link, picture) to a platform the user picks,
 * or a picture straight to a named platform. The outcome is told with a toast.
 */
public class ShareUtil {

    private static final String TAG = "ShareUtil";

    /** ShareSDK platform names offered for a web page share, and their labels. */
    private static final String[] PLATFORMS = new String[]{"Wechat", "WechatMoments", "QQ", "QZone"};
    private static final String[] PLATFORM_LABELS = new String[]{"微信", "朋友圈", "QQ", "QQ空间"};

    /**
     * Asks which platform to share to, then shares the page at url with its title, text and
     * picture (imageUrl) there. context must be able to show a dialog (an activity).
     */
    public static void showShare(final Context context, final String title, final String content,
                                 final String url, final String imageUrl, String category) {
        LogUtil.d(TAG, "showShare category: " + category + " url: " + url);
        new AlertDialog.Builder(context)
                .setTitle("分享到")
                .setItems(PLATFORM_LABELS, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Platform.ShareParams sp = new Platform.ShareParams();
                        sp.setShareType(Platform.SHARE_WEBPAGE);
                        sp.setTitle(title);
                        sp.setTitleUrl(url);
                        sp.setText(content);
                        sp.setUrl(url);
                        sp.setImageUrl(imageUrl);
                        share(context, PLATFORMS[which], sp);
                    }
                })
                .setNegativeButton("取消", null)
                .show();
    }

    /**
     * Shares one picture, the file at path and its bitmap, to the ShareSDK platform named
     * (Wechat, WechatMoments, QQ or QZone).
     */
    public static void doSinglParamSharePic(Context context, String platform, String path, Bitmap bitmap) {
        Platform.ShareParams sp = new Platform.ShareParams();
        sp.setShareType(Platform.SHARE_IMAGE);
        sp.setImagePath(path);
        sp.setImageData(bitmap);
        share(context, platform, sp);
    }

    private static void share(final Context context, String platformName, Platform.ShareParams sp) {
        Platform platform = ShareSDK.getPlatform(platformName);
        platform.setPlatformActionListener(new PlatformActionListener() {
            @Override
            public void onComplete(Platform platform, int action, HashMap<String, Object> res) {
                ToastUtil.showToast(context, "分享成功");
            }

            @Override
            public void onError(Platform platform, int action, Throwable t) {
                LogUtil.e(TAG, "share to " + platform.getName() + " failed", t);
                ToastUtil.showToast(context, "分享失败");
            }

            @Override
            public void onCancel(Platform platform, int action) {
                ToastUtil.showToast(context, "分享已取消");
            }
        });
        platform.share(sp);
    }
}
