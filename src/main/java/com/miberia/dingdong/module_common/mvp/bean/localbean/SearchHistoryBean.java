package com.miberia.dingdong.module_common.mvp.bean.localbean;

/**
 * A garden-service search keyword, stored by FinalDb.
 */
public class SearchHistoryBean {

    private int id;//数据库主键
    private String keyword;//关键词

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getKeyword() {
        return keyword;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }
}
