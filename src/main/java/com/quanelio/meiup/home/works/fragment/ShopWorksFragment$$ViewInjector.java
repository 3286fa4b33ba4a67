/*
 * Binds the views of ShopWorksFragment's layout to its fields and wires six of them to its click
 * methods for ButterKnife. inject looks up each view by id in source through the Finder and casts
 * it into the matching field of target. Where a field also has a method, it attaches a
 * DebouncingOnClickListener that forwards the click to that fragment method. reset sets every
 * field that inject filled back to null, so the fragment stops holding the views; it touches no
 * listeners.
 */
package com.quanelio.meiup.home.works.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.quanelio.meiup.R;

public class ShopWorksFragment$$ViewInjector<T extends ShopWorksFragment> implements ButterKnife.Injector<T> {
  /**
   * One local view is reused for every lookup, and each cast must follow its own findRequiredView.
   * ButterKnife's findRequiredView throws when the id is absent from source, using the quoted
   * description in the message, so a layout without any of these ids fails here rather than later
   * with a null field.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {    View view;
    view = finder.findRequiredView(source, R.id.llCategory, "field 'llCategory' and method 'chooseCategory'");
    target.llCategory = finder.castView(view, R.id.llCategory, "field 'llCategory'");
    // DebouncingOnClickListener lets through one click and drops further clicks until it
    // re-enables itself on the next main-thread post, so a double tap does not start two requests.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        // target is final so this anonymous listener can capture it; the view argument is ignored
        // and the call goes straight to the fragment method.
        @Override public void doClick(View p0) {
          target.chooseCategory();
        }
      });
    // Display-only views such as this label get a field but no listener.
    view = finder.findRequiredView(source, R.id.tvCategory, "field 'tvCategory'");
    target.tvCategory = finder.castView(view, R.id.tvCategory, "field 'tvCategory'");
    view = finder.findRequiredView(source, R.id.btnComprehensive, "field 'btnComprehensive' and method 'chooseComprehensive'");
    target.btnComprehensive = finder.castView(view, R.id.btnComprehensive, "field 'btnComprehensive'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.chooseComprehensive();
        }
      });
    view = finder.findRequiredView(source, R.id.llPrice, "field 'llPrice' and method 'choosePrice'");
    target.llPrice = finder.castView(view, R.id.llPrice, "field 'llPrice'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.choosePrice();
        }
      });
    view = finder.findRequiredView(source, R.id.tvPrice, "field 'tvPrice'");
    target.tvPrice = finder.castView(view, R.id.tvPrice, "field 'tvPrice'");
    view = finder.findRequiredView(source, R.id.ivPriceSorting, "field 'ivPriceSorting'");
    target.ivPriceSorting = finder.castView(view, R.id.ivPriceSorting, "field 'ivPriceSorting'");
    view = finder.findRequiredView(source, R.id.prgWorks, "field 'prgWorks'");
    target.prgWorks = finder.castView(view, R.id.prgWorks, "field 'prgWorks'");
    view = finder.findRequiredView(source, R.id.prlWorks, "field 'prlWorks'");
    target.prlWorks = finder.castView(view, R.id.prlWorks, "field 'prlWorks'");
    view = finder.findRequiredView(source, R.id.llLoadingData, "field 'llLoadingData'");
    target.llLoadingData = finder.castView(view, R.id.llLoadingData, "field 'llLoadingData'");
    view = finder.findRequiredView(source, R.id.llLoadingWithOutNet, "field 'llLoadingWithOutNet' and method 'withOutNet'");
    target.llLoadingWithOutNet = finder.castView(view, R.id.llLoadingWithOutNet, "field 'llLoadingWithOutNet'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.withOutNet();
        }
      });
    view = finder.findRequiredView(source, R.id.llLoadingError, "field 'llLoadingError' and method 'reload'");
    target.llLoadingError = finder.castView(view, R.id.llLoadingError, "field 'llLoadingError'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.reload();
        }
      });
    view = finder.findRequiredView(source, R.id.rlLoadingState, "field 'rlLoadingState'");
    target.rlLoadingState = finder.castView(view, R.id.rlLoadingState, "field 'rlLoadingState'");
    view = finder.findRequiredView(source, R.id.ibToTheShop, "field 'ibToTheShop' and method 'toTheShop'");
    target.ibToTheShop = finder.castView(view, R.id.ibToTheShop, "field 'ibToTheShop'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.toTheShop();
        }
      });
  }

  /**
   * The field list matches the thirteen assignments in inject, so after reset none of the
   * fragment's injected fields points at a view.
   */
  @Override public void reset(T target) {
    target.llCategory = null;
    target.tvCategory = null;
    target.btnComprehensive = null;
    target.llPrice = null;
    target.tvPrice = null;
    target.ivPriceSorting = null;
    target.prgWorks = null;
    target.prlWorks = null;
    target.llLoadingData = null;
    target.llLoadingWithOutNet = null;
    target.llLoadingError = null;
    target.rlLoadingState = null;
    target.ibToTheShop = null;
  }
}
