/*
 * Carries three text values for an article: a praised flag, a favorited flag and a share action
 * URL. All three stay raw strings, and nothing here turns the flags into booleans, so callers must
 * compare the text themselves.
 */
package com.miberia.dingdong.module_common.mvp.bean.localbean;

public class GetArticleBasicData {
    private String ispraised;
    private String isfavorited;
    private String shareactionurl;

    public String getIspraised() {
        return ispraised;
    }

    public void setIspraised(String ispraised) {
        this.ispraised = ispraised;
    }

    public String getIsfavorited() {
        return isfavorited;
    }

    public void setIsfavorited(String isfavorited) {
        this.isfavorited = isfavorited;
    }

    public String getShareactionurl() {
        return shareactionurl;
    }

    public void setShareactionurl(String shareactionurl) {
        this.shareactionurl = shareactionurl;
    }
}
