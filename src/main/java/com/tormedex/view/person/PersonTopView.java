/*
 * Fills a header bar from the stored login state. The constructor inflates the layout that
 * getLayoutId() names (subclasses override it to swap the layout), finds the child views by id and
 * calls refresh() at once. refresh() reads SpUtil and sets the nickname or login prompt and the
 * id, then loads the picture. The VIP badge and message dot are switched from outside and
 * null-checked, since findViewById gives null for an id a layout lacks. A tap on the nickname
 * reaches the presenter's login only while logged out and only after setPresenter() has been
 * called.
 */
package com.tormedex.view.person;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.yj.xskd.R;

import app.util.SpUtil;
import presenter.PersonCenterPresenter;
import util.AvatarUtils;

/**
 * The personal centre's header of the second style: the user's picture, nickname (a login
 * prompt when logged out; tapping it logs in), id, a VIP badge and the unread-message dot.
 */
public class PersonTopView extends RelativeLayout implements View.OnClickListener {
    public ImageView photoView;
    public TextView nicknameText;
    public TextView userIdText;
    public ImageView vipLogoView;
    public View messageDot;
    public PersonCenterPresenter presenter;

    public PersonTopView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // getLayoutId() is called from this constructor before any subclass fields are set, so an
        // override must return a constant and not read its own fields.
        LayoutInflater.from(context).inflate(getLayoutId(), this, true);
        photoView = findViewById(R.id.circleview_photo);
        nicknameText = findViewById(R.id.tv_user_nickname_or_id);
        userIdText = findViewById(R.id.tv_userid);
        vipLogoView = findViewById(R.id.iv_vip_logo);
        messageDot = findViewById(R.id.view_message_dot);
        // nicknameText is used here without a null check, unlike the badge and dot, so every
        // layout that getLayoutId() returns needs tv_user_nickname_or_id.
        nicknameText.setOnClickListener(this);
        // refresh() runs before setPresenter() can be called, which is fine because refresh()
        // never reads the presenter.
        refresh();
    }

    protected int getLayoutId() {
        return R.layout.view_person_top;
    }

    public void setPresenter(PersonCenterPresenter presenter) {
        this.presenter = presenter;
    }

    /**
     * Shows the stored user: nickname and id when logged in, else the login prompt.
     */
    public void refresh() {
        SpUtil sp = SpUtil.getInstance(getContext());
        if (sp.isLoggedIn()) {
            String nickname = sp.getNickname();
            // An empty nickname falls back to the user id, so nickname "" with id 123 shows "123"
            // on this line and "ID:123" below it.
            nicknameText.setText(TextUtils.isEmpty(nickname) ? sp.getUserId() : nickname);
            userIdText.setText("ID:" + sp.getUserId());
            userIdText.setVisibility(VISIBLE);
        } else {
            nicknameText.setText(R.string.str_click_login);
            userIdText.setVisibility(GONE);
        }
        refreshPhoto();
    }

    public void refreshLoginState() {
        refresh();
    }

    public void refreshPhoto() {
        // AvatarUtils.loadAvatar takes an Activity, so in any other context the picture is left as
        // it is.
        if (getContext() instanceof Activity) {
            AvatarUtils.loadAvatar((Activity) getContext(), photoView);
        }
    }

    public void showVipState() {
        if (vipLogoView != null) {
            vipLogoView.setVisibility(VISIBLE);
        }
    }

    public void showNormalState() {
        if (vipLogoView != null) {
            vipLogoView.setVisibility(GONE);
        }
    }

    public void showMessageDot() {
        if (messageDot != null) {
            messageDot.setVisibility(VISIBLE);
        }
    }

    public void hideMessageDot() {
        if (messageDot != null) {
            messageDot.setVisibility(GONE);
        }
    }

    @Override
    public void onClick(View v) {
        // The v == nicknameText check ties this listener to the nickname. A logged-in user's tap
        // does nothing, and a tap before setPresenter() is ignored.
        if (v == nicknameText && presenter != null && !SpUtil.getInstance(getContext()).isLoggedIn()) {
            presenter.login();
        }
    }
}
