/*
 * Places one Pl0View, view type 1, in a single-item layout. Nothing is bound, so the view shows
 * only what it sets up itself.
 */
package store.templet;

import android.view.View;
import android.view.ViewGroup;

import com.alibaba.android.vlayout.LayoutHelper;
import com.tormedex.bean.Store.TempletInfo;
import com.tormedex.view.store.Pl0View;

import com.alibaba.android.vlayout.layout.SingleLayoutHelper;

public class Pl0Adapter extends TempletAdapter<ItemViewHolder> {

    public Pl0Adapter(TempletInfo templet) {
        super(templet);
    }

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Type 1 is the only type this adapter reports, so this check matches every holder it asks
        // for.
        if (viewType == 1) {
            View view = new Pl0View(parent.getContext());
            return new ItemViewHolder(view);
        }
        return null;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return new SingleLayoutHelper();
    }

    /**
     * Nothing is bound here; the templet given to the constructor is not read anywhere in this
     * class.
     */
    @Override
    public void onBindViewHolder(ItemViewHolder holder, int position) {

    }

    @Override
    public int getItemCount() {
        return 1;
    }

    @Override
    public int getItemViewType(int position) {
        return 1;
    }
}
