package tws.air.bitmapCache;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.LruCache;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import unnamed.CctvBitmapLruCache;
import unnamed.ResourceBitmapLruCache;

/**
 * Process-wide holder of two caches: a fixed 3 MB one for CCTV images and one for resources sized
 * from the heap. A put raises a drawable's cached count, and a removal must lower it.
 */
public class LruCacheManager {
    // cache size 3mb
    private final int cctvCacheSize = (1024*1024*3);
    // Get max available VM memory, exceeding this amount will throw an
    // OutOfMemory exception.
    private final int maxMemory = (int) Runtime.getRuntime().maxMemory();
    //cctv image cache
    private LruCache<String, RecyclingBitmapDrawable> cctvCache=null;
    //resource image cache
    private LruCache<String, RecyclingBitmapDrawable> resourceCache=null;

    public static Resources getResources(LruCacheManager manager) {
        return manager.resources;
    }

    private Resources resources=null;

    public LruCacheManager(){
    }

    /**
     * The first call builds both caches. Their sizes then stay fixed for the life of the process.
     */
    public static LruCacheManager getInstance(){
        if( instance == null ) {
            instance = new LruCacheManager();

            // Use 1/4th of the available memory for this memory cache,
            // minus the cctv cache size when more than 1mb is left.
            int value = instance.maxMemory / 4;
            // Example: a 256 MB heap gives 64 MB, and 64 - 3 = 61 MB is over 1 MB, so value is 61
            // MB. With a 12 MB heap, 3 - 3 = 0, so value stays at 3 MB.
            if(value >=(instance.cctvCacheSize)){
                int temp = value - instance.cctvCacheSize;
                if(temp > 1024*1024/*1mb*/){
                    value = temp;
                }
            }
            instance.cctvCache = new CctvBitmapLruCache(instance, instance.cctvCacheSize);
            // for resource cache(png, webp)
            double doubleValue = (double) value;
            // Only half of value goes to the resource cache, e.g. 30.5 MB from a value of 61 MB.
            instance.resourceCache = new ResourceBitmapLruCache(instance, (int) (doubleValue * 0.5 ));
        }
        return instance;
    }

    private static LruCacheManager instance;

    /**
     * Get resource bitmap drawabe and decode bitmap
     * @param resId resource id
     * @param param resource instance
     * @param config bitmap config type(surface config)
     * @param imgType resource type
     * @param ratio density of the webp image
     * @param resId_dens density id appended to the cache key
     * @return decoded rec bitmap drawable
     */
    public RecyclingBitmapDrawable getResourceBitmap(int resId,Resources param,Bitmap.Config config, LruCacheManager$IMG_TYPE imgType, int ratio, int resId_dens){
        // The first Resources passed is kept for name lookups in getCacheInfo, and later ones are
        // ignored.
        if( resources == null ) {
            resources = param;
        }
        RecyclingBitmapDrawable recBmpDrawable=null;

        //cache key
        String id_den = "";
        // Example: resId 42 with density 3 gives the key "42_3". loadPngBitmap must build the same
        // key, or lookups will never hit.
        if(resId_dens > 0 && imgType != LruCacheManager$IMG_TYPE.WEBP){
        	id_den = "" + resId +"_"+ resId_dens; 
        }else{
        	id_den = "" + resId;
        }
        //check exist bitmap in cache memory
        recBmpDrawable = resourceCache.get(id_den);

        // On a miss, an imgType other than PNG or WEBP returns null and caches nothing.
        if( recBmpDrawable == null ) {

            if(imgType == LruCacheManager$IMG_TYPE.PNG) {
                recBmpDrawable = loadPngBitmap(resId, param, config, resId_dens);
            }else if(imgType == LruCacheManager$IMG_TYPE.WEBP){
                recBmpDrawable = loadWebpBitmap(resId,param,config,ratio);
            }
        }
        return recBmpDrawable;
    }


    /**
     * Get resource bitmap drawabe and decode bitmap
     * @param resId resource id
     * @param param resource instance
     * @param config bitmap config type(surface config)
     * @param imgType resource type
     * @param ratio density of the webp image
     * @return decoded rec bitmap drawable
     */
public RecyclingBitmapDrawable getResourceBitmap(int resId,Resources param,Bitmap.Config config, LruCacheManager$IMG_TYPE imgType, int ratio){
        if( resources == null ) {
            resources = param;
        }
        RecyclingBitmapDrawable recBmpDrawable=null;

        //check exist bitmap in cache memory
        recBmpDrawable = resourceCache.get(String.valueOf(resId));

        if( recBmpDrawable == null ) {
            if(imgType == LruCacheManager$IMG_TYPE.PNG) {
                recBmpDrawable = loadPngBitmap(resId, param, config,0);
            }else if(imgType == LruCacheManager$IMG_TYPE.WEBP){
                recBmpDrawable = loadWebpBitmap(resId,param,config,ratio);
            }
        }
        return recBmpDrawable;
    }


    /**
     * Resource bitmap webp file decode, scaled to the device density
     * @param resid resource id
     * @param config surface config type
     * @param scale density of the image
     * @return rec bitmap drawable(containing a bitmap)
     */
    private RecyclingBitmapDrawable loadWebpBitmap(int resid,Resources param,Bitmap.Config config, int scale){
    	// scale is the density the image was drawn for and must be positive. Example: a 160 dpi
    	// image on a 480 dpi screen has ratio 3.0, so 100x40 becomes 300x120.
    	RecyclingBitmapDrawable bmd=null;
        Bitmap bmp = decodeWebpResource(param,resid,config);

        if( bmp!=null ) {
            DisplayMetrics dm = param.getDisplayMetrics();
            int imgDensity = scale;
            int devDensity = dm.densityDpi;

            if( imgDensity != devDensity ) {
                float scaleRatio = (float) devDensity / imgDensity;
                Bitmap scaledBmp = Bitmap.createScaledBitmap(bmp,
                        (int) (bmp.getWidth() * scaleRatio),
                        (int) (bmp.getHeight() * scaleRatio), true);

                if (scaledBmp != null && scaledBmp != bmp) {
                    bmp.recycle();
                }

                bmd = new RecyclingBitmapDrawable(scaledBmp);
            } else {
                bmd = new RecyclingBitmapDrawable(bmp);
            }

        }
        // Stored under the plain resource id, with the cached count raised once.
        if(bmd != null) {
            resourceCache.put("" + resid, bmd);
            bmd.SetIsCached(true);
        }
        return bmd;
    }

    /**
     * Bitmap decode resource(webp)
     * @param res resources class(bitmap factory)
     * @param resid resource id
     * @param config surface config
     * @return bitmap
     */
    private static Bitmap decodeWebpResource(Resources res , int resid,Bitmap.Config config){
        // Any failure here, including an unknown id or null data, ends as a null bitmap.
        Bitmap bmp = null;
        try{
            byte[] webpData = readRawResource(res,resid);
            Bitmap webpBmp = webpToBitmap(webpData , config );
            bmp = webpBmp;
        }catch (Exception e){
            e.printStackTrace();
        }
        return bmp;
    }

    /**
     * Decodes image bytes; the config is not used.
     */
    public static Bitmap webpToBitmap(byte[] webpImgData ,Bitmap.Config cfg){
        	return BitmapFactory.decodeByteArray(webpImgData,0,webpImgData.length);
    }

    /**
     * util process about read resource file
     * @param res resources class(external bitmap decoding)
     * @param resid resource id
     * @return byte array
     */
    private static byte[] readRawResource(Resources res , int resid ){
		// openRawResource throws for an unknown id before the try block, so the exception reaches
		// decodeWebpResource.
		InputStream is = res.openRawResource(resid);
		ByteArrayOutputStream bao = new ByteArrayOutputStream();
		byte[] b = null;
		try {
			b = new byte[Math.max(is.available(), 1)];
			int count = -1;
			while ((count = is.read(b)) != -1) {
				bao.write(b, 0, count);
			}
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			try {
				bao.close();
				if (is != null) {
					is.close();
				}
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		return bao.toByteArray();
	}
    /**
     * Resource bitmap png file decode
     * @param resid resource id
     * @param config
     * @return rec bitmap drawable
     */
    private RecyclingBitmapDrawable loadPngBitmap(int resid,Resources param,Bitmap.Config config, int res_dens){
        BitmapFactory.Options options = new BitmapFactory.Options();
        // The config is a hint, and the decoder may choose another one.
        options.inPreferredConfig = config;

        Bitmap bmp = BitmapFactory.decodeResource(param, resid, options);

        RecyclingBitmapDrawable bmd;
        // A failed decode returns null and caches nothing.
        if(bmp == null)return null;
        bmd = new RecyclingBitmapDrawable(bmp);
        String id_den = "";
        if(res_dens > 0){
            id_den = "" + resid +"_"+ res_dens;
        }else{
            id_den = "" + resid;
        }
        resourceCache.put(id_den,bmd);
        bmd.SetIsCached(true);
        return bmd;
    }

    public boolean AddCCTVBitmapToMemoryCache(String key, final RecyclingBitmapDrawable drawable) {
        // An existing entry is kept and false is returned. The passed drawable's cached count is
        // then left unchanged.
        if ( getCCTVBitmapFromMemCache(key) == null ) {
            drawable.SetIsCached(true);
            cctvCache.put(key, drawable);
            return true;
        }
        return false;
    }

    public RecyclingBitmapDrawable getCCTVBitmapFromMemCache(String key){
        return this.cctvCache.get(key);
    }
    /**
     * Remove from CCTV memory cache
     * @param key key of CCTV information item
     */
    public void removeAtId(String key){
        if(key == null){
            return;
        }

        RecyclingBitmapDrawable temp = getCCTVBitmapFromMemCache(key);
        // The removal lowers the cached count once, in entryRemoved; that may recycle the bitmap
        // at once if it was displayed and no longer is.
        if(temp != null){
            cctvCache.remove(key);
        }
    }
    /**
     * CCTV image cache clear.
     */
    public void CCTVClear(){
        cctvCache.evictAll();
    }
    /**
     * All cache clear process
     */
    public void ClearAll(){
        // Display counts are forced to zero before eviction, so they no longer keep those bitmaps
        // from being recycled.
        CCTVClear();
        RecyclingBitmapDrawable recBmpDrawable=null;
        // Iterating over a snapshot keeps the loop independent of changes to the live cache.
        Map<String, RecyclingBitmapDrawable> mapSnapshot = resourceCache
                .snapshot();
        Set<String> setKeys = mapSnapshot.keySet();
        Iterator<String> iter = setKeys.iterator();
        while (iter.hasNext()) {
            String curKey = iter.next();
            recBmpDrawable = resourceCache.get(curKey);
            if (recBmpDrawable != null) {
                recBmpDrawable.setDisplayCount(0);
            }
        }
        resourceCache.evictAll();
    }

    public int ResourceCacheSize(){
        return resourceCache.size();
    }

    public String getCacheInfo(){
        StringBuilder b = new StringBuilder();
        RecyclingBitmapDrawable recBmpDrawable = null;
        Map<String, RecyclingBitmapDrawable> mapSnapshot = resourceCache
                .snapshot();
        Set<String> setKeys = mapSnapshot.keySet();
        Iterator<String> iter = setKeys.iterator();
        while (iter.hasNext()) {
            String curKey = iter.next();
            recBmpDrawable = resourceCache.get(curKey);
            if (recBmpDrawable == null) {
                continue;
            }
            String rN="";
            if( resources != null ) {
                int resId = 0;
                try {
                	// Keys with a density suffix are cut at "_" to recover the resource id. An
                	// unparsable key leaves resId at 0, and no name is printed.
                	if(String.class.cast(curKey).contains("_")){
                		resId = Integer.valueOf(String.class.cast(curKey).split("_")[0]);
                	}else{
                		resId = Integer.valueOf(curKey);
                	}
                } catch ( NumberFormatException nfe ) {}
                if(resId > 0) {
                    rN = resources.getResourceEntryName(resId);
                }
            }
            b.append(recBmpDrawable.toString());
            if( !TextUtils.isEmpty(rN) ) {
                b.append(", resource name" + rN);
            }
            b.append("\n");
        }

        return b.toString();
    }
}
