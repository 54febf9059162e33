/*
 * Shows a full-screen login sheet anchored at the bottom, with fbLogin, googleLogin and lineLogin
 * buttons and a close icon. Each login button dismisses the dialog first and then, when a
 * LoginListener is set, calls the matching method, while the close icon only dismisses.
 * setProperty hides the status and navigation bars through the decor view and stretches the window
 * over the whole screen. It runs from the constructor after the content view is set. setListener
 * uses the views found in initView, so initView must run first.
 */
package app.dialog;

import android.content.Context;
import android.os.Build;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;

import base.BaseDialog;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.yj.xskd.R;

public class LoginDialog extends BaseDialog {

    public LinearLayout lineLogin;
    public LinearLayout fbLogin;

    public LoginListener loginListener;
    public ImageView closeImage;
    public LinearLayout googleLogin;


    public LoginDialog(Context context) {
        super(context, R.style.dialog_normal);
        setContentView(R.layout.dialog_login);

        setProperty();
    }

    public void setLoginListener(LoginListener loginListener) {
        this.loginListener = loginListener;
    }

    @Override
    public void initView() {
        fbLogin = (LinearLayout) findViewById(R.id.fbLogin);
        googleLogin = (LinearLayout) findViewById(R.id.googleLogin);
        lineLogin = (LinearLayout) findViewById(R.id.lineLogin);
        closeImage = (ImageView) findViewById(R.id.close);
    }

    /**
     * Builds system UI flags for an immersive full-screen window: the LAYOUT flags let content
     * extend under the system bars, and FULLSCREEN and HIDE_NAVIGATION hide those bars.
     */
    public int getSystemUiFlags() {
        int flags = View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
        // IMMERSIVE_STICKY exists only from API 19, and with it bars that are swiped in hide again
        // on their own instead of clearing the hide flags.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            flags |= View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
        }
        return flags
                | View.SYSTEM_UI_FLAG_FULLSCREEN // hide status bar
                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION; // hide navigation bar
    }

    @Override
    public void setListener() {
        
        closeImage.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        
        fbLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // The sheet closes even when no listener is set, and the other two login buttons
                // keep the same order.
                dismiss();
                if (loginListener != null)
                    loginListener.loginFb();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        googleLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                dismiss();
                if (loginListener != null)
                    loginListener.loginGoogle();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        lineLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                dismiss();

                if (loginListener != null)
                    loginListener.loginLine();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }


    @Override
    public void setProperty() {
        int flags = getSystemUiFlags();
        View decorView = getWindow().getDecorView();
        // The flags go on this dialog's own decor view, so they act on the dialog window.
        decorView.setSystemUiVisibility(flags);

        Window dialogWindow = getWindow();
        dialogWindow.setGravity(Gravity.BOTTOM); //设置在底部
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;            //设置宽
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;     //设置高
        dialogWindow.setAttributes(lp);
    }

    @Override
    public void initData() {
        
    }
    
    /**
     * Callback for the three login buttons, where each method fires once per tap after the dialog
     * has been dismissed.
     */
    public interface LoginListener {
        void loginFb();

        void loginGoogle();

        void loginLine();
    }
}
