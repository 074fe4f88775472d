/*
 * Shows a centered dialog with one text field for entering a company name, prefilled from
 * messageStr. Outside touches do not close it. Confirm passes the field's text to the listener and
 * then dismisses. Cancel dismisses first and then notifies the listener. Because onCreate reads
 * messageStr only once, when the dialog is first shown, setMessageStr must be called before show()
 * to take effect.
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

import com.belnerel.dingdong.module_workspace.R;

/**
 * 添加单位的dialog
 */
public class AddCompanyDialog extends AlertDialog {
    private Button conformBtn,cancelBtn;
    private EditText etName;
    private String messageStr;
    /**
     * Receives the result. Without a listener, confirm does nothing and the dialog stays open.
     */
    private onConfirmDialogListener lsn;

    public AddCompanyDialog(@NonNull Context context) {
        super(context);
    }

    public void setLsn(onConfirmDialogListener lsn) {
        this.lsn = lsn;
    }

    public void setMessageStr(String messageStr) {
        this.messageStr = messageStr;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_add_company);
        setCanceledOnTouchOutside(false);
        Window window = getWindow();
        //设置透明背景
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Clears the flag that keeps input-method focus away from the window, so the soft keyboard
        // can appear for the name field.
        window.clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);

        conformBtn = findViewById(R.id.dialog_edittext_conform_btn);
        cancelBtn = findViewById(R.id.dialog_edittext_cancel_btn);
        etName = findViewById(R.id.et_name);
        etName.setText(messageStr);
        conformBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The text is not trimmed, so leading or trailing spaces reach the listener as
                // typed.
                String name = etName.getText().toString();
                if (lsn!=null){
                    lsn.onConfirm(name);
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

    public interface onConfirmDialogListener{
        void onConfirm(String name);
        void onCancel();
    }
}
