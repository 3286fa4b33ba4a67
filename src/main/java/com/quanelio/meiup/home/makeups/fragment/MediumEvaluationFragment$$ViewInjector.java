/*
 * Fills the five view fields of MediumEvaluationFragment from its layout and connects clicks on
 * the no-network and error panels to withOutNet and reload on the fragment. inject runs when the
 * fragment calls ButterKnife.inject after inflating, and reset runs from ButterKnife.reset in
 * onDestroyView.
 */
package com.quanelio.meiup.home.makeups.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.quanelio.meiup.R;
import com.quanelio.meiup.common.refresh.PullToRefreshListView;

public class MediumEvaluationFragment$$ViewInjector<T extends MediumEvaluationFragment>
  implements ButterKnife.Injector<T>
{
  /**
   * A missing id makes findRequiredView fail with a message naming the field, and castView checks
   * the view's type, so the layout must hold every id here with a matching view class.
   */
  public void inject(ButterKnife.Finder finder, final T target, Object source)
  {
    View view = (View)finder.findRequiredView(source, R.id.llLoadingData, "field 'llLoadingData'");
    target.llLoadingData = ((LinearLayout)finder.castView(view, R.id.llLoadingData, "field 'llLoadingData'"));
    view = (View)finder.findRequiredView(source, R.id.llLoadingWithOutNet, "field 'llLoadingWithOutNet' and method 'withOutNet'");
    target.llLoadingWithOutNet = ((LinearLayout)finder.castView(view, R.id.llLoadingWithOutNet, "field 'llLoadingWithOutNet'"));
    // target is final so the anonymous listener can capture it; the debouncing base class ignores
    // repeat clicks until it re-enables, so rapid taps call withOutNet once.
    view.setOnClickListener(new DebouncingOnClickListener()
    {
      public void doClick(View clickedView)
      {
        target.withOutNet();
      }
    });
    view = (View)finder.findRequiredView(source, R.id.llLoadingError, "field 'llLoadingError' and method 'reload'");
    target.llLoadingError = ((LinearLayout)finder.castView(view, R.id.llLoadingError, "field 'llLoadingError'"));
    view.setOnClickListener(new DebouncingOnClickListener()
    {
      public void doClick(View clickedView)
      {
        target.reload();
      }
    });
    view = (View)finder.findRequiredView(source, R.id.rlLoadingState, "field 'rlLoadingState'");
    target.rlLoadingState = ((RelativeLayout)finder.castView(view, R.id.rlLoadingState, "field 'rlLoadingState'"));
    view = (View)finder.findRequiredView(source, R.id.prlEvaluation, "field 'prlEvaluation'");
    target.prlEvaluation = ((PullToRefreshListView)finder.castView(view, R.id.prlEvaluation, "field 'prlEvaluation'"));
  }

  /**
   * Clears the field references only; listeners attached in inject remain on the views.
   */
  public void reset(T target)
  {
    target.llLoadingData = null;
    target.llLoadingWithOutNet = null;
    target.llLoadingError = null;
    target.rlLoadingState = null;
    target.prlEvaluation = null;
  }
}
