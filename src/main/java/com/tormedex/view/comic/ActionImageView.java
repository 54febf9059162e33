package com.tormedex.view.comic;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ImageView;

import templet.ActionListener;

/**
 * A comic page picture that tells its listener where it was tapped: the left third goes back a
 * page, the right third goes on, the middle shows or hides the menu.
 */
@SuppressLint("AppCompatCustomView")
public class ActionImageView extends ImageView {
    private ActionListener actionListener;

    public ActionImageView(Context context) {
        super(context);
    }

    public ActionImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setActionListener(ActionListener listener) {
        this.actionListener = listener;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (actionListener == null) {
            return super.onTouchEvent(event);
        }
        if (event.getAction() == MotionEvent.ACTION_UP) {
            actionListener.onAction(this, actionAt(event.getX()));
        }
        return true;
    }

    /**
     * The action of a tap at x.
     */
    public int actionAt(float x) {
        int third = getWidth() / 3;
        if (x < third) {
            return ActionListener.ACTION_PREVIOUS;
        }
        if (x > getWidth() - third) {
            return ActionListener.ACTION_NEXT;
        }
        return ActionListener.ACTION_MENU;
    }
}
