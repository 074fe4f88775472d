/*
 * Wraps one HomeworkInvitationListBean list under the generic name list. It is stored and returned
 * by reference, without copying.
 */
package com.miberia.dingdong.module_common.mvp.bean.localbean;

import java.util.List;

public class GetHomeworkInvitationData {
    private List<HomeworkInvitationListBean> list;

    public List<HomeworkInvitationListBean> getList() {
        return list;
    }

    public void setList(List<HomeworkInvitationListBean> list) {
        this.list = list;
    }
}
