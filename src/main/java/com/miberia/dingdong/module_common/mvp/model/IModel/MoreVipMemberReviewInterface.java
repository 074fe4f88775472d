/*
 * Declares a void member-list fetch and a void review call, both keyed by one hash string.
 */
package com.miberia.dingdong.module_common.mvp.model.IModel;

public interface MoreVipMemberReviewInterface {

    void doGetUnauthenticatedVipMemberList(String kindergartenIdHash);

    void doAuthenticateVipMember(String kindergartenIdHash,String requestMemberId, String result, int requestStatus);
}
