/*
 * Two-button confirm dialog. The setters store the title, message, button texts and listener in
 * fields. onCreate builds the whole view tree from those fields. A Dialog runs onCreate on its
 * first show, so texts set after that are not displayed. The layout is a vertical rounded white
 * card: an optional title, an optional message, then one row holding two equal-width buttons. Each
 * button first dismisses the dialog and then calls the matching listener method, if a listener is
 * set.
 */
package com.miberia.dingdong.module_common.view.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.miberia.dingdong.module_common.utils.DisplayUtil;
import com.miberia.dingdong.module_common.utils.HtUtils;

/**
 * Two-button dialog (cancel on the left, confirm on the right) with an optional title and a
 * message. The texts are set before show(); either button dismisses the dialog and then calls the
 * listener. Built in code, so it needs no layout resource.
 */
public class ConfirmDialog extends AlertDialog {

    /**
     * May stay null; both click handlers check it, so a dialog without a listener still closes on
     * either button.
     */
    private onConfirmDialogListener lsn;

    /**
     * Null or empty leaves the title view out entirely; the message then supplies the top spacing
     * with its own padding.
     */
    private String titleStr;
    private String messageStr;
    private String positiveBtnStr = "确定";
    private String negativeBtnStr = "取消";

    public ConfirmDialog(Context context) {
        super(context);
    }

    public void setLsn(onConfirmDialogListener lsn) {
        this.lsn = lsn;
    }

    public void setTitleStr(String titleStr) {
        this.titleStr = titleStr;
    }

    public void setMessageStr(String messageStr) {
        this.messageStr = messageStr;
    }

    /**
     * An empty text keeps the default "确定".
     */
    public void setPositiveBtnStr(String positiveBtnStr) {
        if (!HtUtils.isEmpty(positiveBtnStr)) {
            this.positiveBtnStr = positiveBtnStr;
        }
    }

    /**
     * An empty text keeps the default "取消".
     */
    public void setNegativeBtnStr(String negativeBtnStr) {
        if (!HtUtils.isEmpty(negativeBtnStr)) {
            this.negativeBtnStr = negativeBtnStr;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Context context = getContext();
        // 20 dp converted to pixels, shared as padding by the title and the message.
        int pad = DisplayUtil.dp2px(context, 20);

        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(Color.WHITE);
        // The 8 dp rounded corners only show because onCreate finally makes the window background
        // transparent.
        bg.setCornerRadius(DisplayUtil.dp2px(context, 8));
        root.setBackground(bg);

        if (!HtUtils.isEmpty(titleStr)) {
            TextView title = new TextView(context);
            title.setText(titleStr);
            title.setTextColor(Color.BLACK);
            title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
            title.setGravity(Gravity.CENTER);
            // No bottom padding, so the gap between title and message comes from the message's top
            // padding alone.
            title.setPadding(pad, pad, pad, 0);
            root.addView(title, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        // An empty message is skipped too; with neither title nor message, only the button row is
        // shown.
        if (!HtUtils.isEmpty(messageStr)) {
            TextView message = new TextView(context);
            message.setText(messageStr);
            message.setTextColor(Color.DKGRAY);
            message.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            message.setGravity(Gravity.CENTER);
            message.setPadding(pad, pad, pad, pad);
            root.addView(message, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }

        LinearLayout buttons = new LinearLayout(context);
        buttons.setOrientation(LinearLayout.HORIZONTAL);
        // Both buttons are created before their handlers are attached; the order of the addView
        // calls below puts cancel on the left.
        Button negative = makeButton(context, negativeBtnStr);
        Button positive = makeButton(context, positiveBtnStr);
        negative.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is already dismissed when the listener runs, so the callback sees it
                // closed.
                dismiss();
                if (lsn != null) {
                    lsn.onCancel();
                }
            }
        });
        positive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (lsn != null) {
                    lsn.onConfirm();
                }
            }
        });
        // Width 0 with weight 1 on both buttons splits the row into two equal halves, whatever the
        // text lengths.
        buttons.addView(negative, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        buttons.addView(positive, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        root.addView(buttons, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        setContentView(root);
        // Only outside touches are blocked; the dialog stays cancelable, so the back key can still
        // close it, and then neither listener method is called.
        setCanceledOnTouchOutside(false);
        // ColorDrawable(0) is fully transparent, so only the rounded root's own background is
        // visible.
        getWindow().setBackgroundDrawable(new ColorDrawable(0));
    }

    /**
     * The transparent background removes the platform button frame, leaving only the 16 sp text.
     */
    private static Button makeButton(Context context, String text) {
        Button button = new Button(context);
        button.setText(text);
        button.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        button.setBackgroundColor(Color.TRANSPARENT);
        return button;
    }

    /**
     * Confirm and cancel button callbacks.
     */
    public interface onConfirmDialogListener {
        void onConfirm();

        void onCancel();
    }
}
