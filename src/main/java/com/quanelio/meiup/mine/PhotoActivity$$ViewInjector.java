package com.quanelio.meiup.mine;

import android.view.View;
import android.widget.Button;
import android.widget.GridView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.quanelio.meiup.R;

public class PhotoActivity$$ViewInjector<T extends PhotoActivity> implements ButterKnife.Injector<T> {

  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {

    target.gv_photo = (GridView) finder.castView(finder.findRequiredView(source, R.id.gv_photo, "field 'gv_photo'"), R.id.gv_photo, "field 'gv_photo'");
    target.ll_confirm = (RelativeLayout) finder.castView(finder.findRequiredView(source, R.id.ll_confirm, "field 'll_confirm'"), R.id.ll_confirm, "field 'll_confirm'");
    target.tv_select = (TextView) finder.castView(finder.findRequiredView(source, R.id.tv_select, "field 'tv_select'"), R.id.tv_select, "field 'tv_select'");
    target.bt_confirm = (Button) finder.castView(finder.findRequiredView(source, R.id.bt_confirm, "field 'bt_confirm'"), R.id.bt_confirm, "field 'bt_confirm'");
  }

  @Override public void reset(T target) {

    target.gv_photo = null;
    target.ll_confirm = null;
    target.tv_select = null;
    target.bt_confirm = null;
  }
}
