/*
 * Turns a list of TempletInfo templates into the child adapters of a vlayout DelegateAdapter.
 * addItems appends to the stored list and setTemplets replaces it. Both then rebuild the child
 * adapters from the whole list with buildTempletViews, install them with setAdapters and notify
 * the first child. buildTempletViews picks what to add by each template's viewType code. It passes
 * the shared FreeTempletPresenter to everything it creates, and the template's index to some of
 * them.
 */
package app.adapter;

import android.content.Context;

import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.tormedex.bean.Store.TempletInfo;

import com.alibaba.android.vlayout.DelegateAdapter;

import app.presenter.FreeTempletPresenter;
import freearea.BookSectionBuilder;
import freearea.CompactSectionBuilder;
import freearea.DbAdapter;
import freearea.EmptyAdapter;
import freearea.LoadMoreAdapter;
import freearea.MoreTitleAdapter;
import freearea.SimpleSectionBuilder;
import freearea.ZtAdapter;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

/**
 * 各模板布局样式
 */
public class StoreTempletAdapter extends DelegateAdapter {

    public List<TempletInfo> templets;
    public Context context;
    public FreeTempletPresenter callback;

    /**
     * lastSection is passed through as the DelegateAdapter's second constructor argument.
     */
    public StoreTempletAdapter(VirtualLayoutManager layoutManager, boolean lastSection, Context context,
                               FreeTempletPresenter callback) {
        super(layoutManager, lastSection);
        this.context = context;
        this.callback = callback;
        templets = new ArrayList<>();

    }

    /**
     * list must be non-null. Every child adapter is rebuilt from all templates, so earlier
     * templates also get new adapter instances.
     */
    public void addItems(List<TempletInfo> list) {
        templets.addAll(list);

        List<DelegateAdapter.Adapter> itemList = buildTempletViews(templets);

        setAdapters(itemList);

        if (itemList != null && itemList.size() > 0) {
            DelegateAdapter.Adapter childAdapter = itemList.get(0);
            if (null != childAdapter) {
                childAdapter.notifyDataSetChanged();
            }
        }

    }


    /**
     * Templates that are null or carry an unlisted viewType add nothing. For viewTypes [28, 99,
     * 29], the result holds a MoreTitleAdapter followed by a LoadMoreAdapter.
     */
    public final List<DelegateAdapter.Adapter> buildTempletViews(List<TempletInfo> templets) {
        List<DelegateAdapter.Adapter> delegateAdapterItems = new LinkedList<>();
        for (TempletInfo templet : templets) {
            // indexOf returns the index of the first equal element, so a template that appears
            // twice gets the same position both times.
            int position = templets.indexOf(templet);
            if (templet != null) {

                switch (templet.viewType) {

                    // The three section builders append into delegateAdapterItems themselves
                    // instead of returning one adapter; each other case adds exactly one adapter.
                    case 10:
                        new SimpleSectionBuilder(context, callback, position).buildSections(delegateAdapterItems, templet);
                        break;

                    case 11:
                        new CompactSectionBuilder(context, callback, position).buildSections(delegateAdapterItems, templet);
                        break;

                    case 13:
                        new BookSectionBuilder(context, callback, position).buildSections(delegateAdapterItems, templet);
                        break;

                    case 27:
                        delegateAdapterItems.add(new ZtAdapter(this.context, callback, templet, position));
                        break;


                    case 18:
                        delegateAdapterItems.add(new DbAdapter(templet, callback, position));
                        break;

                    case 28:
                        // This adapter and the two below it are not given the template's position.
                        delegateAdapterItems.add(new MoreTitleAdapter(context, templet, callback));
                        break;

                    //加载更多
                    case 29:
                        delegateAdapterItems.add(new LoadMoreAdapter(this.context, templet, callback));
                        break;

                    case 30:
                        delegateAdapterItems.add(new EmptyAdapter(this.context, callback, templet));
                        break;

                    default:
                        break;
                }
            }
        }
        return delegateAdapterItems;
    }


    /**
     * The entries are copied into the stored list, so later changes to the caller's list do not
     * affect the adapter.
     */
    public void setTemplets(List<TempletInfo> templets) {
        this.templets.clear();
        this.templets.addAll(templets);
        List<DelegateAdapter.Adapter> itemList = buildTempletViews(this.templets);
        setAdapters(itemList);
        // Only the first child adapter is notified explicitly.
        if (itemList != null && itemList.size() > 0) {
            DelegateAdapter.Adapter childAdapter = itemList.get(0);
            if (null != childAdapter) {
                childAdapter.notifyDataSetChanged();
            }
        }

    }

}
