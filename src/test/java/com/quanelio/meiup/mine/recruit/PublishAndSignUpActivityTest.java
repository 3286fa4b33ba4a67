/*
 * Tests the recruit screen's published and signed-up tabs. row builds a fresh row view straight
 * from the adapter, so each read reflects the adapter's current data; status reads that row's
 * status text, which is also the end button. The test checks sharing, that ending an activity asks
 * first and sends nothing until confirmed, and the switch to the signed-up tab.
 */
package com.quanelio.meiup.mine.recruit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.widget.ListView;

import com.quanelio.meiup.AppTestCase;
import com.quanelio.meiup.R;
import com.quanelio.meiup.common.dialog.SelectDialog;
import com.quanelio.meiup.mine.recruit.view.ListItemRecruitView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

public class PublishAndSignUpActivityTest extends AppTestCase {

	static ListItemRecruitView row(ListView list, int position) {
		// With a null convertView each call makes a new row, so after data changes the row must be
		// built again, as the count check after ending does.
		return (ListItemRecruitView) list.getAdapter().getView(position, null, list);
	}

	static String status(ListView list, int position) {
		return row(list, position).tv_activity_status.getText().toString();
	}

	@Test
	public void listsMyActivitiesSharesAndEndsOneAfterAsking() {
		logInSeedUser();
		PublishAndSignUpActivity activity = Robolectric.setupActivity(PublishAndSignUpActivity.class);
		ListView list = activity.findViewById(R.id.lvRecruit);
		waitFor(() -> list.getAdapter().getCount() == 2);
		ListItemRecruitView open = row(list, 0);
		assertEquals("周末一起学日常妆", open.tv_main.getText().toString());
		assertEquals("2人（报名中）", open.tv_count.getText().toString());
		assertEquals("结束活动", status(list, 0));
		assertEquals("活动已结束", status(list, 1));

		open.ll_share.performClick();
		// Sharing starts a chooser; the send intent sits in its EXTRA_INTENT.
		Intent send = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals("一起学化妆，名额有限 " + server.url() + "recruit/detail.html?id=1", send.getStringExtra(Intent.EXTRA_TEXT));

		int requests = server.requestCount();
		open.tv_activity_status.performClick();
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertTrue(dialog instanceof SelectDialog && dialog.isShowing());
		// Tapping end only shows the dialog; the unchanged count shows no request yet.
		assertEquals(requests, server.requestCount());
		dialog.findViewById(R.id.btnSelectDialogDetermine).performClick();
		waitFor(() -> "活动已结束".equals(status(list, 0)));
		assertEquals("2人（已截止）", row(list, 0).tv_count.getText().toString());

		click(activity, R.id.rbSignUp);
		// The signed-up tab reloads the same list with one row.
		waitFor(() -> list.getAdapter().getCount() == 1);
		assertEquals("招募新娘妆模特", row(list, 0).tv_main.getText().toString());
		assertEquals("已报名", status(list, 0));
	}
}
