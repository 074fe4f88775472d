/*
 * Wraps one list of BookIslandGameBean as gamelist. If the field is never set it stays null, so
 * callers must check it before iterating.
 */
package com.miberia.dingdong.module_common.mvp.bean.localbean;

import java.util.List;

public class GetBookIslandGameBean {
    private List<BookIslandGameBean> gamelist;

    public List<BookIslandGameBean> getGamelist() {
        return gamelist;
    }

    public void setGamelist(List<BookIslandGameBean> gamelist) {
        this.gamelist = gamelist;
    }
}
