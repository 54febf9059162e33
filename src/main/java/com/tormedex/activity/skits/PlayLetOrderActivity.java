/*
 * Runs an order screen on which a presenter handles every order step and this activity only
 * forwards lifecycle and event-bus calls to it and to one OrderChapterView. initData builds the
 * presenter, loads its parameters and, only when they are non-empty, parses them and loads order
 * info, which comes back through setViewOrderInfo. Events with code 30029 set a flag that onResume
 * uses for a user-change reload, and codes 10022 and 10023 refresh the view and repeat the order
 * click. A new intent reloads parameters and order info, and each resume reloads the unlock task
 * while the view reports one pending.
 */
package com.tormedex.activity.skits;

import app.presenter.PlayLetRechargePresenter;
import app.presenter.PlayLetContract;
import app.util.PageTrace;
import app.view.PlayLetView;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.tormedex.AbsLoadActivity;
import com.tormedex.activity.store.CommonStorePageActivity;
import com.tormedex.bean.OrderUnlockTaskInfo;
import com.tormedex.event.EventMessage;
import com.tormedex.view.recharge.OrderChapterView;
import com.dzorder.netbean.PaySingleOrderBeanInfo;
import com.iss.app.IssActivity;
import com.yj.xskd.R;

public class PlayLetOrderActivity extends AbsLoadActivity implements PlayLetView{

    public static final String TAG = "PlayLetOrderActivity";
    private PlayLetContract mPresenter;
    private OrderChapterView orderChapterView;

    /**
     * Set only by event code 30029, and cleared in onResume only when the presenter reports it is
     * payable, so a resume that is not payable leaves it set for a later resume.
     */
    private boolean isUserIdUpdate = false;

    @Override
    public IssActivity getHostActivity() {
        return this;
    }

    @Override
    public boolean isCustomPv() {
        return true;
    }

    @Override
    public void finish() {
        super.finish();
        // The exit animation is applied after super.finish(), so every close path, including
        // finishWithParam, uses it.
        overridePendingTransition(R.anim.ac_out_keep, R.anim.anim_activityout);
    }

    @Override
    public void finishWithParam(boolean params){
        finish();
    }

    @Override
    public Context getContext(){
        return getActivity();
    }

    public PlayLetContract getPresenter(){
        return mPresenter;
    }

    public void gotoBookStore(){
        if(mPresenter != null){
            // Code 1 is reported to the presenter before the store page opens, and the store page
            // then gets an empty type and id and a fixed title.
            mPresenter.finishWithError(1, "界面返回键取消", true);
        }
        CommonStorePageActivity.launch(this, "", "", "书城");
    }

    @Override
    public void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_playlet_order);
    }

    @Override
    public void initData(){
        // onBackPressed, onDestroy, onNewIntent and onResume call mPresenter without a null check,
        // so they depend on this assignment having run first.
        mPresenter = new PlayLetRechargePresenter(this);
        mPresenter.initOrderPath();
        mPresenter.loadParams();
        // With null or empty params the recharge data is not parsed and no order info is loaded,
        // so the view stays unbound.
        if(mPresenter.getParams() != null && !mPresenter.getParams().isEmpty()){
            mPresenter.parseRechargeData();
            mPresenter.loadOrderInfo();
        }
    }

    @Override
    public void initView(){
        orderChapterView = findViewById(R.id.orderChapterView);
    }

    @Override
    public void setListener(){

    }

    @Override
    public void onBackPressed(){
        // super is not called, so closing the screen is left to the presenter's finishWithError,
        // here with code 2.
        mPresenter.finishWithError(2, "订购SYSTEM_BACK", true);
    }

    @Override
    public void onDestroy(){
        mPresenter.onDestroy();
        // Clears the shared static page info before the view is released.
        PageTrace.pageInfo = null;
        if(orderChapterView != null){
            orderChapterView.release();
        }
        super.onDestroy();
    }

    @Override
    public void onEventMainThread(EventMessage eventMessage){
        super.onEventMainThread(eventMessage);
        int requestCode = eventMessage.getRequestCode();
        String type = eventMessage.getType();
        // A message of this type never reaches the 10022/10023 branch, even when it carries one of
        // those codes.
        if("SingleOrderActivity".equals(type)){
            // The flag is set only while the activity exists and is not finishing.
            if(requestCode == 30029 && getActivity() != null && !getActivity().isFinishing()){
                isUserIdUpdate = true;
            }
        } else if(10022 == requestCode || 10023 == requestCode){
            if(orderChapterView != null){
                orderChapterView.refresh();
            }
            if(mPresenter != null){
                mPresenter.onOrderClick();
            }
        }
    }

    @Override
    public void onNewIntent(Intent intent){
        super.onNewIntent(intent);
        // setIntent makes getIntent return the new intent, and the presenter reloads only params
        // and order info, without the parseRechargeData step that initData runs.
        setIntent(intent);
        mPresenter.loadParams();
        mPresenter.loadOrderInfo();
    }

    @Override
    public void onResume(){
        super.onResume();
        mPresenter.setWindowFlags();
        mPresenter.loadStatTag();
        // For example, event 30029 arrives, the next resume finds isPayable true, and the flag is
        // cleared before onUserChanged so that it runs once.
        if(isUserIdUpdate && mPresenter.isPayable()){
            isUserIdUpdate = false;
            mPresenter.onUserChanged();
        }
        if(orderChapterView != null && orderChapterView.isTaskPending()){
            mPresenter.loadOrderUnlockTask();
        }
    }

    @Override
    public void setViewOrderInfo(PaySingleOrderBeanInfo paySingleOrderInfo, boolean isAutoBuy){
        if(paySingleOrderInfo == null){
            return;
        }
        // bindData always gets true, whatever isAutoBuy holds.
        orderChapterView.bindData(paySingleOrderInfo, true);
    }

    @Override
    public void showDataError(){

    }

    @Override
    public void showTaskInfo(OrderUnlockTaskInfo orderUnlockTaskInfo){
        if(orderChapterView != null){
            orderChapterView.showTaskInfo(orderUnlockTaskInfo);
        }
    }

    public void onTaskInfoBack(){
        if(orderChapterView != null){
            orderChapterView.onTaskInfoBack();
        }
    }

    @Override
    public String getTagName(){
        return TAG;
    }

}
