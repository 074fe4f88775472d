/*
 * One void paged fetch filtered by a category hash, with a reload flag.
 */
package com.miberia.dingdong.module_common.mvp.model.IModel;

public interface GardenArticleInterface {
    void doGetArticleList(String baseuserid, String categoryidhash, int pagenumber, boolean isReload);
}
