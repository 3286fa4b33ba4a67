/*
 * Binds the city picker's back button, loading-state containers, located-city text and city list
 * to fields of the target activity. Two debounced listeners are wired: the back button calls back
 * and the located-city text calls gpsCity. reset nulls all seven fields but leaves the listeners
 * attached.
 */
package com.quanelio.meiup.home;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.quanelio.meiup.R;

public class  ChooseCityActivity$$ViewInjector<T extends ChooseCityActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // This view is stored in a field and also given a click listener that calls back.
    view = finder.findRequiredView(source, R.id.ibChooseCityBack, "field 'ibChooseCityBack' and method 'back'");
    target.ibChooseCityBack = finder.castView(view, R.id.ibChooseCityBack, "field 'ibChooseCityBack'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.back();
      }
    });
    view = finder.findRequiredView(source, R.id.llLoadingData, "field 'llLoadingData'");
    target.llLoadingData = finder.castView(view, R.id.llLoadingData, "field 'llLoadingData'");
    // The no-network and error panels are bound as fields only; no click handler is attached to
    // them here.
    view = finder.findRequiredView(source, R.id.llLoadingWithOutNet, "field 'llLoadingWithOutNet'");
    target.llLoadingWithOutNet = finder.castView(view, R.id.llLoadingWithOutNet, "field 'llLoadingWithOutNet'");
    view = finder.findRequiredView(source, R.id.llLoadingError, "field 'llLoadingError'");
    target.llLoadingError = finder.castView(view, R.id.llLoadingError, "field 'llLoadingError'");
    view = finder.findRequiredView(source, R.id.rlLoadingState, "field 'rlLoadingState'");
    target.rlLoadingState = finder.castView(view, R.id.rlLoadingState, "field 'rlLoadingState'");
    // The activity reads this view's text when matching the located city, and a tap on it calls
    // gpsCity.
    view = finder.findRequiredView(source, R.id.tvGpsCity, "field 'tvGpsCity' and method 'gpsCity'");
    target.tvGpsCity = finder.castView(view, R.id.tvGpsCity, "field 'tvGpsCity'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.gpsCity();
      }
    });
    view = finder.findRequiredView(source, R.id.lvCityList, "field 'lvCityList'");
    target.lvCityList = finder.castView(view, R.id.lvCityList, "field 'lvCityList'");
  }

  /**
   * Only field references are cleared; the click listeners set in inject stay on the views.
   */
  @Override public void reset(T target) {
    target.ibChooseCityBack = null;
    target.llLoadingData = null;
    target.llLoadingWithOutNet = null;
    target.llLoadingError = null;
    target.rlLoadingState = null;
    target.tvGpsCity = null;
    target.lvCityList = null;
  }
}
