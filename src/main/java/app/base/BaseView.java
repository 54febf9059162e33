package app.base;

import android.content.Context;

import com.iss.app.IssActivity;

/**
 * What every presenter may ask of its screen.
 */
public interface BaseView {
    Context getContext();

    IssActivity getHostActivity();

    void showMessage(int resId);

    void showMessage(String message);

    void showDialogByType(int type);

    void dissMissDialog();
}
