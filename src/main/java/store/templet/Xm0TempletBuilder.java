/*
 * Builds the adapters for an Xm0 section in display order: a title without logo, then a tab header
 * when there are two or more sub-templets, then a grid of the first sub-templet's entries.
 * addItems marks the first sub-templet as selected, records its id as the templet's tab_id, and
 * keeps each created adapter in a field. The header hands itself to its view, and its bindItems
 * points the grid at another sub-templet's entries and id.
 */
package store.templet;

import android.content.Context;
import android.view.ViewGroup;

import app.presenter.ChannelPresenter;

import com.alibaba.android.vlayout.LayoutHelper;
import com.tormedex.bean.Store.SubTempletInfo;
import com.tormedex.bean.Store.TempletInfo;
import com.tormedex.view.store.Xm0HTView;

import java.util.List;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.layout.SingleLayoutHelper;

public class Xm0TempletBuilder {

    public TempletInfo templetInfo;

    public Context context;

    public ChannelPresenter callback;
    public int channelId;
    public BookGridAdapter listDelegate;
    public Xm0HTDelegate titleDelegate;
    public TitleTempletAdapter videoDelegate;

    public Xm0TempletBuilder(Context context, ChannelPresenter callback, int channelId) {
        this.context = context;
        this.callback = callback;
        this.channelId = channelId;
    }

    public void addItems(List<DelegateAdapter.Adapter> itemList, final TempletInfo templetInfo) {
        this.templetInfo = templetInfo;

        // Passing false makes the title bind with the 4 and 1001 arguments of TitleTempletAdapter.
        videoDelegate = new TitleTempletAdapter(templetInfo, callback, false);
        itemList.add(videoDelegate);

        // With one sub-templet no header is added and only the grid follows the title. With three,
        // the flags become true, false, false.
        if (this.templetInfo != null && this.templetInfo.items != null && templetInfo.items.size() > 1) {
            for (int i = 0; i < templetInfo.items.size(); i++) {
                SubTempletInfo si = templetInfo.items.get(i);
                if (si != null) {
                    si.isXm0Selected = i == 0;
                }
            }
            titleDelegate = new Xm0HTDelegate();
            // 标题
            itemList.add(titleDelegate);
        }

        // 列表
        if (this.templetInfo != null && this.templetInfo.items != null && this.templetInfo.items.size() > 0) {
            SubTempletInfo subTempletInfo = templetInfo.items.get(0);
            if (subTempletInfo != null) {
                // tab_id starts as the first sub-templet's id. bindItems passes a newly chosen id
                // to the grid rather than updating this field.
                this.templetInfo.tab_id = subTempletInfo.id;
                // listDelegate stays null when the first sub-templet is null.
                // Xm0HTDelegate.bindItems then leaves the grid alone.
                listDelegate = new BookGridAdapter(context, callback, this.templetInfo, true, 4, 1, channelId);
                listDelegate.setItems(subTempletInfo.items, false);
                itemList.add(listDelegate);
            }

        }
    }

    public class Xm0HTDelegate extends DelegateAdapter.Adapter<ItemViewHolder> {

        @Override
        public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new ItemViewHolder(new Xm0HTView(context));
        }

        @Override
        public LayoutHelper onCreateLayoutHelper() {
            return new SingleLayoutHelper();
        }


        @Override
        public void onBindViewHolder(ItemViewHolder holder, int position) {
            holder.bindXm0Title(templetInfo, this);
        }

        @Override
        public int getItemCount() {
            return 1;
        }

        @Override
        public int getItemViewType(int position) {
            return 21;
        }

        public void bindItems(SubTempletInfo subTempletInfo) {
            if (listDelegate == null) {
                return;
            }
            listDelegate.setItemsAndTabId(subTempletInfo.items, true, subTempletInfo.id);
        }
    }

}
