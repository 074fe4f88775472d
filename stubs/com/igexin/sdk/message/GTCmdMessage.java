// Stand-in for the Getui push SDK's GTCmdMessage (SDK and push host not available here): the result of a
// command, told apart by its action code (10009 set tag, 10006 feedback).
package com.igexin.sdk.message;

public class GTCmdMessage {
    private final int mAction;

    public GTCmdMessage(int action) {
        mAction = action;
    }

    public int getAction() {
        return mAction;
    }
}
