/*
 * Shows a centered dialog for entering a training record. It has an optional message line above an
 * input field, and button labels that can be replaced. Every setter only stores a value that
 * onCreate reads once, so all of them must be called before show(). Confirm passes the field text
 * to the listener and dismisses only when a listener is set. Cancel always dismisses and then
 * notifies.
 */
package com.belnerel.dingdong.module_workspace.view.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.aishua.lib.utils.AsStrUtils;
import com.belnerel.dingdong.module_workspace.R;

/**
 * 培训记录的dialog
 */
public class TraingRecordDialog extends AlertDialog {
    private TextView dialogEdittextMessageTv;
    private EditText dialogEdittextInpuEt;
    private Button conformBtn,cancelBtn;
    private String messageStr;
    /**
     * Initial text for the input field, set through setContent.
     */
    private String contentStr;
    private onConfirmDialogListener lsn;
    private String positiveStr;
    private String negativeStr;

    public TraingRecordDialog(@NonNull Context context) {
        super(context);
    }

    public void setLsn(onConfirmDialogListener lsn) {
        this.lsn = lsn;
    }

    public void setMessageStr(String messageStr) {
        this.messageStr = messageStr;
    }

    public void setPositiveBtnStr(String positiveStr) {
        this.positiveStr = positiveStr;
    }

    public void setNegativeBtnStr(String negativeStr) {
        this.negativeStr = negativeStr;
    }

    /**
     * Sends the message into messageStr instead of AlertDialog's own message view, so the custom
     * layout's text view shows it.
     */
    @Override
    public void setMessage(CharSequence message) {
        setMessageStr(message.toString());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_traing_record);
        setCanceledOnTouchOutside(false);
        Window window = getWindow();
        //设置透明背景
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        dialogEdittextInpuEt = findViewById(R.id.dialog_edittext_inpu_et);
        dialogEdittextMessageTv = findViewById(R.id.dialog_edittext_message_tv);

        conformBtn = findViewById(R.id.dialog_edittext_conform_btn);
        cancelBtn = findViewById(R.id.dialog_edittext_cancel_btn);
        // The message line is hidden when the message is empty, so the layout collapses to the
        // input field.
        if (!AsStrUtils.isEmpty(messageStr)){
            dialogEdittextMessageTv.setVisibility(View.VISIBLE);
            dialogEdittextMessageTv.setText(messageStr);
        }else {
            dialogEdittextMessageTv.setVisibility(View.GONE);
        }
        // The labels are replaced only when non-empty; otherwise the text defined in the layout
        // stays.
        if (!AsStrUtils.isEmpty(positiveStr)){
            conformBtn.setText(positiveStr);
        }

        if (!AsStrUtils.isEmpty(negativeStr)){
            cancelBtn.setText(negativeStr);
        }
        dialogEdittextInpuEt.setText(contentStr);
        conformBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The text is passed untrimmed, exactly as entered.
                String content = dialogEdittextInpuEt.getText().toString();
                if (lsn!=null){
                    lsn.onConfirm(content);
                    dismiss();
                }
            }
        });
        cancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (lsn!=null){
                    lsn.onCancel();
                }
            }
        });
    }

    /**
     * Has an effect only when called before show(), because the field is filled once in onCreate.
     */
    public void setContent(String string) {
        contentStr = string;
    }
    public interface onConfirmDialogListener{
        void onConfirm(String content);
        void onCancel();
    }
}
