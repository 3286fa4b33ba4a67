/*
 * Checks that the wrapping layout starts a new row once the current row is full, even for views
 * added before the layout has been measured.
 */
package com.quanelio.meiup.common.view;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.LinearLayout;

import com.quanelio.meiup.AppTestCase;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class LineFeedLinearLayoutTest extends AppTestCase {

	@Test
	public void viewsAddedBeforeAnyLayoutWrapWhenTheRowIsFull() {
		LineFeedLinearLayout layout = new LineFeedLinearLayout(RuntimeEnvironment.getApplication());
		int third = RuntimeEnvironment.getApplication().getResources().getDisplayMetrics().widthPixels / 3;
		for (int i = 0; i < 3; i++) {
			View item = new View(RuntimeEnvironment.getApplication());
			item.setMinimumWidth(third);
			layout.addView(item);
		}
		// Three views, each a third of the screen wide, give two rows, and the first row holds two
		// of them.
		assertEquals(2, layout.getChildCount());
		assertEquals(2, ((LinearLayout) layout.getChildAt(0)).getChildCount());
	}
}
