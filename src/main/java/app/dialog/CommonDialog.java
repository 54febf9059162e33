/*
 * Builds a general-purpose notice dialog from the a_dialog_common layout. Its views are looked up
 * in the constructor, so the chained setters work before the dialog is shown, while the inflated
 * view is attached only in onCreate. Both the close icon and the send button simply dismiss.
 * Callers adjust text, button visibility and cancel behavior through setters that return the
 * dialog for chaining.
 */
package app.dialog;

import app.glide.AppState;
import app.util.DeviceUtils;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.yj.xskd.R;

public class CommonDialog extends Dialog {
    public View contentView;
    public TextView titleView;
    public TextView tipsView;
    public Button sendButton;
    public ImageView cancelIcon;
    public LinearLayout rootLayout;
    public final View lineView;
    public final CheckBox readCheckBox;
    public final RelativeLayout checkboxLayout;

    public CommonDialog(Context context) {
        super(context, R.style.dialog_normal);
        contentView = LayoutInflater.from(context).inflate(R.layout.a_dialog_common, null);
        // The window type is switched to 2005 unless DeviceUtils.useDefaultWindowType() returns
        // true.
        if (!DeviceUtils.useDefaultWindowType()) {
            getWindow().setType(2005);
        }
        tipsView = (TextView) contentView.findViewById(R.id.tv_tips);
        rootLayout = (LinearLayout) contentView.findViewById(R.id.layout_root);
        titleView = (TextView) contentView.findViewById(R.id.tv_title);
        cancelIcon = (ImageView) contentView.findViewById(R.id.iv_cancel);
        sendButton = (Button) contentView.findViewById(R.id.btn_sendmessage);
        lineView = contentView.findViewById(R.id.view_line);
        checkboxLayout = (RelativeLayout) contentView.findViewById(R.id.rl_checkbox);
        readCheckBox = (CheckBox) contentView.findViewById(R.id.checkbox_read_remind);
        cancelIcon.setOnClickListener(new View.OnClickListener() {
            @SensorsDataInstrumented
            @Override
            public void onClick(View v) {
                dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        // sendButton is public, so a caller that needs its own action can set a new listener,
        // which replaces this dismiss-only one.
        sendButton.setOnClickListener(new View.OnClickListener() {
            @SensorsDataInstrumented
            @Override
            public void onClick(View v) {
                dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        // When AppState.isUserLoggedIn() returns true, the night-style background, text colors,
        // line color and gray button replace the layout defaults.
        if (AppState.isUserLoggedIn()) {
            rootLayout.setBackgroundResource(R.drawable.a_dz_confirm_bg_night);
            tipsView.setTextColor(context.getResources().getColor(R.color.warnreminder_nightcolor));
            sendButton.setBackgroundColor(Color.GRAY);
            sendButton.setTextColor(context.getResources().getColor(R.color.enterorder_btn_nightcolor));
            lineView.setBackgroundColor(context.getResources().getColor(R.color.warnreminder_nightcolor));
        }
    }

    public CommonDialog setTitleText(String titleText) {
        // A null or empty title is ignored, keeping whatever text the layout or an earlier call
        // set.
        if (!TextUtils.isEmpty(titleText)) {
            titleView.setText(titleText);
        }
        return this;
    }

    public CommonDialog setOutsideCancelable(boolean canceledOnTouchOutside) {
        setCanceledOnTouchOutside(canceledOnTouchOutside);
        return this;
    }

    public CommonDialog setTips(String tips) {
        // As with the title, empty tips leave the current text unchanged.
        if (!TextUtils.isEmpty(tips)) {
            tipsView.setText(tips);
        }
        return this;
    }

    /**
     * Takes a View visibility constant such as View.GONE.
     */
    public CommonDialog setButtonVisibility(int visibility) {
        sendButton.setVisibility(visibility);
        return this;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // contentView is inflated in the constructor, so the dialog's content is always that
        // layout.
        if (contentView != null) {
            setContentView(contentView);
        }
    }

    /**
     * Controls only the back key; outside touches are set separately by setOutsideCancelable.
     */
    public CommonDialog setBackCancelable(boolean cancelable) {
        setCancelable(cancelable);
        return this;
    }
}
