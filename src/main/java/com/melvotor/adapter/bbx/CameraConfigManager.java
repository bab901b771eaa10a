/*
 * Probes camera 0 and the storage once, records what they support, and releases the camera again.
 * prepare drives the sequence: open the camera, choose a storage directory, read and filter the
 * supported video sizes and preview fps ranges, save them as JSON preferences with a default
 * selection, and pick the last entry of each list. selectStorage writes static path fields in
 * BbxDataConstants and storage preferences that other code reads. Any failing step releases the
 * camera and makes prepare return false.
 */
package com.melvotor.adapter.bbx;

import android.content.Context;
import android.hardware.Camera;
import android.os.Environment;
import android.os.StatFs;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.melvotor.activities.bbx.data.BbxDataConstants;
import com.melvotor.utils.BboxConstants;
import com.melvotor.utils.FileUtil;
import com.melvotor.utils.PreferenceManager2;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class CameraConfigManager {

    public Context context;
    public Camera camera;
    public List<Resolution> resolutions;
    public List<FrameRateRange> frameRates;

    public Resolution selectedResolution;
    public FrameRateRange selectedFrameRate;

    public Camera.Parameters cameraParams;

    public List<Integer> sizeCodes;
    public List<Integer> fpsCodes;


    public CameraConfigManager(Context context) {
        this.context = context;
        this.camera = null;
        this.resolutions = null;
        this.frameRates = null;
        this.selectedResolution = null;
        this.selectedFrameRate = null;
        this.sizeCodes = null;
        this.fpsCodes = null;
        this.camera = null;
        this.cameraParams = null;
    }


    /**
     * Returns the last entry of storageDirs whose path does not contain filesDir's path, or null
     * if every entry does. With filesDir /storage/emulated/0 and the entries
     * /storage/emulated/0/Android/data/x/files and /storage/card/Android/data/x/files, the second
     * is returned. A null entry raises NullPointerException, which is caught and yields null.
     */
    public final File findOtherStorage (File filesDir, File[] storageDirs) {
        File otherStorage = null;

        String filesDirPath = filesDir.getAbsolutePath();

        try{
            for(File dir : storageDirs) {
                if( !dir.getAbsolutePath().contains(filesDirPath)) {
                    otherStorage = dir;
                }
            }
        }catch (NullPointerException e){
            e.printStackTrace();
            return null;
        }

        return otherStorage;
    }

    public final void releaseCamera() {
        // Clearing the field makes repeated calls harmless and leaves openCamera nothing to
        // release.
        if ( camera != null ) {
            camera.release();
            camera = null;
        }
    }

    /**
     * 카메라 관련 정보 초기 설정
     */
    public boolean prepare() {
        if ( context == null ) {
            return false;
        }

        // The camera is opened first because the size and rate lookups read its parameters.
        if ( !openCamera() ) {
            return false;
        }

        try {
            cameraParams = camera.getParameters();

            if(cameraParams == null) {
                releaseCamera();
                return false;
            }

            long availableSize = 0;
            // selectStorage gives 0 when there are no storage directories, when free space cannot
            // be read, or when none is left; any of these ends preparation.
            if ((availableSize = selectStorage()) == 0) {
                releaseCamera();
                return false;
            }

            // 디렉터리 만들기 확인
            File rootDir = new File(BbxDataConstants.STORAGE_DIR_PATH);
            // This uses the STORAGE_DIR_PATH chosen by selectStorage above.
            if (!rootDir.exists()) rootDir.mkdirs();
            if(!rootDir.isDirectory()) {
                releaseCamera();
                return false;
            }

            resolutions = findResolutions();
            if (resolutions == null || resolutions.size() < 1) {
                releaseCamera();
                return false;
            }
            saveResolutions();

            frameRates = findFrameRates();
            if (frameRates == null || frameRates.size() < 1) {
                releaseCamera();
                return false;
            }
            saveFrameRates();

            selectedFrameRate = frameRates.get(frameRates.size()-1);
            selectedResolution = resolutions.get(resolutions.size()-1);

        } catch (NullPointerException e) {
            // Reached when a camera call returns a null list, such as the supported video sizes;
            // it is handled like any other failure.
            e.printStackTrace();
            releaseCamera();
            return false;
        } catch (RuntimeException e) {
            e.printStackTrace();
            releaseCamera();
            return false;
        }

        // On success the camera is released too, so prepare leaves no camera open; only the lists
        // and selections remain.
        releaseCamera();

        return true;
    }

    public final File[] getStorageDirs() {
        // Storage 디렉토리 확인
        return context.getExternalFilesDirs (null);
    }

    /**
     * Free bytes are available blocks times block size; for example, 1000 blocks of 4096 bytes
     * give 4,096,000. A null or missing dir falls back to the external storage root, and any
     * exception, such as StatFs rejecting the path, gives 0.
     */
    public final long getAvailableBytes(String dir) {
        long blockSize;
        long availableBlock;

        try {
            String rootPath = Environment.getExternalStorageDirectory().getAbsolutePath();
            if( dir == null) {
                dir = rootPath;
            }

            if (!new File(dir).exists()) {
                dir = Environment.getExternalStorageDirectory().getAbsolutePath();
            }


            StatFs st = new StatFs(dir);
            blockSize = st.getBlockSizeLong();
            availableBlock = st.getAvailableBlocksLong();
        } catch (Exception e) {
            return 0;
        }

        return blockSize * availableBlock;
    }

    /**
     * 디렉토리의 사용 가능 경우와 주행영상등의 저장상태를 파일 사이즈를 정산
     */
    public long getStorageBytes(String dir) {
        long available;

        if(TextUtils.isEmpty(dir)) {
           return 0;
        }

        available = getAvailableBytes(dir);

        // Below DEFAULT_MAX_SIZE only the free space counts; at or above it, the size
        // FileUtil.getFileSize reports for dir is added.
        if(available < BbxDataConstants.DEFAULT_MAX_SIZE) {
            return available;
        } else {
            File file = new File(dir);

            long totalSize = FileUtil.getFileSize(file);
            return available + totalSize;
        }
    }


    public FrameRateRange getSelectedFrameRate() {
        return selectedFrameRate;
    }

    public Resolution getSelectedResolution() {
        return selectedResolution;
    }

    /**
     * Preview fps ranges come as [min, max] arrays scaled by 1000. A lone range is kept whatever
     * it is; with several, only those whose maximum is 15000 or 30000 are kept, so [7000, 30000]
     * stays and [15000, 24000] is dropped. No range at all, or no match among several, gives null.
     */
    public final List<FrameRateRange> findFrameRates() {
        List<int[]> rates = null;
        Camera.Parameters param;
        List<FrameRateRange> frameRates = new ArrayList<>();

        param = camera.getParameters();
        rates = param.getSupportedPreviewFpsRange();

        if (rates.size() <= 0) {
            return null;
        } else if (rates.size() == 1) {
            int[] rate = rates.get(0);

            FrameRateRange resolution = new FrameRateRange();
            resolution.setValue (rate[0], rate[1]);
            frameRates.add(resolution);
        } else {
            for (int[] rate : rates) {
                // 최대 15fps, 30fps 범위만 사용
                if (rate[1] == 15000 || rate[1] == 30000) {
                    FrameRateRange frameRate = new FrameRateRange();
                    frameRate.setValue (rate[0], rate[1]);
                    frameRates.add(frameRate);
                }
            }

            if (frameRates.size() < 1) {
                return null;
            }
        }

        return frameRates;
    }

    /**
     * A lone supported video size is kept whatever its width; with several, only widths 1280, 720
     * and 640 are kept, in camera order. An empty size list gives an empty list and several sizes
     * with no match give null, and prepare rejects both.
     */
    public final List<Resolution> findResolutions() {
        List<Camera.Size> sizes = null;
        Camera.Parameters param;
        List<Resolution> resolutions = new ArrayList<>();

        param = camera.getParameters();
        sizes = param.getSupportedVideoSizes();

        if (sizes.size() <= 0) {
            return resolutions;
        } else if (sizes.size() == 1) {
            Camera.Size resolution = sizes.get(0);
            Resolution resolution0 = new Resolution();
            resolution0.setWidthHeight(resolution.width, resolution.height);
            resolutions.add(resolution0);
        } else {
            for (Camera.Size resolution : sizes) {
                if (resolution.width == 1280 ||
                    resolution.width == 720 ||
                    resolution.width == 640) {
                    Resolution resolution0 = new Resolution();
                    resolution0.setWidthHeight(resolution.width, resolution.height);
                    resolutions.add(resolution0);
                }
            }

            if (resolutions.size() < 1) {
                return null;
            }
        }

        return resolutions;
    }

    /**
     * 내장 메모리와 외부 메모리가 어느곳을 사용할것인지 설정을 한다
     */
    public long selectStorage() {
        File[] storageDirs = null;
        File externalStorage = null;
        File otherStorage = null;
        boolean otherStorageExist = false;
        long availableSize = 0;

        // Only the value 1 takes the other-storage branch; 0, the default, and every other value
        // use internal storage.
        int selectedSD = PreferenceManager2.getInstance().getInt("keyBbxSelectedSD", 0);
        storageDirs = getStorageDirs();

        // Returning here leaves the BbxDataConstants paths as any earlier call set them.
        if (storageDirs == null || storageDirs.length < 1) {
            return 0;
        }

        externalStorage = Environment.getExternalStorageDirectory();
        BbxDataConstants.ROOT_DIR_PATH = externalStorage.getAbsolutePath() + File.separator + BboxConstants.TAG;

        // The other storage is the last app files directory not under the external storage root;
        // its presence is written to preferences before the branch below reads it back.
        otherStorage = findOtherStorage(externalStorage, storageDirs);
        otherStorageExist = (otherStorage == null) ? false : true;
        PreferenceManager2.getInstance().putBoolean2("keyBbxExistExternalSD", otherStorageExist);

        BbxDataConstants.PENDING_DIR_PATH = (otherStorage == null) ? ""
            : otherStorage.getAbsolutePath() + File.separator + BboxConstants.TAG;

        if (selectedSD == 1) {// 외부메모리를 사용
            otherStorageExist = PreferenceManager2.getInstance().getBoolean("keyBbxExistExternalSD", false);
            if (otherStorageExist == true) {
                BbxDataConstants.STORAGE_DIR_PATH= BbxDataConstants.PENDING_DIR_PATH;
                new File(BbxDataConstants.STORAGE_DIR_PATH).mkdirs();
                availableSize = getStorageBytes(BbxDataConstants.PENDING_DIR_PATH);
            } else {
                // When the other storage was chosen but is absent, the choice is reset to 0 so
                // later calls go straight to internal storage.
                PreferenceManager2.getInstance().putInt2("keyBbxSelectedSD", 0);
                BbxDataConstants.STORAGE_DIR_PATH= BbxDataConstants.ROOT_DIR_PATH;
                new File(BbxDataConstants.STORAGE_DIR_PATH).mkdirs();
                availableSize = getStorageBytes(BbxDataConstants.ROOT_DIR_PATH);
            }
        } else { // 무조건 내장메모리 사용
            BbxDataConstants.STORAGE_DIR_PATH= BbxDataConstants.ROOT_DIR_PATH;
            new File(BbxDataConstants.STORAGE_DIR_PATH).mkdirs();
            availableSize = getStorageBytes(BbxDataConstants.ROOT_DIR_PATH);
        }

        return availableSize;
    }

    /**
     * 카메라 오픈 함수, 이미 열린 카메라 객체가 있으면 해제 후 다시 연다
     */
    public final boolean openCamera() {
        try {
            if ( camera != null ) {
                camera.release();
                camera = null;
            }

            // Camera.open throws RuntimeException when camera 0 cannot be opened, for example
            // while another user holds it; that is reported as false.
            camera = Camera.open (0);
        }catch(RuntimeException e){
            e.printStackTrace();
            return false;
        }

        return camera != null ? true : false;
    }

    /**
     * 지원 목록을 json 형태로 저장하고, 선택값이 없으면 기본값을 저장
     */
    public final void saveFrameRates() {
        Gson gson=new Gson();


        String valueToSave = gson.toJson(frameRates);
        PreferenceManager2.getInstance().putString("keyBbxSupportFps", valueToSave);

        String savedValue = PreferenceManager2.getInstance().getString("keyBbxSelectedFps", "");

        // An existing selection is kept; only when none is saved does the last range's toString,
        // such as {"minFps":7000,"maxFps":30000}, become the default. frameRates must be
        // non-empty, which prepare checks before calling.
        if (TextUtils.isEmpty(savedValue)) {
            FrameRateRange rate = frameRates.get(frameRates.size() - 1);
            if (rate != null) {
                PreferenceManager2.getInstance().putString("keyBbxSelectedFps", rate.toString());
            }
        }
    }

    /**
     * 지원 목록을 json 형태로 저장하고, 선택값이 없으면 기본값을 저장
     */
    public final void saveResolutions() {
        Gson gson=new Gson();


        String valueToSave = gson.toJson(resolutions);
        PreferenceManager2.getInstance().putString ("keyBbxSupportResolution", valueToSave);

        String savedValue = PreferenceManager2.getInstance().getString("keyBbxSelectedResolution", "");

        // An existing selection is never overwritten; only when none is saved does the first
        // resolution's toString become the default.
        if (TextUtils.isEmpty(savedValue)) {
            Resolution rate = resolutions.get(0);
            if (rate != null) {
                PreferenceManager2.getInstance().putString("keyBbxSelectedResolution", rate.toString());
            }
        }
    }

    public void setSelectedFrameRate(FrameRateRange selectedFrameRate) {
        this.selectedFrameRate = selectedFrameRate;
    }

    public void setSelectedResolution(Resolution selectedResolution) {
        this.selectedResolution = selectedResolution;
    }

}
