/*
 * Shows a bottom sheet that lists kindergartens for picking one. A search header is added when
 * there are more than five entries. setLsit must be called before show(), because onCreate builds
 * the adapter from that list and reads its size. Tapping a row reports its position, id and name
 * to the listener and closes the sheet. Typing in the search field rebuilds a filtered list that
 * replaces the adapter's data. The bottom button fires onBtnClick and closes the sheet.
 */
package com.belnerel.dingdong.module_workspace.view.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.StyleRes;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.belnerel.dingdong.module_workspace.R;
import com.belnerel.dingdong.module_workspace.adapter.SchoolBottomDialogAdapter;
import com.miberia.dingdong.module_common.mvp.bean.localbean.KindergartenListItemData;

import java.util.ArrayList;
import java.util.List;

/**
 * 这个是选择幼儿园的Dialog
 */
public class SchoolBottomDialog extends AlertDialog {
    /**
     * Kept for building the RecyclerView's layout manager in initView.
     */
    private Context mContext;
    private RecyclerView recycleView;
    private Button dialogSingleChoiceBtn;
    private onShcoolBottomDialogListener lsn;
    /**
     * The full, unfiltered set of entries; searches always filter from this list.
     */
    private List<KindergartenListItemData> list;
    private SchoolBottomDialogAdapter adapter;
    private EditText etFind;
    /**
     * The filtered entries. After the first keystroke the adapter holds this same list object,
     * which is cleared and refilled on each change.
     */
    private List<KindergartenListItemData> showList;
    public SchoolBottomDialog(@NonNull Context context) {
        // Style 0 selects the default dialog theme for the context.
        this(context,0);
    }

    public SchoolBottomDialog(@NonNull Context mContext, @StyleRes int style) {
        super(mContext,style);
        this.mContext =mContext;
    }

    /**
     * Copies the entries into a fresh list, so later changes to the caller's list do not affect
     * the dialog. A null argument gives an empty list.
     */
    public void setLsit(List<KindergartenListItemData> data) {
        list = new ArrayList<>();
        if (data!=null)
        list.addAll(data);
    }

    public void setLsn(onShcoolBottomDialogListener lsn) {
        this.lsn = lsn;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_single_choice_view);
        Window window = getWindow();
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT);
        // Makes the window focusable and lets it use the input method, so the search field can
        // take focus and open the keyboard.
        window.clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                | WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        window.setWindowAnimations(R.style.my_bottom_dialog);
        initView();
        initListeners();
    }

    private void initView() {
       recycleView = findViewById(R.id.recycleView);
        dialogSingleChoiceBtn = (Button)findViewById(R.id.dialog_single_choice_btn);
        showList = new ArrayList<>();
        recycleView.setLayoutManager(new LinearLayoutManager(mContext));
        adapter = new SchoolBottomDialogAdapter(R.layout.school_bottom_dialog_list_item);
        adapter.bindToRecyclerView(recycleView);
        // The header is always inflated, so etFind exists and can get its text listener even when
        // the header is not shown.
        View headView = getLayoutInflater().inflate(R.layout.school_bottom_dialog_list_head,null);
        etFind = (EditText) headView.findViewById(R.id.et_find);
        // 数量较多时才显示搜索框
        if (list.size()>5){
            adapter.addHeaderView(headView);
        }

        adapter.setNewData(list);
    }

    private void initListeners() {
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The item comes from whatever list the adapter currently holds. After a search,
                // position is an index into the filtered list, and that is the position passed to
                // the listener.
                KindergartenListItemData data = (KindergartenListItemData) adapter.getItem(position);
                String id = data.getKindergartenid();
                String name = data.getKindergartenname();
                // Entries with an empty id or name are not reported, but the sheet still closes.
                if (lsn!=null&&!TextUtils.isEmpty(id)&&!TextUtils.isEmpty(name)){
                    lsn.onItemClick(position,id,name);
                }
                dismiss();
            }
        });
        etFind.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                showList.clear();
                if ("".equals(s)){
                    showList.addAll(list);
                }else {
                    // Matching is a case-sensitive substring test on the kindergarten name, run on
                    // every text change.
                    for (KindergartenListItemData data : list) {
                        if (data.getKindergartenname().contains(s)){
                            showList.add(data);
                        }
                    }
                       }
                adapter.setNewData(showList);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // The bottom button offers an action other than picking a row; the listener is told first,
        // then the sheet closes.
        dialogSingleChoiceBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (lsn!=null){
                    lsn.onBtnClick();
                }
                dismiss();
            }
        });
    }

    public interface onShcoolBottomDialogListener{
        void onItemClick(int postion,String id,String Name);
        void onBtnClick();
    }
}
