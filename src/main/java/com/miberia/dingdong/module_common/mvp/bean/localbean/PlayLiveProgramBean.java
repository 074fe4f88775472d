/*
 * Wraps one nested program object whose fields mirror the keys of the sample record in the class
 * comment. Those fields cover status and payment flags, device counts, a free-time text, several
 * video and live URLs, a room code and a download URL. The outer class only holds and returns that
 * object. The nested static class carries all the data as plain mutable fields with getters and
 * setters.
 */
package com.miberia.dingdong.module_common.mvp.bean.localbean;

public class PlayLiveProgramBean {

    /**
     * program : {"programstatus":1,"isfree":0,"ispayed":1,"maxdevicecount":1,"currentdevice":1,"freetime":"","programvideourl":"","programliveurl":"","playbackvideourl":"","datadownloadurl":"","room":"SQ002","screenliveurl":""}
     */

    private ProgramBean program;

    /**
     * Returns null until setProgram is called, so callers must check it before reading any program
     * field.
     */
    public ProgramBean getProgram() {
        return program;
    }

    public void setProgram(ProgramBean program) {
        this.program = program;
    }

    /**
     * Static, so it can be created on its own without an outer PlayLiveProgramBean. Its ints
     * default to 0 and its strings to null when a value is never set.
     */
    public static class ProgramBean {
        /**
         * programstatus : 1
         * isfree : 0
         * ispayed : 1
         * maxdevicecount : 1
         * currentdevice : 1
         * freetime :
         * programvideourl :
         * programliveurl :
         * playbackvideourl :
         * datadownloadurl :
         * room : SQ002
         * screenliveurl :
         */

        private int programstatus;
        private int isfree;
        private int ispayed;
        /**
         * maxdevicecount and currentdevice are independent ints. Nothing here checks that the
         * current count stays within the maximum.
         */
        private int maxdevicecount;
        private int currentdevice;
        /**
         * The sample record shows empty strings for this and the URL fields. An absent value may
         * therefore arrive as empty text as well as null.
         */
        private String freetime;
        private String programvideourl;
        private String programliveurl;
        private String playbackvideourl;
        private String datadownloadurl;
        private String room;
        private String screenliveurl;

        public int getIsfree() {
            return isfree;
        }

        public void setIsfree(int isfree) {
            this.isfree = isfree;
        }

        public int getProgramstatus() {
            return programstatus;
        }

        public void setProgramstatus(int programstatus) {
            this.programstatus = programstatus;
        }

        public int getIspayed() {
            return ispayed;
        }

        public void setIspayed(int ispayed) {
            this.ispayed = ispayed;
        }

        public int getCurrentdevice() {
            return currentdevice;
        }

        public void setCurrentdevice(int currentdevice) {
            this.currentdevice = currentdevice;
        }

        public int getMaxdevicecount() {
            return maxdevicecount;
        }

        public void setMaxdevicecount(int maxdevicecount) {
            this.maxdevicecount = maxdevicecount;
        }

        public String getFreetime() {
            return freetime;
        }

        public void setFreetime(String freetime) {
            this.freetime = freetime;
        }

        public String getProgramvideourl() {
            return programvideourl;
        }

        public void setProgramvideourl(String programvideourl) {
            this.programvideourl = programvideourl;
        }

        public String getPlaybackvideourl() {
            return playbackvideourl;
        }

        public void setPlaybackvideourl(String playbackvideourl) {
            this.playbackvideourl = playbackvideourl;
        }

        public String getProgramliveurl() {
            return programliveurl;
        }

        public void setProgramliveurl(String programliveurl) {
            this.programliveurl = programliveurl;
        }

        public String getDatadownloadurl() {
            return datadownloadurl;
        }

        public void setDatadownloadurl(String datadownloadurl) {
            this.datadownloadurl = datadownloadurl;
        }

        public String getRoom() {
            return room;
        }

        public void setRoom(String room) {
            this.room = room;
        }

        public String getScreenliveurl() {
            return screenliveurl;
        }

        public void setScreenliveurl(String screenliveurl) {
            this.screenliveurl = screenliveurl;
        }
    }
}
