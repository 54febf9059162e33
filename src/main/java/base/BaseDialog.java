package base;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

/**
 * Base of the app's dialogs: once the content view is set it runs initView, initData and
 * setListener, in that order.
 */
public abstract class BaseDialog extends Dialog {
    public Context mContext;

    public BaseDialog(Context context, int themeResId) {
        super(context, themeResId);
        this.mContext = context;
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        initTemplate();
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        initTemplate();
    }

    private void initTemplate() {
        initView();
        initData();
        setListener();
    }

    public abstract void initView();

    public abstract void initData();

    public abstract void setListener();

    /**
     * Sizes the window: 1 fills the screen in that direction, any other value wraps the content.
     */
    public void setProperty(int width, int height) {
        Window window = getWindow();
        if (window != null) {
            window.setLayout(width == 1 ? ViewGroup.LayoutParams.MATCH_PARENT : ViewGroup.LayoutParams.WRAP_CONTENT,
                    height == 1 ? ViewGroup.LayoutParams.MATCH_PARENT : ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    /**
     * The window's look for dialogs that set their own; fills the screen by default.
     */
    public void setProperty() {
        setProperty(1, 1);
    }

    public boolean canShow() {
        return true;
    }

    @Override
    public void show() {
        if (canShow()) {
            super.show();
        }
    }
}
