package com.miberia.dingdong.module_common.mvp.bean.localbean;

/**
 * Holds price, actionurl and promote as strings. Because price is text, any arithmetic on it needs
 * parsing by the caller, and nothing here validates it.
 */
public class DrawBookDetailProductData {

    private String price;

    private String actionurl;

    private String promote;

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getActionurl() {
        return actionurl;
    }

    public void setActionurl(String actionurl) {
        this.actionurl = actionurl;
    }

    public String getPromote() {
        return promote;
    }

    public void setPromote(String promote) {
        this.promote = promote;
    }
}
