/*
 * Binds the profile screen's widgets to IndividuationActivity fields and wires up their click
 * handlers. inject looks up each of eleven layout ids in source and casts each view into its
 * matching field. For nine of those views it also attaches a debouncing listener that forwards to
 * a no-argument method on the target. reset later clears the eleven field references.
 */
package com.quanelio.meiup.mine;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.quanelio.meiup.R;

public class IndividuationActivity$$ViewInjector<T extends IndividuationActivity> implements ButterKnife.Injector<T> {
    /**
     * Each view is required: findRequiredView fails with the quoted description when the id is
     * missing from source, so the layout must contain every one of these ids. The single local
     * view is reused for the lookup, the cast and the listener, so each listener has to be
     * attached right after its own lookup and before view is reassigned.
     */
    @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
      View view;
      view = finder.findRequiredView(source, R.id.ibIndividuationBack, "field 'mIbIndividuationBack' and method 'back'");
      target.mIbIndividuationBack = finder.castView(view, R.id.ibIndividuationBack, "field 'mIbIndividuationBack'");
      // DebouncingOnClickListener ignores a click that arrives while an earlier click is still
      // being debounced, so a rapid double tap reaches back() once. doClick ignores its View
      // argument and calls the method on the captured final target.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.back();
        }
      });
      view = finder.findRequiredView(source, R.id.ivHeadPhoto, "field 'mIvHeadPhoto' and method 'headPhoto'");
      target.mIvHeadPhoto = finder.castView(view, R.id.ivHeadPhoto, "field 'mIvHeadPhoto'");
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.headPhoto();
        }
      });
      view = finder.findRequiredView(source, R.id.btnSave, "field 'mBtnSave' and method 'save'");
      target.mBtnSave = finder.castView(view, R.id.btnSave, "field 'mBtnSave'");
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.save();
        }
      });
      // The nickname and contact fields get no listener; their text is read only when save runs.
      view = finder.findRequiredView(source, R.id.etInNickname, "field 'mEtInNickname'");
      target.mEtInNickname = finder.castView(view, R.id.etInNickname, "field 'mEtInNickname'");
      view = finder.findRequiredView(source, R.id.etInContact, "field 'mEtInContact'");
      target.mEtInContact = finder.castView(view, R.id.etInContact, "field 'mEtInContact'");
      view = finder.findRequiredView(source, R.id.btnInGenderSelect, "field 'mBtnInGenderSelect' and method 'genderSelect'");
      target.mBtnInGenderSelect = finder.castView(view, R.id.btnInGenderSelect, "field 'mBtnInGenderSelect'");
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.genderSelect();
        }
      });
      view = finder.findRequiredView(source, R.id.btnInYearSelect, "field 'mBtnInYearSelect' and method 'yearSelect'");
      target.mBtnInYearSelect = finder.castView(view, R.id.btnInYearSelect, "field 'mBtnInYearSelect'");
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.yearSelect();
        }
      });
      view = finder.findRequiredView(source, R.id.btnInMonthSelect, "field 'mBtnInMonthSelect' and method 'monthSelect'");
      target.mBtnInMonthSelect = finder.castView(view, R.id.btnInMonthSelect, "field 'mBtnInMonthSelect'");
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.monthSelect();
        }
      });
      view = finder.findRequiredView(source, R.id.btnInDaySelect, "field 'mBtnInDaySelect' and method 'daySelect'");
      target.mBtnInDaySelect = finder.castView(view, R.id.btnInDaySelect, "field 'mBtnInDaySelect'");
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.daySelect();
        }
      });
      view = finder.findRequiredView(source, R.id.btnInSkinSelect, "field 'mBtnInSkinSelect' and method 'skinSelect'");
      target.mBtnInSkinSelect = finder.castView(view, R.id.btnInSkinSelect, "field 'mBtnInSkinSelect'");
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.skinSelect();
        }
      });
      view = finder.findRequiredView(source, R.id.btnInLikeSelect, "field 'mBtnInLikeSelect' and method 'likeSelect'");
      target.mBtnInLikeSelect = finder.castView(view, R.id.btnInLikeSelect, "field 'mBtnInLikeSelect'");
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.likeSelect();
        }
      });
    }

    /**
     * Only the field references are cleared; the click listeners set in inject stay on the views.
     */
    @Override public void reset(T target) {
      target.mIbIndividuationBack = null;
      target.mIvHeadPhoto = null;
      target.mBtnSave = null;
      target.mEtInNickname = null;
      target.mEtInContact = null;
      target.mBtnInGenderSelect = null;
      target.mBtnInYearSelect = null;
      target.mBtnInMonthSelect = null;
      target.mBtnInDaySelect = null;
      target.mBtnInSkinSelect = null;
      target.mBtnInLikeSelect = null;
    }
  }
