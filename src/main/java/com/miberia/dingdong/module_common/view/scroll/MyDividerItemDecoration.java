package com.miberia.dingdong.module_common.view.scroll;

import android.content.Context;

/**
 * Divider between RecyclerView items for VERTICAL (1) or HORIZONTAL (0) lists: a 1 px light-grey
 * line by default, or the given size (px) and colour. No divider after the last item.
 */
public class MyDividerItemDecoration extends CustomDividerItemDecoration {

    private static final int DEFAULT_COLOR = 0xFFE5E5E5;

    public MyDividerItemDecoration(Context context, int orientation) {
        super(DEFAULT_COLOR, orientation, 1);
    }

    public MyDividerItemDecoration(Context context, int orientation, int size, int color) {
        super(color, orientation, size);
    }
}
