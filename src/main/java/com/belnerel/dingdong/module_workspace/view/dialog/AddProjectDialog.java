/*
 * Shows a centered dialog with two text fields, a project name and a price, prefilled from
 * messageStr and priceStr. Confirm hands both trimmed strings to the listener and then dismisses.
 * Cancel dismisses and then notifies. Both prefill values are read only in onCreate, so the
 * setters must run before the first show().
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
 * 添加项目的dialog
 */
public class AddProjectDialog extends AlertDialog {
    private Button conformBtn,cancelBtn;
    private EditText etName;
    private EditText etPrice;
    private String messageStr;
    private String priceStr;
    /**
     * Confirm closes the dialog only when this listener is set.
     */
    private onConfirmDialogListener lsn;

    public AddProjectDialog(@NonNull Context context) {
        super(context);
    }

    public void setLsn(onConfirmDialogListener lsn) {
        this.lsn = lsn;
    }

    public void setMessageStr(String messageStr) {
        this.messageStr = messageStr;
    }

    /**
     * The price is kept and returned as text; nothing here checks that it is numeric.
     */
    public void setPriceStr(String priceStr) {
        this.priceStr = priceStr;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_add_project);
        setCanceledOnTouchOutside(false);
        Window window = getWindow();
        //设置透明背景
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);

        conformBtn = findViewById(R.id.dialog_edittext_conform_btn);
        cancelBtn = findViewById(R.id.dialog_edittext_cancel_btn);
        etName = findViewById(R.id.et_name);
        etPrice = findViewById(R.id.et_price);
        etName.setText(messageStr);
        // A null prefill shows an empty field, since TextView.setText treats null as empty.
        etPrice.setText(priceStr);
        conformBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both values are trimmed, so a field containing only spaces arrives as an empty
                // string.
                String name = etName.getText().toString().trim();
                String price = etPrice.getText().toString().trim();
                if (lsn!=null){
                    lsn.onConfirm(name,price);
                    dismiss();
                }
            }
        });
        cancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismissal comes before the callback, so the listener runs with the dialog
                // already closing.
                dismiss();
                if (lsn!=null){
                    lsn.onCancel();
                }
            }
        });
    }

    public interface onConfirmDialogListener{
        void onConfirm(String name,String price);
        void onCancel();
    }
}
