package com.miberia.dingdong.clients.view;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.miberia.dingdong.clients.adapter.CommunityPublishTopicPicAdapter;

import java.util.List;

/**
 * One paragraph of a post being written: its text, a grid of its pictures (local paths) led by an
 * "add picture" cell, and a button that removes the paragraph. The screen hosting it does the
 * work through onParagraphListener. Built in code.
 */
public class PublishTopicParagraphLayout extends LinearLayout {

    private static final int GRID_COLUMNS = 4;
    private static final int HINT_COLOR = 0xff999999;

    /**
     * What the hosting screen does for a paragraph.
     */
    public interface onParagraphListener {
        /** The paragraph's remove button was tapped. */
        void delItemView(PublishTopicParagraphLayout currentLayout);

        /** The "add picture" cell was tapped. */
        void addImage(PublishTopicParagraphLayout currentLayout);

        /** The user started typing in the paragraph. */
        void editInput(PublishTopicParagraphLayout currentLayout);

        /** The picture at position was tapped. */
        void showImage(PublishTopicParagraphLayout currentLayout, int position);
    }

    private final EditText contentEt;
    private final CommunityPublishTopicPicAdapter picAdapter;
    private onParagraphListener listener;

    public PublishTopicParagraphLayout(Context context) {
        super(context);
        setOrientation(VERTICAL);
        setPadding(dp(12), dp(8), dp(12), dp(8));

        contentEt = new EditText(context);
        contentEt.setHint("请输入内容");
        contentEt.setGravity(Gravity.TOP | Gravity.START);
        contentEt.setMinLines(3);
        contentEt.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        contentEt.setOnFocusChangeListener(new OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus && listener != null) {
                    listener.editInput(PublishTopicParagraphLayout.this);
                }
            }
        });
        addView(contentEt, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        RecyclerView picGrid = new RecyclerView(context);
        picGrid.setLayoutManager(new GridLayoutManager(context, GRID_COLUMNS));
        picGrid.setNestedScrollingEnabled(false);
        picAdapter = new CommunityPublishTopicPicAdapter(context);
        picAdapter.setHeaderView(createAddCell(context));
        picAdapter.setOnItemClickListener(new CommunityPublishTopicPicAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, String data) {
                if (listener != null) {
                    listener.showImage(PublishTopicParagraphLayout.this, position);
                }
            }
        });
        picGrid.setAdapter(picAdapter);
        addView(picGrid, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        TextView delBtn = new TextView(context);
        delBtn.setText("删除本段");
        delBtn.setTextColor(HINT_COLOR);
        delBtn.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        delBtn.setPadding(dp(8), dp(8), 0, dp(4));
        delBtn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.delItemView(PublishTopicParagraphLayout.this);
                }
            }
        });
        LayoutParams delParams = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        delParams.gravity = Gravity.END;
        addView(delBtn, delParams);
    }

    private View createAddCell(Context context) {
        TextView addCell = new TextView(context);
        addCell.setText("+");
        addCell.setGravity(Gravity.CENTER);
        addCell.setTextColor(HINT_COLOR);
        addCell.setTextSize(TypedValue.COMPLEX_UNIT_SP, 32);
        GradientDrawable border = new GradientDrawable();
        border.setStroke(dp(1), HINT_COLOR);
        addCell.setBackground(border);
        RecyclerView.LayoutParams params = new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp(72));
        params.setMargins(dp(3), dp(3), dp(3), dp(3));
        addCell.setLayoutParams(params);
        addCell.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.addImage(PublishTopicParagraphLayout.this);
                }
            }
        });
        return addCell;
    }

    public void setonParagraphListener(onParagraphListener listener) {
        this.listener = listener;
    }

    /**
     * Adds pictures (local paths) after the ones already in the paragraph.
     */
    public void addImageList(List<String> list) {
        picAdapter.addDatas(list);
    }

    /**
     * Takes the pictures left after the user deleted some in the picture browser: the paragraph's
     * pictures become exactly list.
     */
    public void delImageList(List<String> list) {
        picAdapter.clear();
        picAdapter.addDatas(list);
    }

    public String getText() {
        return contentEt.getText().toString();
    }

    /**
     * The paragraph's pictures, in order; the live list, so callers should not change it.
     */
    public List<String> getImageList() {
        return picAdapter.getPicList();
    }

    public int getImageListCount() {
        return picAdapter.getPicList().size();
    }

    private int dp(int value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }
}
