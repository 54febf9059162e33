/*
 * Binds the recharge page's coin products to one cell type chosen from the device's style, the
 * same for every position. addItems replaces the list and setSelected marks the chosen product;
 * both leave notifying to the caller. Each bind passes the cell its neighbours, the list view and,
 * for style 2 cells, the cell's place among the limited offers.
 */
package app.recharge;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.tormedex.bean.recharge.RechargeMoneyBean;
import com.tormedex.view.recharge.RechargeMoneyItemView1;
import com.tormedex.view.recharge.RechargeMoneyItemView2;
import com.tormedex.view.recharge.RechargeMoneyItemView3;
import com.tormedex.view.recharge.RechargeStyle2ItemView;

import java.util.ArrayList;
import java.util.List;

import app.util.DeviceUtils;
import app.view.RechargeListView;

/**
 * The coin products of the recharge page, one cell each in the app's style: style 3 cells, style
 * 2 cells, pad cells or the plain cells. rechargeType 0 makes the cells selectable (the page's
 * button buys the selected one); any other type makes a tap buy the product at once.
 */
public class RechargeMoneyAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * View type ids: the device style decides which of the four is used for all items.
     */
    private static final int PLAIN = 1;
    private static final int PAD = 2;
    private static final int STYLE3 = 3;
    private static final int STYLE2 = 4;

    /**
     * Given to every cell constructor except the style 2 cell, which takes none.
     */
    private final int rechargeType;
    private final List<RechargeMoneyBean> items = new ArrayList<>();
    /**
     * May stay null; it is handed to each cell on every bind, so calling setListUI before binding
     * is enough.
     */
    private RechargeListView listUI;

    public RechargeMoneyAdapter(int rechargeType) {
        this.rechargeType = rechargeType;
    }

    /**
     * Shows these products instead of the current ones (the caller notifies).
     */
    public void addItems(List<RechargeMoneyBean> list) {
        // A null list leaves the adapter empty.
        items.clear();
        if (list != null) {
            items.addAll(list);
        }
    }

    /**
     * The adapter's own list, so changes made through it show at the next bind.
     */
    public List<RechargeMoneyBean> getItems() {
        return items;
    }

    /**
     * Marks this product (matched by object, else by coins) as the only one selected.
     */
    public void setSelected(RechargeMoneyBean selected) {
        for (RechargeMoneyBean bean : items) {
            // Example: selecting a bean with recharge_num "100" marks every bean with "100", even
            // other objects. A null selection clears all marks.
            bean.isSelected = selected != null && (bean == selected
                    || (bean.getRecharge_num() != null && bean.getRecharge_num().equals(selected.getRecharge_num())));
        }
    }

    public void setListUI(RechargeListView listUI) {
        this.listUI = listUI;
    }

    @Override
    public int getItemViewType(int position) {
        // Checked in order: style 3 wins over style 2, and the pad check only applies when neither
        // style is on.
        if (DeviceUtils.isStyle3()) {
            return STYLE3;
        }
        if (DeviceUtils.isStyle2()) {
            return STYLE2;
        }
        return DeviceUtils.isPad() ? PAD : PLAIN;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        switch (viewType) {
            case STYLE3:
                view = new RechargeMoneyItemView3(parent.getContext(), rechargeType);
                break;
            case STYLE2:
                view = new RechargeStyle2ItemView(parent.getContext());
                break;
            case PAD:
                view = new RechargeMoneyItemView2(parent.getContext(), rechargeType);
                break;
            default:
                view = new RechargeMoneyItemView1(parent.getContext(), rechargeType);
                break;
        }
        // Cells built without RecyclerView layout params get full-width, wrap-height ones.
        if (!(view.getLayoutParams() instanceof RecyclerView.LayoutParams)) {
            view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        // ViewHolder is abstract, so an empty anonymous subclass wraps the cell.
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        RechargeMoneyBean bean = items.get(position);
        // previous is null for the first item and next is null for the last one.
        RechargeMoneyBean previous = position > 0 ? items.get(position - 1) : null;
        RechargeMoneyBean next = position + 1 < items.size() ? items.get(position + 1) : null;
        View view = holder.itemView;
        if (view instanceof RechargeMoneyItemView1) {
            ((RechargeMoneyItemView1) view).setListUI(listUI);
            ((RechargeMoneyItemView1) view).bind(bean, position, previous, next);
        } else if (view instanceof RechargeMoneyItemView2) {
            ((RechargeMoneyItemView2) view).setListUI(listUI);
            ((RechargeMoneyItemView2) view).bind(bean, position, previous, next);
        } else if (view instanceof RechargeMoneyItemView3) {
            ((RechargeMoneyItemView3) view).setListUI(listUI);
            ((RechargeMoneyItemView3) view).bind(bean, position, previous, next);
        } else if (view instanceof RechargeStyle2ItemView) {
            // Limited offers are drawn as one card: the cell needs its place among them.
            int limitedCount = 0;
            // Example: limit times 5, 0, 3, 7 at position 2 give limitedIndex 1 (only item 0 comes
            // before it) and limitedCount 3. The whole list is scanned on each bind.
            int limitedIndex = 0;
            for (int i = 0; i < items.size(); i++) {
                if (items.get(i).getLimit_time() > 0) {
                    if (i < position) {
                        limitedIndex++;
                    }
                    limitedCount++;
                }
            }
            ((RechargeStyle2ItemView) view).setListUI(listUI);
            ((RechargeStyle2ItemView) view).bind(bean, position, previous, next, limitedCount, limitedIndex);
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
