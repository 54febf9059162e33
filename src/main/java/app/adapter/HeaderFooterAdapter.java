package app.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Positions run headers first, then the inner adapter's items, then footers. Header and footer
 * views are never bound; only inner positions reach the inner adapter, shifted down by the header
 * count.
 */
public class HeaderFooterAdapter<T extends RecyclerView.Adapter> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    // View types handed out to header and footer views; shared by all instances
    public static int nextHeaderViewType = 10000000;
    public static int nextFooterViewType = 20000000;

    public T innerAdapter;
    public Context context;
    public IO.OO_2<View> headers = new IO.OO_2<>();
    public IO.OO_2<View> footers = new IO.OO_2<>();


    public HeaderFooterAdapter(Context context, T innerAdapter) {
        this.context = context;
        this.innerAdapter = innerAdapter;
    }

    public int getHeaderCount() {
        return headers.lI();
    }

    /**
     * RecyclerView.ViewHolder is abstract, so an empty anonymous subclass wraps the fixed view.
     */
    public final RecyclerView.ViewHolder createStaticViewHolder(View view) {
        return new RecyclerView.ViewHolder(view) {
        };
    }

    public int getInnerItemCount() {
        return innerAdapter.getItemCount();
    }

    public boolean isFooterPosition(int position) {
        // Expects position below getItemCount(). Example: with 2 headers and 5 inner items,
        // positions 7 and up are footers.
        return position >= getHeaderCount() + getInnerItemCount();
    }

    public boolean isHeaderViewType(int itemViewType) {
        return headers.Ol(itemViewType) >= 0;
    }

    public boolean isFooterViewType(int itemViewType) {
        return footers.Ol(itemViewType) >= 0;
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
            return headers.l0(position);
        }
        if (isFooterPosition(position)) {
            // Converts to a footer index. Example: 2 headers, 5 inner items, position 7 gives
            // footer index 0.
            return footers.l0(position - getHeaderCount() - getInnerItemCount());
        }
        return innerAdapter.getItemViewType(position - getHeaderCount());
    }

    public int getFooterCount() {
        return footers.lI();
    }

    public void clearHeaders() {
        headers.qbxsdq();
        notifyDataSetChanged();
    }

    public void removeFooterView(View view) {

        int index = footers.OI(view);
        // A view that is not registered leaves the list unchanged and sends no notification.
        if (index < 0) {
            return;
        }
        footers.ll(index);
        notifyDataSetChanged();
    }

    public void removeHeaderView(View view) {
        int index = headers.OI(view);
        if (index < 0) {
            return;
        }
        headers.ll(index);
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (isHeaderPosition(position) || isFooterPosition(position)) {
            return;
        }
        int adjPosition = position - getHeaderCount();
        innerAdapter.onBindViewHolder(holder, adjPosition);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (isHeaderViewType(viewType)) {
            int index = headers.Ol(viewType);
            return createStaticViewHolder(headers.I0(index));
        }
        if (isFooterViewType(viewType)) {
            int index = footers.Ol(viewType);
            return createStaticViewHolder(footers.I0(index));
        }
        return innerAdapter.onCreateViewHolder(parent, viewType);
    }

    public void addHeaderView(View view) {
        // Each new header takes the next type and advances the shared counter.
        headers.l1(nextHeaderViewType++, view);
        notifyDataSetChanged();
    }

    public void addFooterView(View view) {
        footers.l1(nextFooterViewType++, view);
        notifyDataSetChanged();
    }
}
