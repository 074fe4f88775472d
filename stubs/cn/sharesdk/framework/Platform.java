// Stand-in for ShareSDK's Platform (social sign-in and sharing hosts not available here). Signing in gives
// the account named by the system property sharesdk.account=uid,nickname,avatarUrl[,unionid] (unionid
// defaults to uid) and reports onCancel when it is not set; no platform client app is installed here, and
// sharing reports onCancel, or onComplete when the system property sharesdk.share=complete (a user who
// finished the share). Listener calls come on the calling thread.
package cn.sharesdk.framework;

import android.graphics.Bitmap;

import java.util.HashMap;

public class Platform {
    public static final int ACTION_AUTHORIZING = 1;
    public static final int ACTION_USER_INFOR = 8;
    public static final int ACTION_SHARE = 9;

    public static final int SHARE_TEXT = 1;
    public static final int SHARE_IMAGE = 2;
    public static final int SHARE_WEBPAGE = 4;

    private static final String ACCOUNT_PROPERTY = "sharesdk.account";
    private static final String SHARE_PROPERTY = "sharesdk.share";

    private final String mName;
    private final PlatformDb mDb = new PlatformDb();
    private PlatformActionListener mListener;
    private boolean mSsoDisabled;

    protected Platform(String name) {
        mName = name;
    }

    public String getName() {
        return mName;
    }

    public PlatformDb getDb() {
        return mDb;
    }

    public void setPlatformActionListener(PlatformActionListener listener) {
        mListener = listener;
    }

    /** true: sign in through the web page rather than the platform's client app. */
    public void SSOSetting(boolean disable) {
        mSsoDisabled = disable;
    }

    /** Whether the platform's client app is installed: none is, here. */
    public boolean isClientValid() {
        return false;
    }

    public boolean isAuthValid() {
        return mDb.getUserId() != null;
    }

    public void removeAccount(boolean removeCookie) {
        mDb.clear();
    }

    public void authorize() {
        if (signIn()) {
            if (mListener != null) {
                mListener.onComplete(this, ACTION_AUTHORIZING, new HashMap<String, Object>());
            }
        } else if (mListener != null) {
            mListener.onCancel(this, ACTION_AUTHORIZING);
        }
    }

    /** Signs in first when needed, then reports the signed-in user's info (account null: that user). */
    public void showUser(String account) {
        if (!isAuthValid() && !signIn()) {
            if (mListener != null) {
                mListener.onCancel(this, ACTION_USER_INFOR);
            }
            return;
        }
        HashMap<String, Object> res = new HashMap<>();
        res.put("id", mDb.getUserId());
        res.put("nickname", mDb.getUserName());
        res.put("icon", mDb.getUserIcon());
        if ("Wechat".equals(mName)) {
            res.put("unionid", mDb.getUnionId());
        }
        if (mListener != null) {
            mListener.onComplete(this, ACTION_USER_INFOR, res);
        }
    }

    /** No sharing host can be had here: reports onCancel, or onComplete as sharesdk.share=complete says. */
    public void share(ShareParams params) {
        if (mListener == null) {
            return;
        }
        if ("complete".equals(System.getProperty(SHARE_PROPERTY))) {
            mListener.onComplete(this, ACTION_SHARE, new HashMap<String, Object>());
        } else {
            mListener.onCancel(this, ACTION_SHARE);
        }
    }

    private boolean signIn() {
        String account = System.getProperty(ACCOUNT_PROPERTY);
        if (account == null || account.trim().isEmpty()) {
            return false;
        }
        String[] parts = account.split(",", 4);
        String uid = parts[0].trim();
        String nickname = parts.length > 1 ? parts[1].trim() : "";
        String icon = parts.length > 2 ? parts[2].trim() : "";
        String unionId = parts.length > 3 ? parts[3].trim() : uid;
        mDb.set(uid, nickname, icon, unionId);
        return true;
    }

    public static class ShareParams {
        private String mTitle;
        private String mTitleUrl;
        private String mText;
        private String mUrl;
        private String mImageUrl;
        private String mImagePath;
        private Bitmap mImageData;
        private int mShareType;

        public void setTitle(String title) {
            mTitle = title;
        }

        public void setTitleUrl(String titleUrl) {
            mTitleUrl = titleUrl;
        }

        public void setText(String text) {
            mText = text;
        }

        public void setUrl(String url) {
            mUrl = url;
        }

        public void setImageUrl(String imageUrl) {
            mImageUrl = imageUrl;
        }

        public void setImagePath(String imagePath) {
            mImagePath = imagePath;
        }

        public void setImageData(Bitmap imageData) {
            mImageData = imageData;
        }

        public void setShareType(int shareType) {
            mShareType = shareType;
        }
    }
}
