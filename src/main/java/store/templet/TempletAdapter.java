/*
 * Base for adapters that show one templet: stores the TempletInfo given at construction in a
 * public field that subclasses read when they bind.
 */
package store.templet;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.DelegateAdapter;

import com.tormedex.bean.Store.TempletInfo;

public abstract class TempletAdapter<VH extends RecyclerView.ViewHolder> extends DelegateAdapter.Adapter<VH> {

    public TempletInfo templet;

    public TempletAdapter(TempletInfo templet) {
        this.templet = templet;
    }
}
