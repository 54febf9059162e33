/*
 * Shows VIP page templates and picks the row view from each TempletInfo's type string. "vipzx"
 * gets a VipBookView, "sj0" gets an Sj0View, and any other type also gets a VipBookView.
 * bindTemplet routes by the holder's view type either to bindVip, which first hands the VipHost to
 * the view, or to bindSj0. addItem replaces the whole list and redraws. Rows of any other type are
 * created but never bound.
 */
package app.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.tormedex.bean.Store.TempletInfo;
import com.tormedex.view.vip.Sj0View;
import com.tormedex.view.vip.VipBookView;

import app.view.VipHost;

import java.util.ArrayList;
import java.util.List;

public class VipTempletAdapter extends RecyclerView.Adapter<VipTempletAdapter.TempletViewHolder> {
    /**
     * These codes are distinct from 0, the type returned for any unrecognised template.
     */
    public final int vipViewType = 1001;
    public final int sj0ViewType = 1002;
    public List<TempletInfo> templets = new ArrayList<>();
    public Context context;
    public VipHost host;

    /**
     * host must be non-null because its context is read here.
     */
    public VipTempletAdapter(VipHost host) {
        this.context = host.getContext();
        this.host = host;
    }

    @Override
    public int getItemCount() {
        return templets.size();
    }

    @Override
    public void onBindViewHolder(TempletViewHolder holder, int position) {

        if (position < templets.size()) {
            TempletInfo templetInfo = templets.get(position);
            bindTemplet(holder, templetInfo, position);
        }

    }

    /**
     * Replaces the list rather than appending, and drops null entries: [a, null, b] leaves two
     * templates.
     */
    public void addItem(List<TempletInfo> typeBookList) {
        templets.clear();
        if (typeBookList != null && typeBookList.size() > 0) {
            for (int i = 0; i < typeBookList.size(); i++) {
                TempletInfo templetInfo = typeBookList.get(i);
                if (templetInfo != null) {
                    templets.add(templetInfo);
                }
            }
        }

        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        TempletInfo typeBookBean = templets.get(position);
        // Calling equals on the literal means a null type falls through to 0 instead of throwing.
        if ("vipzx".equals(typeBookBean.type)) {
            return vipViewType;
        } else if ("sj0".equals(typeBookBean.type)) {
            return sj0ViewType;
        } else {
            return 0;
        }
    }

    @Override
    public long getItemId(int position) {
        // Ids follow position, so an item's id changes when entries before it are added or
        // removed.
        return position;
    }

    @Override
    public TempletViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        if (vipViewType == viewType) {
            return new TempletViewHolder(new VipBookView(context));
        } else if (sj0ViewType == viewType) {
            return new TempletViewHolder(new Sj0View(context));
        }

        // Unrecognised types reuse VipBookView, so each holder made here wraps either a
        // VipBookView or an Sj0View.
        return new TempletViewHolder(new VipBookView(context));
    }

    public final void bindTemplet(TempletViewHolder holder, TempletInfo templetInfo, int position) {

        // The dispatch uses the type this holder was created for.
        switch (holder.getItemViewType()) {

            case vipViewType:
                holder.bindVip(templetInfo, position);
                break;

            case sj0ViewType:
                holder.bindSj0(templetInfo, position);
                break;

            default:
                break;
        }

    }

    public class TempletViewHolder extends RecyclerView.ViewHolder {
        public VipBookView vipView;
        public Sj0View sj0View;

        /**
         * Only the field that matches the item view's class is set; the other stays null.
         */
        public TempletViewHolder(View itemView) {
            super(itemView);

            if (itemView instanceof VipBookView) {
                vipView = (VipBookView) itemView;
            }

            if (itemView instanceof Sj0View) {
                sj0View = (Sj0View) itemView;
            }
        }

        public void bindVip(TempletInfo bean, int position) {

            if (vipView != null) {
                if (null != host) {
                    vipView.setVipOpenUI(host);
                }
                vipView.bind(bean, position);
            }
        }

        public void bindSj0(final TempletInfo bean, int position) {

            // sj0View is not null-checked because bindSj0 is only reached for holders created with
            // an Sj0View; a null bean leaves the row as it was.
            if (bean != null) {
                sj0View.bindData(bean, position);
            }
        }
    }
}
