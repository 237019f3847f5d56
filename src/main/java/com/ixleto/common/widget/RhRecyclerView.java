/*
 * Wraps whatever adapter is set in a WrapAdapter, which adds a header row before the inner items
 * and a footer row after them, shifting positions by the header count. A scroll listener fires the
 * load-more callback when the user scrolls down and the last visible position reaches the last
 * wrapped row. The loading flag stops it from firing again until notifyData or setLoadMoreEnable
 * clears it. The header, footer and load-more setters all call notifyData so the wrapper recounts
 * its rows.
 */
package com.ixleto.common.widget;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * A RecyclerView with an optional header (setheaderResource; the listener's viewHolderListener
 * gets the header view once inflated) and paging: while load-more is enabled, a footer
 * (setFooterResource) ends the list, and scrolling down to the end calls loadMoreListener once until
 * the next notifyData or setLoadMoreEnable.
 */
public class RhRecyclerView extends RecyclerView {

    /**
     * The extra rows' view types sit at the very bottom of the int range, away from the small
     * non-negative types that inner adapters usually return.
     */
    private static final int TYPE_HEADER = Integer.MIN_VALUE;
    private static final int TYPE_FOOTER = Integer.MIN_VALUE + 1;

    private int headerRes;
    private int footerRes;
    private boolean loadMoreEnable;
    /**
     * Set when loadMoreListener fires and cleared by notifyData and setLoadMoreEnable. While it is
     * true, no further load-more calls are made.
     */
    private boolean loading;
    private OnLoadMoreListener listener;
    private WrapAdapter wrapAdapter;

    public RhRecyclerView(Context context) {
        super(context);
        init();
    }

    public RhRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        addOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Only downward scrolls count (dy > 0), and only with a LinearLayoutManager,
                // because the last visible position is read from it. Example: a header, 10 items
                // and a footer make 12 rows, so reaching position 11 triggers the call.
                if (dy > 0 && loadMoreEnable && !loading && listener != null && wrapAdapter != null
                        && getLayoutManager() instanceof LinearLayoutManager
                        && ((LinearLayoutManager) getLayoutManager()).findLastVisibleItemPosition()
                        >= wrapAdapter.getItemCount() - 1) {
                    loading = true;
                    listener.loadMoreListener();
                }
            }
        });
    }

    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        this.listener = listener;
    }

    public void setLoadMoreEnable(boolean enable) {
        loadMoreEnable = enable;
        loading = false;
        notifyData();
    }

    public void setFooterResource(int layout) {
        footerRes = layout;
        notifyData();
    }

    public void setheaderResource(int layout) {
        headerRes = layout;
        notifyData();
    }

    /** Redraws the list after its adapter's items changed. */
    public void notifyData() {
        // Clearing loading here is what re-arms load-more after a page has been appended.
        loading = false;
        if (wrapAdapter != null) {
            wrapAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void setAdapter(Adapter adapter) {
        // A null adapter clears the wrapper, so the scroll listener and notifyData skip their
        // work. Every call builds a fresh wrapper around the given adapter.
        wrapAdapter = adapter == null ? null : new WrapAdapter(adapter);
        super.setAdapter(wrapAdapter);
    }

    private class WrapAdapter extends Adapter<ViewHolder> {

        private final Adapter inner;

        WrapAdapter(Adapter inner) {
            this.inner = inner;
            // Every change in the inner adapter is forwarded as a full data-set change. A range
            // notice can't simply be passed on: inner positions are offset by the header, and the
            // footer appears or vanishes with the item count.
            inner.registerAdapterDataObserver(new AdapterDataObserver() {
                @Override
                public void onChanged() {
                    notifyDataSetChanged();
                }

                @Override
                public void onItemRangeChanged(int positionStart, int itemCount) {
                    notifyDataSetChanged();
                }

                @Override
                public void onItemRangeInserted(int positionStart, int itemCount) {
                    notifyDataSetChanged();
                }

                @Override
                public void onItemRangeRemoved(int positionStart, int itemCount) {
                    notifyDataSetChanged();
                }

                @Override
                public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
                    notifyDataSetChanged();
                }
            });
        }

        private int headerCount() {
            // A header row exists only when a layout resource is set, and 0 means none.
            return headerRes != 0 ? 1 : 0;
        }

        private boolean showFooter() {
            // The footer needs a resource, load-more turned on and at least one inner item, so an
            // empty list never shows a footer.
            return footerRes != 0 && loadMoreEnable && inner.getItemCount() > 0;
        }

        @Override
        public int getItemCount() {
            return headerCount() + inner.getItemCount() + (showFooter() ? 1 : 0);
        }

        @Override
        public int getItemViewType(int position) {
            if (position < headerCount()) {
                return TYPE_HEADER;
            }
            // Every position past the inner items is the footer row.
            if (position - headerCount() >= inner.getItemCount()) {
                return TYPE_FOOTER;
            }
            return inner.getItemViewType(position - headerCount());
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            if (viewType == TYPE_HEADER || viewType == TYPE_FOOTER) {
                View view = LayoutInflater.from(parent.getContext())
                        .inflate(viewType == TYPE_HEADER ? headerRes : footerRes, parent, false);
                // The listener receives the header view each time a header holder is created,
                // before anything is bound. Header and footer rows are never bound.
                if (viewType == TYPE_HEADER && listener != null) {
                    listener.viewHolderListener(view);
                }
                // This is an empty anonymous subclass, because RecyclerView.ViewHolder is
                // abstract.
                return new ViewHolder(view) {
                };
            }
            return inner.onCreateViewHolder(parent, viewType);
        }

        @SuppressWarnings("unchecked")
        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            int type = getItemViewType(position);
            if (type != TYPE_HEADER && type != TYPE_FOOTER) {
                // Inner positions are shifted back by the header count. Header and footer rows
                // have nothing to bind.
                inner.onBindViewHolder(holder, position - headerCount());
            }
        }
    }

    public interface OnLoadMoreListener {

        void loadMoreListener();

        void viewHolderListener(View convertView);
    }
}
