/*
 * Describes one invitation record: an int status with its display text, the invite time, a
 * description, three text parts joined with the middle one in bold, extra info, and a list of
 * actions. Each action carries a string id apart from its label, so an action can be told apart
 * without relying on its visible text.
 */
package com.miberia.dingdong.module_common.mvp.bean.localbean;

import java.util.List;

/**
 * An invitation record, its text in three styled parts, and the actions it offers.
 */
public class HomeworkInvitationListBean {

    private String recordid;//记录ID
    /**
     * An int that stays 0 when absent; statustext carries the wording, so no mapping from code to
     * text is needed here.
     */
    private int status;//状态
    private String statustext;//状态文字
    private String invitetime;//邀请时间
    private String description;//描述
    /**
     * Shown in the order fronttxt, strongtxt, backtxt: "A" + bold "B" + "C" reads as A, then B in
     * bold, then C. Check each part for null before joining, since adding null to a String yields
     * the text "null".
     */
    private String fronttxt;//前段文字
    private String strongtxt;//加粗文字
    private String backtxt;//后段文字
    private String attachinfo;//附加信息
    /**
     * Null or empty when there are no actions; order is kept as set.
     */
    private List<ActionsBean> actions;//操作

    public String getRecordid() {
        return recordid;
    }

    public void setRecordid(String recordid) {
        this.recordid = recordid;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getStatustext() {
        return statustext;
    }

    public void setStatustext(String statustext) {
        this.statustext = statustext;
    }

    public String getInvitetime() {
        return invitetime;
    }

    public void setInvitetime(String invitetime) {
        this.invitetime = invitetime;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getFronttxt() {
        return fronttxt;
    }

    public void setFronttxt(String fronttxt) {
        this.fronttxt = fronttxt;
    }

    public String getStrongtxt() {
        return strongtxt;
    }

    public void setStrongtxt(String strongtxt) {
        this.strongtxt = strongtxt;
    }

    public String getBacktxt() {
        return backtxt;
    }

    public void setBacktxt(String backtxt) {
        this.backtxt = backtxt;
    }

    public String getAttachinfo() {
        return attachinfo;
    }

    public void setAttachinfo(String attachinfo) {
        this.attachinfo = attachinfo;
    }

    public List<ActionsBean> getActions() {
        return actions;
    }

    public void setActions(List<ActionsBean> actions) {
        this.actions = actions;
    }

    public static class ActionsBean {

        /**
         * Compared as text, so use equals.
         */
        private String id;//操作ID
        private String txt;//操作文字

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getTxt() {
            return txt;
        }

        public void setTxt(String txt) {
            this.txt = txt;
        }
    }
}
