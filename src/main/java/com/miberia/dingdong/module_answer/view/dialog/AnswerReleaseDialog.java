/*
 * Confirmation dialog for releasing an answer. It inflates its layout in onCreate, closes itself
 * on cancel and forwards the confirm tap to the listener set through setLsn.
 */
package com.miberia.dingdong.module_answer.view.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.miberia.dingdong.module_answer.R;

public class AnswerReleaseDialog extends AlertDialog {
    private Button btnCancel,btnConfirm;
    /**
     * The listener must be set before confirm is tapped, because the click handler calls it
     * without a null check.
     */
    private onConfirmDialogListener lsn;
    public AnswerReleaseDialog(Context context) {
        super(context);
    }

    public void setLsn(onConfirmDialogListener lsn) {
        this.lsn = lsn;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_answer_release);
        // A tap outside the dialog closes it, the same as the cancel button.
        setCanceledOnTouchOutside(true);
        getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));//设置窗口背景透明
        // Views exist only after setContentView runs in onCreate on first show, so the buttons are
        // bound here and not in the constructor.
        btnCancel = (Button) findViewById(R.id.btn_cancel);
        btnConfirm = (Button) findViewById(R.id.btn_confirm);
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        btnConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The dialog does not dismiss itself on confirm, so the listener decides whether
                // to close it.
                lsn.onConfirm();
            }
        });
    }

    public interface  onConfirmDialogListener {
    void onConfirm();
}
}
