/*
 * A vertical picker that rebuilds all its child rows from the adapter whenever the adapter, the
 * visible count, the current item or the adapter's data changes. rebuildItems shows visibleItems
 * rows centred on currentItem, fills slots outside the adapter's range with empty items, and dims
 * every row but the current one. The wheel takes every touch of its children: once a drag passes
 * the touch slop, each row height of travel calls setCurrentItem one step, which clamps the index
 * and tells the changing listeners. A release without a drag is matched to the row under the
 * finger and reported to the click listeners. The row height comes from the middle row at the last
 * layout, with a density-scaled fallback before any layout.
 */
package com.miberia.dingdong.module_common.widget.wheelview;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;

import com.miberia.dingdong.module_common.widget.wheelview.adapters.WheelViewAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * A vertical picker wheel: shows visibleItems rows of a WheelViewAdapter with the current item in
 * the middle; dragging moves the current item one row per row height, and a tap on a row reports
 * that row's index. Rows beyond either end are the adapter's empty items.
 */
public class WheelView extends LinearLayout {
    /**
     * Alpha of every row except the current one, which is drawn fully opaque.
     */
    private static final float OTHER_ITEM_ALPHA = 0.4f;

    private WheelViewAdapter viewAdapter;
    /**
     * Adapter index of the middle row; setCurrentItem keeps it in 0..count-1 and sets it to 0 when
     * the adapter is empty or missing.
     */
    private int currentItem;
    /**
     * Rows shown at once; the current row is child visibleItems / 2, so with 5 it is the third
     * row, and with an even count such as 4 it is also the third of four.
     */
    private int visibleItems = 5;

    private final List<OnWheelChangedListener> changingListeners = new ArrayList<>();
    private final List<OnWheelScrollListener> scrollingListeners = new ArrayList<>();
    private final List<OnWheelClickedListener> clickingListeners = new ArrayList<>();

    /**
     * Distance in pixels a finger must move from downY before the gesture counts as a drag rather
     * than a tap.
     */
    private final int touchSlop;
    private float downY;
    /**
     * Y at which the last one-row step was taken; it moves by whole row heights only, so the part
     * of a drag shorter than a row carries over to the next move event.
     */
    private float anchorY;
    /**
     * True from passing the slop until up or cancel; it decides whether ACTION_UP is a tap.
     */
    private boolean isScrolling;
    /**
     * Last positive height of the middle row; 0 until a layout has measured one.
     */
    private int lastItemHeight;

    /**
     * Registered only on the adapter currently set, so data changes of that adapter redraw this
     * wheel.
     */
    private final DataSetObserver dataObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            // Re-clamps the current item to the new count: with 3 items left and currentItem 7 it
            // becomes 2 and listeners hear (7, 2); an empty adapter resets it to 0 silently.
            setCurrentItem(currentItem);
            // Runs even when the index did not move, so rows show the new data.
            rebuildItems();
        }

        @Override
        public void onInvalidated() {
            rebuildItems();
        }
    };

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public WheelViewAdapter getViewAdapter() {
        return viewAdapter;
    }

    /**
     * The old adapter is unregistered first so its later changes no longer rebuild this wheel.
     */
    public void setViewAdapter(WheelViewAdapter adapter) {
        if (viewAdapter != null) {
            viewAdapter.unregisterDataSetObserver(dataObserver);
        }
        viewAdapter = adapter;
        if (viewAdapter != null) {
            viewAdapter.registerDataSetObserver(dataObserver);
        }
        // Set directly rather than through setCurrentItem, so no changing listener hears this
        // reset.
        currentItem = 0;
        rebuildItems();
    }

    public int getVisibleItems() {
        return visibleItems;
    }

    public void setVisibleItems(int count) {
        // A count of 0 or less makes the rebuild loop add no rows.
        visibleItems = count;
        rebuildItems();
    }

    public int getCurrentItem() {
        return currentItem;
    }

    /**
     * Moves to the item at index (kept inside the adapter's range) and tells the changing listeners.
     */
    public void setCurrentItem(int index) {
        // No adapter counts as empty.
        int count = viewAdapter == null ? 0 : viewAdapter.getItemsCount();
        if (count == 0) {
            currentItem = 0;
            return;
        }
        // Clamps to the adapter's range: with 5 items, 7 becomes 4 and -1 becomes 0.
        index = Math.max(0, Math.min(index, count - 1));
        // No rebuild and no listener call, so dragging past an end fires nothing more.
        if (index == currentItem) {
            return;
        }
        int old = currentItem;
        currentItem = index;
        // Rows are rebuilt before listeners run, so a listener sees the new rows.
        rebuildItems();
        for (OnWheelChangedListener listener : changingListeners) {
            listener.onChanged(this, old, currentItem);
        }
    }

    public void addChangingListener(OnWheelChangedListener listener) {
        changingListeners.add(listener);
    }

    public void addScrollingListener(OnWheelScrollListener listener) {
        scrollingListeners.add(listener);
    }

    public void addClickingListener(OnWheelClickedListener listener) {
        clickingListeners.add(listener);
    }

    /**
     * Index of the first row shown: the current item sits in the middle row.
     */
    private int firstShownIndex() {
        // With currentItem 0 and 5 visible rows this is -2, so the first two rows are empty items.
        return currentItem - visibleItems / 2;
    }

    /**
     * Throws away every child and asks the adapter again with a null convertView, so no row view
     * is reused.
     */
    private void rebuildItems() {
        removeAllViews();
        if (viewAdapter == null) {
            return;
        }
        int count = viewAdapter.getItemsCount();
        int first = firstShownIndex();
        for (int i = 0; i < visibleItems; i++) {
            int index = first + i;
            // Indexes before 0 or at count and beyond get the adapter's empty item.
            View item = index >= 0 && index < count
                    ? viewAdapter.getItem(index, null, this)
                    : viewAdapter.getEmptyItem(null, this);
            // A blank view keeps the slot, so child position i still matches firstShownIndex() + i
            // for onLayout and notifyClicked.
            if (item == null) {
                item = new View(getContext());
            }
            item.setAlpha(index == currentItem ? 1f : OTHER_ITEM_ALPHA);
            addView(item, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        // Child visibleItems / 2 is the current row; only a positive height is kept, so a row that
        // is not yet measured does not erase the last known value.
        View middle = getChildAt(visibleItems / 2);
        if (middle != null && middle.getHeight() > 0) {
            lastItemHeight = middle.getHeight();
        }
    }

    /**
     * Row height of the last layout (rows are rebuilt while dragging, before they are laid out).
     */
    private int itemHeight() {
        if (lastItemHeight > 0) {
            return lastItemHeight;
        }
        // Fallback of 40 density-independent pixels, e.g. 80 px at density 2.0.
        return (int) (40 * getResources().getDisplayMetrics().density);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // Child rows never receive touches; the wheel handles drags and taps itself.
        return true;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning false on ACTION_DOWN means no further events of this gesture reach the wheel.
        if (viewAdapter == null || !isEnabled()) {
            return false;
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downY = event.getY();
                anchorY = downY;
                isScrolling = false;
                if (getParent() != null) {
                    // Stops a scrolling parent from taking the vertical drag away from the wheel.
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                return true;
            case MotionEvent.ACTION_MOVE:
                // The slop is measured from the down point, not from anchorY.
                if (!isScrolling && Math.abs(event.getY() - downY) > touchSlop) {
                    isScrolling = true;
                    for (OnWheelScrollListener listener : scrollingListeners) {
                        listener.onScrollingStarted(this);
                    }
                }
                if (isScrolling) {
                    // Rows are rebuilt during the drag before any layout, so this is the height
                    // from the last layout.
                    int step = itemHeight();
                    // Dragging up brings later items to the middle, dragging down earlier ones.
                    while (anchorY - event.getY() >= step) {
                        anchorY -= step;
                        setCurrentItem(currentItem + 1);
                    }
                    // The same stepping in the other direction; setCurrentItem clamps, so the
                    // anchor still moves at an end while the item stays put.
                    while (event.getY() - anchorY >= step) {
                        anchorY += step;
                        setCurrentItem(currentItem - 1);
                    }
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // A release or cancel after a drag only ends the scroll; it is never reported as a
                // click.
                if (isScrolling) {
                    isScrolling = false;
                    for (OnWheelScrollListener listener : scrollingListeners) {
                        listener.onScrollingFinished(this);
                    }
                } else if (event.getAction() == MotionEvent.ACTION_UP) {
                    // A cancel without a drag reports nothing.
                    notifyClicked(event.getY());
                }
                return true;
        }
        // Other actions, such as extra pointers, get the default handling.
        return super.onTouchEvent(event);
    }

    /**
     * Uses the child bounds from the last layout; a tap rebuilds nothing before this runs, so
     * those bounds still match the rows shown.
     */
    private void notifyClicked(float y) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (y >= child.getTop() && y < child.getBottom()) {
                // Same offset as rebuildItems: row i shows adapter index firstShownIndex() + i.
                int index = firstShownIndex() + i;
                // A tap on an empty padding row is ignored.
                if (index >= 0 && index < viewAdapter.getItemsCount()) {
                    for (OnWheelClickedListener listener : clickingListeners) {
                        listener.onItemClicked(this, index);
                    }
                }
                // Stops at the first row that contains the y, even when that row was ignored.
                return;
            }
        }
    }
}
