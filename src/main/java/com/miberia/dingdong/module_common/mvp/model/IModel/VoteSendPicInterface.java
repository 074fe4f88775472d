/*
 * One void call that adds a photo string to a work hash.
 */
package com.miberia.dingdong.module_common.mvp.model.IModel;

public interface VoteSendPicInterface {
    //添加DIY作品图片
    void doAddDIYWorkPhoto(String diyworkidhash,String photo);
}
