/*
 * A reusable two-button prompt whose message, button labels, cancel rules and button actions are
 * all chosen by an integer type given at construction, one of the NEED_LOGIN to COMIC_NOT_WIFI
 * constants. The constructors store the activity and type, and optionally a tip text. init
 * overrides the base dialog's hook and fills in the text for each type. onConfirm and onCancel
 * switch on the same type to open screens, show toasts, record statistics or quit the app, then
 * call through to the base class. Two extra show methods build the content from a list of progress
 * tips or from two account names before showing, while the plain show records an exposure event.
 */
package com.tormedex.dialog;

import app.util.DeviceUtils2;
import app.util.SpUtil;
import config.SettingsStore;
import app.util.StatisticsUtils;
import app.util.StyledTextBuilder;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;

import com.tormedex.activity.CenterDetailActivity;
import com.tormedex.activity.FreeAreaActivity;
import com.tormedex.activity.LoginActivity;
import com.tormedex.activity.person.PersonPluginActivity;
import com.tormedex.bean.BookReadProgressBeanInfo;
import com.tormedex.utils.LoginWayUtils;
import com.iss.app.IssActivity;
import com.yj.xskd.R;

import toast.ToastUtils;
import statistics.StatisticsManager;
import helper.QuitAppHelper;

import java.util.List;

public class DialogCommonWithButton extends CustomDialogNew {


    /**
     * 通过这个Activity可以拿到需要的数据
     */
    private Activity mActivity;

    /**
     * 1 需要进入登录页面
     * 2 清理缓存
     * 3 退出App
     */
    private int mDialogType;


    /**
     * 云书架进入阅读界面提示
     */
    public static final int NEED_LOGIN = 1;

    /**
     * 清理缓存
     */
    public static final int CLEAR_CACHE = 2;

    /**
     * 退出app
     */
    public static final int QUIT_APP = 3;

    /**
     * 跳转阅读
     */
    public static final int CLOUD_READ_PROGRESS_GO = 4;

    /**
     * 同步云书架
     */
    public static final int CLOUD_BOOKS_SYNCH = 5;
    /**
     * 书架进入阅读界面提示
     */
    public static final int BOOK_SHELF_SHOW_NEED_ACCOUNT_LOGIN = 6;


    /**
     * 拍照设置系统时间
     */
    public static final int PHOTO_SET_SYSTEM_TIME = 7;


    /**
     * 账号改变之前的账号提醒
     */
    public static final int ACCOUNT_LOGIN_REMIND_USER = 8;


    /**
     * 没有安装读插件
     */
    public static final int INSTALL_PLUGIN = 9;


    /**
     * vip 领取成功
     */
    public static final int VIP_GET_SUCCESS = 10;


    /**
     * vip 领取成功(强制登录)
     */
    public static final int VIP_GET_SUCCESS_NEED_LOGIN = 11;

    /**
     * 漫画非wifi
     */
    public static final int COMIC_NOT_WIFI = 12;


    /**
     * 显示提示
     */

    private String showTips;


    private List<BookReadProgressBeanInfo.BookReadProgressTipsBean> listTips;

    /**
     * @param activity 需要传入一个activity
     * @param type 1 需要进入登录页面
     *             2 清理缓存
     *             3 退出App
     */
    public DialogCommonWithButton(Activity activity, int type) {
        super(activity);
        setType(3);
        // The type is stored unchecked. Values outside 1 to 12 reach the default branches, where
        // init leaves only the generic sure label and confirm simply dismisses.
        initDialog(activity, type);
    }

    private void initDialog(Activity activity, int type) {
        this.mActivity = activity;

        mDialogType = type;
    }


    /**
     * @param activity 需要传入一个activity
     * @param type 1 需要进入登录页面
     *             2 清理缓存
     *             3 退出App
     */
    public DialogCommonWithButton(Activity activity, int type, String showTips) {
        super(activity);
        // showTips is read only for VIP_GET_SUCCESS, in both init and onConfirm, so every other
        // type ignores it.
        this.showTips = showTips;
        setType(3);
        initDialog(activity, type);
    }



    /**
     * 初始化数据
     */
    @SuppressLint("SetTextI18n")
    @Override
    public void init() {
        // Defaults come first so each case only overrides what differs. CLEAR_CACHE, for example,
        // keeps the sure string as its confirm label and sets only content and cancel text.
        setCancelable(true);
        setCanceledOnTouchOutside(true);
        setConfirmTxt(getContext().getResources().getString(R.string.sure));
        switch (mDialogType) {
            case NEED_LOGIN:
                setContent("云书架需要登录后使用");
                setConfirmTxt("去登录");
                setCancelTxt("暂不登录");
                break;
            case CLEAR_CACHE:
                setContent(getContext().getResources().getString(R.string.str_clean_cache));
                setCancelTxt("取消");

                break;
            case QUIT_APP:
                // Stores 1 under the exit dialog statistics key each time this type is
                // initialised.
                StatisticsUtils.saveLong(mActivity, "activity_page", "exit_dialog_value", 1L);
                setContent("客官请留步，更多免费书籍等你阅读");
                setConfirmTxt("去看看");
                setCancelTxt("退出");
                // setCompoundDrawables draws with the drawable's own bounds, so they are set to
                // its minimum size first; without that the icon would have empty bounds and not
                // appear beside the text.
                Drawable drawable = mActivity.getResources().getDrawable(R.drawable.shelf_dialog_quit_wait);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                contentView.setCompoundDrawables(drawable, null, null, null);
                break;
            // No content is set here. The tips-list show method below is the part of this class
            // that builds text from read-progress tips.
            case CLOUD_READ_PROGRESS_GO:
                setCancelTxt("取消");
                break;
            case CLOUD_BOOKS_SYNCH:
                setConfirmTxt("立即同步");

                setCancelTxt("暂不同步");

                // Builds one sentence in which the two phrases 其它设备 and 书架 are colored with
                // common_color12.
                StyledTextBuilder sbuilder = new StyledTextBuilder("是否同步您在");
                sbuilder.appendColored("其它设备", mActivity.getResources().getColor(R.color.common_color12))
                        .append("的阅读记录到")
                        .appendColored("书架", mActivity.getResources().getColor(R.color.common_color12))
                        .append("，同步后可在书架上查看");
                setContent(sbuilder);

                break;
            case BOOK_SHELF_SHOW_NEED_ACCOUNT_LOGIN:
                String content = "登录更安全，可以同步书籍，多平台切换";


                setContent(content);
                setConfirmTxt("去登录");
                setCancelTxt("暂不登录");
                break;
            case PHOTO_SET_SYSTEM_TIME:
                setContent("你的时间设置不准确，请重新设置");
                setCancelTxt("取消");

                break;

            // This type cannot be closed by back or by an outside touch, so the user must pick a
            // button. Its text is supplied by showAcountLoginRemind.
            case ACCOUNT_LOGIN_REMIND_USER:
                setCanceledOnTouchOutside(false);
                setCancelable(false);
                setCancelTxt("取消");
                break;
            case INSTALL_PLUGIN:
                setContent("您还没有安装语音朗读插件，安装后可以开启朗读功能");
                setConfirmTxt("安装");
                setCancelTxt("取消");
                break;

            case VIP_GET_SUCCESS:
                // With empty showTips nothing but the default sure label is set. Otherwise the
                // labels follow login state, and onConfirm repeats the same test to choose between
                // the login screen and the VIP page.
                if (!TextUtils.isEmpty(showTips)) {
                    if (SpUtil.getInstance(getContext()).isLogin()) {
                        setContent(showTips);
                        setConfirmTxt("去看看");
                        setCancelTxt("取消");
                    } else {
                        setContent(showTips);
                        setConfirmTxt("去登录");
                        setCancelTxt("暂不登录");
                    }
                }
                break;

            case VIP_GET_SUCCESS_NEED_LOGIN:
                setContent("恭喜您成功领取VIP奖励\n请在登录后体验VIP权益");
                setConfirmTxt("登录");
                setCancelTxt("取消");
                break;

            case COMIC_NOT_WIFI:
                setContent("漫画体积较大，可能会消费您较多手机流量");
                setConfirmTxt("继续阅读");
                setCancelTxt("取消");
                break;

            default:
                break;
        }
    }


    /**
     * dialog 出现事件
     */
    @Override
    public void show() {
        super.show();
        // Each exposure is reported with the type number as a string, for example "3" for
        // QUIT_APP. The tips and account show methods call the base show and skip this event.
        StatisticsManager.getInstance().onEvent("dialog_expo", "", mDialogType + "", "", "DialogCommonWithButton", "",null);
    }

    /**
     * 取消时：退出框则退出应用，书架登录框则打点
     */
    @Override
    public void onCancel() {

        // Here the cancel button reads 退出, so cancelling actually quits the app, passing true.
        // Only this type and the bookshelf login prompt do extra work; the base onCancel runs
        // afterwards for every type.
        switch (mDialogType) {
            case QUIT_APP:
                QuitAppHelper.quitApp(mActivity, true);
                break;
            case BOOK_SHELF_SHOW_NEED_ACCOUNT_LOGIN:
                StatisticsUtils.trackClick(mActivity, "f003");
                break;
            default:
        }

        super.onCancel();
    }


    /**
     * 确认时按对话框类型处理
     */
    @Override
    public void onConfirm() {
        // One intent variable is reused by the cases that start an activity; the other cases leave
        // it null.
        Intent intent = null;
        switch (mDialogType) {

            case NEED_LOGIN:
                // Login state is read at click time. If the user is already logged in only a toast
                // is shown, and the dialog is dismissed either way.
                if (!SpUtil.getInstance(getContext()).isLogin()) {
                    intent = new Intent(mActivity, LoginActivity.class);
                    mActivity.startActivity(intent);
                } else {
                    String show = "你已经登录";
                    ToastUtils.showToast(show);



                }

                dismiss();

                break;
            case CLEAR_CACHE:
                dismiss();
                break;
            case QUIT_APP:

                // Confirm on the quit prompt keeps the user in the app: it logs the click and
                // opens the free area with the bs_plus_ source instead of quitting.
                StatisticsUtils.onEvent(mActivity, "c002", "Pop退出框-免费专区", 1);
                FreeAreaActivity.launch(mActivity, "bs_plus_");
                dismiss();
                break;
            case CLOUD_READ_PROGRESS_GO:
                dismiss();
                break;
            case CLOUD_BOOKS_SYNCH:

                dismiss();
                break;
            case BOOK_SHELF_SHOW_NEED_ACCOUNT_LOGIN:
                if (!SpUtil.getInstance(getContext()).isLogin()) {
                    // f002 is recorded only on the logged-out path. The matching cancel click
                    // records f003 in onCancel.
                    StatisticsUtils.trackClick(mActivity, "f002");
                    intent = new Intent(mActivity, LoginActivity.class);
                    mActivity.startActivity(intent);

                } else {
                    ToastUtils.showToast("你已经登录");
                }
                dismiss();
                break;
            case PHOTO_SET_SYSTEM_TIME:
                intent = new Intent(android.provider.Settings.ACTION_DATE_SETTINGS);
                // The availability check keeps startActivity from failing when no app handles the
                // date settings action. The dialog is dismissed whether or not anything was
                // opened.
                if (DeviceUtils2.isIntentAvailable(getContext(), intent)) {
                    getContext().startActivity(intent);
                }
                dismiss();
                break;

            case ACCOUNT_LOGIN_REMIND_USER:
                dismiss();
                break;

            case INSTALL_PLUGIN:
                PersonPluginActivity.launch(getContext(), "ttsPlugin02");
                dismiss();
                break;

            case VIP_GET_SUCCESS:
                // Mirrors the branch in init. When tips are present and the user is logged out,
                // the button read 去登录, so the login screen opens and this case ends early. Empty
                // tips, even while logged out, fall through to the VIP page.
                if (!TextUtils.isEmpty(showTips) && !SpUtil.getInstance(getContext()).isLogin()) {
                    intent = new Intent(getContext(), LoginActivity.class);
                    getContext().startActivity(intent);
                    IssActivity.showActivity(getContext());
                    dismiss();
                    break;
                }
                //去 VIP页面
                intent = new Intent(getContext(), CenterDetailActivity.class);
                // Opens the VIP page unless the confirm button was labelled as going to login.
                intent.putExtra("url", SettingsStore.getVipUrl());
                // The VIP page is a CenterDetailActivity given the VIP url from settings, the
                // title 我的VIP and the is.my.vip flag.
                intent.putExtra("notiTitle", "我的VIP");
                intent.putExtra("is.my.vip", true);
                getContext().startActivity(intent);
                IssActivity.showActivity(getContext());
                dismiss();
                break;
            case VIP_GET_SUCCESS_NEED_LOGIN:
                if (!SpUtil.getInstance(getContext()).isLogin()) {
                    intent = new Intent(getContext(), LoginActivity.class);
                    getContext().startActivity(intent);
                    IssActivity.showActivity(getContext());
                    // The login way type is set to 12 only when the login screen is actually
                    // started from this prompt.
                    LoginWayUtils.getInstance().setLoginWayType(12);
                } else {
                    ToastUtils.showToast("你已经登录");
                }
                dismiss();
                break;

            default:
                dismiss();
                break;

        }
        // The base onConfirm runs after the type-specific action and its dismiss call.
        super.onConfirm();
    }


    /**
     * 显示提示框
     * @param tips 提示的列表
     */
    public void show(List<BookReadProgressBeanInfo.BookReadProgressTipsBean> tips) {
        // Content is assembled from the tips in order. Null entries and empty tips are skipped, a
        // tip with a color is wrapped in a font tag and parsed as HTML, and a tip without a color
        // is appended as plain text. For example, tip 免费 with color #ff0000 becomes <font
        // color='#ff0000'>免费</font>.
        StyledTextBuilder sbuilder = new StyledTextBuilder();
        Spanned sps = null;

        for (BookReadProgressBeanInfo.BookReadProgressTipsBean tipsBean : tips) {
            if (tipsBean != null && !TextUtils.isEmpty(tipsBean.tip)) {

                if (!TextUtils.isEmpty(tipsBean.tip)
                        && !TextUtils.isEmpty(tipsBean.color)) {
                    sps = Html.fromHtml("<font color='" + tipsBean.color + "'>" + tipsBean.tip + "</font>");

                    sbuilder.append(sps);

                } else {
                    sbuilder.append(tipsBean.tip);

                }


            }

            // Content is reset from the growing builder after every entry, so the last call holds
            // all accepted tips. An empty list never sets content, and the text from init remains.
            setContent(sbuilder);

        }
        // Calls the base show directly, so the dialog_expo event sent by this class's show is not
        // recorded.
        super.show();
    }

    /**
     * 账户切换提醒
     * @param accountName 切换的账号名称
     */
    public void showAcountLoginRemind(String accountName) {

        // With an empty name no content is set, but the dialog is still shown.
        if (!TextUtils.isEmpty(accountName)) {
            StyledTextBuilder sbuilder = new StyledTextBuilder();
            // The text reads v1, a line break, v2, the stored current account name, v3 and then
            // the new name, with both names colored color_fb934e.
            sbuilder.append(getContext().getString(R.string.str_change_account_v1) + "\n")
                    .append(getContext().getString(R.string.str_change_account_v2))
                    .appendColored(SpUtil.getInstance(getContext()).getAccountName(), getContext().getResources().getColor(R.color.color_fb934e))
                    .append(getContext().getString(R.string.str_change_account_v3))
                    .appendColored(accountName, getContext().getResources().getColor(R.color.color_fb934e));
            setContent(sbuilder);

        }
        super.show();

    }
}
