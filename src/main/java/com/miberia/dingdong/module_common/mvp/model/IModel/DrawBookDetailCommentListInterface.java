/*
 * Declares one void paged fetch keyed by an integer album id, a page number and a refresh flag.
 */
package com.miberia.dingdong.module_common.mvp.model.IModel;

/**
 *
 * @ClassName:         DrawBookDetailCommentListInterface
 * @Description:        评论列表
 */
public interface DrawBookDetailCommentListInterface {

    void doGetPictureBookCommentList(int albumId, int page, boolean isRefresh);
}
