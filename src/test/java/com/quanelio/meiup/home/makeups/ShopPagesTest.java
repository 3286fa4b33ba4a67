/*
 * Tests the shop and artist pages and the lists behind them. It covers a shop's brief and photos,
 * favouriting through the collection screen, review tabs with counts and paging, and an artist's
 * brief and gallery. It also covers how each list or action behaves offline or when the server
 * answers badly. Each activity is built from the intent the one before it started. online()
 * switches the shadow network, and aFailedPullUpEndsOnPageOne pairs it with server.breakCommand to
 * fail a pull-up, then checks the footer and the fragment's page field.
 */
package com.quanelio.meiup.home.makeups;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.quanelio.meiup.AppTestCase;
import com.quanelio.meiup.R;
import com.quanelio.meiup.Touch;
import com.quanelio.meiup.common.pager.UrlFullScreenPagerActivity;
import com.quanelio.meiup.home.WorksAndMakeupsActivity;
import com.quanelio.meiup.home.WorksAndMakeupsActivityTest;
import com.quanelio.meiup.mine.CollectionActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;

public class ShopPagesTest extends AppTestCase {

	static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	@Test
	public void aShopsPageShowsItsBriefAndOpensAPhotoFullScreenAtItsPosition() {
		ShopHomeActivity home = Robolectric.buildActivity(ShopHomeActivity.class,
				new Intent().putExtra("SHOP_ID", "1").putExtra("SHOP_NAME", "美颜工作室")).setup().get();
		// The title is checked without waiting, so it must be in place as soon as setup returns.
		assertEquals("美颜工作室", text(home, R.id.tvHomeTitle));
		click(home, R.id.tvHomeInfo);
		ShopInfoActivity info = Robolectric.buildActivity(ShopInfoActivity.class,
				shadowOf(home).getNextStartedActivity()).setup().get();
		waitFor(() -> "美颜工作室".equals(text(info, R.id.tvShopName)));
		assertEquals(4f, ((RatingBar) info.findViewById(R.id.rbShopStar)).getRating(), 0);
		ImageView second = info.findViewById(R.id.ivShopPhotoTwo);
		// The second photo is tapped only after its image is set, so the tap lands on a loaded
		// photo.
		waitFor(() -> second.getDrawable() != null);

		click(info, R.id.ivShopPhotoTwo);
		Intent full = shadowOf(info).getNextStartedActivity();
		// The full-screen screen gets the whole photo list and the tapped photo's position. The
		// second photo is index 1 of three pages, and the pager opens on it.
		assertEquals(server.url() + "img/shop1-2.png", full.getStringArrayListExtra("URL_PHOTO_LIST").get(1));
		UrlFullScreenPagerActivity pager = Robolectric.buildActivity(UrlFullScreenPagerActivity.class, full).setup().get();
		ViewPager photos = pager.findViewById(R.id.vpUrlViewPager);
		assertEquals(3, photos.getAdapter().getCount());
		assertEquals(1, photos.getCurrentItem());
	}

	@Test
	public void aFavouriteShopShowsInMyFavouritesUntilItIsUnfavourited() {
		logInSeedUser();
		ShopInfoActivity info = Robolectric.buildActivity(ShopInfoActivity.class,
				new Intent().putExtra("SHOP_ID", "2")).setup().get();
		waitFor(() -> "丽人坊".equals(text(info, R.id.tvShopName)));
		click(info, R.id.ibShopCollect);
		// The favorite field turns to 1 after the tap, and the test waits for that before opening
		// the collection.
		waitFor(() -> info.favorite == 1);

		ActivityController<CollectionActivity> favourites = Robolectric.buildActivity(CollectionActivity.class).setup();
		ListView list = Touch.list(favourites.get().findViewById(R.id.prlCollection));
		waitFor(() -> list.getCount() == 1);
		list.getChildAt(0).performClick();
		Intent shop = shadowOf(favourites.get()).getNextStartedActivity();
		assertEquals("2", shop.getStringExtra("SHOP_ID"));
		ActivityController<ShopHomeActivity> home = Robolectric.buildActivity(ShopHomeActivity.class, shop).setup();
		assertEquals("丽人坊", text(home.get(), R.id.tvHomeTitle));

		click(home.get(), R.id.tvHomeInfo);
		ShopInfoActivity again = Robolectric.buildActivity(ShopInfoActivity.class,
				shadowOf(home.get()).getNextStartedActivity()).setup().get();
		// Waiting until load_favorite reads 1 means the next tap starts from the favourited state,
		// so it unfavourites the shop.
		waitFor(() -> again.load_favorite == 1);
		click(again, R.id.ibShopCollect);
		waitFor(() -> again.favorite == 0);
		click(again, R.id.ibShopInfoBack);
		// The back tap's intent goes to the running shop home. One second of idling lets delayed
		// main-looper work run before the home's back button is tapped.
		home.newIntent(shadowOf(again).getNextStartedActivity());
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		click(home.get(), R.id.ibHomeBack);
		Intent back = shadowOf(home.get()).getNextStartedActivity();
		assertEquals(CollectionActivity.class.getName(), back.getComponent().getClassName());
		// Handing the back intent to the still-open collection makes its list come back with no
		// favourite.
		favourites.newIntent(back);
		waitFor(() -> list.getCount() == 0);
	}

	/** The level each row of the list shows. */
	static String levels(ListView list) {
		// Row texts are joined with no separator, so several good reviews read as one repeated
		// word, which a regex checks as a whole.
		StringBuilder levels = new StringBuilder();
		for (int i = 0; i < list.getChildCount(); i++) {
			levels.append(((TextView) list.getChildAt(i).findViewById(R.id.tvEvaluation)).getText());
		}
		return levels.toString();
	}

	@Test
	public void aShopsReviewsListEachLevelUnderItsTabWithTheCountsAndPullUpLoadsTheNextPage() {
		ShopHomeActivity home = Robolectric.buildActivity(ShopHomeActivity.class,
				new Intent().putExtra("SHOP_ID", "1").putExtra("SHOP_NAME", "美颜工作室")).setup().get();
		click(home, R.id.tvHomeEvaluation);
		CustomerEvaluationActivity reviews = Robolectric.buildActivity(CustomerEvaluationActivity.class,
				shadowOf(home).getNextStartedActivity()).setup().get();
		ListView all = Touch.list(reviews.findViewById(R.id.prlEvaluation));
		// Five rows are the first page of eight reviews, and the tab counts add up: 6 + 1 + 1 = 8.
		waitFor(() -> all.getCount() == 5);
		assertEquals("全部(8)", reviews.rbEvaluationAll.getText().toString());
		assertEquals("好评(6)", reviews.rbEvaluationGood.getText().toString());
		assertEquals("中评(1)", reviews.rbEvaluationNormal.getText().toString());
		assertEquals("差评(1)", reviews.rbEvaluationBad.getText().toString());

		// Selecting row 4, the last one loaded, puts the list at its end, so pulling up by 300
		// loads the remaining three.
		all.setSelection(4);
		shadowOf(Looper.getMainLooper()).idle();
		Touch.pull(reviews.findViewById(R.id.prlEvaluation), -300);
		waitFor(() -> all.getCount() == 8);

		click(reviews, R.id.rbEvaluationGood);
		// Each tab has its own list, so the list is looked up again after every tap.
		ListView good = Touch.list(reviews.findViewById(R.id.prlEvaluation));
		// Six good reviews give a first page of five.
		waitFor(() -> good.getCount() == 5);
		assertTrue(levels(good).matches("(好评)+"));
		click(reviews, R.id.rbEvaluationNormal);
		ListView normal = Touch.list(reviews.findViewById(R.id.prlEvaluation));
		waitFor(() -> normal.getCount() == 1);
		assertEquals("中评", levels(normal));
		click(reviews, R.id.rbEvaluationBad);
		ListView bad = Touch.list(reviews.findViewById(R.id.prlEvaluation));
		waitFor(() -> bad.getCount() == 1);
		assertEquals("差评", levels(bad));
		// The one bad review carries a single photo in its grid.
		assertEquals(1, ((GridView) bad.getChildAt(0).findViewById(R.id.gv_photo)).getCount());
	}

	@Test
	public void anArtistsPageShowsTheBriefAndTheGalleryAndLeadsToTheReviews() {
		MakeupHomeActivity home = Robolectric.buildActivity(MakeupHomeActivity.class,
				new Intent().putExtra("MAKEUP_ID", "101").putExtra("MAKEUP_NAME", "化妆师小雅")).setup().get();
		assertEquals("化妆师小雅", text(home, R.id.tvHomeTitle));
		click(home, R.id.tvHomeEvaluation);
		// The artist's reviews are reached with the artist's id in the SHOP_ID extra.
		assertEquals("101", shadowOf(home).getNextStartedActivity().getStringExtra("SHOP_ID"));
		click(home, R.id.tvHomeInfo);
		MakeupInfoActivity info = Robolectric.buildActivity(MakeupInfoActivity.class,
				shadowOf(home).getNextStartedActivity()).setup().get();
		waitFor(() -> "化妆师小雅".equals(text(info, R.id.tvMakeupName)));
		assertEquals("从业五年，擅长新娘妆、晚宴妆。", text(info, R.id.tvMakeupIntroduce));
		assertEquals(5f, ((RatingBar) info.findViewById(R.id.rbMakeupStar)).getRating(), 0);
		GridView gallery = info.findViewById(R.id.gv_gallery);
		assertEquals(4, gallery.getCount());
		// The gallery's children only exist after the looper has run its layout, so it is idled
		// before child 2 is clicked.
		shadowOf(Looper.getMainLooper()).idle();
		gallery.performItemClick(gallery.getChildAt(2), 2, 2);
		Intent full = shadowOf(info).getNextStartedActivity();
		// Gallery position 2 is passed as CURRENT_POSITION and matches index 2 of the URL list.
		assertEquals(2, full.getIntExtra("CURRENT_POSITION", -1));
		assertEquals(server.url() + "img/a101-3.png", full.getStringArrayListExtra("URL_PHOTO_LIST").get(2));
	}

	/** Online over Wi-Fi, or offline with no active network. */
	static void online(boolean online) {
		// Sets either connected Wi-Fi info or null as the active network. Null means
		// ConnectivityManager reports no active network.
		ConnectivityManager net = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
		shadowOf(net).setActiveNetworkInfo(online ? ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
				ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED) : null);
	}

	/**
	 * Pulls the list up while offline, or with its command failing: the list's spinner ends and
	 * its fragment stays on page 1.
	 */
	static void aFailedPullUpEndsOnPageOne(FragmentActivity activity, int list, String tag, String command) {
		View pull = activity.findViewById(list);
		ListView rows = Touch.list(pull);
		// The first page must be loaded and the loading layout gone; otherwise the pull would
		// start from an empty list.
		waitFor(() -> rows.getCount() > 0 && !activity.findViewById(R.id.rlLoadingState).isShown());
		rows.setSelection(rows.getCount() - 1);
		shadowOf(Looper.getMainLooper()).idle();
		// With a command the test stays online, so the request reaches the server and gets a 500
		// with an empty body. Without a command it goes offline.
		online(command != null);
		if (command != null) {
			server.breakCommand(command, 500, "");
		}
		Touch.pull(pull, -300);
		// Offline ends in the no-network layout, and a server failure ends in the error layout.
		waitFor(() -> activity.findViewById(command == null ? R.id.llLoadingWithOutNet : R.id.llLoadingError).isShown());
		// The test goes back online before the checks, so later steps are not left offline.
		online(true);
		// Child 2 of the pull view is taken to be its footer spinner, and a height of 0 means the
		// spinner has closed.
		assertEquals(0, ((ViewGroup) pull).getChildAt(2).getLayoutParams().height);
		Fragment fragment = activity.getSupportFragmentManager().findFragmentByTag(tag);
		// currentPage is read from the fragment by reflection. A value of 1 means the failed page
		// was not counted.
		assertEquals(1, (int) ReflectionHelpers.getField(fragment, "currentPage"));
	}

	@Test
	public void eachReviewTabEndsAFailedPullUpOnItsPageAndShowsABrokenAnswerAsAnErrorOrAnEmptyList() {
		CustomerEvaluationActivity reviews = Robolectric.buildActivity(CustomerEvaluationActivity.class,
				new Intent().putExtra("SHOP_ID", "1")).setup().get();
		int[] tabs = {R.id.rbEvaluationAll, R.id.rbEvaluationGood, R.id.rbEvaluationNormal, R.id.rbEvaluationBad};
		String[] tags = {"AllEvaluationFragment", "PraiseEvaluationFragment", "MediumEvaluationFragment", "WeakEvaluationFragment"};
		// Each of the four tabs is failed offline under its own fragment tag, and then the all tab
		// is failed with a 500.
		for (int t = 0; t < 4; t++) {
			click(reviews, tabs[t]);
			aFailedPullUpEndsOnPageOne(reviews, R.id.prlEvaluation, tags[t], null);
		}
		click(reviews, R.id.rbEvaluationAll);
		aFailedPullUpEndsOnPageOne(reviews, R.id.prlEvaluation, tags[0], "UP_COMMENT_LIST");

		for (int t = 1; t < 4; t++) {
			// Tabs 1 to 3 then load against a 200 answer. Tab 2 gets a non-JSON body and must show
			// the error layout; tabs 1 and 3 get a JSON result code and must not.
			server.breakCommand("UP_COMMENT_LIST", 200, t == 2 ? "<html>" : "{\"result\":\"1001\"}");
			click(reviews, tabs[t]);
			waitFor(() -> !reviews.findViewById(R.id.llLoadingData).isShown());
			assertEquals(t == 2, reviews.findViewById(R.id.llLoadingError).isShown());
		}
	}

	@Test
	public void bothArtistListsEndAFailedPullUpOnItsPageAndShowABrokenAnswerAsAnErrorOrAnEmptyList() {
		ChooseMakeupActivity chooser = Robolectric.buildActivity(ChooseMakeupActivity.class,
				new Intent().putExtra("SHOP_ID", "1")).setup().get();
		aFailedPullUpEndsOnPageOne(chooser, R.id.prlMakeups, "ComprehensiveMakeupFragment", null);
		click(chooser, R.id.rbPopularity);
		// The comprehensive list fails offline, and the popularity list fails through a 500 on
		// UP_M_LIST_ARTIS.
		aFailedPullUpEndsOnPageOne(chooser, R.id.prlMakeups, "PopularityMakeupFragment", "UP_M_LIST_ARTIS");

		// A JSON result-code answer ends in the no-more-artists toast, and a non-JSON answer ends
		// in the error layout.
		server.breakCommand("UP_M_LIST_ARTIS", 200, "{\"result\":\"1001\"}");
		click(chooser, R.id.rbComprehensive);
		waitForToast("没有更多技师了...");
		server.breakCommand("UP_M_LIST_ARTIS", 200, "<html>");
		click(chooser, R.id.rbPopularity);
		waitFor(() -> chooser.findViewById(R.id.llLoadingError).isShown());
	}

	@Test
	public void anOrderOrAFavouriteMetByABrokenAnswerSaysItFailedAndAPageShowsItsErrorLayout() {
		logInSeedUser();
		// With CHOOSE_MAKEUP set to 1, tapping an artist places an order through UP_O_SAVE, so a
		// broken answer there ends in the order-failed toast.
		ChooseMakeupActivity chooser = Robolectric.buildActivity(ChooseMakeupActivity.class,
				new Intent().putExtra("SHOP_ID", "1").putExtra("CHOOSE_MAKEUP", "1")).setup().get();
		ListView artists = Touch.list(chooser.findViewById(R.id.prlMakeups));
		waitFor(() -> artists.getCount() == 2);
		for (String body : new String[] {"", "{\"result\":\"1002\"}"}) {
			// Toasts are reset before each body, so the wait matches this attempt's toast and not
			// the previous one.
			ShadowToast.reset();
			server.breakCommand("UP_O_SAVE", 200, body);
			artists.getChildAt(0).performClick();
			waitForToast("下单失败");
		}

		server.breakCommand("UP_FAV_SAVE", 200, "{\"result\":\"1002\"}");
		ShopInfoActivity shop = Robolectric.buildActivity(ShopInfoActivity.class,
				new Intent().putExtra("SHOP_ID", "2")).setup().get();
		waitFor(() -> "丽人坊".equals(text(shop, R.id.tvShopName)));
		click(shop, R.id.ibShopCollect);
		waitForToast("收藏失败");

		// The same broken UP_M_BRIEF answer puts both the shop brief and the artist brief into
		// their error layout.
		server.breakCommand("UP_M_BRIEF", 200, "<html>");
		ShopInfoActivity broken = Robolectric.buildActivity(ShopInfoActivity.class,
				new Intent().putExtra("SHOP_ID", "2")).setup().get();
		waitFor(() -> broken.findViewById(R.id.llLoadingError).isShown());
		MakeupInfoActivity artist = Robolectric.buildActivity(MakeupInfoActivity.class,
				new Intent().putExtra("MAKEUP_ID", "101")).setup().get();
		waitFor(() -> artist.findViewById(R.id.llLoadingError).isShown());
	}

	@Test
	public void nearArtistsEndAFailedPullUpOnItsPageAndASortOrTheShopSwitchTappedOfflineLeavesNoDialogOpen() {
		WorksAndMakeupsActivityTest.beijing();
		WorksAndMakeupsActivity near = Robolectric.buildActivity(WorksAndMakeupsActivity.class, new Intent()
				.putExtra("FLAG", "NEAR").putExtra("NEARTYPE", "NearMakeup").putExtra("CATE_ID", 0)).setup().get();
		aFailedPullUpEndsOnPageOne(near, R.id.prlShopMakeup, "MakeupsFragment", null);
		// Once offline, neither the priority button nor the shop switch may leave a dialog
		// showing.
		online(false);
		click(near, R.id.btnPriority);
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
		click(near, R.id.ibShopOrMakeup);
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
	}
}
