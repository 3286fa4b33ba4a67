/*
 * Drives the order lists under the main screen's more tab through a lost network and a refused
 * server answer. The test grows the seeded orders table so the unfinished list has more than one
 * page. It then switches the shadowed connectivity manager between no active network and the saved
 * one, and checks the list count after pulls up and down. Each offline pull comes just before an
 * online one, because the assertions expect the online pull to load what the offline one could
 * not.
 */
package com.quanelio.meiup.mine;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.widget.ListView;

import com.alibaba.fastjson.JSONObject;
import com.quanelio.meiup.AppTestCase;
import com.quanelio.meiup.R;
import com.quanelio.meiup.Touch;
import com.quanelio.meiup.main.MainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowConnectivityManager;

public class MyOrderListsTest extends AppTestCase {

	@Test
	public void aPullWithoutNetworkEndsTheNextPullUpAsksForTheSamePageAndARefusedFirstLoadEndsTheLoading() {
		// Twenty copies of the first seeded order, with order ids 10 to 29, give the list more
		// rows than the first load shows. The first load ends at 20 rows, so a pull up has more to
		// fetch.
		for (int i = 0; i < 20; i++) {
			JSONObject order = (JSONObject) server.table("orders").getJSONObject(0).clone();
			order.put("orderid", 10 + i);
			server.table("orders").add(order);
		}
		logInSeedUser();
		MainActivity main = Robolectric.setupActivity(MainActivity.class);
		click(main, R.id.rbMainMore);
		FragmentManager orders = main.getSupportFragmentManager().findFragmentByTag("MyOrderFragment").getChildFragmentManager();
		View unfinished = orders.findFragmentByTag("UnfinishedOrderFragment").getView();
		View pull = unfinished.findViewById(R.id.prlMyOrders);
		ListView list = Touch.list(pull);
		waitFor(() -> list.getCount() == 20);
		ConnectivityManager manager = (ConnectivityManager) main.getSystemService(Context.CONNECTIVITY_SERVICE);
		// Kept so the same network can be restored after each offline pull; setting the active
		// network to null makes the app see no connection at all.
		NetworkInfo online = manager.getActiveNetworkInfo();
		ShadowConnectivityManager network = shadowOf(manager);
		network.setActiveNetworkInfo(null);
		CouponActivityTest.pullUpAtTheEnd(pull);
		assertEquals(View.VISIBLE, unfinished.findViewById(R.id.llLoadingWithOutNet).getVisibility());
		network.setActiveNetworkInfo(online);
		CouponActivityTest.pullUpAtTheEnd(pull);
		// 22 rows means the online pull up loaded the rest of the list, which the offline pull
		// before it never fetched.
		waitFor(() -> list.getCount() == 22);

		network.setActiveNetworkInfo(null);
		// Scroll to the top and run the queued work so the pull down starts at the list's head.
		list.setSelection(0);
		shadowOf(Looper.getMainLooper()).idle();
		Touch.pull(pull, 300);
		network.setActiveNetworkInfo(online);
		Touch.pull(pull, 300);
		// A refresh goes back to the first page, so the count drops from 22 to 20.
		waitFor(() -> list.getCount() == 20);

		// The next order list command is refused with the message x; the completed tab must show
		// it as a toast and still hide its loading panel.
		CouponActivityTest.refuse("UP_O_LIST", "x");
		click(main, R.id.rbCompleted);
		waitForToast("x");
		View completed = orders.findFragmentByTag("CompletedOrderFragment").getView();
		assertEquals(View.GONE, completed.findViewById(R.id.rlLoadingState).getVisibility());
	}
}
