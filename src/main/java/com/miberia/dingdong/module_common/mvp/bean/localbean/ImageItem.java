package com.miberia.dingdong.module_common.mvp.bean.localbean;

/**
 * A picture on the device: its media id and file path.
 */
public class ImageItem {

    private String imageId;//图片ID
    private String imagePath;//图片路径

    public String getImageId() {
        return imageId;
    }

    public void setImageId(String imageId) {
        this.imageId = imageId;
    }

    public String getImagePath() {
        return imagePath;
    }

    public void setImagePath(String imagePath) {
        this.imagePath = imagePath;
    }
}
