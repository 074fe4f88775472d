/*
 * Declares two void operations keyed by the same record id string, one of which also carries
 * feedback text.
 */
package com.miberia.dingdong.module_common.mvp.model.IModel;

/**
 *
 * @ClassName:      AssessFeedbackInterface
 * @Description:     评课-写评价
 */
public interface AssessFeedbackInterface {
    void doGetFeedbackTempletList(String recordId);

    void addTrainingFeedback(String recordId, String feedback);

}
