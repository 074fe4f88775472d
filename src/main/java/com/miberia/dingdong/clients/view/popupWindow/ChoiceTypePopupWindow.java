package com.miberia.dingdong.clients.view.popupWindow;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.miberia.dingdong.clients.R;
import com.miberia.dingdong.clients.adapter.ChoiceGroupAdapter;
import com.miberia.dingdong.module_common.mvp.bean.localbean.ZeroPlayTypeData;

import java.util.List;

/**
 * The option list of one zero-play filter, dropped down under the anchor as soon as it is built.
 * The checked option is highlighted; picking one tells OnClick and closes the list.
 */
public class ChoiceTypePopupWindow extends PopupWindow {

    /**
     * Told the position and value of the option picked.
     */
    public interface OnClick {
        void check(int pos, String value);
    }

    private OnClick onClick;

    public ChoiceTypePopupWindow(Context context, View anchor, final List<ZeroPlayTypeData.ZerolistBean> list) {
        super(context);
        RecyclerView recyclerView = new RecyclerView(context);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        // The option rows are built in code: a text view with the id iv_text that
        // ChoiceGroupAdapter fills and colours.
        ChoiceGroupAdapter adapter = new ChoiceGroupAdapter(0) {
            @Override
            protected BaseViewHolder onCreateDefViewHolder(ViewGroup parent, int viewType) {
                TextView row = new TextView(parent.getContext());
                row.setId(R.id.iv_text);
                row.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                row.setGravity(Gravity.CENTER_VERTICAL);
                int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12, parent.getResources().getDisplayMetrics());
                row.setPadding(padding * 2, padding, padding, padding);
                row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                return createBaseViewHolder(row);
            }
        };
        adapter.bindToRecyclerView(recyclerView);
        adapter.setNewData(list);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (onClick != null) {
                    onClick.check(position, list.get(position).getValue());
                }
                dismiss();
            }
        });
        setContentView(recyclerView);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(0));
        showAsDropDown(anchor);
    }

    public void setOnClick(OnClick onClick) {
        this.onClick = onClick;
    }
}
