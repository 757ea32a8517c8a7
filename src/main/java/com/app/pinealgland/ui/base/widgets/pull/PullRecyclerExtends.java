/*
 * Creates its own RecyclerView inside a SwipeRefreshLayout and backs it with a FooterAdapter that
 * reads dataSet. A pull gesture, setRefreshing() and the footer's bind all call the same listener,
 * and the action argument tells them apart. The loadingMore flag stops the footer from asking
 * twice. onRefreshCompleted must be called after each refresh or load-more, to stop the spinner
 * and allow the next load-more. setRefreshListener must be called before the first pull or footer
 * bind.
 */
package com.app.pinealgland.ui.base.widgets.pull;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import com.base.pinealagland.ui.core.adapter.MultiTypeAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * A pull-to-refresh list with load-more. Callers fill {@link #dataSet}, register row binders on
 * {@link #adapter}, and hear pulls and load-mores through their {@link OnRecyclerRefreshListener}.
 * Once {@link #loadDefaultFooter()} was called the list ends with a footer row: while load-more is
 * enabled a loading row that asks for the next page when it comes into view, otherwise the no-more
 * layout given to {@link #setFooterbinder}.
 */
public class PullRecyclerExtends extends SwipeRefreshLayout {

    public static final int ACTION_PULL_TO_REFRESH = 1;
    public static final int ACTION_LOAD_MORE_REFRESH = 2;

    /**
     * Footer view types. onCreateViewHolder checks for these before passing any other type on to
     * the row binders.
     */
    private static final int TYPE_FOOTER_LOADING = -1;
    private static final int TYPE_FOOTER_NO_MORE = -2;

    public interface OnRecyclerRefreshListener {
        void onRefresh(int action);
    }

    public final List<Object> dataSet = new ArrayList<>();
    /**
     * Its items are dataSet (see the constructor). After changing dataSet, callers notify this
     * adapter.
     */
    public final MultiTypeAdapter adapter = new FooterAdapter();

    private final RecyclerView recyclerView;
    private OnRecyclerRefreshListener listener;
    private boolean loadMoreEnabled;
    /**
     * Set when the footer asks for a page, and cleared by a pull, by setRefreshing or by
     * onRefreshCompleted. While it is set, rebinding the footer requests nothing.
     */
    private boolean loadingMore;
    private boolean footerShown;
    private int footerLayoutId;
    private View.OnClickListener footerClickListener;

    public PullRecyclerExtends(Context context, AttributeSet attrs) {
        super(context, attrs);
        recyclerView = new RecyclerView(context);
        addView(recyclerView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        adapter.setItems(dataSet);
        recyclerView.setAdapter(adapter);
        setOnRefreshListener(() -> {
            // A pull resets the load-more guard. During the refresh, isRefreshing still blocks the
            // footer, so it can ask again only once onRefreshCompleted runs.
            loadingMore = false;
            listener.onRefresh(ACTION_PULL_TO_REFRESH);
        });
    }

    public void setLayoutManager(RecyclerView.LayoutManager layoutManager) {
        recyclerView.setLayoutManager(layoutManager);
    }

    public void setRefreshListener(OnRecyclerRefreshListener listener) {
        this.listener = listener;
    }

    public void enableLoadMore(boolean enable) {
        loadMoreEnabled = enable;
    }

    public void setFooterbinder(int layoutId, View.OnClickListener onClickListener) {
        footerLayoutId = layoutId;
        footerClickListener = onClickListener;
    }

    public void loadDefaultFooter() {
        footerShown = true;
        adapter.notifyDataSetChanged();
    }

    /**
     * This is a refresh started from code. It shows the spinner and calls the listener itself,
     * because setRefreshing(true) alone does not fire SwipeRefreshLayout's listener.
     */
    public void setRefreshing() {
        setRefreshing(true);
        loadingMore = false;
        listener.onRefresh(ACTION_PULL_TO_REFRESH);
    }

    public void onRefreshCompleted() {
        setRefreshing(false);
        loadingMore = false;
    }

    public void smoothToTop() {
        recyclerView.smoothScrollToPosition(0);
    }

    private boolean hasFooter() {
        // There is no footer when the list is empty, before loadDefaultFooter is called, or when
        // load-more is off and no no-more layout was given (layout id 0).
        return footerShown && !dataSet.isEmpty() && (loadMoreEnabled || footerLayoutId != 0);
    }

    private class FooterAdapter extends MultiTypeAdapter {

        @Override
        public int getItemCount() {
            // The footer adds one row past the data rows. For example, 10 items with a footer give
            // 11 rows, with the footer at position 10.
            return super.getItemCount() + (hasFooter() ? 1 : 0);
        }

        @Override
        public int getItemViewType(int position) {
            if (position < super.getItemCount()) {
                return super.getItemViewType(position);
            }
            // Any position at or past the data count is the footer. Its type follows
            // loadMoreEnabled when asked, so toggling that flag and then notifying switches
            // between the loading row and the no-more row.
            return loadMoreEnabled ? TYPE_FOOTER_LOADING : TYPE_FOOTER_NO_MORE;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View footer;
            if (viewType == TYPE_FOOTER_LOADING) {
                footer = new ProgressBar(parent.getContext());
            } else if (viewType == TYPE_FOOTER_NO_MORE) {
                // The no-more row is inflated from the layout given to setFooterbinder, and its
                // click listener may be null.
                footer = LayoutInflater.from(parent.getContext()).inflate(footerLayoutId, parent, false);
                footer.setOnClickListener(footerClickListener);
            } else {
                return super.onCreateViewHolder(parent, viewType);
            }
            return new RecyclerView.ViewHolder(footer) {
            };
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            if (position < super.getItemCount()) {
                super.onBindViewHolder(holder, position);
            } else if (holder.getItemViewType() == TYPE_FOOTER_LOADING && !loadingMore && !isRefreshing()) {
                loadingMore = true;
                // The call is posted rather than made directly, so a listener that changes dataSet
                // and notifies the adapter does not run inside the RecyclerView's bind pass.
                recyclerView.post(() -> listener.onRefresh(ACTION_LOAD_MORE_REFRESH));
            }
        }
    }
}
