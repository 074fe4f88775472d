/*
 * Bottom-anchored dialog that lists selectable items, keeps a running count of checked ones in a
 * header text, and on confirm hands back the checked items' ids as one comma-separated string
 * along with that count. The item list must be supplied through setLsit before the dialog is
 * created, because onCreate builds the views and counts the preselected items from it. A click
 * toggles an item, refreshes the list and moves the count by one. The cancel and confirm buttons
 * notify the listener and then dismiss.
 */
package com.miberia.dingdong.module_common.view.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.StyleRes;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.miberia.dingdong.module_common.R;
import com.miberia.dingdong.module_common.adapter.MultipleChoiceDialogAdapter;
import com.miberia.dingdong.module_common.mvp.bean.localbean.MultipleChoiceDialgoItemBean;
import com.miberia.dingdong.module_common.utils.LogUtil;
import com.miberia.dingdong.module_common.view.scroll.MyDividerItemDecoration;

import java.util.ArrayList;
import java.util.List;

public class MultipleChoiceDialog extends AlertDialog {

    /**
     * A private copy, so later changes to the caller's list do not alter the dialog's rows;
     * passing null yields an empty list.
     */
    private List<MultipleChoiceDialgoItemBean> list;
    private MultipleChoiceDialogAdapter adapter;
    private RecyclerView recyclerView;
    private onConfirmDialogListener lsn;
    private TextView dialogMultipleChoiceText;
    /**
     * Starts from the items already selected when the views are built, then tracks each toggle.
     */
    private int selectedNum = 0;
    private Context mContext;

    public MultipleChoiceDialog(Context context) {
        super(context);
        mContext = context;
    }

    public MultipleChoiceDialog(Context context, @StyleRes int themeResId) {
        super(context, themeResId);
        mContext = context;
    }

    public void setLsit(List<MultipleChoiceDialgoItemBean> list) {
        this.list = new ArrayList<>();
        if (list != null) {
            this.list.addAll(list);
        }
    }

    public void setLsn(onConfirmDialogListener lsn) {
        this.lsn = lsn;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_multiple_choice_view);
        Window window = getWindow();
        // A transparent background, bottom gravity and full width place the layout as a sheet
        // along the bottom edge.
        window.setBackgroundDrawable(new ColorDrawable(0));
        window.setGravity(Gravity.BOTTOM);

        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        window.clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
        window.setWindowAnimations(R.style.my_bottom_dialog);

        // initView creates the adapter that the confirm handler later reads, so it runs first.
        initView();
        initListeners();
    }

    private void initView() {
        dialogMultipleChoiceText = (TextView) findViewById(R.id.dialog_multiple_choice_text);
        recyclerView = (RecyclerView) findViewById(R.id.recycleview);


        // Counting the preselected items gives the header its starting value; e.g. two of five
        // beans already selected shows a count of 2.
        for (MultipleChoiceDialgoItemBean bean : list) {
            if (bean.isSelected()) {
                selectedNum++;
            }
        }
        dialogMultipleChoiceText.setText(String.format(getContext().getString(R.string.multiple_choice_dialog_count_format), String.valueOf(selectedNum)));


        adapter = new MultipleChoiceDialogAdapter(R.layout.dialog_multiple_choice_list_item);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerView.addItemDecoration(new MyDividerItemDecoration(mContext, DividerItemDecoration.VERTICAL));
        adapter.bindToRecyclerView(recyclerView);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                ((MultipleChoiceDialgoItemBean) MultipleChoiceDialog.this.adapter.getItem(position)).toggle();
                MultipleChoiceDialog.this.adapter.notifyDataSetChanged();
                // Only the clicked position changes the count: plus one if it is now selected,
                // minus one if it was just cleared.
                for (int i = 0; i < MultipleChoiceDialog.this.adapter.getData().size(); i++) {
                    if (i == position) {
                        if (MultipleChoiceDialog.this.adapter.getData().get(i).isSelected()) {
                            selectedNum++;
                        } else {
                            selectedNum--;
                        }
                    }
                }
                LogUtil.d("MultipleChoiceDialog", "selectedNum:" + selectedNum);
                dialogMultipleChoiceText.setText(String.format(getContext().getString(R.string.multiple_choice_dialog_count_format), String.valueOf(selectedNum)));
            }
        });
        adapter.setNewData(list);


    }

    private void initListeners() {
        findViewById(R.id.dialog_multiple_choice_cancel_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Notifies before dismissing, unlike the date dialog's order.
                if (lsn != null) {
                    lsn.onCancel();
                }
                dismiss();
            }
        });
        findViewById(R.id.dialog_multiple_choice_conform_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (lsn != null) {
                    StringBuilder b = new StringBuilder();
                    // Example: with beans of ids 3 and 7 selected, the builder holds "3,7," and
                    // the trailing comma is cut to give "3,7"; with none selected the string stays
                    // empty.
                    for (MultipleChoiceDialgoItemBean bean : adapter.getData()) {
                        if (bean.isSelected()) {
                            b.append(bean.getId());
                            b.append(",");
                        }
                    }
                    String strID = "";
                    if (b.length() > 0) {
                        strID = b.substring(0, b.length() - 1);
                    }
                    // The count passed is the running tally kept by the click handler, not a
                    // recount of the list.
                    lsn.onConfirm(strID, selectedNum);
                }
                dismiss();
            }
        });
    }

    /**
     * 确定按钮、取消按钮 回调
     */
    public interface onConfirmDialogListener {
        void onCancel();

        /**
         * ids is the comma-joined id text and num the number of selected items.
         */
        void onConfirm(String ids, int num);
    }
}
