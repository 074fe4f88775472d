/*
 * onCreate does all the work: a toolbar whose back arrow closes the screen, and a text view filled
 * with the version name.
 */
package com.miberia.dingdong.clients.activity.more;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import com.miberia.dingdong.clients.R;
import com.miberia.dingdong.module_common.base.BaseActivity;
import com.miberia.dingdong.module_common.utils.AppUtil;

/**
 * About page: the app's logo, name and installed version.
 */
public class MoreAboutUsActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.more_about_us_layout);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle("关于我们");
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The navigation arrow only finishes this activity; no result is set.
                finish();
            }
        });

        TextView versionTv = (TextView) findViewById(R.id.more_about_us_version_tv);
        // The version name from AppUtil is shown after the prefix 版本 and a space.
        versionTv.setText("版本 " + AppUtil.GetVersionName(this));
    }
}
