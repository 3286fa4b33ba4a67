/*
 * Binds the comment screen's views from the inflated layout into the activity's fields and
 * attaches click handlers, then clears those fields on reset. inject looks up each id with
 * findRequiredView, casts it to the field's type and stores it on the target. For six of the views
 * it also attaches a DebouncingOnClickListener that forwards to an activity method. The
 * description strings passed to each lookup name the field and method, so a missing view can be
 * reported clearly. reset has to mirror the field list in inject so that no view reference
 * outlives the layout.
 */
package com.quanelio.meiup.mine;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.quanelio.meiup.R;

/**
 * The type is generic over the activity so that the activity's package-private fields and methods
 * can be assigned and called directly, which only works because this class sits in the same
 * package.
 */
public class MakeupCommentActivity$$ViewInjector<T extends com.quanelio.meiup.mine.MakeupCommentActivity> implements ButterKnife.Injector<T> {
  /**
   * source is the object searched for views, which is the activity itself when
   * ButterKnife.inject(this) is called, and finder decides how that search is done. Each lookup
   * throws if the id is absent from the layout, so a renamed or removed id fails here rather than
   * leaving a null field.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup, and each click listener is attached to the view just
    // found, before the local is overwritten.
    View view;
    view = finder.findRequiredView(source, R.id.ibCommentBack, "field 'mIbCommentBack' and method 'back'");
    target.mIbCommentBack = finder.castView(view, R.id.ibCommentBack, "field 'mIbCommentBack'");
    // DebouncingOnClickListener ignores rapid repeat clicks, so a double tap runs back() once;
    // back() also runs its own MeiUtils.clickTooFast check.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.back();
        }
      });
    // The ll_nice, ll_good and ll_bad rows forward to good, medium and difference, which set
    // commentLev to 1, 2 and 3 and preset all three rating bars.
    view = finder.findRequiredView(source, R.id.ll_nice, "field 'll_nice' and method 'good'");
    target.ll_nice = finder.castView(view, R.id.ll_nice, "field 'll_nice'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.good();
        }
      });
    view = finder.findRequiredView(source, R.id.ll_good, "field 'll_good' and method 'medium'");
    target.ll_good = finder.castView(view, R.id.ll_good, "field 'll_good'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.medium();
        }
      });
    view = finder.findRequiredView(source, R.id.ll_bad, "field 'll_bad' and method 'difference'");
    target.ll_bad = finder.castView(view, R.id.ll_bad, "field 'll_bad'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.difference();
        }
      });
    // The three rating bars get no listener here; the activity attaches its own rating-change
    // listeners after inject returns.
    view = finder.findRequiredView(source, R.id.rbProfessionalStar, "field 'mRbProfessionalStar'");
    target.mRbProfessionalStar = finder.castView(view, R.id.rbProfessionalStar, "field 'mRbProfessionalStar'");
    view = finder.findRequiredView(source, R.id.rbCommunicateStar, "field 'mRbCommunicateStar'");
    target.mRbCommunicateStar = finder.castView(view, R.id.rbCommunicateStar, "field 'mRbCommunicateStar'");
    view = finder.findRequiredView(source, R.id.rbPunctualStar, "field 'mRbPunctualStar'");
    target.mRbPunctualStar = finder.castView(view, R.id.rbPunctualStar, "field 'mRbPunctualStar'");
    // A submit click reaches submit(), which posts the ratings, comment, tags and photos.
    view = finder.findRequiredView(source, R.id.btnSubmit, "field 'mBtnSubmit' and method 'submit'");
    target.mBtnSubmit = finder.castView(view, R.id.btnSubmit, "field 'mBtnSubmit'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.submit();
        }
      });
    view = finder.findRequiredView(source, R.id.etComment, "field 'mEtComment'");
    target.mEtComment = finder.castView(view, R.id.etComment, "field 'mEtComment'");
    // These loading-state containers are bound so the activity can hand them to its show and hide
    // layout helpers.
    view = finder.findRequiredView(source, R.id.llLoadingData, "field 'llLoadingData'");
    target.llLoadingData = finder.castView(view, R.id.llLoadingData, "field 'llLoadingData'");
    view = finder.findRequiredView(source, R.id.llLoadingWithOutNet, "field 'llLoadingWithOutNet'");
    target.llLoadingWithOutNet = finder.castView(view, R.id.llLoadingWithOutNet, "field 'llLoadingWithOutNet'");
    view = finder.findRequiredView(source, R.id.llLoadingError, "field 'llLoadingError'");
    target.llLoadingError = finder.castView(view, R.id.llLoadingError, "field 'llLoadingError'");
    view = finder.findRequiredView(source, R.id.rlLoadingState, "field 'rlLoadingState'");
    target.rlLoadingState = finder.castView(view, R.id.rlLoadingState, "field 'rlLoadingState'");
    view = finder.findRequiredView(source, R.id.llLineFeed, "field 'llLineFeed'");
    target.llLineFeed = finder.castView(view, R.id.llLineFeed, "field 'llLineFeed'");
    view = finder.findRequiredView(source, R.id.etLabel, "field 'etLabel'");
    target.etLabel = finder.castView(view, R.id.etLabel, "field 'etLabel'");
    view = finder.findRequiredView(source, R.id.select_picture, "field 'select_picture' and method 'selectPicture'");
    target.select_picture = finder.castView(view, R.id.select_picture, "field 'select_picture'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.selectPicture();
        }
      });
    // The field type is ScrollView, but the activity casts it to ObservableScrollView, so the
    // layout must declare that subclass.
    view = finder.findRequiredView(source, R.id.obsMakeComment, "field 'obsMakeComment'");
    target.obsMakeComment = finder.castView(view, R.id.obsMakeComment, "field 'obsMakeComment'");
    view = finder.findRequiredView(source, R.id.gv_photo, "field 'gv_photo'");
    target.gv_photo = finder.castView(view, R.id.gv_photo, "field 'gv_photo'");
    view = finder.findRequiredView(source, R.id.rlTop, "field 'rlTop'");
    target.rlTop = finder.castView(view, R.id.rlTop, "field 'rlTop'");
  }

  /**
   * Every field set in inject is nulled here, but the click listeners stay attached to their
   * views.
   */
  @Override public void reset(T target) {
    target.mIbCommentBack = null;
    target.ll_nice = null;
    target.ll_good = null;
    target.ll_bad = null;
    target.mRbProfessionalStar = null;
    target.mRbCommunicateStar = null;
    target.mRbPunctualStar = null;
    target.mBtnSubmit = null;
    target.mEtComment = null;
    target.llLoadingData = null;
    target.llLoadingWithOutNet = null;
    target.llLoadingError = null;
    target.rlLoadingState = null;
    target.llLineFeed = null;
    target.etLabel = null;
    target.select_picture = null;
    target.obsMakeComment = null;
    target.gv_photo = null;
    target.rlTop = null;
  }
}
