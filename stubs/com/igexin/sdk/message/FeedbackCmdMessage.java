// Stand-in for the Getui push SDK's FeedbackCmdMessage (SDK and push host not available here): the result
// of a delivery receipt (action 10006).
package com.igexin.sdk.message;

public class FeedbackCmdMessage extends GTCmdMessage {
    public static final int ACTION = 10006;

    private final String mAppid;
    private final String mTaskId;
    private final String mActionId;
    private final String mResult;
    private final long mTimeStamp;
    private final String mClientId;

    /**
     * Fields are fixed at construction in this stub. The Getui SDK's message classes have a
     * no-argument constructor and are filled through setters.
     */
    public FeedbackCmdMessage(String appid, String taskId, String actionId, String result, long timeStamp,
                              String clientId) {
        super(ACTION);
        mAppid = appid;
        mTaskId = taskId;
        mActionId = actionId;
        mResult = result;
        mTimeStamp = timeStamp;
        mClientId = clientId;
    }

    public String getAppid() {
        return mAppid;
    }

    public String getTaskId() {
        return mTaskId;
    }

    public String getActionId() {
        return mActionId;
    }

    public String getResult() {
        return mResult;
    }

    public long getTimeStamp() {
        return mTimeStamp;
    }

    public String getClientId() {
        return mClientId;
    }
}
