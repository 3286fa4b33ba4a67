/*
 * Binds the views and click handlers that CompletedOrderFragment declares with @InjectView and
 * @OnClick, and clears them again. inject looks up each id in the source through the ButterKnife
 * Finder and casts it into the matching field. For the no-network and error panels, it also
 * attaches a click listener that calls withOutNet or reload. reset nulls the same seven fields, so
 * the fragment's view references last only between one inject and the next reset.
 */
package com.quanelio.meiup.mine.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.quanelio.meiup.R;

public class CompletedOrderFragment$$ViewInjector<T extends CompletedOrderFragment> implements ButterKnife.Injector<T> {
    @Override
    public void inject(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.llLoadingData, "field 'llLoadingData'");
        target.llLoadingData = finder.castView(view, R.id.llLoadingData, "field 'llLoadingData'");
        view = finder.findRequiredView(source, R.id.llLoadingWithOutNet, "field 'llLoadingWithOutNet' and method 'withOutNet'");
        target.llLoadingWithOutNet = finder.castView(view, R.id.llLoadingWithOutNet, "field 'llLoadingWithOutNet'");
        // target is final because this listener captures it; a tap on the no-network panel is
        // forwarded to withOutNet, and DebouncingOnClickListener ignores clicks that arrive in
        // quick succession.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view1) {
                target.withOutNet();
            }
        });
        view = finder.findRequiredView(source, R.id.llLoadingError, "field 'llLoadingError' and method 'reload'");
        target.llLoadingError = finder.castView(view, R.id.llLoadingError, "field 'llLoadingError'");
        // A tap on the error panel is forwarded to reload through the same kind of debouncing
        // listener.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view1) {
                target.reload();
            }
        });
        view = finder.findRequiredView(source, R.id.rlLoadingState, "field 'rlLoadingState'");
        target.rlLoadingState = finder.castView(view, R.id.rlLoadingState, "field 'rlLoadingState'");
        view = finder.findRequiredView(source, R.id.ivNoOrderList, "field 'ivNoOrderList'");
        target.ivNoOrderList = finder.castView(view, R.id.ivNoOrderList, "field 'ivNoOrderList'");
        view = finder.findRequiredView(source, R.id.rlWithOutOrders, "field 'rlWithOutOrders'");
        target.rlWithOutOrders = finder.castView(view, R.id.rlWithOutOrders, "field 'rlWithOutOrders'");
        view = finder.findRequiredView(source, R.id.prlMyOrders, "field 'prlMyOrders'");
        target.prlMyOrders = finder.castView(view, R.id.prlMyOrders, "field 'prlMyOrders'");
    }

    @Override
    public void reset(T target) {
        target.llLoadingData = null;
        target.llLoadingWithOutNet = null;
        target.llLoadingError = null;
        target.rlLoadingState = null;
        target.ivNoOrderList = null;
        target.rlWithOutOrders = null;
        target.prlMyOrders = null;
    }
}
