package login;

import com.tormedex.bean.AccountOperateBeanInfo;

/**
 * Told how binding a signed-in account with the app's server goes: onBindStart when the request
 * leaves, then onBindSuccess with the server's account and the account type, or onBindFail with
 * the message to show. All on the main thread.
 */
public interface LoginBindListener {
    void onBindStart();

    void onBindSuccess(AccountOperateBeanInfo info, String accountType);

    void onBindFail(String message);
}
