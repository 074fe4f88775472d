/*
 * Loading dialog that shows a message, stays open when touched outside, and tells an optional
 * listener when the back key is released. The message is passed at construction and applied in
 * onCreate; the first constructor uses the loading_dialog style.
 */
package com.miberia.dingdong.module_common.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.StyleRes;
import android.view.KeyEvent;
import android.widget.TextView;

import com.miberia.dingdong.module_common.R;

public class MyProgressDialog extends Dialog {


    private TextView tv_msg;
    onBackLsn lsn;
    private String msg;

    public MyProgressDialog(Context context, String msg) {
        super(context, R.style.loading_dialog);
        this.msg = msg;
    }

    public MyProgressDialog(@NonNull Context context, @StyleRes int themeResId, String msg) {
        super(context, themeResId);
        this.msg = msg;
    }

    public void setBackLsn(onBackLsn lsn) {
        this.lsn = lsn;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Touches outside the dialog do not close it.
        setCanceledOnTouchOutside(false);
        setContentView(R.layout.my_loading_dialog);

        tv_msg = (TextView) findViewById(R.id.id_tv_loadingmsg);
        tv_msg.setText(msg);
        setOnKeyListener(new OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode,
                                 KeyEvent event) {

                // Acts on key release only, so one back press notifies the listener once rather
                // than on both down and up.
                if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
                    if (lsn != null) {
                        lsn.backlsn();
                    }
                    // Returning false leaves the back key to the dialog's default handling, so
                    // whether it also closes depends on its cancelable setting.
                    return false;
                }

                return false;
            }
        });
    }


    public interface onBackLsn {
        void backlsn();
    }
}
