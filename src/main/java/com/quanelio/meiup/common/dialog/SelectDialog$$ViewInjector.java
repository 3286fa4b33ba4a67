/*
 * Wires up SelectDialog's views after its layout is inflated. It fills the title, content and both
 * button fields, and attaches click listeners that forward taps on the cancel and confirm buttons
 * to dialogCancel and dialogDetermine. Each listener captures the target, so every tap calls back
 * into the same dialog instance. reset nulls the four fields but leaves those listeners on the
 * buttons.
 */
package com.quanelio.meiup.common.dialog;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.quanelio.meiup.R;

public class SelectDialog$$ViewInjector<T extends SelectDialog> implements ButterKnife.Injector<T>{
	@Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
		View view;
		// findRequiredView fails with an error naming the quoted field if the id is not in the
		// source, so every one of these ids must exist in the dialog's layout.
		view = finder.findRequiredView(source, R.id.tvSelectDialogTitle, "field 'mTvSelectDialogTitle'");
		target.mTvSelectDialogTitle = finder.castView(view, R.id.tvSelectDialogTitle, "field 'mTvSelectDialogTitle'");
		view = finder.findRequiredView(source, R.id.btnSelectDialogCancel, "field 'mBtnSelectDialogCancel' and method 'dialogCancel'");
		target.mBtnSelectDialogCancel = finder.castView(view, R.id.btnSelectDialogCancel, "field 'mBtnSelectDialogCancel'");
		// The debouncing listener drops a repeat tap that arrives before the previous one has been
		// handled, so a double tap runs dialogCancel once.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override public void doClick(View p0) {
				target.dialogCancel();
			}
		});
		view = finder.findRequiredView(source, R.id.btnSelectDialogDetermine, "field 'mBtnSelectDialogDetermine' and method 'dialogDetermine'");
		target.mBtnSelectDialogDetermine = finder.castView(view, R.id.btnSelectDialogDetermine, "field 'mBtnSelectDialogDetermine'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override public void doClick(View p0) {
				target.dialogDetermine();
			}
		});
		view = finder.findRequiredView(source, R.id.tvSelectDialogContent, "field 'mTvSelectDialogContent'");
		target.mTvSelectDialogContent = finder.castView(view, R.id.tvSelectDialogContent, "field 'mTvSelectDialogContent'");
	}

	@Override public void reset(T target) {
		target.mTvSelectDialogTitle = null;
		target.mBtnSelectDialogCancel = null;
		target.mBtnSelectDialogDetermine = null;
		target.mTvSelectDialogContent = null;
	}
}
