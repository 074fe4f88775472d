/*
 * Shows a bottom-anchored date picker dialog as soon as it is constructed and reports the picked
 * day as "yyyy-MM-dd" text. The constructor seeds the picker from an optional initial string, can
 * hide the day column, and wires the two buttons. The picker's change listener keeps dateTime in
 * step with the wheels through a shared Calendar. Confirming passes dateTime on, or the normalized
 * initial value if the user never moved the picker. The listener can be set after construction
 * because each button reads it at click time.
 */
package com.miberia.dingdong.module_common.view.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.view.ContextThemeWrapper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.DatePicker;
import android.widget.TextView;

import com.miberia.dingdong.module_common.R;
import com.miberia.dingdong.module_common.utils.HtUtils;
import com.miberia.dingdong.module_common.utils.LogUtil;

import java.lang.reflect.Field;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class DateSelectorDialog {

    /**
     * Created and shown from the constructor, so the dialog is already visible when the
     * constructor returns.
     */
    private AlertDialog dialog;
    /**
     * Stays null until the picker fires a date change, which is how the confirm button tells a
     * picked date from one left as it started.
     */
    private String dateTime;// 日期
    private Calendar calendar;// 用来装日期的
    /**
     * Rewritten by initDataPicker into the formatter's layout, or to today's date when empty, so
     * it doubles as the confirm result while dateTime is unset.
     */
    private String initDateTime;// 初始化日期时间
    /**
     * Used both to parse the initial string and to format every picked date, so input and output
     * share the "yyyy-MM-dd" layout.
     */
    private SimpleDateFormat sdf;
    private DateSelectorDialog.onConfirmDialogListener lsn;

    public DateSelectorDialog(Context context, String initDateTime, boolean isHiddenDay) {
        this.initDateTime = initDateTime;
        // Must run before initDialog, because the picker setup reads sdf and calendar.
        initDate();
        initDialog(context, isHiddenDay);
    }

    private void initDate() {
        sdf = new SimpleDateFormat("yyyy-MM-dd",Locale.CHINA);
        calendar = Calendar.getInstance();
    }

    private void initDialog(Context context, boolean isHiddenDay) {
        dialog = new AlertDialog.Builder(new ContextThemeWrapper(context, R.style.AlertDialogCustom)).create();
        // show() runs before setContentView so the AlertDialog installs its own content first and
        // this layout then replaces it.
        dialog.show();
        Window window = dialog.getWindow();
        window.setContentView(R.layout.dialog_date_selector_view);

        DatePicker dateSelectorDatepicker = (DatePicker) window.findViewById(R.id.date_selector_datepicker);

        // Seeding comes before hiding the day, so the picker already holds the full date and
        // hiding changes only what is visible.
        initDataPicker(dateSelectorDatepicker);
        if (isHiddenDay){
            hideDay(dateSelectorDatepicker);
        }

        // A transparent background, bottom gravity and full width make the layout appear as a
        // sheet along the bottom edge.
        window.setBackgroundDrawable(new ColorDrawable(0));
        window.setGravity(Gravity.BOTTOM);

        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Clearing these flags lets the window take focus and work with the input method.
        window.clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
        window.setWindowAnimations(R.style.my_bottom_dialog);

        TextView cancelBtn = (TextView) window.findViewById(R.id.date_selector_cancel_btn);
        TextView confirmBtn = (TextView) window.findViewById(R.id.date_selector_confirm_btn);


        cancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                if (lsn != null) {
                    lsn.onCancel();
                }
            }
        });
        confirmBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismisses before notifying, so the callback runs with the dialog already closed.
                dialog.dismiss();
                // Example: if the picker was never moved, dateTime is still null and the caller
                // receives the normalized initDateTime instead.
                if (!HtUtils.isEmpty(dateTime)) {
                    LogUtil.d("DateSelectorDialog", dateTime);
                    if (lsn != null) {
                        lsn.onConfirm(dateTime);
                    }
                } else {
                    LogUtil.d("DateSelectorDialog", initDateTime);
                    if (lsn != null) {
                        lsn.onConfirm(initDateTime);
                    }
                }
            }
        });


    }

    public void setLsn(onConfirmDialogListener lsn) {
        this.lsn = lsn;
    }


    /**
     * 监听滑动
     *
     * @param dateSelectorDatepicker
     */
    private void initDataPicker(final DatePicker dateSelectorDatepicker) {
        if (!HtUtils.isEmpty(initDateTime)) {
            try {
                // A string that fails to parse goes to the catch below, leaving the picker at its
                // default date with no change listener and initDateTime unchanged, so confirm
                // returns the raw input.
                Date date = sdf.parse(initDateTime);
                String year = String.format("%tY", date);
                String month = String.format("%tm", date);
                String day = String.format(Locale.CHINA, "%td", date);
                // DatePicker months are zero-based, so a parsed month of "03" becomes index 2.
                dateSelectorDatepicker.init(Integer.parseInt(year), Integer.parseInt(month) - 1, Integer.parseInt(day), new DatePicker.OnDateChangedListener() {
                    @Override
                    public void onDateChanged(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                        // Reads the picker rather than the callback arguments; calendar keeps its
                        // time of day, which the date-only format drops.
                        calendar.set(dateSelectorDatepicker.getYear(), dateSelectorDatepicker.getMonth(), dateSelectorDatepicker.getDayOfMonth());
                        dateTime = sdf.format(calendar.getTime());
                    }
                });
                // Re-formatting the parsed date normalizes initDateTime, so the confirm fallback
                // has the same shape as a picked value.
                calendar.set(dateSelectorDatepicker.getYear(), dateSelectorDatepicker.getMonth(), dateSelectorDatepicker.getDayOfMonth());
                initDateTime = sdf.format(calendar.getTime());
            } catch (ParseException e) {
                e.printStackTrace();
            }
        } else {
            // Empty input seeds the picker with the current date that calendar has held since
            // initDate.
            dateSelectorDatepicker.init(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH), new DatePicker.OnDateChangedListener() {
                @Override
                public void onDateChanged(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                    calendar.set(dateSelectorDatepicker.getYear(), dateSelectorDatepicker.getMonth(), dateSelectorDatepicker.getDayOfMonth());
                    dateTime = sdf.format(calendar.getTime());
                }
            });
            // Stores today's date so confirming without scrolling returns today.
            initDateTime = sdf.format(calendar.getTime());


        }

    }

    /**
     * 隐藏天
     *
     * @param datePicker
     */
    private void hideDay(DatePicker datePicker) {
        try {
            // From API 21 the day column is found by the platform id "day"; a lookup result of 0
            // or a missing view leaves the picker unchanged.
            if (Build.VERSION.SDK_INT >= 21) {
                int daySpinnerId = Resources.getSystem().getIdentifier("day", "id", "android");
                if (daySpinnerId != 0) {
                    View daySpinner = datePicker.findViewById(daySpinnerId);
                    if (daySpinner != null) {
                        daySpinner.setVisibility(View.GONE);
                    }
                }
            } else {
                // Older pickers keep the day column in a private field, reached by name through
                // reflection.
                Field[] datePickerfFelds = datePicker.getClass().getDeclaredFields();
                for (Field datePickerField : datePickerfFelds) {
                    if ("mDaySpinner".equals(datePickerField.getName()) || "mDayPicker".equals(datePickerField.getName())) {
                        datePickerField.setAccessible(true);
                        Object dayPicker = new Object();
                        try {
                            dayPicker = datePickerField.get(datePicker);
                        } catch (IllegalAccessException e) {
                            e.printStackTrace();
                        }
                        ((View) dayPicker).setVisibility(View.GONE);
                    }
                }
            }


        } catch (Exception e) {
            // Any failure while hiding is printed and swallowed, so the picker then simply shows
            // the day column.
            e.printStackTrace();
        }
    }

    /**
     * 确定按钮、取消按钮 回调
     */
    public interface onConfirmDialogListener {
        void onCancel();

        /**
         * Receives the chosen date as "yyyy-MM-dd" text.
         */
        void onConfirm(String dateStr);
    }
}
