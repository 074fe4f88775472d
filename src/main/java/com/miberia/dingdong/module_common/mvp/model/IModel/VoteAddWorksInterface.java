/*
 * Declares four void operations on DIY work data; three are keyed by a work hash string, and two
 * of those also take a photo id.
 */
package com.miberia.dingdong.module_common.mvp.model.IModel;

public interface VoteAddWorksInterface {

    //获取VIP园所DIY作品基本信息
    void doGetKindergartenDIYWorkInfo();

    //修改DIY作品基本信息
    void doModifyDIYWorkInfo(String diyworkidhash, String title, String content);

    //设置DIY作品封面
    void doSetDIYWorkCover(String diyworkidhash, String diyphotoid);

    //移除DIY作品图片
    void doRemoveDIYWorkPhoto(String diyworkidhash, String diyphotoid);
}
