/*
 * Binds the back button and service-area image of ServiceAreaActivity and wires the back click.
 * The back button's lookup serves both its field and a DebouncingOnClickListener that calls
 * back(). reset clears both fields but leaves the listener on the view.
 */
package com.quanelio.meiup.mine;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.quanelio.meiup.R;

public class ServiceAreaActivity$$ViewInjector<T extends ServiceAreaActivity> implements ButterKnife.Injector<T> {

  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {

    View view;
    view = finder.findRequiredView(source, R.id.ibServiceAreaBack, "field 'mIbServiceAreaBack' and method 'back'");
    target.mIbServiceAreaBack = finder.castView(view, R.id.ibServiceAreaBack, "field 'mIbServiceAreaBack'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {

        target.back();
      }
    });
    // The image view gets a field only and no click handler.
    target.mIvServiceArea = finder.castView(finder.findRequiredView(source, R.id.ivServiceArea, "field 'mIvServiceArea'"), R.id.ivServiceArea, "field 'mIvServiceArea'");
  }

  @Override public void reset(T target) {

    target.mIbServiceAreaBack = null;
    target.mIvServiceArea = null;
  }
}
