/*
 * Shows category detail items, each drawn by a TypeItemView. setData replaces the items and also
 * stores the category type, section key and section title. Every holder reads those values from
 * the adapter when it binds, so all rows share the values from the latest setData call. Rows are
 * bound only for view type 0, which is the only type onCreateViewHolder builds a view for.
 */
package app.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.tormedex.bean.MainTypeBean;
import com.tormedex.view.type.CircleTextView;
import com.tormedex.view.type.TypeItemView;
import com.yj.xskd.R;

import app.util.DeviceUtils;

import java.util.ArrayList;

public class CategoryDetailAdapter extends RecyclerView.Adapter<CategoryDetailAdapter.CategoryViewHolder> {
    public ArrayList<MainTypeBean.CategoryDetailItemBean> items = new ArrayList<>();
    public String categoryType;
    public Context context;
    public String sectionKey = "";
    public String sectionTitle = "";

    public CategoryDetailAdapter(Context context) {
        this.context = context;
    }

    /**
     * beans must be non-null because addAll rejects null. The old items are cleared first, so each
     * call replaces the list rather than appending to it.
     */
    public void setData(ArrayList<MainTypeBean.CategoryDetailItemBean> beans, String categoryType, String sectionKey, String sectionTitle) {
        items.clear();
        this.categoryType = categoryType;
        this.sectionKey = sectionKey;
        this.sectionTitle = sectionTitle;
        items.addAll(beans);
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(CategoryViewHolder holder, int position) {

        // A position past the end of the current list leaves the row untouched.
        if (items != null && position < items.size()) {
            MainTypeBean.CategoryDetailItemBean itemBean = items.get(position);

            if (getItemViewType(position) == 0) {
                holder.bind(itemBean, categoryType, position);
            }
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // When DeviceUtils.isSupported() is true, every row is type 0; otherwise the type comes
        // from RecyclerView.Adapter's default implementation.
        if (DeviceUtils.isSupported()) {
            return 0;
        } else {
            return super.getItemViewType(position);
        }
    }

    @Override
    public CategoryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        CategoryViewHolder holder = null;
        View itemView = null;

        if (viewType == 0) {
            // Built from the parent's context, not the stored context field.
            itemView = new TypeItemView(parent.getContext());
            holder = new CategoryViewHolder(itemView);
        }

        return holder;
    }

    public class CategoryViewHolder extends RecyclerView.ViewHolder {
        public CircleTextView dotView;
        public ImageView icon;
        public TextView nameView;
        public TypeItemView typeView;

        /**
         * The three lookups search the item view's hierarchy by id. typeView is set only when the
         * item view is a TypeItemView, and bind does nothing without it.
         */
        public CategoryViewHolder(View itemView) {
            super(itemView);

            icon = itemView.findViewById(R.id.imageView);
            dotView = itemView.findViewById(R.id.tv_dot);
            nameView = itemView.findViewById(R.id.tv_book_name);

            if (itemView instanceof TypeItemView) {
                typeView = (TypeItemView) itemView;
            }

        }

        public void bind(MainTypeBean.CategoryDetailItemBean itemBean, String categoryType, final int position) {

            if (typeView != null) {
                // The section key and title come from the adapter's shared fields, not from the
                // item.
                typeView.bind(position, itemBean, categoryType, sectionKey, sectionTitle);
            }
        }
    }

}
