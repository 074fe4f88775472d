/*
 * Shows a centred popup with a text field and a confirm button as soon as it is constructed,
 * dimming the host activity to half opacity until it is dismissed. The constructor shows the
 * window, sets the dim level and then binds the views and the click handler. On confirm, the
 * trimmed input is checked and, if it passes, handed to the registered CallBackListener. The popup
 * stays open after a successful confirm.
 */
package com.miberia.dingdong.module_common.view.popupWindow;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.PopupWindow;

import com.miberia.dingdong.module_common.R;
import com.miberia.dingdong.module_common.utils.ToastUtil;

/**
 * 更改账号输入手机号
 */
public class ChangeAccountPopupWindow extends PopupWindow {

    private Context context;
    private View popView;
    private EditText etInput;
    private Button btnTrue;
    private CallBackListener listener;

    public ChangeAccountPopupWindow(final Context context){
        this.context = context;
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        popView = inflater.inflate(R.layout.popupwindow_change_account,null);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setContentView(popView);
        setFocusable(true);
        setOutsideTouchable(true);
        // A background drawable is set so that the focusable popup can be dismissed by an outside
        // touch or the back key.
        setBackgroundDrawable(new BitmapDrawable());
        // The window is shown from inside the constructor, so the context must be an Activity or
        // this cast throws ClassCastException.
        showAtLocation(((Activity) context).getWindow().getDecorView(), Gravity.CENTER, 0, 0);
        this.setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss() {
                // Restores the full opacity that the constructor lowered, whichever way the popup
                // is closed.
                setAlpha(1f,(Activity) context);
            }
        });
        setAlpha(0.5f,(Activity) context);
        initViews();
        initListeners();
    }

    private void initViews() {
        etInput = popView.findViewById(R.id.et_input);
        btnTrue = popView.findViewById(R.id.btn_true);
    }

    private void initListeners() {

        btnTrue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String phone = etInput.getText().toString().trim();
                if (TextUtils.isEmpty(phone)){
                    ToastUtil.showToast(context, "请输入手机号码");
                    return;
                }
                // Only the character count is checked, so "1380013800" (10 characters) is rejected
                // while any 11 characters, digits or not, pass.
                if (phone.length() != 11){
                    ToastUtil.showToast(context, "请输入正确的手机号码");
                    return;
                }
                // setOnCallBackListener must have been called before the user taps confirm.
                listener.onConfirm(phone);
            }
        });
    }

    public void setOnCallBackListener(CallBackListener listener){
        this.listener = listener;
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
        // Changes the attributes of the activity's window, not the popup's: 0.5f dims the screen
        // behind the popup and 1f restores it.
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.alpha = bg;
        activity.getWindow().setAttributes(lp);
    }
    //回调接口
    public interface CallBackListener{
        void onConfirm(String phone);
    }
}
