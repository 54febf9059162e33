package app.home.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItems;
import com.tormedex.bean.Store.SubTempletInfo;
import com.tormedex.bean.Store.TempletInfo;
import com.tormedex.bean.Store.TempletsInfo;
import com.tormedex.view.DianzhongDefaultView;
import com.yj.xskd.R;

import java.util.ArrayList;
import java.util.List;

import app.channel.ChannelPageFragment;
import app.channel.ChannelTabFragment;
import app.net.BookDataApi;
import app.util.SpUtil;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;
import store.templet.ChannelPagerItem;
import store.templet.TempletPagerAdapter;

import java.util.concurrent.Callable;

/**
 * The store tab: a row of channel tabs over a pager with one page per channel. The store's first
 * page from the server lists the channels (its pd0 templet) and holds the first channel's
 * templets, which its page shows at once; each other channel loads when it is first shown.
 */
public class MainStoreFragment extends BaseChannelFragment {
    /** Channel type of a channel that is a web page. */
    public static final String CHANNEL_TYPE_WEB = "web";
    /** The code of the templet listing the store's channels. */
    private static final int CHANNEL_LIST_VIEW_TYPE = 1;
    private static final String LOG_MODULE = "nsc";

    private SmartTabLayout tabLayout;
    private ViewPager viewPager;
    private View loadingView;
    private DianzhongDefaultView defaultView;
    private TempletPagerAdapter pagerAdapter;
    private final List<SubTempletInfo> channels = new ArrayList<>();
    private String templetId = "";
    private Disposable request;

    @Override
    public View inflate(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_main_store, container, false);
    }

    @Override
    public void initView(View view) {
        tabLayout = view.findViewById(R.id.store_tabs);
        viewPager = view.findViewById(R.id.store_pager);
        loadingView = view.findViewById(R.id.linearlayout_loading);
        defaultView = view.findViewById(R.id.defaultview_nonet);
    }

    @Override
    public void initData(View view) {
        loadChannels();
    }

    @Override
    public void setListener(View view) {
        defaultView.setOperClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                defaultView.setVisibility(View.GONE);
                loadChannels();
            }
        });
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                openChannel(position, true);
            }
        });
    }

    /** Asks the server for the channels and the first channel's templets. */
    private void loadChannels() {
        loadingView.setVisibility(View.VISIBLE);
        final int sex = SpUtil.getInstance(getContext()).getChannelRequestParam();
        request = Observable.fromCallable(new Callable<TempletsInfo>() {
            @Override
            public TempletsInfo call() {
                return BookDataApi.getInstance(getContext()).getChannelTemplets("", "", sex, "");
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<TempletsInfo>() {
            @Override
            public void accept(TempletsInfo info) {
                loadingView.setVisibility(View.GONE);
                if (!showChannels(info)) {
                    defaultView.setNoNetMode();
                    defaultView.setImageviewMark(R.drawable.ic_default_empty);
                    defaultView.settextViewTitle(getString(R.string.string_store_empty));
                    defaultView.setVisibility(View.VISIBLE);
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable e) {
                loadingView.setVisibility(View.GONE);
                defaultView.setNoNetMode();
                defaultView.setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * Makes one page per channel of the answer's channel list; false when it lists none.
     */
    private boolean showChannels(TempletsInfo info) {
        TempletInfo channelList = null;
        TempletsInfo firstPage = new TempletsInfo();
        firstPage.status = info.status;
        for (TempletInfo templet : info.getSection()) {
            if (templet.viewType == CHANNEL_LIST_VIEW_TYPE && channelList == null) {
                channelList = templet;
            } else {
                firstPage.section.add(templet);
            }
        }
        if (!info.isSuccess() || channelList == null || channelList.items.isEmpty()) {
            return false;
        }
        channels.clear();
        channels.addAll(channelList.items);
        templetId = channelList.id;
        FragmentPagerItems pages = new FragmentPagerItems(getContext());
        for (int i = 0; i < channels.size(); i++) {
            SubTempletInfo channel = channels.get(i);
            Bundle args = new Bundle();
            args.putString("key_channel_templetid", templetId);
            args.putString("key_channel_id", channel.id);
            args.putString("key_channel_title", channel.title);
            args.putString("key_channel_type", channel.type);
            args.putString("key_channel_pagetype", LOG_MODULE);
            args.putString("key_channel_selected_id", channels.get(0).id);
            if (i == 0) {
                args.putParcelable("key_channel_object", firstPage);
            }
            Class<? extends Fragment> page = ChannelPageFragment.class;
            if (CHANNEL_TYPE_WEB.equals(channel.type)) {
                page = ChannelTabFragment.class;
                args.putString(ChannelTabFragment.KEY_URL, channel.action == null ? "" : channel.action.url);
            }
            pages.add(ChannelPagerItem.of(channel.title, page, args, i));
        }
        pagerAdapter = new TempletPagerAdapter(getChildFragmentManager(), pages);
        viewPager.setAdapter(pagerAdapter);
        tabLayout.setViewPager(viewPager);
        return true;
    }

    /**
     * Loads a channel's templets when its page is shown without them; a page shown again only
     * starts counting its exposures anew. The page may not exist yet right after a jump, so it is
     * looked for once more after the pager's next layout.
     */
    private void openChannel(final int position, boolean retry) {
        Fragment page = pagerAdapter == null ? null : pagerAdapter.getFragment(position);
        if (page instanceof ChannelPageFragment && ((ChannelPageFragment) page).presenter != null) {
            ChannelPageFragment channelPage = (ChannelPageFragment) page;
            if (channelPage.adapter.getItemCount() == 0) {
                // a page whose view was made anew (after being far from the shown one) loads again
                channelPage.setPageIndex(0);
                channelPage.setChannelInfo(templetId, channels.get(position), LOG_MODULE, position);
            } else {
                channelPage.setPageIndex(2);
            }
        } else if (page instanceof ChannelTabFragment) {
            ((ChannelTabFragment) page).onPageInstantiated();
        } else if (retry) {
            viewPager.post(new Runnable() {
                @Override
                public void run() {
                    openChannel(position, false);
                }
            });
        }
    }

    @Override
    public void onDestroyView() {
        if (request != null) {
            request.dispose();
        }
        super.onDestroyView();
    }

    @Override
    public String getTagName() {
        return "MainStoreFragment";
    }
}
