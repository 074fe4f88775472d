/*
 * Nests a record that pairs one info object with a list of cells, so the data sits three levels
 * deep: getRecord(), then getInfo() or getCell(), then a field getter. Each level is a static
 * nested class with plain getters and setters only. Any level can be null, so readers must check
 * each step. Nothing is parsed or validated, and every value is stored and returned as given.
 */
package com.miberia.dingdong.module_common.mvp.bean.localbean;

import java.util.List;

public class GetTrainingTotalInfoBean {

    /**
     * Null until setRecord runs. Both getInfo and getCell can be reached only through it.
     */
    private RecordBean record;

    public RecordBean getRecord() {
        return record;
    }

    public void setRecord(RecordBean record) {
        this.record = record;
    }

    /**
     * Static, like the types nested inside it, so each of them can be built without an enclosing
     * instance.
     */
    public static class RecordBean {
        private InfoBean info;
        /**
         * A list despite the singular name. getCell returns this same reference, so adding to it
         * changes the record.
         */
        private List<CellBean> cell;

        public InfoBean getInfo() {
            return info;
        }

        public void setInfo(InfoBean info) {
            this.info = info;
        }

        public List<CellBean> getCell() {
            return cell;
        }

        public void setCell(List<CellBean> cell) {
            this.cell = cell;
        }

        /**
         * All twelve fields are Strings, including those whose names begin with "is". Any test of
         * them is therefore a string comparison, not a boolean check.
         */
        public static class InfoBean {

            private String correctinfo;
            private String status;
            private String kindergartenid;
            /**
             * starttime, endtime and appraisetime are plain text. No format is imposed, and
             * nothing checks that starttime comes before endtime.
             */
            private String starttime;
            private String endtime;
            /**
             * Text like the rest of these fields, so reading it as a number needs explicit
             * parsing, which fails on null.
             */
            private String satisfaction;
            /**
             * Shares its name with a field in GetTrainingBasicInfoBean's record, but the two
             * classes share no code or type.
             */
            private String trainingduration;
            private String isexpected;
            private String isinteracted;
            private String advice;
            private String appraisetime;
            private String isdemonstrated;

            public String getCorrectinfo() {
                return correctinfo;
            }

            public void setCorrectinfo(String correctinfo) {
                this.correctinfo = correctinfo;
            }

            public String getStatus() {
                return status;
            }

            public void setStatus(String status) {
                this.status = status;
            }

            public String getKindergartenid() {
                return kindergartenid;
            }

            public void setKindergartenid(String kindergartenid) {
                this.kindergartenid = kindergartenid;
            }

            public String getStarttime() {
                return starttime;
            }

            public void setStarttime(String starttime) {
                this.starttime = starttime;
            }

            public String getEndtime() {
                return endtime;
            }

            public void setEndtime(String endtime) {
                this.endtime = endtime;
            }

            public String getSatisfaction() {
                return satisfaction;
            }

            public void setSatisfaction(String satisfaction) {
                this.satisfaction = satisfaction;
            }

            public String getTrainingduration() {
                return trainingduration;
            }

            public void setTrainingduration(String trainingduration) {
                this.trainingduration = trainingduration;
            }

            public String getIsexpected() {
                return isexpected;
            }

            public void setIsexpected(String isexpected) {
                this.isexpected = isexpected;
            }

            public String getIsinteracted() {
                return isinteracted;
            }

            public void setIsinteracted(String isinteracted) {
                this.isinteracted = isinteracted;
            }

            public String getAdvice() {
                return advice;
            }

            public void setAdvice(String advice) {
                this.advice = advice;
            }

            public String getAppraisetime() {
                return appraisetime;
            }

            public void setAppraisetime(String appraisetime) {
                this.appraisetime = appraisetime;
            }

            public String getIsdemonstrated() {
                return isdemonstrated;
            }

            public void setIsdemonstrated(String isdemonstrated) {
                this.isdemonstrated = isdemonstrated;
            }
        }

        /**
         * Pairs a title with an actionurl string. Both are null until set, and neither is checked
         * for format.
         */
        public static class CellBean {

            private String title;
            private String actionurl;

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getActionurl() {
                return actionurl;
            }

            public void setActionurl(String actionurl) {
                this.actionurl = actionurl;
            }
        }
    }
}
