/*
 * Binds the views of CommonAddressFragment from a root view by id, and wires four of them to the
 * fragment's click handlers. inject looks up each id in turn, requires the view to exist, casts it
 * to the field's type and stores it. For a clickable view it also attaches a debouncing listener
 * that calls the matching fragment method. reset clears every field that inject set.
 */
package com.quanelio.meiup.home.works.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.quanelio.meiup.R;

public class CommonAddressFragment$$ViewInjector<T extends CommonAddressFragment> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails instead of returning null, so every id bound here must exist in the
    // inflated layout. The description string names the field and method being bound.
    view = finder.findRequiredView(source, R.id.rl_address, "field 'rl_address' and method 'chooseAddress'");
    target.rl_address = finder.castView(view, R.id.rl_address, "field 'rl_address'");
    // DebouncingOnClickListener ignores a click that follows too soon after one it has just
    // handled, so a quick double tap runs chooseAddress once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.chooseAddress();
      }
    });
    // Each remaining view is bound in the same lookup, cast and store steps. Only views paired
    // with a method also get a listener.
    view = finder.findRequiredView(source, R.id.tv_address, "field 'tv_address'");
    target.tv_address = finder.castView(view, R.id.tv_address, "field 'tv_address'");
    view = finder.findRequiredView(source, R.id.btnAddNewAddress, "field 'btnAddNewAddress' and method 'addNewAddress'");
    target.btnAddNewAddress = finder.castView(view, R.id.btnAddNewAddress, "field 'btnAddNewAddress'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.addNewAddress();
      }
    });
    view = finder.findRequiredView(source, R.id.lvUsedAddress, "field 'lvUsedAddress'");
    target.lvUsedAddress = finder.castView(view, R.id.lvUsedAddress, "field 'lvUsedAddress'");
    view = finder.findRequiredView(source, R.id.llLoadingData, "field 'llLoadingData'");
    target.llLoadingData = finder.castView(view, R.id.llLoadingData, "field 'llLoadingData'");
    // Tapping the no-network layout calls withOutNet, which retries the address request.
    view = finder.findRequiredView(source, R.id.llLoadingWithOutNet, "field 'llLoadingWithOutNet' and method 'withOutNet'");
    target.llLoadingWithOutNet = finder.castView(view, R.id.llLoadingWithOutNet, "field 'llLoadingWithOutNet'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.withOutNet();
      }
    });
    // Tapping the error layout calls reload, which also retries the request.
    view = finder.findRequiredView(source, R.id.llLoadingError, "field 'llLoadingError' and method 'reload'");
    target.llLoadingError = finder.castView(view, R.id.llLoadingError, "field 'llLoadingError'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.reload();
      }
    });
    view = finder.findRequiredView(source, R.id.rlLoadingState, "field 'rlLoadingState'");
    target.rlLoadingState = finder.castView(view, R.id.rlLoadingState, "field 'rlLoadingState'");
    view = finder.findRequiredView(source, R.id.common_address, "field 'common_address'");
    target.common_address = finder.castView(view, R.id.common_address, "field 'common_address'");
    view = finder.findRequiredView(source, R.id.rlWithOutAddress, "field 'rlWithOutAddress'");
    target.rlWithOutAddress = finder.castView(view, R.id.rlWithOutAddress, "field 'rlWithOutAddress'");
    view = finder.findRequiredView(source, R.id.ivNoAddressList, "field 'ivNoAddressList'");
    target.ivNoAddressList = finder.castView(view, R.id.ivNoAddressList, "field 'ivNoAddressList'");
  }

  /**
   * Only the field references are cleared. The listeners stay on the views, which are left
   * untouched.
   */
  @Override public void reset(T target) {
    target.rl_address = null;
    target.tv_address = null;
    target.btnAddNewAddress = null;
    target.lvUsedAddress = null;
    target.llLoadingData = null;
    target.llLoadingWithOutNet = null;
    target.llLoadingError = null;
    target.rlLoadingState = null;
    target.common_address = null;
    target.rlWithOutAddress = null;
    target.ivNoAddressList = null;
  }
}
