/*
 * Binds SelectPictureDialog's three buttons, take photo, choose from album and cancel, to its
 * fields, and gives each one a debounced click listener that calls the matching dialog method. If
 * any id is missing, or the view is not a Button, the call fails with a message built from the
 * quoted field and method names. reset only clears the three fields.
 */
package com.quanelio.meiup.common.dialog;

import android.view.View;
import android.widget.Button;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.quanelio.meiup.R;

public class SelectPictureDialog$$ViewInjector<T extends SelectPictureDialog> implements ButterKnife.Injector<T>{
	@Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
		View view;
		view = finder.findRequiredView(source, R.id.btnTakePhoto, "field 'mBtnTakePhoto' and method 'clickTakePhoto'");
		target.mBtnTakePhoto = finder.castView(view, R.id.btnTakePhoto, "field 'mBtnTakePhoto'");
		// Debouncing drops a repeat tap that arrives before the previous one has finished, so a
		// quick double tap calls clickTakePhoto once.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override public void doClick(View p0) {
				target.clickTakePhoto();
			}
		});
		view = finder.findRequiredView(source, R.id.btnSelectFromAlbum, "field 'mBtnSelectFromAlbum' and method 'clickSelectFromAlbum'");
		target.mBtnSelectFromAlbum = finder.castView(view, R.id.btnSelectFromAlbum, "field 'mBtnSelectFromAlbum'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override public void doClick(View p0) {
				target.clickSelectFromAlbum();
			}
		});
		view = finder.findRequiredView(source, R.id.btnCancel, "field 'mBtnCancel' and method 'clickCancel'");
		target.mBtnCancel = finder.castView(view, R.id.btnCancel, "field 'mBtnCancel'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override public void doClick(View p0) {
				target.clickCancel();
			}
		});
	}

	@Override public void reset(T target) {
		target.mBtnTakePhoto = null;
		target.mBtnSelectFromAlbum = null;
		target.mBtnCancel = null;
	}
}
