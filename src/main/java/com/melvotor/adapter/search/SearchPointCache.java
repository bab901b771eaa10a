/*
 * Keeps lists of converted search points keyed by an integer index, both in memory and in a file
 * written with Java serialization. Construction runs init, which builds the file path and loads
 * any saved map in place of the empty one. cachePoints converts each incoming point, stores the
 * list and rewrites the whole file, while getPoints reads from memory only. getInstance hands out
 * one shared object, created on first use.
 */
package com.melvotor.adapter.search;

import com.melvotor.adapter.search.data.rsearch.SrchRPPointObj;
import com.melvotor.utils.GeoCoordinateConverter;
import com.pritabex.melvotor.PathUtils;
import com.pritabex.melvotor.PrefKeys;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.HashMap;

public class SearchPointCache {
    public static SearchPointCache instance;

    /**
     * The size check runs before insertion, so the map can reach maxSize + 1 entries: at 31
     * entries one key is removed and the new one brings it back to 31.
     */
    public final int maxSize = 30;
    public HashMap<Integer, ArrayList> pointCache = null;
    public String cacheFilePath = "";
    public int lastIndex = -1;

    public SearchPointCache () {
        init();
    }

    public static SearchPointCache getInstance () {
        if (instance == null) {
            instance = new SearchPointCache();
        }
        return instance;
    }

    /**
     * Returns false without touching the map when the map or list is null or empty, or when any
     * point fails to parse or convert, so a partly bad list is never stored. Otherwise it returns
     * whatever saveToFile returns.
     */
    public boolean cachePoints (int index, ArrayList<SrchRPPointObj> points) {
        if (pointCache == null) return false;
        if (points == null) return false;

        int cnt = points.size();
        if (cnt < 1) return false;

        ArrayList<RegCoordPoint> cachePoints = new ArrayList<>(cnt);
        int i;
        for (i = 0; i < cnt; i++) {
            try {
                int iRegX = Integer.parseInt(points.get(i).getSrchRpX());
                int iRegY = Integer.parseInt(points.get(i).getSrchRpY());
                // X is multiplied by 1.2 before conversion while Y is passed unchanged; both
                // results go to the setters, not the constructor.
                final int iLon = GeoCoordinateConverter.toPixelX(iRegX * 1.2);
                final int iLat = GeoCoordinateConverter.toPixelY(iRegY);
                RegCoordPoint rcPoint = new RegCoordPoint(iRegX, iRegY);
                rcPoint.setLon(iLon);
                rcPoint.setLat(iLat);
                cachePoints.add(rcPoint);
            } catch (Exception ex) {
                return false;
            }
        }
        // Removing an existing key first means that replacing an entry does not count toward the
        // size check below.
        if (pointCache.containsKey(index)) {
            pointCache.remove (index);
        }
        // Drop one entry once the cache has grown past its limit
        if (pointCache.size() > maxSize) {
            // The key dropped is the first in HashMap iteration order, which follows the integer
            // hash and not the order in which entries were added.
            ArrayList<Integer> keyList = new ArrayList<>(pointCache.keySet());
            int curIdx = keyList.get(0);
            pointCache.remove(curIdx);
        }
        pointCache.put(index, cachePoints);
        return saveToFile();
    }

    public ArrayList<RegCoordPoint> getPoints (int index) {
        if (pointCache == null) return null;
        return pointCache.get(index);
    }

    public final void initFilePath () {
        cacheFilePath = PathUtils.getStoragePath(PrefKeys.StoragePathKey.INAVIDATA.getValue());
        // The file name is appended directly, with no separator inserted.
        cacheFilePath += "srchrppoint.bin";
        loadFromFile();
    }

    public final void init () {
        if (pointCache == null) pointCache = new HashMap<Integer, ArrayList>();
        initFilePath();
        lastIndex = -1;
    }

    /**
     * On success the whole map is replaced by the file's contents. A top-level object that is not
     * a HashMap causes the file to be deleted, and a missing or unreadable file keeps the current
     * map. The final null check leaves a non-null map, and the method returns true in every case.
     */
    public final boolean loadFromFile () {
        try {
            FileInputStream fis = new FileInputStream(cacheFilePath);
            try {
                ObjectInputStream ois = new ObjectInputStream(fis);
                try {
                    pointCache = (HashMap<Integer, ArrayList>)ois.readObject();
                    ois.close();
                    fis.close();
                } catch (ClassNotFoundException e) {
                    ois.close();
                    fis.close();
                } catch (ClassCastException e) {
                    pointCache = null;
                    ois.close();
                    fis.close();
                    File delFile = new File (cacheFilePath);
                    delFile.delete();
                }
            } catch (IOException e) {
                // Release the file handle
                try {
                    fis.close();
                } catch (IOException ignored) {
                }
            }
        } catch (FileNotFoundException e) {
            // Nothing to do
        }
        if (pointCache == null) pointCache = new HashMap<>();
        return true;
    }

    /**
     * Overwrites the file with the entire map on each call; write failures are swallowed and true
     * is returned regardless.
     */
    public final boolean saveToFile () {
        try {
            FileOutputStream fos = new FileOutputStream (cacheFilePath);
            try {
                ObjectOutputStream oos = new ObjectOutputStream (fos);
                oos.writeObject(pointCache);
                oos.flush();
                oos.close();
            } catch (IOException e) {
                // Release the file handle.
                try {
                    fos.close();
                } catch (IOException ignored) {
                }
            }
        } catch (FileNotFoundException e) {
            // Nothing to do.
        }
        return true;
    }
}
