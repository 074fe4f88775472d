package com.selroria.cache;

/**
 * One cached reply (afinal table): the request url, the reply json and its md5, when it was
 * stored (ms; negative marks an offline-only entry) and the page it belongs to.
 */
public class CacheModel {

    private int id;
    private String url;
    private String json;
    private String md5;
    private long date;
    private int page;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getJson() {
        return json;
    }

    public void setJson(String json) {
        this.json = json;
    }

    public String getMd5() {
        return md5;
    }

    public void setMd5(String md5) {
        this.md5 = md5;
    }

    public long getDate() {
        return date;
    }

    public void setDate(long date) {
        this.date = date;
    }

    public int getPage() {
        return page;
    }

    public void setPage(int page) {
        this.page = page;
    }
}
