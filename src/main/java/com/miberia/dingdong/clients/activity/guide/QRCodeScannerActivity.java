/*
 * Runs in one of two modes that are fixed when the screen opens. The caller picks the mode through
 * its choice of static starter, and initIntentData reads it back into isForResult. Each scan
 * passes through onScanQRCodeSuccess, which either returns the text and closes, or shows the
 * loading view and asks the presenter to look the text up. Answers come back through
 * getDataSuccess, keyed by method name, and finishRequest hides the loading view again.
 */
package com.miberia.dingdong.clients.activity.guide;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;

import com.miberia.dingdong.clients.R;
import com.miberia.dingdong.clients.activity.webbrowser.WebActivity;
import com.miberia.dingdong.clients.util.UrlUtil;
import com.miberia.dingdong.module_common.mvp.base.NewBaseActivity;
import com.miberia.dingdong.module_common.mvp.bean.jsonbean.ResGetQRCodeInfoBean;
import com.miberia.dingdong.module_common.mvp.presenter.QRCodeScannerPresenter;
import com.miberia.dingdong.module_common.mvp.view.IView.HaveFinishView;
import com.miberia.dingdong.module_common.utils.HtUtils;

/**
 * 二维码扫描: a screen started for a result hands the scanned text back under "result"; otherwise
 * the text is resolved through getQRCodeInfo and its target is opened. No camera is available
 * here, so the scanner area is a plain view; a scan arrives through onScanQRCodeSuccess.
 */
public class QRCodeScannerActivity extends NewBaseActivity<HaveFinishView, QRCodeScannerPresenter> implements HaveFinishView {
    /**
     * Intent extra key, written by startActivityForResult and read by initIntentData; when the
     * extra is absent it reads as false.
     */
    private static final String EXTRA_FOR_RESULT = "forResult";

    /**
     * True only when the screen was opened through startActivityForResult.
     */
    private boolean isForResult;

    /**
     * Opens the screen in look-up mode: no extra is set, so isForResult stays false and each scan
     * is resolved through the presenter.
     */
    public static void startActivity(Context context) {
        context.startActivity(new Intent(context, QRCodeScannerActivity.class));
    }

    /**
     * Opens the screen in return mode; the caller gets RESULT_OK with the text under "result" in
     * onActivityResult for requestCode.
     */
    public static void startActivityForResult(Activity activity, int requestCode) {
        Intent intent = new Intent(activity, QRCodeScannerActivity.class);
        intent.putExtra(EXTRA_FOR_RESULT, true);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected int setLayoutId() {
        return R.layout.activity_qrcode_scanner;
    }

    @Override
    protected void initIntentData() {
        isForResult = getIntent().getBooleanExtra(EXTRA_FOR_RESULT, false);
    }

    @Override
    protected void initViews() {
        Toolbar toolbar = findView(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle("扫一扫");
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // The loading view starts hidden; onScanQRCodeSuccess shows it again while a look-up runs.
        hidLoadView();
    }

    @Override
    protected void initDatas() {
    }

    @Override
    protected void initListeners() {
    }

    @Override
    protected QRCodeScannerPresenter createPresenter() {
        return new QRCodeScannerPresenter(this);
    }

    /**
     * Called by the scanner with the text of a recognised code.
     */
    public void onScanQRCodeSuccess(String result) {
        // Empty text is dropped: no result is set, nothing is requested, and the screen stays open
        // for another scan.
        if (HtUtils.isEmpty(result)) {
            return;
        }
        if (isForResult) {
            Intent intent = new Intent();
            Bundle bundle = new Bundle();
            bundle.putString("result", result);
            intent.putExtras(bundle);
            setResult(RESULT_OK, intent);
            finish();
        } else {
            showLoadView();
            // The outcome arrives later through getDataSuccess and finishRequest, not as a return
            // value here.
            mPresenter.getQRCodeInfo(result);
        }
    }

    @Override
    public void getDataSuccess(Object data, String methodName) {
        // Two answers are handled. "getQRCodeInfo" carries a DataBean whose actionurl is routed
        // through UrlUtil, and "getQRCodeInfourl" carries a plain URL that is opened in
        // WebActivity. Any other method name leaves the screen open.
        if ("getQRCodeInfo".equals(methodName)) {
            ResGetQRCodeInfoBean.DataBean bean = (ResGetQRCodeInfoBean.DataBean) data;
            if (bean != null) {
                UrlUtil.handelUrl(this, bean.getActionurl(), true);
            }
            // The screen closes even when the bean is null, so an answer with no data ends the
            // scan without opening anything.
            finish();
        } else if ("getQRCodeInfourl".equals(methodName)) {
            WebActivity.startActivity(this, (String) data);
            finish();
        }
    }

    @Override
    public void finishRequest() {
        hidLoadView();
    }
}
