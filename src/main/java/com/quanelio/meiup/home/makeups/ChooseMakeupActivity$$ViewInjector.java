/*
 * Binds ChooseMakeupActivity's four annotated views by resource id and attaches click handlers to
 * three of them. ButterKnife.inject runs inject, and reset nulls the same four fields.
 * findRequiredView fails with the given description when an id is absent from the layout. Clicks
 * go through DebouncingOnClickListener, which drops a click that arrives right after another.
 */
package com.quanelio.meiup.home.makeups;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.quanelio.meiup.R;

public class ChooseMakeupActivity$$ViewInjector<T extends ChooseMakeupActivity> implements ButterKnife.Injector<T> {

  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The same view object serves as both the field value and the click source, so the handler
    // fires on the button assigned here.
    view = finder.findRequiredView(source, R.id.ibChooseMakeupBack, "field 'ibChooseMakeupBack' and method 'back'");
    target.ibChooseMakeupBack = finder.castView(view, R.id.ibChooseMakeupBack, "field 'ibChooseMakeupBack'");
    // A tap on the back button calls back(), which adds its own fast-click check on top of the
    // debounce.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.back();
        }
      });
    view = finder.findRequiredView(source, R.id.rbComprehensive, "field 'rbComprehensive' and method 'chooseComprehensive'");
    target.rbComprehensive = finder.castView(view, R.id.rbComprehensive, "field 'rbComprehensive'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.chooseComprehensive();
        }
      });
    view = finder.findRequiredView(source, R.id.rbPopularity, "field 'rbPopularity' and method 'choosePopularity'");
    target.rbPopularity = finder.castView(view, R.id.rbPopularity, "field 'rbPopularity'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.choosePopularity();
        }
      });
    // The content container gets no listener; it only hosts the fragments swapped in by the two
    // tab handlers.
    view = finder.findRequiredView(source, R.id.rlChooseMakeupContent, "field 'rlChooseMakeupContent'");
    target.rlChooseMakeupContent = finder.castView(view, R.id.rlChooseMakeupContent, "field 'rlChooseMakeupContent'");
  }

  /**
   * Clears only the fields that inject assigned; the listeners stay on the views.
   */
  @Override public void reset(T target) {
    target.ibChooseMakeupBack = null;
    target.rbComprehensive = null;
    target.rbPopularity = null;
    target.rlChooseMakeupContent = null;
  }

}
