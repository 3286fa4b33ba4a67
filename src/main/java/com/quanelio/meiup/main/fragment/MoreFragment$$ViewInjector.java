/*
 * Wires MoreFragment's inflated layout to the fragment. inject looks up each view by id in source,
 * stores it in the matching field and, for the seven clickable rows, installs a click listener
 * that calls the fragment's handler for that row. reset sets every bound field back to null.
 * MoreFragment calls inject from onCreateView and reset from onDestroyView, so the fields are
 * non-null only between those two calls, and the fragment's cache-dialog listener relies on that.
 */
package com.quanelio.meiup.main.fragment;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.quanelio.meiup.R;

/**
 * 更多
 */
public class MoreFragment$$ViewInjector<T extends MoreFragment> implements ButterKnife.Injector<T> {
  /**
   * Runs the same find, cast and listen sequence for each row, so adding a row means adding its
   * id, field and handler together; the description strings only go into the error message when a
   * view is missing or has the wrong type.
   */
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Throws at once if the layout has no view with this id, so a layout missing any row makes
    // inject fail instead of leaving a null field behind.
    view = finder.findRequiredView(source, R.id.rlBusinessJoin, "field 'rlBusinessJoin' and method 'businessJoin'");
    target.rlBusinessJoin = finder.castView(view, R.id.rlBusinessJoin, "field 'rlBusinessJoin'");
    // The debouncing listener drops a repeat click that arrives before the previous one has been
    // handled, so a quick double tap reaches the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.businessJoin();
      }
    });
    view = finder.findRequiredView(source, R.id.rlFeedback, "field 'rlFeedback' and method 'feedback'");
    target.rlFeedback = finder.castView(view, R.id.rlFeedback, "field 'rlFeedback'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.feedback();
      }
    });
    view = finder.findRequiredView(source, R.id.rlCleanCache, "field 'rlCleanCache' and method 'cleanCache'");
    target.rlCleanCache = finder.castView(view, R.id.rlCleanCache, "field 'rlCleanCache'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.cleanCache();
      }
    });
    view = finder.findRequiredView(source, R.id.rlUpdate, "field 'rlUpdate' and method 'update'");
    target.rlUpdate = finder.castView(view, R.id.rlUpdate, "field 'rlUpdate'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.update();
      }
    });
    view = finder.findRequiredView(source, R.id.rlAboutUs, "field 'rlAboutUs' and method 'aboutUs'");
    target.rlAboutUs = finder.castView(view, R.id.rlAboutUs, "field 'rlAboutUs'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.aboutUs();
      }
    });
    view = finder.findRequiredView(source, R.id.rlContactService, "field 'rlContactService' and method 'contactService'");
    target.rlContactService = finder.castView(view, R.id.rlContactService, "field 'rlContactService'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.contactService();
      }
    });
    view = finder.findRequiredView(source, R.id.rlLogOut, "field 'rlLogOut' and method 'logOut'");
    target.rlLogOut = finder.castView(view, R.id.rlLogOut, "field 'rlLogOut'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.logOut();
      }
    });
    // The two labels get no listener; the fragment only writes text into them.
    view = finder.findRequiredView(source, R.id.tvCacheSize, "field 'tvCacheSize'");
    target.tvCacheSize = finder.castView(view, R.id.tvCacheSize, "field 'tvCacheSize'");
    view = finder.findRequiredView(source, R.id.tvVersion, "field 'tvVersion'");
    target.tvVersion = finder.castView(view, R.id.tvVersion, "field 'tvVersion'");
  }

  /**
   * Clears all nine fields that inject set; after this, code that can still run, such as the
   * clean-cache dismiss listener, must check them for null before use.
   */
  @Override public void reset(T target) {
    target.rlBusinessJoin = null;
    target.rlFeedback = null;
    target.rlCleanCache = null;
    target.rlUpdate = null;
    target.rlAboutUs = null;
    target.rlContactService = null;
    target.rlLogOut = null;
    target.tvCacheSize = null;
    target.tvVersion = null;
  }
}
