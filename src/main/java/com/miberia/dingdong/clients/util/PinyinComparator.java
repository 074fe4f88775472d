/*
 * Orders member entries by their sort letter for a lettered list, placing "@" entries first and
 * "#" entries last, and comparing other letters with String.compareTo.
 */
package com.miberia.dingdong.clients.util;

import com.miberia.dingdong.module_common.mvp.bean.localbean.GetVipMemberInfoBean;

import java.util.Comparator;

public class PinyinComparator implements Comparator<GetVipMemberInfoBean.InfoBean> {

    @Override
    public int compare(GetVipMemberInfoBean.InfoBean info1 , GetVipMemberInfoBean.InfoBean info2) {
        // 这里主要是用来对ListView里面的数据根据ABCDEFG...来排序
        if (info1.getSortLetters().equals(info2.getSortLetters())) {
            // Equal letters, including two "@" or two "#", return 0 here, which keeps the special
            // cases below from giving contradictory results.
            return 0;
        }
        if (info1.getSortLetters().equals("@")
                || info2.getSortLetters().equals("#")) {
            // "@" entries come before others, and others come before "#" entries.
            return -1;
        } else if (info1.getSortLetters().equals("#")
                || info2.getSortLetters().equals("@")) {
            return 1;
        } else {
            return info1.getSortLetters().compareTo(info2.getSortLetters());
        }
    }

}
