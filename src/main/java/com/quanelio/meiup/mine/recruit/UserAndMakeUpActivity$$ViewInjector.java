/*
 * Binds the activity's five view fields by id and routes clicks on the two radio buttons to
 * chooseUser and chooseMakeups. inject must run before the activity touches those fields, and
 * reset nulls the same five fields afterwards.
 */
package com.quanelio.meiup.mine.recruit;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.quanelio.meiup.R;

public class UserAndMakeUpActivity$$ViewInjector<T extends UserAndMakeUpActivity> implements ButterKnife.Injector<T> {

    /**
     * findRequiredView fails if an id is absent from the source layout, and castView converts the
     * view to the target field's type. The quoted text names the field or method being bound.
     */
    @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.ibUserAndMakeupsBack, "field 'ibUserAndMakeupsBack'");
        target.ibUserAndMakeupsBack = finder.castView(view, R.id.ibUserAndMakeupsBack, "field 'ibUserAndMakeupsBack'");
        view = finder.findRequiredView(source, R.id.rbUser, "field 'rbUser' and method 'chooseUser'");
        target.rbUser = finder.castView(view, R.id.rbUser, "field 'rbUser'");
        // DebouncingOnClickListener suppresses clicks that arrive in quick succession, so a fast
        // double tap calls chooseUser once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View view) {
                target.chooseUser();
            }
        });
        view = finder.findRequiredView(source, R.id.rbMakeups, "field 'rbMakeups' and method 'chooseMakeups'");
        target.rbMakeups = finder.castView(view, R.id.rbMakeups, "field 'rbMakeups'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View view) {
                target.chooseMakeups();
            }
        });
        view = finder.findRequiredView(source, R.id.ll_publish, "field 'll_publish'");
        target.ll_publish = finder.castView(view, R.id.ll_publish, "field 'll_publish'");
        view = finder.findRequiredView(source, R.id.rlUserAndMakeupsContent, "field 'rlUserAndMakeupsContent'");
        target.rlUserAndMakeupsContent = finder.castView(view, R.id.rlUserAndMakeupsContent, "field 'rlUserAndMakeupsContent'");
    }

    /**
     * This clears exactly the fields that inject set, but the click listeners stay attached to the
     * views.
     */
    @Override public void reset(T target) {
        target.ibUserAndMakeupsBack = null;
        target.rbUser = null;
        target.rbMakeups = null;
        target.ll_publish = null;
        target.rlUserAndMakeupsContent = null;
    }
}
