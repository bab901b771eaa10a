package com.melvotor.activities.route.view;

import android.content.Context;
import android.view.ViewConfiguration;
import android.view.animation.AnimationUtils;
import android.view.animation.Interpolator;

// 스크롤/fling 애니메이션 위치 계산
public class FlingScroller {
   /**
    * Scroll mode: moves linearly over a fixed distance and duration.
    */
   public static final int MODE_SCROLL = 0;

   /**
    * Fling mode: distance and duration depend on the initial velocity.
    */
   public static final int MODE_FLING = 1;

   public int mMode;

   public int mStartX;
   public int mStartY;
   public int mFinalX;
   public int mFinalY;

   public int mMinX;
   public int mMaxX;
   public int mMinY;
   public int mMaxY;

   public int mCurrX;
   public int mCurrY;
   public long mStartTime;
   public int mDuration;
   public float mDurationReciprocal;
   public float mDeltaX;
   public float mDeltaY;
   public boolean mFinished = true;
   public Interpolator mInterpolator;
   public boolean mFlyWhenDone;

   public float mDeceleration;
   /**
    * Physical pixels per inch: density times 160, e.g. density 2.0 gives 320.
    */
   public final float mPpi;

   public float mCurrentVelocity;

   /**
    * ln(0.75)/ln(0.9) ≈ 2.7305; fling divides by 2.7305 - 1 ≈ 1.7305.
    */
   public static float DECELERATION_RATE = (float) (Math.log(0.75) / Math.log(0.9));
   public static float FLING_MAX_DISTANCE = 800.0f;

   public static float SPLINE_START_POSITION = 0.4f;
   /**
    * Set once from SPLINE_START_POSITION at class load (0.6); reassigning the start later does not
    * update it.
    */
   public static float SPLINE_END_POSITION = 1.0f - SPLINE_START_POSITION;

   public static final int DEFAULT_DURATION = 250;
   public static final int FLING_STEPS = 100;
   /**
    * FLING_STEPS + 1 entries, so reading index + 1 stays in range when index is 99.
    */
   public static final float[] SPLINE_POSITIONS = new float[101];
   public static float SPLINE_SCALE = 8.0f;
   public static float SPLINE_NORMALIZER = 1.0f;

   static {
       // Precompute the fling curve by bisection; the lower bound carries over between steps.
       float x_min = 0.0f;
       // Each alpha exceeds the last, so its solution lies above the previous one and x_min need
       // not reset.
       for (int i = 0; i <= FLING_STEPS; i++)
       {
           float alpha = i / 100.0f;
           float x_max = 1.0f;
           while (true)
           {
               float mid = x_min + (x_max - x_min) / 2.0f;
               float oneMinusMid = 1.0f - mid;
               float coef = 3.0f * mid * oneMinusMid;
               float cube = mid * mid * mid;
               float tx = ((SPLINE_END_POSITION * mid) + (oneMinusMid * SPLINE_START_POSITION)) * coef + cube;

               // Bisection stops once the curve's x is within 1e-5 of alpha; the matching y is
               // stored.
               if (Math.abs(tx - alpha) < 1e-05)
               {
                   SPLINE_POSITIONS[i] = coef + cube;
                   break;
               }
               if (tx > alpha)
               {
                   x_max = mid;
               }
               else
               {
                   x_min = mid;
               }
           }
       }

       // Pins the last entry to exactly 1 so a fling ends on its target despite bisection error.
       SPLINE_POSITIONS[100] = 1.0f;
       SPLINE_SCALE = 8.0f;
       SPLINE_NORMALIZER = 1.0f;
       // The normalizer must be 1 during this call: splinePosition(1) ≈ 0.99942 raw, giving ≈
       // 1.00058, after which splinePosition(1) returns 1.
       SPLINE_NORMALIZER = 1.0f / splinePosition(1.0f);
   }

    /**
    * Create a Scroller with the default interpolator.
    */
   public FlingScroller(Context context) {
       this(context, null, true);
   }

   public FlingScroller(Context context, Interpolator interpolator) {
       this(context, interpolator, true);
   }

   /**
    * Create a Scroller with the specified interpolator. If the interpolator is null, the
    * scroller uses its own default interpolator.
    */
   public FlingScroller(Context context, Interpolator interpolator, boolean flywhenDone) {
       mInterpolator = interpolator;
       mPpi = context.getResources().getDisplayMetrics().density * 160.0f;
       mDeceleration = getDeceleration(ViewConfiguration.getScrollFriction());
       mFlyWhenDone = flywhenDone;
   }

   /**
    * Pixels per second squared, e.g. 320 * 386.0878 * 0.015 ≈ 1853.
    */
   public final float getDeceleration(float friction) {
       return mPpi                        // pixels per inch
               * 386.0878f                // g (m/s^2) * inch/meter
               * friction;
   }

   /**
    * Expects t in [0, 1]. Both branches give 1/e ≈ 0.3679 at x = 1 (t = 1/8), so the curve is
    * continuous.
    */
   public static float splinePosition(float t) {
       // Viscous fluid curve
       float x = t * SPLINE_SCALE;
       if (x < 1.0f) {
           x -= (1.0f - (float) Math.exp(-x));
       }
       else {
           x = (1.0f - (float) Math.exp(1.0f - x)) * 0.63212055f + 0.36787945f;
       }
       return x * SPLINE_NORMALIZER;
   }

   /**
    * Stops the animation.  Call {@link #getCurrX()} and {@link #getCurrY()} to learn where
    * the scroller stopped.
    */
   public void abortAnimation() {
       mCurrX = mFinalX;
       mCurrY = mFinalY;
       setFinished(true);
   }

   /**
    * Returns true while running, including the call that finishes it; false only once already
    * finished.
    */
   public boolean computeScrollOffset() {
       if (isFinished()) {
           return false;
       }
       int timePassed = (int) (AnimationUtils.currentAnimationTimeMillis() - mStartTime);
       if (timePassed < mDuration) {
           switch (mMode) {
           case MODE_SCROLL:
               float x = (float) timePassed * mDurationReciprocal;
               if (mInterpolator == null) {
                   x = splinePosition(x);
               }
               else {
                   x = mInterpolator.getInterpolation(x);
               }
               mCurrX = mStartX + Math.round(x * mDeltaX);
               mCurrY = mStartY + Math.round(x * mDeltaY);
               break;
           case MODE_FLING:
               // u stays below 1 here, so index is 0..99. E.g. u = 0.255 gives index 25, t = 0.5,
               // halfway between entries 25 and 26.
               final float u = (float) timePassed / mDuration;
               final int index = (int) (FLING_STEPS * u);
               float xLo = (float) index / (float) FLING_STEPS;
               float xHi = (float) (index + 1) / (float) FLING_STEPS;
               float t = (u - xLo) / (xHi - xLo);
               t = SPLINE_POSITIONS[index] + (t * (SPLINE_POSITIONS[index + 1] - SPLINE_POSITIONS[index]));

               // Clamped each frame since setFinalX/setFinalY may move the target outside the
               // fling bounds.
               mCurrX = mStartX + Math.round(t * (mFinalX - mStartX));
               mCurrX = Math.min(mCurrX, mMaxX);
               mCurrX = Math.max(mCurrX, mMinX);

               mCurrY = mStartY + Math.round(t * (mFinalY - mStartY));
               mCurrY = Math.min(mCurrY, mMaxY);
               mCurrY = Math.max(mCurrY, mMinY);

               if (mCurrX == mFinalX && mCurrY == mFinalY) {
                   setFinished(true);
               }
               break;
           }
       }
       else {
           // Duration used up (or zero): snap to the target; this call still returns true.
           mCurrX = mFinalX;
           mCurrY = mFinalY;
           setFinished(true);
       }
       return true;
   }

   /**
    * The new duration counts from the original start, so about extend ms remain; a finished
    * scroller is reopened.
    */
   public void extendDuration(int extend) {
       int passed = timePassed();
       mDuration = passed + extend;
       mDurationReciprocal = 1.0f / mDuration;
       setFinished(false);
   }

   /**
    * Returns the current X offset in the scroll.
    */
   public final int getCurrX() {
       return mCurrX;
   }

   /**
    * Returns the current velocity.
    *
    * @return The original velocity less the deceleration. Result may be
    * negative.
    */
   public float getCurrentVelocity() {
       // Elapsed ms / 1000 with halved deceleration, e.g. 4000 - 1853 * 500 / 2000 ≈ 3537. Fling
       // duration and distance do not use mDeceleration.
       return mCurrentVelocity - mDeceleration * timePassed() / 2000.0f;
   }

   /**
    * Returns the current Y offset in the scroll.
    */
   public final int getCurrY() {
       return mCurrY;
   }

   /**
    * Returns how long the scroll event will take, in milliseconds.
    *
    * @return The duration of the scroll in milliseconds.
    */
   public final int getDuration() {
       return mDuration;
   }

   /**
    * Returns the final X coordinate which was determined during a
    * fling but may not have been reached yet.
    */
   public final int getFinalX() {
       return mFinalX;
   }

   /**
    * Returns the final Y coordinate which was determined during a
    * fling but may not have been reached yet.
    */
   public final int getFinalY() {
       return mFinalY;
   }

   public final int getStartX() {
       return mStartX;
   }

   /**
    * Returns the start Y coordinate from the recent scroll.
    *
    * @return The absolute position of the start of the scroll in the Y
    * dimension.
    */
   public final int getStartY() {
       return mStartY;
   }

   /**
    * Returns whether the scroller has finished scrolling.
    *
    * @return True if the scroller has finished scrolling, false otherwise.
    */
   public final boolean isFinished() {
       return mFinished;
   }

   /**
    * Returns whether the scroller is still running and moving in the same
    * direction as the given velocities.
    */
   public boolean isScrollingInDirection(float xvel, float yvel) {
       return !mFinished && Math.signum(xvel) == Math.signum(mFinalX - mStartX) &&
               Math.signum(yvel) == Math.signum(mFinalY - mStartY);
   }

   /**
    * Start time and duration stay; only target and delta change, and the scroller reopens.
    */
   public void setFinalX(int newX) {
       mFinalX = newX;
       mDeltaX = mFinalX - mStartX;
       mFinished = false;
   }

   public void setFinalY(int newY) {
       mFinalY = newY;
       mDeltaY = mFinalY - mStartY;
       mFinished = false;
   }

   public final void setFinished(boolean isFinished) {
       mFinished = isFinished;
   }

   /*
    * set mDeceleration
    */
   public final void updateFriction(float friction) {
       mDeceleration = getDeceleration(friction);
   }

   /**
    * Start scrolling based on a fling gesture. The distance traveled will
    * depend on the initial velocity of the fling.
    *
    * @param startX Starting point of the scroll (X)
    * @param startY Starting point of the scroll (Y)
    * @param velocityX Initial velocity of the fling (X) measured in pixels per
    *            second.
    * @param velocityY Initial velocity of the fling (Y) measured in pixels per
    *            second
    * @param minX Minimum X value. The scroller will not scroll past this point.
    * @param maxX Maximum X value. The scroller will not scroll past this point.
    * @param minY Minimum Y value. The scroller will not scroll past this point.
    * @param maxY Maximum Y value. The scroller will not scroll past this point.
    */
   public void fling(
           int startX,
           int startY,
           int velocityX,
           int velocityY,
           int minX,
           int maxX,
           int minY,
           int maxY) {
       // A fling during a running fling adds the current speed along the old direction when both
       // axis signs agree, so repeated flings speed up.
       if (mFlyWhenDone && !isFinished()) {
           float velocity = getCurrentVelocity();
           float dx = mFinalX - mStartX;
           float dy = mFinalY - mStartY;
           float hyp = (float) Math.sqrt(dx * dx + dy * dy);
           float ndx = dx / hyp;
           float ndy = dy / hyp;
           float bdx = ndx * velocity;
           float bdy = ndy * velocity;
           if (Math.signum(velocityX) == Math.signum(bdx) && Math.signum(velocityY) == Math.signum(bdy)) {
               velocityX += bdx;
               velocityY += bdy;
           }
       }

       mMode = MODE_FLING;
       setFinished(false);

       float velocity = (float) Math.sqrt((double) velocityX * velocityX + (double) velocityY * velocityY);
       mCurrentVelocity = velocity;

       // E.g. velocity 4000: ln(4000 * 0.4 / 800) = ln 2, duration 1000 * exp(0.6931 / 1.7305) ≈
       // 1492 ms, distance ≈ 2388 px. Velocity 0 gives ln 0 = -infinity, so both are 0.
       final double DECELERATION = Math.log(velocity * SPLINE_START_POSITION / FLING_MAX_DISTANCE);
       mDuration = (int) (1000.0 * Math.exp(DECELERATION / (DECELERATION_RATE - 1.0)));
       mStartTime = AnimationUtils.currentAnimationTimeMillis();
       mStartX = startX;
       mStartY = startY;

       // Splits distance by direction; the zero guard avoids 0/0 when distance is already 0.
       float coeffX = velocity == 0 ? 1.0f : velocityX / velocity;
       float coeffY = velocity == 0 ? 1.0f : velocityY / velocity;

       int totalDistance = (int) (FLING_MAX_DISTANCE * Math.exp(DECELERATION_RATE / (DECELERATION_RATE - 1.0) * DECELERATION));

       mMinX = minX;
       mMaxX = maxX;
       mMinY = minY;
       mMaxY = maxY;

       // Clamping shortens the distance but not the duration, so the fling covers less ground in
       // the same time.
       mFinalX = startX + Math.round(totalDistance * coeffX);
       // Pin to mMinX <= mFinalX <= mMaxX
       mFinalX = Math.min(mFinalX, mMaxX);
       mFinalX = Math.max(mFinalX, mMinX);

       mFinalY = startY + Math.round(totalDistance * coeffY);
       // Pin to mMinY <= mFinalY <= mMaxY
       mFinalY = Math.min(mFinalY, mMaxY);
       mFinalY = Math.max(mFinalY, mMinY);
   }

   /**
    * Start scrolling by providing a starting point and the distance to travel.
    * The scroll will use the default value of 250 milliseconds for the
    * duration.
    *
    * @param startX Starting horizontal scroll offset in pixels. Positive
    *            numbers will scroll the content to the left.
    * @param startY Starting vertical scroll offset in pixels. Positive numbers
    *            will scroll the content up.
    * @param dx Horizontal distance to travel. Positive numbers will scroll the
    *            content to the left.
    * @param dy Vertical distance to travel. Positive numbers will scroll the
    *            content up.
    */
   public void startScroll(int startX, int startY, int dx, int dy) {
       startScroll(startX, startY, dx, dy, DEFAULT_DURATION);
   }

   /**
    * Start scrolling by providing a starting point and the distance to travel.
    *
    * @param startX Starting horizontal scroll offset in pixels. Positive
    *            numbers will scroll the content to the left.
    * @param startY Starting vertical scroll offset in pixels. Positive numbers
    *            will scroll the content up.
    * @param dx Horizontal distance to travel. Positive numbers will scroll the
    *            content to the left.
    * @param dy Vertical distance to travel. Positive numbers will scroll the
    *            content up.
    * @param duration Duration of the scroll in milliseconds.
    */
   public void startScroll(int startX, int startY, int dx, int dy, int duration) {
       // Scroll mode never clamps; bounds left from an earlier fling are not applied.
       mMode = MODE_SCROLL;
       setFinished(false);
       mDuration = duration;
       mStartTime = AnimationUtils.currentAnimationTimeMillis();
       mStartX = startX;
       mStartY = startY;
       mFinalX = startX + dx;
       mFinalY = startY + dy;
       mDeltaX = dx;
       mDeltaY = dy;
       // A zero duration makes this infinite, but computeScrollOffset then snaps to the target
       // without reading it.
       mDurationReciprocal = 1.0f / (float) mDuration;
   }

   public int timePassed() {
       return (int) (AnimationUtils.currentAnimationTimeMillis() - mStartTime);
   }
}
