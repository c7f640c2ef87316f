/*
 * Watches touches in onInterceptTouchEvent and takes over the gesture once the finger has moved
 * past the touch slop from where it went down. From then on, onTouchEvent shifts the layout's
 * translation by each move's delta. Both handlers share lastX and lastY, so the first drag step is
 * measured from the down point.
 */
package cn.cd100.fzys.fun.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;

/**
 * LinearLayout the user can drag around; a touch that does not move still reaches the children
 * (their clicks work as usual)
 */
public class MoveLinearLayout extends LinearLayout {
    private final int touchSlop;
    private float downX, downY;
    private float lastX, lastY;

    public MoveLinearLayout(Context context) {
        this(context, null);
    }

    public MoveLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = lastX = ev.getRawX();
                downY = lastY = ev.getRawY();
                return false;
            case MotionEvent.ACTION_MOVE:
                // The slop is checked on each axis separately, e.g. with an 8 px slop, a 10 px
                // move on either axis starts the drag.
                return Math.abs(ev.getRawX() - downX) > touchSlop || Math.abs(ev.getRawY() - downY) > touchSlop;
            default:
                return false;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastX = event.getRawX();
                lastY = event.getRawY();
                // Returning true for a down that no child took keeps the later moves coming here.
                return true;
            case MotionEvent.ACTION_MOVE:
                // Raw screen coordinates are used because moving the layout would shift any
                // coordinates measured in its own frame.
                setTranslationX(getTranslationX() + event.getRawX() - lastX);
                setTranslationY(getTranslationY() + event.getRawY() - lastY);
                lastX = event.getRawX();
                lastY = event.getRawY();
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }
}
