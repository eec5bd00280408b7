/*
 * Extends ListView with a pull-down refresh header and a load-more footer, both built in code by
 * init. onTouchEvent turns each vertical finger move into a delta: at the top of the list it
 * resizes the header through setHeaderHeight and consumes the move, and on release it either calls
 * startRefresh or collapses the header. An upward drag at the end of the list marks a pull-up that
 * is acted on at release. The footer tap, that release and onScrollStateChanged all go through
 * startLoadMore. The refreshing flag stays set until the owner calls stopRefresh, and loadingMore
 * until stopLoadMore or setPullLoadEnable(false).
 */
package cn.vallevio.XListView;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

/**
 * 下拉刷新、上拉加载更多的ListView。
 * The header grows while the list is pulled down at its top; releasing it past
 * the threshold starts a refresh. The footer is shown only while load-more is
 * enabled and loads the next page when tapped, when the list stops scrolling at its end, or when
 * it is pulled up at its end.
 */
public class XListView extends ListView implements AbsListView.OnScrollListener {

    /** 下拉刷新、加载更多的回调 */
    public interface XListViewListener {
        void onRefresh();

        void onLoadMore();
    }

    /**
     * Finger travel per pixel of header growth: a drag of just over 216 px is needed to pass a 120
     * px threshold.
     */
    private static final float PULL_RATIO = 1.8f;

    private XListViewListener listener;
    private LinearLayout headerView;
    private TextView headerHint;
    private TextView headerTime;
    private LinearLayout footerView;
    private TextView footerHint;

    private int threshold;
    /**
     * Kept as a float so the fractional steps of dy / PULL_RATIO add up instead of being truncated
     * on each move.
     */
    private float headerHeight;
    /**
     * Raw screen Y of the previous event, or -1 while no gesture is being tracked; a move that
     * arrives at -1 starts with a zero delta.
     */
    private float lastY = -1;
    private boolean pulling;
    private boolean pulledUp;
    private boolean refreshing;
    private boolean loadingMore;
    private boolean pullLoadEnable;

    public XListView(Context context) {
        super(context);
        init(context);
    }

    public XListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public XListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    private void init(Context context) {
        // 60 dp in pixels, rounded: at density 2.0 this is 120.5, truncated to 120 px, which makes
        // pad 20 px.
        threshold = (int) (60 * context.getResources().getDisplayMetrics().density + 0.5f);
        int pad = threshold / 6;

        headerView = new LinearLayout(context);
        headerView.setOrientation(LinearLayout.VERTICAL);
        headerView.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM);
        headerView.setLayoutParams(new AbsListView.LayoutParams(LayoutParams.MATCH_PARENT, 1));
        headerHint = newText(context, "下拉刷新");
        headerTime = newText(context, "");
        headerTime.setTextSize(12);
        headerTime.setVisibility(View.GONE);
        headerView.addView(headerHint);
        headerView.addView(headerTime);
        headerView.setPadding(0, 0, 0, pad);
        addHeaderView(headerView, null, false);

        footerView = new LinearLayout(context);
        footerView.setGravity(Gravity.CENTER);
        footerHint = newText(context, "查看更多");
        footerHint.setPadding(0, pad, 0, pad);
        footerHint.setVisibility(View.GONE);
        footerView.addView(footerHint);
        footerView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                startLoadMore();
            }
        });
        addFooterView(footerView, null, false);

        // Registers itself; calling setOnScrollListener on this view later replaces this
        // registration, and the idle-at-end load-more trigger goes with it.
        super.setOnScrollListener(this);
    }

    private static TextView newText(Context context, String text) {
        TextView tv = new TextView(context);
        tv.setText(text);
        tv.setTextColor(Color.GRAY);
        tv.setGravity(Gravity.CENTER);
        return tv;
    }

    public void setXListViewListener(XListViewListener l) {
        listener = l;
    }

    /** Shows or hides the footer; while hidden, nothing triggers onLoadMore. */
    public void setPullLoadEnable(boolean enable) {
        pullLoadEnable = enable;
        // Disabling also clears a running load and resets the footer text, so a later stopLoadMore
        // does nothing. Only the hint is hidden; the footer row stays in the list.
        if (!enable) {
            loadingMore = false;
            footerHint.setText("查看更多");
        }
        footerHint.setVisibility(enable ? View.VISIBLE : View.GONE);
    }

    public void stopRefresh() {
        if (refreshing) {
            refreshing = false;
            setHeaderHeight(0);
        }
    }

    public void stopLoadMore() {
        if (loadingMore) {
            loadingMore = false;
            footerHint.setText("查看更多");
        }
    }

    public void setRefreshTime(String time) {
        headerTime.setText("最近更新：" + time);
        headerTime.setVisibility(View.VISIBLE);
    }

    public boolean isRefreshing() {
        return refreshing;
    }

    public boolean isLoadingMore() {
        return loadingMore;
    }

    public LinearLayout getFooterView() {
        return footerView;
    }

    private void setHeaderHeight(float height) {
        headerHeight = Math.max(0, height);
        AbsListView.LayoutParams lp = (AbsListView.LayoutParams) headerView.getLayoutParams();
        // ListView measures a height of 0 as wrap content, so the closed header keeps 1 px.
        lp.height = Math.max(1, (int) headerHeight);
        headerView.setLayoutParams(lp);
        if (refreshing) {
            headerHint.setText("正在刷新...");
        } else {
            // Strictly greater: at exactly threshold pixels the hint still asks the user to pull.
            headerHint.setText(headerHeight > threshold ? "松开刷新数据" : "下拉刷新");
        }
    }

    private void startRefresh() {
        // Set before resizing so setHeaderHeight shows the refreshing hint; touch handling skips
        // resizing while refreshing, so the header holds threshold pixels until stopRefresh.
        refreshing = true;
        setHeaderHeight(threshold);
        if (listener != null) {
            listener.onRefresh();
        }
    }

    private void startLoadMore() {
        // These guards drop a duplicate tap, scroll or pull-up while a load is running, and block
        // any load during a refresh.
        if (!pullLoadEnable || loadingMore || refreshing) {
            return;
        }
        loadingMore = true;
        footerHint.setText("正在加载...");
        if (listener != null) {
            listener.onLoadMore();
        }
    }

    private boolean atEnd() {
        // Counts include the header and footer rows, so this is true once the footer, the last
        // row, is at least partly on screen; with a count of 0 it is false.
        return getCount() > 0 && getLastVisiblePosition() >= getCount() - 1;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastY = ev.getRawY();
                pulling = false;
                pulledUp = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (lastY == -1) {
                    lastY = ev.getRawY();
                }
                float dy = ev.getRawY() - lastY;
                lastY = ev.getRawY();
                // Resizes only while not refreshing and with the header row first on screen; once
                // the header is open, upward moves come here too and shrink it. Example: dy = 36
                // px grows it by 20 px.
                if (!refreshing && getFirstVisiblePosition() == 0 && (headerHeight > 0 || dy > 0)) {
                    pulling = true;
                    setHeaderHeight(headerHeight + dy / PULL_RATIO);
                    setSelection(0);
                    return true;
                }
                if (dy < 0 && pullLoadEnable && atEnd()) {
                    pulledUp = true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                lastY = -1;
                if (pulling) {
                    pulling = false;
                    // A cancelled gesture never refreshes, even past the threshold; it collapses
                    // like a short pull.
                    if (!refreshing && headerHeight > threshold
                            && ev.getActionMasked() == MotionEvent.ACTION_UP) {
                        startRefresh();
                    } else if (!refreshing) {
                        setHeaderHeight(0);
                    }
                    // The pull is not a tap: let the list cancel its own gesture.
                    MotionEvent cancel = MotionEvent.obtain(ev);
                    cancel.setAction(MotionEvent.ACTION_CANCEL);
                    super.onTouchEvent(cancel);
                    cancel.recycle();
                    // Returning here keeps the real ACTION_UP away from ListView, so a pull never
                    // ends as an item click.
                    return true;
                }
                if (pulledUp && ev.getActionMasked() == MotionEvent.ACTION_UP) {
                    pulledUp = false;
                    startLoadMore();
                }
                break;
            default:
                break;
        }
        return super.onTouchEvent(ev);
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // Runs when scrolling or a fling comes to rest with the footer row in view; startLoadMore
        // still applies the enable and busy guards.
        if (scrollState == SCROLL_STATE_IDLE && atEnd()) {
            startLoadMore();
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
    }
}
