/*
 * One void operation that posts text content against an integer album id.
 */
package com.miberia.dingdong.module_common.mvp.model.IModel;

/**
 *
 * @ClassName:         DrawBookDetailCommentInputInterface
 * @Description:        评论输入
 */
public interface DrawBookDetailCommentInputInterface {
    void doPostDrawBookComment(int albumId, String content);
}
