package com.miberia.dingdong.clients.view.DownMenu;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.miberia.dingdong.clients.R;

import java.util.ArrayList;
import java.util.List;

/**
 * A row of filter tabs over a content view. Tapping a tab drops its menu view down over the
 * content, with a dimmed mask below it; tapping the tab again, another tab or the mask closes it.
 * Built in code: tabs row, a divider line, then the content, mask and menus stacked in one frame.
 */
public class DropDownMenu extends LinearLayout {

    private static final int MASK_COLOR = 0x88888888;
    private static final int LINE_COLOR = 0xffe0e0e0;

    private final LinearLayout tabMenuView;
    private final FrameLayout containerView;
    private final List<TextView> tabs = new ArrayList<>();
    private FrameLayout popupMenuViews;
    private View maskView;
    /** Index of the open tab, -1 when all are closed. */
    private int currentTabPosition = -1;

    public DropDownMenu(Context context) {
        this(context, null);
    }

    public DropDownMenu(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);

        tabMenuView = new LinearLayout(context);
        tabMenuView.setOrientation(HORIZONTAL);
        tabMenuView.setBackgroundColor(0xffffffff);
        addView(tabMenuView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        View underLine = new View(context);
        underLine.setBackgroundColor(LINE_COLOR);
        addView(underLine, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1));

        containerView = new FrameLayout(context);
        addView(containerView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    /**
     * Builds one tab per header, with popupViews.get(i) as the menu of tab i, and shows
     * contentView under the tabs. headers and popupViews must be the same size.
     */
    public void setDropDownMenu(List<String> headers, List<View> popupViews, View contentView) {
        if (headers.size() != popupViews.size()) {
            throw new IllegalArgumentException("headers.size() should be equal popupViews.size()");
        }
        tabMenuView.removeAllViews();
        containerView.removeAllViews();
        tabs.clear();
        currentTabPosition = -1;
        for (int i = 0; i < headers.size(); i++) {
            addTab(headers.get(i), i);
        }

        containerView.addView(contentView, 0);

        maskView = new View(getContext());
        maskView.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        maskView.setBackgroundColor(MASK_COLOR);
        maskView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                closeMenu();
            }
        });
        maskView.setVisibility(GONE);
        containerView.addView(maskView, 1);

        popupMenuViews = new FrameLayout(getContext());
        popupMenuViews.setVisibility(GONE);
        for (View popupView : popupViews) {
            popupView.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            popupView.setVisibility(GONE);
            popupMenuViews.addView(popupView);
        }
        containerView.addView(popupMenuViews, 2, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    private void addTab(String text, int index) {
        if (index > 0) {
            View divider = new View(getContext());
            divider.setBackgroundColor(LINE_COLOR);
            LayoutParams params = new LayoutParams(1, ViewGroup.LayoutParams.MATCH_PARENT);
            params.topMargin = dp(10);
            params.bottomMargin = dp(10);
            tabMenuView.addView(divider, params);
        }
        final TextView tab = new TextView(getContext());
        tab.setGravity(Gravity.CENTER);
        tab.setSingleLine();
        tab.setEllipsize(TextUtils.TruncateAt.END);
        tab.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        tab.setTextColor(ContextCompat.getColor(getContext(), R.color.content_text_color));
        tab.setPadding(dp(5), dp(12), dp(5), dp(12));
        tab.setText(text);
        tab.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                switchMenu(tab);
            }
        });
        tabMenuView.addView(tab, new LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1.0f));
        tabs.add(tab);
    }

    /**
     * Opens the menu of the tapped tab, or closes it when it is the open one.
     */
    private void switchMenu(TextView target) {
        for (int i = 0; i < tabs.size(); i++) {
            TextView tab = tabs.get(i);
            if (tab == target) {
                if (currentTabPosition == i) {
                    closeMenu();
                } else {
                    if (currentTabPosition == -1) {
                        popupMenuViews.setVisibility(VISIBLE);
                        maskView.setVisibility(VISIBLE);
                    }
                    popupMenuViews.getChildAt(i).setVisibility(VISIBLE);
                    currentTabPosition = i;
                    tab.setTextColor(ContextCompat.getColor(getContext(), R.color.blue_button_nor));
                }
            } else {
                // A tab made unclickable keeps the colour it was given.
                if (tab.isClickable()) {
                    tab.setTextColor(ContextCompat.getColor(getContext(), R.color.content_text_color));
                }
                popupMenuViews.getChildAt(i).setVisibility(GONE);
            }
        }
    }

    /**
     * Sets the label of the open tab, so call it before closeMenu; does nothing when no tab is
     * open.
     */
    public void setTabText(String text) {
        if (currentTabPosition != -1) {
            tabs.get(currentTabPosition).setText(text);
        }
    }

    /**
     * Closes the open menu, if any.
     */
    public void closeMenu() {
        if (currentTabPosition != -1) {
            tabs.get(currentTabPosition).setTextColor(ContextCompat.getColor(getContext(), R.color.content_text_color));
            popupMenuViews.getChildAt(currentTabPosition).setVisibility(GONE);
            popupMenuViews.setVisibility(GONE);
            maskView.setVisibility(GONE);
            currentTabPosition = -1;
        }
    }

    /**
     * Makes the tab at index ignore taps, so its menu never opens.
     */
    public void setTabUnClickableByIndex(int index) {
        tabs.get(index).setClickable(false);
    }

    /**
     * Sets the text colour of the tab at index; colorRes is a colour resource.
     */
    public void setTabTextColor(int index, int colorRes) {
        tabs.get(index).setTextColor(ContextCompat.getColor(getContext(), colorRes));
    }

    private int dp(int value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }
}
