/*
 * Checks the service area map's pinch zoom by reading the horizontal scale of the image matrix
 * before and after pinches: it must grow, stop at three times the fitted scale, and shrink back to
 * that fitted scale.
 */
package com.quanelio.meiup.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Matrix;
import android.widget.ImageView;

import com.quanelio.meiup.AppTestCase;
import com.quanelio.meiup.R;
import com.quanelio.meiup.Touch;

import org.junit.Test;
import org.robolectric.Robolectric;

public class ServiceAreaActivityTest extends AppTestCase {

	static float scale(ImageView view) {
		float[] values = new float[9];
		view.getImageMatrix().getValues(values);
		// With no rotation, the X scale entry is the zoom factor.
		return values[Matrix.MSCALE_X];
	}

	@Test
	public void theAreaMapZoomsUpToThreeTimesAndBackToFitting() {
		ServiceAreaActivity activity = Robolectric.setupActivity(ServiceAreaActivity.class);
		ImageView map = activity.findViewById(R.id.ivServiceArea);
		float fitting = scale(map);
		Touch.pinch(map, 200, 300);
		assertTrue(scale(map) > fitting);
		// Spreading the fingers from 200 to 1200 apart would be six times, yet the scale must stop
		// at 3.
		Touch.pinch(map, 200, 1200);
		assertEquals(3 * fitting, scale(map), 0.01);
		Touch.pinch(map, 1200, 200);
		assertEquals(fitting, scale(map), 0.01);
	}
}
