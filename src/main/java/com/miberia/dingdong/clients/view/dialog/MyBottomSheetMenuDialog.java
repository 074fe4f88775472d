/*
 * A bottom-sheet menu showing an optional title, optional content, a list of items and a cancel
 * row. Callers set the title, content, list and listener before showing. onCreate then fills the
 * views from that state, sizes the window to the screen height minus the status bar, and dismisses
 * the sheet whenever it is swiped hidden. It also expands the sheet after the first layout pass.
 * Item clicks and cancel notify the listener and then dismiss.
 */
package com.miberia.dingdong.clients.view.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.StyleRes;
import android.support.design.widget.BottomSheetBehavior;
import android.support.design.widget.BottomSheetDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.miberia.dingdong.clients.R;
import com.miberia.dingdong.clients.adapter.BottomSheetMenuRecycleAdapter;
import com.miberia.dingdong.module_common.mvp.bean.localbean.HomeWorkListMenuItem;
import com.miberia.dingdong.module_common.utils.LogUtil;
import com.miberia.dingdong.module_common.view.scroll.CustomDividerItemDecoration;

import java.util.ArrayList;
import java.util.List;

public class MyBottomSheetMenuDialog extends BottomSheetDialog {

    private String contentstr;
    private String titlestr;
    /**
     * Set only by the setters and read in initView; false unless the setter was called.
     */
    private boolean isContentVisibavle;
    private boolean isTieleVisibavle;
    public interface OnSheetItemClickListener{
        void onSheetItemClick(View v, int position);
        void onCancelClick();
    }
    /**
     * Never cleared, so each setList call appends to the items already here.
     */
    private List<HomeWorkListMenuItem> list=new ArrayList<>();
    private OnSheetItemClickListener listener;
    public MyBottomSheetMenuDialog(@NonNull Context context) {
        super(context);
    }
    public MyBottomSheetMenuDialog(@NonNull Context context, @StyleRes int theme) {
        super(context, theme);
    }
    public MyBottomSheetMenuDialog(@NonNull Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }


    public String getContentstr() {
        return contentstr;
    }

    public void setContentstr(String contentstr) {
        // Content is trimmed, so whitespace-only content stays hidden, while the title is not
        // trimmed; a null content throws from trim.
        isContentVisibavle=!TextUtils.isEmpty(contentstr.trim());
        this.contentstr = contentstr;
    }

    public String getTitlestr() {
        return titlestr;
    }

    public void setTitlestr(String titlestr) {
        isTieleVisibavle=!TextUtils.isEmpty(titlestr);
        this.titlestr = titlestr;
    }

    public List<HomeWorkListMenuItem> getList() {
        return list;
    }

    /**
     * Filters items into this.list: a title containing the given Chinese phrase gets that phrase
     * replaced by "APP" on the caller's own item, and the item is kept. A title containing "微信" or
     * "QQ" is dropped, and any other item is kept unchanged. A null or empty list leaves the
     * current items alone.
     */
    public void setList(List<HomeWorkListMenuItem> list) {

        if (list==null||list.isEmpty()){
            return;
        }

        for (HomeWorkListMenuItem item:list) {
            String title = item.getTitle();
            if (title.contains("儒家幼教")) {
                item.setTitle(title.replace("儒家幼教", "APP"));
                this.list.add(item);
            }else if (!title.contains("微信")&&!title.contains("QQ")){
                this.list.add(item);
            }
        }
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
        LogUtil.d("MyBottomSheetDialog","onCreate");
        setContentView(R.layout.bottom_sheet_menu_list_layout);
        setCancelable(true);
        setCanceledOnTouchOutside(true);
        initView();
        setStatusBarBackground();
        setBehaviorCallback();
        expand(this);
    }

    private void initView() {
        LogUtil.d("MyBottomSheetDialog","initView");
        // design_bottom_sheet is BottomSheetDialog's container; making it transparent lets the
        // menu layout's own background show.
        getWindow().findViewById(R.id.design_bottom_sheet).setBackgroundResource(android.R.color.transparent);
        RecyclerView    rv = (RecyclerView)findViewById(R.id.bottom_sheet_list);
        TextView        titleTv=(TextView) findViewById(R.id.bottom_sheet_list_title_tv);
        TextView        contentTv=(TextView) findViewById(R.id.bottom_sheet_list_content_tv);
        TextView        cancelBtn=(TextView) findViewById(R.id.bottom_sheet_list_cancel_btn);
        BottomSheetMenuRecycleAdapter adapter=new BottomSheetMenuRecycleAdapter(getContext(), R.layout.bottom_sheet_menu_item);
        rv.setLayoutManager(new LinearLayoutManager(getContext()));
        //添加分割线
        rv.addItemDecoration(new CustomDividerItemDecoration(getContext().getResources().getColor(R.color.line_list_divide_color), 1, 1));
        rv.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The position indexes the adapter's data, which is this.list, and the listener
                // runs before dismiss.
                if (listener!=null){
                    listener.onSheetItemClick(view,position);
                }
                dismiss();
            }
        });
        cancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener!=null){
                    listener.onCancelClick();
                }
                dismiss();
            }
        });

        titleTv.setVisibility(isTieleVisibavle ? View.VISIBLE : View.GONE);
        contentTv.setVisibility(isContentVisibavle ? View.VISIBLE : View.GONE);

        if (isTieleVisibavle&&!TextUtils.isEmpty(titlestr)){
            titleTv.setText(titlestr);
        }
        if (isContentVisibavle&&!TextUtils.isEmpty(contentstr)){
           contentTv.setText(contentstr);
        }
        // Hands the dialog's own list to the adapter, so its order matches the positions sent to
        // onSheetItemClick.
        adapter.setNewData(list);

    }
    /**
     * Setting STATE_EXPANDED needs a measured sheet, so the state is set in the first global
     * layout callback. That callback removes itself, so later relayouts do not expand the sheet
     * again.
     */
    private static void expand(final BottomSheetDialog dialog){
        final FrameLayout bottomSheet= (FrameLayout) dialog.findViewById(R.id.design_bottom_sheet);
        ViewTreeObserver vto=bottomSheet.getViewTreeObserver();
        vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                bottomSheet.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                BottomSheetBehavior
                        .from(bottomSheet)
                        .setState(BottomSheetBehavior.STATE_EXPANDED);
            }
        });
        bottomSheet.forceLayout();
    }
    /**
     * For example, a screen height of 1920 with a status bar of 72 gives a 1848-pixel window; a
     * result of 0 falls back to MATCH_PARENT.
     */
    private void setStatusBarBackground() {

        // 窗口高度为屏幕高度减去状态栏高度

        int windowHeight = getScreenHeight() - getStatusBarHeight();
        // over-ride the default BottomSheetDialog window setting
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, windowHeight == 0 ? ViewGroup.LayoutParams.MATCH_PARENT : windowHeight);
    }

    /**
     * 滑出隐藏时关闭弹窗
     */
    private void setBehaviorCallback() {
        // This is the same container that expand finds, taken through the AppCompat delegate.
        final BottomSheetBehavior bottomSheetBehavior = BottomSheetBehavior.from(getDelegate().findViewById(R.id.design_bottom_sheet));
        bottomSheetBehavior.setBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
            @Override
            public void onStateChanged(@NonNull View bottomSheet, int newState) {
                // A swipe-away moves the sheet to STATE_HIDDEN; the dialog is dismissed and the
                // behavior reset to collapsed so it is not left hidden.
                if (newState== BottomSheetBehavior.STATE_HIDDEN){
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

    /**
     * Height of the status bar
     */
    private int getStatusBarHeight() {
        Resources res = getContext().getResources();
        // Looks up the platform dimen by name; if it is absent this returns 0 and the window takes
        // the full screen height.
        int statusBarHeightId = res.getIdentifier("status_bar_height", "dimen", "android");
        int statusBarHeight = 0;
        if (statusBarHeightId > 0) {
            statusBarHeight = res.getDimensionPixelSize(statusBarHeightId);
        }
        return statusBarHeight;
    }
}
