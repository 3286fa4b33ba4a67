/*
 * Fills the back button, picture grid and complete button fields of PicturesActivity in inject,
 * each looked up by id in the source and cast to the field's type; reset clears all three to null.
 */
package com.quanelio.meiup.common.album;

import android.view.View;

import butterknife.ButterKnife;

import com.quanelio.meiup.R;

public class PicturesActivity$$ViewInjector<T extends com.quanelio.meiup.common.album.PicturesActivity> implements ButterKnife.Injector<T> {

  /**
   * Each lookup is required and fails when the id is absent from the inflated layout.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ibPicturesBack, "field 'mIbPicturesBack'");
    target.mIbPicturesBack = finder.castView(view, R.id.ibPicturesBack, "field 'mIbPicturesBack'");
    view = finder.findRequiredView(source, R.id.gvPictures, "field 'mGvPictures'");
    target.mGvPictures = finder.castView(view, R.id.gvPictures, "field 'mGvPictures'");
    view = finder.findRequiredView(source, R.id.btnPicturesComplete, "field 'mBtnPicturesComplete'");
    target.mBtnPicturesComplete = finder.castView(view, R.id.btnPicturesComplete, "field 'mBtnPicturesComplete'");
  }

  @Override public void reset(T target) {
    target.mIbPicturesBack = null;
    target.mGvPictures = null;
    target.mBtnPicturesComplete = null;
  }
}
