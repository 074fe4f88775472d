/*
 * Carries two separate lists, topic entries and header entries, with getters and setters. Header
 * entries use the nested TopicHeader type, which holds three strings.
 */
package com.miberia.dingdong.module_common.mvp.bean.localbean;

import java.util.List;

public class GetTopicData {
    private List<TopicData> topiclist;
    /**
     * Null until setHeader runs, and getHeader returns this same reference.
     */
    private List<TopicHeader> header;

    public List<TopicHeader> getHeader() {
        return header;
    }

    public void setHeader(List<TopicHeader> header) {
        this.header = header;
    }

    public List<TopicData> getTopiclist() {
        return topiclist;
    }

    public void setTopiclist(List<TopicData> topiclist) {
        this.topiclist = topiclist;
    }

    /**
     * Static nested type holding three strings. Nothing here links a header's topicid to any entry
     * in topiclist.
     */
    public static class TopicHeader{
        private String topicid;
        private String title;
        private String navikey;

        public void setTopicid(String topicid) {
            this.topicid = topicid;
        }
        public String getTopicid() {
            return topicid;
        }

        public void setTitle(String title) {
            this.title = title;
        }
        public String getTitle() {
            return title;
        }

        public void setNavikey(String navikey) {
            this.navikey = navikey;
        }
        public String getNavikey() {
            return navikey;
        }
    }

}
