/*
 * List container that stacks a header label, the list made by the subclass, and a footer label
 * vertically, and turns a pull past the list's top or bottom into a refresh. onInterceptTouchEvent
 * takes the gesture once startPull picks header or footer; onTouchEvent then grows that label with
 * the finger and, on release past the threshold, enters the refreshing state and calls the
 * listener. While refreshing no new pull starts, so the caller must call onRefreshComplete when
 * its data is back. The mode decides which ends may be pulled.
 */
package com.quanelio.meiup.common.refresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.TextView;

/**
 * 下拉刷新、上拉加载的列表容器：头部提示、可刷新的列表、底部提示竖直排列。
 * 列表在顶端时向下拉、在底端时向上拉，拉过60dp松手即进入刷新并通知OnRefreshListener2，
 * 数据回来后调用onRefreshComplete收起提示。
 */
public abstract class PullToRefreshBase extends LinearLayout {

	public enum Mode {
		DISABLED, PULL_FROM_START, PULL_FROM_END, BOTH
	}

	public interface OnRefreshListener2 {
		void onPullDownToRefresh(PullToRefreshBase refreshView);

		void onPullUpToRefresh(PullToRefreshBase refreshView);
	}

	// 手指移动距离与提示高度之比
	static final float FRICTION = 2f;

	private final Mode mode;
	private final AbsListView refreshableView;
	private final TextView header, footer;
	private final int touchSlop, refreshHeight;
	private OnRefreshListener2 listener;
	private float downY;
	// 本次手势正在拉出的提示（header或footer），没有时为null
	private TextView pulling;
	private boolean refreshing;

	public PullToRefreshBase(Context context) {
		this(context, null, Mode.BOTH);
	}

	public PullToRefreshBase(Context context, AttributeSet attrs) {
		this(context, attrs, Mode.BOTH);
	}

	public PullToRefreshBase(Context context, Mode mode) {
		this(context, null, mode);
	}

	private PullToRefreshBase(Context context, AttributeSet attrs, Mode mode) {
		super(context, attrs);
		this.mode = mode;
		setOrientation(VERTICAL);
		touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
		refreshHeight = (int) (60 * getResources().getDisplayMetrics().density);
		header = label();
		refreshableView = createRefreshableView(context, attrs);
		refreshableView.setId(android.R.id.list);
		footer = label();
		// Header and footer start at height 0, hidden; the list's weight 1 lets it take all
		// remaining height.
		addView(header, new LayoutParams(LayoutParams.MATCH_PARENT, 0));
		addView(refreshableView, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
		addView(footer, new LayoutParams(LayoutParams.MATCH_PARENT, 0));
	}

	/** 创建被包裹的列表，XML中的属性（列数、分割线等）交给它 */
	protected abstract AbsListView createRefreshableView(Context context, AttributeSet attrs);

	private TextView label() {
		TextView label = new TextView(getContext());
		label.setGravity(Gravity.CENTER);
		label.setTextColor(0xFF999999);
		return label;
	}

	public void setOnRefreshListener(OnRefreshListener2 listener) {
		this.listener = listener;
	}

	public void setAdapter(ListAdapter adapter) {
		refreshableView.setAdapter(adapter);
	}

	/** 刷新或加载结束，收起提示 */
	public void onRefreshComplete() {
		refreshing = false;
		pulling = null;
		setLabelHeight(header, 0);
		setLabelHeight(footer, 0);
	}

	private void setLabelHeight(TextView label, int height) {
		label.getLayoutParams().height = height;
		label.requestLayout();
	}

	private boolean atStart() {
		// An empty list counts as being at both ends, so it can always be pulled.
		return refreshableView.getChildCount() == 0 || refreshableView.getFirstVisiblePosition() == 0
				&& refreshableView.getChildAt(0).getTop() >= refreshableView.getPaddingTop();
	}

	private boolean atEnd() {
		int children = refreshableView.getChildCount();
		return children == 0 || refreshableView.getLastVisiblePosition() == refreshableView.getCount() - 1
				&& refreshableView.getChildAt(children - 1).getBottom()
				<= refreshableView.getHeight() - refreshableView.getPaddingBottom();
	}

	/** 手指越过触摸阈值且朝向列表已到头的一端时开始拉 */
	private boolean startPull(float y) {
		if (refreshing) {
			return false;
		}
		if (pulling == null) {
			// Downward movement past touchSlop with the list at its top picks the header; upward
			// movement at the bottom picks the footer. Once picked, the choice is not re-tested
			// for the rest of the gesture.
			if (y - downY > touchSlop && mode != Mode.DISABLED && mode != Mode.PULL_FROM_END && atStart()) {
				pulling = header;
			} else if (downY - y > touchSlop && mode != Mode.DISABLED && mode != Mode.PULL_FROM_START && atEnd()) {
				pulling = footer;
			}
		}
		return pulling != null;
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		switch (ev.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			downY = ev.getY();
			if (!refreshing) {
				// A refresh in progress keeps its label, so a new touch does not clear it.
				pulling = null;
			}
			return false;
		case MotionEvent.ACTION_MOVE:
			// Returning true once a pull starts sends the rest of the gesture to onTouchEvent
			// instead of the list.
			return startPull(ev.getY());
		default:
			return false;
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		switch (ev.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			downY = ev.getY();
			break;
		case MotionEvent.ACTION_MOVE:
			if (startPull(ev.getY())) {
				float distance = pulling == header ? ev.getY() - downY : downY - ev.getY();
				// Moving back past the start point gives a negative distance, which is clamped to
				// height 0.
				int height = (int) Math.max(0, distance / FRICTION);
				setLabelHeight(pulling, height);
				boolean release = height >= refreshHeight;
				pulling.setText(pulling == header ? (release ? "松开刷新" : "下拉刷新")
						: (release ? "松开加载更多" : "上拉加载更多"));
			}
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			// Refresh starts only on ACTION_UP with a listener set and the label at or past
			// refreshHeight; a short pull or a cancel just collapses the labels.
			if (pulling != null && !refreshing) {
				if (ev.getActionMasked() == MotionEvent.ACTION_UP && listener != null
						&& pulling.getLayoutParams().height >= refreshHeight) {
					refreshing = true;
					// The label is held at refreshHeight while the listener loads, until
					// onRefreshComplete sets it to 0.
					setLabelHeight(pulling, refreshHeight);
					if (pulling == header) {
						header.setText("正在刷新...");
						listener.onPullDownToRefresh(this);
					} else {
						footer.setText("正在加载...");
						listener.onPullUpToRefresh(this);
					}
				} else {
					onRefreshComplete();
				}
			}
			break;
		}
		return true;
	}
}
