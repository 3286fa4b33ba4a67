/*
 * Makes an ImageView pinch-zoomable and draggable by drawing it through a matrix built from two
 * parts: a base matrix that fits and centres the whole image, and a gesture matrix with the user's
 * zoom and pan. Touch events go to the inner ScaleDragDetector, which calls onScale or onDrag;
 * each of these edits the gesture matrix and then apply rebuilds the drawn matrix and pulls the
 * image back inside the view. update resets the zoom and is called on construction, when the view
 * size changes, and by callers after the image changes. During a mainly horizontal drag at the
 * image's edge, the parent is allowed to take the touch again.
 */
package com.quanelio.meiup.common.photo;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ImageView;

import com.quanelio.meiup.common.photo.gestures.GestureDetector;
import com.quanelio.meiup.common.photo.gestures.OnGestureListener;

/**
 * 让ImageView里的图片可以双指缩放、单指拖动：图片先居中完整显示，手势的缩放和位移叠加在上面，
 * 缩放在1到3倍之间，图片不会被拖离视图（比视图小的方向居中）。拖到边缘时把滑动交还父控件（如ViewPager）。
 */
public class PhotoViewAttacher implements View.OnTouchListener, View.OnLayoutChangeListener, OnGestureListener {

	static final float MAX_SCALE = 3f;

	private final ImageView imageView;
	private final GestureDetector detector;
	/**
	 * baseMatrix fits the image into the view, suppMatrix holds the user's scale and translation,
	 * and drawMatrix is their product as set on the view.
	 */
	private final Matrix baseMatrix = new Matrix();
	private final Matrix suppMatrix = new Matrix();
	private final Matrix drawMatrix = new Matrix();
	/**
	 * Screen bounds of the image after the last apply, clamp included; onDrag reads it for the
	 * edge test.
	 */
	private final RectF displayRect = new RectF();

	public PhotoViewAttacher(ImageView imageView) {
		this.imageView = imageView;
		imageView.setScaleType(ImageView.ScaleType.MATRIX);
		imageView.setOnTouchListener(this);
		imageView.addOnLayoutChangeListener(this);
		detector = new ScaleDragDetector(imageView.getContext());
		detector.setOnGestureListener(this);
		update();
	}

	/** 图片或视图大小改变后重新放置图片，缩放复原 */
	public void update() {
		suppMatrix.reset();
		apply();
	}

	@Override
	public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop,
			int oldRight, int oldBottom) {
		if (right - left != oldRight - oldLeft || bottom - top != oldBottom - oldTop) {
			update();
		}
	}

	@Override
	public boolean onTouch(View v, MotionEvent ev) {
		// With no drawable there is nothing to zoom, so touches go to other handlers.
		if (imageView.getDrawable() == null) {
			return false;
		}
		if (ev.getActionMasked() == MotionEvent.ACTION_DOWN && v.getParent() != null) {
			// On finger down the parent is told not to intercept, so the image sees the gesture
			// first; onDrag gives control back at an edge.
			v.getParent().requestDisallowInterceptTouchEvent(true);
		}
		return detector.onTouchEvent(ev);
	}

	@Override
	public void onScale(float scaleFactor, float focusX, float focusY) {
		float[] values = new float[9];
		suppMatrix.getValues(values);
		float scale = values[Matrix.MSCALE_X];
		// Keeps the total gesture scale between 1 and MAX_SCALE. At scale 2.5 a factor of 1.5 is
		// cut to 3 / 2.5 = 1.2, ending at 3; at scale 1 a factor of 0.8 is raised to 1, so the
		// image never shrinks below the fitted size.
		float factor = Math.max(1f / scale, Math.min(scaleFactor, MAX_SCALE / scale));
		suppMatrix.postScale(factor, factor, focusX, focusY);
		apply();
	}

	@Override
	public void onDrag(float dx, float dy) {
		suppMatrix.postTranslate(dx, dy);
		apply();
		// With a 1 px tolerance, a rightward drag counts as at the edge once the image's left side
		// reaches the view's left, and a leftward drag once its right side reaches the view's
		// right.
		boolean atEdge = dx > 0 ? displayRect.left >= -1 : displayRect.right <= imageView.getWidth() + 1;
		// Only a mainly horizontal drag releases the parent, so vertical movement at an edge still
		// belongs to the image.
		if (Math.abs(dx) > Math.abs(dy) && atEdge && imageView.getParent() != null) {
			imageView.getParent().requestDisallowInterceptTouchEvent(false);
		}
	}

	@Override
	public void onFling(float startX, float startY, float velocityX, float velocityY) {
		// 松手后图片停在拖到的位置，不再滑行
	}

	/** 基础矩阵（居中完整显示）叠加手势矩阵，并把图片限制在视图内 */
	private void apply() {
		Drawable drawable = imageView.getDrawable();
		int width = imageView.getWidth(), height = imageView.getHeight();
		// Does nothing before layout or when the drawable has no size, which is why update must be
		// called again after the image loads or the view is measured.
		if (drawable == null || width <= 0 || height <= 0 || drawable.getIntrinsicWidth() <= 0
				|| drawable.getIntrinsicHeight() <= 0) {
			return;
		}
		RectF source = new RectF(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
		// The base matrix is rebuilt every time, so a change in view or image size is picked up
		// without keeping old fit values.
		baseMatrix.setRectToRect(source, new RectF(0, 0, width, height), Matrix.ScaleToFit.CENTER);
		drawMatrix.set(baseMatrix);
		drawMatrix.postConcat(suppMatrix);
		drawMatrix.mapRect(displayRect, source);
		float dx = offset(displayRect.left, displayRect.right, width);
		float dy = offset(displayRect.top, displayRect.bottom, height);
		// The correction goes into suppMatrix as well as drawMatrix, so the clamped position
		// persists and the next gesture starts from where the image is shown.
		suppMatrix.postTranslate(dx, dy);
		drawMatrix.postTranslate(dx, dy);
		displayRect.offset(dx, dy);
		imageView.setImageMatrix(drawMatrix);
	}

	/** 把[start, end]移回视图[0, size]的位移：比视图小时居中，否则不留空边 */
	private static float offset(float start, float end, int size) {
		if (end - start <= size) {
			// Smaller than the view: centre it. A 500 px wide image starting at 100 in a 1000 px
			// view gets (1000 - 500) / 2 - 100 = 150, moving it to start at 250.
			return (size - (end - start)) / 2 - start;
		}
		// Larger than the view: close any gap. A 2000 px image starting at 50 moves by -50; one
		// spanning -1200 to 800 in a 1000 px view moves by 200.
		return start > 0 ? -start : end < size ? size - end : 0;
	}

	/** 双指缩放交给系统的ScaleGestureDetector，单指（或多指的中心）移动超过触摸阈值后作为拖动 */
	private static class ScaleDragDetector implements GestureDetector, ScaleGestureDetector.OnScaleGestureListener {
		private final ScaleGestureDetector scaleDetector;
		private final int touchSlop;
		private OnGestureListener listener;
		private float lastX, lastY;
		private boolean dragging;

		ScaleDragDetector(Context context) {
			scaleDetector = new ScaleGestureDetector(context, this);
			touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
		}

		@Override
		public void setOnGestureListener(OnGestureListener listener) {
			this.listener = listener;
		}

		@Override
		public boolean isScaling() {
			return scaleDetector.isInProgress();
		}

		@Override
		public boolean onTouchEvent(MotionEvent ev) {
			scaleDetector.onTouchEvent(ev);
			int action = ev.getActionMasked();
			// On ACTION_POINTER_UP the lifting finger is left out of the centroid, so the drag
			// point does not jump when a finger lifts.
			int lifted = action == MotionEvent.ACTION_POINTER_UP ? ev.getActionIndex() : -1;
			float x = 0, y = 0;
			int count = 0;
			for (int i = 0; i < ev.getPointerCount(); i++) {
				if (i != lifted) {
					x += ev.getX(i);
					y += ev.getY(i);
					count++;
				}
			}
			x /= count;
			y /= count;
			if (action == MotionEvent.ACTION_MOVE) {
				if (!dragging) {
					// A drag starts only once the centroid has moved at least touchSlop pixels
					// from the last down or pointer change; after that every move is reported.
					dragging = Math.hypot(x - lastX, y - lastY) >= touchSlop;
				}
				if (dragging) {
					// While pinching, moves are not sent as drags, but lastX and lastY still
					// advance so no jump occurs when the pinch ends.
					if (!isScaling()) {
						listener.onDrag(x - lastX, y - lastY);
					}
					lastX = x;
					lastY = y;
				}
			} else {
				if (action == MotionEvent.ACTION_DOWN) {
					dragging = false;
				}
				// Down, pointer-down and pointer-up events reset the reference point to the new
				// centroid, so the next move is measured from there.
				lastX = x;
				lastY = y;
			}
			return true;
		}

		@Override
		public boolean onScale(ScaleGestureDetector detector) {
			listener.onScale(detector.getScaleFactor(), detector.getFocusX(), detector.getFocusY());
			return true;
		}

		@Override
		public boolean onScaleBegin(ScaleGestureDetector detector) {
			return true;
		}

		@Override
		public void onScaleEnd(ScaleGestureDetector detector) {
		}
	}
}
