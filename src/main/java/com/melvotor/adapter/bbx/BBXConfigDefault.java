/*
 * Probes camera 0 for recordable video sizes and preview frame-rate ranges and picks a storage
 * location with its free space for recordings. genConfig drives the work: it opens the camera,
 * lets getSupportStorage set the shared BBXDef paths, filters the sizes and ranges, and saves them
 * as Gson JSON in PrefManager. It also seeds the selected-item preferences when they are empty.
 * The camera is held only while genConfig runs and is released on every exit from its try block.
 * getRemainSize and getSupportStorage also work without the camera and are called from other
 * classes.
 */
package com.melvotor.adapter.bbx;

import android.content.Context;
import android.hardware.Camera;
import android.os.Build;
import android.os.Environment;
import android.os.StatFs;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.melvotor.activities.bbx.data.BBXDef;
import com.melvotor.utils.BuildVariantDef;
import com.melvotor.utils.DeviceUtil;
import com.melvotor.utils.PrefManager;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class BBXConfigDefault{
    /**
     * Filled by genConfig and kept in memory after the camera is released.
     */
    private List<Resolution> supportedResolutions = null;
    private List<FrameRateRange> supportedFps = null;

    /**
     * Set by genConfig to the last supported entry, which may differ from the first entry written
     * to preferences as the default.
     */
    private Resolution selectedResolution = null;
    private FrameRateRange selectedFps = null;

    private List<Integer> resolutionCodes = null;
    private List<Integer> fpsCodes = null;

    private Context context = null;

    private Camera camera = null;
    private Camera.Parameters cameraParameters = null;

    public BBXConfigDefault(Context context) {
        this.context = context;
    }

    /**
     * Releases any camera this object still holds before opening, because a second Camera.open on
     * the same device fails while the first handle is held; open failures surface as
     * RuntimeException and become false.
     */
    @SuppressWarnings("deprecation")
    private boolean openCamera() {
        try{
            //check internally if camera already open
            if (camera != null) {
                camera.release();
                camera = null;
            }
            camera = Camera.open(0);

        } catch (RuntimeException e) {
            e.printStackTrace();
            return false;
        }

        if (camera == null) {
            return false;
        }

        return true;
    }

    /**
     * Returns true only when the camera opens, the storage path is a directory, free space is
     * non-zero, and at least one resolution and one fps range survive filtering; any false leaves
     * earlier preference writes in place.
     */
    public boolean genConfig() {
        if (context == null) {
            return false;
        }

        boolean isOpenCamera = openCamera();
        if (!isOpenCamera) {
            return false;
        }

        // The directory is created from the path BBXDef holds at this point, before
        // getSupportStorage below recomputes BBX_SELECTE_PATH.
        File storePath = new File(BBXDef.BBX_SELECTE_PATH);
        if (!storePath.exists()) {
            storePath.mkdirs();
        }

        if (!storePath.isDirectory()) {
            releaseCamera();
            return false;
        }

        try {
            cameraParameters = camera.getParameters();
            if (cameraParameters == null) {
                return false;
            }

            // Besides measuring space, this call picks the internal or external path and updates
            // the BBXDef path fields.
            long remainSize = getSupportStorage();
            if (remainSize == 0) {
                return false;
            }

            supportedResolutions = getSupportedResolutions();
            if (supportedResolutions == null || supportedResolutions.size() <= 0) {
                return false;
            }

            String res_json = new Gson().toJson(supportedResolutions);
            PrefManager.getInstance().setString("keyBbxSupportResolution", res_json);

            // A stored choice is kept across runs; only an empty preference gets the first
            // resolution as its default.
            if (TextUtils.isEmpty(PrefManager.getInstance().getString("keyBbxSelectedResolution", ""))) {
                Resolution selectedRes = supportedResolutions.get(0);
                if (selectedRes != null) {
                    String item_string = selectedRes.toString();
                    PrefManager.getInstance().setString("keyBbxSelectedResolution", item_string);
                }
            }

            supportedFps = getSupportedFps();
            if (supportedFps == null || supportedFps.size() <= 0) {
                return false;
            }

            String fps_json = new Gson().toJson(supportedFps);
            PrefManager.getInstance().setString("keyBbxSupportFps", fps_json);

            if (TextUtils.isEmpty(PrefManager.getInstance().getString("keyBbxSelectedFps", ""))) {
                // The default fps is the last entry, so with the filter below it is usually the 30
                // fps range when present.
                FrameRateRange selectedFpsItem = supportedFps.get(supportedFps.size()-1);
                if (selectedFpsItem != null) {
                    String item_string = selectedFpsItem.toString();
                    PrefManager.getInstance().setString("keyBbxSelectedFps", item_string);
                }
            }

            selectedFps = supportedFps.get(supportedFps.size()-1);
            selectedResolution = supportedResolutions.get(supportedResolutions.size()-1);

            releaseCamera();

            return true;
        } catch (NullPointerException e) {
            e.printStackTrace();

            releaseCamera();
            return false;
        } catch (RuntimeException e) {
            e.printStackTrace();

            releaseCamera();
            return false;
        } finally {
            releaseCamera();
        }

    }

    private void releaseCamera() {
        if (camera != null) {
            camera.release();
            camera = null;
        }
    }

    /**
     * A single reported size is accepted whatever its width; with several, only widths 1280, 720
     * or 640 are kept. An empty camera list gives an empty result while a list with no matching
     * width gives null, and genConfig treats both as failure.
     */
    private List<Resolution> getSupportedResolutions() {
        List<Camera.Size> resolution = camera.getParameters().getSupportedVideoSizes();
        List<Resolution> result = new ArrayList<Resolution>();

        if (resolution.size() <= 0) {
            return result;
        }

        if (resolution.size() == 1) {
            Camera.Size item = resolution.get(0);
            Resolution res = new Resolution();
            res.setWidthHeight(item.width, item.height);
            result.add(res);
            return result;
        }

        for (Camera.Size item : resolution) {
            if (item.width == 1280 || item.width == 720 || item.width == 640) {
                Resolution res = new Resolution();
                res.setWidthHeight(item.width, item.height);
                result.add(res);
            }
        }
        
        if (result.size() <= 0) {
            return null;
        }else {
            return result;
        }
    }

    private List<FrameRateRange> getSupportedFps() {
        // Camera preview ranges are in frames per second times 1000, so the filter below keeps
        // ranges whose maximum is 15 or 30 fps; index 0 is the minimum and index 1 the maximum.
        List<int[]> fps = camera.getParameters().getSupportedPreviewFpsRange();
        if (fps.size() <= 0) {
            return null;
        }

        List<FrameRateRange> result = new ArrayList<>();

        if (fps.size() == 1) {
            FrameRateRange item = new FrameRateRange();
            int[] f = fps.get(0);
            item.setValue(f[0], f[1]);
            result.add(item);
            return result;
        }

        for (int[] item : fps) {
            if (item[1] == 15000 || item[1]  == 30000) {
                FrameRateRange tmp = new FrameRateRange();
                tmp.setValue(item[0], item[1]);
                result.add(tmp);
            }
        }

        if (result.size() <= 0) {
            return null;
        }else {
            return result;
        }
    }

    /*
        1. set the internal and external recording paths from the device storage directories
        2. select the external path if chosen and present, otherwise the internal path
        return : remaining bytes in the selected storage (internal || external)
     */
    public long getSupportStorage() {
        // Preference 0 means internal and 1 external; it is forced to 0 below API 19, where
        // getExternalFilesDirs does not exist.
        int selectedStorage = PrefManager.getInstance().getInteger("keyBbxSelectedSD", 0); //internal = 0, external = 1

        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            // require API-19
            selectedStorage = 0;
        }

        File[] dirs = null;
        File[] externalFilesDirs;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // require API-19
            externalFilesDirs = context.getExternalFilesDirs(null);
        } else {
            File rootDir = Environment.getExternalStorageDirectory();
            externalFilesDirs = new File[]{rootDir};
        }

        dirs = externalFilesDirs;

        if (dirs == null || dirs.length <= 0) {
            return 0;
        }

        // The internal path is the primary storage root plus the build's storage folder name, for
        // example root "/storage/emulated/0" gives "/storage/emulated/0/" followed by
        // BBX_STORAGE_PATH.
        File deviceStorage = Environment.getExternalStorageDirectory();
        BBXDef.BBX_INTERNAL_PATH = deviceStorage.getAbsolutePath() + File.separator + BuildVariantDef.BBX_STORAGE_PATH;

        File externalDir = findExternalDir(deviceStorage, dirs);
        PrefManager.getInstance().setBoolean("keyBbxExistExternalSD", !(externalDir == null))
        ;
        //check if external sdcard is exist or not
        BBXDef.BBX_EXTERNAL_PATH = (externalDir == null) ? "" : externalDir.getAbsolutePath() + File.separator + BuildVariantDef.BBX_STORAGE_PATH;
        // If external was chosen but no card is found, the preference is reset to 0 so later reads
        // agree with the internal path chosen here.
        if (selectedStorage == 1) {
            if (PrefManager.getInstance().getBoolean("keyBbxExistExternalSD", false)) {
                BBXDef.BBX_SELECTE_PATH = BBXDef.BBX_EXTERNAL_PATH;
                return getRemainSize(BBXDef.BBX_EXTERNAL_PATH);
            }else {
                PrefManager.getInstance().setInteger("keyBbxSelectedSD", 0);
            }
        }

        BBXDef.BBX_SELECTE_PATH = BBXDef.BBX_INTERNAL_PATH;
        return getRemainSize(BBXDef.BBX_INTERNAL_PATH);
    }

    /**
     * Below the minimum it returns only free bytes; otherwise it adds what recordings already
     * occupy, e.g. 5 GB free plus 2 GB of files in the path gives 7 GB, the total the recordings
     * could use.
     */
    public long getRemainSize(String path) {
        if (TextUtils.isEmpty(path)) {
            return 0;
        }
        long bytesAvailable = getAvailableBytes(path);// the maximum size I can use
        if (bytesAvailable < BBXDef.BBX_MIN_STORAGE_SIZE) {
            return bytesAvailable;
        }
        long fsize = DeviceUtil.getFileSize(new File(path));
        return fsize + bytesAvailable;
    }

    @SuppressWarnings({"deprecation", "ResultOfMethodCallIgnored"})
    private static long getAvailableBytes(String path) {
        long bytesAvailable;
        try {
            if (path == null) {
                path = Environment.getExternalStorageDirectory().getAbsolutePath();
            }
            File file = new File(path);
            if (!file.exists()) {
                path = Environment.getExternalStorageDirectory().getAbsolutePath();
            }
            StatFs stats = new StatFs(path);
            if ( Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2 ) {
                bytesAvailable  = stats.getBlockSizeLong() * stats.getAvailableBlocksLong();
            } else {
                // Both factors are cast to long before multiplying: 4096-byte blocks times
                // 1,000,000 blocks is about 4.1e9, which would overflow an int.
                bytesAvailable  = ((long)stats.getBlockSize()) * ((long)stats.getAvailableBlocks());
            }
        }catch (Exception e) {
            return 0;
        }

        return bytesAvailable;
    }

    /*
        select the last storage directory that is not under the device's primary storage path
     */
    private static File findExternalDir(File selfPath, File[] dirs) {
        String externalDirPath = selfPath.getAbsolutePath();
        File result = null;
        try {
            for (File dir : dirs) {
                String path = dir.getAbsolutePath();
                if (!path.contains(externalDirPath)) {
                    result = dir;
                }
            }
        }catch (NullPointerException e) {
            e.printStackTrace();
            return null;
        }

        return result;
    }

    public Resolution getSelectedResolution() {
        return selectedResolution;
    }

    public void setmSelectedResolution(Resolution selectedResolution) {
        this.selectedResolution = selectedResolution;
    }

    public FrameRateRange getSelectedFps() {
        return selectedFps;
    }

    public void setmSelectedFrameRate(FrameRateRange selectedFps) {
        this.selectedFps = selectedFps;
    }

}
