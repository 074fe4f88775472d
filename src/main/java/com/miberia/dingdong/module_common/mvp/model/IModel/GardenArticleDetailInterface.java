/*
 * Declares three void operations on one article hash string.
 */
package com.miberia.dingdong.module_common.mvp.model.IModel;

public interface GardenArticleDetailInterface {
    void doCollection(String baseuserid, String articleidhash);
    /**
     * The argument order is reversed from doCollection: article hash first, then user id.
     */
    void doPraise(String articleidhash, String baseuserid);
    void doGetArticleBasicData(String articleidhash);
}
