/*
 * Carries the list of members still awaiting approval, each with an id, a name and an avatar
 * address, read through getMemberlist().
 */
package com.miberia.dingdong.module_common.mvp.bean.localbean;

import java.util.List;

/**
 * Members waiting to be approved in a VIP kindergarten.
 */
public class GetUnauthenticatedVipMemberListBean {

    /**
     * Null when unset and returned without copying, so callers should check it and avoid editing
     * it in place.
     */
    private List<MemberlistBean> memberlist;

    public List<MemberlistBean> getMemberlist() {
        return memberlist;
    }

    public void setMemberlist(List<MemberlistBean> memberlist) {
        this.memberlist = memberlist;
    }

    public static class MemberlistBean {

        /**
         * The id is text; match members with equals.
         */
        private String memberid;//成员ID
        private String name;//成员名称
        private String avatarurl;//头像

        public String getMemberid() {
            return memberid;
        }

        public void setMemberid(String memberid) {
            this.memberid = memberid;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getAvatarurl() {
            return avatarurl;
        }

        public void setAvatarurl(String avatarurl) {
            this.avatarurl = avatarurl;
        }
    }
}
