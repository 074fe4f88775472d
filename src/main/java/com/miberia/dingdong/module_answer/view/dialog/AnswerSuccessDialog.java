/*
 * Dialog shown after an answer succeeds, offering two ways back. Each button only calls the
 * matching listener method, and closing the dialog is left to that listener.
 */
package com.miberia.dingdong.module_answer.view.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.miberia.dingdong.module_answer.R;

public class AnswerSuccessDialog extends AlertDialog {
    private Button btnBackOne,btnBackList;
    /**
     * The listener must be set before either button is tapped, since both click handlers call it
     * without a null check.
     */
    private onConfirmDialogListener lsn;
    public AnswerSuccessDialog(Context context) {
        super(context);
    }

    public void setLsn(onConfirmDialogListener lsn) {
        this.lsn = lsn;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_answer_success);
        // Outside taps are ignored, so the dialog ends only through the back key or through what a
        // listener does when a button is tapped.
        setCanceledOnTouchOutside(false);
        getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));//设置窗口背景透明
        btnBackOne = (Button) findViewById(R.id.btn_callBack_one);
        btnBackList = (Button) findViewById(R.id.btn_callBack_list);
        btnBackOne.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                lsn.onBackOne();
            }
        });
        btnBackList.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                lsn.onBackList();
            }
        });
    }

    /**
     * Callers implement both methods; neither one is called on back or outside touch.
     */
    public interface  onConfirmDialogListener {
    void onBackOne();
    void onBackList();
}
}
