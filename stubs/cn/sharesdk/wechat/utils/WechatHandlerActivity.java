// Stand-in for ShareSDK's WechatHandlerActivity (WeChat host not available here): the screen WeChat opens
// to hand a request to the app. No WeChat client is here to hand one over, so it closes at once; the two
// handlers are hooks for the app's subclass.
package cn.sharesdk.wechat.utils;

import android.app.Activity;
import android.os.Bundle;

public class WechatHandlerActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        finish();
    }

    public void onGetMessageFromWXReq(WXMediaMessage msg) {
    }

    public void onShowMessageFromWXReq(WXMediaMessage msg) {
    }
}
