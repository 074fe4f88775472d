/*
 * View contract for a detail screen that is filled in pieces. Product, share, module and comment
 * data each arrive through their own load call, and upDateView takes a DrawBookDetailData together
 * with a DrawBookDetailExtraData. It also toggles a download button and paired loading and error
 * views, and it is told when a PlaybackService is bound and unbound.
 */
package com.miberia.dingdong.module_common.mvp.view;

import com.miberia.dingdong.module_common.mvp.base.MvpView;
import com.miberia.dingdong.module_common.mvp.bean.localbean.DrawBookCommentData;
import com.miberia.dingdong.module_common.mvp.bean.localbean.DrawBookDetailData;
import com.miberia.dingdong.module_common.mvp.bean.localbean.DrawBookDetailExtraData;
import com.miberia.dingdong.module_common.mvp.bean.localbean.DrawBookDetailModuleData;
import com.miberia.dingdong.module_common.mvp.bean.localbean.DrawBookDetailProductData;
import com.miberia.dingdong.module_common.mvp.bean.localbean.DrawBookDetailShareData;
import com.miberia.dingdong.module_common.service.PlaybackService;

import java.util.List;

public interface DrawBookDetailView extends MvpView {
    void loadProductData(DrawBookDetailProductData drawBookDetailProductData);
    void loadShareData(DrawBookDetailShareData drawBookDetailShareData);
    void loadModuleData(DrawBookDetailModuleData drawBookDetailModuleData);
    void loadCommentData(List<DrawBookCommentData> listCommentListsBeans);
    /**
     * Unlike the single-bean load calls, this one takes two objects at once, the detail data and
     * its extra data.
     */
    void upDateView(DrawBookDetailData drawBookDetailData,DrawBookDetailExtraData drawBookDetailExtraData);
    void setDownLoadBtnShow(boolean isDownload);
    void showLoadingView();
    void hideLoadingView();
    void showErrorView();
    void hideErrorView();
    /**
     * The unbound callback carries no argument, so an implementation that keeps the
     * PlaybackService from the bound callback has to drop that reference itself.
     */
    void onPlaybackServiceBound(PlaybackService playbackService);
    void onPlaybackServiceUnbound();
}
