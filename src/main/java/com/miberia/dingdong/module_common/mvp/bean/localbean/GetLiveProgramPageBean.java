package com.miberia.dingdong.module_common.mvp.bean.localbean;

/**
 * Payload of the live programme page answer; no screen reads it yet.
 */
public class GetLiveProgramPageBean {

}
