/*
 * Tests the makeup review screen and the picture pickers it uses, against the test server and a
 * content provider registered under the MediaStore authority. Before each test the provider gets
 * two small PNG files, and the picture selection kept in Bimp and MeiApplication.pics is emptied,
 * because those static lists outlive each activity. The main test rates a finished order, picks
 * tags, adds one camera photo and one album photo, and submits. It then checks the stored comment,
 * the shop's review list and the share page. The other tests check the eight-picture cap, gallery
 * deletion and the refusal for an unfinished order.
 */
package com.quanelio.meiup.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.quanelio.meiup.AppTestCase;
import com.quanelio.meiup.R;
import com.quanelio.meiup.Touch;
import com.quanelio.meiup.common.MeiApplication;
import com.quanelio.meiup.home.makeups.CustomerEvaluationActivity;
import com.quanelio.meiup.mine.util.Bimp;
import com.quanelio.meiup.mine.vo.ImageItem;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

public class MakeupCommentActivityTest extends AppTestCase {

	/** The phone's picture store (MediaStore's provider): rows as inserted, _id by position. */
	public static class Photos extends ContentProvider {
		final List<ContentValues> rows = new ArrayList<>();

		@Override public boolean onCreate() { return true; }
		@Override public String getType(Uri uri) { return "image/png"; }
		@Override public int delete(Uri uri, String selection, String[] args) { return 0; }
		@Override public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }

		@Override
		public Uri insert(Uri uri, ContentValues values) {
			rows.add(values);
			// The returned uri ends in the new row count, which is also the id query reports for
			// that row: the first insert gets 1.
			return ContentUris.withAppendedId(uri, rows.size());
		}

		@Override
		public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
			// Builds a cursor with exactly the requested columns; selection, args and order are
			// ignored, so every query returns all rows in insertion order.
			MatrixCursor cursor = new MatrixCursor(projection);
			for (int i = 0; i < rows.size(); i++) {
				Object[] row = new Object[projection.length];
				for (int c = 0; c < projection.length; c++) {
					// _ID is computed as i + 1 to match insert; any other column comes from the
					// stored values, or null if that row lacks it.
					row[c] = projection[c].equals(MediaStore.Images.Media._ID) ? i + 1 : rows.get(i).get(projection[c]);
				}
				cursor.addRow(row);
			}
			return cursor;
		}
	}

	@Before
	public void emptyPhoneAndPicks() throws IOException {
		// Registering under MediaStore.AUTHORITY routes the app's image queries and the inserts
		// below to Photos.
		Robolectric.setupContentProvider(Photos.class, MediaStore.AUTHORITY);
		// Bimp's selection and max are static, so they are reset here to keep picks from carrying
		// over between tests.
		Bimp.tempSelectBitmap.clear();
		Bimp.max = 0;
		MeiApplication.pics.clear();
		for (String name : new String[] {"a.png", "b.png"}) {
			// Each file is a real 40x30 PNG in the temp directory, so code that opens the stored
			// DATA path finds an image.
			File file = new File(System.getProperty("java.io.tmpdir"), name);
			try (FileOutputStream out = new FileOutputStream(file)) {
				Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
			}
			ContentValues values = new ContentValues();
			values.put(MediaStore.Images.Media.DATA, file.getPath());
			values.put(MediaStore.Images.Media.BUCKET_DISPLAY_NAME, "Camera");
			RuntimeEnvironment.getApplication().getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
		}
	}

	private static void choose(int id) {
		// Presses a button in the most recently shown dialog, then idles the main looper so posted
		// work runs before the test continues.
		ShadowDialog.getLatestDialog().findViewById(id).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** From the album screen: the first album, these pictures, confirm. */
	private static AlbumActivity pickFromAlbum(Intent intent, int... positions) {
		AlbumActivity album = Robolectric.buildActivity(AlbumActivity.class, intent).setup().get();
		((AdapterView<?>) album.findViewById(R.id.lvAlbum)).performItemClick(null, 0, 0);
		PhotoActivity photos = Robolectric.buildActivity(PhotoActivity.class, shadowOf(album).getNextStartedActivity()).setup().get();
		for (int position : positions) {
			((AdapterView<?>) photos.findViewById(R.id.gv_photo)).performItemClick(null, position, position);
		}
		click(photos, R.id.bt_confirm);
		return album;
	}

	@Test
	public void reviewsAFinishedOrderWithPhotosAndOpensTheSharePage() throws IOException {
		logInSeedUser();
		Intent intent = OrderDetailActivityTest.press(OrderDetailActivityTest.open("3").get(), "去评价");
		assertEquals("1", intent.getStringExtra("MAKEUP_ID"));
		MakeupCommentActivity activity = Robolectric.buildActivity(MakeupCommentActivity.class, intent).setup().get();
		ViewGroup tags = activity.findViewById(R.id.llLineFeed);
		// The five tags arrive from the server, so the test waits before pressing any of them.
		waitFor(() -> tags.getChildCount() == 5);

		click(activity, R.id.ll_good);
		assertEquals(4, ((RatingBar) activity.findViewById(R.id.rbProfessionalStar)).getRating(), 0);
		((RatingBar) activity.findViewById(R.id.rbPunctualStar)).setRating(2);
		tags.getChildAt(0).performClick();
		tags.getChildAt(1).performClick();
		tags.getChildAt(0).performClick();
		tags.getChildAt(4).performClick();
		type(activity, R.id.etLabel, "细心");
		type(activity, R.id.etComment, "很满意");

		click(activity, R.id.select_picture);
		choose(R.id.btnTakePhoto);
		Intent camera = shadowOf(activity).getNextStartedActivity();
		assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
		// Feeds back a camera result carrying a 60x60 bitmap in the data extra.
		shadowOf(activity).receiveResult(camera, Activity.RESULT_OK,
				new Intent().putExtra("data", Bitmap.createBitmap(60, 60, Bitmap.Config.ARGB_8888)));
		click(activity, R.id.select_picture);
		choose(R.id.btnSelectFromAlbum);
		// Picking photo 1 and confirming finishes the album screen and leaves two pictures
		// selected: the camera shot and this one.
		assertTrue(pickFromAlbum(shadowOf(activity).getNextStartedActivity(), 1).isFinishing());
		assertEquals(2, Bimp.tempSelectBitmap.size());

		click(activity, R.id.btnSubmit);
		waitFor(activity::isFinishing);
		// The last row of the comments table is the one just submitted.
		JSONObject comment = server.table("comments").getJSONObject(server.table("comments").size() - 1);
		assertEquals(3, comment.getIntValue("orderid"));
		assertEquals(1, comment.getIntValue("merchantid"));
		assertEquals(2, comment.getIntValue("commentlev"));
		assertEquals(2.0, comment.getDoubleValue("d3"), 0);
		assertEquals("手法专业,细心", comment.getString("tags"));
		assertEquals(2, comment.getJSONArray("content").size());
		// Fetching the second picture's stored url checks the upload reached the server and can be
		// served back.
		assertTrue(new URL(comment.getJSONArray("content").getJSONObject(1).getString("url")).openStream().readAllBytes().length > 0);

		CustomerEvaluationActivity reviews = Robolectric.buildActivity(CustomerEvaluationActivity.class,
				new Intent().putExtra("SHOP_ID", "1")).setup().get();
		click(reviews, R.id.rbEvaluationNormal);
		ListView normal = Touch.list(reviews.findViewById(R.id.prlEvaluation));
		// The normal-rating filter lists two reviews for shop 1, with the new one as row 0.
		waitFor(() -> normal.getCount() == 2);
		View row = normal.getChildAt(0);
		assertEquals("中评", ((TextView) row.findViewById(R.id.tvEvaluation)).getText().toString());
		assertEquals("很满意", ((TextView) row.findViewById(R.id.tvEvaluationContent)).getText().toString());
		assertEquals(2, ((GridView) row.findViewById(R.id.gv_photo)).getCount());

		ShareActivity share = Robolectric.buildActivity(ShareActivity.class, shadowOf(activity).getNextStartedActivity()).setup().get();
		assertEquals("我评价了美颜工作室", ((TextView) share.findViewById(R.id.tvShareTitle)).getText().toString());
		assertEquals("很满意", ((TextView) share.findViewById(R.id.tvShareDesc)).getText().toString());
	}

	@Test
	public void keepsThePicturesWithinTheCapAndTheGridInStep() {
		logInSeedUser();
		// Seven pictures already chosen with max 7 leave room for one, so picking two stops at the
		// cap of 8 and shows a toast.
		for (int i = 0; i < 7; i++) {
			ImageItem item = new ImageItem();
			item.setBitmap(Bitmap.createBitmap(10, 10, Bitmap.Config.ARGB_8888));
			Bimp.tempSelectBitmap.add(item);
		}
		Bimp.max = 7;
		pickFromAlbum(new Intent(), 0, 1);
		waitForToast("最多选择8张");
		assertEquals(8, Bimp.tempSelectBitmap.size());

		// Deleting picture ID 2 in the gallery takes both the selection and max down by one, from
		// 8 to 7.
		Bimp.max = 8;
		GalleryActivity gallery = Robolectric.buildActivity(GalleryActivity.class, new Intent().putExtra("ID", 2)).setup().get();
		click(gallery, R.id.btnGalleryDelete);
		assertEquals(7, Bimp.tempSelectBitmap.size());
		assertEquals(7, Bimp.max);
	}

	@Test
	public void refusesToReviewAnUnfinishedOrder() {
		logInSeedUser();
		int comments = server.table("comments").size();
		MakeupCommentActivity activity = Robolectric.buildActivity(MakeupCommentActivity.class,
				new Intent().putExtra("ORDER_ID", "1").putExtra("MAKEUP_ID", "1")).setup().get();
		click(activity, R.id.btnSubmit);
		waitForToast("该订单不能评价");
		assertFalse(activity.isFinishing());
		// The comments table keeps its size, so the refusal happened before anything was stored.
		assertEquals(comments, server.table("comments").size());
	}
}
