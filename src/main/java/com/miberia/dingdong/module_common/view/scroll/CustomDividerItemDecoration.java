/*
 * Item decoration with two matching steps. getItemOffsets reserves size pixels after every item
 * except the last, and onDraw paints a rectangle of the paint's colour into that gap. Both steps
 * use isLast, so the reserved space and the painted space always agree. Only the value 0 means
 * horizontal; any other orientation value gives horizontal lines below the items.
 */
package com.miberia.dingdong.module_common.view.scroll;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Solid-colour divider between the rows (VERTICAL, 1) or columns (HORIZONTAL, 0) of a
 * RecyclerView, size in pixels. No divider after the last item.
 */
public class CustomDividerItemDecoration extends RecyclerView.ItemDecoration {

    /**
     * The only orientation value checked; any other value is treated as vertical.
     */
    private static final int HORIZONTAL = 0;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int orientation;
    private final int size;

    public CustomDividerItemDecoration(int color, int orientation, int size) {
        this.orientation = orientation;
        this.size = size;
        paint.setColor(color);
        paint.setStyle(Paint.Style.FILL);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        if (isLast(view, parent, state)) {
            // The last item, and any view without an adapter position, gets no offset.
            outRect.set(0, 0, 0, 0);
        } else if (orientation == HORIZONTAL) {
            outRect.set(0, 0, size, 0);
        } else {
            outRect.set(0, 0, 0, size);
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        drawDividers(c, parent, state, orientation, size, paint);
    }

    private static boolean isLast(View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        // NO_POSITION, for example a view being removed during an animation, counts as last, so it
        // neither reserves nor draws a divider. The count comes from the layout state, not the
        // adapter.
        return position == RecyclerView.NO_POSITION || position == state.getItemCount() - 1;
    }

    private static void drawDividers(Canvas c, RecyclerView parent, RecyclerView.State state, int orientation, int size, Paint paint) {
        int count = parent.getChildCount();
        for (int i = 0; i < count; i++) {
            View child = parent.getChildAt(i);
            if (isLast(child, parent, state)) {
                continue;
            }
            RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) child.getLayoutParams();
            if (orientation == HORIZONTAL) {
                // The divider starts past the item's right margin and spans the list's height
                // inside its padding. Example: child right 200, rightMargin 8, size 2 gives x 208
                // to 210.
                int left = child.getRight() + lp.rightMargin;
                c.drawRect(left, parent.getPaddingTop(), left + size, parent.getHeight() - parent.getPaddingBottom(), paint);
            } else {
                int top = child.getBottom() + lp.bottomMargin;
                // The same for vertical lists: from child bottom plus bottomMargin down by size
                // pixels, between the list's left and right padding.
                c.drawRect(parent.getPaddingLeft(), top, parent.getWidth() - parent.getPaddingRight(), top + size, paint);
            }
        }
    }
}
