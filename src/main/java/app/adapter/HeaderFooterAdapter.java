/*
 * Wraps another adapter and adds fixed header views before its rows and footer views after them.
 * Adapter positions run headers first, then inner items, then footers. getItemViewType gives a
 * header or footer position the key under which its view is stored, and shifts the other positions
 * back by the header count before asking the inner adapter. onCreateViewHolder spots those keys
 * and wraps the stored view in a plain holder, which is never bound. Each add or remove redraws
 * the whole list.
 */
package app.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.collection.SparseArrayCompat;
import androidx.recyclerview.widget.RecyclerView;

public class HeaderFooterAdapter<T extends RecyclerView.Adapter> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    // View types handed out to header and footer views; shared by all instances
    public static int nextHeaderViewType = 10000000;
    public static int nextFooterViewType = 20000000;

    public T innerAdapter;
    public Context context;
    public SparseArrayCompat<View> headers = new SparseArrayCompat<>();
    public SparseArrayCompat<View> footers = new SparseArrayCompat<>();


    public HeaderFooterAdapter(Context context, T innerAdapter) {
        this.context = context;
        this.innerAdapter = innerAdapter;
    }

    public int getHeaderCount() {
        return headers.size();
    }

    /**
     * An anonymous subclass is used because RecyclerView.ViewHolder is abstract.
     */
    public final RecyclerView.ViewHolder createStaticViewHolder(View view) {
        return new RecyclerView.ViewHolder(view) {
        };
    }

    public int getInnerItemCount() {
        return innerAdapter.getItemCount();
    }

    public boolean isFooterPosition(int position) {
        return position >= getHeaderCount() + getInnerItemCount();
    }

    public boolean isHeaderViewType(int itemViewType) {
        return headers.indexOfKey(itemViewType) >= 0;
    }

    public boolean isFooterViewType(int itemViewType) {
        return footers.indexOfKey(itemViewType) >= 0;
    }

    public boolean isHeaderPosition(int position) {
        return position < getHeaderCount();
    }

    @Override
    public int getItemCount() {
        return getInnerItemCount()
                + getHeaderCount()
                + getFooterCount();
    }

    @Override
    public int getItemViewType(int position) {
        if (isHeaderPosition(position)) {
            // SparseArrayCompat keeps its keys sorted, and keys only ever grow, so headers appear
            // in the order they were added.
            return headers.keyAt(position);
        }
        if (isFooterPosition(position)) {
            // Example: with 2 headers and 5 inner items, position 8 maps to footer index 8 - 2 - 5
            // = 1.
            return footers.keyAt(position - getHeaderCount() - getInnerItemCount());
        }
        // Inner view types must not equal a header or footer key, or onCreateViewHolder would
        // return the stored view in their place.
        return innerAdapter.getItemViewType(position - getHeaderCount());
    }

    public int getFooterCount() {
        return footers.size();
    }

    public void clearHeaders() {
        headers.clear();
        notifyDataSetChanged();
    }

    public void removeFooterView(View view) {

        int index = footers.indexOfValue(view);
        if (index < 0) {
            return;
        }
        footers.removeAt(index);
        notifyDataSetChanged();
    }

    public void removeHeaderView(View view) {
        int index = headers.indexOfValue(view);
        if (index < 0) {
            return;
        }
        headers.removeAt(index);
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (isHeaderPosition(position) || isFooterPosition(position)) {
            return;
        }
        int adjPosition = position - getHeaderCount();
        // The holder was made by the inner adapter, so it is passed back to that adapter with the
        // position shifted by the header count.
        innerAdapter.onBindViewHolder(holder, adjPosition);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (isHeaderViewType(viewType)) {
            int index = headers.indexOfKey(viewType);
            return createStaticViewHolder(headers.valueAt(index));
        }
        if (isFooterViewType(viewType)) {
            int index = footers.indexOfKey(viewType);
            return createStaticViewHolder(footers.valueAt(index));
        }
        return innerAdapter.onCreateViewHolder(parent, viewType);
    }

    public void addHeaderView(View view) {
        // The counters are static and go up on every add, so each view gets a type no other header
        // or footer in any instance uses, and a removed view's type is never reused.
        headers.put(nextHeaderViewType++, view);
        notifyDataSetChanged();
    }

    public void addFooterView(View view) {
        footers.put(nextFooterViewType++, view);
        notifyDataSetChanged();
    }
}
