/*
 * Runs a splash overlay that plays a Lottie animation and hides itself only once the animation has
 * ended and setNaviCompleted(true) has been called, in either order. Hiding recycles drawables,
 * removes child views and notifies the remove listener, and the dismissed flag makes this teardown
 * run once.
 */
package com.melvotor.activities.map.adapter;

import android.animation.Animator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.RelativeLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.melvotor.utils.DrawableRecycler;
import com.pritabex.melvotor.R;

public class IntroLayer extends RelativeLayout {
    /**
     * Guards hide(), so later calls from tryFinish or outside do nothing.
     */
    public boolean dismissed = false;
    public String animationFile = "airre_main_splash.json";
    public LottieAnimationView introAnimation = null;
    public boolean naviCompleted = false;
    public boolean animationEnded = false;
    public UpdateListener removeListener = null;

    public IntroLayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Both setNaviCompleted and the animation-end callback call this, so whichever event arrives
     * second triggers hide().
     */
    public final void tryFinish()
    {
        if (naviCompleted && animationEnded)
        {
            hide();
        }
    }

    public void hide() {
        if (dismissed) {
            return;
        }

        if (introAnimation != null) {
            introAnimation.setVisibility(GONE);
        }

        dismissed = true;
        setVisibility(GONE);
        clearViewTree(this);
        if (removeListener != null)
        {
            removeListener.onUpdate();
        }
    }

    public boolean startAnimation(int delayMils)
    {
        // Only the first call loads and starts the animation; later calls do nothing and still
        // return true.
        if (introAnimation == null)
        {
            introAnimation = findViewById(R.id.lottie_intro);
            introAnimation.setAnimation(animationFile);
            introAnimation.playAnimation();
            introAnimation.addAnimatorListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    animationEnded = true;
                    tryFinish();
                }

                @Override
                public void onAnimationCancel(Animator animation) {
                }

                @Override
                public void onAnimationRepeat(Animator animation) {
                }
            });

        }

        return true;
    }

    /**
     * Recycles the drawables of each view depth-first; a child group empties only its own
     * children, so the parent's child indices stay valid during the loop.
     */
    public final void clearViewTree(View root)
    {
        // Recycle resources.
        DrawableRecycler.recycleView(root, true, true);

        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++)
            {
                clearViewTree(((ViewGroup) root).getChildAt(i));
            }

            if ((root instanceof AdapterView))
            {
                // Cannot remove child in AdapterView or subclass.
            }
            else
            {
                // Remove still exist child.
                ((ViewGroup) root).removeAllViews();
            }
        }
    }

    /**
     * Passing false only clears the flag; hiding needs true together with the end of the
     * animation.
     */
    public void setNaviCompleted(boolean done)
    {
        naviCompleted = done;
        tryFinish();
    }

    public void setRemoveIntroLayerListener(UpdateListener listener)
    {
        removeListener = listener;
    }
}
