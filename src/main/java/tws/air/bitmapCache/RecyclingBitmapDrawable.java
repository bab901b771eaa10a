/*
 * Wraps a bitmap with two counters, cache references and display uses, and recycles the bitmap
 * once both are zero or below, but only if it has been displayed at least once.
 */
package tws.air.bitmapCache;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

public class RecyclingBitmapDrawable extends BitmapDrawable{
	private int refCount = 0;
	private int displayCount = 0;
	/**
	 * Set on the first display and never reset, so a drawable that is cached and released without
	 * ever being shown keeps its bitmap.
	 */
	private boolean isDisplayed=false;

	public RecyclingBitmapDrawable(Resources paramResources, Bitmap paramBitmap) {
		super(paramResources, paramBitmap);
	}

	public RecyclingBitmapDrawable(Bitmap paramBitmap) {
		super(paramBitmap);
	}
	
	public void SetIsCached(boolean cached) {
		synchronized (this) {
			if (cached) {
				refCount++;
			} else {
				refCount--;
			}
		}

		recycleIfUnused();
	}

	public void SetIsDisplay(boolean isDisplaying) {
		synchronized (this) {
			if (isDisplaying) {
				displayCount++;
				isDisplayed = true;
			} else {
				displayCount--;
			}
		}

		recycleIfUnused();
	}
	/**
	 * Example: cached once and shown once gives refCount 1 and displayCount 1; after
	 * SetIsCached(false) and SetIsDisplay(false) both are 0 and the bitmap is recycled.
	 */
	private synchronized void recycleIfUnused() {
		if(((refCount <= 0) && (displayCount <= 0)) && isDisplayed) {
			if(this.hasValidBitmap()) {
				this.getBitmap().recycle();
			}
		}
	}
	private synchronized boolean hasValidBitmap() {
		Bitmap localBitmap = this.getBitmap();
		if((localBitmap != null) && !localBitmap.isRecycled())
			return true;
		return false;
	}
	@Override
	public String toString() {
		String ret = ("classId: " + super.toString() 
				+ ", refCount: " + refCount
				+ ", disCount: " + displayCount
				+ ", m_isDisplaye: " + isDisplayed);
		if( this.getBitmap() != null ) {
			ret += ", isRecycle: " + this.getBitmap().isRecycled();
		} else {
			ret += ", bitmap null";
		}
		return ret;
	}

    /**
     * Overwrites the count instead of adjusting it and does not run the recycle check itself; the
     * next SetIsCached or SetIsDisplay call applies it.
     */
    public void setDisplayCount(int dcount){
        this.displayCount = dcount;
        isDisplayed = true;
    }
}
