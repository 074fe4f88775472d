/*
 * A single no-argument void operation, so the report cannot come back as a return value.
 */
package com.miberia.dingdong.module_common.mvp.model.IModel;

public interface MathGameEvaluationInterface {
    void getMathGameAbilityReport();
}
