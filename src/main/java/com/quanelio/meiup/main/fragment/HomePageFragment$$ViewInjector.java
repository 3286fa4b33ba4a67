/*
 * Binds the home fragment's layout views and click handlers onto a target fragment. inject looks
 * up each required view by id in the source, casts it and assigns it to the matching field, and
 * gives the four buttons and the city label debounced click listeners that call the fragment's
 * handler methods. reset sets the same fields back to null so the fragment stops holding views.
 * inject has to run after the layout is inflated, and reset is the matching teardown call.
 */
package com.quanelio.meiup.main.fragment;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.quanelio.meiup.R;
import com.quanelio.meiup.main.view.ScrollListView;

public class HomePageFragment$$ViewInjector<T extends HomePageFragment> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // One lookup serves both the tvCityChoose field and the chooseCity click. The description
    // string names both, so a missing view produces an error that says which binding needed it.
    view = finder.findRequiredView(source, R.id.tvCityChoose, "field 'tvCityChoose' and method 'chooseCity'");
    target.tvCityChoose = finder.castView(view, R.id.tvCityChoose, "field 'tvCityChoose'");
    // The debouncing listener guards against repeated rapid taps, so a quick double tap does not
    // open the city chooser twice.
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.chooseCity();
        }
      });
    view = finder.findRequiredView(source, R.id.rlBanners, "field 'rlBanners'");
    target.rlBanners = finder.castView(view, R.id.rlBanners, "field 'rlBanners'");
    view = finder.findRequiredView(source, R.id.vpBanners, "field 'vpBanners'");
    target.vpBanners = finder.castView(view, R.id.vpBanners, "field 'vpBanners'");
    view = finder.findRequiredView(source, R.id.llBannerDots, "field 'llBannerDots'");
    target.llBannerDots = finder.castView(view, R.id.llBannerDots, "field 'llBannerDots'");
    view = finder.findRequiredView(source, R.id.llSelectedMakeup, "field 'llSelectedMakeup'");
    target.llSelectedMakeup = finder.castView(view, R.id.llSelectedMakeup, "field 'llSelectedMakeup'");
    view = finder.findRequiredView(source, R.id.llModeling, "field 'llModeling'");
    target.llModeling = finder.castView(view, R.id.llModeling, "field 'llModeling'");
    view = finder.findRequiredView(source, R.id.llCommunity, "field 'llCommunity'");
    target.llCommunity = finder.castView(view, R.id.llCommunity, "field 'llCommunity'");
    view = finder.findRequiredView(source, R.id.llMicroMall, "field 'llMicroMall'");
    target.llMicroMall = finder.castView(view, R.id.llMicroMall, "field 'llMicroMall'");
    view = finder.findRequiredView(source, R.id.sv_product, "field 'sv_product'");
    target.sv_product = finder.castView(view, R.id.sv_product, "field 'sv_product'");
    // The four image buttons are looked up only to attach listeners. No field keeps them, which is
    // why reset has nothing to clear for them.
    view = finder.findRequiredView(source, R.id.ib_makeup, "method 'selectMakeup'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.selectMakeup();
        }
      });
    view = finder.findRequiredView(source, R.id.ib_modelling, "method 'selectModeling'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.selectModeling();
        }
      });
    // Handlers are bound by view id, not by name: ib_area calls selectCommunity, and ib_technician
    // below calls selectMicroMall.
    view = finder.findRequiredView(source, R.id.ib_area, "method 'selectCommunity'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.selectCommunity();
        }
      });
    view = finder.findRequiredView(source, R.id.ib_technician, "method 'selectMicroMall'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.selectMicroMall();
        }
      });
  }

  /**
   * Clears exactly the nine fields that inject assigned. The click listeners stay on the views and
   * are dropped together with them.
   */
  @Override public void reset(T target) {
    target.tvCityChoose = null;
    target.rlBanners = null;
    target.vpBanners = null;
    target.llBannerDots = null;
    target.llSelectedMakeup = null;
    target.llModeling = null;
    target.llCommunity = null;
    target.llMicroMall = null;
    target.sv_product = null;
  }
}
