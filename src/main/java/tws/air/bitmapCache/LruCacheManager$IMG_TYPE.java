package tws.air.bitmapCache;

/**
 * Type of Resource may be some.
 */
public enum LruCacheManager$IMG_TYPE{
    /**
     * @note PNG = 1
     */
    PNG(1),
    /**
     * @note WEBP = 2
     */
    WEBP(2);

    /**
     * Each constant passes its own code, so reordering the constants does not change these values.
     */
    private int value;

    LruCacheManager$IMG_TYPE(int value) {
        this.value = value;
    }
    public final int VALUE(){
        return value;
    }
}
