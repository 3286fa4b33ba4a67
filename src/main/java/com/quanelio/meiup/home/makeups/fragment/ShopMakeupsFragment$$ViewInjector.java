/*
 * Connects the fragment to its inflated layout. inject finds each required view by id under the
 * root, casts it to the field's type and stores it on the target, and gives six of those views a
 * click listener that calls the matching fragment method. reset sets the same eleven fields back
 * to null. inject must run after the layout is inflated and before any field is read; the fragment
 * calls it from onCreateView.
 */
package com.quanelio.meiup.home.makeups.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.quanelio.meiup.R;

// Generated code from Butter Knife. Do not modify!
public class ShopMakeupsFragment$$ViewInjector<T extends com.quanelio.meiup.home.makeups.fragment.ShopMakeupsFragment> implements ButterKnife.Injector<T> {

  /**
   * source is the inflated root view. A missing id makes findRequiredView fail with an error built
   * from the quoted description, so a layout lacking any of these ids breaks view creation instead
   * of leaving a null field.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.llCategory, "field 'llCategory' and method 'category'");
    target.llCategory = finder.castView(view, R.id.llCategory, "field 'llCategory'");
    // The listener is a debouncing one: a second click that arrives before the main thread has
    // re-enabled clicks is dropped, so one burst of taps does not run category() repeatedly. The
    // five other listeners below behave the same way.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.category();
        }
      });
    // tvCategory gets no listener; the fragment only changes its text when a category is chosen.
    view = finder.findRequiredView(source, R.id.tvCategory, "field 'tvCategory'");
    target.tvCategory = finder.castView(view, R.id.tvCategory, "field 'tvCategory'");
    view = finder.findRequiredView(source, R.id.btnComprehensive, "field 'btnComprehensive' and method 'comprehensive'");
    target.btnComprehensive = finder.castView(view, R.id.btnComprehensive, "field 'btnComprehensive'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.comprehensive();
        }
      });
    view = finder.findRequiredView(source, R.id.btnPriority, "field 'btnPriority' and method 'priority'");
    target.btnPriority = finder.castView(view, R.id.btnPriority, "field 'btnPriority'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.priority();
        }
      });
    view = finder.findRequiredView(source, R.id.ibShopOrMakeup, "field 'ibShopOrMakeup' and method 'shopOrMakeup'");
    target.ibShopOrMakeup = finder.castView(view, R.id.ibShopOrMakeup, "field 'ibShopOrMakeup'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.shopOrMakeup();
        }
      });
    view = finder.findRequiredView(source, R.id.prlShopMakeup, "field 'prlShopMakeup'");
    target.prlShopMakeup = finder.castView(view, R.id.prlShopMakeup, "field 'prlShopMakeup'");
    view = finder.findRequiredView(source, R.id.llLoadingData, "field 'llLoadingData'");
    target.llLoadingData = finder.castView(view, R.id.llLoadingData, "field 'llLoadingData'");
    view = finder.findRequiredView(source, R.id.llLoadingWithOutNet, "field 'llLoadingWithOutNet' and method 'withOutNet'");
    target.llLoadingWithOutNet = finder.castView(view, R.id.llLoadingWithOutNet, "field 'llLoadingWithOutNet'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.withOutNet();
        }
      });
    view = finder.findRequiredView(source, R.id.llLoadingError, "field 'llLoadingError' and method 'reload'");
    target.llLoadingError = finder.castView(view, R.id.llLoadingError, "field 'llLoadingError'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.reload();
        }
      });
    view = finder.findRequiredView(source, R.id.rlLoadingState, "field 'rlLoadingState'");
    target.rlLoadingState = finder.castView(view, R.id.rlLoadingState, "field 'rlLoadingState'");
    // cateLine is declared as a plain View, so it is assigned without a cast.
    view = finder.findRequiredView(source, R.id.cateLine, "field 'cateLine'");
    target.cateLine = view;
  }

  /**
   * Nulls every field set by inject, so the fragment no longer refers to views that have been torn
   * down; the click listeners stay on the views themselves.
   */
  @Override public void reset(T target) {
    target.llCategory = null;
    target.tvCategory = null;
    target.btnComprehensive = null;
    target.btnPriority = null;
    target.ibShopOrMakeup = null;
    target.prlShopMakeup = null;
    target.llLoadingData = null;
    target.llLoadingWithOutNet = null;
    target.llLoadingError = null;
    target.rlLoadingState = null;
    target.cateLine = null;
  }
}
