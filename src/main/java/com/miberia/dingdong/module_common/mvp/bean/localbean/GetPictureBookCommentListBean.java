/*
 * Wraps a single list of picture-book comment entries and adds no checks, copying or equality, so
 * the list stays null until it is set.
 */
package com.miberia.dingdong.module_common.mvp.bean.localbean;

import java.util.List;

/**
 * 绘本评论列表集合实体
 */
public class GetPictureBookCommentListBean {

    private List<DrawBookCommentData> drawbookcommentlist;

    public List<DrawBookCommentData> getDrawbookcommentlist() {
        return drawbookcommentlist;
    }

    public void setDrawbookcommentlist(List<DrawBookCommentData> drawbookcommentlist) {
        this.drawbookcommentlist = drawbookcommentlist;
    }

}
