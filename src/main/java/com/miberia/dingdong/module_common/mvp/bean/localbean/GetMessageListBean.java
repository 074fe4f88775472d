/*
 * Pairs a list of MessageListItemData with a messagetype string. The type is free text, and
 * nothing here ties it to the items in the list.
 */
package com.miberia.dingdong.module_common.mvp.bean.localbean;

import java.util.List;

public class GetMessageListBean {
    private String messagetype;
    private List<MessageListItemData> messagelist;

    public List<MessageListItemData> getMessagelist() {
        return messagelist;
    }

    public String getMessagetype() {
        return messagetype;
    }

    public void setMessagetype(String messagetype) {
        this.messagetype = messagetype;
    }

    public void setMessagelist(List<MessageListItemData> messagelist) {
        this.messagelist = messagelist;
    }
}
