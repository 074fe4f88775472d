package com.miberia.dingdong.clients.activity.more;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;

import cn.bingoogolapple.qrcode.zxing.QRCodeEncoder;

import com.miberia.dingdong.clients.R;
import com.miberia.dingdong.module_common.application.BaseApplication;
import com.miberia.dingdong.module_common.base.BaseActivity;

/**
 * Shows the app's QR code, a link to this app's page in the app store, for another phone to scan.
 */
public class MoreScanQrcodeActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.more_scan_qrcode_layout);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle("应用二维码");
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // Two thirds of the screen width (the screen size is read once at start).
        int size = BaseApplication.screenWidth * 2 / 3;
        Bitmap qrCode = QRCodeEncoder.syncEncodeQRCode("market://details?id=" + getPackageName(), size);
        ImageView qrCodeImg = (ImageView) findViewById(R.id.more_scan_qrcode_img);
        qrCodeImg.setImageBitmap(qrCode);
    }
}
