// Stand-in for ShareSDK's Sina Weibo platform (Weibo host not available here); behaviour as in Platform.
package cn.sharesdk.sina.weibo;

import cn.sharesdk.framework.Platform;

public class SinaWeibo extends Platform {
    public static final String NAME = "SinaWeibo";

    public SinaWeibo() {
        super(NAME);
    }
}
