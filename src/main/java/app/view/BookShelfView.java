package app.view;

import android.widget.RelativeLayout;

import app.base.BaseView;

import com.tormedex.bean.BookShelfActivityBean;
import com.tormedex.bean.BookShelfOperation;
import com.tormedex.bean.CellRechargeBean;
import com.tormedex.bean.LoginStatuCloudSysnBookBeanInfo;
import com.tormedex.bean.ShelfBookUpdateBean;
import com.tormedex.bean.ShelfNotificationBean;
import com.tormedex.bean.shelf.ShelfPendant;
import com.tormedex.database.bean.BookInfo;

import java.util.List;

/**
 * BookShelfView
 *
 */
public interface BookShelfView extends BaseView {
    /**
     * 显示搜索条
     */
    void showSearchBar();

    /**
     * 显示书籍信息
     *
     * @param infos BookInfo
     */
    void showBooks(List<BookInfo> infos);

    /**
     * 显示云同步信息
     *
     * @param shelfSysnInfo 云同步信息
     */
    void showSyncInfo(LoginStatuCloudSysnBookBeanInfo shelfSysnInfo);

    /**
     * 隐藏编辑模式
     */
    void hideEditMode();

    /**
     * 刷新
     */
    void refresh();

    /**
     * 设置排序
     *
     * @param sort 排序方式
     */
    void setSortMode(int sort);

    /**
     * 清空选中
     */
    void clearSelection();

    /**
     * 显示活动
     *
     * @param activityBean bean
     */
    void showActivityInfo(BookShelfActivityBean activityBean);

    /**
     * 是否编辑中
     *
     * @return boolean
     */
    boolean isEditing();

    /**
     * 展示Operation
     *
     * @param operation operation
     * @param autoBuy   是否自动购买
     */
    void showOperation(BookShelfOperation operation, boolean autoBuy);

    /**
     * 显示未读数量
     *
     * @param unReadCount 未读数量
     */
    void showUnreadCount(int unReadCount);

    /**
     * 隐藏Header
     */
    void hideHeaderView();

    /**
     * 隐藏Notification
     */
    void hideNotification();

    /**
     * dismissDialog
     */
    void dismissDialog();

    /**
     * 设置是否可编辑
     *
     * @param editable 是否可
     */
    void setEditable(boolean editable);

    /**
     * 追加headerview
     *
     * @param ad View
     */
    void addHeaderView(RelativeLayout ad);

    /**
     * 显示头部广告
     *
     * @param notifications 广告信息
     * @param isBottom     是否展示再底部
     */
    void showNotifications(List<ShelfNotificationBean.ShelfNotification> notifications, boolean isBottom);

    /**
     * 显示签到
     *
     * @param pendant 签到信息
     */
    void showPendant(ShelfPendant pendant);

    /**
     * 显示title
     *
     * @param title 标题
     */
    void showTitle(String title);

    /**
     * 显示更新列表数据
     *
     * @param updatedBooks 更新列表
     */
    void showUpdatedBooks(List<BookInfo> updatedInfo, List<ShelfBookUpdateBean.UpdateItem> updatedBooks);

    /**
     * 显示更新列表数据
     *
     * @param updatedBooks 更新列表
     */
    void showUpdateList(List<ShelfBookUpdateBean.UpdateItem> updatedBooks);

    /**
     * 显示登陆提示
     */
    void showLoginTip();

    /**
     * 展示充值
     *
     * @param bean  bean
     * @param isVip 是否是vip
     */
    void showRechargeCell(CellRechargeBean bean, boolean isVip);

    /**
     * 获取选中的bookinfoList
     *
     * @return list
     */
    List<BookInfo> getSelectedBooks();
}
