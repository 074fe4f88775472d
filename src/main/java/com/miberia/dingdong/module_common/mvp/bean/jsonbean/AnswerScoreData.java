package com.miberia.dingdong.module_common.mvp.bean.jsonbean;

import java.util.List;

/**
 * Reply of getReleaseAnswerFen: the inherited exeustate status and, under data, one page of the
 * teachers who answered a published paper, each with a whole-number score out of 100 and the time
 * of the answer.
 */
public class AnswerScoreData extends ResBaseBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        private List<TeacherlistBean> teacherlist;

        public List<TeacherlistBean> getTeacherlist() {
            return teacherlist;
        }

        public void setTeacherlist(List<TeacherlistBean> teacherlist) {
            this.teacherlist = teacherlist;
        }

        public static class TeacherlistBean {

            private String name;
            private int score;
            private String createtime;

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public int getScore() {
                return score;
            }

            public void setScore(int score) {
                this.score = score;
            }

            public String getCreatetime() {
                return createtime;
            }

            public void setCreatetime(String createtime) {
                this.createtime = createtime;
            }
        }
    }

}
