/*
 * Opens the brand list against the test server and checks each row's title and description. It
 * then follows the first row's click into the brand detail and checks its title and the page its
 * WebView loads.
 */
package com.quanelio.meiup.home;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import com.quanelio.meiup.AppTestCase;
import com.quanelio.meiup.R;

import org.junit.Test;
import org.robolectric.Robolectric;

public class BrandActivityTest extends AppTestCase {

	@Test
	public void listsTheBrandsAndARowOpensItsPage() {
		BrandActivity activity = Robolectric.setupActivity(BrandActivity.class);
		// Rows only exist once the loading layout is gone, so the count is read after that.
		waitFor(() -> activity.findViewById(R.id.rlLoadingState).getVisibility() == View.GONE);
		ListView list = activity.findViewById(R.id.lv_brand);
		assertEquals(2, list.getAdapter().getCount());
		View first = list.getAdapter().getView(0, null, list);
		assertEquals("美颜工作室", ((TextView) first.findViewById(R.id.tv_title)).getText().toString());
		assertEquals("十年专注新娘造型", ((TextView) first.findViewById(R.id.tv_desc)).getText().toString());
		// The second brand's row hides its description view.
		assertEquals(View.GONE, list.getAdapter().getView(1, null, list).findViewById(R.id.tv_desc).getVisibility());

		first.performClick();
		Intent intent = shadowOf(activity).getNextStartedActivity();
		// The detail is built from the exact intent the click started, so that intent's extras
		// decide what the detail shows.
		BrandDetailActivity detail = Robolectric.buildActivity(BrandDetailActivity.class, intent).setup().get();
		assertEquals("美颜工作室", ((TextView) detail.findViewById(R.id.tv_title)).getText().toString());
		assertEquals(server.url() + "brand/1.html", shadowOf((WebView) detail.findViewById(R.id.wvPicDetail)).getLastLoadedUrl());
	}
}
