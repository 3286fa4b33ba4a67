/*
 * Binds MakeupInfoActivity's thirteen views by ID and wires three of them to click handlers.
 * inject looks up each view in source, casts it to the field's type and stores it on target. The
 * back button forwards to back, the no-network panel to withOutNet and the error panel to reload,
 * each through a debouncing listener. The photos, texts, rating, loading panels and gallery grid
 * are only bound; the grid's item clicks are attached by the activity itself. reset nulls all
 * thirteen fields, after which they are unusable until the next inject.
 */
package com.quanelio.meiup.home.makeups;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.quanelio.meiup.R;

public class MakeupInfoActivity$$ViewInjector<T extends com.quanelio.meiup.home.makeups.MakeupInfoActivity> implements ButterKnife.Injector<T> {

  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an error naming this description when the ID is missing, so
    // every one of these views must exist in the layout passed as source.
    view = finder.findRequiredView(source, R.id.ibMakeupInfoBack, "field 'mIbMakeupInfoBack' and method 'back'");
    target.mIbMakeupInfoBack = finder.castView(view, R.id.ibMakeupInfoBack, "field 'mIbMakeupInfoBack'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.back();
        }
      });
    view = finder.findRequiredView(source, R.id.ivMakeupPhoto, "field 'mIvMakeupPhoto'");
    // castView converts the found view to the field's declared type, here RoundedImageView, and
    // reports this description if that cast fails.
    target.mIvMakeupPhoto = finder.castView(view, R.id.ivMakeupPhoto, "field 'mIvMakeupPhoto'");
    view = finder.findRequiredView(source, R.id.tvMakeupName, "field 'mTvMakeupName'");
    target.mTvMakeupName = finder.castView(view, R.id.tvMakeupName, "field 'mTvMakeupName'");
    view = finder.findRequiredView(source, R.id.rbMakeupStar, "field 'mRbMakeupStar'");
    target.mRbMakeupStar = finder.castView(view, R.id.rbMakeupStar, "field 'mRbMakeupStar'");
    view = finder.findRequiredView(source, R.id.tvMakeupIntroduce, "field 'mTvMakeupIntroduce'");
    target.mTvMakeupIntroduce = finder.castView(view, R.id.tvMakeupIntroduce, "field 'mTvMakeupIntroduce'");
    view = finder.findRequiredView(source, R.id.ivMakeupPhotoOne, "field 'mIvMakeupPhotoOne'");
    target.mIvMakeupPhotoOne = finder.castView(view, R.id.ivMakeupPhotoOne, "field 'mIvMakeupPhotoOne'");
    view = finder.findRequiredView(source, R.id.ivMakeupPhotoTwo, "field 'mIvMakeupPhotoTwo'");
    target.mIvMakeupPhotoTwo = finder.castView(view, R.id.ivMakeupPhotoTwo, "field 'mIvMakeupPhotoTwo'");
    view = finder.findRequiredView(source, R.id.ivMakeupPhotoThree, "field 'mIvMakeupPhotoThree'");
    target.mIvMakeupPhotoThree = finder.castView(view, R.id.ivMakeupPhotoThree, "field 'mIvMakeupPhotoThree'");
    view = finder.findRequiredView(source, R.id.llLoadingData, "field 'mLlLoadingData'");
    target.mLlLoadingData = finder.castView(view, R.id.llLoadingData, "field 'mLlLoadingData'");
    // Both the no-network panel and the error panel lead back into the same loading routine,
    // through withOutNet and reload.
    view = finder.findRequiredView(source, R.id.llLoadingWithOutNet, "field 'mLlLoadingWithOutNet' and method 'withOutNet'");
    target.mLlLoadingWithOutNet = finder.castView(view, R.id.llLoadingWithOutNet, "field 'mLlLoadingWithOutNet'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.withOutNet();
        }
      });
    view = finder.findRequiredView(source, R.id.llLoadingError, "field 'mLlLoadingError' and method 'reload'");
    target.mLlLoadingError = finder.castView(view, R.id.llLoadingError, "field 'mLlLoadingError'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.reload();
        }
      });
    view = finder.findRequiredView(source, R.id.rlLoadingState, "field 'mRlLoadingState'");
    target.mRlLoadingState = finder.castView(view, R.id.rlLoadingState, "field 'mRlLoadingState'");
    view = finder.findRequiredView(source, R.id.gv_gallery, "field 'gv_gallery'");
    target.gv_gallery = finder.castView(view, R.id.gv_gallery, "field 'gv_gallery'");
  }

  /**
   * reset clears exactly the fields inject assigned, in the same order. It does not touch the
   * click listeners already set on those views.
   */
  @Override public void reset(T target) {
    target.mIbMakeupInfoBack = null;
    target.mIvMakeupPhoto = null;
    target.mTvMakeupName = null;
    target.mRbMakeupStar = null;
    target.mTvMakeupIntroduce = null;
    target.mIvMakeupPhotoOne = null;
    target.mIvMakeupPhotoTwo = null;
    target.mIvMakeupPhotoThree = null;
    target.mLlLoadingData = null;
    target.mLlLoadingWithOutNet = null;
    target.mLlLoadingError = null;
    target.mRlLoadingState = null;
    target.gv_gallery = null;
  }
}
