/*
 * Shows a bottom-anchored, animated popup with a wheel picker listing the date labels of the given
 * LiveListPickData entries, and dims the host activity until it is dismissed. The constructor
 * copies the labels into a parallel array and preselects the entry flagged as current. The
 * picker's change events keep isCheck up to date. Confirm sends that index to the listener and
 * then closes the popup, while cancel only closes it.
 */
package com.miberia.dingdong.module_common.view.popupWindow;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.DatePicker;
import android.widget.PopupWindow;
import android.widget.TextView;

import cn.carbswang.android.numberpickerview.library.NumberPickerView;

import com.miberia.dingdong.module_common.R;
import com.miberia.dingdong.module_common.mvp.bean.localbean.LiveListPickData;

import java.lang.reflect.Field;

/**
 * 选择日期popup
 */
public class LiveDatePickerPopupWindow extends PopupWindow {
    private Context context;
    private View popView;
    private TextView tvCancel;
    private TextView tvConfirm;
    private NumberPickerView pickerView;
    private LiveListPickData[] datalist;
    /**
     * Holds one label per datalist entry at the same index, so a picker position maps straight
     * back to datalist.
     */
    private String[] datetext;
    /**
     * Passed to setWrapSelectorWheel, so true lets the wheel wrap from the last label back to the
     * first.
     */
    private boolean isScoll;
    /**
     * Index of the selected entry. It stays 0 when no entry is flagged as current.
     */
    private int isCheck = 0;

    private CallBackListener listener;

    public LiveDatePickerPopupWindow(final Context context, LiveListPickData[] datalist,boolean isScoll){
        this.context = context;
        this.datalist = datalist;
        this.isScoll = isScoll;
        // Sized from datalist before any view work, so a null array throws here. An empty array
        // gives a picker with no labels.
        datetext = new String[datalist.length];
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        popView = inflater.inflate(R.layout.popupwindow_list_date_picker,null);
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setContentView(popView);
        setAnimationStyle(R.style.AnimBottom);
        setFocusable(true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new BitmapDrawable());
        // Shown from the constructor, so the context must be an Activity or this cast throws.
        showAtLocation(((Activity) context).getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
        this.setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss() {
                setAlpha(1f,(Activity) context);
            }
        });
        setAlpha(0.5f,(Activity) context);
        initViews();
        initListeners();
    }

    private void initViews() {
        tvCancel = popView.findViewById(R.id.tv_cancel);
        tvConfirm = popView.findViewById(R.id.tv_confirm);
        pickerView = popView.findViewById(R.id.picker);
        pickerView.setWrapSelectorWheel(isScoll);

        for (int i = 0 ; i < datalist.length;i++){
            datetext[i] = datalist[i].getDatetext();
            // When several entries are flagged, the last one wins. For iscurrent values [0,1,0,1],
            // isCheck ends as 3.
            if (datalist[i].getIscurrent() == 1){
                isCheck = i;
            }
        }

        // The labels are loaded before setValue so that the preselected index refers to this list.
        pickerView.refreshByNewDisplayedValues(datetext);
        pickerView.setValue(isCheck);
    }

    private void initListeners() {
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        tvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sends the index into the constructor's array, not the label text. If the wheel
                // was never moved, this is the preselected index. A listener must have been set
                // beforehand.
                listener.onConfirm(isCheck);
                dismiss();
            }
        });

        pickerView.setOnValueChangedListener(new NumberPickerView.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPickerView picker, int oldVal, int newVal) {
                // Tracks the picker's new position so that confirm reports the entry the user
                // scrolled to.
                isCheck = newVal;
            }
        });
    }

    public void setOnCallBackListener(CallBackListener listener){
        this.listener = listener;
    }

    private void hideDay(DatePicker mDatePicker) {
        try {
            /* 处理android5.0以上的特殊情况 */
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                int daySpinnerId = Resources.getSystem().getIdentifier("day", "id", "android");
                if (daySpinnerId != 0) {
                    View daySpinner = mDatePicker.findViewById(daySpinnerId);
                    if (daySpinner != null) {
                        daySpinner.setVisibility(View.GONE);
                    }
                }
            } else {
                Field[] datePickerfFields = mDatePicker.getClass().getDeclaredFields();
                for (Field datePickerField : datePickerfFields) {
                    if ("mDaySpinner".equals(datePickerField.getName())
                            || ("mDayPicker").equals(datePickerField.getName())) {
                        datePickerField.setAccessible(true);
                        Object dayPicker = new Object();
                        try {
                            dayPicker = datePickerField.get(mDatePicker);
                        } catch (IllegalAccessException e) {
                            e.printStackTrace();
                        }
                        ((View) dayPicker).setVisibility(View.GONE);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 设置窗口的透明度
     *
     * @param bg
     *            透明度
     * @param activity
     *            activity
     */
    public void setAlpha(float bg, Activity activity) {
        // Adjusts the host activity's window alpha: 0.5f while the popup is open, 1f after
        // dismiss.
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.alpha = bg;
        activity.getWindow().setAttributes(lp);
    }

    //回调接口
    public interface CallBackListener{
    /**
     * Receives the zero-based position in the LiveListPickData array that was given to the
     * constructor.
     */
    void onConfirm(int position);

}
}
