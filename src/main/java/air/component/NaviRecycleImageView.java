/*
 * setImageResource and setBackgroundResource record the requested id, try BitmapCache at the
 * screen density, and use the framework loader only for ids whose resource type is drawable; any
 * other id clears the slot. Display counts are changed in setImageDrawable and
 * setBackgroundDrawable, in the release code of onDetachedFromWindow and setVisibility, and in the
 * retain step of applyResources. The displayCountReleased flag is shared by those release paths
 * and applyResources, so each release is paired with one retain. onMeasure sizes AT_MOST
 * dimensions to the drawable, preferring the background over the image.
 */
package air.component;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;


import tws.air.bitmapCache.BitmapCache;
import tws.air.bitmapCache.CacheDrawable;

/**
 * ImageView that loads src and background through BitmapCache and keeps the CacheDrawable display
 * count in step. The count goes up when a cached drawable is set and down when it is replaced,
 * cleared, detached or hidden (once until the next reload). Non-cached bitmaps not loaded from a
 * stored resource id are recycled on detach and hide. Drawables are reloaded from the stored
 * resource ids when the view is attached, made visible, or drawn with nothing set.
 */
public class NaviRecycleImageView extends ImageView {
    public Context context = null;

    /**
     * Holds a TypedArray only while init reads it; each array is recycled right after its read,
     * and the field keeps pointing at the recycled array.
     */
    public TypedArray style_attribute = null;
    /**
     * Ids last passed to setBackgroundResource and setImageResource, or -1 when none;
     * applyResources reloads only positive ids, and release recycles a plain bitmap only when its
     * slot has no positive id.
     */
    public int backgroundResId = -1;
    public int imageResId = -1;
    /**
     * True from a release in onDetachedFromWindow or setVisibility until applyResources retains
     * again; it keeps a detach after a hide, or a second hide, from releasing the same drawables
     * twice.
     */
    private boolean displayCountReleased;
    /**
     * Single-attribute arrays, so obtainStyledAttributes places the requested value at index 0.
     */
    public int srcAttrs[] = new int[]{
            android.R.attr.src
    };
    public int backgroundAttrs[] = new int[]{
            android.R.attr.background
    };

    public NaviRecycleImageView(Context context) {
        super(context);
        init(context, null, -1);
    }

    public NaviRecycleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs, -1);
    }

    public NaviRecycleImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context, attrs, defStyle);
    }

    @SuppressWarnings("ConstantConditions")
    public final int getDrawableHeight(Drawable src, Drawable background) {
        // The background is checked first, so when both are set the size comes from the
        // background. A CacheDrawable reports its bitmap's pixel height; any other drawable
        // reports its intrinsic height.
        Drawable drawable = background == null ? null : background;
        if (drawable == null) {
            drawable = src == null ? null : src;
        }
        if (drawable == null) {
            return 0;
        }

        if (drawable instanceof CacheDrawable) {
            return ((CacheDrawable) drawable).getBitmap().getHeight();
        }
        return drawable.getIntrinsicHeight();
    }

    @SuppressWarnings("ConstantConditions")
    public final int getDrawableWidth(Drawable src, Drawable background) {
        // Same background-first order as getDrawableHeight, applied to widths.
        Drawable drawable = background == null ? null : background;

        if (drawable == null) {
            drawable = src == null ? null : src;
        }

        if (drawable == null) {
            return 0;
        }

        if (drawable instanceof CacheDrawable) {
            return ((CacheDrawable) drawable).getBitmap().getWidth();
        }
        return drawable.getIntrinsicWidth();
    }

    /**
     * Reapplies the stored ids so drawables released on detach or hide come back, first taking
     * back the display count that the release gave up.
     */
    public final void applyResources() {
        // Example: after a hide, each cached drawable still set has a count one lower; raising it
        // here before the setters below replace the drawables means each replacement's decrement
        // is matched by an earlier increment.
        if (displayCountReleased) {
            displayCountReleased = false;
            retainDisplayCount(getBackground());
            retainDisplayCount(getDrawable());
        }
        // Ids of 0 or -1 are skipped, so a slot filled only by a drawable or bitmap is left as it
        // is.
        if (backgroundResId > 0) {
            setBackgroundResource(backgroundResId);
        }

        if (imageResId > 0) {
            setImageResource(imageResId);
        }
    }

    /**
     * Null and non-cached drawables fail the instanceof test and are ignored.
     */
    private static void retainDisplayCount(Drawable drawable) {
        if (drawable instanceof CacheDrawable) {
            ((CacheDrawable) drawable).changeDisplayCount(true);
        }
    }

    public final void init(Context context, AttributeSet attribute, int defStyle) {
        this.context = context;

        // With attributes, the src and background ids are read in two separate lookups, each
        // falling back to -1 when the attribute is missing.
        if (attribute != null) {
            // get res id of src/background attribute that come from layout file
            // get orginal src/background attributes before set image resource
            style_attribute = context.obtainStyledAttributes(attribute, srcAttrs);
            imageResId = style_attribute.getResourceId(0, -1);
            style_attribute.recycle();
            style_attribute = context.obtainStyledAttributes(attribute, backgroundAttrs);
            backgroundResId = style_attribute.getResourceId(0, -1);
            style_attribute.recycle();
        } else {
            style_attribute = null;
            imageResId = -1;
            backgroundResId = -1;
        }

        // Only one id is applied here; when both are present, the image is set later when
        // applyResources runs on attach.
        if (backgroundResId != -1) {
            setBackgroundResource(backgroundResId);
        } else if (imageResId != -1) {
            setImageResource(imageResId);
        }
    }

    @Override
    public void onAttachedToWindow() {
        // Drawables are reloaded before the superclass attach runs.
        applyResources();
        super.onAttachedToWindow();
    }

    /**
     * After detaching, each drawable is released unless a hide already did: a cached one loses one
     * display count, and a plain bitmap not loaded from a stored resource id is recycled. Both stay
     * set on the view until onAttachedToWindow reloads them.
     */
    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // A hide already released the drawables, so returning here keeps each count from dropping
        // a second time.
        if (displayCountReleased) {
            return;
        }
        displayCountReleased = true;

        Drawable drawable;
        drawable = getBackground();
        if (drawable != null) {
            if (drawable instanceof CacheDrawable) {
                ((CacheDrawable) drawable).changeDisplayCount(false);
            } else if (drawable instanceof BitmapDrawable && backgroundResId <= 0) {
                // A plain bitmap is recycled only when its slot has no positive stored id; a slot
                // with an id is reloaded from that id on attach.
                Bitmap bitmap = ((BitmapDrawable) drawable).getBitmap();
                if (bitmap != null && !bitmap.isRecycled()) {
                    bitmap.recycle();
                }
            }
        }
        drawable = getDrawable();
        if (drawable != null) {
            if (drawable instanceof CacheDrawable) {
                ((CacheDrawable) drawable).changeDisplayCount(false);
            } else if (drawable instanceof BitmapDrawable && imageResId <= 0) {
                Bitmap bitmap = ((BitmapDrawable) drawable).getBitmap();
                if (bitmap != null && !bitmap.isRecycled()) {
                    bitmap.recycle();
                }
            }
        }
    }

    @Override
    public void onDraw(Canvas canvas) {
        // When both slots are empty, for example after being cleared, the stored ids are reapplied
        // before drawing.
        if (getDrawable() == null && getBackground() == null) {
            applyResources();
        }

        try {
            super.onDraw(canvas);
        } catch (Exception e) {
            // On a drawing failure the stored ids are logged and the cause's stack trace is
            // printed; the exception does not propagate out of onDraw.
            Log.e("AndroidRuntime", "drawable resource id: " + imageResId);
            Log.e("AndroidRuntime", "background resource id: " + backgroundResId);
            try {
                throw e.getCause();
            } catch (Throwable cause) {
                cause.printStackTrace();
            }
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (getDrawable() == null && getBackground() == null) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            return;
        }

        // Each axis is sized by its own mode: EXACTLY takes the given size, and AT_MOST takes the
        // drawable's size or, when that is 0, the given maximum. Example: AT_MOST 300 with a
        // cached bitmap 120 pixels high gives a height of 120.
        int specMode = MeasureSpec.getMode(heightMeasureSpec);
        int specSize;
        switch (specMode) {
            case MeasureSpec.EXACTLY:
                specSize = MeasureSpec.getSize(heightMeasureSpec);
                break;

            case MeasureSpec.AT_MOST:
                specSize = getDrawableHeight(getDrawable(), getBackground());
                if (specSize == 0) {
                    specSize = MeasureSpec.getSize(heightMeasureSpec);
                }
                break;

            case MeasureSpec.UNSPECIFIED:
                specSize = heightMeasureSpec;
                break;

            default:
                specSize = 0;
                break;
        }
        int height = specSize;

        specMode = MeasureSpec.getMode(widthMeasureSpec);
        switch (specMode) {
            case MeasureSpec.EXACTLY:
                specSize = MeasureSpec.getSize(widthMeasureSpec);
                break;

            case MeasureSpec.AT_MOST:
                specSize = getDrawableWidth(getDrawable(), getBackground());
                if (specSize == 0) {
                    specSize = MeasureSpec.getSize(widthMeasureSpec);
                }
                break;

            case MeasureSpec.UNSPECIFIED:
                specSize = widthMeasureSpec;
                break;

            default:
                specSize = 0;
                break;
        }
        int width = specSize;

        setMeasuredDimension(width, height);
    }

    @Override
    public void setBackgroundDrawable(Drawable drawable) {
        Drawable oldBackground = getBackground();

        // Both branches release the old cached background first; a new cached background is
        // retained before the superclass receives it.
        if (drawable == null) {
            if (oldBackground != null && oldBackground instanceof CacheDrawable) {
                ((CacheDrawable) oldBackground).changeDisplayCount(false);
            }
            super.setBackgroundDrawable(null);
        } else {
            if (oldBackground != null && oldBackground instanceof CacheDrawable) {
                ((CacheDrawable) oldBackground).changeDisplayCount(false);
            }
            if (drawable instanceof CacheDrawable) {
                ((CacheDrawable) drawable).changeDisplayCount(true);
            }
            super.setBackgroundDrawable(drawable);
        }
    }

    @Override
    public void setBackgroundResource(int resid) {
        backgroundResId = resid;

        // The id is stored before the lookup, so applyResources can reload it later whether or not
        // the lookup succeeds.
        CacheDrawable bitmapDrawable = BitmapCache.getInstance().getCachedBitmap(resid, getResources(), Bitmap.Config.ARGB_8888,
                BitmapCache.ImageFormat.PNG, getResources().getDisplayMetrics().densityDpi);
        if (bitmapDrawable != null) {
            setBackgroundDrawable(bitmapDrawable);
        } else {
            // Without a cache hit, only ids of resource type drawable go to the framework loader;
            // id 0 and other types clear the background.
            if (resid != 0 && getResources().getResourceTypeName(resid).compareTo("drawable") == 0)
                super.setBackgroundResource(resid);
            else
                setBackgroundDrawable(null);
        }
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        Drawable oldDrawable = getDrawable();
        if (drawable == null) {
            if (oldDrawable != null && oldDrawable instanceof CacheDrawable) {
                ((CacheDrawable) oldDrawable).changeDisplayCount(false);
            }
            setImageBitmap(null);
        } else {
            if (oldDrawable != null && oldDrawable instanceof CacheDrawable) {
                ((CacheDrawable) oldDrawable).changeDisplayCount(false);
            }
            // Setting the same CacheDrawable again lowers and then raises its count, leaving it
            // unchanged.
            if (drawable instanceof CacheDrawable) {
                ((CacheDrawable) drawable).changeDisplayCount(true);
            }

            super.setImageDrawable(drawable);
        }
    }

    @Override
    public void setImageResource(int resid) {
        imageResId = resid;

        CacheDrawable bitmapDrawable = BitmapCache.getInstance().getCachedBitmap(resid, getResources(), Bitmap.Config.ARGB_8888,
                BitmapCache.ImageFormat.PNG, getResources().getDisplayMetrics().densityDpi);
        if (bitmapDrawable != null) {
            setImageDrawable(bitmapDrawable);
        } else {
            if (resid != 0 && getResources().getResourceTypeName(resid).compareTo("drawable") == 0)
                super.setImageResource(resid);
            else
                setImageDrawable(null);
        }
    }

    @Override
    public void setVisibility(int visibility) {
        // Any value other than VISIBLE releases once; hiding again while already released does
        // nothing, and making the view visible reloads the ids even when nothing was released.
        if (visibility != View.VISIBLE && !displayCountReleased) {
            displayCountReleased = true;
            Drawable drawable;
            drawable = getBackground();
            if (drawable != null) {
                if (drawable instanceof CacheDrawable) {
                    ((CacheDrawable) drawable).changeDisplayCount(false);
                } else if (drawable instanceof BitmapDrawable && backgroundResId <= 0) {
                    Bitmap bitmap = ((BitmapDrawable) drawable).getBitmap();
                    if (bitmap != null && !bitmap.isRecycled()) {
                        bitmap.recycle();
                    }
                }
            }
            drawable = getDrawable();
            if (drawable != null) {
                if (drawable instanceof CacheDrawable) {
                    ((CacheDrawable) drawable).changeDisplayCount(false);
                } else if (drawable instanceof BitmapDrawable && imageResId <= 0) {
                    Bitmap bitmap = ((BitmapDrawable) drawable).getBitmap();
                    if (bitmap != null && !bitmap.isRecycled()) {
                        bitmap.recycle();
                    }
                }
            }
        } else if (visibility == View.VISIBLE) {
            applyResources();
        }

        super.setVisibility(visibility);
    }

    @Override
    public String toString() {
        return super.toString() + "background resid: " + backgroundResId + ", src resid: " + imageResId;
    }
}
