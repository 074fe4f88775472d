/*
 * Declares seven void member-management operations, six of which take the same kindergarten hash
 * string first; only the list fetch omits it and takes just a refresh flag.
 */
package com.miberia.dingdong.module_common.mvp.model.IModel;

public interface MoreVipGardenHomeInterface {

    //获取vip园所成员列表
    void doGetVipMemberList(boolean isRefresh);
    //修改vip成员昵称
    void doModifyVipMemberName(String kindergartenIdHash, String newName, String baseuseridhash);
    //将vip成员转换为管理员
    void setKindergartenMaster(String kindergartenIdHash, String baseuseridhash);
    //移除vip园所成员
    void doRemoveVipKindergarten(String kindergartenIdHash, String userid);
    //转让园所管理员
    void transferKindergartenAdministrator(String kindergartenIdHash, String userid);
    //解散园所
    void dismissKindergarten(String kindergartenIdHash);

    /**
     * Unlike doRemoveVipKindergarten, this removal takes the member's hash plus a flag for
     * removing oneself.
     */
    void doRemoveVipMember(String kindergartenIdHash, String baseuseridhash, boolean isRemoveSelf);
}
