package com.miberia.dingdong.module_common.mvp.bean.localbean;

/**
 * Payload of the add-VIP-member answer; the app reads only its status.
 */
public class GetAddVipMemberBean {

}
