// Stand-in for ShareSDK's PlatformDb (social sign-in host not available here): the account a Platform is
// signed in with; all null until it signs in.
package cn.sharesdk.framework;

public class PlatformDb {
    private String mUserId;
    private String mUserName;
    private String mUserIcon;
    private String mUnionId;

    public String getUserId() {
        return mUserId;
    }

    public String getUserName() {
        return mUserName;
    }

    public String getUserIcon() {
        return mUserIcon;
    }

    String getUnionId() {
        return mUnionId;
    }

    void set(String userId, String userName, String userIcon, String unionId) {
        mUserId = userId;
        mUserName = userName;
        mUserIcon = userIcon;
        mUnionId = unionId;
    }

    void clear() {
        set(null, null, null, null);
    }
}
