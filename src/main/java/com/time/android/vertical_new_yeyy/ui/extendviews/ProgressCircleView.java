/*
 * Draws a filled pie wedge, starting at twelve o'clock and going clockwise, whose angle is the
 * share of progress in max.
 */
package com.time.android.vertical_new_yeyy.ui.extendviews;

import android.content.Context;
import android.graphics.*;
import android.util.AttributeSet;
import android.view.View;

public class ProgressCircleView extends View {
    private final Paint paint = new Paint();
    private float sweep;

    public ProgressCircleView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setProgress(int max, int progress) {
        // Float arithmetic, so 25 of 100 gives 90 degrees; a max of 0 yields Infinity or NaN
        // rather than an exception.
        sweep = 360f * progress / max;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // -90 degrees starts the arc at the top, and useCenter true closes it into a wedge across
        // the whole view bounds.
        canvas.drawArc(new RectF(0, 0, getWidth(), getHeight()), -90, sweep, true, paint);
    }
}
