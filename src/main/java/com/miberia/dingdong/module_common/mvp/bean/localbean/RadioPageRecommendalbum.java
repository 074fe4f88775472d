/*
 * Holds a titled recommendation module with a jump URL and a list of album cards, and can be
 * stored with Java serialization.
 */
package com.miberia.dingdong.module_common.mvp.bean.localbean;

import java.io.Serializable;
import java.util.List;

public class RadioPageRecommendalbum implements Serializable {

    private static final long serialVersionUID = 2932729609913974780L;

    private String modulename;//标题
    private String actionurl;//跳转的URL
    /**
     * The element type, RadioPageAlbumData, is Serializable. Serializing the whole module
     * therefore depends only on the list implementation. Null until set.
     */
    private List<RadioPageAlbumData> recommendlist;

    public String getModulename() {
        return modulename;
    }

    public void setModulename(String modulename) {
        this.modulename = modulename;
    }

    public String getActionurl() {
        return actionurl;
    }

    public void setActionurl(String actionurl) {
        this.actionurl = actionurl;
    }

    public List<RadioPageAlbumData> getRecommendlist() {
        return recommendlist;
    }

    public void setRecommendlist(List<RadioPageAlbumData> recommendlist) {
        this.recommendlist = recommendlist;
    }
}
