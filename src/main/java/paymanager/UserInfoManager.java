package paymanager;

import android.content.Context;
import android.text.TextUtils;

import com.dzorder.bean.UserRegisterBean;

import app.util.SpUtil;

/**
 * The pay library's view of the logged-in user, read from the app's stored account.
 */
public class UserInfoManager {
    private final Context context;

    private UserInfoManager(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public static UserInfoManager getInstance(Context context) {
        return new UserInfoManager(context);
    }

    /**
     * The stored user; pubStatus is "0" when a user id is stored, "1" when none is.
     */
    public UserRegisterBean getUserRegisterBean() {
        SpUtil sp = SpUtil.getInstance(context);
        UserRegisterBean bean = new UserRegisterBean();
        bean.userId = sp.getUserId();
        bean.pubStatus = TextUtils.isEmpty(bean.userId) ? "1" : "0";
        bean.remainSum = String.valueOf(sp.getKdAmount());
        bean.priceUnit = sp.getKdSuffix();
        return bean;
    }
}
