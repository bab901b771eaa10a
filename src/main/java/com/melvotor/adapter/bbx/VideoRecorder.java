/*
 * Runs a continuous camera recording session with a small overlay preview, an animated record
 * button and a per-second location log kept beside each video. configure or startPreview asks
 * BBXFileManager to prepare storage, and a result of 0 makes handleCameraResult add a new
 * SurfaceView. That view's surfaceCreated callback opens the camera and posts
 * startRecordingDelayed, which prepares and starts the MediaRecorder and arms the timers. The
 * state field, holding RecordState values, is the shared switch: toggleRecording routes on it, and
 * stopRecording tears down timers, recorder, surface and camera in a fixed order. stopRecording
 * then keeps or deletes the video by its size. Every timer goes through TimerManager and delivers
 * to a handler on the main looper.
 */
package com.melvotor.adapter.bbx;

import android.Manifest;
import android.app.Activity;
import android.content.ContentResolver;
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
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.provider.MediaStore;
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

import androidx.core.content.ContextCompat;

import com.google.gson.Gson;
import com.melvotor.activities.bbx.data.BbxDataConstants;
import com.melvotor.adapter.configs.ConfigCache;
import com.melvotor.adapter.location.LocationInfo;
import com.melvotor.adapter.location.LocationManager2;
import com.melvotor.adapter.log.LogAdapter;
import com.melvotor.utils.BboxConstants;
import com.melvotor.utils.FileUtil;
import com.melvotor.utils.PreferenceManager2;
import com.melvotor.utils.UnitUtils;
import com.melvotor.utils.ViewUtils;
import com.melvotor.utils.timer.TimerId;
import com.melvotor.utils.timer.TimerManager;
import com.tw.quavato.AddressResolver;
import com.pritabex.melvotor.MainMessage;
import com.pritabex.melvotor.MainMessageType;
import com.pritabex.melvotor.R;
import com.pritabex.melvotor.UIActivity;
import com.pritabex.melvotor.ToastUtil;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

public class VideoRecorder {
	
	/**
	 * Frame animation now playing on the record button; startButtonAnimation replaces it and
	 * stopRecording stops it.
	 */
	private AnimationDrawable animation;
	/**
	 * Text file for the current recording, named from the same timestamp as the video with a .txt
	 * extension; writeLocationLog appends to it.
	 */
	private File logFile;
	/**
	 * Set anew by each prepareMediaRecorder call; stopRecording reads the file's length here to
	 * decide whether to keep the video.
	 */
	private String videoPath; // 저장할 비디오파일 경로	
	/**
	 * The start time formatted as 14 digits; it is the base name of the video, the log file and
	 * the MediaStore title.
	 */
	private String fileTimestamp;
		
	/**
	 * These fixed sizes overwrite the CamcorderProfile frame size, whatever preview size was
	 * applied from preferences.
	 */
	private int videoWidth = 640;
	private int videoHeight = 480;	
	/**
	 * Set by configure and read once by surfaceCreated in auto-start modes 1 and 2, which force
	 * the preview hidden and then clear it.
	 */
	private boolean pendingRestart = false;
	/**
	 * Milliseconds at prepare time; used for the file names, DATE_TAKEN and the duration stored in
	 * MediaStore.
	 */
	private long startTime = 0;
	/**
	 * Shown behind the preview's parent while the preview is visible, and cleared with resource 0
	 * when it is hidden.
	 */
	public final int bgResId = R.drawable.tkl_map_1tap_bt_bb_pr_bg; 
	
	/**
	 * Int codes kept in state. STOPPING is set at the start of stopRecording and STOPPED at its
	 * end.
	 */
	public final class RecordState{
		public static final int IDLE = 0;
		public static final int PREVIEW = 1;
		public static final int RECORDING = 2;
		public static final int STOPPING = 3;
		public static final int HIDDEN = 4;
		public static final int STOPPED = 5;		
	}
		
	/**
	 * surfaceCreated acts only on 1, 2 and 4 when auto-starting, so the default 5 changes nothing
	 * there.
	 */
	private int mode = 5;
	private int state = RecordState.IDLE;
	
	/**
	 * When true, timerHandler keeps the preview shown instead of hiding it; stopping from HIDDEN
	 * clears it.
	 */
	private boolean previewOn = false;
	private boolean autoStart = false;
	
	/**
	 * Its deleteOverFiles result is the error code that handleCameraResult switches on.
	 */
	private BBXFileManager recordHelper = null;

	
	/**
	 * Holder of the current surfaceView; the recorder draws its preview on this surface.
	 */
	SurfaceHolder surfaceHolder;
	private Camera camera;
	private MediaRecorder recorder;
	
	private ViewGroup container;
	private ViewGroup previewParent;
	private SurfaceView surfaceView;
	private Button recordButton;
	private ImageView iconView;
	private Handler uiHandler = null;
	/**
	 * Buffer of per-second samples; the capacity of 160 sits above the flush threshold of 150.
	 */
	private ArrayList<SummaryLine> locationLog = new ArrayList<SummaryLine>(160);
	
	private Context context;
		
	/**
	 * container must already have a ViewGroup parent, which then takes the background changes. No
	 * camera or surface is opened until configure or startPreview runs.
	 */
	public VideoRecorder(Context context, ViewGroup container, Button rootView, ImageView iconView, Handler handler , boolean previewOn, boolean isAutoStart){
		
		this.camera =null;
		this.surfaceView = null;
		this.container = null;
		this.context = context;		
		this.container = container;
		this.previewParent = (ViewGroup)container.getParent();
		this.recordButton = rootView;
		this.iconView = iconView;
		
		this.uiHandler = handler;				
		this.previewOn = previewOn;
		this.autoStart = isAutoStart;	
					
		recordHelper = new BBXFileManager(context);	
	}

	 
	/**
	 * mode and the restart flag are stored before the surface is created, because surfaceCreated
	 * reads both later.
	 */
	public void configure(final int mode, boolean action){
		this.pendingRestart = action;
		this.mode = mode;
		recordHelper.initBbxFiles();
		handleCameraResult(recordHelper.deleteOverFiles());
	}
	
	public int getState()
	{
		return state;
	}

	public void setState(int s)
	{
		this.state = s;
	}
	
	/**
	 * Reads the resolution and frame-rate JSON saved in preferences. If either is missing or
	 * parses to null it returns false before setParameters, so none of the changes reach the
	 * camera. openCamera ignores the result and records with the camera defaults in that case.
	 */
	private boolean applyCameraParameters(){
		Camera.Parameters params = camera.getParameters();

		if(!TextUtils.isEmpty(PreferenceManager2.getInstance().getString("keyBbxSelectedResolution","")))
		{

			Gson gson = new Gson();
			Resolution r =  gson.fromJson(PreferenceManager2.getInstance().getString("keyBbxSelectedResolution", ""), Resolution.class);
			if(r == null)
			{
				return false;
			}
			params.setPreviewSize(r.getWidth(), r.getHeight());
		}else{
			return false;
		}
		if(!TextUtils.isEmpty(PreferenceManager2.getInstance().getString("keyBbxSelectedFps","")))
		{

			Gson gson = new Gson();
			FrameRateRange fp =   gson.fromJson(PreferenceManager2.getInstance().getString("keyBbxSelectedFps", ""), FrameRateRange.class);
			if(fp == null)
			{
				return false;
			}
			params.setPreviewFpsRange(fp.getMinFps(), fp.getMaxFps());
		}else{
			return false;
		}

		// Continuous video focus is set only when the camera lists it as supported.
		List<String> listFocusMode = params.getSupportedFocusModes();
		if (listFocusMode.contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_VIDEO ))
		{
			params.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_VIDEO);
		}


		// A vendor key that is set only for one OS release on one device model.
		if(Build.VERSION.RELEASE.equalsIgnoreCase("6.0.1") && Build.MODEL.equalsIgnoreCase("Nexus 5"))
			params.set("scale_mode", 1);

		// All changes are applied in one call; a size the camera rejects throws here, and
		// openCamera catches it.
		camera.setParameters(params);
		return true;
	}
	
	/**
	 * Acts only in HIDDEN, where the recorder is still running. It cancels the pending hide so the
	 * preview is not hidden later, restarts the button animation and returns to RECORDING.
	 */
	public void resumeFromHidden(){
		
		if (getState() != RecordState.HIDDEN)
		{
			return;
		}        				
			
		if(TimerManager.getInstance().isScheduled(TimerId.BBX_PREVIEW_HIDE))
		{
			TimerManager.getInstance().cancelTimer(TimerId.BBX_PREVIEW_HIDE);			
		}
		startButtonAnimation();
		setState(RecordState.RECORDING);	
	}
	
	/**
	 * Shows or hides the preview by sizing it rather than by visibility. Either way it cancels a
	 * pending hide timer, so this choice is not undone three seconds later.
	 */
	public void setPreviewVisible(boolean isShow)
	{		
		if(isShow){			
			setSurfaceSize(true);	
			previewParent.setBackgroundResource(bgResId);						
		}else{
			setSurfaceSize(false);
			previewParent.setBackgroundResource(0);
		}
			
		if(TimerManager.getInstance().isScheduled(TimerId.BBX_PREVIEW_HIDE))
		{
			TimerManager.getInstance().cancelTimer(TimerId.BBX_PREVIEW_HIDE);			
		}		
	}
	
	/**
	 * Shown means 62 by 72 dp and hidden means 0 by 0; isPreviewVisible treats a width of 0 as
	 * hidden. The cast needs the container to be a RelativeLayout. When handleCameraResult calls
	 * this before addView, the view has no layout params yet, and the catch absorbs that call.
	 */
	public void setSurfaceSize(boolean isShow)
	{
		if(surfaceView == null)
		{
			return;
		}
		
		try{
			if(isShow)
			{
				RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) surfaceView.getLayoutParams();
				lp.width = UnitUtils.dpToPx(62.0F, this.context.getResources());
				lp.height = UnitUtils.dpToPx(72.0F, this.context.getResources());
				surfaceView.setLayoutParams(lp);
			}else{				
				RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) surfaceView.getLayoutParams();
				lp.width = 0;
				lp.height = 0;
				surfaceView.setLayoutParams(lp);
			}
		}catch(NullPointerException e)
		{
			e.printStackTrace();
		}
	}	
	
	/**
	 * Same storage preparation and surface creation as configure, but leaves mode and the restart
	 * flag as they are.
	 */
	public void startPreview(){
		recordHelper.initBbxFiles();
		handleCameraResult(recordHelper.deleteOverFiles());
	}
	
	// 메인 루퍼에서 녹화를 시작
	public void startRecordingDelayed(){
		try{
			// Even with a delay of 0, this runs after the current main-thread message ends, so
			// surfaceCreated finishes its UI setup before the recorder starts.
			new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
				@Override
				public void run() {
					try {
						// On success, recording starts first, then location sampling, then the
						// RECORDING state.
						if (prepareMediaRecorder()) 
						{
							recorder.start();
							startLocationTimer();
							setState(RecordState.RECORDING);
							if (!autoStart)
							{						
								// In manual mode the preview hides itself through timerHandler
								// after this delay.
								TimerManager.getInstance().schedule2(TimerId.BBX_PREVIEW_HIDE, TimerId.THREE_SECONDS, TimerId.ZERO, timerHandler);
							}	
						}else {
							// prepareMediaRecorder has already released the recorder on a prepare
							// failure; this also frees the camera.
							releaseCamera();
						}
					} catch (IllegalStateException e) {
						e.printStackTrace();
					} catch (Exception e)
					{
						e.printStackTrace();
						releaseCamera();	
					}
				}
			}, 0);
		}catch(IllegalStateException e){
			
		}catch (Exception e)
		{
			e.printStackTrace();
		}
	}
	
	/**
	 * Read-only media does not count as mounted.
	 */
	public static boolean isStorageMounted(){		
		return Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);			
	}
	
	/**
	 * Values under 1024 come back unscaled, e.g. 512.0 gives "512.0 B".
	 */
	public String formatFileSize(double size){
		final String units = "KMGTPE";
		int unitIndex = 0;
		int unit = 1024;
		if (size < unit)
		{
			return size + " B";
		}			
		// Example: 1536 gives log(1536)/log(1024) ≈ 1.06, so index 1 and 1536/1024 = 1.5, which
		// formats as "1.50 KB" with the letter at index 0.
		unitIndex = (int) (Math.log(size) / Math.log(unit));
		return String.format("%.2f %sB", (size / Math.pow(unit, unitIndex)), units.charAt(unitIndex-1)+ "");
	}
	
	/**
	 * Maps the display rotation to the recorder's orientation hint. The argument is returned only
	 * if the rotation matches none of the four cases. One device model uses a table offset by 180
	 * degrees from the others. context must be an Activity.
	 */
	private int computeOrientation(int cameraId){		
		int degrees = cameraId;

		int rotation = ((Activity) context).getWindowManager().getDefaultDisplay().getRotation();
        if (Build.MODEL.equalsIgnoreCase("Nexus 5X")) {
            switch (rotation) {
                case Surface.ROTATION_0:
                    degrees = 270;
                    break;
                case Surface.ROTATION_90:
                    degrees = 180;
                    break;
                case Surface.ROTATION_180:
                    degrees = 90;
                    break;
                case Surface.ROTATION_270:
                    degrees = 0;
                    break;
            }
        }else {
            switch (rotation) {
                case Surface.ROTATION_0:
                    degrees = 90;
                    break;
                case Surface.ROTATION_90:
                    degrees = 0;
                    break;
                case Surface.ROTATION_180:
                    degrees = 270;
                    break;
                case Surface.ROTATION_270:
                    degrees = 180;
                    break;
            }
        }

		return degrees;
	}
	
	/**
	 * The three listed codes are ignored and recording goes on. Any other code, e.g.
	 * MEDIA_ERROR_SERVER_DIED, hides the preview and stops the recording without logging an OFF
	 * event.
	 */
	private MediaRecorder.OnErrorListener errorListener = new MediaRecorder.OnErrorListener() {
		
		@Override
		public void onError(MediaRecorder mr, int what, int extra) {
			switch (what) {
			case MediaRecorder.MEDIA_RECORDER_INFO_MAX_DURATION_REACHED:
				break;
			case MediaRecorder.MEDIA_RECORDER_INFO_MAX_FILESIZE_REACHED:
				break;
			case MediaRecorder.MEDIA_RECORDER_ERROR_UNKNOWN:
				break;
			default:
				try{
					setPreviewVisible(false);
					stopVideoRecording(false);
				}catch (Exception e) {
					e.printStackTrace();
				}					
				break;
			}		
		}
	};
	
	/**
	 * The camera is opened only once the surface exists, because prepareMediaRecorder needs
	 * surfaceHolder.getSurface(). The destroyed and changed callbacks do nothing.
	 */
	SurfaceHolder.Callback surfaceCallback = new SurfaceHolder.Callback() {
		
		@Override
		public void surfaceDestroyed(SurfaceHolder holder) {
		}
		
		@Override
		public void surfaceCreated(SurfaceHolder holder) {	
			// Returns false without change if a camera is already open; the result is ignored and
			// recording is attempted anyway.
			openCamera();
			// updatePreviewBackground always returns true, so manual mode always starts recording.
			if(!autoStart){
				if(updatePreviewBackground()){
					startRecordingDelayed();
				}
			}else{
				setSurfaceSize(false);
				startRecordingDelayed();
			}
			
			if(autoStart){
				// This runs before the posted recording start, so mode 4 sets RECORDING before
				// recorder.start is called. Modes 1 and 2 choose the preview from pendingRestart
				// first, then from cached config 136.
				switch(mode){
				case 1:
				case 2: 
					startButtonAnimation();
					if (pendingRestart)
					{
						setPreviewVisible(false);
						pendingRestart = false;
					}else{
						// toggleRecordingOverlay writes 136 as true or false, and enableRecording
						// and toggleRecording write it as false.
						boolean isVisibleRecordingMode = (boolean) ConfigCache.getInstance().get(136, false);
						if (isVisibleRecordingMode)
							setPreviewVisible(true);
						else 
							setPreviewVisible(false);
					}
					break;
				case 4:
					if(TimerManager.getInstance().isScheduled(TimerId.BBX_PREVIEW_HIDE))
					{
						TimerManager.getInstance().cancelTimer(TimerId.BBX_PREVIEW_HIDE);
					}
		    		setSurfaceSize(false);
		    		startButtonAnimation();
		    		setState(RecordState.RECORDING);
		    		break;
				}
	    	}else{
	    		// Manual start shows the preview at full overlay size.
	    		setSurfaceSize(true);
	    		startButtonAnimation();
	    	}
		}
		
		@Override
		public void surfaceChanged(SurfaceHolder holder, int format, int width,
				int height) {
		}
	};
	
	/**
	 * The background is cleared only for an auto-start without previewOn; both branches cancel the
	 * hide timer, and the result is always true.
	 */
	private boolean updatePreviewBackground(){
		if(autoStart && !previewOn){
			if(TimerManager.getInstance().isScheduled(TimerId.BBX_PREVIEW_HIDE))
			{
				TimerManager.getInstance().cancelTimer(TimerId.BBX_PREVIEW_HIDE);			
			}
			previewParent.setBackgroundResource(0);
		}else{
			if(TimerManager.getInstance().isScheduled(TimerId.BBX_PREVIEW_HIDE)){
				TimerManager.getInstance().cancelTimer(TimerId.BBX_PREVIEW_HIDE);			
			}
			previewParent.setBackgroundResource(bgResId);
		}
		
		return true;
	}

	/**
	 * Delivered for BBX_PREVIEW_HIDE. Once stopRecording has nulled surfaceView it does nothing.
	 * Otherwise it hides the preview unless previewOn is set and moves state to RECORDING, so
	 * HIDDEN set by hideVideoButton becomes RECORDING three seconds later.
	 */
	private Handler timerHandler = new Handler(Looper.getMainLooper()) {
		public void handleMessage(Message msg) {
		    super.handleMessage(msg);
		    if(surfaceView==null)
		    {
		    	return;
		    }
		    if(previewOn){
		    	setPreviewVisible(true);
		    	return;
		    }
		    setPreviewVisible(false);
		    startButtonAnimation();
		    
		    setState(RecordState.RECORDING);
		}
	};
	/**
	 * Each tick samples the current location, looks up the road text for its coordinates and
	 * buffers one SummaryLine.
	 */
	private Handler locationHandler = new Handler(Looper.getMainLooper()) {
		public void handleMessage(Message msg) {
		    super.handleMessage(msg);
		    LocationInfo li = LocationManager2.getInstance().getCurrentLocation(1);		    
		    // The cast to short narrows the speed value before it is stored.
		    short speed = (short) li.speed;
		    String road = AddressResolver.getInstance().searchText(li.x,li.y);
		    SummaryLine sl = new SummaryLine(road, li.x,li.y,speed);
		    locationLog.add(sl);
		    // With one tick per second, the buffer flushes to logFile on the 150th sample and is
		    // then cleared.
		    if (locationLog.size() >= 150)
		    	writeLocationLog();
		}
	};

	
	public void startLocationTimer()
	{
		if(TimerManager.getInstance().isScheduled(TimerId.BBX_REC_LOCATION))
		{
			TimerManager.getInstance().cancelTimer(TimerId.BBX_REC_LOCATION);			
		}
		// Any earlier schedule is cancelled first so that ticks never double; the first sample
		// comes one second in, then one per second.
		TimerManager.getInstance().schedule2(TimerId.BBX_REC_LOCATION, TimerId.ONE_SECOND, TimerId.ONE_SECOND, locationHandler);
	}
	
	/**
	 * Synchronized. It returns true even when opening fails; the catch releases the camera and
	 * sends message 0 to uiHandler, so a null camera is the sign of failure.
	 */
	public synchronized boolean openCamera(){		
		if(camera!=null){
			return false;
		}
				
		releaseCamera();
					
		try{
			if(camera == null){
				// Camera id 0 is opened.
				camera = Camera.open(0);
				int degrees =0,  rotation = displaySurfaceRotation();
				applyCameraParameters();

                if (Build.MODEL.equalsIgnoreCase("Nexus 5X")) {
                    switch (rotation) {
                        case Surface.ROTATION_0:
                            degrees = 270;
                            break;
                        case Surface.ROTATION_90:
                            degrees = 180;
                            break;
                        case Surface.ROTATION_180:
                            degrees = 90;
                            break;
                        case Surface.ROTATION_270:
                            degrees = 0;
                            break;
                    }
                }else {
                    switch (rotation)
                    {
                        case Surface.ROTATION_0:
                            degrees = 90;
                            break;
                        case Surface.ROTATION_90:
                            degrees = 0;
                            break;
                        case Surface.ROTATION_180:
                            degrees = 270;
                            break;
                        case Surface.ROTATION_270:
                            degrees = 180;
                            break;
                    }
                }
				// Uses the same rotation tables as computeOrientation, but for the on-screen
				// preview.
				camera.setDisplayOrientation(degrees);
			    
			}
							
		}catch(Exception e){
			e.printStackTrace();				
			releaseCamera();
			uiHandler.sendEmptyMessage(0);
		}
		return true;
	}
	
	public boolean prepareMediaRecorder(){
		int rectime = 0;
		try{
			// On SDK 26 and later the profile's codecs are used; older versions are forced to
			// MPEG_4_SP video and AAC audio.
			boolean isAndroidMax = false;
			if(Build.VERSION.SDK_INT >= 26)
			{
				isAndroidMax = true;
			}else{
				isAndroidMax = false;
			}

			// Audio needs the runtime permission, the stored consent and the voice preference
			// (default true) all true.
			boolean hasPermission = ContextCompat.checkSelfPermission(context, Manifest.permission.RECORD_AUDIO) == PackageManager.PERMISSION_GRANTED;
			boolean isRecordPermission = PreferenceManager2.getInstance().getBoolean("keyAgreeAudio", false);

			boolean bRecordVideoWithAudio = false;
			if(hasPermission && isRecordPermission)
			{
				bRecordVideoWithAudio = PreferenceManager2.getInstance().getBoolean("keyBbxVoiceOnOff", true );
			}

			boolean autoBrightOn = (boolean)ConfigCache.getInstance().get(300,false);
			boolean aiOnOff = PreferenceManager2.getInstance().getBoolean("keyAiOnOFF", true);
			// Example: with all audio conditions true and both config 300 and keyAiOnOFF true, the
			// toast below shows and the video is recorded without an audio source.
			boolean recordedWithAi =  autoBrightOn && aiOnOff;

			if(bRecordVideoWithAudio && recordedWithAi)
			{
				//AI 밝기 적용중에는 마이크 녹화 불가
				ToastUtil.makeToastWithDuration(context, context.getString(R.string.bbxstart_with_ai_warnnig), Toast.LENGTH_LONG).show();
			}
			// Index into BbxDataConstants.TIMER_IDS for the max-duration timer; an index out of
			// range is caught below and gives false.
			rectime = PreferenceManager2.getInstance().getInt("KeyBbxRecTime", 0);

			recorder = new MediaRecorder();
			// MediaRecorder needs the camera unlocked before setCamera so the media process can
			// use it; stopRecording locks it again.
			camera.unlock();
			recorder.setCamera(camera);
			recorder.setPreviewDisplay(surfaceHolder.getSurface());

			// Sources must be set before setOutputFormat, and the format before size, rate and
			// encoders, as MediaRecorder requires.
			recorder.setVideoSource(MediaRecorder.VideoSource.CAMERA);
			if(bRecordVideoWithAudio && !recordedWithAi)
				recorder.setAudioSource(MediaRecorder.AudioSource.CAMCORDER);

			// The high-quality profile is used as a template: frame rate, codecs and audio
			// settings come from the device, and size, bitrate and format are overridden.
			CamcorderProfile profile = CamcorderProfile.get(CamcorderProfile.QUALITY_HIGH);
			
			profile.fileFormat = MediaRecorder.OutputFormat.MPEG_4;
			
			profile.videoFrameWidth = videoWidth;
			profile.videoFrameHeight = videoHeight;
			profile.videoBitRate = 4194304;
			recorder.setOutputFormat(profile.fileFormat);
			recorder.setVideoFrameRate(profile.videoFrameRate);
			recorder.setVideoSize(profile.videoFrameWidth, profile.videoFrameHeight);
			recorder.setVideoEncodingBitRate(profile.videoBitRate);
			recorder.setVideoEncoder(isAndroidMax?profile.videoCodec : MediaRecorder.VideoEncoder.MPEG_4_SP);
			if(bRecordVideoWithAudio && !recordedWithAi)
			{
				recorder.setAudioEncodingBitRate(profile.audioBitRate);
				recorder.setAudioChannels(profile.audioChannels);
				recorder.setAudioSamplingRate(profile.audioSampleRate);
				recorder.setAudioEncoder(isAndroidMax?profile.audioCodec : MediaRecorder.AudioEncoder.AAC);
			}
			
			// The hint is fixed at prepare time, so later screen rotation does not change it.
			int degrees = computeOrientation(0);
			recorder.setOrientationHint(degrees);
			recorder.setOnErrorListener(errorListener);
			startTime = System.currentTimeMillis();
			// Formatting in a fixed time zone keeps file names the same whatever zone the device
			// is set to.
			SimpleDateFormat formatter  = new SimpleDateFormat("yyyyMMddHHmmss");
			formatter.setTimeZone(TimeZone.getTimeZone("Asia/Seoul"));
			fileTimestamp = formatter.format(new Date(startTime));
			videoPath = BbxDataConstants.STORAGE_DIR_PATH + "/" + fileTimestamp +".mp4";
			logFile = new File(BbxDataConstants.STORAGE_DIR_PATH + "/" + fileTimestamp + ".txt");
			// Clears samples left from the previous recording so they do not go into the new log.
			if (!locationLog.isEmpty())
				locationLog.clear();			
			
			recorder.setOutputFile(videoPath);	
		}catch(NullPointerException e)
		{
			e.printStackTrace();
			return false;
		}catch(Exception e)
		{
			e.printStackTrace();
			return false;
		}
		// An IOException also releases the camera here; other failures leave the camera for the
		// caller, which releases it when false comes back.
		try{
			recorder.prepare();
		}catch (IOException e) {
			recorder.reset();
			recorder.release();
			recorder = null;
			releaseCamera();
			e.printStackTrace();
			return false;
		}catch (Exception e)
		{
			e.printStackTrace();			
			recorder.reset();
			recorder.release();
			recorder = null;
			return false;
		}
		
		try{
			if (TimerManager.getInstance().isScheduled(TimerId.BBX_REC_MAX_DURACTION))
				TimerManager.getInstance().cancelTimer(TimerId.BBX_REC_MAX_DURACTION);
			// When it fires, uiHandler gets a message with what 0 carrying previewStatus; the
			// recorder itself is not stopped here.
			TimerManager.getInstance().schedule2(TimerId.BBX_REC_MAX_DURACTION, BbxDataConstants.TIMER_IDS[rectime], TimerId.ZERO, new Handler(Looper.getMainLooper()) {
				public void handleMessage(Message msg) {
					super.handleMessage(msg);
				    Message m = Message.obtain();
					Bundle b = new Bundle();
					b.putBoolean("previewStatus",isPreviewVisible());
					m.setData(b);
				    uiHandler.sendMessage(m);				    
				}
			});		
		}catch(NullPointerException e)
		{
			e.printStackTrace();
			return false;
		}catch(Exception e)
		{
			e.printStackTrace();
			return false;
		}
		return true;
	}

	public boolean isPreviewVisible()
	{
		if(surfaceView==null) return false;
		try{
			// Returns false with no surface, and true if the layout params are missing.
			return surfaceView.getLayoutParams().width != 0;
		}catch(NullPointerException e)
		{
			e.printStackTrace();
		}
		return true;
	}
	/**
	 * A RuntimeException from stop, such as a stop with no data recorded, is logged and cleanup
	 * goes on. The camera is locked before release and the recorder is released before the camera.
	 */
	public void stopRecording() throws IllegalStateException, RuntimeException {
		if(TimerManager.getInstance().isScheduled(TimerId.BBX_REC_MAX_DURACTION))
		{
			TimerManager.getInstance().cancelTimer(TimerId.BBX_REC_MAX_DURACTION);
		}
		setState(RecordState.STOPPING);
		cancelLocationTimer();
		
		try{
			// With a null recorder, the NullPointerException is caught as a RuntimeException.
			recorder.stop();
		}catch(IllegalStateException e){
			e.printStackTrace();
		} catch (RuntimeException e) {
			e.printStackTrace();
			setState(RecordState.STOPPED);
		}catch (Exception e)
		{
			e.printStackTrace();
		}
        if(camera!=null) {
            camera.lock();
        }
        if(recorder!=null) {
            recorder.reset();   // clear recorder configuration
            recorder.release(); // release the recorder object
            recorder = null;
        }

        if(TimerManager.getInstance().isScheduled(TimerId.BBX_PREVIEW_HIDE))
		{
			TimerManager.getInstance().cancelTimer(TimerId.BBX_PREVIEW_HIDE);			
		}
        
        if(TimerManager.getInstance().isScheduled(TimerId.BBX_REC_MAX_DURACTION))
		{
			TimerManager.getInstance().cancelTimer(TimerId.BBX_REC_MAX_DURACTION);			
		}
        
        if(animation!=null)
        	animation.stop();
   
		// The surface and its callback are detached, so the next recording needs a new SurfaceView
		// from handleCameraResult(0).
		if (container!=null) {
			container.removeView(surfaceView);
			surfaceHolder.removeCallback(surfaceCallback);
			surfaceView.setVisibility(View.GONE);
			surfaceView = null;		
			
			previewParent.setBackgroundResource(0);
		}
		releaseCamera();
		setState(RecordState.STOPPED);
		
		// Files under 1048576 bytes are deleted. Log lines already flushed during that recording
		// stay in the .txt file.
		if (new File(videoPath).length() < 1024 * 1024 ){
			FileUtil.deleteWithRetry(videoPath);
		}else{
			// Flushes samples still buffered since the last flush of 150 before the video is
			// registered.
			writeLocationLog();
			insertVideoToMediaStore();
		}
	}
	
	public void cancelLocationTimer()
	{	
		// Cancels without first checking isScheduled, unlike the other timer sites.
		TimerManager.getInstance().cancelTimer(TimerId.BBX_REC_LOCATION);		
	}
	
	public void enableRecording(){
		logToggleState(true);
		// The ON event is sent at most once while flag 139 is true. Recording then starts from
		// surfaceCreated on the new surface.
		ConfigCache.getInstance().put(136, false);
		startPreview();
		iconView.setImageResource(R.drawable.tkl_map_1tap_bt_bb_pr_on);
		setPreviewVisible(true);
	}
	
	/**
	 * Shows the preview and icon, schedules the three-second hide and enters HIDDEN.
	 */
	private void hideVideoButton(){
		recordButton.setBackgroundResource(R.drawable.selector_bbx_video_off);
		
		ViewUtils.setVisibleOrGone(iconView, true);
		previewParent.setBackgroundResource(bgResId);
		setSurfaceSize(true);
		
		// setSurfaceSize(true) has just run, so this normally stores false in config 137.
		if (isPreviewVisible())
		{
			iconView.setImageResource(0);
			ConfigCache.getInstance().put(137, false);			
		}else{
			iconView.setImageResource(0);
			ConfigCache.getInstance().put(137, true);			
		}
		if(TimerManager.getInstance().isScheduled(TimerId.BBX_PREVIEW_HIDE))
		{
			TimerManager.getInstance().cancelTimer(TimerId.BBX_PREVIEW_HIDE);			
		}		
		TimerManager.getInstance().schedule2(TimerId.BBX_PREVIEW_HIDE, TimerId.THREE_SECONDS, TimerId.ZERO, timerHandler);
		setState(RecordState.HIDDEN);
	}
	
	/**
	 * Does nothing when no camera is open. If stopPreview or release throws, the field keeps its
	 * old value.
	 */
	public void releaseCamera(){
		try{
			if(camera!=null){
				camera.stopPreview();
				camera.release();
				camera = null;
			}	
		}catch (Exception e)
		{
			e.printStackTrace();
		}
			
	}	
	
	public void stopVideoRecording(boolean isPref){
		// true logs OFF through flag 140. Failures in stopRecording are swallowed so the button
		// and preview reset below always runs.
		if(isPref) logToggleState(false);
		try{
			stopRecording();			
		}catch(Exception e){
			e.printStackTrace();
		}
		
		recordButton.setBackgroundResource(R.drawable.selector_bbx_video_default);
		setPreviewVisible(false);
		ViewUtils.setVisibleOrGone(iconView, false);		
		setState(RecordState.STOPPED);
	}
	
	/**
	 * Appends, so each flush in one recording adds to the same file. The buffer is cleared only
	 * after a good write; after an IOException the same entries are retried at the next flush,
	 * together with new ones.
	 */
	private boolean writeLocationLog()
	{		
		if (locationLog.isEmpty())
			return  false;
		FileWriter chunkWriter = null;
		
		try {
			chunkWriter = new FileWriter(logFile, true);
			for (SummaryLine sl:locationLog)
			{
				// Null entries are skipped, not written.
				if (sl != null)
					chunkWriter.write(sl.toLine());
			}
			chunkWriter.flush();
			chunkWriter.close();
			locationLog.clear();
			return true;
		} catch (IOException e) {
			e.printStackTrace();
			if (chunkWriter != null) {
				try {
					chunkWriter.close();
				} catch (IOException ignored) {
				}
			}
		}
		return false;
	}
	
	
	/**
	 * The drawable must be an AnimationDrawable, or the cast below throws.
	 */
	private void startButtonAnimation(){
		if(animation != null && animation.isRunning())
		{
			animation.stop();
			animation = null;
		}
		recordButton.setBackgroundResource(R.drawable.map_btn_bbx_anim);
		animation = (AnimationDrawable) recordButton.getBackground();
		animation.start();
	}
		
	/**
	 * Example tap sequence: IDLE goes to enableRecording (PREVIEW), then to hideVideoButton
	 * (HIDDEN), then to stopVideoRecording (STOPPED).
	 */
	public void toggleRecording(){
		switch(getState()){
		case RecordState.RECORDING:
		case RecordState.PREVIEW:
			ConfigCache.getInstance().put(136, false);
			hideVideoButton();
			break;
		case RecordState.HIDDEN: 			
			stopVideoRecording(true);			
			// Clearing both makes the next surfaceCreated take the manual path.
			autoStart = false;
			previewOn = false;
			break;
		case RecordState.IDLE:
			enableRecording();
			break;
			
		case RecordState.STOPPING:
		case RecordState.STOPPED: 
			
			enableRecording();
			break;		
		}
	}
	
	/**
	 * From HIDDEN it hides the icon and preview and stores false in 136. From any other state it
	 * shows them and stores true. Both paths end in RECORDING with the animation restarted.
	 */
	public void toggleRecordingOverlay()
	{
		if(iconView == null)
			return;
		
		if(getState() == RecordState.HIDDEN){
			ViewUtils.setVisibleOrGone(iconView, false);
			setPreviewVisible(false);
			ConfigCache.getInstance().put(136, false);
			
			if(TimerManager.getInstance().isScheduled(TimerId.BBX_PREVIEW_HIDE))
			{
				TimerManager.getInstance().cancelTimer(TimerId.BBX_PREVIEW_HIDE);			
			}
		}else{
			ViewUtils.setVisibleOrGone(iconView, true);
			setPreviewVisible(true);
			ConfigCache.getInstance().put(136, true);
			if(TimerManager.getInstance().isScheduled(TimerId.BBX_PREVIEW_HIDE))
			{
				TimerManager.getInstance().cancelTimer(TimerId.BBX_PREVIEW_HIDE);			
			}		
		}
		startButtonAnimation();
		setState(RecordState.RECORDING);
	}
	
	
	private void logToggleState(boolean state){
		// ON uses config flag 139 and OFF uses 140; each flag defaults to true and is cleared
		// after its first send.
		int id = state? 139: 140;
		String msg =state ? "ON" : "OFF";
		boolean isSend = (boolean) ConfigCache.getInstance().get(id,true);
		
		if(isSend){
			ConfigCache.getInstance().put(id, false);
			
			LogAdapter.getInstance().sendOptBlackbox(msg);
		}
	}
	
	/**
	 * context must be an Activity.
	 */
	private int displaySurfaceRotation(){
		Display display = ((Activity)context).getWindowManager().getDefaultDisplay();
		int rotation = display.getRotation();
		return rotation;
	}
	
	/**
	 * Code 0 builds a zero-sized surface and enters PREVIEW; the camera opens later in
	 * surfaceCreated. Codes 1 and 2 tell listeners to force-stop, and only code 2 also shows the
	 * toast. Other codes are ignored.
	 */
	public void handleCameraResult(int errorType)
	{
		switch(errorType){
		case 0:
			surfaceView = new SurfaceView(context);			
			surfaceHolder = surfaceView.getHolder();
			if(surfaceHolder == null){
				return;
			}
			// Places the surface above the window so the overlay preview shows over other views.
			surfaceView.setZOrderOnTop(true);
			setSurfaceSize(false);
			
			surfaceHolder.addCallback(surfaceCallback);
			// Needed for camera preview on old platform versions; newer ones ignore it.
			surfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
			container.addView(surfaceView);
			setState(RecordState.PREVIEW);
			break;

		case 1:
			MainMessage appMsg1 = new MainMessage();
			appMsg1.msgType = MainMessage.MSG_DISPLAY;
			appMsg1.code = MainMessageType.DP_MSG_FORCE_STOP_BBX;
			UIActivity.notifyListeners(appMsg1);			
			if(errorType == 2)
			{
				ToastUtil.makeToastWithDuration(context, "블랙박스 폴더에 비정상 파일이\n존재하여 녹화를 정지합니다.", Toast.LENGTH_SHORT).show();
			}
			break;

		case 2:
			MainMessage appMsg = new MainMessage();
			appMsg.msgType = MainMessage.MSG_DISPLAY;
			appMsg.code = MainMessageType.DP_MSG_FORCE_STOP_BBX;
			UIActivity.notifyListeners(appMsg);			
			if(errorType == 2)
			{
				ToastUtil.makeToastWithDuration(context, "블랙박스 폴더에 비정상 파일이\n존재하여 녹화를 정지합니다.", Toast.LENGTH_SHORT).show();
			}
			break;

		default :
			break;

		}
	}
	
	private void insertVideoToMediaStore(){
		String fileName = fileTimestamp +".mp4";
		ContentValues phalanxVideoValues = new ContentValues(); //미디어 저장소 데이터 베이스에 테이블의 새로운 행에 칼럼별로 값을 정의하기 위해서사용.
		
			
		phalanxVideoValues.put(MediaStore.Video.Media.ALBUM, BboxConstants.TAG);// Album Name
		phalanxVideoValues.put(MediaStore.Video.Media.CATEGORY, (byte[]) null);
		phalanxVideoValues.put(MediaStore.Video.Media.TITLE, fileName);					
		phalanxVideoValues.put(MediaStore.Video.Media.DISPLAY_NAME, fileName);
		phalanxVideoValues.put(MediaStore.Video.Media.DATE_TAKEN, startTime); // data taken
		phalanxVideoValues.put(MediaStore.Video.Media.MIME_TYPE, "video/mp4");
		phalanxVideoValues.put(MediaStore.Video.Media.DATA, videoPath);			
		phalanxVideoValues.put(MediaStore.Video.Media.SIZE, new File(videoPath).length());
		// Duration runs from prepare time to this insert, so it includes the stop and teardown
		// time.
		phalanxVideoValues.put(MediaStore.Video.Media.DURATION, System.currentTimeMillis() - startTime); // duration

		ContentResolver resolver = context.getContentResolver();

		// Registers the file by its absolute path, then asks the media scanner to scan the new
		// row's URI.
		Uri uri = resolver.insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, phalanxVideoValues);
		context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri));		
	}
	
}
