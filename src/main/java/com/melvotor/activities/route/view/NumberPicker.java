/*
 * Draws a vertical wheel of values itself and turns touches into value changes. Finger moves,
 * flings and snap animations all feed scrollWheelBy. It keeps mCurrentScrollOffset within about
 * half a row of zero by stepping mValue through setValueInternal each time the offset passes half
 * a row height. computeScroll drains whichever FlingScroller is running, fling first, and a
 * finished fling hands over to a snap that brings the offset back to 0. onDraw paints five labels
 * around mValue, shifted by the offset.
 */
package com.melvotor.activities.route.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.pritabex.melvotor.R;
import com.pritabex.melvotor.databinding.NumberPickerBinding;

/**
 * Selector-wheel number picker: the selected value sits in the middle with its neighbours above and
 * below; a vertical drag or fling moves through the values (FlingScroller drives the fling and the
 * snap back to the middle). Scroll states reported to OnScrollListener: 0 idle, 1 touch scroll,
 * 2 fling.
 */
public class NumberPicker extends LinearLayout {

    public interface OnScrollListener {
        int SCROLL_STATE_IDLE = 0;
        int SCROLL_STATE_TOUCH_SCROLL = 1;
        int SCROLL_STATE_FLING = 2;

        void onScrollStateChange(NumberPicker picker, int scrollState);
    }

    public interface OnValueChangeListener {
        void onValueChange(NumberPicker picker, int oldVal, int newVal);
    }

    /**
     * The text field of number_picker_with_selector_wheel (np__numberpicker_input).
     */
    public static class CustomEditText extends EditText {
        public CustomEditText(Context context, AttributeSet attrs) {
            super(context, attrs);
        }
    }

    /**
     * The view's height is split into this many rows, with the selected value in the middle one;
     * the wrap check in setWrapSelectorWheel uses it as well.
     */
    private static final int SELECTOR_WHEEL_ITEM_COUNT = 3;
    private static final int SNAP_DURATION = 300;

    private final CustomEditText mInputText;
    private final Paint mSelectorWheelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mDividerPaint = new Paint();
    private final FlingScroller mFlingScroller;
    private final FlingScroller mAdjustScroller;
    private final int mTouchSlop;
    private final int mMinimumFlingVelocity;
    private final int mMaximumFlingVelocity;

    private int mMinValue;
    private int mMaxValue;
    private int mValue;
    private String[] mDisplayedValues;
    private boolean mWrapSelectorWheel;
    private OnScrollListener mOnScrollListener;
    private OnValueChangeListener mOnValueChangeListener;
    private int mScrollState = OnScrollListener.SCROLL_STATE_IDLE;

    private int mFadeColor;
    private int mDividerColor;

    private int mCurrentScrollOffset;
    private int mPreviousScrollerY;
    private float mLastDownOrMoveEventY;
    private boolean mIsBeingDragged;
    private VelocityTracker mVelocityTracker;

    public NumberPicker(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NumberPicker(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(VERTICAL);
        setWillNotDraw(false);
        setVerticalFadingEdgeEnabled(true);

        LayoutInflater.from(context).inflate(R.layout.number_picker_with_selector_wheel, this, true);
        mInputText = NumberPickerBinding.bind(this).numberPickerInput;
        // The wheel draws every value itself; the field only lends its text size and colour.
        mInputText.setVisibility(View.INVISIBLE);
        mInputText.setEnabled(false);

        mSelectorWheelPaint.setTextAlign(Paint.Align.CENTER);
        mSelectorWheelPaint.setTextSize(mInputText.getTextSize());
        mSelectorWheelPaint.setTypeface(mInputText.getTypeface());

        ViewConfiguration configuration = ViewConfiguration.get(context);
        mTouchSlop = configuration.getScaledTouchSlop();
        mMinimumFlingVelocity = configuration.getScaledMinimumFlingVelocity();
        // Flings are capped at an eighth of the platform's maximum speed, so a hard flick passes
        // fewer values.
        mMaximumFlingVelocity = configuration.getScaledMaximumFlingVelocity() / 8;
        // One scroller runs flings and the other runs timed snaps and single steps; computeScroll
        // drives the fling scroller first.
        mFlingScroller = new FlingScroller(context, null, true);
        mAdjustScroller = new FlingScroller(context);
    }

    public void setmFadeColor(int fadeColor) {
        mFadeColor = fadeColor;
        invalidate();
    }

    public void setmDividerColor(int dividerColor) {
        mDividerColor = dividerColor;
        mDividerPaint.setColor(dividerColor);
        invalidate();
    }

    @Override
    public int getSolidColor() {
        // The fading edges fade towards the picker's fade colour.
        return mFadeColor;
    }

    public void setOnScrollListener(OnScrollListener onScrollListener) {
        mOnScrollListener = onScrollListener;
    }

    public void setOnValueChangedListener(OnValueChangeListener onValueChangedListener) {
        mOnValueChangeListener = onValueChangedListener;
    }

    public int getMinValue() {
        return mMinValue;
    }

    public void setMinValue(int minValue) {
        mMinValue = minValue;
        // This only pulls the value up into range. The change listener is not told, and mMaxValue
        // is not checked against the new minimum.
        if (mMinValue > mValue)
            mValue = mMinValue;
        invalidate();
    }

    public int getMaxValue() {
        return mMaxValue;
    }

    public void setMaxValue(int maxValue) {
        mMaxValue = maxValue;
        // This only pulls the value down into range, without notifying the change listener.
        if (mMaxValue < mValue)
            mValue = mMaxValue;
        invalidate();
    }

    public String[] getDisplayedValues() {
        return mDisplayedValues;
    }

    /**
     * Entry k labels value mMinValue + k; values with no entry are drawn blank, as getLabel shows.
     */
    public void setDisplayedValues(String[] displayedValues) {
        mDisplayedValues = displayedValues;
        invalidate();
    }

    public int getValue() {
        return mValue;
    }

    public boolean getWrapSelectorWheel() {
        return mWrapSelectorWheel;
    }

    public void setWrapSelectorWheel(boolean wrapSelectorWheel) {
        // Wrapping stays off unless the range holds more values than the visible rows. For
        // example, 0..2 gives 2 >= 3, which is false. The range is read only at this call, so set
        // the range first.
        mWrapSelectorWheel = wrapSelectorWheel && (mMaxValue - mMinValue >= SELECTOR_WHEEL_ITEM_COUNT);
        invalidate();
    }

    /**
     * Sets the value, wrapped or clamped to the range; the change listener hears of it only when
     * notifyChange is set and the value moved.
     */
    public void setValueInternal(int current, boolean notifyChange) {
        // The equality test uses the raw argument, before any wrapping or clamping.
        if (mValue == current)
            return;
        if (mWrapSelectorWheel)
            current = getWrappedSelectorIndex(current);
        else
            current = Math.min(Math.max(current, mMinValue), mMaxValue);
        int previous = mValue;
        mValue = current;
        if (notifyChange && mOnValueChangeListener != null)
            mOnValueChangeListener.onValueChange(this, previous, mValue);
        invalidate();
    }

    private int getWrappedSelectorIndex(int selectorIndex) {
        // With min 1 and max 12: 13 gives 1 + 0 % 12 = 1, 0 gives 12 - 0 % 12 = 12, and -1 gives
        // 12 - 1 = 11.
        int count = mMaxValue - mMinValue + 1;
        if (selectorIndex > mMaxValue)
            return mMinValue + (selectorIndex - mMaxValue - 1) % count;
        if (selectorIndex < mMinValue)
            return mMaxValue - (mMinValue - selectorIndex - 1) % count;
        return selectorIndex;
    }

    private String getLabel(int index) {
        // Without wrapping, values outside the range are blank, so the rows past either end of the
        // range stay empty.
        if (mWrapSelectorWheel)
            index = getWrappedSelectorIndex(index);
        else if (index < mMinValue || index > mMaxValue)
            return "";
        if (mDisplayedValues != null) {
            int position = index - mMinValue;
            return position >= 0 && position < mDisplayedValues.length ? mDisplayedValues[position] : "";
        }
        return String.valueOf(index);
    }

    private int getItemHeight() {
        // Clamped to 1, so a view not yet laid out (height 0) still gets a non-zero row height.
        return Math.max(1, getHeight() / SELECTOR_WHEEL_ITEM_COUNT);
    }

    private void onScrollStateChange(int scrollState) {
        // A repeated state is ignored, so the listener hears each change of state once.
        if (mScrollState == scrollState)
            return;
        mScrollState = scrollState;
        if (mOnScrollListener != null)
            mOnScrollListener.onScrollStateChange(this, scrollState);
    }

    /**
     * A positive dy moves the content down and brings smaller values to the middle. For example,
     * with a row height of 100, an offset of 40 and a dy of 20, the offset becomes 60, which is
     * over 50. The value then drops by one and the offset becomes -40.
     */
    private void scrollWheelBy(int dy) {
        int itemHeight = getItemHeight();
        if (!mWrapSelectorWheel) {
            // At either end the wheel does not move past the middle.
            if (dy > 0 && mValue <= mMinValue && mCurrentScrollOffset + dy > 0) {
                mCurrentScrollOffset = 0;
                return;
            }
            if (dy < 0 && mValue >= mMaxValue && mCurrentScrollOffset + dy < 0) {
                mCurrentScrollOffset = 0;
                return;
            }
        }
        mCurrentScrollOffset += dy;
        while (mCurrentScrollOffset > itemHeight / 2) {
            mCurrentScrollOffset -= itemHeight;
            setValueInternal(mValue - 1, true);
            // Once the minimum is reached without wrapping, any downward offset left over is
            // dropped, so the wheel rests on the end value.
            if (!mWrapSelectorWheel && mValue <= mMinValue && mCurrentScrollOffset > 0)
                mCurrentScrollOffset = 0;
        }
        while (mCurrentScrollOffset < -itemHeight / 2) {
            mCurrentScrollOffset += itemHeight;
            setValueInternal(mValue + 1, true);
            if (!mWrapSelectorWheel && mValue >= mMaxValue && mCurrentScrollOffset < 0)
                mCurrentScrollOffset = 0;
        }
        invalidate();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // While enabled, every touch is taken from the child views and handled by onTouchEvent.
        return isEnabled();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled())
            return false;
        // One tracker is obtained per gesture and recycled on up or cancel.
        if (mVelocityTracker == null)
            mVelocityTracker = VelocityTracker.obtain();
        mVelocityTracker.addMovement(event);

        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mLastDownOrMoveEventY = event.getY();
                mIsBeingDragged = false;
                // A touch during a fling or snap stops it at once and counts as a drag, so lifting
                // the finger snaps or flings instead of being read as a tap.
                if (!mFlingScroller.isFinished() || !mAdjustScroller.isFinished()) {
                    mFlingScroller.abortAnimation();
                    mAdjustScroller.abortAnimation();
                    mIsBeingDragged = true;
                    onScrollStateChange(OnScrollListener.SCROLL_STATE_TOUCH_SCROLL);
                }
                // Stops scrolling parents from taking over the vertical drag.
                getParent().requestDisallowInterceptTouchEvent(true);
                return true;
            case MotionEvent.ACTION_MOVE: {
                float currentMoveY = event.getY();
                if (!mIsBeingDragged) {
                    // Nothing scrolls until the finger moves more than the touch slop.
                    // mLastDownOrMoveEventY stays at the down point until then, so the first
                    // scroll also covers the slop distance.
                    if (Math.abs(currentMoveY - mLastDownOrMoveEventY) <= mTouchSlop)
                        return true;
                    mIsBeingDragged = true;
                    onScrollStateChange(OnScrollListener.SCROLL_STATE_TOUCH_SCROLL);
                }
                // Scrolls by the finger's movement since the last event, cut to whole pixels.
                scrollWheelBy((int) (currentMoveY - mLastDownOrMoveEventY));
                mLastDownOrMoveEventY = currentMoveY;
                return true;
            }
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL: {
                // The velocity is in pixels per second and is limited to mMaximumFlingVelocity.
                mVelocityTracker.computeCurrentVelocity(1000, mMaximumFlingVelocity);
                int initialVelocity = (int) mVelocityTracker.getYVelocity();
                mVelocityTracker.recycle();
                mVelocityTracker = null;
                if (mIsBeingDragged && Math.abs(initialVelocity) > mMinimumFlingVelocity) {
                    mPreviousScrollerY = 0;
                    // The fling starts at y 0 with no bounds. computeScroll passes its changes to
                    // scrollWheelBy, and mPreviousScrollerY was reset to 0 to match that start.
                    mFlingScroller.fling(0, 0, 0, initialVelocity, 0, 0, Integer.MIN_VALUE, Integer.MAX_VALUE);
                    onScrollStateChange(OnScrollListener.SCROLL_STATE_FLING);
                    invalidate();
                } else if (mIsBeingDragged) {
                    ensureScrollWheelAdjusted();
                } else {
                    // A tap above or below the middle steps one value that way.
                    int itemHeight = getItemHeight();
                    // The top row is any y below one row height and the bottom row is the last row
                    // height; a tap in the middle row changes nothing.
                    if (event.getY() < itemHeight)
                        changeValueByOne(false);
                    else if (event.getY() > getHeight() - itemHeight)
                        changeValueByOne(true);
                }
                mIsBeingDragged = false;
                return true;
            }
        }
        return true;
    }

    private void changeValueByOne(boolean increment) {
        mPreviousScrollerY = 0;
        // A negative distance moves the content up and brings the next larger value to the middle.
        // With a row height of 100, an increment scrolls by -100 over 300 ms.
        mAdjustScroller.startScroll(0, 0, 0, increment ? -getItemHeight() : getItemHeight(), SNAP_DURATION);
        invalidate();
    }

    private void ensureScrollWheelAdjusted() {
        // Already centred: the gesture ends here and the state goes idle with no animation.
        if (mCurrentScrollOffset == 0) {
            onScrollStateChange(OnScrollListener.SCROLL_STATE_IDLE);
            return;
        }
        mPreviousScrollerY = 0;
        // Scrolls by minus the current offset. For example, an offset of 30 gives a 300 ms scroll
        // of -30 that centres the selected value again.
        mAdjustScroller.startScroll(0, 0, 0, -mCurrentScrollOffset, SNAP_DURATION);
        invalidate();
    }

    @Override
    public void computeScroll() {
        // The adjust scroller is used only once the fling scroller has finished.
        FlingScroller scroller = mFlingScroller;
        if (scroller.isFinished()) {
            scroller = mAdjustScroller;
            if (scroller.isFinished())
                return;
        }
        scroller.computeScrollOffset();
        int currentScrollerY = scroller.getCurrY();
        // Scrollers report positions measured from 0, so only the change since the last frame is
        // applied.
        scrollWheelBy(currentScrollerY - mPreviousScrollerY);
        mPreviousScrollerY = currentScrollerY;
        // A finished fling leads into the snap, and the snap reports idle when it ends; a snap
        // that ends reports idle directly.
        if (scroller.isFinished()) {
            if (scroller == mFlingScroller)
                ensureScrollWheelAdjusted();
            else
                onScrollStateChange(OnScrollListener.SCROLL_STATE_IDLE);
        } else {
            // Asks for another frame, so computeScroll runs again.
            invalidate();
        }
    }

    @Override
    protected float getTopFadingEdgeStrength() {
        // Both edges fade at a fixed strength whatever the scroll position, toward the colour from
        // getSolidColor.
        return 0.9f;
    }

    @Override
    protected float getBottomFadingEdgeStrength() {
        return 0.9f;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int itemHeight = getItemHeight();
        float x = getWidth() / 2f;
        // The colour is read from the hidden field on every draw, so the field's current text
        // colour sets the wheel's colour.
        mSelectorWheelPaint.setColor(mInputText.getCurrentTextColor());
        // Half of descent plus ascent is the distance from the baseline to the text's middle, so
        // subtracting it centres each label on centerY.
        float textOffset = (mSelectorWheelPaint.descent() + mSelectorWheelPaint.ascent()) / 2f;
        // Five rows are drawn, one more beyond each visible neighbour, so labels slide in from
        // outside the view while scrolling. The middle label (i = 0) is centred at 1.5 rows plus
        // the offset. For example, a height of 300 gives rows of 100 and centres at -50, 50, 150,
        // 250 and 350.
        for (int i = -2; i <= 2; i++) {
            float centerY = itemHeight * 1.5f + i * itemHeight + mCurrentScrollOffset;
            canvas.drawText(getLabel(mValue + i), x, centerY - textOffset, mSelectorWheelPaint);
        }
        // A divider colour of 0 turns the lines off; otherwise 1 px lines mark the top and bottom
        // edges of the middle row.
        if (mDividerColor != 0) {
            canvas.drawRect(0, itemHeight - 1, getWidth(), itemHeight, mDividerPaint);
            canvas.drawRect(0, itemHeight * 2, getWidth(), itemHeight * 2 + 1, mDividerPaint);
        }
    }
}
