/*
 * Builds each subclass page in a fixed order. onCreateView inflates the view, registers the
 * fragment on the event bus, then runs initView, initData and setListener on the new view;
 * onDestroyView unregisters the fragment before the view goes. The host is kept from onAttach when
 * it is an IssActivity, and the helpers that reach it (messages, dialogs, UI-thread runs, status
 * bar) skip their work while it is absent.
 */
package app.home.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.iss.app.IssActivity;
import com.tormedex.event.EventBusUtils;
import com.tormedex.event.EventMessage;

/**
 * Base of the tab pages and other fragments: inflates the page, then runs initView, initData and
 * setListener on it, receives EventMessages, and answers for its screen to presenters.
 */
public abstract class BaseChannelFragment extends Fragment {
    public IssActivity mActivity;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Only an IssActivity host is stored; under any other host this method does not set
        // mActivity.
        if (context instanceof IssActivity) {
            mActivity = (IssActivity) context;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflate(inflater, container, savedInstanceState);
        // Each registration here is paired with the unregister in onDestroyView, so a fragment
        // whose view is made again registers once per view.
        EventBusUtils.register(this);
        initView(view);
        initData(view);
        setListener(view);
        return view;
    }

    @Override
    public void onDestroyView() {
        // Unregistering before the view is torn down pairs with the registration made when this
        // view was created.
        EventBusUtils.unregister(this);
        super.onDestroyView();
    }

    public abstract View inflate(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState);

    public abstract void initView(View view);

    public abstract void initData(View view);

    public abstract void setListener(View view);

    public abstract String getTagName();

    /**
     * The page's own title bar, if it has one, for the host to fit under the status bar.
     */
    public View getTitleView() {
        return null;
    }

    public boolean getSupportImmerse() {
        return false;
    }

    public boolean isCustomPv() {
        return false;
    }

    public boolean needUmengPv() {
        return true;
    }

    public String getPI() {
        return getTagName();
    }

    /**
     * Without an IssActivity host the page source is the empty string, not null.
     */
    public String getPS() {
        return mActivity != null ? mActivity.getPI() : "";
    }

    public void onEventMainThread(EventMessage message) {
    }

    public void runOnUiThread(Runnable runnable) {
        // Without a host the runnable is dropped, not queued for later.
        if (mActivity != null) {
            mActivity.runOnUiThread(runnable);
        }
    }

    /**
     * Gives the host's status bar this page's look.
     */
    public void setStatusBarColor() {
        // Only a page whose getSupportImmerse returns true turns the status bar transparent; by
        // default that is false and the host's colour stays.
        if (mActivity != null && getSupportImmerse()) {
            mActivity.getWindow().setStatusBarColor(android.graphics.Color.TRANSPARENT);
        }
    }

    public IssActivity getHostActivity() {
        return mActivity;
    }

    public void showMessage(int resId) {
        if (mActivity != null) {
            mActivity.showMessage(resId);
        }
    }

    public void showMessage(String message) {
        if (mActivity != null) {
            mActivity.showMessage(message);
        }
    }

    public void showDialogByType(int type) {
        if (mActivity != null) {
            mActivity.showDialogByType(type);
        }
    }

    public void dissMissDialog() {
        if (mActivity != null) {
            mActivity.dissMissDialog();
        }
    }
}
