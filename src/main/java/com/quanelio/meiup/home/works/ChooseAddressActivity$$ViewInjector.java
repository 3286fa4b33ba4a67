/*
 * Binds the address page's two tab radio buttons and its content container to the activity's
 * fields. It sends clicks on the two tabs and on the back button to chooseCommonAddress,
 * chooseOnlineAddress and back through debouncing listeners, and reset clears the three fields
 * again.
 */
package com.quanelio.meiup.home.works;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.quanelio.meiup.R;

public class ChooseAddressActivity$$ViewInjector<T extends ChooseAddressActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws when the id is absent from the layout, and the description string
    // names the field and the method in that error.
    view = finder.findRequiredView(source, R.id.rbAddress, "field 'rbAddress' and method 'chooseCommonAddress'");
    target.rbAddress = finder.castView(view, R.id.rbAddress, "field 'rbAddress'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.chooseCommonAddress();
      }
    });
    view = finder.findRequiredView(source, R.id.rbAddressOnline, "field 'rbAddressOnline' and method 'chooseOnlineAddress'");
    target.rbAddressOnline = finder.castView(view, R.id.rbAddressOnline, "field 'rbAddressOnline'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.chooseOnlineAddress();
      }
    });
    view = finder.findRequiredView(source, R.id.rlAddressContent, "field 'rlAddressContent'");
    target.rlAddressContent = finder.castView(view, R.id.rlAddressContent, "field 'rlAddressContent'");
    // The back button gets only a listener and no field, so reset has nothing of it to clear.
    view = finder.findRequiredView(source, R.id.ibChooseAddressBack, "method 'back'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.back();
      }
    });
  }

  @Override public void reset(T target) {
    target.rbAddress = null;
    target.rbAddressOnline = null;
    target.rlAddressContent = null;
  }
}
