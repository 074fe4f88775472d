/*
 * Wraps one nested record of six strings and two string lists behind a single getter, so readers
 * call getRecord() first and must handle a null record. Every field uses plain getters and
 * setters, and no value is parsed, trimmed or checked.
 */
package com.miberia.dingdong.module_common.mvp.bean.localbean;

import java.util.List;

public class GetTrainingBasicInfoBean {

    private RecordBean record;

    public RecordBean getRecord() {
        return record;
    }

    public void setRecord(RecordBean record) {
        this.record = record;
    }

    /**
     * Static nested type, so it can be created and filled without the outer bean.
     */
    public static class RecordBean {

        /**
         * Held as text, not as a number or a duration type, so any arithmetic on it needs parsing
         * by the caller.
         */
        private String trainingduration;
        private String name;
        /**
         * Also text, and no date format is enforced here.
         */
        private String trainingdate;
        private String information;
        private String exname;
        private String kindergartenname;
        /**
         * Like courselist, the getter returns this list itself rather than a copy, so edits made
         * through it change the record. It is null until set.
         */
        private List<String> attachlist;
        private List<String> courselist;

        public List<String> getAttachlist() {
            return attachlist;
        }

        public void setAttachlist(List<String> attachlist) {
            this.attachlist = attachlist;
        }

        public String getTrainingduration() {
            return trainingduration;
        }

        public void setTrainingduration(String trainingduration) {
            this.trainingduration = trainingduration;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getTrainingdate() {
            return trainingdate;
        }

        public void setTrainingdate(String trainingdate) {
            this.trainingdate = trainingdate;
        }

        public String getInformation() {
            return information;
        }

        public void setInformation(String information) {
            this.information = information;
        }

        public String getExname() {
            return exname;
        }

        public void setExname(String exname) {
            this.exname = exname;
        }

        public String getKindergartenname() {
            return kindergartenname;
        }

        public void setKindergartenname(String kindergartenname) {
            this.kindergartenname = kindergartenname;
        }

        public List<String> getCourselist() {
            return courselist;
        }

        public void setCourselist(List<String> courselist) {
            this.courselist = courselist;
        }
    }
}
