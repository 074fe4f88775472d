package com.miberia.dingdong.module_common.mvp.model.IModel;

/**
 *
 * @ClassName:     SubmitAssessorInterface
 * @Description:   Eval模块 - Model层对订单详情相关操作共通的 interface
 */
public interface SubmitAssessorInterface {
}
