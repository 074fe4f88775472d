/*
 * Declares one void page fetch keyed by one hash string.
 */
package com.miberia.dingdong.module_common.mvp.model.IModel;

public interface GardenArticleThemeInterface {
    void doGetThemePage(String blocksortidhash);
}
