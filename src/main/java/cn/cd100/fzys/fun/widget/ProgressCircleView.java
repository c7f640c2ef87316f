/*
 * Draws a clockwise ring starting at the top; progress scales both its sweep and the amount shown.
 * The title sits above the center and the amount below it. setNumber stores the final amount and
 * runs an animator that moves progress from 0 to 1, redrawing on each step. Color and text sizes
 * apply to all three paints.
 */
package cn.cd100.fzys.fun.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * A ring with a title and an amount inside; setNumber counts the amount up while the ring
 * fills
 */
public class ProgressCircleView extends View {
    private final Paint ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint titlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint numberPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private String title = "";
    private double number;
    /**
     * Starts at 1, so before any animation the ring is full and the full amount is shown.
     */
    private float progress = 1f;

    public ProgressCircleView(Context context) {
        this(context, null);
    }

    public ProgressCircleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        ringPaint.setStyle(Paint.Style.STROKE);
        // A 6 dp stroke, e.g. 12 px at density 2.
        ringPaint.setStrokeWidth(6 * getResources().getDisplayMetrics().density);
        titlePaint.setTextAlign(Paint.Align.CENTER);
        numberPaint.setTextAlign(Paint.Align.CENTER);
        setColor(Color.WHITE);
        setSize(40, 80);
    }

    public void setTitle(String title) {
        this.title = title;
        invalidate();
    }

    public void setColor(int color) {
        ringPaint.setColor(color);
        titlePaint.setColor(color);
        numberPaint.setColor(color);
        invalidate();
    }

    /**
     * Text sizes in px of the title and of the number
     */
    public void setSize(int titleSize, int numberSize) {
        titlePaint.setTextSize(titleSize);
        numberPaint.setTextSize(numberSize);
        invalidate();
    }

    /**
     * Shows number, counting up from 0 in duration ms
     */
    public void setNumber(double number, int duration) {
        this.number = number;
        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(duration);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                progress = (float) animation.getAnimatedValue();
                invalidate();
            }
        });
        animator.start();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        // The stroke is drawn centered on the circle, so its width is subtracted to keep it inside
        // the view, e.g. a 200 x 200 view at density 2 gets radius 88.
        float radius = Math.min(cx, cy) - ringPaint.getStrokeWidth();
        oval.set(cx - radius, cy - radius, cx + radius, cy + radius);
        canvas.drawArc(oval, -90, 360 * progress, false, ringPaint);
        // Both baselines are offset from the center by half the number's text size, e.g. 40 px
        // above and below with the default 80 px.
        canvas.drawText(title, cx, cy - numberPaint.getTextSize() / 2, titlePaint);
        // Shows two decimals of the partial amount, e.g. 12.5 at progress 0.5 shows 6.25.
        canvas.drawText(String.format("%.2f", number * progress), cx, cy + numberPaint.getTextSize() / 2, numberPaint);
    }
}
