/*
 * Response bean for a question paper: data holds a TextPaperBean with a list of subjects, and each
 * subject has an id, a title, a picture and a list of answer options. Everything under data
 * implements Serializable, so the paper can be serialized as a whole; the outer response bean does
 * not.
 */
package com.miberia.dingdong.module_common.mvp.bean.jsonbean;

import java.io.Serializable;
import java.util.List;

public class CheckTextPaperBean extends ResBaseBean {

    private TextPaperBean data;

    public TextPaperBean getData() {
        return data;
    }

    public void setData(TextPaperBean data) {
        this.data = data;
    }

    public static class TextPaperBean implements Serializable {
        /**
         * Null until set, not an empty list.
         */
        private List<SubjectlistBean> subjectlist;

        public List<SubjectlistBean> getSubjectlist() {
            return subjectlist;
        }

        public void setSubjectlist(List<SubjectlistBean> subjectlist) {
            this.subjectlist = subjectlist;
        }

        public static class SubjectlistBean implements Serializable {
            /**
             * subjectid : 4
             * subjecttitle : 当宝宝的前面都是圈套时，宝宝应该怎么说？
             * ansewrlist : [{"Answertitle":"不理他们，只顾自己","IsAnswer":0},{"Answertitle":"和他们一起讨厌那个人","IsAnswer":0},{"Answertitle":"大声说不，并远离这些人","IsAnswer":1}]
             */

            private String subjectpicture;
            /**
             * An int here, unlike the string ids in the video beans; the sample shows 4.
             */
            private int subjectid;
            private String subjecttitle;
            /**
             * Spelled as the ansewrlist key in the sample comment.
             */
            private List<AnsewrlistBean> ansewrlist;

            public String getSubjectpicture() {
                return subjectpicture;
            }

            public void setSubjectpicture(String subjectpicture) {
                this.subjectpicture = subjectpicture;
            }

            public int getSubjectid() {
                return subjectid;
            }

            public void setSubjectid(int subjectid) {
                this.subjectid = subjectid;
            }

            public String getSubjecttitle() {
                return subjecttitle;
            }

            public void setSubjecttitle(String subjecttitle) {
                this.subjecttitle = subjecttitle;
            }

            public List<AnsewrlistBean> getAnsewrlist() {
                return ansewrlist;
            }

            public void setAnsewrlist(List<AnsewrlistBean> ansewrlist) {
                this.ansewrlist = ansewrlist;
            }

            public static class AnsewrlistBean implements Serializable {
                /**
                 * Answertitle : 不理他们，只顾自己
                 * IsAnswer : 0
                 */

                private String Answertitle;
                /**
                 * In the sample each subject has three options, and exactly one of them has
                 * IsAnswer 1 while the others have 0.
                 */
                private int IsAnswer;

                /**
                 * The capitalised field names follow the sample's Answertitle and IsAnswer keys,
                 * while the accessors use ordinary bean names.
                 */
                public String getAnswertitle() {
                    return Answertitle;
                }

                public void setAnswertitle(String Answertitle) {
                    this.Answertitle = Answertitle;
                }

                public int getIsAnswer() {
                    return IsAnswer;
                }

                public void setIsAnswer(int IsAnswer) {
                    this.IsAnswer = IsAnswer;
                }
            }
        }
    }
}
