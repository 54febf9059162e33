/*
 * Turns a list of store templets into the child adapters of a vlayout DelegateAdapter and keeps
 * them in step with later changes. setTemplets replaces the stored templets and addItems appends
 * to them. Both rebuild every child adapter through createAdapters, pass the result to setAdapters
 * and explicitly notify only the first child. createAdapters also keeps the page-state and VIP
 * adapters it creates, so setPageState and refreshVip can update them later without a rebuild.
 * markExpired edits the stored templets and then rebuilds, while markBought only changes item
 * fields in place.
 */
package store.templet;

import android.content.Context;

import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.tormedex.bean.Store.SubTempletInfo;
import com.tormedex.bean.Store.TempletInfo;
import com.tormedex.view.PageView.PageState;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import app.presenter.ChannelPresenter;
import com.alibaba.android.vlayout.DelegateAdapter;

public class StoreAdapter extends DelegateAdapter {

    /**
     * Only setTemplets sets this, to the number of templets passed; addItems and markExpired leave
     * it unchanged.
     */
    public int itemCount = 0;
    /**
     * Kept here so that a page-state adapter created by a later createAdapters run starts in the
     * most recently set state; it is Loading until setPageState is called.
     */
    public PageState pageState = PageState.Loading;
    /**
     * Refers to the adapter from the latest viewType 20 templet that createAdapters met. It is
     * null until one is built, and a rebuild without such a templet leaves the old reference in
     * place.
     */
    public PageStateAdapter statusAdapter;
    /**
     * Refers to the adapter from the latest viewType 24 templet, and refreshVip reaches only that
     * one.
     */
    public VipStoreAdapter vipAdapter;
    public ChannelPresenter callback;
    public Context context;
    /**
     * This list is created empty in the constructor, and setTemplets and addItems copy the
     * caller's references into it. markExpired and markBought then work on this list and the
     * TempletInfo objects it holds.
     */
    public List<TempletInfo> templets;

    public StoreAdapter(VirtualLayoutManager layoutManager, boolean hasConsistItemType, Context context, ChannelPresenter callback) {
        super(layoutManager, hasConsistItemType);
        this.context = context;
        this.callback = callback;
        templets = new ArrayList<>();
    }

    /**
     * Does nothing until a viewType 24 templet has produced a VIP adapter. Otherwise it flags
     * loading for that adapter's next bind and asks it to redraw.
     */
    public void refreshVip() {
        if (vipAdapter != null) {
            vipAdapter.setLoading(true);
            vipAdapter.notifyDataSetChanged();
        }
    }

    public void setTemplets(List<TempletInfo> templets) {
        // Clearing first makes this a replacement: holding [A, B] and calling setTemplets([C])
        // leaves [C].
        this.templets.clear();
        this.templets.addAll(templets);
        if (this.templets != null) {
            itemCount = this.templets.size();
        }
        // Each call builds new adapter objects for all templets, and they replace the children
        // from any earlier call.
        List<DelegateAdapter.Adapter> items = createAdapters(this.templets);
        setAdapters(items);
        // Only the first child adapter gets an explicit notify call here.
        if (items != null && items.size() > 0) {
            DelegateAdapter.Adapter Item = items.get(0);
            if (Item != null) {
                Item.notifyDataSetChanged();
            }
        }
    }


    /**
     * Stores the state for future rebuilds. When a page-state adapter exists, it also passes the
     * state to that adapter and redraws it at once.
     */
    public void setPageState(PageState pageState) {
        this.pageState = pageState;
        if (statusAdapter != null) {
            statusAdapter.setPageState(pageState);
            statusAdapter.notifyDataSetChanged();
        }
    }

    public PageState getPageState() {
        return this.pageState;
    }

    public void addItems(List<TempletInfo> templets) {
        // Drops every viewType 20 templet already held so the page-state block is not left between
        // old and new content. For example, [A, status] plus [B, status2] becomes [A, B, status2].
        if (this.templets != null && this.templets.size() > 0) {
            // 移除旧的页面状态模板
            Iterator<TempletInfo> iterator = this.templets.iterator();
            while (iterator.hasNext()) {
                TempletInfo info = iterator.next();
                if (info != null && info.viewType == 20) {
                    iterator.remove();
                }
            }
        }
        // The new templets keep the given order, and the whole list is then rebuilt as in
        // setTemplets; itemCount is not updated.
        this.templets.addAll(templets);
        List<DelegateAdapter.Adapter> items = createAdapters(this.templets);
        setAdapters(items);
        if (items != null && items.size() > 0) {
            DelegateAdapter.Adapter Item = items.get(0);
            if (Item != null) {
                Item.notifyDataSetChanged();
            }
        }
    }

    /**
     * 把所有的templets转为所需的Adapter
     *
     * @param templets 模板列表
     * @return 返回所有Adapter的列表
     */
    public final List<DelegateAdapter.Adapter> createAdapters(List<TempletInfo> templets) {
        // Adapters are collected in templet order, and the builders called in some cases append
        // zero or more adapters to this list directly.
        List<DelegateAdapter.Adapter> list = new LinkedList<>();
        for (TempletInfo templet : templets) {
            // position is the templet's index in the list passed in. indexOf returns the first
            // match, so a templet equal to an earlier entry gets the earlier index, and each
            // lookup scans the list again.
            int position = templets.indexOf(templet);
            // Null entries are skipped and add no adapter.
            if (templet != null) {
                switch (templet.viewType) {
                    case 3:
                        list.add(new Type3TempletAdapter(context, templet, callback, 3, position));
                        break;
                    case 5:
                        // A viewType 5 templet with null or empty items adds nothing.
                        if (templet.items != null && templet.items.size() > 0) {
                            list.add(new GridTempletAdapter(templet, context, callback, position));
                        }
                        break;
                    case 7:
                        list.add(new Pl0Adapter(templet));
                        break;
                    case 8:
                        new ZtSectionBuilder(context, callback, position).setData(list, templet, templet.items);
                        break;
                    case 9:
                        new Xm0TempletBuilder(context, callback, position).addItems(list, templet);
                        break;
                    case 10:
                        new BookListBuilder(context, callback, position).addCards(list, templet);
                        break;
                    case 11:
                        new SingleRowBuilder(context, callback, position).addCards(list, templet);
                        break;
                    case 12:
                        new TitleBooksBuilder(context, callback, position).addCards(list, templet);
                        break;
                    case 13:
                        new OneBookBuilder(context, callback, position).addCards(list, templet);
                        break;
                    // Types 15 and 16 both map to Pw1Adapter.
                    case 15:
                        list.add(new Pw1Adapter(templet));
                        break;
                    case 16:
                        list.add(new Pw1Adapter(templet));
                        break;
                    case 17:
                        list.add(new TitleTempletAdapter(templet, callback, true));
                        break;
                    case 18:
                        list.add(new Type18TempletAdapter(templet, callback, true, position));
                        break;
                    case 19:
                        list.add(new Db1TempletAdapter(context, templet, callback, position));
                        break;
                    case 20:
                        // Each viewType 20 templet replaces the stored statusAdapter and starts in
                        // the current pageState, so when there are two such templets, only the
                        // later one follows setPageState.
                        statusAdapter = new PageStateAdapter(templet, context);
                        statusAdapter.setPageState(pageState);
                        list.add(statusAdapter);
                        break;
                    case 24:
                        vipAdapter = new VipStoreAdapter(context, templet, callback);
                        list.add(vipAdapter);
                        break;
                    case 25:
                        list.add(new Type25TempletAdapter(context, templet, callback, position));
                        break;
                    case 26:
                        list.add(new PhbAdapter(templet, callback, position));
                        break;
                    case 31:
                        new Type31TempletBuilder(context, callback, position).buildItems(list, templet);
                        break;
                    case 32:
                        new Type32TempletBuilder(context, callback, position).buildItems(list, templet);
                        break;
                    case 33:
                        new Type33TempletBuilder(context, callback, position).buildItems(list, templet);
                        break;
                    case 34:
                        new Type34TempletBuilder(context, callback, position).buildItems(list, templet);
                        break;
                    case 35:
                        new Type35TempletBuilder(context, callback, position).buildItems(list, templet);
                        break;
                    case 37:
                        new TempletCardsBuilder(context, callback, position).addCards(list, templet);
                        break;
                    case 38:
                        new MixedTempletBuilder(context, callback, position).buildItems(list, templet);
                        break;
                    case 39:
                        new TwoRowTempletBuilder(context, callback, position).buildItems(list, templet);
                        break;
                    case 40:
                        list.add(new Qy0Adapter(context, templet, callback));
                        break;
                    case 41:
                        new TempletSectionBuilder(context, callback, position).addItems(list, templet);
                        break;
                    case 42:
                        list.add(new Type42TempletAdapter(templet, context, callback, position));
                        break;
                    case 43:
                        list.add(new Type43TempletAdapter(templet, context, callback, position));
                        break;
                    case 44:
                        list.add(new Zt5TempletAdapter(templet, context, callback, position));
                        break;
                    case 45:
                        list.add(new Zt6TempletAdapter(templet, context, callback, position));
                        break;
                    case 46:
                        new BannerTempletBuilder(context, callback, position).buildItems(list, templet);
                        break;
                    case 47:
                        list.add(new Sj13Adapter(templet, context, callback, position));
                        break;
                    case 48:
                        list.add(new Type48TempletAdapter(templet, context, callback, position));
                        break;
                    case 49:
                        new GridTempletBuilder(context, callback, position).buildItems(list, templet);
                        break;
                    case 56:
                        new Phb1TempletBuilder(context, callback, position).addItems(list, templet);
                        break;
                    // Unknown view types, such as 1 or 50, add no adapter, although the templet
                    // stays in the stored list.
                    default:
                        break;
                }
            }
        }
        return list;
    }

    public void markExpired(String packID) {
        if (templets != null && templets.size() > 0) {
            // Removes every viewType 17 templet before the viewType 19 items are rewritten.
            for (int i = 0; i < this.templets.size(); i++) {
                TempletInfo info = this.templets.get(i);
                if (info != null && info.viewType == 17) {
                    this.templets.remove(info);
                    // Stepping i back makes the loop check again the slot that the removal just
                    // filled. With types [17, 17, 3], i is 0 and the first 17 is removed, i
                    // becomes -1 and then 0 again, and the second 17 is removed too.
                    i--;
                }
            }
            if (templets != null && templets.size() > 0) {
                for (int i = 0; i < templets.size(); i++) {
                    TempletInfo info = this.templets.get(i);
                    if (info != null && info.viewType == 19) {
                        for (SubTempletInfo subTempletInfo : info.items) {
                            if (subTempletInfo != null && subTempletInfo.action != null) {
                                // Type "0" and the fixed title are set on the action object
                                // itself, so every adapter built afterwards sees the change.
                                subTempletInfo.action.type = "0";
                                subTempletInfo.action.title = "\u5df2\u8fc7\u671f";
                            }
                        }
                    }
                }
            }
            // This rebuild happens only when templets were present at the start, and afterwards
            // only Type25TempletAdapter children get an explicit notify.
            List<DelegateAdapter.Adapter> items = createAdapters(templets);
            setAdapters(items);
            if (items != null && items.size() > 0) {
                for (DelegateAdapter.Adapter item : items) {
                    if (item != null && item instanceof Type25TempletAdapter) {
                        item.notifyDataSetChanged();
                    }
                }
            }
        }
    }

    /**
     * Finds viewType 19 items whose id equals the given item's id, raises has_got by one and
     * switches the action to type "4" with a fixed title; every matching item changes. No adapter
     * is rebuilt or notified here, so the change shows only after a caller refreshes the view.
     */
    public void markBought(SubTempletInfo subInfo) {
        if (templets != null && templets.size() > 0) {
            for (TempletInfo templetInfo : templets) {
                if (templetInfo != null && templetInfo.viewType == 19) {
                    for (SubTempletInfo info : templetInfo.items) {
                        if (info != null && (info.action != null && info.id.equals(subInfo.id))) {
                            int hasGot = info.has_got;
                            hasGot++;
                            info.has_got = hasGot;
                            info.action.type = "4";
                            info.action.title = "\u53bb\u9605\u8bfb";
                        }
                    }
                }
            }
        }
    }
}
