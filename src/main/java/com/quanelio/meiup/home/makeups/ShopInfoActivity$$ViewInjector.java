/*
 * Binds the thirteen views of ShopInfoActivity by resource id, attaches click handlers to seven of
 * them, and clears the references again in reset. inject looks up each view in source through the
 * Finder and casts it into the matching target field. For each clickable view it then attaches a
 * DebouncingOnClickListener that calls a no-argument method on target. reset nulls the same
 * thirteen fields, so it pairs with an earlier inject on the same target. Each lookup uses
 * findRequiredView, so inject needs the layout to be in place first.
 */
package com.quanelio.meiup.home.makeups;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.quanelio.meiup.R;

public class ShopInfoActivity$$ViewInjector<T extends com.quanelio.meiup.home.makeups.ShopInfoActivity> implements ButterKnife.Injector<T> {
  /**
   * The single view local is reused for every id. findRequiredView fetches the view, castView
   * stores it typed into the field, and where a handler is listed, the listener is set on that
   * same view before the next lookup overwrites the local. The quoted description strings only
   * feed ButterKnife's error message when an id is missing or has the wrong type.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ibShopInfoBack, "field 'mIbShopInfoBack' and method 'back'");
    target.mIbShopInfoBack = finder.castView(view, R.id.ibShopInfoBack, "field 'mIbShopInfoBack'");
    // Clicks pass through DebouncingOnClickListener before doClick forwards to back. The final
    // target is captured here and only reached when the click happens, not during inject.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.back();
        }
      });
    view = finder.findRequiredView(source, R.id.ibShopCollect, "field 'mIbShopCollect' and method 'collect'");
    target.mIbShopCollect = finder.castView(view, R.id.ibShopCollect, "field 'mIbShopCollect'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.collect();
        }
      });
    view = finder.findRequiredView(source, R.id.ivShopPhoto, "field 'mIvShopPhoto'");
    target.mIvShopPhoto = finder.castView(view, R.id.ivShopPhoto, "field 'mIvShopPhoto'");
    view = finder.findRequiredView(source, R.id.tvShopName, "field 'mTvShopName'");
    target.mTvShopName = finder.castView(view, R.id.tvShopName, "field 'mTvShopName'");
    view = finder.findRequiredView(source, R.id.rbShopStar, "field 'mRbShopStar'");
    target.mRbShopStar = finder.castView(view, R.id.rbShopStar, "field 'mRbShopStar'");
    view = finder.findRequiredView(source, R.id.tvShopIntroduce, "field 'mTvShopIntroduce'");
    target.mTvShopIntroduce = finder.castView(view, R.id.tvShopIntroduce, "field 'mTvShopIntroduce'");
    // Each of the three gallery thumbnails gets its own handler (showBigOne, showBigTwo,
    // showBigThree), so each can open the viewer at a different position.
    view = finder.findRequiredView(source, R.id.ivShopPhotoOne, "field 'mIvShopPhotoOne' and method 'showBigOne'");
    target.mIvShopPhotoOne = finder.castView(view, R.id.ivShopPhotoOne, "field 'mIvShopPhotoOne'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.showBigOne();
        }
      });
    view = finder.findRequiredView(source, R.id.ivShopPhotoTwo, "field 'mIvShopPhotoTwo' and method 'showBigTwo'");
    target.mIvShopPhotoTwo = finder.castView(view, R.id.ivShopPhotoTwo, "field 'mIvShopPhotoTwo'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.showBigTwo();
        }
      });
    view = finder.findRequiredView(source, R.id.ivShopPhotoThree, "field 'mIvShopPhotoThree' and method 'showBigThree'");
    target.mIvShopPhotoThree = finder.castView(view, R.id.ivShopPhotoThree, "field 'mIvShopPhotoThree'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.showBigThree();
        }
      });
    view = finder.findRequiredView(source, R.id.llLoadingData, "field 'mLlLoadingData'");
    target.mLlLoadingData = finder.castView(view, R.id.llLoadingData, "field 'mLlLoadingData'");
    // Both loading-state panels are clickable: the no-network panel calls withOutNet and the error
    // panel calls reload.
    view = finder.findRequiredView(source, R.id.llLoadingWithOutNet, "field 'mLlLoadingWithOutNet' and method 'withOutNet'");
    target.mLlLoadingWithOutNet = finder.castView(view, R.id.llLoadingWithOutNet, "field 'mLlLoadingWithOutNet'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.withOutNet();
        }
      });
    view = finder.findRequiredView(source, R.id.llLoadingError, "field 'mLlLoadingError' and method 'reload'");
    target.mLlLoadingError = finder.castView(view, R.id.llLoadingError, "field 'mLlLoadingError'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.reload();
        }
      });
    view = finder.findRequiredView(source, R.id.rlLoadingState, "field 'mRlLoadingState'");
    target.mRlLoadingState = finder.castView(view, R.id.rlLoadingState, "field 'mRlLoadingState'");
  }

  /**
   * Nulls every field that inject assigned, in the same order. The listeners stay attached to the
   * views themselves, since nothing here removes them.
   */
  @Override public void reset(T target) {
    target.mIbShopInfoBack = null;
    target.mIbShopCollect = null;
    target.mIvShopPhoto = null;
    target.mTvShopName = null;
    target.mRbShopStar = null;
    target.mTvShopIntroduce = null;
    target.mIvShopPhotoOne = null;
    target.mIvShopPhotoTwo = null;
    target.mIvShopPhotoThree = null;
    target.mLlLoadingData = null;
    target.mLlLoadingWithOutNet = null;
    target.mLlLoadingError = null;
    target.mRlLoadingState = null;
  }
}
