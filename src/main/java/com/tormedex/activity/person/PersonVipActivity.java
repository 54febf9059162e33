/*
 * Shows the VIP purchase screen: static launch gates entry on a feature switch, and the activity
 * binds views, then hands loading, buying, restoring and rewards to a VipPresenter. Results return
 * through the VipHost callbacks, which fill two RecyclerView adapters, update the reward button
 * and show the progress overlay or a no-network/empty view with retry or store actions. A receiver
 * for unread-count broadcasts is registered on the first click of the online-service button and
 * released in onDestroy.
 */
package com.tormedex.activity.person;

import app.util.DensityUtils;
import app.util.FeatureSwitch;
import app.util.ServiceUtils;
import app.util.SpUtil;

import screen.BooleanValue;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.glide.AppState;
import app.adapter.VipOpenAdapter;
import app.adapter.VipTempletAdapter;
import app.presenter.VipPresenter;
import app.view.VipHost;

import com.tormedex.AbsSkinActivity;
import com.tormedex.activity.LoginActivity;
import com.tormedex.bean.VipOpenListBeanInfo;
import com.tormedex.bean.VipRewardInfo;
import com.tormedex.event.EventBusUtils;
import com.tormedex.utils.LoginWayUtils;
import com.tormedex.view.DianzhongDefaultView;
import com.tormedex.view.vip.VipTopView;
import com.iss.app.IssActivity;
import com.yj.xskd.R;

import toast.ToastUtils;

import push.UnReadReceiver;

/**
 * 说明：VIP界面
 */
public class PersonVipActivity extends AbsSkinActivity implements VipHost {

    /**
     * Returned by getTagName as this screen's tag; its spelling differs from the class name.
     */
    public static final String TAG = "PersonVIpActivity";

    private ImageView back;

    private TextView mWarnTips;

    private TextView mTipProtocol;

    private VipOpenAdapter mAdapter;

    private VipTopView vipTop;

    private RecyclerView recyclerViewVipItem;

    private VipPresenter mPresenter;

    private RelativeLayout relativeProgressbar;

    private DianzhongDefaultView defaultviewNonet;

    private TextView restoreOrder;

    private TextView vipAward;

    private TextView vipAwardDes;

    /**
     * Filled from the "bookId" extra that launch puts on the intent; null when the extra is
     * absent.
     */
    private String bookId;

    private RecyclerView vipBookRecyclerView;

    private VipTempletAdapter mVipBookAdapter;

    private TextView onLineKf;

    /**
     * Null means not registered; it is created and registered at most once, on the first click of
     * onLineKf, and unregistered and cleared in onDestroy.
     */
    public UnReadReceiver mUnReadReceiver;

    /**
     * Visible only while setVipOpenData has a non-empty book list.
     */
    private View divider4;

    /**
     * PersonVipActivity launch
     *
     * @param context context
     * @param wayId   wayId
     * @param bookId  bookId
     */
    public static void launch(final Activity context, int wayId, String bookId) {
        // When the switch is off, only a toast is shown and no activity is started.
        if (!FeatureSwitch.isVipEnabled()) {
            ToastUtils.show(context.getString(R.string.str_warm_tips));
            return;
        }

        Intent intent = new Intent(context, PersonVipActivity.class);
        intent.putExtra("bookId", bookId);
        context.startActivity(intent);
        // Called on the launching activity right after startActivity for it.
        IssActivity.showActivity(context);
    }

    @Override
    public String getTagName() {
        return TAG;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_vip_open);
    }

    @Override
    public void initData() {
        // Uses the RecyclerViews found in initView, so initView must have run first or the
        // setAdapter calls fail on null.
        mPresenter = new VipPresenter(this);

        mAdapter = new VipOpenAdapter(this);
        recyclerViewVipItem.setAdapter(mAdapter);

        mVipBookAdapter = new VipTempletAdapter(this);
        vipBookRecyclerView.setAdapter(mVipBookAdapter);

        // The list shows up only when setVipOpenData receives it; an error or empty state goes
        // through showDataError or showEmpty.
        mPresenter.loadVipList();
        Intent intent = getIntent();
        if (intent != null) {
            bookId = intent.getStringExtra("bookId");
        }

        mPresenter.bindVipTips(mTipProtocol);
        mPresenter.restoreSubscription();

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The guard keeps onDestroy from unregistering a receiver that was never registered, which
        // Android rejects with an exception.
        if (mUnReadReceiver != null) {
            unregisterReceiver(mUnReadReceiver);
            mUnReadReceiver = null;
        }
    }

    @Override
    public void initView() {
        defaultviewNonet = findViewById(R.id.defaultview_nonet);
        relativeProgressbar = findViewById(R.id.relative_progressBar);

        mWarnTips = findViewById(R.id.tv_vip_warm_tips);
        mTipProtocol = findViewById(R.id.tv_vip_tips_protocol);
        onLineKf = findViewById(R.id.tv_go_store);
        vipAward = findViewById(R.id.tv_go_djq);
        vipAwardDes = findViewById(R.id.vip_djq_des);
        vipTop = findViewById(R.id.open_vip_top_view);
        recyclerViewVipItem = findViewById(R.id.recyclerView_vipitem);
        vipBookRecyclerView = findViewById(R.id.vipBookRecyclerView);
        divider4 = findViewById(R.id.vip_divider4);
        restoreOrder = findViewById(R.id.restore_order);
        // Both lists give up nested scrolling so they scroll with the surrounding page instead of
        // on their own.
        recyclerViewVipItem.setNestedScrollingEnabled(false);

        vipBookRecyclerView.setHasFixedSize(true);
        vipBookRecyclerView.setNestedScrollingEnabled(false);
        recyclerViewVipItem.setLayoutManager(new LinearLayoutManager(this));
        LinearLayoutManager linearmanager = new LinearLayoutManager(this);
        linearmanager.setOrientation(RecyclerView.VERTICAL);
        vipBookRecyclerView.setLayoutManager(linearmanager);

        back = findViewById(R.id.back);

        // The status bar is transparent and the window is not fit to system windows, so content
        // starts under it; the title bar gets the status bar height as top margin and a 48dp
        // height converted to pixels.
        int statusBarH = BooleanValue.getStatusBarHeight(this);
        RelativeLayout titleBar = findViewById(R.id.titleBar);
        FrameLayout.LayoutParams layoutParams1 = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtils.dip2px(this, 48));
        layoutParams1.topMargin = statusBarH;
        titleBar.setLayoutParams(layoutParams1);

        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

    }

    @Override
    public void setListener() {
        restoreOrder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Restoring is passed this activity as well as the presenter's own host reference.
                mPresenter.restorePurchase(PersonVipActivity.this);
            }
        });

        vipAward.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPresenter.loadVipReward();
            }
        });

        onLineKf.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Repeated clicks reuse the first receiver, so it is never registered twice.
                if (mUnReadReceiver == null) {
                    mUnReadReceiver = new UnReadReceiver();
                    IntentFilter filter = new IntentFilter();
                    filter.addAction("sobot_unreadCountBrocast");
                    // From API 33 the flag form is used and the receiver is marked not exported,
                    // so only broadcasts from this app reach it.
                    if (Build.VERSION.SDK_INT >= 33) {
                        registerReceiver(mUnReadReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
                    } else {
                        registerReceiver(mUnReadReceiver, filter);
                    }
                }
                // The service screen opens on every click, whether or not the receiver was just
                // registered.
                ServiceUtils.openService(PersonVipActivity.this);
            }
        });

    }

    @Override
    public void refreshVipTop() {
        // Null-safe so a refresh request before initView binds vipTop does nothing.
        if (vipTop != null) {
            vipTop.refresh();
        }
    }

    @Override
    public IssActivity getHostActivity() {
        return this;
    }

    @Override
    public void onRestart() {
        super.onRestart();
    }

    @Override
    public void showLoadProgress() {
        // Shows the full-screen progress overlay; dissLoadProgress hides it again with GONE.
        relativeProgressbar.setVisibility(View.VISIBLE);
    }

    @Override
    public void dissLoadProgress() {
        relativeProgressbar.setVisibility(View.GONE);
    }

    @Override
    public void toOpenVIP(VipOpenListBeanInfo.VipOpenListBean vipbean) {
        mPresenter.openVip(vipbean);
    }

    @Override
    public void setVipOpenData(VipOpenListBeanInfo vipOpenListBeanInfo) {
        // Dereferences the bean without a null check, so callers must pass a loaded result.
        mAdapter.addItem(vipOpenListBeanInfo.vipList);
        // A null or empty book list hides the divider and leaves the book adapter untouched; a
        // non-empty one adds its items and shows the divider.
        if (vipOpenListBeanInfo.vipBookList != null && vipOpenListBeanInfo.vipBookList.size() > 0) {
            mVipBookAdapter.addItem(vipOpenListBeanInfo.vipBookList);
            divider4.setVisibility(View.VISIBLE);
        } else {
            divider4.setVisibility(View.GONE);
        }

        // An empty or null award keeps the description text as it was; otherwise the award is
        // followed by the vouchers suffix.
        if (!TextUtils.isEmpty(vipOpenListBeanInfo.award)) {
            vipAwardDes.setText(String.format("%s%s", vipOpenListBeanInfo.award, getString(R.string.person_top_vouchers)));
        }

        // The stored flag counts as VIP only when it equals 1. Only a VIP whose bean has
        // isVipAward set sees the claimed style; every other case shows the unclaimed style and
        // gift text.
        boolean isVip = SpUtil.getInstance(AppState.getAppContext()).getInt("dz.sp.is.vip") == 1;
        if (isVip && vipOpenListBeanInfo.isVipAward) {
            vipAward.setBackgroundResource(R.drawable.shape_vip_radius_done);
            vipAward.setText(R.string.str_book_get);
        } else {
            vipAward.setBackgroundResource(R.drawable.shape_vip_radius);
            vipAward.setText(R.string.str_vip_gift_100);
        }

        mWarnTips.setText(vipOpenListBeanInfo.vipDesc);
    }

    @Override
    public void setVipReward(VipRewardInfo vipRewardInfo) {
        // Status 0 is success: the award is formatted into the reward string, and the button takes
        // the same claimed style setVipOpenData uses. Any other status just shows the returned
        // msg.
        if (vipRewardInfo.status == 0) {
            ToastUtils.show(String.format(getString(R.string.str_vip_reward), vipRewardInfo.award + ""));
            vipAward.setBackgroundResource(R.drawable.shape_vip_radius_done);
            vipAward.setText(R.string.str_book_get);
        } else {
            ToastUtils.show(vipRewardInfo.msg);
        }
    }

    @Override
    public void showDataError(String msg) {
        // The overlay is hidden on the calling thread, while the default view work is posted to
        // the UI thread with runOnUiThread.
        dissLoadProgress();
        runOnUiThread(new Runnable() {

            @Override
            public void run() {
                defaultviewNonet.setImageviewMark(R.drawable.ic_default_nonet);
                defaultviewNonet.settextViewTitle(getActivity().getString(R.string.string_nonetconnect));
                defaultviewNonet.setTextviewOper(getActivity().getString(R.string.string_reference));
                // Operation state 0 is set the same way in showEmpty before the view becomes
                // visible.
                defaultviewNonet.setOprateTypeState(0);
                defaultviewNonet.setVisibility(View.VISIBLE);
                // Retry hides the no-network view and requests the VIP list again, so a later
                // result or error goes through the same callbacks.
                defaultviewNonet.setOperClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        defaultviewNonet.setVisibility(View.GONE);
                        mPresenter.loadVipList();
                    }
                });
            }
        });
    }

    /**
     * Same flow as showDataError but with the empty image and text, and a button that leads to the
     * store instead of retrying.
     */
    public void showEmpty() {
        dissLoadProgress();
        runOnUiThread(new Runnable() {

            @Override
            public void run() {
                defaultviewNonet.setImageviewMark(R.drawable.ic_default_empty);
                defaultviewNonet.settextViewTitle(getActivity().getString(R.string.string_vip_empty));
                defaultviewNonet.setTextviewOper(getActivity().getString(R.string.str_go_store));
                defaultviewNonet.setOprateTypeState(0);
                defaultviewNonet.setVisibility(View.VISIBLE);
                defaultviewNonet.setOperClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Bundle data = new Bundle();
                        data.putString("event_bookstore_type", "store");
                        // Event 30025 with the bookstore type in the bundle is sent before finish,
                        // so the message goes out before this screen closes.
                        EventBusUtils.sendMessage(30025, "MainShelfPresenterImpl", data);
                        finish();
                    }
                });
            }
        });
    }

    /**
     * Opens the login screen, records login way 8 and finishes this activity, so leaving the login
     * screen does not return here.
     */
    public void vipOpenIntoLogin() {
        startActivity(new Intent(this, LoginActivity.class));
        IssActivity.showActivity(this);
        LoginWayUtils.getInstance().setLoginWay(8);
        finish();
    }

    @Override
    public int getStatusBarColor() {
        return R.color.transparent;
    }

    @Override
    public boolean isFitsSystemWindows() {
        return false;
    }

    /**
     * Public wrapper so outside callers, such as the presenter through the host, can close the
     * screen.
     */
    public void finishActivity() {
        finish();
    }
}
