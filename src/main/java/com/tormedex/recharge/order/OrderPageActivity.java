package com.tormedex.recharge.order;

import android.content.Context;

import com.iss.app.IssActivity;
import com.tormedex.AbsLoadActivity;
import com.tormedex.event.EventMessage;
import com.yj.xskd.R;

import app.presenter.OrderPagePresenter;

/**
 * Base of the chapter order pages (one chapter, a batch): the page's presenter loads the order
 * page from the extra "params", and loads it again when the balance has changed (back from the
 * recharge page) or, once the page shows, when another user has logged in (30029 sent under the
 * page's tag name).
 */
public abstract class OrderPageActivity<P extends OrderPagePresenter<?, ?>> extends AbsLoadActivity {

    protected P mPresenter;

    private boolean isUserIdUpdate = false;

    @Override
    public IssActivity getHostActivity() {
        return this;
    }

    @Override
    public boolean isCustomPv() {
        return true;
    }

    @Override
    public Context getContext() {
        return getActivity();
    }

    public P getPresenter() {
        return mPresenter;
    }

    /**
     * Reads the page's params into the presenter and loads the order page; without params the
     * page closes.
     */
    protected void loadOrderPage() {
        if (!mPresenter.parseIntent(getIntent())) {
            finish();
            return;
        }
        mPresenter.loadOrderInfo();
    }

    @Override
    public void onDestroy() {
        if (mPresenter != null) {
            mPresenter.onDestroy();
        }
        super.onDestroy();
    }

    @Override
    public void onEventMainThread(EventMessage eventMessage) {
        super.onEventMainThread(eventMessage);
        int requestCode = eventMessage.getRequestCode();
        if (getTagName().equals(eventMessage.getType())) {
            // another user logged in: the page is loaded again once it shows
            if (requestCode == 30029 && !isFinishing()) {
                isUserIdUpdate = true;
            }
        } else if (10022 == requestCode || 10023 == requestCode) {
            // back from the recharge page: the balance has changed
            mPresenter.loadOrderInfo();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (isUserIdUpdate) {
            isUserIdUpdate = false;
            mPresenter.loadOrderInfo();
        }
    }

    public void showDataError() {
        showMessage(R.string.str_order_load_fail);
        finish();
    }
}
