package com.miberia.dingdong.module_common.mvp.bean.jsonbean;

/**
 * Reply of getArticleSearchList: one page of articles matching the keyword, in the same shape as
 * ResGetArticleListBean (data.articlelist).
 */
public class ResGetArticleSearchListBean extends ResGetArticleListBean {

}
