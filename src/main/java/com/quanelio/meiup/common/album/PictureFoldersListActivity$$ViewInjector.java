/*
 * Fills the back button and album list fields of PictureFoldersListActivity: inject looks up each
 * view by id in the source and casts it into the matching field, and reset sets both fields back
 * to null.
 */
package com.quanelio.meiup.common.album;

import android.view.View;

import butterknife.ButterKnife;

import com.quanelio.meiup.R;

public class PictureFoldersListActivity$$ViewInjector<T extends com.quanelio.meiup.common.album.PictureFoldersListActivity> implements ButterKnife.Injector<T> {

  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The lookup is required, so the activity's layout must already be set when injection runs.
    view = finder.findRequiredView(source, R.id.ibPictureFoldersListBack, "field 'mIbPictureFoldersListBack'");
    target.mIbPictureFoldersListBack = finder.castView(view, R.id.ibPictureFoldersListBack, "field 'mIbPictureFoldersListBack'");
    view = finder.findRequiredView(source, R.id.lvPhotoAlbum, "field 'mLvPhotoAlbum'");
    target.mLvPhotoAlbum = finder.castView(view, R.id.lvPhotoAlbum, "field 'mLvPhotoAlbum'");
  }

  @Override public void reset(T target) {
    target.mIbPictureFoldersListBack = null;
    target.mLvPhotoAlbum = null;
  }
}
