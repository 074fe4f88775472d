/*
 * Holds the personal workspace: grouped menu cells in the same nested-list shape as the personal
 * center, plus banners typed as image entries nested in GetVipMemberListBean. Unlike the center
 * bean, it is not Serializable and compares by identity.
 */
package com.miberia.dingdong.module_common.mvp.bean.localbean;

import java.util.List;

public class GetPersonalWorkspaceBean
{
    //个人中心工作台数据所有菜单项
    private List<List<PersonalCenterMenuData>> cells;

    //个人中心工作台Banner
    private List<GetVipMemberListBean.ImagelistBean> bannerlist;

    public List<List<PersonalCenterMenuData>> getCells() {
        return cells;
    }

    public void setCells(List<List<PersonalCenterMenuData>> cells) {
        this.cells = cells;
    }

    public List<GetVipMemberListBean.ImagelistBean> getBannerlist() {
        return bannerlist;
    }

    public void setBannerlist(List<GetVipMemberListBean.ImagelistBean> bannerlist) {
        this.bannerlist = bannerlist;
    }
}
