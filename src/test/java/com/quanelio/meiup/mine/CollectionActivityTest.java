/*
 * Checks that the favourites list recovers from refused loads, reusing the refusal and pull-up
 * helpers from CouponActivityTest. A refused first load must hide the loading view. A refused
 * pull-down must not block the next one. A refused pull-up must leave the same page to be asked
 * for again.
 */
package com.quanelio.meiup.mine;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.ListView;

import com.alibaba.fastjson.JSON;
import com.quanelio.meiup.AppTestCase;
import com.quanelio.meiup.R;
import com.quanelio.meiup.Touch;

import org.junit.Test;
import org.robolectric.Robolectric;

public class CollectionActivityTest extends AppTestCase {

	/** The seed user has favourited the first shop 21 times: one page and one more row. */
	static void favourites() {
		for (int i = 0; i < 21; i++) {
			server.table("favourites").add(JSON.parseObject("{\"userid\":1,\"favtype\":1,\"merchantid\":1}"));
		}
	}

	@Test
	public void aRefusedLoadEndsTheLoadingAndThePullAndTheNextPullUpAsksForTheSamePage() {
		logInSeedUser();
		favourites();
		CouponActivityTest.refuse("UP_FAV_LIST", "x");
		CollectionActivity activity = Robolectric.setupActivity(CollectionActivity.class);
		waitForToast("x");
		assertEquals(View.GONE, activity.findViewById(R.id.rlLoadingState).getVisibility());
		View pull = activity.findViewById(R.id.prlCollection);
		ListView list = Touch.list(pull);
		CouponActivityTest.refuse("UP_FAV_LIST", "y");
		// A 300 downward pull refreshes, and the refusal must still end the pull so the pull after
		// the reset can run.
		Touch.pull(pull, 300);
		waitForToast("y");
		server.reset();
		favourites();
		Touch.pull(pull, 300);
		waitFor(() -> list.getCount() == 20);

		CouponActivityTest.refuse("UP_FAV_LIST", "z");
		CouponActivityTest.pullUpAtTheEnd(pull);
		waitForToast("z");
		server.reset();
		favourites();
		CouponActivityTest.pullUpAtTheEnd(pull);
		// Reaching 21 shows the retried pull-up fetched page two, the one row after the first 20;
		// had the refused try advanced the page, that row would be skipped.
		waitFor(() -> list.getCount() == 21);
	}
}
