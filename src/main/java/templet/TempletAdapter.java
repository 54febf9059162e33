package templet;

import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * A ViewPager adapter that works with view holders like a RecyclerView adapter: a page is made by
 * onCreateViewHolder for its type, filled by onBindViewHolder, and when the pager drops it the
 * holder is handed to onRecycleViewHolder and kept for the next page of the same type. After
 * notifyDataSetChanged every page is bound again, so items may be inserted anywhere.
 */
public abstract class TempletAdapter<VH extends TempletAdapterBase> extends PagerAdapter {

    private final SparseArray<List<VH>> pool = new SparseArray<>();

    public abstract int getItemViewType(int position);

    public abstract VH onCreateViewHolder(ViewGroup parent, int viewType);

    public abstract void onBindViewHolder(VH holder, int position);

    public void onRecycleViewHolder(VH holder) {
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        int viewType = getItemViewType(position);
        List<VH> kept = pool.get(viewType);
        VH holder = kept != null && !kept.isEmpty() ? kept.remove(kept.size() - 1) : onCreateViewHolder(container, viewType);
        holder.viewType = viewType;
        onBindViewHolder(holder, position);
        container.addView(holder.itemView);
        return holder;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        VH holder = (VH) object;
        container.removeView(holder.itemView);
        onRecycleViewHolder(holder);
        List<VH> kept = pool.get(holder.viewType);
        if (kept == null) {
            kept = new ArrayList<>();
            pool.put(holder.viewType, kept);
        }
        kept.add(holder);
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return object instanceof TempletAdapterBase && ((TempletAdapterBase) object).itemView == view;
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        return POSITION_NONE;
    }
}
