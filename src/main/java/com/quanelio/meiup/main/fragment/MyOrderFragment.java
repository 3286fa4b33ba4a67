/*
 * Shows three order lists as tabs inside rlOrderContent, one radio button each, and swaps the
 * visible list with a child-fragment replace when a different button is clicked. The three list
 * fragments are created once per view creation and reused on every switch. fromRadioButton records
 * the current button, so clicking it again does nothing. The screen opens on the unfinished tab,
 * and refresh goes back to that tab.
 */
package com.quanelio.meiup.main.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.baidu.mobstat.StatService;
import com.quanelio.meiup.R;
import com.quanelio.meiup.main.MainActivity;
import com.quanelio.meiup.mine.fragment.CanceledOrderFragment;
import com.quanelio.meiup.mine.fragment.CompletedOrderFragment;
import com.quanelio.meiup.mine.fragment.UnfinishedOrderFragment;

/**
 * 我的订单
 */
public class MyOrderFragment extends Fragment {

	@InjectView(R.id.rbCompleted)
	RadioButton rbCompleted;
	@InjectView(R.id.rbUnfinished)
	RadioButton rbUnfinished;
	@InjectView(R.id.rbCanceled)
	RadioButton rbCanceled;
	@InjectView(R.id.rlOrderContent)
	RelativeLayout rlOrderContent;

	CompletedOrderFragment completedOrderFragment;
	UnfinishedOrderFragment unfinishedOrderFragment;
	CanceledOrderFragment canceledOrderFragment;
	FragmentManager fragmentManager;
	/**
	 * Cast to MainActivity in onCreateView, so hosting this fragment in any other activity throws
	 * ClassCastException there.
	 */
	MainActivity parentActivity;
	Fragment fromFragment;
	/**
	 * Starts as a throwaway RadioButton that equals none of the tabs, so the first switch always
	 * runs; after that it is the button of the visible list.
	 */
	RadioButton fromRadioButton;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

	}
	@Override
	public View onCreateView(LayoutInflater inflater,
                             @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.activity_my_order,container,false);
		ButterKnife.inject(this, view);
		parentActivity = (MainActivity) this.getActivity();
		initWidget();
		return view;
	}

	void initWidget(){
		// The order fragments go into this fragment's own (child) fragment manager, placed inside
		// rlOrderContent, so they live and are restored with this fragment's view.
		fragmentManager = getChildFragmentManager();
		completedOrderFragment = new CompletedOrderFragment();
		fromFragment = new Fragment();
		fromRadioButton = new RadioButton(parentActivity);
		unfinishedOrderFragment = new UnfinishedOrderFragment();
		// Must come after unfinishedOrderFragment is created, since this call places that fragment
		// in the container; canceledOrderFragment is not used yet, so it can be created
		// afterwards.
		unfinishedOrder();
		canceledOrderFragment = new CanceledOrderFragment();
	}

	@OnClick(R.id.rbCompleted)
	void completedOrder(){
		// RadioButton keeps Object's identity equals, so this compares against the current tab;
		// the previous button is unchecked by hand so only one reads as selected.
		if (!fromRadioButton.equals(rbCompleted)) {
			fromRadioButton.setChecked(false);
			rbCompleted.setChecked(true);
			FragmentTransaction transaction = fragmentManager.beginTransaction();
			transaction.replace(R.id.rlOrderContent, completedOrderFragment, "CompletedOrderFragment");
			// commitAllowingStateLoss lets the switch go through even after the host has saved its
			// state, where commit would throw; such a switch may be lost if that state is later
			// restored.
			transaction.commitAllowingStateLoss();
			fromRadioButton = rbCompleted;
		}
	}

	/**
	 * Switches to the unfinished tab; when that tab is already current, the check inside
	 * unfinishedOrder skips the replace and no transaction is made.
	 */
	public void refresh(){
		unfinishedOrder();
	}

	@OnClick(R.id.rbUnfinished)
	void unfinishedOrder(){
		if (!fromRadioButton.equals(rbUnfinished)) {
			fromRadioButton.setChecked(false);
			rbUnfinished.setChecked(true);
			FragmentTransaction transaction = fragmentManager.beginTransaction();
			transaction.replace(R.id.rlOrderContent, unfinishedOrderFragment, "UnfinishedOrderFragment");
			transaction.commitAllowingStateLoss();
			fromRadioButton = rbUnfinished;
		}
	}

	@OnClick(R.id.rbCanceled)
	void canceledOrder(){
		if (!fromRadioButton.equals(rbCanceled)) {
			fromRadioButton.setChecked(false);
			rbCanceled.setChecked(true);
			FragmentTransaction transaction = fragmentManager.beginTransaction();
			transaction.replace(R.id.rlOrderContent, canceledOrderFragment, "CanceledOrderFragment");
			transaction.commitAllowingStateLoss();
			fromRadioButton = rbCanceled;
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		StatService.onResume(this);
	}
	@Override
	public void onPause() {
		super.onPause();
		StatService.onPause(this);
	}
}
