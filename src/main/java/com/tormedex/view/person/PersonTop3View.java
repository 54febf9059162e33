package com.tormedex.view.person;

import android.content.Context;
import android.util.AttributeSet;

import com.yj.xskd.R;

/**
 * The personal centre's compact header of the third style: picture, nickname and id in one row,
 * without the VIP badge and the message dot.
 */
public class PersonTop3View extends PersonTopView {

    public PersonTop3View(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_person_top3;
    }
}
