/*
 * Draws the day and night temperature series set through setTempDay and setTempNight; each setter
 * forces a redraw. onDraw finds one range over both arrays and hands it to drawLine. drawLine
 * places each value in the middle of its column, joins consecutive points and labels each point
 * with its temperature. Both arrays must be set before the first draw.
 */
package cn.com.quanoren.hearsnews.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * Two temperature lines, day above in red and night in blue, one point per value in columns of
 * equal width, scaled between the lowest and highest temperature of both.
 */
public class LineChartViewDouble extends View {
    int[] tempDay;
    int[] tempNight;
    private Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float density;

    public LineChartViewDouble(Context context, AttributeSet attrs) {
        super(context, attrs);
        density = getResources().getDisplayMetrics().density;
        paint.setTextSize(12 * density);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setStrokeWidth(2 * density);
    }

    public void setTempDay(int[] tempDay) {
        this.tempDay = tempDay;
        invalidate();
    }

    public void setTempNight(int[] tempNight) {
        this.tempNight = tempNight;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int min = Integer.MAX_VALUE;
        int max = Integer.MIN_VALUE;
        for (int t : tempDay) {
            min = Math.min(min, t);
            max = Math.max(max, t);
        }
        for (int t : tempNight) {
            min = Math.min(min, t);
            max = Math.max(max, t);
        }
        // pad keeps 24 dp free above the highest point and below the lowest.
        float pad = 24 * density;
        // Equal temperatures have no range: they are drawn on the bottom line.
        float scale = (getHeight() - 2 * pad) / Math.max(1, max - min);
        // The offset applies to the text baseline, so day labels sit 8 dp above their point and
        // night labels 18 dp below theirs.
        drawLine(canvas, tempDay, 0xFFE53935, min, pad, scale, -8 * density);
        drawLine(canvas, tempNight, 0xFF1E88E5, min, pad, scale, 18 * density);
    }

    private void drawLine(Canvas canvas, int[] temps, int color, int min, float pad, float scale, float textDy) {
        paint.setColor(color);
        // Each array divides the width by its own length; with a width of 400 and four values, the
        // points fall at x = 50, 150, 250 and 350.
        float column = getWidth() / (float) temps.length;
        float lastX = 0;
        float lastY = 0;
        for (int i = 0; i < temps.length; i++) {
            float x = column * i + column / 2;
            // Screen y grows downward, so warmer values sit higher: in the example above, 15
            // degrees lands at 300 - 48 - 5 * 20.4 = 150.
            float y = getHeight() - pad - (temps[i] - min) * scale;
            // The first point has nothing before it to join, so segments are drawn from the second
            // point on.
            if (i > 0) {
                canvas.drawLine(lastX, lastY, x, y, paint);
            }
            canvas.drawCircle(x, y, 3 * density, paint);
            canvas.drawText(temps[i] + "°", x, y + textDy, paint);
            lastX = x;
            lastY = y;
        }
    }
}
