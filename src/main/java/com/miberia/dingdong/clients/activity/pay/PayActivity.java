/*
 * Minimal screen that only inflates the pay_layout resource when created; it holds no state and
 * wires no views or listeners.
 */
package com.miberia.dingdong.clients.activity.pay;

import android.os.Bundle;

import com.miberia.dingdong.clients.R;
import com.miberia.dingdong.module_common.base.BaseActivity;

public class PayActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pay_layout);
    }
}
