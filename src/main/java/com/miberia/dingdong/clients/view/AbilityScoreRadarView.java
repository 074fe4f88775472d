/*
 * Draws a six-axis radar chart and lets the user tap the icons around it. onSizeChanged sets the
 * center and radius, and getPoint turns an axis index, an outward margin and a fraction into a
 * screen point. draw stacks the layers in a fixed order: circle, hexagon outline, white fill,
 * value polygon, spokes, center icon, outer icons. drawIcon records each icon's top-left corner in
 * points and the icon size in iconWidth/iconHeight, and onTouchEvent hit-tests against those. So
 * touches do nothing until a first draw has run, and they only report through the listener on
 * release.
 */
package com.miberia.dingdong.clients.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.util.AttributeSet;
import android.util.SparseBooleanArray;
import android.view.MotionEvent;
import android.view.View;

import com.miberia.dingdong.clients.R;
import com.miberia.dingdong.module_common.application.BaseApplication;
import com.miberia.dingdong.module_common.utils.DisplayUtil;
import com.miberia.dingdong.module_common.utils.LogUtil;

import java.util.ArrayList;
import java.util.List;

public class AbilityScoreRadarView extends View {

    /**
     * getPoint only knows positions 0 to 5 and returns (0,0) for any other index, and icons,
     * selectedicons and percentData each hold six entries, so this count has to stay at 6.
     */
    private int dataCount = 6;
    private Paint mainPaint;
    private Paint circlePaint;
    private Paint valuePaint;
    private Paint bgPaint;
    private Paint iconPaint;

    private float radius;
    private int centerX;
    private int centerY;

    /**
     * Angle between neighbouring axes, computed once here from the initial count: 2π/6 = π/3, so
     * getPoint uses sin ≈ 0.866 and cos = 0.5.
     */
    private float radian = (float) (2 * Math.PI / dataCount);

    /**
     * Top-left corner of each outer icon as last drawn, in axis order; rebuilt on every drawIcon
     * and read by onTouchEvent.
     */
    private List<Integer[]> points;
    /**
     * These hold the size of the last icon decoded in drawIcon. onTouchEvent uses this one size
     * for every outer icon and for the center hit box.
     */
    private int iconHeight;
    private int iconWidth;
    /**
     * 修改这里改变icon图片
     */
    private int[] icons = {
            R.drawable.icon_mathgame_evaluation_5_math,
            R.drawable.icon_mathgame_evaluation_0_amount,
            R.drawable.icon_mathgame_evaluation_1_shape,
            R.drawable.icon_mathgame_evaluation_2_time,
            R.drawable.icon_mathgame_evaluation_3_space,
            R.drawable.icon_mathgame_evaluation_4_aggregate
    };
    /**
     * Index-aligned with icons; entry i replaces icons[i] when that icon is shown selected.
     */
    private int[] selectedicons = {
            R.drawable.icon_mathgame_evaluation_5_math_selected,
            R.drawable.icon_mathgame_evaluation_0_amount_selected,
            R.drawable.icon_mathgame_evaluation_1_shape_selected,
            R.drawable.icon_mathgame_evaluation_2_time_selected,
            R.drawable.icon_mathgame_evaluation_3_space_selected,
            R.drawable.icon_mathgame_evaluation_4_aggregate_selected
    };

    //设置百分比,六个能力占比
    private float[] percentData = {0f, 0f, 0f, 0f, 0f, 0f};

    /**
     * Extra distance past radius at which icon centers sit. getContext() is valid here because
     * field initializers run after the View super constructor.
     */
    private int radarMargin = DisplayUtil.dp2px(getContext(), 38);

    /**
     * Starts true, so the center icon first draws in its selected image and every outer icon in
     * its plain one.
     */
    private boolean isCenterSelected = true, isIconSelected;

    private OnItemClickListener onItemClickListener;

    /**
     * Maps axis index to whether the latest touch event landed on that icon; emptied at the start
     * of every touch event.
     */
    private SparseBooleanArray iconSelecteMap;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public AbilityScoreRadarView(Context context) {
        this(context, null);
    }

    public AbilityScoreRadarView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AbilityScoreRadarView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * Builds the paints once per instance. Each draw pass reuses them, changing only the style of
     * valuePaint and bgPaint.
     */
    private void init() {
        iconSelecteMap = new SparseBooleanArray();
        mainPaint = new Paint();
        mainPaint.setAntiAlias(true);
        mainPaint.setStrokeWidth(DisplayUtil.dp2px(getContext(), 1));
        mainPaint.setColor(Color.WHITE);
        mainPaint.setStyle(Paint.Style.STROKE);

        //圈
        circlePaint = new Paint();
        circlePaint.setAntiAlias(true);
        circlePaint.setStrokeWidth(DisplayUtil.dp2px(getContext(), 3));
        circlePaint.setColor(Color.WHITE);
        circlePaint.setStyle(Paint.Style.STROKE);

        valuePaint = new Paint();
        valuePaint.setAntiAlias(true);
        valuePaint.setColor(getContext().getResources().getColor(R.color.blue_button_nor));
        valuePaint.setStyle(Paint.Style.FILL_AND_STROKE);

        bgPaint = new Paint();
        bgPaint.setAntiAlias(true);
        bgPaint.setColor(Color.WHITE);
        bgPaint.setStyle(Paint.Style.FILL_AND_STROKE);

        iconPaint = new Paint();
        iconPaint.setAntiAlias(true);


    }

    /**
     * Integer math runs before the float conversion. For w=720, h=853: 720/2=360, 360*215=77400,
     * 77400/360=215, so radius is 215. The center sits 20dp below the middle of the view.
     */
    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        //>>>>>>半径
        radius = Math.min(h, w) / 2 * 215 / 360;
        LogUtil.d("AbilityScoreRadarView", "radius:" + radius);
        centerX = w / 2;
        centerY = h / 2 + DisplayUtil.dp2px(getContext(), 20);
        LogUtil.d("AbilityScoreRadarView", "centerX: " + centerX + "centerY: " + centerY+"h/2: " + h/2);
        postInvalidate();
        super.onSizeChanged(w, h, oldw, oldh);
    }

    /**
     * The width is taken from the spec size whatever its mode, and the height spec is ignored. The
     * height is always width*853/720, so a 720px width gives 853px.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int sizeW = MeasureSpec.getSize(widthMeasureSpec);
        int h = sizeW * 853 / 720;

        setMeasuredDimension(sizeW, h);
    }

    /**
     * Overrides draw rather than onDraw, so everything here paints over whatever super.draw
     * produced. Each later layer covers the earlier ones, which keeps the icons on top of the
     * spokes and the value polygon.
     */
    @Override
    public void draw(Canvas canvas) {
        super.draw(canvas);
        //>>>>>>> 最大值圈
        drawCircle(canvas);
        //>>>>>>> 六个点的多边形
        drawPolygon(canvas);
        //>>>>>>> 内部白色背景
        drawFillBg(canvas);
        //>>>>>>> 内部占比多边形
        drawRegion(canvas);
        //>>>>>>> 过园点的直线
        drawLines(canvas);
        //>>>>>>> 绘制中心总分图标
        drawScore(canvas);
        //>>>>>>> 绘制icon
        drawIcon(canvas);
    }

    private void drawBg(Canvas canvas) {
        // Stretches the background resource to the screen width and a height of
        // screenWidth*853/720, the same ratio onMeasure uses. It decodes and scales a new bitmap
        // on each call.
        Bitmap bgOriginal = BitmapFactory.decodeResource(getResources(), R.drawable.mathgame_evaluation_radar_bg);

        int originalWidth = bgOriginal.getWidth();
        int originalHeight = bgOriginal.getHeight();

        int screenWidth = BaseApplication.screenWidth;
        int screenHeight = screenWidth * 853 / 720;

        //缩放比例
        float scaleWidth = (float)screenWidth / (float)originalWidth;
        float scaleHeight = (float)screenHeight / (float)originalHeight;
        Matrix matrix = new Matrix();
        matrix.postScale(scaleWidth, scaleHeight);

        Bitmap resizeBmp = Bitmap.createBitmap(bgOriginal, 0, 0, originalWidth, originalHeight, matrix, true);
        canvas.drawBitmap(resizeBmp, 0, 0, iconPaint);

    }

    /**
     * 最大值圈
     *
     * @param canvas
     */
    private void drawCircle(Canvas canvas) {
        // One dp beyond radius, so the ring sits just outside the hexagon vertices, which lie
        // exactly at radius.
        canvas.drawCircle(centerX, centerY, radius + DisplayUtil.dp2px(getContext(), 1), circlePaint);
    }

    /**
     * 六个点的多边形
     *
     * @param canvas
     */
    private void drawPolygon(Canvas canvas) {
        // Joins the six full-radius vertices (percent 1, margin 0) in order 0 to 5; close() adds
        // the edge from 5 back to 0.
        Path path = new Path();
        for (int i = 0; i < dataCount; i++) {
            if (i == 0) {
                path.moveTo(getPoint(i).x, getPoint(i).y);
            } else {
                path.lineTo(getPoint(i).x, getPoint(i).y);
            }
        }
        path.close();
        canvas.drawPath(path, mainPaint);
    }

    /**
     * 内部白色背景
     *
     * @param canvas
     */
    private void drawFillBg(Canvas canvas) {
        Path path = new Path();

        for (int i = 0; i < dataCount; i++) {
            int tempX = getPoint(i).x;
            int tempY = getPoint(i).y;
            if (i == 0) {
                path.moveTo(tempX, tempY);
            } else {
                path.lineTo(tempX, tempY);
            }
        }

        path.close();
        // Sets the style on every call so the fill never depends on state left by another caller.
        bgPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        canvas.drawPath(path, bgPaint);
    }

    /**
     * 过圆点的直线
     *
     * @param canvas
     */
    private void drawLines(Canvas canvas) {
        // A single Path is reused. reset() clears it before each spoke so each drawPath strokes
        // only the segment from the center to vertex i.
        Path path = new Path();
        for (int i = 0; i < dataCount; i++) {

            path.reset();

            path.moveTo(centerX, centerY);
            path.lineTo(getPoint(i).x, getPoint(i).y);
            canvas.drawPath(path, circlePaint);

        }
    }

    /**
     * 内部占比多边形
     *
     * @param canvas
     */
    private void drawRegion(Canvas canvas) {
        // Vertex i lies at percentData[i] of the radius along axis i. With radius 215 and
        // percentData[0]=0.5, vertex 0 is 107.5px above the center, truncated to int. The first
        // dataCount entries are read, so the array needs at least six.
        Path path = new Path();
        for (int i = 0; i < dataCount; i++) {
            int tempX = getPoint(i, 0, percentData[i]).x;
            int tempY = getPoint(i, 0, percentData[i]).y;
            if (i == 0) {
                path.moveTo(tempX, tempY);
            } else {
                path.lineTo(tempX, tempY);
            }
        }
        path.close();
        // The same path is stroked and then filled with valuePaint. The style ends back at
        // FILL_AND_STROKE, the value init gave it.
        valuePaint.setStyle(Paint.Style.STROKE);
        canvas.drawPath(path, valuePaint);
        valuePaint.setStyle(Paint.Style.FILL_AND_STROKE);
        canvas.drawPath(path, valuePaint);

    }

    private void drawScore(Canvas canvas) {

        // The selected image is shown only while the last touch marked the center as hit and did
        // not mark an icon. The bitmap is decoded on every draw and centered on (centerX,
        // centerY).
        Bitmap mBitmap = BitmapFactory.decodeResource(getResources(), isCenterSelected && !isIconSelected ? R.drawable.icon_mathgame_evaluation_total_selected : R.drawable.icon_mathgame_evaluation_total);
        int iconHeight = mBitmap.getHeight();
        int iconWidth = mBitmap.getWidth();
        canvas.drawBitmap(mBitmap, centerX - iconWidth / 2, centerY - iconHeight / 2, iconPaint);

    }

    /**
     * 绘制icon
     */
    private void drawIcon(Canvas canvas) {

        // A new list is built each draw so its indices match axis order 0 to 5 and reflect the
        // current geometry.
        points = new ArrayList<>();
        for (int i = 0; i < dataCount; i++) {
            int iconCenterx = getPoint(i, radarMargin).x;
            int iconCentery = getPoint(i, radarMargin).y;
            // Selection is shown only while the view is clickable; otherwise every icon draws
            // plain.
            boolean isSelected = iconSelecteMap != null && isClickable() ? iconSelecteMap.get(i) : false;

            // A selected icon shows its highlighted image only when the center is not also marked
            // selected.
            Bitmap mBitmap = BitmapFactory.decodeResource(getResources(), isSelected && !isCenterSelected ? selectedicons[i] : icons[i]);

            iconHeight = mBitmap.getHeight();
            iconWidth = mBitmap.getWidth();
            int iconX = iconCenterx - iconWidth / 2;
            int iconY = iconCentery - iconHeight / 2;
            points.add(new Integer[]{iconX, iconY});
            canvas.drawBitmap(mBitmap, iconX, iconY, iconPaint);

        }

    }

    /**
     * Runs for every action (down, move, up), not only on release. For a clickable view, the super
     * call consumes the gesture, so later move and up events keep arriving here.
     */
    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX(), y = event.getY();

        int centerIconX = centerX - iconWidth / 2;
        int centerIconY = centerY - iconHeight / 2;

        // Cleared before the hit test, and even when the view is not clickable.
        iconSelecteMap.clear();
        if (points != null && isClickable()) {

            for (int i = 0; i < points.size(); i++) {
                int iX = points.get(i)[0];
                int iY = points.get(i)[1];

                // Edges count as hits. With iX=100 and iconWidth=60, x from 100 through 160
                // inclusive matches. Both flags are reassigned on every pass, so after the loop
                // they hold the results for the last icon.
                isIconSelected = x >= iX && x <= iX + iconWidth && y >= iY && y <= iY + iconHeight;
                isCenterSelected = x >= centerIconX && x <= centerIconX + iconWidth && y >= centerIconY && y <= centerIconY + iconHeight;

                iconSelecteMap.put(i, isIconSelected);

                if (onItemClickListener != null && event.getActionMasked() == MotionEvent.ACTION_UP) {
                    if (isIconSelected) {
                        onItemClickListener.onItemClick(i);
                    }
                    // The center test gives the same answer on every pass. The i==0 guard fires
                    // onCenterClick once per release instead of six times.
                    if (isCenterSelected && i == 0) {
                        onItemClickListener.onCenterClick();
                    }
                }

                // Only a hit triggers a redraw. A touch that misses everything clears the map, but
                // the change shows only at the next redraw from elsewhere.
                if (isIconSelected || isCenterSelected) {
                    invalidate();
                }

            }
        }

        return super.onTouchEvent(event);
    }

    /**
     * 通过参数动态求出顶点坐标
     *
     * @param postion
     * @return
     */
    private Point getPoint(int postion) {
        // Full-radius vertex with no margin, used for the outline, fill and spokes.
        return getPoint(postion, 0, 1);
    }

    /**
     * 通过参数动态求出顶点坐标
     *
     * @param postion
     * @param margin  间隔
     * @return
     */
    private Point getPoint(int postion, int margin) {
        return getPoint(postion, margin, 1);
    }

    /**
     * 通过参数动态求出顶点坐标
     * 过中心做一条直线, 往右侧画的话, 偏移弧度为c, 效果是:
     * 最高点就是向下偏离弧度c后与直线的交汇点;
     * 右上的点就是在2倍的弧度c后与直线的交汇点;
     * 右下同理就是再加一个c的交点.
     * 左侧由于对称性只有切换一下符号即可.
     * 由于是对半径进行的偏移, 所以实际的饼图半径可以设置为比圈的半径小一些,两者的差就是文字偏移的距离margin.
     *
     * @param position
     * @param margin
     * @param percent
     * @return
     */
    private Point getPoint(int position, int margin, float percent) {
        // Axes run clockwise from the top: 0 top, 1 upper right, 2 lower right, 3 bottom, 4 lower
        // left, 5 upper left. The distance is (radius+margin)*percent. For radius 215, margin 0,
        // percent 1 and position 1, x = centerX + 215*0.866 ≈ centerX+186 and y = centerY - 107.5,
        // with each sum truncated by the int cast.
        int x = 0;
        int y = 0;
        if (position == 0) {
            x = centerX;
            y = (int) (centerY - (radius + margin) * percent);
        } else if (position == 1) {
            x = (int) (centerX + (radius + margin) * Math.sin(radian) * percent);
            y = (int) (centerY - (radius + margin) * Math.cos(radian) * percent);
        } else if (position == 2) {
            x = (int) (centerX + (radius + margin) * Math.sin(radian) * percent);
            y = (int) (centerY + (radius + margin) * Math.cos(radian) * percent);
        } else if (position == 3) {
            x = centerX;
            y = (int) (centerY + (radius + margin) * percent);
        } else if (position == 4) {
            x = (int) (centerX - (radius + margin) * Math.sin(radian) * percent);
            y = (int) (centerY + (radius + margin) * Math.cos(radian) * percent);
        } else if (position == 5) {
            x = (int) (centerX - (radius + margin) * Math.sin(radian) * percent);
            y = (int) (centerY - (radius + margin) * Math.cos(radian) * percent);
        }
        return new Point(x, y);
    }

    /**
     * Keeps the caller's array as given. A redraw is requested only when its length is 6; other
     * lengths are stored without one.
     */
    public void setPercentData(float[] radarData) {
        this.percentData = radarData;
        if (percentData.length == 6) {
            invalidate();
        }
    }

    /**
     * onItemClick gets the axis index 0 to 5, in the same order as icons. Both callbacks are made
     * only on ACTION_UP.
     */
    public interface OnItemClickListener {
        void onItemClick(int position);

        void onCenterClick();
    }

}
