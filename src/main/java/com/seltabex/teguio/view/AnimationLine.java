/*
 * Draws a thick vertical line that grows upward one step per frame, from near the bottom of the
 * static list ActivityListaParaderos.rvParaderos toward the top of this view, and replays it every
 * 1.5 seconds. onSizeChanged fixes the end points and registers a layout listener that copies the
 * list's height into y1. divideLineIntoEqualParts turns y1 into 50 points and posts
 * restartRunnable, which calls it again, forming a loop that detaching cancels.
 */
package com.seltabex.teguio.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PointF;
import android.os.Handler;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.view.ViewTreeObserver;

import com.seltabex.teguio.activities.ActivityListaParaderos;

import java.util.ArrayList;
import java.util.List;

public class AnimationLine extends View {

    private Paint paint;
    private int x1, x2, y1, y2;

    private int heightScreenReduced;
    private List<PointF> listOfPoints = new ArrayList<>();
    private int inte = 0;
    private ViewTreeObserver.OnGlobalLayoutListener layoutListener;
    private final Handler handler = new Handler();
    /**
     * invalidate only schedules a draw, so onDraw runs after the following call has rebuilt the
     * points.
     */
    private final Runnable restartRunnable = () -> {
        inte = 0;
        listOfPoints.clear();
        invalidate();
        divideLineIntoEqualParts();
    };

    public AnimationLine(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.paint = new Paint();
        paint.setColor(Color.parseColor("#21BBA6"));
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeWidth(15);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        x1 = 0;
        y1 = -30;

        heightScreenReduced = (int) (getHeight() - (getHeight() * 0.02));
        x2 = getWidth();
        y2 = 0;

        if (layoutListener != null) {
            ActivityListaParaderos.rvParaderos.getViewTreeObserver().removeOnGlobalLayoutListener(layoutListener);
        }
        layoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                int heightGeneralList = ActivityListaParaderos.rvParaderos.getHeight();
                y1 = heightGeneralList;
            }
        };
        ActivityListaParaderos.rvParaderos.getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);

        // y1 is still -30 here, so these first points sit above the view; the list height reaches
        // y1 only through the listener and is used from the next restart.
        divideLineIntoEqualParts();

        Log.d("line xy xy", x1 + " : " + y1 + " : " + x2 + " : " + y2);

    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (layoutListener != null && ActivityListaParaderos.rvParaderos != null) {
            ActivityListaParaderos.rvParaderos.getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);
            handler.removeCallbacks(restartRunnable);
            handler.postDelayed(restartRunnable, 1500);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        handler.removeCallbacks(restartRunnable);
        if (layoutListener != null && ActivityListaParaderos.rvParaderos != null) {
            ActivityListaParaderos.rvParaderos.getViewTreeObserver().removeOnGlobalLayoutListener(layoutListener);
        }
        super.onDetachedFromWindow();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Each pass draws from the first point to point inte and requests another frame until the
        // last point, so 50 points animate over 50 frames; after that nothing is drawn until
        // restartRunnable resets inte.
        if (inte < listOfPoints.size()) {
            canvas.drawLine(listOfPoints.get(0).x, listOfPoints.get(0).y, listOfPoints.get(inte).x, listOfPoints.get(inte).y, paint);
            if (++inte < listOfPoints.size())
                invalidate();
        }
    }

    private void divideLineIntoEqualParts() {

        int tmpY1 = y1;

        // A list height within 98% of the view lifts the start 30 px, a taller one moves it 45 px
        // down, and a value of 0 or less is kept as is.
        if (heightScreenReduced >= tmpY1 && tmpY1 > 0) {
            tmpY1 = tmpY1 - 30;
        } else if (heightScreenReduced < tmpY1 && tmpY1 > 0) {
            tmpY1 = tmpY1 + 45;
        }

        listOfPoints.clear();
        int parts = 50;
        for (int i = 1; i <= parts; i++) {
            // With tmpY1 = 970, i = 1 gives 970 - 970/50 = 951 and i = 50 gives y2 = 0; all points
            // share x1 = 0.
            int y = tmpY1 - ((tmpY1 - y2) * i) / parts;
            listOfPoints.add(new PointF(x1, y));
        }

        // LLAMAMOS NUEVAMENTE A LA ANIMACION, LUEGO DE UN CORTO LAPSO
        // Each rebuild posts the next restart, so the animation repeats.
        handler.removeCallbacks(restartRunnable);
        handler.postDelayed(restartRunnable, 1500);

        Log.d("listOfPoints : size : ", "" + listOfPoints.size());
    }
}
