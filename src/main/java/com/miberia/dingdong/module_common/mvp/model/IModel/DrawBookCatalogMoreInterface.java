package com.miberia.dingdong.module_common.mvp.model.IModel;

/**
 *
 * @ClassName:   DrawBookCatalogMoreInterface
 * @Description:  绘本目录列表interface
 */
public interface DrawBookCatalogMoreInterface {

    //获取绘本目录列表
    void getDrawBookMoreList(String catalogId);
}
