/*
 * Wraps a bitmap with two counters and a displayed flag that decide when the bitmap may be
 * recycled. refCount tracks cache holders, raised and lowered by BitmapCache, and discardCount
 * tracks displays through changeDisplayCount. After each change recycleIfUnused recycles the
 * bitmap once both counts are at or below zero, but only if it has been displayed.
 */
package tws.air.bitmapCache;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

public class CacheDrawable extends BitmapDrawable
{

    public int refCount = 0;
    public int discardCount = 0;
    /**
     * A drawable never marked displayed is never recycled here, whatever its counts.
     */
    public boolean displayed = false;

    public CacheDrawable(Bitmap bitmap)
    {
        super(bitmap);
    }
    public CacheDrawable(Resources mResources, Bitmap bitmap)
    {
        super(mResources, bitmap);
    }

    /**
     * The counter changes under the lock; the recycle check then takes the lock again.
     */
    public void changeRefCount(final boolean increase)
    {
        synchronized(this)
        {
            if(increase)
                refCount++;
            else
                refCount--;
        }

        recycleIfUnused();
    }

    public void changeDisplayCount(final boolean increase)
    {
        synchronized(this)
        {
            if(increase)
            {
                discardCount++;
                displayed = true;
            }
            else
            {
                discardCount--;
            }
        }
        recycleIfUnused();
    }

    public final synchronized void recycleIfUnused()
    {
        if(refCount <= 0 && discardCount <= 0 && displayed)
        {
            if(hasValidBitmap())
            {
                getBitmap().recycle();
            }
        }
    }
    public final synchronized boolean hasValidBitmap()
    {
        Bitmap bitmap = getBitmap();
        return bitmap != null && !bitmap.isRecycled();
    }

    /**
     * Sets the display count directly and marks displayed without taking the lock or running the
     * recycle check; the next count change decides.
     */
    public void markDiscarded(int count)
    {
        discardCount = count;
        displayed = true;
    }

    @Override
    public String toString()
    {
        String strFormat = "classId: " + super.toString() +
                ", refCount: " + refCount +
                ", disCount: " + discardCount +
                ", m_isDisplaye: " + displayed;

        if( this.getBitmap( ) != null )
        {
            strFormat += ", isRecycle: "+ this.getBitmap( ).isRecycled( );
        }
        else
        {
            strFormat += ", bitmap null";
        }

        return strFormat;
    }
}
