/*
 * ListView that wraps the caller's adapter in a MenuAdapter, whose rows are RowLayouts: the
 * caller's view plus a row of menu buttons. The open menu is stored as a single adapter position.
 * Horizontal flings seen in dispatchTouchEvent change it, and notifyDataSetChanged then rebinds
 * the visible rows, each showing or hiding its menu by comparing its position with the open one.
 * Each row builds its menu through the creator once, when the RowLayout is created.
 */
package com.miberia.dingdong.module_common.view.swipeMenu;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import java.util.List;

/**
 * ListView whose rows offer the menu built by the SwipeMenuCreator: swiping a row to the left
 * reveals its menu buttons at the row's right end, swiping it to the right hides them again. At
 * most one row shows its menu. A button tap reports (adapter position, the row's menu, button
 * index) to the OnMenuItemClickListener; unless that returns true the menu closes.
 */
public class SwipeMenuListView extends ListView {

    /**
     * Read when a RowLayout is created and in dispatchTouchEvent; rows that already exist keep the
     * menu they were built with.
     */
    private SwipeMenuCreator mMenuCreator;
    private OnMenuItemClickListener mOnMenuItemClickListener;
    /**
     * Used only to stop the refresh layout from intercepting sideways drags.
     */
    private ViewGroup mRefreshLayout;
    private MenuAdapter mMenuAdapter;
    /**
     * Adapter position of the row whose menu is shown, -1 for none.
     */
    private int mOpenPosition = -1;
    /**
     * Fed every event from dispatchTouchEvent while a creator is set; its listener switches the
     * open row.
     */
    private final GestureDetector mGestureDetector;

    public SwipeMenuListView(Context context) {
        this(context, null);
    }

    public SwipeMenuListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mGestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                // A sideways drag belongs to this list: the refresh layout must not take it.
                if (mRefreshLayout != null && e1 != null
                        && Math.abs(e2.getX() - e1.getX()) > Math.abs(e2.getY() - e1.getY())) {
                    mRefreshLayout.requestDisallowInterceptTouchEvent(true);
                }
                // dispatchTouchEvent ignores the detector's result, so returning false leaves the
                // list's own scrolling unaffected.
                return false;
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                // Mostly vertical flings are left alone, so a normal list fling never opens or
                // closes a menu.
                if (e1 == null || Math.abs(velocityX) <= Math.abs(velocityY)) {
                    return false;
                }
                // pointToPosition counts header views, which are subtracted. Example: with one
                // header, list position 3 is adapter position 2. A miss (-1) becomes negative and
                // is rejected below.
                int position = pointToPosition((int) e1.getX(), (int) e1.getY()) - getHeaderViewsCount();
                // A left fling on a data row opens that row. A right fling anywhere closes the
                // open row. A left fling on a header or empty space changes nothing.
                if (velocityX < 0 && mMenuAdapter != null && position >= 0 && position < mMenuAdapter.getCount()) {
                    setOpenPosition(position);
                } else if (velocityX > 0) {
                    setOpenPosition(-1);
                }
                return true;
            }
        });
    }

    public void setMenuCreator(SwipeMenuCreator menuCreator) {
        mMenuCreator = menuCreator;
    }

    public void setOnMenuItemClickListener(OnMenuItemClickListener listener) {
        mOnMenuItemClickListener = listener;
    }

    /**
     * The pull-to-refresh layout around this list; it is kept from taking sideways swipes.
     */
    public void setRefreshLayout(ViewGroup refreshLayout) {
        mRefreshLayout = refreshLayout;
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        // Positions from the previous data no longer mean anything, so no row is open for the new
        // adapter.
        mOpenPosition = -1;
        if (mMenuAdapter != null) {
            // Unregisters the observer from the previous adapter, so that adapter no longer
            // refreshes this list.
            mMenuAdapter.mAdapter.unregisterDataSetObserver(mMenuAdapter.mObserver);
        }
        // The caller's adapter is never given to ListView directly; getAdapter returns the
        // wrapper.
        mMenuAdapter = adapter == null ? null : new MenuAdapter(adapter);
        super.setAdapter(mMenuAdapter);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (mMenuCreator != null) {
            // The detector only watches; super still dispatches every event, so scrolling and
            // clicks work while swipes are tracked.
            mGestureDetector.onTouchEvent(ev);
        }
        return super.dispatchTouchEvent(ev);
    }

    private void setOpenPosition(int position) {
        // Repeating the current position does nothing. Otherwise the rebind hides the old row's
        // menu and shows the new one, which keeps at most one menu open.
        if (mOpenPosition != position) {
            mOpenPosition = position;
            mMenuAdapter.notifyDataSetChanged();
        }
    }

    public interface OnMenuItemClickListener {
        /**
         * @return true to keep the menu open
         */
        boolean onMenuItemClick(int position, SwipeMenu menu, int index);
    }

    /**
     * One row: the adapter's view with the menu buttons after it, shown only when open.
     */
    private class RowLayout extends LinearLayout {

        final View content;
        final SwipeMenu menu;
        final LinearLayout menuView;
        /**
         * Rewritten on every bind by getView; the button handlers read it at click time, so a
         * recycled row reports its current adapter position.
         */
        int position;

        RowLayout(Context context, View content) {
            super(context);
            setOrientation(HORIZONTAL);
            this.content = content;
            // The content takes the width left over after the menu (weight 1), so showing the menu
            // narrows the content rather than sliding it.
            addView(content, new LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
            menu = new SwipeMenu(context);
            menuView = new LinearLayout(context);
            menuView.setOrientation(HORIZONTAL);
            // Without a creator the menu stays empty and the row has no buttons.
            if (mMenuCreator != null) {
                mMenuCreator.create(menu);
            }
            List<SwipeMenuItem> items = menu.getMenuItems();
            for (int i = 0; i < items.size(); i++) {
                // Each button is as wide as its item's width in pixels and as tall as the row; the
                // menu's width is their sum.
                menuView.addView(makeButton(context, items.get(i), i),
                        new LayoutParams(items.get(i).getWidth(), ViewGroup.LayoutParams.MATCH_PARENT));
            }
            addView(menuView, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }

        private TextView makeButton(Context context, SwipeMenuItem item, final int index) {
            TextView button = new TextView(context);
            button.setGravity(Gravity.CENTER);
            button.setText(item.getTitle());
            // A size of 0 or less keeps the TextView's default text size.
            if (item.getTitleSize() > 0) {
                button.setTextSize(TypedValue.COMPLEX_UNIT_SP, item.getTitleSize());
            }
            button.setTextColor(item.getTitleColor());
            // A background of 0 means no background resource is set.
            if (item.getBackground() != 0) {
                button.setBackgroundResource(item.getBackground());
            }
            button.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Without a listener keepOpen is false, so a tap just closes the menu.
                    boolean keepOpen = mOnMenuItemClickListener != null
                            && mOnMenuItemClickListener.onMenuItemClick(position, menu, index);
                    if (!keepOpen) {
                        setOpenPosition(-1);
                    }
                }
            });
            return button;
        }
    }

    /**
     * Hands everything on to the caller's adapter and wraps each row in a RowLayout.
     */
    private class MenuAdapter extends BaseAdapter {

        private final ListAdapter mAdapter;
        private final DataSetObserver mObserver;

        MenuAdapter(ListAdapter adapter) {
            mAdapter = adapter;
            // The observer is kept in a field so setAdapter can unregister it when the adapter is
            // replaced.
            mAdapter.registerDataSetObserver(mObserver = new DataSetObserver() {
                @Override
                public void onChanged() {
                    // Forwards the caller's data changes, so the list rebinds when the caller's
                    // adapter changes.
                    notifyDataSetChanged();
                }

                @Override
                public void onInvalidated() {
                    notifyDataSetInvalidated();
                }
            });
        }

        @Override
        public int getCount() {
            return mAdapter.getCount();
        }

        @Override
        public Object getItem(int position) {
            return mAdapter.getItem(position);
        }

        @Override
        public long getItemId(int position) {
            return mAdapter.getItemId(position);
        }

        @Override
        public boolean hasStableIds() {
            return mAdapter.hasStableIds();
        }

        @Override
        public int getViewTypeCount() {
            return mAdapter.getViewTypeCount();
        }

        @Override
        public int getItemViewType(int position) {
            return mAdapter.getItemViewType(position);
        }

        @Override
        public boolean areAllItemsEnabled() {
            return mAdapter.areAllItemsEnabled();
        }

        @Override
        public boolean isEnabled(int position) {
            return mAdapter.isEnabled(position);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Only RowLayouts are reused; their inner content is passed to the caller's adapter as
            // its convertView.
            RowLayout row = convertView instanceof RowLayout ? (RowLayout) convertView : null;
            View content = mAdapter.getView(position, row == null ? null : row.content, parent);
            // When the caller returns a different view than the recycled content, a new row is
            // built around it, which also runs the creator again.
            if (row == null || row.content != content) {
                row = new RowLayout(parent.getContext(), content);
            }
            row.position = position;
            // Every bind sets the menu's visibility, so a recycled row never keeps the open state
            // of the position it showed before.
            row.menuView.setVisibility(position == mOpenPosition ? VISIBLE : GONE);
            return row;
        }
    }
}
