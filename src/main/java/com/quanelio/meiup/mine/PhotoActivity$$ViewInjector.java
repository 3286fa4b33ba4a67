/*
 * Binds the four views of PhotoActivity's layout to the activity's fields and clears them again.
 * inject looks each view up by id through the finder, which throws with the quoted field
 * description if the layout lacks it, and then casts the view to the field's type. reset nulls the
 * same four fields, and no click listeners are wired here.
 */
package com.quanelio.meiup.mine;

import android.view.View;

import butterknife.ButterKnife;

import com.quanelio.meiup.R;

public class PhotoActivity$$ViewInjector<T extends PhotoActivity> implements ButterKnife.Injector<T> {

  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {

    target.gv_photo = finder.castView(finder.findRequiredView(source, R.id.gv_photo, "field 'gv_photo'"), R.id.gv_photo, "field 'gv_photo'");
    target.ll_confirm = finder.castView(finder.findRequiredView(source, R.id.ll_confirm, "field 'll_confirm'"), R.id.ll_confirm, "field 'll_confirm'");
    target.tv_select = finder.castView(finder.findRequiredView(source, R.id.tv_select, "field 'tv_select'"), R.id.tv_select, "field 'tv_select'");
    target.bt_confirm = finder.castView(finder.findRequiredView(source, R.id.bt_confirm, "field 'bt_confirm'"), R.id.bt_confirm, "field 'bt_confirm'");
  }

  @Override public void reset(T target) {

    target.gv_photo = null;
    target.ll_confirm = null;
    target.tv_select = null;
    target.bt_confirm = null;
  }
}
