/*
 * Holds what one picture book's detail screen shows, in ten string fields filled through setters
 * and read through getters. No field is converted or validated, so counters, version and both
 * addresses arrive exactly as given, or null if never set.
 */
package com.miberia.dingdong.module_common.mvp.bean.localbean;

/**
 * A picture book's detail: texts, cover, counters, version and its download address.
 */
public class DrawBookDetailData {

    private String bookname;//绘本名称
    private String bookdescription;//绘本简介
    private String coverurl;//封面
    private String agestage;//适合年龄
    /**
     * Read and comment counts are strings, not ints: show them as they are, and parse them
     * explicitly, handling null and non-numeric text, if arithmetic or sorting is needed.
     */
    private String read;//阅读数
    private String reply;//评论数
    private String typetitle;//分类
    /**
     * Version is plain text; comparing two versions as strings orders them by character, so "10"
     * sorts before "9".
     */
    private String version;//版本
    /**
     * Two separate addresses, one for the screen's button and one for the download; they are
     * independent, and either may be null.
     */
    private String actionurl;//按钮跳转的URL
    private String downloadurl;//下载地址

    public String getBookname() {
        return bookname;
    }

    public void setBookname(String bookname) {
        this.bookname = bookname;
    }

    public String getBookdescription() {
        return bookdescription;
    }

    public void setBookdescription(String bookdescription) {
        this.bookdescription = bookdescription;
    }

    public String getCoverurl() {
        return coverurl;
    }

    public void setCoverurl(String coverurl) {
        this.coverurl = coverurl;
    }

    public String getAgestage() {
        return agestage;
    }

    public void setAgestage(String agestage) {
        this.agestage = agestage;
    }

    public String getRead() {
        return read;
    }

    public void setRead(String read) {
        this.read = read;
    }

    public String getReply() {
        return reply;
    }

    public void setReply(String reply) {
        this.reply = reply;
    }

    public String getTypetitle() {
        return typetitle;
    }

    public void setTypetitle(String typetitle) {
        this.typetitle = typetitle;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public String getActionurl() {
        return actionurl;
    }

    public void setActionurl(String actionurl) {
        this.actionurl = actionurl;
    }

    public String getDownloadurl() {
        return downloadurl;
    }

    public void setDownloadurl(String downloadurl) {
        this.downloadurl = downloadurl;
    }
}
