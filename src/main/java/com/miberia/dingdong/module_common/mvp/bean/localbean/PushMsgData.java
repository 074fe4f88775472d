/*
 * Holds a push message's action id, target, title and body as four strings. Each is null until set
 * and is returned exactly as set.
 */
package com.miberia.dingdong.module_common.mvp.bean.localbean;

/**
 * The payload of a push message.
 */
public class PushMsgData {

    /**
     * Kept as text; nothing here parses it into a number.
     */
    private String actionid;//消息动作ID
    private String actionurl;//跳转的URL
    private String title;//标题
    private String content;//内容

    public String getActionid() {
        return actionid;
    }

    public void setActionid(String actionid) {
        this.actionid = actionid;
    }

    public String getActionurl() {
        return actionurl;
    }

    public void setActionurl(String actionurl) {
        this.actionurl = actionurl;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
