/*
 * Declares a void paged fetch of invitations, whose createdate is an int, and a void call that
 * sets one invitation's status.
 */
package com.miberia.dingdong.module_common.mvp.model.IModel;

/**
 *
 * @ClassName:         HomeworkInviteRecordInterface
 * @Description:        作业 - 邀请记录详情  接口
 */
public interface HomeworkInviteRecordInterface {

    void doGetHomeworkInvitation(int page, int createdate, boolean isRefresh);

    void doProcessInvitation(String invitationrecordid, String invitationstatus);
}
