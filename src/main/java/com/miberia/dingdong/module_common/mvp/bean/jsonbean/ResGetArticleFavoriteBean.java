package com.miberia.dingdong.module_common.mvp.bean.jsonbean;

/**
 * Reply of getArticleFavorite: one page of the user's favourite articles, in the same shape as
 * ResGetArticleListBean (data.articlelist).
 */
public class ResGetArticleFavoriteBean extends ResGetArticleListBean {

}
