package com.melvotor.common.component.recyclerview;

import android.view.animation.Interpolator;

/**
 * Configuration only. Every method is a void setter, so current settings cannot be read back
 * through this interface.
 */
public interface SnappyLayoutManager {

    /**
     * The {@link SnapType} to use for this layout manager.
     *
     * @param snapType A {@link SnapType}.
     */
    void setSnapType(SnapType snapType);

    /**
     * The start padding used when snapping.
     *
     * @param padding Start padding.
     */
    void setSnapPaddingStart(int padding);

    /**
     * The end padding used when snapping.
     *
     * @param padding End padding.
     */
    void setSnapPaddingEnd(int padding);

    /**
     * The start and end padding used when snapping.
     *
     * @param padding Start and end padding.
     */
    void setSnapPadding(int padding);

    /**
     * The duration of a seek scroll.
     *
     * @param duration Duration.
     */
    void setSeekDuration(int duration);

    /**
     * The duration of a snap scroll.
     *
     * @param duration Duration.
     */
    void setSnapDuration(int duration);

    /**
     * The interpolator to use when smooth scrolling.
     *
     * @param interpolator The interpolator to use.
     */
    void setSnapInterpolator(Interpolator interpolator);
}
