/*
 * Draws seven daily step counts as bars, one equal-width column per weekday label. setSteps
 * replaces the data and invalidates the view. onDraw derives every position from the current width
 * and height and scales each bar against a fixed 10000-step ceiling. It tops each nonzero bar with
 * a resized step icon that shows the count.
 */
package com.norbelia.walk.customView;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

import com.norbelia.walk.R;

public class BarChartView extends View {
    private Paint barPaint;
    private Paint textPaint;
    private int[] steps = new int[7]; // 用于存储每一天的步数
    private String[] daysOfWeek = {"一", "二", "三", "四", "五", "六", "日"};
    private Bitmap stepImage;

    public BarChartView(Context context) {
        super(context);
        init(context);
    }

    public BarChartView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }


    private void init(Context context) {
        barPaint = new Paint();
        textPaint = new Paint();
        textPaint.setColor(Color.BLACK); // 设置文字颜色
        textPaint.setTextSize(dpToPx(12));
        textPaint.setTextAlign(Paint.Align.CENTER); // 居中对齐

        // 加载步数图标
        stepImage = BitmapFactory.decodeResource(context.getResources(), R.mipmap.ic_step_view);
    }

    // 设置每日步数
    public void setSteps(int[] dailySteps) {
        // Null or wrong-length input is ignored and the old data kept; an accepted array is stored
        // by reference.
        if (dailySteps != null && dailySteps.length == 7) {
            this.steps = dailySteps;
            invalidate(); // 触发重绘
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        int width = getWidth();
        int height = getHeight();
        int barWidth = width / 7; // 每个条形的宽度
        int maxHeight = height - dpToPx(70); //最大高度要减去周几的高度
        int maxSteps = 10000; // 最大步数

        // 绘制每个条形柱及文字
        for (int i = 0; i < 7; i++) {
            int stepCount = steps[i];   //步数
            Log.d("步数",stepCount+"");
            // Integer math multiplies first, so with maxHeight 500 px, 4000 steps gives 200 px.
            // Counts above 10000 exceed maxHeight, and zero gets a 2 dp sliver.
            int barHeight = stepCount == 0 ? dpToPx(2) : stepCount * maxHeight / maxSteps;

            if (stepCount == 0){
                barPaint.setColor(Color.parseColor("#E7E7E7")); // 设置条形柱颜色
            }else{
                barPaint.setColor(Color.parseColor("#B6EB5E")); // 设置条形柱颜色
            }
            // 绘制步数最小额高度
            int left = i * barWidth + barWidth / 4; // 左边
            // The baseline is 30 dp above the bottom, leaving room for the day labels. left sits a
            // quarter column in and the bar is half a column wide, so each bar is centred in its
            // column.
            int top = height - barHeight - dpToPx(30);  // 顶部

            int right = left + barWidth / 2; // 右边
            int bottom = height - dpToPx(30);  // 底部
            // 绘制柱状图
            canvas.drawRect(left, top, right, bottom, barPaint);

            // 绘制图标和文字
            if (stepCount != 0){
                int imageSize = dpToPx(40);
                int imageSizeHeight = dpToPx(20);
                int imageX = left + (barWidth / 2 - imageSize/2 )- 30;
                // The icon's bottom edge sits 2 dp above the bar top.
                int imageY = top - dpToPx(2) - imageSizeHeight;

                // 缩放步数图标并绘制
                Bitmap scaledStepImage = Bitmap.createScaledBitmap(stepImage, imageSize, imageSizeHeight, false);
                canvas.drawBitmap(scaledStepImage, null, new Rect(imageX, imageY, imageX + imageSize, imageY + imageSizeHeight), null);

                // 绘制步数文字
                // 计算文字的位置，使其居中
                textPaint.setColor(Color.WHITE); // 设置文字颜色
                String stepText = String.valueOf(stepCount);
                // Text x is the icon's centre, which matches the CENTER alignment.
                int textX = imageX + imageSize / 2; // 文本中心x坐标
                // drawText takes a baseline, so 4 dp below the icon's middle makes the glyphs look
                // centred.
                int textY = imageY + imageSizeHeight / 2 + dpToPx(4); // 文本中心y坐标，稍微调整
                canvas.drawText(stepText, textX, textY, textPaint);
            }

            // 绘制日期文字
            textPaint.setColor(Color.BLACK); // 设置文字颜色
            // The colour is reset after the white count text. x is left plus a quarter column, the
            // bar's middle, and CENTER alignment centres the label on it.
            canvas.drawText(daysOfWeek[i], left + barWidth / 4, height - dpToPx(10), textPaint); // 在条形下方居中绘制日期文字
        }
    }

    /**
     * Multiplies by display density and truncates: at density 2.75, 12 dp is 33 px.
     */
    private int dpToPx(int dp) {
        float density = getContext().getResources().getDisplayMetrics().density;
        return (int) (dp * density);
    }

}
