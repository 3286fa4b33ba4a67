/*
 * Binds BeautyEncyclopediasFragment's WebView field by id from a root view, failing with the field
 * name if it is absent, and nulls it on reset.
 */
package com.quanelio.meiup.main.fragment;

import android.view.View;
import android.webkit.WebView;

import butterknife.ButterKnife;

import com.quanelio.meiup.R;

public class BeautyEncyclopediasFragment$$ViewInjector<T extends BeautyEncyclopediasFragment> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.wvBeautyEncyclopedias, "field 'wvBeautyEncyclopedias'");
    target.wvBeautyEncyclopedias = finder.castView(view, R.id.wvBeautyEncyclopedias, "field 'wvBeautyEncyclopedias'");
  }

  @Override public void reset(T target) {
    // Clears the reference so the fragment no longer holds the WebView.
    target.wvBeautyEncyclopedias = null;
  }
}
