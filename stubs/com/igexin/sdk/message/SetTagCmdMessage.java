// Stand-in for the Getui push SDK's SetTagCmdMessage (SDK and push host not available here): the result of
// setting tags (action 10009).
package com.igexin.sdk.message;

public class SetTagCmdMessage extends GTCmdMessage {
    public static final int ACTION = 10009;

    private final String mSn;
    private final String mCode;

    public SetTagCmdMessage(String sn, String code) {
        super(ACTION);
        mSn = sn;
        mCode = code;
    }

    public String getSn() {
        return mSn;
    }

    public String getCode() {
        return mCode;
    }
}
