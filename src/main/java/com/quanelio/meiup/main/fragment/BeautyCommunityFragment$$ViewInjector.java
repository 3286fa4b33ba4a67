/*
 * Binds BeautyCommunityFragment's grid and list fields by id from a root view, and clears them
 * again on reset; inject must run before the fragment touches those fields.
 */
package com.quanelio.meiup.main.fragment;

import android.view.View;
import android.widget.GridView;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.quanelio.meiup.R;

public class BeautyCommunityFragment$$ViewInjector<T extends BeautyCommunityFragment> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails, naming the field, when the id is missing; castView then casts the
    // view to the field's declared type.
    view = finder.findRequiredView(source, R.id.pgBeauty, "field 'pgBeauty'");
    target.pgBeauty = finder.castView(view, R.id.pgBeauty, "field 'pgBeauty'");
    view = finder.findRequiredView(source, R.id.slCircle, "field 'slCircle'");
    target.slCircle = finder.castView(view, R.id.slCircle, "field 'slCircle'");
  }

  /**
   * Nulls both fields so the fragment keeps no view references.
   */
  @Override public void reset(T target) {
    target.pgBeauty = null;
    target.slCircle = null;
  }
}
