/*
 * Renders a user's account card: coin and bonus balances plus a VIP panel whose layout, colours
 * and text depend on the subscription passed to bindData. With a positive daily award, the panel
 * shows either a redeem link or a countdown to the next award, themed by subscription type.
 * Otherwise it shows a prompt to open a membership, or it hides. The countdown is a single
 * CountDownTimer held in countDownTimer; it rewrites the time text every second and notifies the
 * presenter when it ends, so setPresenter should be called before a countdown starts. Click
 * handlers are attached from outside through the set...ClickListener methods after construction.
 */
package com.tormedex.view.person;

import app.util.SpUtil;
import app.util.TextViewUtils;
import app.util.TypefaceUtils;

import util.UrlUtils;

import presenter.PersonCenterPresenter;

import tracking.AdReporter;

import android.content.Context;
import android.os.CountDownTimer;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import com.tormedex.activity.shelf.MineVipPop;
import com.tormedex.bean.SubscribeInfo;
import com.yj.xskd.R;

/**
 * 我的账户
 *
 */
public class PersonAccount2View extends LinearLayout {
    /**
     * Holds the only live countdown. setCountDown cancels it before replacing it and
     * cancelCountDown clears it, so at most one timer writes to timeEndText.
     */
    public CountDownTimer countDownTimer;
    public TextView coinsText, bonusText, coinsUnitText, bonusUnitText, rightText,
            toOpenVipText, vipLeftText, enjoyDiscountText, timeHintText, timeEndText,
            redeemText;
    public Context context;
    public RelativeLayout vipView;
    public ConstraintLayout accountLayout;
    public ImageView enjoyArrow;
    /**
     * Set true by the first timer that finishes. From then on, later countdown endings in this
     * view no longer reach the presenter.
     */
    public boolean finished;
    public TextView titleText;
    public PersonCenterPresenter presenter;
    public SubscribeInfo subscribeInfo;

    public PersonAccount2View(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PersonAccount2View(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        // Inflates the layout and looks up every child view, so the view fields are filled from
        // here on as long as the layout contains those ids.
        initView(attrs);
    }

    public final void initView(AttributeSet attrs) {
        this.setOrientation(LinearLayout.VERTICAL);
        this.setLayoutParams(new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        // Inflating with this as root attaches the layout's children directly under this vertical
        // LinearLayout.
        View view = LayoutInflater.from(context).inflate(R.layout.view_person_common3_type2, this);
        titleText = view.findViewById(R.id.textview_title);
        coinsText = view.findViewById(R.id.account_coins);
        bonusText = view.findViewById(R.id.account_bonus);
        coinsUnitText = view.findViewById(R.id.accountCoinsUnit);
        bonusUnitText = view.findViewById(R.id.accountBonusUnit);
        rightText = view.findViewById(R.id.textview_click);
        toOpenVipText = view.findViewById(R.id.toOpenVip);
        vipView = view.findViewById(R.id.vipView);
        vipLeftText = view.findViewById(R.id.vipLeft);
        enjoyArrow = view.findViewById(R.id.enjoyArrow);
        enjoyDiscountText = view.findViewById(R.id.enjoyMoreDiscounts);
        timeHintText = view.findViewById(R.id.tvTimeHint);
        timeEndText = view.findViewById(R.id.tvTimeEnd);
        redeemText = view.findViewById(R.id.redeem);
        accountLayout = view.findViewById(R.id.ll_my_account);
        TypefaceUtils.setBoldFont(titleText);
        TextViewUtils.applyUnderline(redeemText);
        TextViewUtils.applyBoldStroke(vipLeftText);
    }

    /**
     * bindData
     *
     * @param coins            coins
     * @param bonus            bonus
     * @param coinsUnit        coinsUnit
     * @param bonusUnit        bonusUnit
     * @param subscribeInfo    subscribeInfo
     * @param isShowDialogGift isShowDialogGift
     */
    public void bindData(String coins, String bonus, String coinsUnit, String bonusUnit, SubscribeInfo subscribeInfo, boolean isShowDialogGift) {

        // Kept so getSubscribeInfo can return the same object to click handlers. subscribeInfo
        // must be non-null because its fields are read right below.
        this.subscribeInfo = subscribeInfo;
        coinsText.setText(coins);
        bonusText.setText(bonus);
        coinsUnitText.setText(coinsUnit);
        bonusUnitText.setText(bonusUnit);
        // A positive awardDaily selects the subscribed state. Zero or a negative value falls
        // through to the open-membership or hidden branch.
        if (subscribeInfo.awardDaily > 0) {
            vipView.setVisibility(VISIBLE);
            toOpenVipText.setVisibility(GONE);
            enjoyArrow.setVisibility(VISIBLE);
            accountLayout.setBackgroundResource(R.drawable.shape_mine_account_bottom_radius);
            // hasReceived of 1 hides the redeem link and shows the time labels. The countdown
            // starts only when remainTimes is positive; with zero the labels keep whatever text
            // they already had.
            if (subscribeInfo.hasReceived == 1) {
                timeEndText.setVisibility(VISIBLE);
                timeHintText.setVisibility(VISIBLE);
                redeemText.setVisibility(GONE);
                if (subscribeInfo.remainTimes > 0) {
                    // remainTimes is passed on as milliseconds, the unit setCountDown hands to
                    // CountDownTimer.
                    setCountDown(subscribeInfo.remainTimes);
                }
            } else {
                redeemText.setVisibility(VISIBLE);
                // Puts the award count into the format string and appends the stored bonus unit.
                // For example, awardDaily 20 yields the formatted text for 20 followed by that
                // unit.
                String tempText = String.format(context.getString(R.string.str_redeem_award), "" + subscribeInfo.awardDaily) + SpUtil.getInstance().getBonusUnit();
                TextViewUtils.setTextIfNotEmpty(redeemText, tempText);
                timeEndText.setVisibility(GONE);
                timeHintText.setVisibility(GONE);
            }
            // Types 5 and 3 get their own label, colours, background and arrow. Any other value
            // takes the default theme.
            switch (subscribeInfo.type) {
                case 5:
                    vipLeftText.setText(getContext().getString(R.string.str_vip_year_member));
                    enjoyDiscountText.setTextColor(ContextCompat.getColor(context, R.color.color_70_FAD9B6));
                    vipLeftText.setTextColor(ContextCompat.getColor(context, R.color.color_100_FAD9B6));
                    redeemText.setTextColor(ContextCompat.getColor(context, R.color.color_100_FAD9B6));
                    timeHintText.setTextColor(ContextCompat.getColor(context, R.color.color_70_FAD9B6));
                    timeEndText.setTextColor(ContextCompat.getColor(context, R.color.color_100_FAD9B6));
                    vipView.setBackgroundResource(R.drawable.person_vip_year_bg);
                    enjoyArrow.setBackgroundResource(R.drawable.vip_year_right_arrow);
                    break;
                case 3:
                    vipLeftText.setText(getContext().getString(R.string.str_vip_quarter_member));
                    vipLeftText.setTextColor(ContextCompat.getColor(context, R.color.color_100_0A2A55));
                    enjoyDiscountText.setTextColor(ContextCompat.getColor(context, R.color.color_70_0A2A55));
                    redeemText.setTextColor(ContextCompat.getColor(context, R.color.color_100_449CFF));
                    timeHintText.setTextColor(ContextCompat.getColor(context, R.color.color_70_0A2A55));
                    timeEndText.setTextColor(ContextCompat.getColor(context, R.color.color_100_0A2A55));
                    vipView.setBackgroundResource(R.drawable.person_vip_quarter_bg);
                    enjoyArrow.setBackgroundResource(R.drawable.vip_quarter_right_arrow);
                    break;
                default:
                    enjoyDiscountText.setTextColor(ContextCompat.getColor(context, R.color.color_70_522F14));
                    vipLeftText.setTextColor(ContextCompat.getColor(context, R.color.color_100_522F14));
                    redeemText.setTextColor(ContextCompat.getColor(context, R.color.color_100_F24800));
                    timeHintText.setTextColor(ContextCompat.getColor(context, R.color.color_70_522F14));
                    timeEndText.setTextColor(ContextCompat.getColor(context, R.color.color_100_522F14));
                    vipView.setBackgroundResource(R.drawable.person_vip_month_bg);
                    vipLeftText.setText(getContext().getString(R.string.str_vip_month_member));
                    enjoyArrow.setBackgroundResource(R.drawable.vip_month_right_arrow);
                    break;
            }

            // The popup appears only when the stored flag and the caller's isShowDialogGift are
            // both true. The flag is cleared right after, so the popup shows once until something
            // sets the flag again.
            if (SpUtil.getInstance().isShowVipPop() && isShowDialogGift) {
                int[] topLocation = new int[2];
                // The panel's y position in the window is passed to the popup along with the
                // subscription.
                vipView.getLocationInWindow(topLocation);
                MineVipPop mineVipPop = new MineVipPop(getContext(), topLocation[1], subscribeInfo);
                mineVipPop.showAtLocation(this, Gravity.NO_GRAVITY, 0, 0);
                SpUtil.getInstance().setShowVipPop(false);
            }
            // Reported on every bind in the subscribed state, not only when the popup shows.
            AdReporter.getInstance().reportVipAward(1, subscribeInfo.awardDaily, subscribeInfo.getService_cycle());
        } else {
            // isShow of 1 shows the panel as a membership prompt, without arrow, time labels or
            // redeem link. Any other value hides the panel and gives the card the plain stroked
            // background.
            if (subscribeInfo.isShow == 1) {
                enjoyArrow.setVisibility(GONE);
                vipView.setVisibility(VISIBLE);
                vipView.setBackgroundResource(R.drawable.person_vip_open_bg);
                toOpenVipText.setVisibility(VISIBLE);
                timeHintText.setVisibility(GONE);
                timeEndText.setVisibility(GONE);
                redeemText.setVisibility(GONE);
                vipLeftText.setText(getContext().getString(R.string.str_become_vip));
                vipLeftText.setTextColor(ContextCompat.getColor(context, R.color.color_100_FAD9B6));
                enjoyDiscountText.setTextColor(ContextCompat.getColor(context, R.color.color_70_FAD9B6));
                accountLayout.setBackgroundResource(R.drawable.shape_mine_account_bottom_radius);
            } else {
                vipView.setVisibility(GONE);
                accountLayout.setBackgroundResource(R.drawable.dz_radius_stroke);
            }
        }
    }

    public SubscribeInfo getSubscribeInfo() {
        return subscribeInfo;
    }

    /**
     * Each listener setter checks its view for null before attaching. A later call replaces the
     * earlier listener.
     */
    public void setAccountClickListener(OnClickListener okOnClick) {
        if (accountLayout != null) {
            accountLayout.setOnClickListener(okOnClick);
        }
    }

    public void setToOpenVipClickListener(OnClickListener okOnClick) {
        if (vipView != null) {
            vipView.setOnClickListener(okOnClick);
        }
    }

    public void setRedeemClickListener(OnClickListener okOnClick) {
        if (redeemText != null) {
            redeemText.setOnClickListener(okOnClick);
        }
    }

    public void setRightClickListener(OnClickListener okOnClick) {
        if (rightText != null) {
            rightText.setOnClickListener(okOnClick);
        }
    }

    /**
     * Starts a countdown of time milliseconds that ticks once per second. Any earlier timer is
     * cancelled first, so two timers cannot both write the label.
     */
    public void setCountDown(long time) {

        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        CountDownTimer timer = new CountDownTimer(time, 1000) {

            @Override
            public void onTick(long millisUntilFinished) {
                setTime(millisUntilFinished);
            }

            @Override
            public void onFinish() {
                // Only the first finish in this view's life reaches the presenter. If presenter is
                // null, the finish is just recorded in finished.
                if (!finished) {
                    if (presenter != null) {
                        presenter.onCountDownFinished();
                    }
                }
                finished = true;
            }
        };

        this.countDownTimer = timer;
        timer.start();
    }

    /**
     * Splits milliseconds into hours, minutes and seconds. For example, 3,725,000 ms gives hour 1,
     * rest 125,000, minute 2 and second 5; each part goes through formatTwoDigits and they are
     * joined with colons. Hours are not wrapped at 24.
     */
    private void setTime(long times) {
        long hour = times / 3600000L;
        long rest = times - hour * 3600000L;
        long minute = rest / 60000L;
        long second = (rest - minute * 60000L) / 1000L;
        timeEndText.setText(UrlUtils.formatTwoDigits(hour) + ":" + UrlUtils.formatTwoDigits(minute) + ":" + UrlUtils.formatTwoDigits(second));
    }

    /**
     * Stops the timer and drops the reference. Calling it with no timer, or a second time, does
     * nothing.
     */
    public void cancelCountDown() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }

    /**
     * Needed for the countdown-finish callback. Without a presenter, a finished countdown only
     * sets finished.
     */
    public void setPresenter(PersonCenterPresenter presenter) {
        this.presenter = presenter;
    }
}
