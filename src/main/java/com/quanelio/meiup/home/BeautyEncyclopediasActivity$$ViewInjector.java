/*
 * Binds the encyclopedia screen's single WebView: inject finds the required view by id in source
 * and casts it into the target field, and reset clears that field after unbinding.
 */
package com.quanelio.meiup.home;

import android.view.View;

import butterknife.ButterKnife;

import com.quanelio.meiup.R;

public class BeautyEncyclopediasActivity$$ViewInjector<T extends BeautyEncyclopediasActivity> implements ButterKnife.Injector<T> {
    @Override public void inject(ButterKnife.Finder finder, T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.wvBeautyEncyclopedias, "field 'wvBeautyEncyclopedias'");
        target.wvBeautyEncyclopedias = finder.castView(view, R.id.wvBeautyEncyclopedias, "field 'wvBeautyEncyclopedias'");
    }

    @Override public void reset(T target) {
        target.wvBeautyEncyclopedias = null;
    }
}
