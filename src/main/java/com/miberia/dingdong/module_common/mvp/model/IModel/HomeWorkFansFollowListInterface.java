/*
 * Declares five void operations: a paged list fetch, a receiver lookup, a delete and two
 * assignments.
 */
package com.miberia.dingdong.module_common.mvp.model.IModel;

/**
 *
 * @ClassName:         HomeWorkFansFollowListInterface
 * @Description:        转发列表  接口
 */
public interface HomeWorkFansFollowListInterface {
    void doGetHomeWorkFansFollowList(int page, int pageSize, boolean createdate);

    void doGetHomeWorkReceiverList(int followid);

    void doDeleteFans(String userid, String fansid);

    /**
     * Here followid is a String, while the receiver lookup takes it as an int, so callers must
     * convert between them.
     */
    void doAssignToParent(String followid, String parentid);

    void doAssignToSome(String followid,String bindbaseuseridlist,String parentclassprasemode);
}
