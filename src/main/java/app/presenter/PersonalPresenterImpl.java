package app.presenter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.dzorder.constant.RechargeAction;
import com.tormedex.activity.CenterDetailActivity;
import com.tormedex.activity.LoginActivity;
import com.tormedex.activity.person.CloudBookShelfActivity;
import com.tormedex.activity.person.ConsumeBookSumActivity;
import com.tormedex.activity.person.PersonSetActivity;
import com.tormedex.activity.person.PersonVipActivity;
import com.tormedex.bean.PublicBean;
import com.tormedex.bean.SubscribeInfo;
import com.tormedex.bean.UserInfoBean;
import com.tormedex.dialog.DialogCommonWithButton;
import com.iss.app.IssActivity;
import com.yj.xskd.R;

import app.dialog.VipDailyRewardDialog;
import app.net.BookDataApi;
import app.stat.OperateFromConstants;
import app.util.ServiceUtils;
import app.util.SpUtil;
import app.view.PersonalView;
import config.SettingsStore;
import io.reactivex.Single;
import io.reactivex.SingleEmitter;
import io.reactivex.SingleOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;
import presenter.PersonCenterPresenter;
import toast.ToastUtils;

/**
 * The personal centre's presenter: loads the logged-in user from the server (profile, balances
 * and VIP state are stored in SpUtil, the rest handed to the view) and opens the screens the
 * tab's rows lead to.
 */
public class PersonalPresenterImpl implements PersonCenterPresenter {
    private final PersonalView view;
    private final CompositeDisposable requests = new CompositeDisposable();
    /** The VIP state of the user last shown. */
    private SubscribeInfo subscribeInfo = new SubscribeInfo();

    public PersonalPresenterImpl(PersonalView view) {
        this.view = view;
    }

    private Activity activity() {
        return (Activity) view.getContext();
    }

    /**
     * A logged-out user, or one the server no longer knows, is shown from what is stored, with
     * no VIP card and no cell.
     */
    @Override
    public void refreshData() {
        if (!SpUtil.getInstance(view.getContext()).isLoggedIn()) {
            showUser(null);
            return;
        }
        requests.add(Single.create(new SingleOnSubscribe<UserInfoBean>() {
            @Override
            public void subscribe(SingleEmitter<UserInfoBean> emitter) {
                UserInfoBean info = BookDataApi.getInstance().getUserInfo();
                emitter.onSuccess(info != null ? info : new UserInfoBean());
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<UserInfoBean>() {
            @Override
            public void accept(UserInfoBean info) {
                if (view.getContext() == null) {
                    return;
                }
                if (info.isSuccess()) {
                    SpUtil.getInstance(view.getContext()).saveUserInfo(info);
                    showUser(info);
                } else {
                    showUser(null);
                }
            }
        }));
    }

    private void showUser(UserInfoBean info) {
        if (info == null) {
            view.onDataRefreshed(0, 0, new SubscribeInfo());
            view.bindCellRecharge(null);
        } else {
            subscribeInfo = info.subscribeInfo;
            view.onDataRefreshed(info.messageNum, info.privilege, info.subscribeInfo);
            view.bindCellRecharge(info.cellRecharge);
        }
    }

    @Override
    public void openSystemSet() {
        view.getContext().startActivity(new Intent(view.getContext(), PersonSetActivity.class));
        IssActivity.showActivity(view.getContext());
    }

    @Override
    public void contactService() {
        ServiceUtils.openService(activity());
    }

    /**
     * Binding or switching the account happens on the login screen.
     */
    @Override
    public void openAccountSecurity() {
        login();
    }

    @Override
    public void openVip() {
        PersonVipActivity.launch(activity(), 0, "");
    }

    @Override
    public void openRecharge() {
        RechargeListPresenterImpl.openRechargeList(view.getContext(), null, OperateFromConstants.SOURCE_EXT_7, "wd",
                RechargeAction.RECHARGE.ordinal(), null, null, null, null, null);
    }

    /**
     * The account row shows the balance (its right button tops it up); the row itself leads to
     * what the balance was spent on.
     */
    @Override
    public void openAccount() {
        ConsumeBookSumActivity.launch(activity());
    }

    /**
     * The cloud shelf keeps the logged-in user's books; a logged-out user is asked to log in.
     */
    @Override
    public void openCloudShelf() {
        if (!SpUtil.getInstance(view.getContext()).isLoggedIn()) {
            new DialogCommonWithButton(activity(), DialogCommonWithButton.NEED_LOGIN).show();
            return;
        }
        CloudBookShelfActivity.launch(activity());
    }

    /**
     * Today's VIP vouchers are claimed in the daily reward dialog; it closes once the server has
     * answered.
     */
    @Override
    public void openRedeem() {
        final VipDailyRewardDialog dialog = new VipDailyRewardDialog(view.getContext(), null);
        dialog.listener = new VipDailyRewardDialog.ClaimListener() {
            @Override
            public void onClaim() {
                receiveVipAward(dialog);
            }
        };
        dialog.setVouchers(String.valueOf(subscribeInfo.awardDaily));
        dialog.show();
    }

    private void receiveVipAward(final VipDailyRewardDialog dialog) {
        view.showLoading(view.getContext().getString(R.string.loading));
        requests.add(Single.create(new SingleOnSubscribe<PublicBean>() {
            @Override
            public void subscribe(SingleEmitter<PublicBean> emitter) {
                PublicBean answer = BookDataApi.getInstance().receiveVipAward();
                emitter.onSuccess(answer != null ? answer : new PublicBean());
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<PublicBean>() {
            @Override
            public void accept(PublicBean answer) {
                view.hideLoading();
                dialog.dismiss();
                Context context = view.getContext();
                if (context == null) {
                    return;
                }
                if (answer.isSuccess()) {
                    ToastUtils.showToast(R.string.str_vip_award_received);
                    refreshData();
                } else {
                    ToastUtils.showToast(answer.message == null ? context.getString(R.string.net_work_notcool) : answer.message);
                }
            }
        }));
    }

    @Override
    public void toLevelRule() {
        Intent intent = new Intent(view.getContext(), CenterDetailActivity.class);
        intent.putExtra("url", SettingsStore.getLevelUrl());
        intent.putExtra("notiTitle", view.getContext().getString(R.string.str_level_rule));
        view.getContext().startActivity(intent);
        IssActivity.showActivity(view.getContext());
    }

    @Override
    public void login() {
        view.getContext().startActivity(new Intent(view.getContext(), LoginActivity.class));
        IssActivity.showActivity(view.getContext());
    }

    /**
     * Today's vouchers became available again: reload, so the card offers them.
     */
    @Override
    public void onCountDownFinished() {
        refreshData();
    }

    /**
     * No screen is opened for a result from the personal centre, so there is nothing to take.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    @Override
    public void destroy() {
        requests.clear();
    }
}
