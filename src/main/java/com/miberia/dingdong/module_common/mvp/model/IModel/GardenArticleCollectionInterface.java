/*
 * One void paged fetch by user id, page number and reload flag.
 */
package com.miberia.dingdong.module_common.mvp.model.IModel;

public interface GardenArticleCollectionInterface {
    void doGetArticleFavorite(String baseuserid, int pagenumber, boolean isReload);
}
