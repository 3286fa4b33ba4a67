/*
 * Binds SearchAddress's back button, search field and result list to their fields. It routes
 * debounced back-button clicks to back and nulls all three fields in reset.
 */
package com.quanelio.meiup.home.works;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.quanelio.meiup.R;

public class SearchAddress$$ViewInjector<T extends SearchAddress> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Throws when the id is missing from the layout; the text names the field and the method in
    // that error.
    view = finder.findRequiredView(source, R.id.ibSearchAddressBack, "field 'ibSearchAddressBack' and method 'back'");
    target.ibSearchAddressBack = finder.castView(view, R.id.ibSearchAddressBack, "field 'ibSearchAddressBack'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.back();
      }
    });
    view = finder.findRequiredView(source, R.id.etSearchContent, "field 'etSearchContent'");
    target.etSearchContent = finder.castView(view, R.id.etSearchContent, "field 'etSearchContent'");
    // lv_address is the list the activity later fills with search results.
    view = finder.findRequiredView(source, R.id.lv_address, "field 'lv_address'");
    target.lv_address = finder.castView(view, R.id.lv_address, "field 'lv_address'");
  }

  @Override public void reset(T target) {
    target.ibSearchAddressBack = null;
    target.etSearchContent = null;
    target.lv_address = null;
  }
}
