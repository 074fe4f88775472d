/*
 * Response bean for a game version check. The sample shows state 1, which isStateOK accepts, and a
 * GameCompareVersion payload whose flags mix strings, such as iscompatible, with ints, such as
 * isforce.
 */
package com.miberia.dingdong.module_common.mvp.bean.jsonbean;

import com.miberia.dingdong.module_common.mvp.bean.localbean.GameCompareVersion;

/**
 * {"exeustate":{"msg":"成功","version":"1.0","state":1},"data":{"iscompatible":"0","momgamecompatible":1,"momgamecompatibleversion":"1.0.0","gamename":"幼儿心理咨询","isforce":0,"hasnewversion":0,"momgameversion":"1.0.0"}}
 */
public class ResGameCompareVersion extends ResBaseBean {
    /**
     * data : {"iscompatible":"0","momgamecompatible":1,"momgamecompatibleversion":"1.0.0","gamename":"幼儿心理咨询","isforce":0,"hasnewversion":0,"momgameversion":"1.0.0"}
     */

    private GameCompareVersion data;

    public GameCompareVersion getData() {
        return data;
    }

    public void setData(GameCompareVersion data) {
        this.data = data;
    }

}
