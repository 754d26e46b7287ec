// Small replacement for the RotateLoading library's view (not served by the registries here): an
// arc that spins once started; see the README.
package com.victor.loading.rotate;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

public class RotateLoading extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private boolean spinning;
    private float angle;

    public RotateLoading(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(8);
        paint.setColor(Color.WHITE);
    }

    public void start() {
        spinning = true;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (spinning) {
            canvas.drawArc(8, 8, getWidth() - 8, getHeight() - 8, angle, 270, false, paint);
            angle = (angle + 10) % 360;
            postInvalidateOnAnimation();
        }
    }
}
