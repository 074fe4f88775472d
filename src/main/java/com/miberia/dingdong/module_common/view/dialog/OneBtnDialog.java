/*
 * Single-button alert with an optional title and message and a custom button label; pressing the
 * button dismisses the dialog and then calls the listener. Every text is stored by its setter and
 * applied only in onCreate, so the setters, including the overridden setTitle and setMessage, must
 * be called before the dialog is first shown. An empty title or message hides its view, and
 * without a label the button keeps the layout's text.
 */
package com.miberia.dingdong.module_common.view.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.miberia.dingdong.module_common.R;
import com.miberia.dingdong.module_common.utils.HtUtils;

/**
 * 这个类是只有一个按钮的dialog
 */

public class OneBtnDialog extends AlertDialog {


    private TextView myDialogOneBtnTitleTv;
    private TextView myDialogOneBtnMessageTv;
    private Button myDialogOneBtnOkbtn;


    private onConfirmDialogListener lsn;


    private String messageStr;
    private String titleStr;
    private String btnStr;



    public OneBtnDialog(Context context) {
        super(context);
    }

    public void setLsn(onConfirmDialogListener lsn) {
        this.lsn = lsn;
    }

    public void setMessageStr(String messageStr) {
        this.messageStr = messageStr;
    }

    public void setTitleStr(String titleStr) {
        this.titleStr = titleStr;
    }

    public void setBtnStr(String btnStr) {
        this.btnStr = btnStr;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_one_btn_select);
        ButterKnife.bind(this);
        // The button is the only way out, since outside touches do not close it.
        setCanceledOnTouchOutside(false);

        getWindow().setBackgroundDrawable(new ColorDrawable(0));
        initViews();
        initListeners();

        // A missing or empty message hides its view entirely so no blank gap is left; the title
        // below follows the same rule.
        if (!HtUtils.isEmpty(messageStr)) {
            myDialogOneBtnMessageTv.setVisibility(View.VISIBLE);
            myDialogOneBtnMessageTv.setText(messageStr);
        } else {
            myDialogOneBtnMessageTv.setVisibility(View.GONE);
        }

        if (!HtUtils.isEmpty(titleStr)) {
            myDialogOneBtnTitleTv.setVisibility(View.VISIBLE);
            myDialogOneBtnTitleTv.setText(titleStr);
        } else {
            myDialogOneBtnTitleTv.setVisibility(View.GONE);
        }
        // Without a label the button keeps the text given in the layout.
        if (!HtUtils.isEmpty(btnStr)){
            myDialogOneBtnOkbtn.setText(btnStr);
        }


    }

    private void initViews() {
        myDialogOneBtnTitleTv = findViewById(R.id.my_dialog_one_btn_title_tv);
        myDialogOneBtnMessageTv = findViewById(R.id.my_dialog_one_btn_message_tv);
        myDialogOneBtnOkbtn = findViewById(R.id.my_dialog_one_btn_okbtn);

    }

    private void initListeners() {
        myDialogOneBtnOkbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (lsn != null) {
                    lsn.onConfirm();
                }
            }
        });

    }

    @Override
    public void setMessage(CharSequence message) {
        // Stores the text rather than passing it to AlertDialog, so it lands in this class's own
        // message view when onCreate runs.
        this.setMessageStr(message.toString());

    }

    @Override
    public void setTitle(CharSequence title) {
        // Likewise stores the title for this class's own title view instead of the AlertDialog
        // title.
        this.setTitleStr(title.toString());
    }

    /**
     * 确定按钮、取消按钮 回调
     */
    public interface onConfirmDialogListener {
        void onConfirm();
    }
}
