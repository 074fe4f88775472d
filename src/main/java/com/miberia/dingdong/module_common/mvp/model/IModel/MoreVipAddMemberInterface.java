/*
 * One void import taking a hash string and a phone string.
 */
package com.miberia.dingdong.module_common.mvp.model.IModel;

public interface MoreVipAddMemberInterface {
    //批量导入vip成员
    void doImportVipMember(String kindergartenIdHash, String phone);
}
