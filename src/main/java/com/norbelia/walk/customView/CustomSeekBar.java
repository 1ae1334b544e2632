/*
 * A touch slider for a goal value from 2000 to 20000, starting from the saved "run_goal_num"
 * preference. onDraw paints a grey rounded track, a green fill up to the thumb's x, a centred
 * icon, three labelled circles and the thumb. A touch maps x to a value, clamps it, snaps it to a
 * multiple of 500, redraws and reports it; setProgress only clamps and redraws.
 */
package com.norbelia.walk.customView;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import com.norbelia.walk.R;
import com.norbelia.walk.util.SharedPreferencesUtils;

/**
 * 自定义SeekBar
 */
public class CustomSeekBar extends View {
    private Paint paint;
    private float progress = 10000;
    private float max = 20000;
    private float min = 2000;
    private Bitmap scaleBitmap;
    /**
     * Also the inset at both track ends, so the usable span is the width minus twice this value.
     */
    private int thumbRadius = 30; // 小圆圈半径
    private int barHeight; // 进度条高度
    private int callbackValue;

    public CustomSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        scaleBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.ic_seek_bar);
        // 设置进度条高度为18dp转换为像素
        barHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 18, context.getResources().getDisplayMetrics());
        // The stored goal replaces the 10000 default, unclamped and unsnapped, until the first
        // touch or setProgress.
        if (getContext() != null){
            progress = SharedPreferencesUtils.getInstance(getContext()).getInt("run_goal_num", 10000);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int width = getWidth();
        int height = getHeight();
        float centerY = height / 2f; // SeekBar的垂直中心

        // 绘制整个进度条
        paint.setColor(Color.parseColor("#E7E7E7"));
        paint.setStrokeWidth(barHeight);
        paint.setStrokeCap(Paint.Cap.ROUND); // 设置两端为圆角
        // The shared paint ends each onDraw in FILL style, so the stroke settings are reapplied
        // here. Round caps extend each line end by half the stroke width.
        paint.setStyle(Paint.Style.STROKE);
        canvas.drawLine(thumbRadius, centerY, width - thumbRadius, centerY, paint); // 留出两边的空间

        // 绘制滑道
        float thumbPosition = thumbRadius + (progress - min) / (max - min) * (width - 2 * thumbRadius);
        paint.setColor(Color.parseColor("#A0E330"));
        // Thumb x is linear in value: with width 1060 the span is 1000 px, so 10000 maps to 30 +
        // 8000/18000 × 1000 ≈ 474.4.
        canvas.drawLine(thumbRadius, centerY, thumbPosition, centerY, paint); // 留出两边的空间

        // 绘制中间的图标
        if (scaleBitmap != null) {
            int iconWidth = scaleBitmap.getWidth();
            int iconHeight = scaleBitmap.getHeight();
            canvas.drawBitmap(scaleBitmap, (width - iconWidth) / 2f, (height - iconHeight) / 2f, null);
        }
        // 绘制 (3个小球)
        drawRegion(canvas,width,centerY);
        // 绘制滑块
        paint.setStyle(Paint.Style.FILL);
        // The fill is fully transparent, so the thumb circle leaves no visible mark.
        paint.setColor(Color.TRANSPARENT);

        canvas.drawCircle(thumbPosition, centerY, thumbRadius, paint);
    }
    /**  绘制 三个小球*/
    private void drawRegion(Canvas canvas,int width,float centerY){
        // Pixels per value unit; a 1000 px span gives 1000/18000 ≈ 0.0556.
        float range = (width - 2 * thumbRadius) / (max - min);
        // 绘制区域标记
        Paint markerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        markerPaint.setStyle(Paint.Style.FILL);
        markerPaint.setColor(Color.parseColor("#DDFF8E")); // 浅绿色
        markerPaint.setStrokeCap(Paint.Cap.ROUND); // 设置两端为圆角

        // 区域标记的轮廓
        Paint outlinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        outlinePaint.setStyle(Paint.Style.STROKE);
        outlinePaint.setColor(Color.parseColor("#A6D900")); // 深绿色轮廓
        outlinePaint.setStrokeWidth(4); // 设置轮廓宽度

        // 设置文本属性
        Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setColor(Color.parseColor("#333333")); // 文字颜色
        textPaint.setTextSize(40); // 文字大小
        textPaint.setTextAlign(Paint.Align.CENTER); // 居中对齐

        // 绘制第一个区域的标记
        float startX1 = thumbRadius + range * (2000 - min); // 2000
        float startX2 = thumbRadius + range * (8000 - min); // 8000
        // Each marker sits at the midpoint of its value range. 2000–8000 centres at 5000, so with
        // that span x1 = 30 + 3000 × 0.0556 ≈ 196.7.
        float x1 = (startX1 + startX2) / 2; // 中点
        // A 50 px circle is filled, then outlined with the 4 px stroke over the same edge.
        canvas.drawCircle(x1, centerY, 50, markerPaint); // 填充颜色
        canvas.drawCircle(x1, centerY, 50, outlinePaint); // 轮廓
        // 绘制文字，垂直居中
        float textY1 = centerY + 15; // 调整到垂直居中
        // The 15 px offset lowers the baseline so the 40 px text looks centred on the circle.
        canvas.drawText("少量", x1, textY1, textPaint);

// 绘制第二个区域的标记
        float startX3 = thumbRadius + range * (8001 - min); // 8001
        float startX4 = thumbRadius + range * (14000 - min); // 14000
        float x2 = (startX3 + startX4) / 2; // 中点
        canvas.drawCircle(x2, centerY, 50, markerPaint); // 填充颜色
        canvas.drawCircle(x2, centerY, 50, outlinePaint); // 轮廓
        // 绘制文字，垂直居中
        float textY2 = centerY + 15; // 调整到垂直居中
        canvas.drawText("适量", x2, textY2, textPaint);

// 绘制第三个区域的标记
        float startX5 = thumbRadius + range * (14001 - min); // 14001
        float startX6 = thumbRadius + range * (20000 - min); // 20000
        float x3 = (startX5 + startX6) / 2; // 中点
        canvas.drawCircle(x3, centerY, 50, markerPaint); // 填充颜色
        canvas.drawCircle(x3, centerY, 50, outlinePaint); // 轮廓
        // 绘制文字，垂直居中
        float textY3 = centerY + 15; // 调整到垂直居中
        canvas.drawText("大量", x3, textY3, textPaint);

    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // DOWN and MOVE share one path, so a tap jumps the thumb and a drag follows the finger.
        // Other actions change nothing, and returning true keeps the gesture's later events coming
        // here.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                // 计算进度值，使其在有效范围内
                float newProgress = (event.getX() - thumbRadius) / (getWidth() - 2 * thumbRadius) * (max - min) + min;
                // 限制进度值在最小值和最大值之间
                newProgress = Math.max(min, Math.min(max, newProgress));
                // 四舍五入到最接近的500的倍数
                int roundedProgress = Math.round(newProgress / 500) * 500; // 确保是500的倍数
                // With width 1060, x 540 gives 11180, and 11180/500 = 22.36 rounds to 22, giving
                // 11000. Clamping first keeps the result in range, since both bounds are multiples
                // of 500.
                progress = roundedProgress; // 更新当前进度
                invalidate();

                // The value is reported on every DOWN and MOVE, even when the snapped value
                // repeats during a drag.
                callbackValue = (int)progress;
                if (listener != null) {
                    listener.onValueChanged(callbackValue);  // 回调当前进度值
                }
                break;
        }
        return true;
    }

    public void setProgress(int progress) {
        // Clamps only: 25000 becomes 20000, 7300 stays unsnapped, and no listener call is made.
        this.progress = Math.max(this.min, Math.min(this.max, progress));
        invalidate();
    }

    // 定义接口用于回调
    public interface OnValueChangedListener {
        void onValueChanged(int newValue);
    }

    private OnValueChangedListener listener;

    // 设置监听器的方法
    public void setOnValueChangedListener(OnValueChangedListener listener) {
        this.listener = listener;
    }

}
