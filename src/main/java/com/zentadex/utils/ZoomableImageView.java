/*
 * Shows an image fitted to the view until the first pinch, then switches to a matrix it owns,
 * scaling about the pinch focus and moving the image with one-finger drags. The zoom field holds
 * the total scale relative to the fitted image and is kept between 1 and MAX_ZOOM.
 * setImageDrawable resets zoom and the fit-centre scale type, so the next pinch starts again from
 * the new image's fitted matrix.
 */
package com.zentadex.utils;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

/**
 * ImageView shown fit-centre that zooms (1x to 5x) by pinch and pans by dragging once zoomed.
 * Setting a new image returns to the fitted view.
 */
public class ZoomableImageView extends ImageView {

	private static final float MAX_ZOOM = 5f;

	/**
	 * Starts as a copy of the fitted matrix, taken at the first pinch; every later scale and pan
	 * is applied to it with post operations and then pushed back with setImageMatrix.
	 */
	private final Matrix matrix = new Matrix();
	/**
	 * Position of the dragging finger at the last event; each move pans by the difference from it.
	 */
	private final PointF last = new PointF();
	private ScaleGestureDetector scaleDetector;
	private float zoom = 1f;

	public ZoomableImageView(Context context) {
		this(context, null);
	}

	public ZoomableImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
		scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
			@Override
			public boolean onScale(ScaleGestureDetector detector) {
				// Runs before postScale so the first step scales the fitted image rather than an
				// identity matrix.
				startMatrixMode();
				// Clamps the step so zoom stays within 1 to MAX_ZOOM: at zoom 4 a detector factor
				// of 1.5 is cut to 5 / 4 = 1.25, ending at 5; at zoom 1.25 a factor of 0.5 is
				// raised to 1 / 1.25 = 0.8, ending at 1.
				float factor = Math.max(1f / zoom, Math.min(detector.getScaleFactor(), MAX_ZOOM / zoom));
				zoom *= factor;
				matrix.postScale(factor, factor, detector.getFocusX(), detector.getFocusY());
				setImageMatrix(matrix);
				return true;
			}
		});
	}

	@Override
	public void setImageDrawable(Drawable drawable) {
		zoom = 1f;
		setScaleType(ScaleType.FIT_CENTER);
		super.setImageDrawable(drawable);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// The detector sees every event first, so isInProgress below already reflects a pinch that
		// this event starts.
		scaleDetector.onTouchEvent(event);
		switch (event.getActionMasked()) {
			case MotionEvent.ACTION_DOWN:
				last.set(event.getX(), event.getY());
				break;
			case MotionEvent.ACTION_MOVE:
				// Panning needs a single finger, no pinch running and a zoom above the fitted one.
				if (!scaleDetector.isInProgress() && event.getPointerCount() == 1 && zoom > 1f) {
					matrix.postTranslate(event.getX() - last.x, event.getY() - last.y);
					setImageMatrix(matrix);
				}
				// Updated even when no pan happens, so a drag that follows a pinch does not jump
				// by the distance moved during the pinch.
				last.set(event.getX(), event.getY());
				break;
			case MotionEvent.ACTION_POINTER_UP:
				// The remaining finger continues the drag from where it is.
				int index = event.getActionIndex() == 0 ? 1 : 0;
				last.set(event.getX(index), event.getY(index));
				break;
			default:
				break;
		}
		return true;
	}

	private void startMatrixMode() {
		// The copy is taken only once per image: setImageDrawable restores FIT_CENTER, and until
		// then the matrix keeps its accumulated transforms.
		if (getScaleType() != ScaleType.MATRIX) {
			matrix.set(getImageMatrix());
			setScaleType(ScaleType.MATRIX);
		}
	}
}
