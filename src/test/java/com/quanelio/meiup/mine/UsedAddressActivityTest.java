/*
 * Walks the saved addresses list through adding, editing and deleting, starting from the seeded
 * user's two addresses. Each form screen is built from the intent the list started. Its result
 * intent goes back to the same list controller through newIntent, and the list then shows the
 * changed rows. edit taps the edit button inside the row at a position, so that row must be laid
 * out as a child of the list.
 */
package com.quanelio.meiup.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;

import com.quanelio.meiup.AppTestCase;
import com.quanelio.meiup.R;
import com.quanelio.meiup.home.WorksAndMakeupsActivityTest;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import static com.quanelio.meiup.home.works.WorkDetailActivityTest.started;
import static com.quanelio.meiup.home.works.WorkDetailActivityTest.text;

public class UsedAddressActivityTest extends AppTestCase {

	/** Taps the edit button of the row at this position and opens the edit screen. */
	static ChangeAddressActivity edit(UsedAddressActivity used, int position) {
		ListView list = used.findViewById(R.id.lvUsedAddress);
		// getChildAt counts visible children, not adapter positions; the two match here because
		// the list is short and not scrolled.
		list.getChildAt(position).findViewById(R.id.ibEditAddress).performClick();
		return Robolectric.buildActivity(ChangeAddressActivity.class, shadowOf(used).getNextStartedActivity()).setup().get();
	}

	@Test
	public void addsEditsAndDeletesMyAddresses() {
		WorksAndMakeupsActivityTest.beijing();
		logInSeedUser();
		ActivityController<UsedAddressActivity> controller = Robolectric.buildActivity(UsedAddressActivity.class,
				new Intent().putExtra("FLAG", "MINE_FRAGMENT")).setup();
		UsedAddressActivity used = controller.get();
		ListView list = used.findViewById(R.id.lvUsedAddress);
		waitFor(() -> list.getCount() == 2);

		click(used, R.id.btnAddNewAddress);
		ServiceAddressActivity form = Robolectric.buildActivity(ServiceAddressActivity.class, started(used)).setup().get();
		type(form, R.id.etContact, "小美妈妈");
		type(form, R.id.etPhone, "13800000009");
		type(form, R.id.etAddress, "北京市海淀区中关村大街1号");
		type(form, R.id.etLocation, "3单元");
		click(form, R.id.btnConfirm);
		// Submitting the form asks for confirmation in a dialog.
		ShadowDialog.getLatestDialog().findViewById(R.id.btnSelectDialogDetermine).performClick();
		controller.newIntent(started(form));
		waitFor(() -> list.getCount() == 3);
		// The row texts are joined with commas; the third is the new row, whose address and
		// location are run together.
		assertEquals("北京市海淀区中关村大街1号3单元", WorksAndMakeupsActivityTest.shown(list, R.id.tvAddress).split(",")[2]);

		ChangeAddressActivity change = edit(used, 2);
		assertEquals("13800000009", text(change, R.id.etPhone));
		type(change, R.id.etPhone, "13800000010");
		click(change, R.id.btnSaveChange);
		controller.newIntent(started(change));
		// Phones in row order; only the third row's phone changed.
		waitFor(() -> WorksAndMakeupsActivityTest.shown(list, R.id.tvPhone).equals("13800000001,13800000002,13800000010"));

		ChangeAddressActivity remove = edit(used, 0);
		click(remove, R.id.btnDeleteAddress);
		controller.newIntent(started(remove));
		waitFor(() -> list.getCount() == 2);
		// Deleting row 0 removes the address on 建国路81号.
		assertFalse(WorksAndMakeupsActivityTest.shown(list, R.id.tvAddress).contains("建国路81号"));
	}
}
