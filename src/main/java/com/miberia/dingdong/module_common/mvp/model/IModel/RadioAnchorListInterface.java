/*
 * Declares one void paged fetch taking an id string, a page number and a boolean createDate.
 */
package com.miberia.dingdong.module_common.mvp.model.IModel;

/**
 *
 * @ClassName:         RadioAnchorListInterface
 * @Description:        Model interface层，获取数据
 */
public interface RadioAnchorListInterface {
    void doGetRadioList(String anchorId, int pageNumber, boolean createDate);
}
