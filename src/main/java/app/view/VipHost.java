package app.view;

import android.content.Context;

import com.iss.app.IssActivity;
import com.tormedex.bean.VipOpenListBeanInfo;
import com.tormedex.bean.VipRewardInfo;

/**
 * The VIP page, as its presenter and lists see it.
 */
public interface VipHost {
    Context getContext();

    IssActivity getHostActivity();

    void showLoadProgress();

    void dissLoadProgress();

    void setVipOpenData(VipOpenListBeanInfo vipOpenListBeanInfo);

    void setVipReward(VipRewardInfo vipRewardInfo);

    void showDataError(String msg);

    /** Buy the VIP plan. */
    void toOpenVIP(VipOpenListBeanInfo.VipOpenListBean vipBean);

    /** Show the user's VIP state again. */
    void refreshVipTop();
}
