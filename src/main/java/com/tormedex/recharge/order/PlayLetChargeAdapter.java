/*
 * Shows a list of recharge options in a RecyclerView, marks one of them as selected, and reports
 * an exposure and click event for each option. addItem replaces the list and selects the first
 * entry. getItemViewType and onCreateViewHolder choose a VIP or normal layout for each bean, and
 * bindData fills that layout. Binding a row logs an exposure, and logHashKeys holds a content hash
 * that drops repeats; tapping a row selects it, notifies the OnItemCheckedListener and logs a
 * click. The book and chapter fields set by bindBook are sent with every log call, so bindBook
 * should run before rows are bound.
 */
package com.tormedex.recharge.order;

import app.util.SpUtil;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dzorder.netbean.PlayLetRechargeBean;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.yj.xskd.R;

import tracking.AdReporter;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

/**
 * 支付列表适配器
 */
public class PlayLetChargeAdapter
        extends RecyclerView.Adapter<PlayLetChargeAdapter.PlayLetChargeViewHolder> {

    /**
     * These are the view types returned by getItemViewType; onCreateViewHolder inflates the VIP
     * layout for VIEW_TYPE_VIP and the normal layout for any other value.
     */
    public static final int VIEW_TYPE_NORMAL = 1000;
    public static final int VIEW_TYPE_VIP = 1001;
    public String chapterId;
    public int chapterNumber;
    public String itemId;
    public String itemName;
    /**
     * Holds exposure keys already reported; nothing in this class clears it, so an option with the
     * same content is reported as exposed only once for the adapter's lifetime, even across
     * addItem calls.
     */
    public HashSet<Integer> logHashKeys = new HashSet<>();
    /**
     * This is the backing list; the isSelected flag on its beans is the selection state that
     * getCurrentSelectBean and bindData read.
     */
    public ArrayList<PlayLetRechargeBean> beanList = new ArrayList<>();
    private OnItemCheckedListener mListener;

    /**
     * Turns null and empty text into "", so these fields never add the text null to the exposure
     * key.
     */
    private static String getEmptyString(String text) {
        return TextUtils.isEmpty(text) ? "" : text;
    }

    /**
     * addItem
     *
     * @param list 数据集合
     */
    public void addItem(List<PlayLetRechargeBean> list) {
        // Clearing first means a null or empty list leaves the adapter empty instead of showing
        // stale options.
        beanList.clear();
        if (list != null && list.size() > 0) {
            beanList.addAll(list);
        }
        // Always selects the first option and refreshes; with an empty list nothing is marked and
        // the listener is not called.
        setSelection(0);
    }

    /**
     * bindBook
     *
     * @param id   bookId
     * @param name bookName
     * @param cid  chapterId
     * @param num  chapterNumber
     */
    public void bindBook(String id, String name, String cid, int num) {
        this.itemId = id;
        this.itemName = name;
        this.chapterId = cid;
        this.chapterNumber = num;
    }

    /**
     * getCurrentSelectBean 获取选中的数据
     *
     * @return 返回选中的数据bean
     */
    public PlayLetRechargeBean getCurrentSelectBean() {
        // Returns the first bean flagged as selected, or null if none is, as with an empty list.
        for (PlayLetRechargeBean bean : beanList) {
            if (bean.isSelected) {
                return bean;
            }
        }
        return null;
    }

    @Override
    public int getItemCount() {
        return beanList.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Each bean's isVip decides its row layout, so VIP and normal rows can be mixed in one
        // list.
        PlayLetRechargeBean bean = beanList.get(position);
        return bean.isVip() ? VIEW_TYPE_VIP : VIEW_TYPE_NORMAL;
    }

    /**
     * logPlayOrder 日志上报
     *
     * @param isExposure         true曝光  false点击
     * @param bean               PlayLetRechargeBean
     * @param pos                pos位置   0 1 2...
     * @param orderRechargeSizes 列表数量
     */
    public void logPlayOrder(boolean isExposure, PlayLetRechargeBean bean, int pos,
                             int orderRechargeSizes) {
        if (isExposure) {
            // Exposure is logged on every bind, including the rebinds after notifyDataSetChanged;
            // the key check below drops repeats, so each distinct option is reported once.
            int key = getExposureKey(bean);
            if (logHashKeys.size() > 0 && logHashKeys.contains(key)) {
                return;
            }
            logHashKeys.add(key);
            // Position is sent 1-based, so the option at index 2 is reported as 3.
            AdReporter.getInstance().logRechargeItemExposure(itemId, itemName, chapterId, chapterNumber, pos + 1,
                    orderRechargeSizes, bean.isVip(), bean.getActivityId(), bean.getActivityTitle(), bean.payMoney, bean.operateId,
                    bean.productId, bean.getId(), bean.getRecharge_num(), bean.award, bean.getStrServicePeriod());
        } else {
            // Clicks have no key check, so every tap is reported.
            AdReporter.getInstance().logRechargeItemClick(itemId, itemName, chapterId, chapterNumber, pos + 1,
                    orderRechargeSizes, bean.isVip(), bean.getActivityId(), bean.getActivityTitle(), bean.payMoney, bean.operateId,
                    bean.productId, bean.getId(), bean.getRecharge_num(), bean.award, bean.getStrServicePeriod());
        }
    }

    public void setOnItemCheckedListener(OnItemCheckedListener listener) {
        mListener = listener;
    }

    @Override
    public void onBindViewHolder(
            PlayLetChargeViewHolder holder, int position) {
        // The full list size goes with each row so the logs can report the option count next to
        // the position.
        holder.bindData(beanList.get(position), position, beanList.size());
    }

    @Override
    public PlayLetChargeViewHolder onCreateViewHolder(
            ViewGroup parent, int viewType) {
        View view;
        if (viewType == VIEW_TYPE_VIP) {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_order_playlet_vip_item,
                    parent, false);
        } else {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_order_playlet_item,
                    parent, false);
        }
        return new PlayLetChargeViewHolder(view);
    }

    /**
     * getExposureKey 获取曝光唯一id值，防止重复曝光
     *
     * @param bean PlayLetRechargeBean
     * @return hasCode
     */
    private int getExposureKey(PlayLetRechargeBean bean) {
        // Joins price, name, recharge amount, award, id, bottom tips, money type and activity with
        // dashes, then hashes the result. Two beans with equal values in all these fields get the
        // same key and count as one exposure. Activity id and title are appended without
        // getEmptyString, so a null there becomes the text null.
        String str = "";
        str += getEmptyString("" + bean.payMoney);
        str += "-" + getEmptyString(bean.getName());
        str += "-" + getEmptyString(bean.getRecharge_num());
        str += "-" + getEmptyString(bean.getAward());
        str += "-" + getEmptyString(bean.getId());
        str += "-" + getEmptyString(bean.getTipsBL());
        str += "-" + getEmptyString(bean.getTipsBR());
        str += "-" + bean.moneyType;
        str += "-" + bean.getActivityId();
        str += "-" + bean.getActivityTitle();
        return str.hashCode();
    }

    /**
     * setSelection
     *
     * @param pos 第几个 0 1 2...
     */
    private void setSelection(int pos) {
        // Clears every other flag, so at most one bean is selected; a pos outside the list leaves
        // none selected.
        for (int i = 0; i < beanList.size(); i++) {
            if (i == pos) {
                beanList.get(i).isSelected = true;
            } else {
                beanList.get(i).isSelected = false;
            }
        }
        // The bound check skips the callback for an empty list or an out-of-range pos.
        if (mListener != null && pos < beanList.size()) {
            mListener.onItemChecked(pos, beanList.get(pos));
        }
        // A full refresh rebinds every row so the old and the new selected row both redraw; this
        // also runs bindData's exposure logging again, which the key set deduplicates.
        notifyDataSetChanged();
    }

    /**
     * 点击事件监听
     */
    public interface OnItemCheckedListener {
        /**
         * 点击事件
         *
         * @param pos 0 1 2...
         * @param rechargeBean PlayLetRechargeBean
         */
        void onItemChecked(int pos, PlayLetRechargeBean rechargeBean);
    }

    /**
     * Holds one row's views plus the bean, position and list size from the last bindData; the
     * click listener reads these stored values.
     */
    public class PlayLetChargeViewHolder extends RecyclerView.ViewHolder {
        private TextView tvSubscript;
        private TextView tvGetCoins;
        private TextView tvGetBonus;
        private TextView tvProductPrice;
        private TextView vip_title;
        private TextView vipUnit;
        private int totalSize;
        private PlayLetRechargeBean rechargeBean;
        private int position;
        private TextView tvCoinsUnit;

        public PlayLetChargeViewHolder(View itemView) {
            super(itemView);
            tvSubscript = itemView.findViewById(R.id.subscript);
            tvGetCoins = itemView.findViewById(R.id.get_coins);
            tvGetBonus = itemView.findViewById(R.id.getBonus);
            tvProductPrice = itemView.findViewById(R.id.productPrice);
            tvCoinsUnit = itemView.findViewById(R.id.coinsUnit);
            vip_title = itemView.findViewById(R.id.vip_title);
            vipUnit = itemView.findViewById(R.id.vipUnit);
            itemView.setOnClickListener(new View.OnClickListener() {
                @SensorsDataInstrumented
                @Override
                public void onClick(View v) {
                    // Uses the position stored at bind time; the selection is changed before the
                    // click is logged.
                    PlayLetChargeAdapter.this.setSelection(position);
                    if (rechargeBean != null) {
                        PlayLetChargeAdapter.this.logPlayOrder(false, rechargeBean, position, totalSize);
                    }
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }

            });
        }

        /**
         * bindData
         *
         * @param rechargeBean PlayLetRechargeBean
         * @param pos          pos位置   0 1 2...
         * @param totalSize    列表数量
         */
        public void bindData(PlayLetRechargeBean rechargeBean, int pos, int totalSize) {
            this.totalSize = totalSize;
            this.rechargeBean = rechargeBean;
            this.position = pos;
            // Copies the bean's isSelected flag onto the row view's selected state.
            itemView.setSelected(rechargeBean.isSelected);
            if (!TextUtils.isEmpty(rechargeBean.getTipsTR())) {
                tvSubscript.setVisibility(View.VISIBLE);
                tvSubscript.setText(rechargeBean.getTipsTR());
            } else {
                tvSubscript.setVisibility(View.GONE);
            }
            // VIP rows get a fixed title and unit chosen by vipType 1 to 5; any other value leaves
            // both texts as they were.
            if (this.rechargeBean.isVip()) {
                switch (rechargeBean.vipType) {
                    case 1:
                        vip_title.setText("\u514d\u8cbb\u770b\u52871\u500b\u6708");
                        vipUnit.setText("/\u6708");
                        break;
                    case 2:
                        vip_title.setText("\u514d\u8cbb\u770b\u52873\u500b\u6708");
                        vipUnit.setText("/3\u500b\u6708");
                        break;
                    case 3:
                        vip_title.setText("\u514d\u8cbb\u770b\u52871\u5e74");
                        vipUnit.setText("/\u5e74");
                        break;
                    case 4:
                        vip_title.setText("\u514d\u8cbb\u770b\u52871\u9031");
                        vipUnit.setText("/\u9031");
                        break;
                    case 5:
                        vip_title.setText("\u514d\u8cbb\u770b\u5287\u534a\u5e74");
                        vipUnit.setText("/\u534a\u5e74");
                        break;
                    default:
                        break;
                }

            } else {
                // Normal rows show the coin unit from SpUtil and the recharge amount, and show a
                // bonus line only when getTipsBR is non-empty.
                tvCoinsUnit.setText(SpUtil.getInstance().getCoinsUnit());
                tvGetCoins.setText(rechargeBean.getRecharge_num() + "");
                if (!TextUtils.isEmpty(rechargeBean.getTipsBR())) {
                    tvGetBonus.setText("\u9001" + rechargeBean.getTipsBR());
                    tvGetBonus.setVisibility(View.VISIBLE);
                } else {
                    tvGetBonus.setVisibility(View.GONE);
                }
            }
            // Both row types show the price with a dollar sign in front.
            tvProductPrice.setText("$" + rechargeBean.payMoney);

            // This runs on every bind; logPlayOrder suppresses repeats by exposure key.
            PlayLetChargeAdapter.this.logPlayOrder(true, rechargeBean, position, this.totalSize);
        }
    }

}
