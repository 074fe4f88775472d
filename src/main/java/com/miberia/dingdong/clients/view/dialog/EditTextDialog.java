/*
 * A dialog with an optional message, one text input, and confirm and cancel buttons. Text given
 * through the setters is stored and applied only in onCreate, so it must be set before the dialog
 * is first shown. Confirm ignores empty input; otherwise it passes the text to the listener and
 * dismisses. Cancel dismisses first and then notifies the listener.
 */
package com.miberia.dingdong.clients.view.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.miberia.dingdong.clients.R;
import com.miberia.dingdong.module_common.utils.HtUtils;

public class EditTextDialog extends AlertDialog {

    private TextView dialogEdittextMessageTv;
    private EditText dialogEdittextInpuEt;
    private Button conformBtn;
    private Button cancelBtn;
    private String messageStr;
    private String positiveStr;
    private String negativeStr;
    /**
     * Optional: both buttons check it for null.
     */
    private onConfirmDialogListener lsn;




    public EditTextDialog(Context context) {
        super(context);
    }

    public void setLsn(onConfirmDialogListener lsn) {
        this.lsn = lsn;
    }

    /**
     * Routes the standard setMessage into the custom layout's message view instead of
     * AlertDialog's own; a null message throws from toString.
     */
    @Override
    public void setMessage(CharSequence message) {
        setMessageStr(message.toString());
    }

    public void setMessageStr(String messageStr) {
        this.messageStr = messageStr;
    }


    public void setPositiveBtnStr(String str) {
        positiveStr = str;
    }

    public void setNegativeBtnStr(String str) {
        negativeStr = str;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_edittext);

        setCanceledOnTouchOutside(false);
        Window window = getWindow();
        window.setBackgroundDrawable(new ColorDrawable(0));
        // AlertDialog can set FLAG_ALT_FOCUSABLE_IM, which keeps the soft keyboard away; clearing
        // it lets the keyboard open for the EditText.
        window.clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);

        dialogEdittextInpuEt = (EditText) findViewById(R.id.dialog_edittext_inpu_et);
        dialogEdittextMessageTv = (TextView) findViewById(R.id.dialog_edittext_message_tv);

        conformBtn = (Button) findViewById(R.id.dialog_edittext_conform_btn);
        cancelBtn = (Button) findViewById(R.id.dialog_edittext_cancel_btn);
        // If the stored message counts as empty under HtUtils.isEmpty, the message view is removed
        // from the layout altogether.
        if (!HtUtils.isEmpty(messageStr)) {
            dialogEdittextMessageTv.setVisibility(View.VISIBLE);
            dialogEdittextMessageTv.setText(messageStr);
        } else {
            dialogEdittextMessageTv.setVisibility(View.GONE);
        }
        // Without a custom string, each button keeps the label from the layout.
        if (!HtUtils.isEmpty(positiveStr)) {
            conformBtn.setText(positiveStr);
        }
        if (!HtUtils.isEmpty(negativeStr)) {
            cancelBtn.setText(negativeStr);
        }
        conformBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                     String text = dialogEdittextInpuEt.getText().toString();
                /**
                 * 当输入为空直接  return.
                 */
                if (TextUtils.isEmpty(text)) return;
                // Dismissal happens only inside this branch, so with no listener a non-empty
                // confirm leaves the dialog open.
                if (lsn != null) {
                    lsn.onConfirm(text);
                    dismiss();

                }
            }
        });
        cancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel always dismisses, even with no listener, and does so before onCancel
                // runs.
                dismiss();
                if (lsn != null) {
                    lsn.onCancel();
                }
            }
        });

    }

    public interface onConfirmDialogListener {
        void onCancel();

        void onConfirm(String content);
    }
}
