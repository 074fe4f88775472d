/*
 * Groups the parts of one draw book detail response: module, product, book, extra and share
 * objects, plus a list of comments. Each part is a separate reference and stays null if never set.
 * equals and hashCode are not overridden, so two instances compare by identity.
 */
package com.miberia.dingdong.module_common.mvp.bean.localbean;

import java.util.List;

public class GetDrawBookDetailData {
    private DrawBookDetailModuleData module;
    private DrawBookDetailProductData product;
    private DrawBookDetailData drawbook;
    private DrawBookDetailExtraData drawbookextra;
    private DrawBookDetailShareData share;
    /**
     * This is the only list field. A missing comment list stays null rather than empty, so callers
     * must check it before iterating.
     */
    private List<DrawBookCommentData> drawbookcommentlist;

    public DrawBookDetailProductData getProduct() {
        return product;
    }

    public void setProduct(DrawBookDetailProductData product) {
        this.product = product;
    }

    public DrawBookDetailData getDrawbook() {
        return drawbook;
    }

    public void setDrawbook(DrawBookDetailData drawbook) {
        this.drawbook = drawbook;
    }

    public List<DrawBookCommentData> getDrawbookcommentlist() {
        return drawbookcommentlist;
    }

    public void setDrawbookcommentlist(List<DrawBookCommentData> drawbookcommentlist) {
        this.drawbookcommentlist = drawbookcommentlist;
    }

    public DrawBookDetailExtraData getDrawbookextra() {
        return drawbookextra;
    }

    public void setDrawbookextra(DrawBookDetailExtraData drawbookextra) {
        this.drawbookextra = drawbookextra;
    }

    public DrawBookDetailModuleData getModule() {
        return module;
    }

    public void setModule(DrawBookDetailModuleData module) {
        this.module = module;
    }

    public DrawBookDetailShareData getShare() {
        return share;
    }

    public void setShare(DrawBookDetailShareData share) {
        this.share = share;
    }
}
