/*
 * Copies view references from the activity's inflated layout into the fields of a
 * WorkDetailActivity and sends clicks on some of those views to its handler methods.
 * ButterKnife.inject(this) in the activity's onCreate drives inject, after setContentView, so the
 * views already exist. Each view is looked up by id and cast to the field's declared type. Where a
 * handler is bound, the view also gets a listener that calls that handler on the same target.
 * reset undoes the field half by nulling every field that inject assigned. A layout that lacks one
 * of these ids, or holds a widget of another type under it, makes inject throw before onCreate
 * goes further.
 */
package com.quanelio.meiup.home.works;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.quanelio.meiup.R;

public class WorkDetailActivity$$ViewInjector<T extends com.quanelio.meiup.home.works.WorkDetailActivity>
    implements ButterKnife.Injector<T> {
  /**
   * Runs the binding steps in one fixed order for one target. Views are searched through source,
   * and target is captured as final, so every anonymous listener below calls back into that same
   * activity instance.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup. Each setOnClickListener must therefore come right
    // after the lookup of its own view and before the next reassignment, or the handler would be
    // attached to the wrong view.
    View view;
    // When the id is absent, findRequiredView fails with an exception whose message includes the
    // quoted description. A missing view is reported here rather than as a later null dereference,
    // and the description names both the field and the method this view serves.
    view = finder.findRequiredView(source, R.id.ibWorkDetailBack, "field 'ibWorkDetailBack' and method 'back'");
    // castView converts the found View to the field's type, an ImageButton here. It throws with
    // the field description when the layout holds a widget of another type under this id.
    target.ibWorkDetailBack = finder.castView(view, R.id.ibWorkDetailBack, "field 'ibWorkDetailBack'");
    // DebouncingOnClickListener drops a click that arrives before the main thread has re-enabled
    // clicks after the previous debounced one, so a quick double tap on Back calls back() once.
    // The activity's own clickTooFast check is a second guard on top of this.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.back();
        }
      });
    view = finder.findRequiredView(source, R.id.tvWorkDetailTitle, "field 'tvWorkDetailTitle'");
    target.tvWorkDetailTitle = finder.castView(view, R.id.tvWorkDetailTitle, "field 'tvWorkDetailTitle'");
    view = finder.findRequiredView(source, R.id.btnPlaceOrderButton, "field 'btnPlaceOrderButton' and method 'placeOrder'");
    target.btnPlaceOrderButton = finder.castView(view, R.id.btnPlaceOrderButton, "field 'btnPlaceOrderButton'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.placeOrder();
        }
      });
    view = finder.findRequiredView(source, R.id.dividingLineBottom, "field 'dividingLineBottom'");
    // The field is declared as a plain View, so the found view is stored as it is, with no cast
    // step.
    target.dividingLineBottom = view;
    view = finder.findRequiredView(source, R.id.vpImages, "field 'vpImages'");
    target.vpImages = finder.castView(view, R.id.vpImages, "field 'vpImages'");
    view = finder.findRequiredView(source, R.id.llDot, "field 'llDot'");
    target.llDot = finder.castView(view, R.id.llDot, "field 'llDot'");
    view = finder.findRequiredView(source, R.id.tvNowPrice, "field 'tvNowPrice'");
    target.tvNowPrice = finder.castView(view, R.id.tvNowPrice, "field 'tvNowPrice'");
    view = finder.findRequiredView(source, R.id.tvShopPrice, "field 'tvShopPrice'");
    target.tvShopPrice = finder.castView(view, R.id.tvShopPrice, "field 'tvShopPrice'");
    view = finder.findRequiredView(source, R.id.tvWorkUsedHours, "field 'tvWorkUsedHours'");
    target.tvWorkUsedHours = finder.castView(view, R.id.tvWorkUsedHours, "field 'tvWorkUsedHours'");
    view = finder.findRequiredView(source, R.id.llProducts, "field 'llProducts'");
    target.llProducts = finder.castView(view, R.id.llProducts, "field 'llProducts'");
    view = finder.findRequiredView(source, R.id.llLineTags, "field 'llLineTags'");
    target.llLineTags = finder.castView(view, R.id.llLineTags, "field 'llLineTags'");
    view = finder.findRequiredView(source, R.id.ivShopIcon, "field 'ivShopIcon'");
    target.ivShopIcon = finder.castView(view, R.id.ivShopIcon, "field 'ivShopIcon'");
    view = finder.findRequiredView(source, R.id.rbMakeupStar, "field 'rbMakeupStar'");
    target.rbMakeupStar = finder.castView(view, R.id.rbMakeupStar, "field 'rbMakeupStar'");
    view = finder.findRequiredView(source, R.id.tvWorkDetailMakeupName, "field 'tvWorkDetailMakeupName'");
    target.tvWorkDetailMakeupName = finder.castView(view, R.id.tvWorkDetailMakeupName, "field 'tvWorkDetailMakeupName'");
    view = finder.findRequiredView(source, R.id.tvShopName, "field 'tvShopName'");
    target.tvShopName = finder.castView(view, R.id.tvShopName, "field 'tvShopName'");
    view = finder.findRequiredView(source, R.id.tvOrderAmount, "field 'tvOrderAmount'");
    target.tvOrderAmount = finder.castView(view, R.id.tvOrderAmount, "field 'tvOrderAmount'");
    view = finder.findRequiredView(source, R.id.tvAveragePrice, "field 'tvAveragePrice'");
    target.tvAveragePrice = finder.castView(view, R.id.tvAveragePrice, "field 'tvAveragePrice'");
    view = finder.findRequiredView(source, R.id.tvServiceTime, "field 'tvServiceTime'");
    target.tvServiceTime = finder.castView(view, R.id.tvServiceTime, "field 'tvServiceTime'");
    view = finder.findRequiredView(source, R.id.llLoadingData, "field 'llLoadingData'");
    target.llLoadingData = finder.castView(view, R.id.llLoadingData, "field 'llLoadingData'");
    // llLoadingData, llLoadingWithOutNet, llLoadingError and rlLoadingState make up the loading
    // overlay. Only the no-network panel and the error panel get click handlers, and each of them
    // asks the activity to load again.
    view = finder.findRequiredView(source, R.id.llLoadingWithOutNet, "field 'llLoadingWithOutNet' and method 'withOutNet'");
    target.llLoadingWithOutNet = finder.castView(view, R.id.llLoadingWithOutNet, "field 'llLoadingWithOutNet'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.withOutNet();
        }
      });
    view = finder.findRequiredView(source, R.id.llLoadingError, "field 'llLoadingError' and method 'reload'");
    target.llLoadingError = finder.castView(view, R.id.llLoadingError, "field 'llLoadingError'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.reload();
        }
      });
    // rlLoadingState is the overlay container that the activity hands first to its show and hide
    // helpers.
    view = finder.findRequiredView(source, R.id.rlLoadingState, "field 'rlLoadingState'");
    target.rlLoadingState = finder.castView(view, R.id.rlLoadingState, "field 'rlLoadingState'");
    view = finder.findRequiredView(source, R.id.llTimeAddress, "field 'llTimeAddress'");
    target.llTimeAddress = finder.castView(view, R.id.llTimeAddress, "field 'llTimeAddress'");
    view = finder.findRequiredView(source, R.id.tvShopPriceText, "field 'tvShopPriceText'");
    target.tvShopPriceText = finder.castView(view, R.id.tvShopPriceText, "field 'tvShopPriceText'");
    view = finder.findRequiredView(source, R.id.rlWorkAndMakeupData, "field 'rlWorkAndMakeupData'");
    target.rlWorkAndMakeupData = finder.castView(view, R.id.rlWorkAndMakeupData, "field 'rlWorkAndMakeupData'");
    // btnScheduleCustom and the five rbSchedule radio buttons below each carry their own handler.
    // The radio buttons are bound as plain click targets, so their handlers run on every tap,
    // including a tap on a button that is already checked.
    view = finder.findRequiredView(source, R.id.btnScheduleCustom, "field 'btnScheduleCustom' and method 'scheduleCustom'");
    target.btnScheduleCustom = finder.castView(view, R.id.btnScheduleCustom, "field 'btnScheduleCustom'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.scheduleCustom();
        }
      });
    view = finder.findRequiredView(source, R.id.rbScheduleOne, "field 'rbScheduleOne' and method 'scheduleOne'");
    target.rbScheduleOne = finder.castView(view, R.id.rbScheduleOne, "field 'rbScheduleOne'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.scheduleOne();
        }
      });
    view = finder.findRequiredView(source, R.id.rbScheduleTwo, "field 'rbScheduleTwo' and method 'scheduleTwo'");
    target.rbScheduleTwo = finder.castView(view, R.id.rbScheduleTwo, "field 'rbScheduleTwo'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.scheduleTwo();
        }
      });
    view = finder.findRequiredView(source, R.id.rbScheduleThree, "field 'rbScheduleThree' and method 'scheduleThree'");
    target.rbScheduleThree = finder.castView(view, R.id.rbScheduleThree, "field 'rbScheduleThree'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.scheduleThree();
        }
      });
    view = finder.findRequiredView(source, R.id.rbScheduleFour, "field 'rbScheduleFour' and method 'scheduleFour'");
    target.rbScheduleFour = finder.castView(view, R.id.rbScheduleFour, "field 'rbScheduleFour'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.scheduleFour();
        }
      });
    view = finder.findRequiredView(source, R.id.rbScheduleFive, "field 'rbScheduleFive' and method 'scheduleFive'");
    target.rbScheduleFive = finder.castView(view, R.id.rbScheduleFive, "field 'rbScheduleFive'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.scheduleFive();
        }
      });
    // gvScheduleTime is only stored here. Its item clicks are wired by the activity itself in
    // onCreate.
    view = finder.findRequiredView(source, R.id.gvScheduleTime, "field 'gvScheduleTime'");
    target.gvScheduleTime = finder.castView(view, R.id.gvScheduleTime, "field 'gvScheduleTime'");
    view = finder.findRequiredView(source, R.id.rlSchedule, "field 'rlSchedule'");
    target.rlSchedule = finder.castView(view, R.id.rlSchedule, "field 'rlSchedule'");
    view = finder.findRequiredView(source, R.id.tvServiceAddressInfo, "field 'tvServiceAddressInfo'");
    target.tvServiceAddressInfo = finder.castView(view, R.id.tvServiceAddressInfo, "field 'tvServiceAddressInfo'");
    view = finder.findRequiredView(source, R.id.llLocationType, "field 'llLocationType'");
    target.llLocationType = finder.castView(view, R.id.llLocationType, "field 'llLocationType'");
    // The layout id uses underscores while the field is camel case, so id and field are paired
    // only by this explicit binding. The same holds for tv_to_shop and tvToShop further down.
    view = finder.findRequiredView(source, R.id.tv_shop_hint, "field 'tvShopHint'");
    target.tvShopHint = finder.castView(view, R.id.tv_shop_hint, "field 'tvShopHint'");
    view = finder.findRequiredView(source, R.id.ibToHome, "field 'ibToHome'");
    target.ibToHome = finder.castView(view, R.id.ibToHome, "field 'ibToHome'");
    view = finder.findRequiredView(source, R.id.ibToShop, "field 'ibToShop'");
    target.ibToShop = finder.castView(view, R.id.ibToShop, "field 'ibToShop'");
    view = finder.findRequiredView(source, R.id.llToHome, "field 'llToHome' and method 'toHomeService'");
    target.llToHome = finder.castView(view, R.id.llToHome, "field 'llToHome'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.toHomeService();
        }
      });
    // The id is llToshop with a lowercase s, while the field is llToShop. Both the lookup and the
    // cast use the id; the field name appears only in the error text.
    view = finder.findRequiredView(source, R.id.llToshop, "field 'llToShop' and method 'toShopService'");
    target.llToShop = finder.castView(view, R.id.llToshop, "field 'llToShop'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.toShopService();
        }
      });
    view = finder.findRequiredView(source, R.id.tv_to_shop, "field 'tvToShop'");
    target.tvToShop = finder.castView(view, R.id.tv_to_shop, "field 'tvToShop'");
    view = finder.findRequiredView(source, R.id.tvShopAddress, "field 'tvShopAddress'");
    target.tvShopAddress = finder.castView(view, R.id.tvShopAddress, "field 'tvShopAddress'");
    // slWorkDetail is the scroll view that the activity scrolls to its end when the schedule panel
    // opens.
    view = finder.findRequiredView(source, R.id.slWorkDetail, "field 'slWorkDetail'");
    target.slWorkDetail = finder.castView(view, R.id.slWorkDetail, "field 'slWorkDetail'");
    view = finder.findRequiredView(source, R.id.rlPicDetail, "field 'rlPicDetail' and method 'picDetail'");
    target.rlPicDetail = finder.castView(view, R.id.rlPicDetail, "field 'rlPicDetail'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.picDetail();
        }
      });
    view = finder.findRequiredView(source, R.id.tv_time_address, "field 'tv_time_address'");
    target.tv_time_address = finder.castView(view, R.id.tv_time_address, "field 'tv_time_address'");
    view = finder.findRequiredView(source, R.id.picDetail_content, "field 'picDetail_content'");
    target.picDetail_content = finder.castView(view, R.id.picDetail_content, "field 'picDetail_content'");
    view = finder.findRequiredView(source, R.id.rlWorkDetail, "field 'rlWorkDetail'");
    target.rlWorkDetail = finder.castView(view, R.id.rlWorkDetail, "field 'rlWorkDetail'");
    // rlServiceTime and rlServiceAddress are bound to handlers only, with no field. The activity
    // keeps no reference to them, and reset has nothing to clear for them.
    view = finder.findRequiredView(source, R.id.rlServiceTime, "method 'selectTime'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.selectTime();
        }
      });
    view = finder.findRequiredView(source, R.id.rlServiceAddress, "method 'selectAddress'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.selectAddress();
        }
      });
  }

  /**
   * Nulls each field that inject assigned, in the same order, so the target stops holding view
   * references. The click listeners set on the views are left in place.
   */
  @Override public void reset(T target) {
    target.ibWorkDetailBack = null;
    target.tvWorkDetailTitle = null;
    target.btnPlaceOrderButton = null;
    target.dividingLineBottom = null;
    target.vpImages = null;
    target.llDot = null;
    target.tvNowPrice = null;
    target.tvShopPrice = null;
    target.tvWorkUsedHours = null;
    target.llProducts = null;
    target.llLineTags = null;
    target.ivShopIcon = null;
    target.rbMakeupStar = null;
    target.tvWorkDetailMakeupName = null;
    target.tvShopName = null;
    target.tvOrderAmount = null;
    target.tvAveragePrice = null;
    target.tvServiceTime = null;
    target.llLoadingData = null;
    target.llLoadingWithOutNet = null;
    target.llLoadingError = null;
    target.rlLoadingState = null;
    target.llTimeAddress = null;
    target.tvShopPriceText = null;
    target.rlWorkAndMakeupData = null;
    target.btnScheduleCustom = null;
    target.rbScheduleOne = null;
    target.rbScheduleTwo = null;
    target.rbScheduleThree = null;
    target.rbScheduleFour = null;
    target.rbScheduleFive = null;
    target.gvScheduleTime = null;
    target.rlSchedule = null;
    target.tvServiceAddressInfo = null;
    target.llLocationType = null;
    target.tvShopHint = null;
    target.ibToHome = null;
    target.ibToShop = null;
    target.llToHome = null;
    target.llToShop = null;
    target.tvToShop = null;
    target.tvShopAddress = null;
    target.slWorkDetail = null;
    target.rlPicDetail = null;
    target.tv_time_address = null;
    target.picDetail_content = null;
    target.rlWorkDetail = null;
  }
}
