package app.view;

import android.app.Activity;

import com.tormedex.bean.Store.SubTempletInfo;
import com.tormedex.bean.Store.TempletInfo;

import java.util.List;

/**
 * 频道view
 *
 */
public interface ChannelView {

    /**
     * 展示模板
     *
     * @param mTempletInfoList 模板数据
     * @param pageIndex        index
     */
    void showTemplets(List<TempletInfo> mTempletInfoList, boolean pageIndex);

    /**
     * 设置页数
     *
     * @param pageIndex 页数
     */
    void setPageIndex(int pageIndex);

    /**
     * 获取频道模板
     *
     * @return 频道模板
     */
    String getChannelTemplate();

    /**
     * * 获取频道type
     *
     * @return 频道type
     */
    String getChannelType();

    /**
     * 获取 Activity
     *
     * @return 获取 Activity
     */
    Activity getActivity();

    /**
     * * 获取频道ID
     *
     * @return 频道ID
     */
    String getChannelID();

    /**
     * * 获取频道名称
     *
     * @return 频道名称
     */
    String getChannelName();

    /**
     * * 获取频道位置
     *
     * @return 频道位置
     */
    String getChannelPosition();

    /**
     * * 获取频道TemID
     *
     * @return 频道TemID
     */
    String getChannelTemID();

    /**
     * * 获取日志模块
     *
     * @return 日志模块
     */
    String getLogModule();

    /**
     * * 隐藏加载框
     *
     */
    void hideLoadding();

    /**
     * * 设置列表底部状态
     *
     * @param failed true 下一页加载失败，false 列表已到底
     */
    void showListEnd(boolean failed);

    /**
     * * 设置titile
     *
     * @param titile 标题
     */
    void showChannelTitle(String titile);

    /**
     * * 获取频道链接
     *
     * @return 频道链接
     */
    String getChannelUrl();

    /**
     * * 获取频道别名
     *
     * @return 频道别名
     */
    String getChannelAlias();

    /**
     * * 隐藏无网页面
     *
     */
    void hideNoNetView();

    /**
     * 展示二级目录
     *
     * @param subTempletInfo 二级数据
     */
    void showSubTemplet(SubTempletInfo subTempletInfo);

    /**
     * 显示空页面
     *
     */
    void showEmptyView();

    /**
     * 显示无网页面
     *
     */
    void showNoNetView();

    /**
     * 展示supertoast
     *
     * @param toastMsg 弹框信息
     */
    void showToastMsg(String toastMsg);

    /**
     * 获取path
     *
     * @return path
     */
    String getChannelPath();

    /**
     * 获取滑动百分比
     *
     * @return 滑动百分比
     */
    double getScrollPercent();

}
