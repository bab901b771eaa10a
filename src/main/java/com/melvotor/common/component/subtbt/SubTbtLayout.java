/*
 * Makes a relative layout blink while it is visible: becoming visible attaches an endlessly
 * reversing fade, and hiding clears it.
 */
package com.melvotor.common.component.subtbt;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.RelativeLayout;

public class SubTbtLayout extends RelativeLayout {

  public AlphaAnimation fadeAnimation;

  public SubTbtLayout(Context context) {
    super(context);
    setupAnimation();
  }

  public SubTbtLayout(Context context, AttributeSet attrs) {
    super(context, attrs);
    setupAnimation();
  }

  public final void setupAnimation() {
    // Fades from 0 to 1 over 400ms and then reverses, repeating without end.
    fadeAnimation = new AlphaAnimation(0.0f, 1.0f);
    fadeAnimation.setDuration(400);
    fadeAnimation.setStartOffset(0);
    fadeAnimation.setFillAfter(true);
    fadeAnimation.setRepeatMode(AlphaAnimation.REVERSE);
    fadeAnimation.setRepeatCount(Animation.INFINITE);

    fadeAnimation.setAnimationListener(new Animation.AnimationListener() {
      @Override
      public void onAnimationStart(Animation animation) {

      }

      @Override
      public void onAnimationEnd(Animation animation) {

      }

      @Override
      public void onAnimationRepeat(Animation animation) {
        // The start offset becomes 400ms only on the first repeat, so the initial fade-in begins
        // at once.
        animation.setStartOffset(400);
      }
    });
  }

  @Override
  public void setVisibility(int visibility) {
    // The animation changes only on a real visibility change, so repeated VISIBLE calls do not
    // restart the fade.
    if (visibility != getVisibility()) {
      if (visibility == View.VISIBLE) {
        setAnimation(fadeAnimation);
      } else {
        clearAnimation();
      }
    }
    super.setVisibility(visibility);
  }

}
