// Stand-in for the Getui push SDK's GTTransmitMessage (SDK and push host not available here): a pass-through
// message as handed to GTIntentService.onReceiveMessageData.
package com.igexin.sdk.message;

public class GTTransmitMessage {
    private final String mAppid;
    private final String mTaskId;
    private final String mMessageId;
    private final byte[] mPayload;
    private final String mPkgName;
    private final String mClientId;

    /**
     * Every field is fixed at construction in this stub. The Getui SDK's class has a no-argument
     * constructor and setters.
     */
    public GTTransmitMessage(String appid, String taskId, String messageId, byte[] payload, String pkgName,
                             String clientId) {
        mAppid = appid;
        mTaskId = taskId;
        mMessageId = messageId;
        mPayload = payload;
        mPkgName = pkgName;
        mClientId = clientId;
    }

    public String getAppid() {
        return mAppid;
    }

    public String getTaskId() {
        return mTaskId;
    }

    public String getMessageId() {
        return mMessageId;
    }

    public byte[] getPayload() {
        return mPayload;
    }

    public String getPkgName() {
        return mPkgName;
    }

    public String getClientId() {
        return mClientId;
    }
}
