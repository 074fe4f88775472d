package com.miberia.dingdong.module_common.mvp.base;

/**
 * MVP的所有接口的基MvpView的接口
 */
public interface MvpView {}
