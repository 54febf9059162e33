/*
 * Plays a one-shot bounce on a view, driving scale X, scale Y and rotation from a single
 * ObjectAnimator over the given duration in milliseconds, and ends at scale 1 and rotation 0.
 */
package app.util;

import android.animation.Keyframe;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.view.View;

public class BounceAnimator {

    public static void playBounce(View view, final float scaleXY_min, final float scaleXY_max, final float rotate, long duration) {
        // 缩放动画
        PropertyValuesHolder pvhScaleX = PropertyValuesHolder.ofKeyframe(View.SCALE_X,
                Keyframe.ofFloat(0f, 1f),
                Keyframe.ofFloat(.25f, scaleXY_min),
                Keyframe.ofFloat(.5f, scaleXY_max),
                Keyframe.ofFloat(.75f, scaleXY_max),
                Keyframe.ofFloat(1f, 1f)
        );
        // Y uses the same keyframes as X, so the view scales evenly: with 1000 ms it shrinks to
        // scaleXY_min by 250 ms, grows to scaleXY_max by 500 ms, holds until 750 ms, then returns
        // to 1.
        PropertyValuesHolder pvhScaleY = PropertyValuesHolder.ofKeyframe(View.SCALE_Y,
                Keyframe.ofFloat(0f, 1f),
                Keyframe.ofFloat(.25f, scaleXY_min),
                Keyframe.ofFloat(.5f, scaleXY_max),
                Keyframe.ofFloat(.75f, scaleXY_max),
                Keyframe.ofFloat(1f, 1f)
        );
        // 旋转动画
        PropertyValuesHolder pvhRotation = PropertyValuesHolder.ofKeyframe(View.ROTATION,
                Keyframe.ofFloat(0f, 0f),
                Keyframe.ofFloat(.1f, -rotate),
                Keyframe.ofFloat(.2f, rotate),
                Keyframe.ofFloat(.3f, -rotate),
                Keyframe.ofFloat(.4f, rotate),
                Keyframe.ofFloat(.5f, -rotate),
                Keyframe.ofFloat(.6f, rotate),
                Keyframe.ofFloat(.7f, -rotate),
                Keyframe.ofFloat(.8f, rotate),
                Keyframe.ofFloat(.9f, -rotate),
                Keyframe.ofFloat(1f, 0f)
        );

        // All three holders share one animator, so they stay in step; rotation alternates sign
        // every tenth of the duration through nine peaks before returning to 0.
        ObjectAnimator animator = ObjectAnimator.ofPropertyValuesHolder(view, pvhScaleX, pvhScaleY, pvhRotation);
        animator.setDuration(duration);
        animator.start();
    }
}
