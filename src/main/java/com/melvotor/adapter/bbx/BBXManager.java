/*
 * Runs one camera recording session: it puts a preview SurfaceView into a caller-supplied
 * container, drives a MediaRecorder on the shared Camera, and on stop either deletes a small
 * result or registers the video in MediaStore next to a text file of logged position samples. A
 * session starts with startBBXManager or restartBBXManager, which clears old files and builds the
 * preview surface. The external surface callback, recorder error listener and timer handlers are
 * each built with this instance. prepareVideoRec must run while a camera is open, and stopRec
 * undoes it in reverse: it relocks and releases the camera and removes the surface. The int status
 * field, moved through the StatusRec values, decides what controlBBX does on each button press.
 * The static access methods let other classes read private fields and call private methods.
 */
package com.melvotor.adapter.bbx;

import android.Manifest;
import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.AnimationDrawable;
import android.hardware.Camera;
import android.media.CamcorderProfile;
import android.media.MediaRecorder;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import androidx.core.content.ContextCompat;
import android.text.TextUtils;
import android.view.Display;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.google.gson.Gson;
import com.melvotor.activities.bbx.data.BBXDef;
import com.melvotor.adapter.configs.CoreConfigAdapter;
import com.melvotor.adapter.log.LogAdapter;
import com.melvotor.utils.BuildVariantDef;
import com.melvotor.utils.ConvertUtil;
import com.melvotor.utils.DeviceUtil;
import com.melvotor.utils.PrefManager;
import com.melvotor.utils.ViewUtils;
import com.melvotor.utils.timer.NaviTimer;
import com.melvotor.utils.timer.TimerId;
import com.pritabex.melvotor.MainMessage;
import com.pritabex.melvotor.MainMessageType;
import com.pritabex.melvotor.ToastUtil;
import com.pritabex.melvotor.R;
import com.pritabex.melvotor.UIActivity;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.TimeZone;

import unnamed.LogItem;
import unnamed.PreviewSurfaceCallback;
import unnamed.RecorderErrorListener;
import unnamed.PositionTimerCallback;
import unnamed.PreviewHideCallback;
import unnamed.StartRecRunnable;
import unnamed.MaxDurationCallback;

public class BBXManager {

    private Context context = null;
    private final int bgResId = R.drawable.ic_bbx_preview_bg;

    private Camera camera = null;

    private SurfaceView previewSurface = null;
    private SurfaceHolder surfaceHolder = null;
    /**
     * Registered on the preview holder in applyRecordState and removed again in stopRec, so one
     * instance serves every session.
     */
    private SurfaceHolder.Callback surfaceCallback = new PreviewSurfaceCallback(this);
    private AnimationDrawable blinkAnimation = null;

    private MediaRecorder recorder = null;
    /**
     * Holds one of the StatusRec constants; the initial 0 equals StatusRec.BEFORE_INIT.
     */
    private int status = 0;
    /**
     * Set from restartBBXManager's isVoice argument; other classes read and clear it only through
     * the static accessors.
     */
    private boolean restartFlag = false;
    /**
     * Replaced only by restartBBXManager; other classes read it through accessRecTimeOption.
     */
    private int recTimeOption = 5;
    /**
     * Used as the recorded frame size in prepareVideoRec; no method of this class reassigns these
     * two fields.
     */
    private int previewWidth = 640;
    private int previewHeight = 480;
    /**
     * Supplied by the constructor; openCamera sends it an empty message with what 0 when opening
     * or configuring the camera fails.
     */
    private Handler errorHandler = null;
    private BBXFileManager fileManager = null;
    /**
     * Wall-clock start in milliseconds, taken in prepareVideoRec; stopRec reuses it for DATE_TAKEN
     * and to compute the DURATION column.
     */
    private long recStartTime = 0L;
    private MediaRecorder.OnErrorListener errorListener = new RecorderErrorListener(this);
    private Handler positionHandler = new PositionTimerCallback(this);
    private Handler hideHandler = new PreviewHideCallback(this);
    /**
     * Both set together in prepareVideoRec; the .mp4 path and the .txt log share the same
     * timestamp so each log pairs with its video.
     */
    private String savePath;
    private String fileTimestamp;

    /**
     * Position samples waiting to be appended to logFile; accessPendingLogs hands out this same
     * list, and writeLogFile empties it only after a successful write.
     */
    private ArrayList<LogItem> pendingLogs = new ArrayList<>(160);
    private File logFile;
    private ViewGroup container = null;
    /**
     * Always the direct parent of container; its background image is switched on with the visible
     * preview and cleared when hidden.
     */
    public ViewGroup previewContainer = null;

    private Button recButton = null;
    private ImageView previewImage = null;

    /**
     * Taken from the constructor's isHidden and isKeyOff arguments; controlBBX clears both when
     * the user stops from the menu state.
     */
    public boolean bbxActive = false;
    public boolean bbxPaused = false;

    public static boolean accessBbxPaused(BBXManager manager) {
        return manager.bbxPaused;
    }

    /**
     * The value argument is ignored: the flag is always cleared and false is always returned.
     */
    public static boolean accessClearRestartFlag(BBXManager manager, boolean value) {
        manager.restartFlag = false;
        return false;
    }

    public static int accessRecTimeOption(BBXManager manager) {
        return manager.recTimeOption;
    }

    public static void accessStartRecButtonAnim(BBXManager manager) {
        manager.startRecButtonAnim();
    }

    public static boolean accessRestartFlag(BBXManager manager) {
        return manager.restartFlag;
    }

    /**
     * Returns the live list rather than a copy, so anything added through it is written by the
     * next writeLogFile call.
     */
    public static ArrayList accessPendingLogs(BBXManager manager) {
        return manager.pendingLogs;
    }

    public static boolean accessWriteLogFile(BBXManager manager) {
        return manager.writeLogFile();
    }

    public static SurfaceView accessPreviewSurface(BBXManager manager) {
        return manager.previewSurface;
    }

    public static boolean accessBbxActive(BBXManager manager) {
        return manager.bbxActive;
    }

    public static MediaRecorder accessRecorder(BBXManager manager) {
        return manager.recorder;
    }

    public static Handler accessHideHandler(BBXManager manager) {
        return manager.hideHandler;
    }

    public static Handler accessErrorHandler(BBXManager manager) {
        return manager.errorHandler;
    }

    /**
     * previewContainer is taken from container.getParent(), so the container must already be
     * attached to a ViewGroup parent when this runs.
     */
    public BBXManager(Context context, ViewGroup container, Button recButton, ImageView controlImage, Handler handler, boolean isHidden, boolean isKeyOff) {
        this.context = context;
        this.container = container;
        this.previewContainer = (ViewGroup) container.getParent();
        this.recButton = recButton;
        this.previewImage = controlImage;
        this.errorHandler = handler;
        bbxActive = isHidden;
        bbxPaused = isKeyOff;
        fileManager  = new BBXFileManager(context);
    }

    /**
     * Appends one line per non-null item in the form time|latitude|longitude|speed; an item with
     * latitude 37.5, longitude 127.0 and speed 60 adds a line ending in |37.5|127.0|60. Returns
     * false without touching the file when the list is empty. logFile must already be set by
     * prepareVideoRec.
     */
    private boolean writeLogFile() {
        if (pendingLogs.isEmpty()) {
            return false;
        }
        FileWriter fileWriter = null;
        try {
            // Opened in append mode, so repeated calls during one recording keep adding to the
            // same file.
            fileWriter = new FileWriter(this.logFile, true);
            Iterator<LogItem> iterator = pendingLogs.iterator();
            while (iterator.hasNext()) {
                LogItem logItem = iterator.next();
                if (logItem != null) {
                    fileWriter.write(logItem.time + "|" + logItem.latitude + "|" + logItem.longitude + "|" + logItem.speed + "\n");
                }
            }
            fileWriter.flush();
            fileWriter.close();
            // Cleared only after flush and close succeed; on an IOException the samples stay
            // queued and the method returns false.
            pendingLogs.clear();
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            if (fileWriter != null) {
                try {
                    fileWriter.close();
                } catch (IOException closeError) {
                    closeError.printStackTrace();
                }
            }
            return false;
        }
    }

    /**
     * deleteState comes from fileManager.deleteOverFiles. Zero means recording may go on and
     * builds a new preview surface; 1 and 2 post a force-stop message to the UI, 2 also warns the
     * user with a toast, and any other non-zero value just returns.
     */
    private void applyRecordState(final int deleteState) {
        if (deleteState != 0) {
            if (deleteState == 1 || deleteState == 2) {
                MainMessage naviMessage = new MainMessage();
                naviMessage.setMsgType(3);
                // This second setMsgType call replaces the first, so the posted message carries
                // DP_MSG_FORCE_STOP_BBX.
                naviMessage.setMsgType(MainMessageType.DP_MSG_FORCE_STOP_BBX);
                UIActivity.SendNaviMessage(naviMessage);
                if (deleteState == 2) {
                    ToastUtil.makeToastWithDuration(context, "블랙박스 폴더에 비정상 파일이\n존재하여 녹화를 정지합니다.", Toast.LENGTH_SHORT).show();
                }
            }
            return;
        }
        this.previewSurface = new SurfaceView(context);
        if (this.previewSurface == null) {
            return;
        }

        this.surfaceHolder = this.previewSurface.getHolder();
        if (this.surfaceHolder == null) {
            return;
        }

        // Puts the surface above the window so the small preview is drawn over the rest of the
        // screen.
        this.previewSurface.setZOrderOnTop(true);

        setVisiblePreviewVideo(false);

        this.surfaceHolder.addCallback(this.surfaceCallback);
        this.surfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);

        // Attaching the surface to the container is what lets Android create it and invoke
        // surfaceCallback; the status becomes INIT right after.
        this.container.addView(this.previewSurface);
        setStatus(StatusRec.INIT);
    }

    /**
     * File setup runs before deleteOverFiles, whose result decides whether applyRecordState builds
     * a preview or stops recording.
     */
    public void startBBXManager() {
        fileManager.initBbxFiles();
        applyRecordState(fileManager.deleteOverFiles());
    }

    /**
     * Stores both arguments before the same start path as startBBXManager, so code triggered by
     * the new surface can already read them.
     */
    public void restartBBXManager(int recTimeOption, final boolean isVoice) {
        this.restartFlag = isVoice;
        this.recTimeOption = recTimeOption;
        fileManager.initBbxFiles();
        applyRecordState(fileManager.deleteOverFiles());
    }

    public static boolean externalMemoryAvailable() {
        return Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED);
    }

    /**
     * A no-op when no camera is held. Exceptions are only printed, so the method can be called
     * from any cleanup path; camera is set to null only when release returns normally.
     */
    public final void releaseCamera() {
        try {
            if (camera != null) {
                camera.stopPreview();
                camera.release();
                camera = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Synchronized so two callers cannot both open the camera. Returns false only when a camera is
     * already held; otherwise the result is true, and a failure is reported by releasing the
     * camera and sending message 0 to errorHandler.
     */
    public final synchronized boolean openCamera() {
        if (this.camera != null) {
            return false;
        }
        releaseCamera();
        try {
            if (camera == null) {
                // Opens camera id 0, the first camera the device lists.
                camera = Camera.open(0);

                // The context must be an Activity for this cast; a ClassCastException here takes
                // the failure path below.
                final Display display = ((Activity) this.context).getWindowManager().getDefaultDisplay();
                final int rotation = display.getRotation();

                final Camera.Parameters parameters = camera.getParameters();

                // Camera Resolution
                String resolutionSelected = PrefManager.getInstance().getString("keyBbxSelectedResolution", "");

                if(!TextUtils.isEmpty(resolutionSelected)) {
                    Gson gson = new Gson();
                    Resolution selectedResolution = gson.fromJson(resolutionSelected, Resolution.class);
                    if(selectedResolution != null) {
                        parameters.setPreviewSize(selectedResolution.getWidth(), selectedResolution.getHeight());

                        String fpsSelected = PrefManager.getInstance().getString("keyBbxSelectedFps", "");
                        if(!TextUtils.isEmpty(fpsSelected)) {
                            FrameRateRange selectedFps = gson.fromJson(fpsSelected, FrameRateRange.class);
                            if(selectedFps != null) {
                                parameters.setPreviewFpsRange(selectedFps.getMinFps(), selectedFps.getMaxFps());
                                // Continuous video focus is applied only when the camera lists it
                                // as supported, so unsupported devices keep their default mode.
                                if(parameters.getSupportedFocusModes().contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_VIDEO)){
                                    parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_VIDEO);
                                }

                                // Nexus 5 on 6.0.1 needs scale_mode set
                                if(android.os.Build.VERSION.RELEASE.equalsIgnoreCase("6.0.1")
                                        && android.os.Build.MODEL.equalsIgnoreCase("Nexus 5")) {
                                    parameters.set("scale_mode", 1);
                                }

                                camera.setParameters(parameters);
                            }
                        }
                    }
                }

                // Display orientation is chosen per model. For a Nexus 5X, rotations 0, 90 and 180
                // give 270, 180 and 90 and anything else gives 0; for other devices, 0, 90, 180
                // and 270 give 90, 0, 270 and 180, so a phone turned to ROTATION_90 shows the
                // preview at 0 degrees.
                if(android.os.Build.MODEL.equalsIgnoreCase("Nexus 5X")) {
                    int landscapeDegree = 0;
                    switch (rotation) {
                        case Surface.ROTATION_0:
                            landscapeDegree = 270;
                            break;
                        case Surface.ROTATION_90:
                            landscapeDegree = 180;
                            break;
                        case Surface.ROTATION_180:
                            landscapeDegree = 90;
                            break;
                        default:
                            break;
                    }

                    camera.setDisplayOrientation(landscapeDegree);
                } else {
                    int degree = 0;
                    switch (rotation) {
                        case Surface.ROTATION_0:
                            degree = 90;
                            break;
                        case Surface.ROTATION_90:
                            degree = 0;
                            break;
                        case Surface.ROTATION_180:
                            degree = 270;
                            break;
                        case Surface.ROTATION_270:
                            degree = 180;
                            break;
                    }

                    camera.setDisplayOrientation(degree);
                }

                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
            releaseCamera();
            errorHandler.sendEmptyMessage(0);
        }
        return true;
    }

    /**
     * Values under 1024 come back unscaled, so 512.0 gives "512.0 B". Otherwise exp is the whole
     * number of 1024 steps and picks the prefix letter at exp - 1: for 1536, log(1536)/log(1024)
     * is about 1.06, exp is 1, the letter is K and the result is "1.50 KB".
     */
    public String format(double n) {
        if (n < 1024.0) {
            return n + " B";
        }
        int exp = (int) (Math.log(n) / Math.log(1024.0));
        StringBuilder sb = new StringBuilder();
        sb.append("");
        String pre = sb.append("KMGTPE".charAt(exp - 1)).toString();
        return String.format("%.2f %sB", n / Math.pow(1024.0, exp), pre);
    }

    /**
     * Posting with zero delay to a Handler on the calling thread's looper runs StartRecRunnable
     * after the current message finishes, not inside this call.
     */
    public void startRecVideo() {
        try {
            new android.os.Handler().postDelayed(
                    new StartRecRunnable(this),
                    0);
        } catch (IllegalStateException e) {
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Any running blink is stopped before the background is replaced. The rec_blink drawable must
     * be an animation list, or the cast to AnimationDrawable fails.
     */
    private void startRecButtonAnim() {
        if (this.blinkAnimation != null && this.blinkAnimation.isRunning()) {
            this.blinkAnimation.stop();
            this.blinkAnimation = null;
        }

        this.recButton.setBackgroundResource(R.drawable.bg_button_rec_blink);
        this.blinkAnimation = (AnimationDrawable) this.recButton.getBackground();
        this.blinkAnimation.start();
    }

    /**
     * Any existing position timer is cancelled first so only one runs; both timing arguments are
     * PERIOD_1Sec and its ticks go to positionHandler.
     */
    public void startRecPosition() {
        if (NaviTimer.getInstance().IsExistTimer(TimerId.BBX_REC_LOCATION)) {
            NaviTimer.getInstance().CancleTimer(TimerId.BBX_REC_LOCATION);
        }
        NaviTimer.getInstance().MakeTimer(TimerId.BBX_REC_LOCATION, TimerId.PERIOD_1Sec, TimerId.PERIOD_1Sec, positionHandler);
    }

    public void stopRecPosition() {
        NaviTimer.getInstance().CancleTimer(TimerId.BBX_REC_LOCATION);
    }

    /**
     * Builds and prepares the recorder on the open camera and returns true only after prepare
     * succeeds and the max-duration timer is set. Audio is recorded only when RECORD_AUDIO is
     * granted (always treated as granted below API 23), keyAgreeAudio is true, keyBbxVoiceOnOff is
     * true (default true) and AGC is not on.
     */
    public boolean prepareVideoRec() {
        try {

            final int permissionCheck = ContextCompat.checkSelfPermission(context,
                    Manifest.permission.RECORD_AUDIO);

            boolean isAllowVoice = false;
            if (Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
                if (permissionCheck != PackageManager.PERMISSION_GRANTED) {
                    isAllowVoice = false;
                } else {
                    isAllowVoice = true;
                }
            } else {
                isAllowVoice = true;
            }

            boolean isAgreeVoice = PrefManager.getInstance().getBoolean("keyAgreeAudio", false);
            if (isAllowVoice && isAgreeVoice) {
                isAllowVoice = PrefManager.getInstance().getBoolean("keyBbxVoiceOnOff", true);
            } else {
                isAllowVoice = false;
            }

            // AGC 설정 ON 시에는 녹음 비활성 상태
            boolean isAgcOn = (Boolean) CoreConfigAdapter.GetInstance().Get(300, false);
            boolean isKeepVolume = PrefManager.getInstance().getBoolean("keyAiOnOFF", true);
            if (isAgcOn && isKeepVolume) {
                isAgcOn = true;
            } else {
                isAgcOn = false;
            }
            if (isAllowVoice && isAgcOn) {
                ToastUtil.makeToastWithDuration(context, context.getString(R.string.msg_warning_for_agc), Toast.LENGTH_LONG).show();
            }

            // Index into BBXDef.PERIOD that picks the max-duration timer length below.
            int rtime = PrefManager.getInstance().getInteger("KeyBbxRecTime", 0);
            boolean audioSetting = false;
            recorder = new MediaRecorder();
            // The camera is unlocked so MediaRecorder can use it; stopRec calls lock to take it
            // back before releasing it.
            this.camera.unlock();
            recorder.setCamera(this.camera);
            recorder.setPreviewDisplay(this.surfaceHolder.getSurface());
            // MediaRecorder needs sources set before the output format, and the format before
            // encoders, sizes and bit rates, so this order must be kept.
            recorder.setVideoSource(MediaRecorder.VideoSource.CAMERA);

            if (isAllowVoice && !isAgcOn) {
                audioSetting = true;
            }

            if (audioSetting) {
                recorder.setAudioSource(MediaRecorder.AudioSource.CAMCORDER);
            }

            // The QUALITY_HIGH profile supplies the frame rate, codecs and audio settings; the
            // container, frame size and video bit rate are overridden, the last to 4 * 1024 * 1024
            // = 4,194,304 bits per second.
            CamcorderProfile profile = CamcorderProfile.get(CamcorderProfile.QUALITY_HIGH);
            profile.fileFormat = MediaRecorder.OutputFormat.MPEG_4;
            profile.videoFrameWidth = previewWidth;
            profile.videoFrameHeight = previewHeight;
            profile.videoBitRate = 4 * 1024 * 1024;

            recorder.setOutputFormat(profile.fileFormat);
            recorder.setVideoFrameRate(profile.videoFrameRate);
            recorder.setVideoSize(profile.videoFrameWidth, profile.videoFrameHeight);
            recorder.setVideoEncodingBitRate(profile.videoBitRate);
            // Below Android O the encoders are fixed at MPEG_4_SP for video and AAC for audio;
            // from O on, the profile's own codecs are used.
            int videoCodec = MediaRecorder.VideoEncoder.MPEG_4_SP;
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
                videoCodec = profile.videoCodec;
            }

            recorder.setVideoEncoder(videoCodec);
            if (audioSetting) {
                recorder.setAudioEncodingBitRate(profile.audioBitRate);
                recorder.setAudioChannels(profile.audioChannels);
                recorder.setAudioSamplingRate(profile.audioSampleRate);
                int audioCodec = MediaRecorder.AudioEncoder.AAC;
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
                    audioCodec = profile.audioCodec;
                }

                recorder.setAudioEncoder(audioCodec);
            }

            final Display display = ((Activity) this.context).getWindowManager().getDefaultDisplay();
            final int rotation = display.getRotation();

            // The orientation hint uses the same rotation mapping as openCamera. The starting 180
            // is replaced in every branch, since each switch has a default case.
            int degree = 180;
            if(android.os.Build.MODEL.equalsIgnoreCase("Nexus 5X")) {
                switch (rotation) {
                    case Surface.ROTATION_0:
                        degree = 270;
                        break;
                    case Surface.ROTATION_90:
                        degree = 180;
                        break;
                    case Surface.ROTATION_180:
                        degree = 90;
                        break;
                    default:
                        degree = 0;
                        break;
                }
            } else {
                switch (rotation) {
                    case Surface.ROTATION_0:
                        degree = 90;
                        break;
                    case Surface.ROTATION_90:
                        degree = 0;
                        break;
                    case Surface.ROTATION_180:
                        degree = 270;
                        break;
                    case Surface.ROTATION_270:
                        degree = 180;
                        break;
                    default:
                        degree = 0;
                        break;
                }
            }

            recorder.setOrientationHint(degree);
            recorder.setOnErrorListener(errorListener);
            recStartTime = System.currentTimeMillis();

            // The stamp is fourteen digits of Asia/Seoul local time, so file names do not depend
            // on the device's time zone setting.
            SimpleDateFormat formatter = new SimpleDateFormat("yyyyMMddHHmmss");
            formatter.setTimeZone(TimeZone.getTimeZone("Asia/Seoul"));
            fileTimestamp = formatter.format(new Date(recStartTime));
            savePath = BBXDef.BBX_SELECTE_PATH + "/" + fileTimestamp + ".mp4";
            logFile = new File(BBXDef.BBX_SELECTE_PATH + "/" + fileTimestamp + ".txt");
            // Samples left from an earlier recording are dropped so they are not written into this
            // recording's log.
            if (!pendingLogs.isEmpty()) {
                pendingLogs.clear();
            }

            recorder.setOutputFile(savePath);

            // Either failure from prepare() resets and releases the recorder, releases the camera
            // and returns false, so the next attempt must open the camera again.
            try {
                recorder.prepare();
            } catch (IOException e) {
                // Any failure from prepare() releases the recorder and the camera.
                recorder.reset();
                recorder.release();
                recorder = null;
                releaseCamera();
                e.printStackTrace();
                return false;
            } catch (Exception e) {
                recorder.reset();
                recorder.release();
                recorder = null;
                releaseCamera();
                e.printStackTrace();
                return false;
            }

            // A one-shot timer (PERIOD_None repeat) replaces any earlier one and calls
            // MaxDurationCallback after BBXDef.PERIOD[rtime].
            if (NaviTimer.getInstance().IsExistTimer(TimerId.BBX_REC_MAX_DURACTION)) {
                NaviTimer.getInstance().CancleTimer(TimerId.BBX_REC_MAX_DURACTION);
            }
            NaviTimer.getInstance().MakeTimer(TimerId.BBX_REC_MAX_DURACTION, BBXDef.PERIOD[rtime], TimerId.PERIOD_None, new MaxDurationCallback(this));
            return true;
        } catch (NullPointerException e) {
            e.printStackTrace();
            return false;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }

    }

    /**
     * Stops the max-duration and position timers first, marking the state BEFORE_FINISH, so no
     * timer fires while the recorder is being torn down.
     */
    public void stopRec() {
        if (NaviTimer.getInstance().IsExistTimer(TimerId.BBX_REC_MAX_DURACTION)) {
            NaviTimer.getInstance().CancleTimer(TimerId.BBX_REC_MAX_DURACTION);
        }
        setStatus(StatusRec.BEFORE_FINISH);

        stopRecPosition();

        try {
            // MediaRecorder.stop throws a RuntimeException when too little data was recorded; that
            // case is printed and marks the status FINISHED, while IllegalStateException, a
            // subclass, is caught first and leaves the status unchanged.
            recorder.stop();
        } catch (IllegalStateException e2) {
            e2.printStackTrace();
        } catch (RuntimeException e3) {
            e3.printStackTrace();
            setStatus(StatusRec.FINISHED);
        } catch (Exception e4) {
            e4.printStackTrace();
        }
        if (camera != null) {
            // Relocking hands the camera back from the recorder before the recorder and camera are
            // released.
            camera.lock();
        }

        if (recorder != null) {
            recorder.reset();
            recorder.release();
            recorder = null;
        }

        if (NaviTimer.getInstance().IsExistTimer(TimerId.BBX_PREVIEW_HIDE)) {
            NaviTimer.getInstance().CancleTimer(TimerId.BBX_PREVIEW_HIDE);
        }

        if (NaviTimer.getInstance().IsExistTimer(TimerId.BBX_REC_MAX_DURACTION)) {
            NaviTimer.getInstance().CancleTimer(TimerId.BBX_REC_MAX_DURACTION);
        }

        if (blinkAnimation != null) {
            blinkAnimation.stop();
        }

        File file = null;
        // The surface is detached, its callback unregistered and the field cleared, so the next
        // session builds a fresh preview in applyRecordState.
        if (container != null) {
            container.removeView(previewSurface);
            this.surfaceHolder.removeCallback(this.surfaceCallback);

            previewSurface.setVisibility(View.GONE);
            previewSurface = null;
            this.previewContainer.setBackgroundResource(0);
        }

        releaseCamera();
        setStatus(StatusRec.FINISHED);
        file = new File(savePath);
        // recordings under 1 MB are discarded
        if (file.length() < 1048576L) {
            DeviceUtil.deleteFile(savePath);
            return;
        }

        // The position log is written only for kept recordings.
        writeLogFile();
        String fileName = fileTimestamp + ".mp4";
        ContentValues values = new ContentValues();
        values.put(MediaStore.Video.Media.ALBUM, BuildVariantDef.BBX_STORAGE_PATH);
        values.put(MediaStore.Video.Media.CATEGORY, (byte[]) null);
        values.put(MediaStore.Video.Media.TITLE, fileName);
        values.put(MediaStore.Video.Media.DISPLAY_NAME, fileName);
        values.put(MediaStore.Video.Media.DATE_TAKEN, recStartTime);
        values.put(MediaStore.Video.Media.MIME_TYPE, "video/mp4");
        values.put(MediaStore.Video.Media.DATA, savePath);
        values.put(MediaStore.Video.VideoColumns.SIZE, new File(savePath).length());
        // Duration here is the wall-clock time from prepareVideoRec to this point, which also
        // counts the time spent stopping.
        values.put(MediaStore.Video.Media.DURATION, System.currentTimeMillis() - recStartTime);
        Uri uri = context.getContentResolver().
                insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, values);
        // The scan broadcast is sent with the URI returned by the insert.
        context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri));

    }


    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    /**
     * Acts only from SHOW_MENU: it cancels the pending preview-hide timer, starts the blinking
     * record button and returns to REC.
     */
    public void setStatusRecord() {
        if (getStatus() != StatusRec.SHOW_MENU) {

            return;
        }
        if (NaviTimer.getInstance().IsExistTimer(TimerId.BBX_PREVIEW_HIDE)) {
            NaviTimer.getInstance().CancleTimer(TimerId.BBX_PREVIEW_HIDE);
        }

        startRecButtonAnim();

        setStatus(StatusRec.REC);
    }

    /**
     * Besides showing or hiding the preview and its background, this always cancels a pending hide
     * timer, so a hide scheduled earlier cannot undo this call.
     */
    public void setVisiblePreview(boolean status) {
        if (status) {
            setVisiblePreviewVideo(true);

            this.previewContainer.setBackgroundResource(R.drawable.ic_bbx_preview_bg);

        } else {
            setVisiblePreviewVideo(false);
            this.previewContainer.setBackgroundResource(0);
        }

        if (NaviTimer.getInstance().IsExistTimer(TimerId.BBX_PREVIEW_HIDE)) {
            NaviTimer.getInstance().CancleTimer(TimerId.BBX_PREVIEW_HIDE);
        }
    }

    /**
     * Visible means 62 x 72 dp converted to pixels; hidden means 0 x 0 while the view stays in the
     * container. The layout params must be RelativeLayout params, and a missing set is only
     * printed.
     */
    public void setVisiblePreviewVideo(boolean visible) {
        if (this.previewSurface == null) {
            return;
        }
        try {
            RelativeLayout.LayoutParams layoutParams;
            if (visible) {
                layoutParams = (RelativeLayout.LayoutParams) previewSurface.getLayoutParams();
                layoutParams.width = ConvertUtil.DIP2PX(62.0F, context.getResources());
                layoutParams.height = ConvertUtil.DIP2PX(72.0F, context.getResources());
                previewSurface.setLayoutParams(layoutParams);
                return;
            }
            layoutParams = (RelativeLayout.LayoutParams) previewSurface.getLayoutParams();
            layoutParams.width = 0;
            layoutParams.height = 0;
            previewSurface.setLayoutParams(layoutParams);

        } catch (NullPointerException e) {
            e.printStackTrace();
        }

    }


    /**
     * Reports visibility from the width alone: no surface gives false, width 0 gives false and any
     * other width gives true. Missing layout params count as visible.
     */
    public boolean getVisiblePrivewVideo() {
        int currentHeight = 0;
        if (this.previewSurface == null) {
            return false;
        }

        try {
            currentHeight = previewSurface.getLayoutParams().width;
        } catch (NullPointerException e) {
            e.printStackTrace();
            return true;
        }
        return currentHeight == 0 ? false : true;

    }

    /**
     * Flips the preview depending on whether the menu state is showing and stores the choice under
     * config 136. Both branches cancel the hide timer and end in REC with the record button
     * blinking.
     */
    public void controlPreview() {
        if (previewImage == null) {
            return;
        }

        final boolean isShowing = getStatus() == StatusRec.SHOW_MENU;
        if (isShowing) {
            ViewUtils.visibleGoneView(previewImage, false);
            setVisiblePreview(false);
            CoreConfigAdapter.GetInstance().Set(136, false);
            if (NaviTimer.getInstance().IsExistTimer(TimerId.BBX_PREVIEW_HIDE)) {
                NaviTimer.getInstance().CancleTimer(TimerId.BBX_PREVIEW_HIDE);
            }
        } else {
            ViewUtils.visibleGoneView(previewImage, true);
            setVisiblePreview(true);
            CoreConfigAdapter.GetInstance().Set(136, true);

            if (NaviTimer.getInstance().IsExistTimer(TimerId.BBX_PREVIEW_HIDE)) {
                NaviTimer.getInstance().CancleTimer(TimerId.BBX_PREVIEW_HIDE);
            }
        }
        startRecButtonAnim();
        setStatus(StatusRec.REC);
        return;
    }

    /**
     * 블랙박스 버튼 동작 처리
     */
    public void controlBBX() {

        // From REC or INIT, a press shows the preview, schedules a one-shot hide after PERIOD_3Sec
        // to hideHandler, and moves to SHOW_MENU. From SHOW_MENU it stops with an OFF log and
        // clears both flags. From BEFORE_INIT, BEFORE_FINISH or FINISHED it starts a new
        // recording.
        final int status = getStatus();

        if (status == StatusRec.REC || status == StatusRec.INIT) {
            CoreConfigAdapter.GetInstance().Set(136, false);
            recButton.setBackgroundResource(R.drawable.ic_bbx_btn_rec_stop_disable);
            ViewUtils.visibleGoneView(previewImage, true);
            previewContainer.setBackgroundResource(R.drawable.ic_bbx_preview_bg);
            setVisiblePreviewVideo(true);
            // The preview was just sized to 62 x 72 dp, so its width is normally non-zero and
            // config 137 is set false; it is set true only if the resize did not take.
            if (getVisiblePrivewVideo()) {
                previewImage.setImageResource(0);
                CoreConfigAdapter.GetInstance().Set(137, false);
            } else {
                previewImage.setImageResource(0);
                CoreConfigAdapter.GetInstance().Set(137, true);
            }

            if (NaviTimer.getInstance().IsExistTimer(TimerId.BBX_PREVIEW_HIDE)) {
                NaviTimer.getInstance().CancleTimer(TimerId.BBX_PREVIEW_HIDE);
            }
            NaviTimer.getInstance().MakeTimer(TimerId.BBX_PREVIEW_HIDE, TimerId.PERIOD_3Sec, TimerId.PERIOD_None, hideHandler);
            setStatus(StatusRec.SHOW_MENU);
        } else if (status == StatusRec.SHOW_MENU) {
            userStop(true);
            bbxPaused = false;
            bbxActive = false;
        } else if (status == StatusRec.BEFORE_INIT || status == StatusRec.BEFORE_FINISH || status == StatusRec.FINISHED) {
            userRec();
        }
    }

    /**
     * Exceptions from stopRec are only printed, so the button, preview and FINISHED status are
     * reset even when teardown fails part way.
     */
    public void userStop(boolean isLog) {
        if (isLog) {
            sendBBXLog(false);
        }
        try {
            stopRec();
        } catch (Exception e) {
            e.printStackTrace();
        }
        recButton.setBackgroundResource(R.drawable.ic_bbx_btn_rec_start);
        setVisiblePreview(false);
        ViewUtils.visibleGoneView(previewImage, false);
        setStatus(StatusRec.FINISHED);
    }

    /**
     * startBBXManager sets the status to INIT only when deleteOverFiles reports 0; after a force
     * stop the status stays as it was.
     */
    public void userRec() {
        sendBBXLog(true);
        CoreConfigAdapter.GetInstance().Set(136, false);
        startBBXManager();
        previewImage.setImageResource(R.drawable.ic_bbx_btn_videocam);
        setVisiblePreview(true);
    }

    /**
     * Each kind of event is logged once: config 139 guards ON and 140 guards OFF, both default to
     * true, and the flag is set false right after the log is sent.
     */
    public void sendBBXLog(boolean isAuto) {
        String type = "";
        int logFlag = -1;
        if (isAuto) {
            type = "ON";
            logFlag = 139;
        } else {
            type = "OFF";
            logFlag = 140;
        }
        boolean isSent = (Boolean) CoreConfigAdapter.GetInstance().Get(logFlag, true);
        if (isSent) {
            CoreConfigAdapter.GetInstance().Set(logFlag, false);
            LogAdapter.getInstance().sendOptBlackbox(type);
        }
    }

    /**
     * The numbers are not in lifecycle order: a session goes from BEFORE_INIT (0) to INIT (1),
     * then between REC (2) and SHOW_MENU (4), then BEFORE_FINISH (3) and FINISHED (5).
     */
    public static final class StatusRec {

        public static final int BEFORE_FINISH = 3;
        public static final int BEFORE_INIT = 0;
        public static final int FINISHED = 5;
        public static final int INIT = 1;
        public static final int REC = 2;
        public static final int SHOW_MENU = 4;
    }

}
