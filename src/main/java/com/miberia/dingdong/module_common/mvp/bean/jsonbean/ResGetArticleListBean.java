package com.miberia.dingdong.module_common.mvp.bean.jsonbean;

import com.miberia.dingdong.module_common.mvp.bean.localbean.ArticlelistBean;

import java.util.List;

/**
 * Reply of getArticleList: the inherited exeustate status and, under data, one page of garden
 * articles. The favourite and search replies have the same shape and extend this class.
 */
public class ResGetArticleListBean extends ResBaseBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        private List<ArticlelistBean> articlelist;

        public List<ArticlelistBean> getArticlelist() {
            return articlelist;
        }

        public void setArticlelist(List<ArticlelistBean> articlelist) {
            this.articlelist = articlelist;
        }
    }

}
