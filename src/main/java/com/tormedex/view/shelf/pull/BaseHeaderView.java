/*
 * Base for a pull-down header that tracks a State: setState passes only real changes to
 * onStateChanged, where RESET clears hasArrived and the Y translation and ARRIVED_LIST_HEIGHT sets
 * hasArrived; onScrollProgress is an empty hook that subclasses can override to follow the pull
 * distance.
 */
package com.tormedex.view.shelf.pull;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * 功能描述：书架下拉布局头部
 */
public abstract class BaseHeaderView extends LinearLayout {

    public State currentState;
    public State previousState;

    public boolean hasArrived;

    protected BaseHeaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void resetHeader() {
        hasArrived = false;
        setTranslationY(0f);
    }

    public int getContentViewSize(){
        return this.getMeasuredHeight();
    }

    public int getParentViewSize(){
        return this.getMeasuredHeight();
    }

    public void onStateChanged(State currentState, State previousState){
        switch(currentState){
            case RESET:
                resetHeader();
                break;
            case ARRIVED_LIST_HEIGHT:
                onArrivedListHeight();
                break;
            default:
                break;
        }
    }

    public void onArrivedListHeight(){
        hasArrived = true;
    }

    public void setState(State state){
        // currentState starts null, so the first call with any state, NONE included, triggers
        // onStateChanged; repeated calls with the same state do nothing.
        if(currentState != state){
            previousState = currentState;
            currentState = state;
            onStateChanged(currentState, previousState);
        }
    }

    public void onScrollProgress(int y, boolean isUp){
    }

    public enum State{
        NONE,
        RESET,  //复位
        ARRIVED_LIST_HEIGHT, //到达列表高度
    }
}
