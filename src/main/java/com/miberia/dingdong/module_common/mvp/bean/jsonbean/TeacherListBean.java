package com.miberia.dingdong.module_common.mvp.bean.jsonbean;

import java.util.List;

/**
 * Reply of getReleaseTeacherPage: the inherited exeustate status and, under data, the teachers of
 * the kindergarten a paper can be published to. Each teacher has an id (yhid), a name (yhxm), a
 * state text and a sort value (1, 2 or 3; with 3 the state is a score). check is the
 * on-screen selection, kept only on the device.
 */
public class TeacherListBean extends ResBaseBean {

    private TeacherData data;

    public TeacherData getData() {
        return data;
    }

    public void setData(TeacherData data) {
        this.data = data;
    }

    public static class TeacherData {

        private List<TeacgerlistBean> teacgerlist;

        public List<TeacgerlistBean> getTeacgerlist() {
            return teacgerlist;
        }

        public void setTeacgerlist(List<TeacgerlistBean> teacgerlist) {
            this.teacgerlist = teacgerlist;
        }

        /**
         * Sorted by ascending sort value, so the list groups teachers by their state.
         */
        public static class TeacgerlistBean implements Comparable<TeacgerlistBean> {

            private String yhid;
            private String yhxm;
            private int sort;
            private String state;
            private boolean check;

            public String getYhid() {
                return yhid;
            }

            public void setYhid(String yhid) {
                this.yhid = yhid;
            }

            public String getYhxm() {
                return yhxm;
            }

            public void setYhxm(String yhxm) {
                this.yhxm = yhxm;
            }

            public int getSort() {
                return sort;
            }

            public void setSort(int sort) {
                this.sort = sort;
            }

            public String getState() {
                return state;
            }

            public void setState(String state) {
                this.state = state;
            }

            public boolean isCheck() {
                return check;
            }

            public void setCheck(boolean check) {
                this.check = check;
            }

            @Override
            public int compareTo(TeacgerlistBean o) {
                return Integer.compare(sort, o.sort);
            }
        }
    }

}
