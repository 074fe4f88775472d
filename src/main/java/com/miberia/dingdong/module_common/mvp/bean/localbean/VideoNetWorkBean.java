/*
 * Carries the message as one nested BodyBean; every check of the type and every use of the fields
 * falls to the caller.
 */
package com.miberia.dingdong.module_common.mvp.bean.localbean;

/**
 * A message the class video page's script sends: its body says what to do.
 */
public class VideoNetWorkBean {

    /**
     * Null until set, so a message without a body leaves getBody returning null.
     */
    private BodyBean body;

    public BodyBean getBody() {
        return body;
    }

    public void setBody(BodyBean body) {
        this.body = body;
    }

    public static class BodyBean {

        private String type;//消息类型："authorize" 或 "uirefresh"
        private String title;//提示标题
        private String actions;//按钮文字
        /**
         * Passed back as given; this class does not parse it.
         */
        private String addition;//回调参数
        /**
         * Primitive ints default to 0, so an unset time reads as 0, not null; to get a fraction,
         * convert first, since 30 / 120 in int arithmetic gives 0, not 0.25.
         */
        private int currenttime;//当前播放时间
        private int totaltime;//总时长

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getActions() {
            return actions;
        }

        public void setActions(String actions) {
            this.actions = actions;
        }

        public String getAddition() {
            return addition;
        }

        public void setAddition(String addition) {
            this.addition = addition;
        }

        public int getCurrenttime() {
            return currenttime;
        }

        public void setCurrenttime(int currenttime) {
            this.currenttime = currenttime;
        }

        public int getTotaltime() {
            return totaltime;
        }

        public void setTotaltime(int totaltime) {
            this.totaltime = totaltime;
        }
    }
}
