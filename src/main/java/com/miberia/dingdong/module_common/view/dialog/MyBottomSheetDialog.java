/*
 * Bottom sheet listing text rows with an optional title and a cancel button; tapping a row or
 * cancel notifies the listener with the row's position or a cancel call, then dismisses. Title,
 * list and listener flag are read in onCreate, so they must be set before the dialog is first
 * shown. During creation the window height is set to the screen height minus the status bar, the
 * sheet is forced fully open after its first layout, and dragging it away dismisses the dialog.
 */
package com.miberia.dingdong.module_common.view.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.StyleRes;
import android.support.design.widget.BottomSheetBehavior;
import android.support.design.widget.BottomSheetDialog;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.miberia.dingdong.module_common.R;
import com.miberia.dingdong.module_common.adapter.BottomSheetRecycleAdapter;
import com.miberia.dingdong.module_common.utils.LogUtil;
import com.miberia.dingdong.module_common.view.scroll.CustomDividerItemDecoration;

import java.util.ArrayList;
import java.util.List;

public class MyBottomSheetDialog extends BottomSheetDialog {
    //其他同 BottomSheetDialog
    private String titlestr;
    /**
     * Turned on by setTitlestr, so setting a title shows the title bar unless
     * setTieleVisibavle(false) is called afterwards.
     */
    private boolean isTieleVisibavle;
    /**
     * Never null; setList appends to it rather than replacing it, and getList exposes this same
     * list.
     */
    private List<String> list = new ArrayList<>();

    private OnSheetItemClickListener listener;

    public MyBottomSheetDialog(@NonNull Context context) {
        super(context);
    }

    public MyBottomSheetDialog(@NonNull Context context, @StyleRes int theme) {
        super(context, theme);
    }

    public MyBottomSheetDialog(@NonNull Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    public void setTieleVisibavle(boolean tieleVisibavle) {
        this.isTieleVisibavle = tieleVisibavle;
    }

    public String getTitlestr() {
        return titlestr;
    }

    public void setTitlestr(String titlestr) {
        isTieleVisibavle = true;
        this.titlestr = titlestr;
    }

    public List<String> getList() {
        return list;
    }

    /**
     * Null or empty input is ignored, and repeated calls accumulate rows; e.g. two calls with
     * three items each give six rows.
     */
    public void setList(List<String> list) {
        if (list == null || list.isEmpty()) {
            return;
        }
        this.list.addAll(list);
    }

    public OnSheetItemClickListener getListener() {
        return listener;
    }

    public void setListener(OnSheetItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LogUtil.d("MyBottomSheetDialog", "onCreate");
        setContentView(R.layout.bottom_sheet_list_layout);
        // Back presses and touches outside the sheet both cancel the dialog.
        setCancelable(true);
        setCanceledOnTouchOutside(true);
        // The content view must exist before initView looks up its views; expand runs last, after
        // the state callback is in place.
        initView();
        setStatusBarBackground();
        setBehaviorCallback();
        expand(this);

    }

    private void initView() {
        LogUtil.d("MyBottomSheetDialog", "initView");
        // Clears the default sheet background so only the layout's own drawing shows.
        getWindow().findViewById(R.id.design_bottom_sheet).setBackgroundResource(android.R.color.transparent);
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.bottom_sheet_list);
        TextView titleTv = (TextView) findViewById(R.id.bottom_sheet_list_title_tv);
        TextView cancelBtn = (TextView) findViewById(R.id.bottom_sheet_list_cancel_btn);

        BottomSheetRecycleAdapter adapter = new BottomSheetRecycleAdapter(R.layout.bottom_sheet_list_item);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.addItemDecoration(new CustomDividerItemDecoration(getContext().getResources().getColor(R.color.line_list_divide_color), DividerItemDecoration.VERTICAL, 1));
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (listener != null) {
                    // pos is the row index in the list, which callers map back to their own
                    // strings.
                    listener.onSheetItemClick(view, position);
                }
                dismiss();
            }
        });
        cancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onCancelClick();
                }
                dismiss();
            }
        });
        // Visibility follows the flag alone; text is applied only when a non-empty title was
        // given, otherwise the layout's default text remains.
        titleTv.setVisibility(isTieleVisibavle ? View.VISIBLE : View.GONE);
        if (isTieleVisibavle && !TextUtils.isEmpty(titlestr)) {
            titleTv.setText(titlestr);
        }
        // The adapter receives this dialog's own list object.
        adapter.setNewData(list);
    }

    /**
     * 将 BottomSheet 展开到最高
     *
     * @param dialog
     */
    private static void expand(BottomSheetDialog dialog) {
        // Looks up the design library's sheet container, which exists once the content view is
        // set.
        FrameLayout frameLayout = dialog.findViewById(android.support.design.R.id.design_bottom_sheet);
        frameLayout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Removes itself first so the sheet is expanded once, not on every later layout
                // pass.
                frameLayout.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                // Expanding after layout, when the sheet's height is known, opens it fully instead
                // of stopping at the peek height.
                BottomSheetBehavior.from(frameLayout).setState(BottomSheetBehavior.STATE_EXPANDED);
            }
        });
        // Requests a new layout so the listener above gets a pass to react to.
        frameLayout.forceLayout();
    }


    private void setStatusBarBackground() {
        int statusdisplayHeight = getStatusBarHeight();
        int screenHeight = getScreenHeight();
        // Example: a 1920-pixel screen with a 72-pixel status bar gives a window height of 1848; a
        // difference of zero falls back to MATCH_PARENT.
        int h = screenHeight - statusdisplayHeight;
        if (h == 0) {
            h = ViewGroup.LayoutParams.MATCH_PARENT;
        }
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, h);
    }


    private void setBehaviorCallback() {
        final BottomSheetBehavior bottomSheetBehavior = BottomSheetBehavior.from(getDelegate().findViewById(android.support.design.R.id.design_bottom_sheet));
        bottomSheetBehavior.setBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
            //其中 slideOffset 参数：值域为 -1 到 1。 折叠时值为 -1 到 0，展开时为 0 到 1，折叠到 STATE_COLLAPSED 时值为 0。
            @Override
            public void onStateChanged(@NonNull View bottomSheet, int newState) {
                // Dragging the sheet fully down hides it; this closes the dialog and puts the
                // behavior back to collapsed so it is not left hidden.
                if (newState == BottomSheetBehavior.STATE_HIDDEN) {
                    dismiss();
                    bottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
                }

            }

            @Override
            public void onSlide(@NonNull View bottomSheet, float slideOffset) {
            }
        });
    }

    private int getScreenHeight() {
        return getContext().getResources().getDisplayMetrics().heightPixels;
    }

    private int getStatusBarHeight() {
        //        方式一: 使用资源标识符
        int result = 0;
        Resources resources = getContext().getResources();
        // Reads the platform dimension by name; if it is not found the result stays 0, and the
        // window then spans the whole screen height.
        int resourceId = resources.getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = resources.getDimensionPixelSize(resourceId);
        }
        return result;
    }


    public interface OnSheetItemClickListener {
        void onSheetItemClick(View view, int pos);

        void onCancelClick();

    }
}
