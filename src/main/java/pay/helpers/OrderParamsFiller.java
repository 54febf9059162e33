/*
 * Fills a pay order's parameter map with the registered user's id, remain_sum and price_unit, but
 * only when the map has no user id yet. It then passes the map to StatisticsHelper.updateParams; a
 * null map is left alone and still reported as true.
 */
package pay.helpers;

import android.content.Context;
import android.text.TextUtils;

import com.dzorder.bean.UserRegisterBean;

import app.pay.PayKeys;
import paymanager.UserInfoManager;
import paymanager.StatisticsHelper;

import java.util.Map;

public class OrderParamsFiller {

    /**
     * 给订单参数填充用户的信息，除非订单中已经指定了userid
     * @return false-用户信息无效未能填充，其余情况为true
     */
    public static boolean fillUserParams(Context context, Map<String, String> orderMap) throws Exception{
        if(orderMap != null){
            String userId = orderMap.get(PayKeys.KEY_USER_ID);
            // A non-empty user id already in the map is kept, and nothing else is added.
            if(TextUtils.isEmpty(userId)) {
                UserInfoManager deviceHelper = UserInfoManager.getInstance(context);
                UserRegisterBean bean = deviceHelper.getUserRegisterBean();
                // Fails when no bean exists, its pubStatus is anything but "0", or it has no user
                // id. In those cases the map is left untouched.
                if (null == bean || !"0".equals(bean.pubStatus) || TextUtils.isEmpty(bean.userId))
                    return false;
                orderMap.put(PayKeys.KEY_USER_ID, bean.userId);
                orderMap.put("remain_sum", bean.remainSum);
                orderMap.put("price_unit", bean.priceUnit);
                StatisticsHelper.updateParams(orderMap);
            }
        }
        return true;
    }

}
