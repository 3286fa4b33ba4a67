/*
 * Binds FeedbackActivity's back button, send button, content field and contact-service row to its
 * fields. Clicks on those three controls route to back(), sendMsg() and contactService(); the text
 * field gets no listener. reset nulls all four fields.
 */
package com.quanelio.meiup.more;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.quanelio.meiup.R;

public class FeedbackActivity$$ViewInjector<T extends com.quanelio.meiup.more.FeedbackActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each findRequiredView throws if its id is missing; the text describes the field and method
    // in that error.
    view = finder.findRequiredView(source, R.id.ibFeedback, "field 'ibFeedback' and method 'back'");
    target.ibFeedback = finder.castView(view, R.id.ibFeedback, "field 'ibFeedback'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.back();
      }
    });
    view = finder.findRequiredView(source, R.id.ibSendMsg, "field 'ibSendMsg' and method 'sendMsg'");
    target.ibSendMsg = finder.castView(view, R.id.ibSendMsg, "field 'ibSendMsg'");
    // Debouncing drops repeat taps before the listener re-enables itself, which limits duplicate
    // sendMsg() calls from one rapid double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.sendMsg();
      }
    });
    // Only a field assignment here, since no method handles events on the content field.
    view = finder.findRequiredView(source, R.id.etFeedbackContent, "field 'etFeedbackContent'");
    target.etFeedbackContent = finder.castView(view, R.id.etFeedbackContent, "field 'etFeedbackContent'");
    view = finder.findRequiredView(source, R.id.rlContactService, "field 'rlContactService' and method 'contactService'");
    target.rlContactService = finder.castView(view, R.id.rlContactService, "field 'rlContactService'");
    // The whole contact-service row is clickable, not just a child view inside it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.contactService();
      }
    });
  }

  /**
   * Clearing all four fields keeps the activity from holding view references after unbinding.
   */
  @Override public void reset(T target) {
    target.ibFeedback = null;
    target.ibSendMsg = null;
    target.etFeedbackContent = null;
    target.rlContactService = null;
  }
}
