/*
 * Draws a gauge as two 20-pixel stroked arcs in a fixed 500-pixel square centred in the view: a
 * grey 288-degree track, and a green arc over it sized by progress over maxProgress. Each setter
 * stores a value and calls invalidate to redraw.
 */
package com.norbelia.walk.customView;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

public class ArcProgressBar extends View {
    private Paint paint;
    private RectF rectF;
    private float progress = 0;
    private float maxProgress = 1000;
    private int radius = 250;  // 圆环半径

    // 构造函数
    public ArcProgressBar(Context context) {
        super(context);
        init();
    }

    public ArcProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    // 初始化方法
    private void init() {
        paint = new Paint();
        paint.setAntiAlias(true);  // 设置抗锯齿
        paint.setStrokeWidth(20);  // 圆环的宽度
        paint.setStyle(Paint.Style.STROKE);  // 设置为描边模式
        paint.setColor(Color.GREEN);  // 设置进度圆环颜色
    }

    /**
     * Recentres the square on each resize using int math: a 600×800 view gives bounds 50,150 to
     * 550,650.
     */
    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // 设置 RectF 的边界
        rectF = new RectF((w - radius * 2) / 2, (h - radius * 2) / 2, radius * 2 + (w - radius * 2) / 2, radius * 2 + (h - radius * 2) / 2);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // 绘制背景圆环
        paint.setColor(Color.LTGRAY);
        // Angles run clockwise from three o'clock, so 125 plus 288 ends at 53 degrees and leaves
        // the gap at the bottom.
        canvas.drawArc(rectF, 125, 288, false, paint);  // 绘制完整的圆环

        // 绘制进度圆环
        paint.setColor(Color.GREEN);
        // Progress 500 of 1000 sweeps 144 degrees; values above maxProgress are not clamped.
        float sweepAngle = progress * 288 / maxProgress;
        canvas.drawArc(rectF, 125, sweepAngle, false, paint);  // 绘制进度圆环
    }

    // 设置进度
    public void setProgress(float progress) {
        this.progress = progress;
        invalidate();  // 重绘
    }

    // 设置最大进度值
    public void setMaxProgress(float maxProgress) {
        this.maxProgress = maxProgress;
        invalidate();  // 重绘
    }
}
