/*
 * Shows a template-driven store page: launch passes type, id and title as extras, and initData
 * adds a ChannelPageFragment, reads those extras and asks a TempletPresenter for data. The
 * presenter answers through the view callbacks: setTempletDatas binds templates into the fragment
 * and reveals the content, while showEmptyView and showNoNetView fill the shared default view only
 * while content is still hidden. That default view also works as a retry button, limited to one
 * request per second. Type "6" is handled apart: its id comes from SpUtil, and once that id is set
 * the fragment is bound as type "10".
 */
package com.tormedex.activity.store;

import app.channel.ChannelPageFragment;
import app.presenter.TempletPresenter;
import toast.ToastUtils;
import app.util.SpUtil;
import app.view.TempletView;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.tormedex.AbsSkinActivity;
import com.tormedex.bean.Store.TempletInfo;
import com.tormedex.view.DianZhongCommonTitle;
import com.tormedex.view.DianzhongDefaultView;
import com.iss.app.IssActivity;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.yj.xskd.R;

import java.util.List;

public class CommonStorePageActivity extends AbsSkinActivity implements TempletView {

    private static final String TAG = "CommonStorePageActivity";
    private ChannelPageFragment mFragment;
    private DianZhongCommonTitle mTitle;
    private LinearLayout mLinearLayoutLoading;
    private DianzhongDefaultView mViewNoNet;
    private FrameLayout mContent;
    private String id;
    private String type;
    private TempletPresenter mPresenter;
    /**
     * Time in ms of the last accepted retry click; starting at 0 lets the first click through.
     */
    private long clickDelayTime = 0L;


    public static void launch(Activity context, String type, String id, String title) {
        Intent intent = new Intent();
        intent.setClass(context, CommonStorePageActivity.class);
        // These extra keys must match the ones initData reads back.
        intent.putExtra("type", type);
        intent.putExtra("id", id);
        intent.putExtra("title", title);
        context.startActivity(intent);
        IssActivity.showActivity(context);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_commonstorepage);
    }

    @Override
    public void initData() {
        super.initData();
        setSwipeBackEnable(false);
        mPresenter = new TempletPresenter(this);

        FragmentManager fragmentManager = getSupportFragmentManager();
        if (fragmentManager != null) {
            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
            if (fragmentTransaction != null) {
                mFragment = new ChannelPageFragment();
                // Added under the tag "channel" into the same container that setTempletDatas makes
                // visible; commit schedules the add rather than running it at once.
                fragmentTransaction.add(R.id.fragment_content, mFragment, "channel");
                fragmentTransaction.commit();
            }
        }

        Intent intent = getIntent();
        if (intent != null) {
            String title = intent.getStringExtra("title");
            // An empty or missing title leaves the layout's default title in place.
            if (!TextUtils.isEmpty(title)) {
                // mTitle must already have been bound by initView, or this call throws.
                mTitle.setTitle(title);
            }
            id = intent.getStringExtra("id");
            type = intent.getStringExtra("type");
            // Data is requested only when an intent exists; with no intent, id and type stay null.
            requestVipContent();
        }
    }

    @Override
    public void initView() {
        super.initView();
        mTitle = findViewById(R.id.commontitle);
        mLinearLayoutLoading = findViewById(R.id.linearlayout_loading);
        mViewNoNet = findViewById(R.id.defaultview_nonet);
        mContent = findViewById(R.id.fragment_content);
    }

    @Override
    public void setListener() {
        super.setListener();
        mTitle.setLeftClickListener(new View.OnClickListener() {
            @SensorsDataInstrumented

            @Override
            public void onClick(View v) {
                finish();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        mViewNoNet.setOnClickListener(new View.OnClickListener() {
            @SensorsDataInstrumented
            @Override
            public void onClick(View v) {
                long t = System.currentTimeMillis();
                // For example, a click at 5000 ms loads and stores 5000, one at 5600 is ignored
                // because 600 < 1000, and one at 6000 loads again.
                if (t - clickDelayTime >= 1000) {
                    mPresenter.loadTempletData(id, SpUtil.getInstance(getContext()).getStoreParam(), type);
                    clickDelayTime = t;
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    /**
     * Type "6" replaces the intent id with the stored VIP channel id: a non-empty stored id is
     * requested with an empty type, and an empty one is requested with type "6".
     */
    public void requestVipContent() {
        // type "6" takes its id from the stored value instead of the intent
        if ("6".equals(type)) {
            id = SpUtil.getInstance(getContext()).getVipChannelId();
            if (!TextUtils.isEmpty(id)) {
                mPresenter.loadTempletData(id, SpUtil.getInstance(getContext()).getStoreParam(), "");
            } else {
                mPresenter.loadTempletData(id, SpUtil.getInstance(getContext()).getStoreParam(), type);
            }
        } else {
            mPresenter.loadTempletData(id, SpUtil.getInstance(getContext()).getStoreParam(), type);
        }
    }

    @Override
    public void setTempletDatas(List<TempletInfo> templets) {
        // For example, type "6" with stored id "x" binds as ("x", "10", ...), while type "6" with
        // an empty id binds under type "6".
        if ("6".equals(type) && !TextUtils.isEmpty(id)) {
            mFragment.bindTempletsWithType(id, "10", templets, true, "nsc_common_store");
        } else {
            mFragment.bindTempletsWithType(id, type, templets, true, "nsc_common_store");
        }
        // After binding, the loading and no-net views are hidden and the content container is
        // shown, so the guards in showEmptyView and showNoNetView block any later fallback.
        hideLoadding();
        if (mViewNoNet != null && mViewNoNet.getVisibility() == View.VISIBLE) {
            mViewNoNet.setVisibility(View.GONE);
        }
        if (mContent != null && mContent.getVisibility() != View.VISIBLE) {
            mContent.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void hideLoadding() {
        if (mLinearLayoutLoading != null && mLinearLayoutLoading.getVisibility() == View.VISIBLE) {
            mLinearLayoutLoading.setVisibility(View.GONE);
        }
    }

    public void showToastMsg(String msg) {
        Activity activity = getActivity();
        if (activity != null) {
            // The toast is posted to the UI thread so that it can be called from any thread, and
            // it is dropped when getActivity returns null.
            activity.runOnUiThread(new Runnable() {

                @Override
                public void run() {
                    ToastUtils.showToast(msg);
                }
            });
        }
    }

    @Override
    public void showEmptyView() {
        // Runs only while content is hidden, so an empty result after content is shown leaves the
        // page unchanged.
        if (mContent != null && mContent.getVisibility() != View.VISIBLE) {
            mViewNoNet.setImageviewMark(R.drawable.ic_default_empty);
            mViewNoNet.settextViewTitle(getActivity().getString(R.string.string_store_empty));
            mViewNoNet.setTextviewOper(getActivity().getString(R.string.string_store_oper));
            if (mViewNoNet != null && mViewNoNet.getVisibility() != View.VISIBLE) {
                mViewNoNet.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void showNoNetView() {
        // Uses the same default view as the empty state but with no-network icon and texts, and
        // the retry listener from setListener stays attached.
        if (mContent != null && mContent.getVisibility() != View.VISIBLE) {
            mViewNoNet.setImageviewMark(R.drawable.ic_default_nonet);
            mViewNoNet.settextViewTitle(getActivity().getString(R.string.string_nonetconnect));
            mViewNoNet.setTextviewOper(getActivity().getString(R.string.string_reference));
            if (mViewNoNet != null && mViewNoNet.getVisibility() != View.VISIBLE) {
                mViewNoNet.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public String getTagName() {
        return TAG;
    }

}
