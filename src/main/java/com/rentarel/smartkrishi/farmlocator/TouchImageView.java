/*
 * Passes touches to a ScaleGestureDetector whose listener turns each scale step into a postScale
 * of the image matrix around the fingers' focal point. zoom holds the total scale relative to the
 * fitted image and is clamped to 1 to 4. Each step therefore applies only the ratio between the
 * new and the old zoom.
 */
package com.rentarel.smartkrishi.farmlocator;

import android.content.Context;
import android.graphics.Matrix;
import android.support.v7.widget.AppCompatImageView;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

/**
 * An image that the user can zoom with two fingers, between its fitted size and four times that.
 */
public class TouchImageView extends AppCompatImageView {
    private static final float MAX_ZOOM = 4f;
    private final ScaleGestureDetector scaleDetector;
    /**
     * 1 means the fitted FIT_CENTER size; it changes only inside onScale.
     */
    private float zoom = 1f;

    public TouchImageView(Context context) {
        super(context);
        setScaleType(ScaleType.FIT_CENTER);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                // Example: at zoom 3.5 a factor of 1.5 gives 5.25, which is clamped to 4, so this
                // step scales by 4/3.5, about 1.14.
                float next = Math.max(1f, Math.min(MAX_ZOOM, zoom * detector.getScaleFactor()));
                Matrix matrix = new Matrix(getImageMatrix());
                // The fitted matrix was copied on the line above, before the switch to MATRIX, so
                // the first pinch starts from the fitted placement.
                if (getScaleType() != ScaleType.MATRIX) {
                    setScaleType(ScaleType.MATRIX);
                }
                matrix.postScale(next / zoom, next / zoom, detector.getFocusX(), detector.getFocusY());
                zoom = next;
                setImageMatrix(matrix);
                return true;
            }
        });
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        scaleDetector.onTouchEvent(event);
        // While a pinch is in progress the event is consumed here; otherwise ImageView's normal
        // touch handling decides.
        return scaleDetector.isInProgress() || super.onTouchEvent(event);
    }
}
