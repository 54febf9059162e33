/*
 * A bottom-anchored, full-screen dialog that lists subscription options and links to a VIP page.
 * The constructor inflates the layout, applies immersive system UI flags and stretches the window.
 * initView fills the views, and initData attaches a vertical list with a new SubscribeAdapter.
 * setListener wires the close button, item clicks and the learn-more link, so it relies on those
 * two having run first. showItems pushes a title and items into the adapter and shows the link
 * only when there are items. Item clicks are forwarded to the listener set by
 * setSubscribeListener.
 */
package app.dialog;

import app.util.DateUtils;
import app.util.TypefaceUtils;
import app.util.SpUtil;
import app.util.FeatureSwitch;
import app.util.ListUtils;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tormedex.activity.web.SubExclusiveActivity;
import com.tormedex.bean.SubscribeItem;
import com.iss.app.IssActivity;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.yj.xskd.R;

import java.util.HashMap;
import java.util.List;

import app.adapter.SubscribeAdapter;
import base.BaseDialog;
import config.SettingsStore;
import statistics.StatisticsManager;

/**
 * VIP 订阅弹窗
 */
public class VipDialog extends BaseDialog {

    public RecyclerView vipRecyclerView;

    public SubscribeAdapter adapter;
    public VipSubscribeListener listener;

    public ImageView closeButton;
    public Context context;


    public TextView vipTitleText;

    public TextView learnMoreButton;

    public VipDialog(Context context) {
        super(context, R.style.dialog_normal);
        this.context = context;
        setContentView(R.layout.dialog_open_vip_noad);
        // initView turns off back and outside-touch cancelling, so in this class only the close
        // button dismisses the dialog.
        hideSystemUi();
        Window window = getWindow();
        window.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.width = ViewGroup.LayoutParams.MATCH_PARENT;
        attributes.height = ViewGroup.LayoutParams.MATCH_PARENT;
        window.setAttributes(attributes);
    }


    public int getSystemUiFlags() {
        int flags;
        // On KITKAT and later, sticky immersive mode is added, so bars swiped into view hide
        // again. Both branches then add fullscreen and hidden navigation.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            flags = View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
        } else {
            flags = View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
        }
        flags |= View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION;
        return flags;
    }


    @Override
    public void initData() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        // Needs vipRecyclerView from initView. The adapter created here is used later by
        // setListener and showItems, so those fail if this has not run.
        vipRecyclerView.setLayoutManager(linearLayoutManager);
        adapter = new SubscribeAdapter();
        vipRecyclerView.setAdapter(adapter);
    }

    @Override
    public void initView() {
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        closeButton = (ImageView) findViewById(R.id.close);
        vipRecyclerView = findViewById(R.id.vipRecyclerview);
        vipTitleText = findViewById(com.dzpay.R.id.title);
        learnMoreButton = findViewById(R.id.learnMore);
        TypefaceUtils.setBoldFont(vipTitleText);
    }


    /**
     * 展示列表
     *
     * @param title     标题
     * @param allMemory 所有信息
     */
    public void showItems(String title, List<SubscribeItem> allMemory) {
        // A list that ListUtils.isEmpty reports empty hides the learn-more link but is still
        // passed to the adapter with the title.
        if (ListUtils.isEmpty(allMemory)) {
            learnMoreButton.setVisibility(View.GONE);
        } else {
            learnMoreButton.setVisibility(View.VISIBLE);
        }
        adapter.submitItems(allMemory, title);
    }


    public final void hideSystemUi() {
        getWindow().getDecorView().setSystemUiVisibility(getSystemUiFlags());
    }

    public void setSubscribeListener(VipSubscribeListener listener) {
        this.listener = listener;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void setListener() {

        closeButton.setOnClickListener(new View.OnClickListener() {
            @SensorsDataInstrumented
            @Override
            public void onClick(View v) {
                dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });


        adapter.setListener(new SubscribeAdapter.OnVipClickListener() {
            @Override
            public void onVipClick(SubscribeItem subscribeItem) {
                // A click before a listener is set is dropped. The field is read at click time, so
                // the listener may be set after setListener runs.
                if (listener != null) {
                    listener.onItemClick(subscribeItem);
                }
            }
        });
        learnMoreButton.setOnClickListener(new View.OnClickListener() {
            @SensorsDataInstrumented
            @Override
            public void onClick(View v) {
                // Sends fixed click-event values stamped with the current date string from
                // DateUtils.
                StatisticsManager.getInstance()
                        .trackClickEvent("ydq", "2", "dialog_expo", "弹窗", "0", "vip_page", "VIP专属页", "0", "vip_page", "VIP专属页", "0"
                                , "vip_page", DateUtils.getDefaultDateString());

                Intent intent = new Intent(getContext(), SubExclusiveActivity.class);
                // Opens the VIP page with the configured url and a map holding the phone number
                // and user name. This dialog is not dismissed here.
                intent.putExtra("url", SettingsStore.getVipPageUrl());
                HashMap<String, String> priMap = new HashMap<>();
                priMap.put("phoneNum", FeatureSwitch.getPhoneNum(getContext()));
                priMap.put("userName", SpUtil.getDefault().getUserName());
                intent.putExtra("priMap", priMap);
                getContext().startActivity(intent);
                IssActivity.showActivity(getContext());
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    public interface VipSubscribeListener {
        /**
         * 点击监听
         *
         * @param subscribeItem 对象
         */
        public void onItemClick(SubscribeItem subscribeItem);
    }
}
