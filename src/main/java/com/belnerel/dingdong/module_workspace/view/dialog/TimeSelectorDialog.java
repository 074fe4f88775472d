/*
 * Wraps an AlertDialog that is built and shown in the constructor, with a 24-hour TimePicker at
 * the bottom that starts at 0:00. Each change of time rebuilds zero-padded hour and minute strings
 * plus two formatted forms. Confirm hands these to the listener but leaves the dialog open; the
 * caller closes it with dissMiss. Cancel dismisses first, then notifies.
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
import android.widget.TimePicker;

import com.belnerel.dingdong.module_workspace.R;
import com.miberia.dingdong.module_common.utils.LogUtil;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

public class TimeSelectorDialog {
    private AlertDialog dialog;
    private SimpleDateFormat sdf;
    private Calendar calendar;
    /**
     * Matches the picker's starting position, so confirming without touching the picker gives
     * "00时00分" and "00:00".
     */
    private String timeStr = "00时00分";
    private onConfirmDialogListener lsn;
    private String time = "00:00";
    private String hourStr = "00";
    private String minuteStr = "00";
    public TimeSelectorDialog(Context context) {
        initDate();
        initDialog(context);
    }

    private void initDate() {
        sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
        calendar = Calendar.getInstance();
    }

    private void initDialog(Context context) {
        dialog = new AlertDialog.Builder(new ContextThemeWrapper(context, R.style.AlertDialogCustom)).create();
        dialog.show();
        Window window = dialog.getWindow();
        window.setContentView(R.layout.dialog_time_selector_view);
        TimePicker timePicker = window.findViewById(R.id.time_selector_datepicker);
        timePicker.setIs24HourView(true);
        // These run before the change listener is attached, so they do not update the fields; the
        // field defaults stand in for this starting time.
        timePicker.setCurrentHour(0);
        timePicker.setCurrentMinute(0);
        timePicker.setOnTimeChangedListener(new TimePicker.OnTimeChangedListener() {
            @Override
            public void onTimeChanged(TimePicker view, int hourOfDay, int minute) {
                LogUtil.d("TimeSelectorDialog","hourOfDay:"+hourOfDay+"       minute:"+minute);
                hourStr = String.valueOf(hourOfDay);
                minuteStr = String.valueOf(minute);
                // Pads single digits. For example, 7:05 gives hourStr "07" and minuteStr "05",
                // then "07时05分" and "07:05".
                if (hourOfDay<10){
                    hourStr = "0"+hourStr;
                }
                if (minute<10){
                    minuteStr = "0"+minuteStr;
                }
                timeStr = hourStr+"时"+minuteStr+"分";
                time = hourStr+":"+minuteStr;
            }
        });
        //设置透明背景
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT);
        window.clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                | WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        window.setWindowAnimations(R.style.my_bottom_dialog);

        TextView cancelBtn = (TextView) window.findViewById(R.id.time_selector_cancel_btn);
        TextView conformBtn = (TextView) window.findViewById(R.id.time_selector_confirm_btn);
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
                // The dialog is not dismissed here, so the caller can check the time and keep the
                // dialog open; closing is left to dissMiss.
                if (lsn!=null){
                    lsn.onConfirm(timeStr,time,hourStr,minuteStr);
                }
            }
        });
    }


    public void setLsn(onConfirmDialogListener lsn) {
        this.lsn = lsn;
    }

    public interface onConfirmDialogListener{
        void onConfirm(String timeStr,String time,String hourStr,String minuteStr);
        void onCancel();
    }

    /**
     * Closes the wrapped dialog; this is the only way confirm ends.
     */
    public void dissMiss(){
        dialog.dismiss();
    }
}
