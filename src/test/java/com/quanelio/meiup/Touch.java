package com.quanelio.meiup;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.InputDevice;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;

/** Touch gestures a finger makes on a view, in the view's own coordinates. */
public final class Touch {

	private Touch() {
	}

	/** A finger goes down in the middle of the view, drags dy pixels (down when dy > 0) and lets go. */
	public static void pull(View view, float dy) {
		float x = view.getWidth() / 2f, y = view.getHeight() / 2f;
		long down = SystemClock.uptimeMillis();
		send(view, MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
		for (int i = 1; i <= 4; i++) {
			send(view, MotionEvent.obtain(down, down + 10 * i, MotionEvent.ACTION_MOVE, x, y + dy * i / 4, 0));
		}
		send(view, MotionEvent.obtain(down, down + 50, MotionEvent.ACTION_UP, x, y + dy, 0));
	}

	/**
	 * Two fingers go down fromSpan pixels apart, level, around the middle of the view, spread (or close)
	 * to toSpan apart and lift.
	 */
	public static void pinch(View view, float fromSpan, float toSpan) {
		float x = view.getWidth() / 2f, y = view.getHeight() / 2f;
		long down = SystemClock.uptimeMillis();
		send(view, fingers(down, down, MotionEvent.ACTION_DOWN, 1, x, y, fromSpan));
		send(view, fingers(down, down + 10, MotionEvent.ACTION_POINTER_DOWN | 1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT, 2, x, y, fromSpan));
		for (int i = 1; i <= 4; i++) {
			send(view, fingers(down, down + 10 + 10 * i, MotionEvent.ACTION_MOVE, 2, x, y, fromSpan + (toSpan - fromSpan) * i / 4));
		}
		send(view, fingers(down, down + 60, MotionEvent.ACTION_POINTER_UP | 1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT, 2, x, y, toSpan));
		send(view, fingers(down, down + 70, MotionEvent.ACTION_UP, 1, x, y, toSpan));
	}

	private static MotionEvent fingers(long down, long time, int action, int count, float x, float y, float span) {
		MotionEvent.PointerProperties[] properties = new MotionEvent.PointerProperties[count];
		MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[count];
		for (int i = 0; i < count; i++) {
			properties[i] = new MotionEvent.PointerProperties();
			properties[i].id = i;
			properties[i].toolType = MotionEvent.TOOL_TYPE_FINGER;
			coords[i] = new MotionEvent.PointerCoords();
			coords[i].x = x + (i == 0 ? -span / 2 : span / 2);
			coords[i].y = y;
			coords[i].pressure = 1;
			coords[i].size = 1;
		}
		return MotionEvent.obtain(down, time, action, count, properties, coords, 0, 0, 1, 1, 0, 0,
				InputDevice.SOURCE_TOUCHSCREEN, 0);
	}

	/** The list inside a pull-to-refresh view, as the user sees it. */
	public static ListView list(View pullToRefresh) {
		return (ListView) pullToRefresh.findViewById(android.R.id.list);
	}

	static void send(View view, MotionEvent event) {
		view.dispatchTouchEvent(event);
		event.recycle();
		shadowOf(Looper.getMainLooper()).idle();
	}
}
