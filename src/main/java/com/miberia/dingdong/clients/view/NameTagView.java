package com.miberia.dingdong.clients.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;

import com.miberia.dingdong.module_common.mvp.bean.localbean.TagConfig;

/**
 * A small label shown beside a user's name (for example a role), in the tag's own colour.
 */
public class NameTagView extends AppCompatTextView {

    public NameTagView(Context context) {
        this(context, null);
    }

    public NameTagView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
        setGravity(Gravity.CENTER);
        setSingleLine();
    }

    /**
     * Shows the tag's name on the shape drawable backgroundRes. The tag colour ("#RRGGBB") tints
     * the shape: filled with white text when solid, else outlined with text in the tag colour. A
     * missing or unreadable colour keeps the drawable's own colours.
     */
    public void setTag(TagConfig tag, int backgroundRes, boolean solid) {
        setText(tag.getName());
        setBackgroundResource(backgroundRes);
        int color;
        try {
            color = Color.parseColor(tag.getColor());
        } catch (RuntimeException e) {
            return;
        }
        Drawable background = getBackground().mutate();
        if (background instanceof GradientDrawable) {
            GradientDrawable shape = (GradientDrawable) background;
            if (solid) {
                shape.setColor(color);
            } else {
                shape.setStroke(Math.max(1, (int) getResources().getDisplayMetrics().density), color);
            }
        }
        setTextColor(solid ? Color.WHITE : color);
    }
}
