// Stand-in for the WeChat SDK's WXAppExtendObject as ShareSDK passes it on (WeChat host not available here).
package cn.sharesdk.wechat.utils;

public class WXAppExtendObject implements WXMediaMessage.IMediaObject {
    public String extInfo;
}
