/*
 * Caches decoded bitmaps, wrapped in reference-counted CacheDrawable objects, in two LRU caches
 * measured in bytes. The resource cache holds bitmaps decoded from app resources, keyed by the
 * resource id or by id and size; getCachedBitmap and getCachedBitmapWithSize look there first and
 * on a miss decode PNG through BitmapFactory or WEBP from raw bytes with manual density scaling.
 * The memory cache holds drawables that callers add under their own keys. Insertions made by this
 * class raise the drawable's ref count and removals from either cache lower it, letting
 * CacheDrawable recycle a bitmap once nothing holds it. getInstance creates one shared instance
 * lazily.
 */
package tws.air.bitmapCache;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Bitmap.Config;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.util.LruCache;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Iterator;
import java.util.Set;

public class BitmapCache
{
    // bitmap cache for memory
    public final int memoryLimit = 3 * 1024 * 1024; // limit the size
                                                    // (3MB) of memory

    public final int maxMemory = (int) Runtime.getRuntime( )
            .maxMemory( );

    // singleton instance
    public static BitmapCache instance;

    /**
     * Capacity is the fixed memoryLimit in bytes, not the heap-derived limit used for
     * resourceCache.
     */
    public LruCache<String, CacheDrawable> memoryCache = null;

    public LruCache<String, CacheDrawable> resourceCache = null;

    /**
     * Set from the first Resources passed to getCachedBitmap or getCachedBitmapWithSize; dumpCache
     * and the resource cache's removal hook use it to look up resource names from keys.
     */
    public Resources resources = null;

    /*
     * BitmapCache instance check and init.
     */
    public static BitmapCache getInstance()
    {
        // Creates the instance and its caches on the first call; later calls return the same
        // instance.
        if( instance == null )
        {
            instance = new BitmapCache( );
            instance.initCaches( );
        }
        return instance;
    }

    /**
     * Returns every byte read before any IOException, so after an error partway through the result
     * is the prefix read so far, possibly empty.
     */
    public static byte[] readRawBytes( Resources resources, int resId )
    {
        InputStream inputStream = resources.openRawResource( resId );
        byte[] bytes = null;
        // Reads the raw resource through a buffer sized by available(), at least 8 KB.
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream( );
        try
        {
            bytes = new byte[Math.max( inputStream.available( ), 8192 )];
            int data = 0;

            while( ( data = inputStream.read( bytes ) ) != -1 )
            {
                byteArrayOutputStream.write( bytes, 0, data );
            }
        }
        catch( IOException e )
        {
            e.printStackTrace( );
        }
        finally
        {
            try
            {
                byteArrayOutputStream.close( );
                if( inputStream != null )
                {
                    inputStream.close( );
                }
            }
            catch( IOException e )
            {
                e.printStackTrace( );
            }
        }

        return byteArrayOutputStream.toByteArray( );
    }

    /**
     * The config argument is not handed to the decoder. Decoding raw bytes applies no density
     * scaling, which loadWebpResource then does itself; any exception yields null.
     */
    public static Bitmap decodeResource( Resources resources, int id,
            Config config )
    {
        Bitmap result = null;
        try
        {
            byte[] b = readRawBytes( resources, id );
            result = BitmapFactory.decodeByteArray( b, 0, b.length );
        }
        catch( Exception ex )
        {
            ex.printStackTrace( );
        }

        return result;
    }

    /*
     * Decodes a bitmap from a byte array; the config is not applied.
     */
    public static Bitmap decodeBytes( byte[] byteArray, Config config )
    {
        return BitmapFactory.decodeByteArray( byteArray, 0, byteArray.length );
    }

    /**
     * Adds only when the key is absent and returns whether it did; an existing entry is kept and
     * the new value gets no ref count. The increment here is matched by the decrement in the
     * memory cache's entryRemoved.
     */
    public boolean addToMemoryCache( String key, CacheDrawable value )
    {
        boolean result = false;
        if( getFromMemory( key ) == null )
        {
            value.changeRefCount( true );
            this.memoryCache.put( key, value );
            result = true;
        }
        return result;
    }

    public void clearMemoryCache()
    {
        this.memoryCache.evictAll( );
    }

    /**
     * Every resource entry is marked displayed with a zero display count before eviction, so the
     * ref-count decrement in entryRemoved can recycle each bitmap; the memory cache is emptied
     * first so its holds are already released.
     */
    public void clearAll()
    {
        // clear memory cache
        this.clearMemoryCache( );

        Set<String> keySet = this.resourceCache.snapshot( ).keySet( );
        Iterator<String> iter = keySet.iterator( );

        while( iter.hasNext( ) )
        {
            String key = iter.next( );
            CacheDrawable drawable = this.resourceCache
                    .get( key );
            if( drawable != null )
            {
                // 사용자가 실제로 사용하는 CacheDrawable에 대해 레퍼런스
                // 카운트를 모두 줄여줌.
                drawable.markDiscarded( 0 );

            }
        }

        this.resourceCache.evictAll( );
    }

    public int resourceCacheSize()
    {
        return this.resourceCache.size( );
    }

    public CacheDrawable getFromMemory( String key )
    {
        return this.memoryCache.get( key );
    }

    /**
     * Builds one line per resource entry: the drawable's toString, plus the resource entry name
     * when the key's leading number parses. Example: key 123_48 parses to 123, while a non-numeric
     * key gives 0 and no name.
     */
    public String dumpCache()
    {
        StringBuilder dump = new StringBuilder( );

        Set<String> keySet = this.resourceCache.snapshot( ).keySet( );
        Iterator<String> iter = keySet.iterator( );

        while( iter.hasNext( ) )
        {
            String key = iter.next( );
            CacheDrawable drawable = this.resourceCache.get( key );
            String ressourceName = "";
            int resId = 0;
            if( drawable != null )
            {
                if( resources != null )
                {
                    try
                    {
                        if( key.contains( "_" ) )
                        {
                            resId = Integer.valueOf( key.split( "_" )[0] );
                        }
                        else
                        {
                            resId = Integer.valueOf( key );
                        }
                    }
                    catch( NumberFormatException e )
                    {
                        resId = 0;
                    }

                    if( resId > 0 )
                    {
                        ressourceName = resources.getResourceEntryName( resId );
                    }

                }

                dump.append( drawable.toString( ) );

                if( TextUtils.isEmpty( ressourceName ) == false )
                {
                    dump.append( ", resource name" + ressourceName );
                }

                dump.append( "\n" );
            }
        }

        return dump.toString( );
    }

    /**
     * BitmapFactory.decodeResource applies the resource's density scaling and the preferred
     * config. size only changes the cache key: id 42 with size 48 is stored as 42_48, with size 0
     * as 42, and the bitmap is not resized. Returns null without caching when decoding fails.
     */
    public final CacheDrawable loadPngResource( int id, Resources resources,
            Config bitmapConfig, int size )
    {
        CacheDrawable drawable = null;

        final BitmapFactory.Options options = new BitmapFactory.Options( );
        options.inPreferredConfig = bitmapConfig;
        Bitmap bitmap = BitmapFactory.decodeResource( resources, id, options );

        if( bitmap == null )
        {
            return drawable;
        }

        drawable = new CacheDrawable( bitmap );

        String cacheKey = String.format( String.valueOf( id ) );
        if( size > 0 )
        {
            cacheKey = id + "_" + size;
        }

        // The put comes before the increment; if the key already held a drawable, entryRemoved
        // lowers that old drawable's count.
        this.resourceCache.put( cacheKey, drawable );
        drawable.changeRefCount( true );

        return drawable;
    }

    /*
     * webp resource load, scaled to the screen density.
     */
    public final CacheDrawable loadWebpResource( int id, Resources resources,
            Config bitmapConfig, int originalDensity )
    {

        // Raw-byte decoding keeps the image's stored pixel size, so scaling to the device density
        // is done below by hand.
        Bitmap bitmap = decodeResource( resources, id, bitmapConfig );

        CacheDrawable drawable = null;

        if( bitmap != null )
        {
            // check screen density for proper ratio
            int newDensity = resources.getDisplayMetrics( ).densityDpi;
            if( newDensity != originalDensity )
            {
                // Example: originalDensity 160 on a 480 dpi screen gives 3.0, so 100x50 becomes
                // 300x150; fractional sizes are truncated by the int casts.
                float scaleRatio = (float) newDensity
                        / (float) originalDensity;
                int scaledWidth = (int) ( bitmap.getWidth( ) * scaleRatio );
                int scaledHeight = (int) ( bitmap.getHeight( ) * scaleRatio );
                Bitmap newBitmap = Bitmap.createScaledBitmap( bitmap,
                        scaledWidth, scaledHeight, true );
                // The unscaled source is recycled only when a distinct scaled copy exists.
                if( newBitmap != null && newBitmap != bitmap )
                {
                    bitmap.recycle( );
                }

                drawable = new CacheDrawable( newBitmap );
            }
            else
            {
                drawable = new CacheDrawable( bitmap );
            }
        }

        if( drawable != null )
        {
            // WEBP entries are keyed by the id alone, which is why getCachedBitmapWithSize adds no
            // size suffix for WEBP.
            this.resourceCache.put( id + "", drawable );
            drawable.changeRefCount( true );
        }

        return drawable;
    }

    /*
     * Creates the memory cache and the resource cache.
     */
    public final void initCaches()
    {
        // Worked example: a 64 MB heap gives 16 MB, which exceeds 3 MB by more than 1 MB, so it
        // becomes 13 MB and the resource cache gets half, 6.5 MB. A 16 MB heap gives 4 MB; the
        // excess is exactly 1 MB, not more, so it stays 4 MB and the resource cache gets 2 MB.
        int m_memoryLimit = maxMemory / 4;

        // leave room for the memory cache when more than 1MB remains
        if( m_memoryLimit >= memoryLimit )
        {
            if( ( m_memoryLimit - memoryLimit ) > ( 1024 * 1024 ) )
            {
                m_memoryLimit = ( m_memoryLimit - memoryLimit );
            }
        }

        // Capacity is memoryLimit, not m_memoryLimit, so the memory cache is always 3 MB.
        this.memoryCache = new LruCache<String, CacheDrawable>( memoryLimit )
        {
            @Override
            public int sizeOf( String key, CacheDrawable drawable )
            {
                Bitmap bitmap = drawable.getBitmap( );

                // Sizes are counted in bytes so they match the byte capacities.
                return bitmap.getRowBytes( ) * bitmap.getHeight( );
            }

            @Override
            public void entryRemoved( boolean evicted, String key,
                    CacheDrawable oldValue, CacheDrawable newValue )
            {
                super.entryRemoved( evicted, key, oldValue, newValue );

                // Runs on eviction, explicit removal, evictAll and replacement by a put under the
                // same key, balancing the increment from addToMemoryCache.
                oldValue.changeRefCount( false );
            }
        };

        // get memory limit and kick out
        this.resourceCache = new LruCache<String, CacheDrawable>(
                (int) ( m_memoryLimit * 0.5 ) )
        {

            @Override
            public int sizeOf( String key, CacheDrawable value )
            {
                // A drawable without a bitmap counts as zero bytes.
                if( value == null || value.getBitmap( ) == null )
                    return 0;

                Bitmap bitmap = value.getBitmap( );

                return bitmap.getRowBytes( ) * bitmap.getHeight( );
            }

            @Override
            public void entryRemoved( boolean evicted, String key,
                    CacheDrawable oldValue, CacheDrawable newValue )
            {
                super.entryRemoved( evicted, key, oldValue, newValue );

                // Lowers the count taken in loadPngResource or loadWebpResource; CacheDrawable
                // recycles the bitmap only if it was marked displayed and no other hold remains.
                oldValue.changeRefCount( false );

                // a bitmap that is still alive stays with its other holders
                if( oldValue.getBitmap( ) != null
                        && !oldValue.getBitmap( ).isRecycled( ) )
                {
                    if( resources != null )
                    {
                        int resourceId = 0;

                        try
                        {
                            // Keys are either an id or id_size; the part before the underscore is
                            // the resource id.
                            if( key.contains( "_" ) )
                            {
                                resourceId = Integer
                                        .valueOf( key.split( "_" )[0] );
                            }
                            else
                            {
                                resourceId = Integer.valueOf( key );
                            }
                        }
                        catch( NumberFormatException e )
                        {

                        }

                        if( resourceId > 0 )
                        {
                            BitmapCache.this.resources
                                    .getResourceEntryName( resourceId );
                        }

                    }

                }
                else
                {
                    if( resources != null )
                    {
                        int resourceId = 0;

                        try
                        {
                            if( key.contains( "_" ) )
                            {
                                resourceId = Integer
                                        .valueOf( key.split( "_" )[0] );
                            }
                            else
                            {
                                resourceId = Integer.valueOf( key );
                            }
                        }
                        catch( NumberFormatException e )
                        {

                        }

                        if( resourceId > 0 )
                        {
                            BitmapCache.this.resources
                                    .getResourceEntryName( resourceId );
                        }

                    }
                }
            }// entryRemoved
        };

    }

    /*
     * Remove memory Cache Drawable.
     */
    public void removeFromMemory( String imgPath )
    {
        // A null path is ignored; removal goes through remove so entryRemoved lowers the ref
        // count.
        if( null == imgPath )
            return;

        CacheDrawable drawable = getFromMemory( imgPath );

        if( null != drawable )
        {
            memoryCache.remove( imgPath );
        }
    }

    /**
     * Looks up by the bare id, the same key a PNG loaded with size 0 or any WEBP uses. A hit
     * returns the cached drawable without changing its ref count; a miss decodes, caches and
     * returns it, or null if decoding fails.
     */
    public CacheDrawable getCachedBitmap( int resId, Resources resources,
            Config bitmapConfig, ImageFormat format, int originalDensity )
    {
        // Only the first Resources given is kept.
        if( this.resources == null )
        {
            this.resources = resources;
        }

        CacheDrawable drawable = resourceCache.get( String.valueOf( resId ) );

        if( drawable == null )
        {
            if( format == ImageFormat.PNG )
            {
                drawable = loadPngResource( resId, resources, bitmapConfig, 0 );
            }
            else if( format == ImageFormat.WEBP )
            {
                drawable = loadWebpResource( resId, resources, bitmapConfig,
                        originalDensity );
            }
        }

        return drawable;
    }

    public CacheDrawable getCachedBitmapWithSize( int resId,
            Resources resources, Config bitmapConfig, ImageFormat format,
            int originalDensity, int size )
    {
        if( this.resources == null )
        {
            this.resources = resources;
        }

        // Formatting the id string yields the id itself; PNG with size 48 and id 42 looks up
        // 42_48, while size 0 or any WEBP looks up 42.
        String key = String.format( String.valueOf( resId ) );
        if( size > 0 && format != ImageFormat.WEBP )
        {
            key = resId + "_" + size;
        }
        CacheDrawable drawable = resourceCache.get( key );

        if( drawable == null )
        {
            if( format == ImageFormat.PNG )
            {
                drawable = loadPngResource( resId, resources, bitmapConfig, size );
            }
            else if( format == ImageFormat.WEBP )
            {
                drawable = loadWebpResource( resId, resources, bitmapConfig,
                        originalDensity );
            }
        }

        return drawable;
    }

    /**
     * Selects the decoder in the getCachedBitmap methods; a null format loads nothing on a cache
     * miss.
     */
    public enum ImageFormat
    {
        PNG( 1 ), WEBP( 2 );

        private int VALUE;

        ImageFormat(int value)
        {
            VALUE = value;
        }

        public int getValue()
        {
            return VALUE;
        }
    }

}
