/*
 * Binds the back button and web view of ServiceTrackActivity and wires the back click. Each view
 * is required, and the finder throws with the quoted description if the layout lacks it. The back
 * listener is a DebouncingOnClickListener that forwards to back(), and reset nulls the two fields
 * only.
 */
package com.quanelio.meiup.mine;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.quanelio.meiup.R;

public class ServiceTrackActivity$$ViewInjector<T extends ServiceTrackActivity> implements ButterKnife.Injector<T> {

  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {

    View view;
    view = finder.findRequiredView(source, R.id.ibServiceTrackBack, "field 'ibServiceTrackBack' and method 'back'");
    target.ibServiceTrackBack = finder.castView(view, R.id.ibServiceTrackBack, "field 'ibServiceTrackBack'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {

        target.back();
      }
    });
    target.wvServiceTrack = finder.castView(finder.findRequiredView(source, R.id.wvServiceTrack, "field 'wvServiceTrack'"), R.id.wvServiceTrack, "field 'wvServiceTrack'");
  }

  @Override public void reset(T target) {

    target.ibServiceTrackBack = null;
    target.wvServiceTrack = null;
  }
}
