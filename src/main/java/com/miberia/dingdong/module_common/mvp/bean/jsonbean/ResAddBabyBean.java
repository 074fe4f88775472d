/*
 * Response bean whose data is an AddBabyBean; the sample shows it carrying a babycode string such
 * as HXY54321.
 */
package com.miberia.dingdong.module_common.mvp.bean.jsonbean;

import com.miberia.dingdong.module_common.mvp.bean.localbean.AddBabyBean;

public class ResAddBabyBean extends ResBaseBean {
    /**
     * data : {"babycode":"HXY54321"}
     */

    private AddBabyBean data;

    public AddBabyBean getData() {
        return data;
    }

    public void setData(AddBabyBean data) {
        this.data = data;
    }

}
