/*
 * Wraps an AlertDialog that is built and shown as soon as the constructor runs. It shows a bottom
 * sheet with two wheel pickers: hours 00–23 and minutes in ten-minute steps. The constructor's
 * indices choose the starting selection. Picker callbacks keep the display strings and indices in
 * step. Confirm sends "HH时MM分", "HH:MM" and both indices to the listener. setLsn is called after
 * construction, since the dialog is already visible by then.
 */
package com.belnerel.dingdong.module_workspace.view.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.ContextThemeWrapper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import cn.carbswang.android.numberpickerview.library.NumberPickerView;

import com.belnerel.dingdong.module_workspace.R;

/**
 * 选择时和分的底部dialog
 */

public class TimeAllocationDialog {
    private AlertDialog dialog;
    private Window window;
    /**
     * 这个是小时和分钟数据
     */
    private String[] hourData;
    /**
     * Has six entries, so minuteNum is an index from 0 to 5, not a number of minutes.
     */
    private String[] minuteData;
    private NumberPickerView pickerHour;
    private NumberPickerView pickerMinute;
    private String hour;
    private String minute;
    private TextView cancelBtn,conformBtn;
    private onConfirmDialogListener lsn;
    /**
     * Index into hourData. Since entry i is i zero-padded, this index is also the hour of day.
     */
    private int hourNum;
    private int  minuteNum;

    /**
     * hourNum must be 0–23 and minuteNum 0–5, because initDate uses them directly as array
     * indices.
     */
    public TimeAllocationDialog(Context context,int hourNum,int minuteNum) {
        this.hourNum = hourNum;
        this.minuteNum = minuteNum;
        // The data must exist before initDialog, which loads it into the pickers and sets the
        // starting values.
        initDate();
        initDialog(context);
    }

    private void initDate() {
        hourData = new String[]{"00","01","02","03","04","05","06","07","08","09","10","11"
        ,"12","13","14","15","16","17","18","19","20","21","22","23"};
        minuteData = new String[]{"00","10","20","30","40","50"};
        hour = hourData[hourNum];
        minute = minuteData[minuteNum];
    }

    private void initDialog(Context context) {
        dialog = new AlertDialog.Builder(new ContextThemeWrapper(context, R.style.AlertDialogCustom)).create();
        // The window's content is replaced only after show(), because AlertDialog installs its own
        // layout when it is created and would overwrite an earlier setContentView.
        dialog.show();
        window = dialog.getWindow();
        window.setContentView(R.layout.dialog_time_allocation_view);
        //设置透明背景
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT);
        window.clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                | WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        window.setWindowAnimations(R.style.my_bottom_dialog);
        initView();
        initListeners();
        // Displayed values are loaded before setValue so the index refers to the right entry. For
        // example, hourNum 8 and minuteNum 3 show 08 and 30.
        pickerHour.refreshByNewDisplayedValues(hourData);
        pickerHour.setValue(hourNum);
        pickerMinute.refreshByNewDisplayedValues(minuteData);
        pickerMinute.setValue(minuteNum);
    }
    private void initView() {
        pickerHour = (NumberPickerView) window.findViewById(R.id.picker_houe);
        pickerMinute = (NumberPickerView) window.findViewById(R.id.picker_minute);
        cancelBtn = (TextView) window.findViewById(R.id.time_selector_cancel_btn);
        conformBtn = (TextView) window.findViewById(R.id.time_selector_confirm_btn);
    }

    private void initListeners() {
        pickerHour.setOnValueChangedListener(new NumberPickerView.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPickerView picker, int oldVal, int newVal) {
                // The string and the index are updated together, so the confirm callback always
                // reports a matching pair.
                hour = hourData[newVal];
                hourNum = newVal;
            }
        });

        pickerMinute.setOnValueChangedListener(new NumberPickerView.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPickerView picker, int oldVal, int newVal) {
                minute =minuteData[newVal];
                minuteNum = newVal;
            }
        });

        cancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                if (lsn!=null){
                    lsn.onCancel();
                }
            }
        });
        conformBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                if (lsn!=null){
                    // For example, hour index 9 and minute index 2 give "09时20分", "09:20", 9 and
                    // 2.
                    lsn.onConfirm(hour+"时"+minute+"分",hour+":"+minute,hourNum,minuteNum);
                }
            }
        });
    }


    public void setLsn(onConfirmDialogListener lsn) {
        this.lsn = lsn;
    }

    public interface onConfirmDialogListener{
        void onConfirm(String timeStr,String time,int hourNum,int minuteNum);
        void onCancel();
    }

}
