// Stand-in for the WeChat SDK's WXMediaMessage as ShareSDK passes it on (WeChat host not available here).
package cn.sharesdk.wechat.utils;

public class WXMediaMessage {
    public IMediaObject mediaObject;

    public interface IMediaObject {
    }
}
