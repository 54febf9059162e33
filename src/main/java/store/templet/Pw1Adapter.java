/*
 * Shows one Pw1View, view type 8, in a single-item layout and binds it with the inherited templet
 * on every bind.
 */
package store.templet;

import android.view.ViewGroup;

import com.alibaba.android.vlayout.LayoutHelper;
import com.tormedex.bean.Store.TempletInfo;
import com.tormedex.view.store.Pw1View;

import com.alibaba.android.vlayout.layout.SingleLayoutHelper;

public class Pw1Adapter extends TempletAdapter<ItemViewHolder> {

    public Pw1Adapter(TempletInfo templet) {
        super(templet);
    }

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        Pw1View pw1View = new Pw1View(parent.getContext());
        return new ItemViewHolder(pw1View);
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return new SingleLayoutHelper();
    }

    @Override
    public void onBindViewHolder(ItemViewHolder holder, int position) {

        // The templet goes to bindPw1 without a null check, unlike PhbAdapter.
        holder.bindPw1(templet);
    }

    @Override
    public int getItemCount() {
        return 1;
    }

    @Override
    public int getItemViewType(int position) {
        return 8;
    }
}
