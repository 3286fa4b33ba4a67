/*
 * Looks up lvInfo in the dialog's inflated layout and stores it in the dialog's field, failing at
 * lookup if the id is absent; reset clears the field again.
 */
package com.quanelio.meiup.mine.dialog;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.quanelio.meiup.R;

public class MineInfoDialog$$ViewInjector<T extends MineInfoDialog> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.lvInfo, "field 'lvInfo'");
    target.lvInfo = finder.castView(view, R.id.lvInfo, "field 'lvInfo'");
  }

  @Override public void reset(T target) {
    target.lvInfo = null;
  }
}
