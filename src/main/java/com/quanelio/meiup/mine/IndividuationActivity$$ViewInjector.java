package com.quanelio.meiup.mine;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.makeramen.RoundedImageView;
import com.quanelio.meiup.R;
import com.quanelio.meiup.common.view.ClearEditText;

public class IndividuationActivity$$ViewInjector<T extends IndividuationActivity> implements ButterKnife.Injector<T> {
    @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
      View view;
      view = (View) finder.findRequiredView(source, R.id.ibIndividuationBack, "field 'mIbIndividuationBack' and method 'back'");
      target.mIbIndividuationBack = (ImageButton) finder.castView(view, R.id.ibIndividuationBack, "field 'mIbIndividuationBack'");
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.back();
        }
      });
      view = (View) finder.findRequiredView(source, R.id.ivHeadPhoto, "field 'mIvHeadPhoto' and method 'headPhoto'");
      target.mIvHeadPhoto = (RoundedImageView) finder.castView(view, R.id.ivHeadPhoto, "field 'mIvHeadPhoto'");
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.headPhoto();
        }
      });
      view = (View) finder.findRequiredView(source, R.id.btnSave, "field 'mBtnSave' and method 'save'");
      target.mBtnSave = (Button) finder.castView(view, R.id.btnSave, "field 'mBtnSave'");
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.save();
        }
      });
      view = (View) finder.findRequiredView(source, R.id.etInNickname, "field 'mEtInNickname'");
      target.mEtInNickname = (ClearEditText) finder.castView(view, R.id.etInNickname, "field 'mEtInNickname'");
      view = (View) finder.findRequiredView(source, R.id.etInContact, "field 'mEtInContact'");
      target.mEtInContact = (ClearEditText) finder.castView(view, R.id.etInContact, "field 'mEtInContact'");
      view = (View) finder.findRequiredView(source, R.id.btnInGenderSelect, "field 'mBtnInGenderSelect' and method 'genderSelect'");
      target.mBtnInGenderSelect = (Button) finder.castView(view, R.id.btnInGenderSelect, "field 'mBtnInGenderSelect'");
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.genderSelect();
        }
      });
      view = (View) finder.findRequiredView(source, R.id.btnInYearSelect, "field 'mBtnInYearSelect' and method 'yearSelect'");
      target.mBtnInYearSelect = (Button) finder.castView(view, R.id.btnInYearSelect, "field 'mBtnInYearSelect'");
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.yearSelect();
        }
      });
      view = (View) finder.findRequiredView(source, R.id.btnInMonthSelect, "field 'mBtnInMonthSelect' and method 'monthSelect'");
      target.mBtnInMonthSelect = (Button) finder.castView(view, R.id.btnInMonthSelect, "field 'mBtnInMonthSelect'");
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.monthSelect();
        }
      });
      view = (View) finder.findRequiredView(source, R.id.btnInDaySelect, "field 'mBtnInDaySelect' and method 'daySelect'");
      target.mBtnInDaySelect = (Button) finder.castView(view, R.id.btnInDaySelect, "field 'mBtnInDaySelect'");
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.daySelect();
        }
      });
      view = (View) finder.findRequiredView(source, R.id.btnInSkinSelect, "field 'mBtnInSkinSelect' and method 'skinSelect'");
      target.mBtnInSkinSelect = (Button) finder.castView(view, R.id.btnInSkinSelect, "field 'mBtnInSkinSelect'");
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.skinSelect();
        }
      });
      view = (View) finder.findRequiredView(source, R.id.btnInLikeSelect, "field 'mBtnInLikeSelect' and method 'likeSelect'");
      target.mBtnInLikeSelect = (Button) finder.castView(view, R.id.btnInLikeSelect, "field 'mBtnInLikeSelect'");
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.likeSelect();
        }
      });
    }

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
