/*
 * Finds seven views of the canceled-order layout by id, casts each to its field's type and stores
 * it in the fragment; a missing id fails at lookup with a message naming the field. The no-network
 * and error panels also get click listeners that call withOutNet and reload, and the debouncing
 * listener drops a click that comes too soon after another. reset sets every field back to null,
 * which is why the fragment checks some views for null in late network callbacks.
 */
package com.quanelio.meiup.mine.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.quanelio.meiup.R;
import com.quanelio.meiup.common.refresh.PullToRefreshListView;

public class CanceledOrderFragment$$ViewInjector<T extends CanceledOrderFragment> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.llLoadingData, "field 'llLoadingData'");
    target.llLoadingData = finder.castView(view, R.id.llLoadingData, "field 'llLoadingData'");
    // This view serves both as a field and as the retry click target, hence the combined
    // description.
    view = finder.findRequiredView(source, R.id.llLoadingWithOutNet, "field 'llLoadingWithOutNet' and method 'withOutNet'");
    target.llLoadingWithOutNet = finder.castView(view, R.id.llLoadingWithOutNet, "field 'llLoadingWithOutNet'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View view) {
          target.withOutNet();
        }
      });
    view = finder.findRequiredView(source, R.id.llLoadingError, "field 'llLoadingError' and method 'reload'");
    target.llLoadingError = finder.castView(view, R.id.llLoadingError, "field 'llLoadingError'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View view) {
          target.reload();
        }
      });
    view = finder.findRequiredView(source, R.id.rlLoadingState, "field 'rlLoadingState'");
    target.rlLoadingState = finder.castView(view, R.id.rlLoadingState, "field 'rlLoadingState'");
    view = finder.findRequiredView(source, R.id.ivNoOrderList, "field 'ivNoOrderList'");
    target.ivNoOrderList = finder.castView(view, R.id.ivNoOrderList, "field 'ivNoOrderList'");
    view = finder.findRequiredView(source, R.id.rlWithOutOrders, "field 'rlWithOutOrders'");
    target.rlWithOutOrders = finder.castView(view, R.id.rlWithOutOrders, "field 'rlWithOutOrders'");
    view = finder.findRequiredView(source, R.id.prlMyOrders, "field 'prlMyOrders'");
    target.prlMyOrders = finder.castView(view, R.id.prlMyOrders, "field 'prlMyOrders'");
  }

  /**
   * Runs through ButterKnife.reset in the fragment's onDestroyView, letting go of the old view
   * tree.
   */
  @Override public void reset(T target) {
    target.llLoadingData = null;
    target.llLoadingWithOutNet = null;
    target.llLoadingError = null;
    target.rlLoadingState = null;
    target.ivNoOrderList = null;
    target.rlWithOutOrders = null;
    target.prlMyOrders = null;
  }
}
