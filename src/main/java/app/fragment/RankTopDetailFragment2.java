/*
 * Shows the second-level entries of one rank category as a vertical list and opens RankTopActivity
 * for whichever entry is tapped. initData reads the "top" bean, the optional "second" id and
 * "utime" from the arguments, then hands the entry list to setSecondList. setSecondList needs the
 * recyclerView that initView looks up. selectedId is shared by findSelectedIndex, onSecondSelected
 * and buildPageId. When the presenter reports books that did not come from cache, a tip banner
 * showing the update time slides down and back up. The host activity's tips flag allows this only
 * once per activity.
 */
package app.fragment;

import app.home.fragment.BaseChannelFragment;
import app.presenter.RankTopPresenter2;
import app.presenter.RankTopPresenterImpl2;
import app.adapter.RankChildAdapter;
import app.util.DensityUtils;
import app.view.RankView2;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tormedex.activity.RankTopActivity;
import com.tormedex.bean.BookSimpleBean;
import com.tormedex.bean.RankTopResBeanInfo;
import com.yj.xskd.R;

import java.util.List;

public class RankTopDetailFragment2 extends BaseChannelFragment implements RankView2 {

    public RankTopPresenter2 presenter;
    public RecyclerView recyclerView;
    public RankChildAdapter adapter;

    /**
     * Both ids start empty and are filled by initData; selectedId then changes on every tap.
     */
    public String channelId = "";
    public String selectedId = "";
    public TextView tipsView;
    /**
     * Holds the "utime" argument, which can be null if absent; showRankBooks uses isEmpty, which
     * treats null as empty.
     */
    public String updateTime = "";

    @Override
    public View inflate(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_channel_rank_child, container, false);
    }

    @Override
    public void initView(View rootView) {
        recyclerView = (RecyclerView) rootView.findViewById(R.id.recyclerViewList);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getContext());
        mLayoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(mLayoutManager);
        tipsView = (TextView) rootView.findViewById(R.id.rank_tips);
    }

    @Override
    public void initData(View rootView) {
        Bundle bundle = getArguments();
        // Without arguments nothing is set up and the presenter stays null, which onDestroy allows
        // for.
        if (bundle == null) {
            return;
        }
        // The presenter is created before the "top" check, so it exists and is destroyed later
        // even when that bean is missing.
        presenter = new RankTopPresenterImpl2(this);
        RankTopResBeanInfo.RandTopBean topBean = (RankTopResBeanInfo.RandTopBean) bundle.getSerializable("top");
        if (topBean == null) {
            return;
        }
        String secondId = bundle.getString("second");
        updateTime = bundle.getString("utime");
        List<RankTopResBeanInfo.RandSecondBean> rankSecondResBeans = topBean.rankSecondResBeans;
        channelId = topBean.id;
        // With no "second" argument the first entry, if there is one, becomes the selection.
        if (TextUtils.isEmpty(secondId)) {
            if (rankSecondResBeans != null && !rankSecondResBeans.isEmpty()) {
                selectedId = rankSecondResBeans.get(0).id;
            }
        } else {
            selectedId = secondId;
        }
        // A null entry list gets past this point, but setSecondList then attaches no adapter.
        setSecondList(rankSecondResBeans);
    }

    @Override
    public void setListener(View rootView) {

    }

    public void setSecondList(List<RankTopResBeanInfo.RandSecondBean> secondBeans) {
        // One adapter is kept for the fragment's life; later calls only replace its data.
        if (adapter == null) {
            adapter = new RankChildAdapter(getContext());
        }
        if (secondBeans != null) {
            int selectedIndex = findSelectedIndex(secondBeans);
            adapter.setData(secondBeans, selectedIndex);
            // The adapter is attached again on each call with a non-null list, and the click
            // listener is set after it.
            recyclerView.setAdapter(adapter);
            adapter.setListener(new RankChildAdapter.OnSecondItemClickListener() {
                @Override
                public void onSecondItemClick(RankTopResBeanInfo.RandSecondBean secondBean) {
                    onSecondSelected(secondBean);
                }
            });
        }
    }

    /**
     * Matches by id, so for ids [a, b, c] and selectedId "b" the result is 1.
     */
    public final int findSelectedIndex(List<RankTopResBeanInfo.RandSecondBean> secondBeans) {
        for (int i = 0; i < secondBeans.size(); i++) {
            if (TextUtils.equals(secondBeans.get(i).id, selectedId)) {
                return i;
            }
        }
        // No match, or an empty list, falls back to index 0, so with selectedId "z" the first row
        // is highlighted.
        return 0;
    }

    public void onSecondSelected(RankTopResBeanInfo.RandSecondBean secondBean) {
        if (secondBean != null) {
            selectedId = secondBean.id;
            // The new selection is stored before launching, so getPI reflects the tapped entry.
            RankTopActivity.lauch(getActivity(), channelId, selectedId);
        }
    }

    @Override
    public void showRankTop(RankTopResBeanInfo resBean) {

    }

    @Override
    public void showRankBooks(List<BookSimpleBean> books, boolean fromCache) {
        // Cached results show no tip; only fresh results with a known update time do.
        if (!fromCache && !TextUtils.isEmpty(updateTime)) {
            showUpdateTime(updateTime);
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        if (presenter != null) {
            presenter.destroy();
        }
    }

    @Override
    public void onError() {
        if (!isAdded()) {
            return;
        }
    }

    @Override
    public void showEmpty() {
        if (!isAdded()) {
            return;
        }
    }

    @Override
    public void showView() {

    }

    @Override
    public void showLoadProgresss() {
    }

    @Override
    public void dismissProgress() {
    }

    @Override
    public String getTagName() {
        return "RankTopDetailFragment";
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }

    @Override
    public void stopLoadMore() {

    }

    @Override
    public String getPI() {
        if (!TextUtils.isEmpty(buildPageId())) {
            return buildPageId();
        } else {
            return super.getPI();
        }
    }

    /**
     * Joins the two ids with an underscore, e.g. channelId "7" and selectedId "3" give "7_3".
     */
    public String buildPageId() {
        StringBuilder builder = new StringBuilder();
        builder.append(channelId);
        builder.append("_");
        builder.append(selectedId);
        return builder.toString();
    }

    public final void showTips() {
        // The banner travel distance is 27 dp converted to pixels for this screen.
        int size = DensityUtils.dip2px(getActivity(), 27);
        // Slides the banner from one banner-height above its place down to rest in 300 ms, making
        // it visible as it starts.
        ObjectAnimator animator = ObjectAnimator.ofFloat(tipsView, "translationY", -size, 0).setDuration(300);
        animator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                tipsView.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // Ending the show animation starts the hide chain, so a single showTips call both
                // shows and removes the banner.
                hideTips();
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        animator.start();
    }

    public final void hideTips() {
        int size = DensityUtils.dip2px(getActivity(), 27);
        // Slides back up by the same distance in 400 ms after a 1000 ms delay, so the banner is on
        // screen for about 1.7 s in total.
        ObjectAnimator animator = ObjectAnimator.ofFloat(tipsView, "translationY", 0, -size).setDuration(400);
        animator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // GONE is set only after the slide-up ends, so the banner stays visible while it
                // moves.
                tipsView.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        animator.setStartDelay(1000);
        animator.start();
    }


    public final void showUpdateTime(String updateTime) {
        if (getActivity() == null) return;
        // Only a RankTopActivity host can show the tip, because the once-only flag lives there.
        if (getActivity() instanceof RankTopActivity) {
            boolean tipsStatus = ((RankTopActivity) getActivity()).getTipsStatus();
            if (tipsStatus) {
                return;
            }
            // Only the fragment the user can see sets the flag and shows the banner, so the other
            // fragments in that activity skip it afterwards.
            if (getUserVisibleHint()) {
                ((RankTopActivity) getActivity()).setTipsStatus();
                // The update time is shown after a fixed Chinese label.
                tipsView.setText("更新时间：" + updateTime);
                showTips();
            }
        }
    }

}
