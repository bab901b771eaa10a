/*
 * Runs either a full offline map download or a reset of the local map data, chosen by the
 * "down_type" intent extra. For a full download, onCreate reads the intent and app data path,
 * checks the network and asks DatasetXmlLoader for the file list. It then shows a closing dialog,
 * or it starts a FullMapDownAdapter that reports back through ActivityHandler messages 10, 11 and
 * 12. Message 11 installs the new data by swapping mapdata with mapdata_temp and copying back old
 * files that were not downloaded again. Cancel and back go through a confirm dialog that first
 * marks the task stopped.
 */
package com.melvotor.activities.download;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.melvotor.download.DatasetXmlLoader;
import com.melvotor.download.DownloadManager;
import com.melvotor.download.FullMapDownAdapter;
import com.melvotor.download.data.DownloadFileInfo;
import com.melvotor.download.data.DownloadInfo;
import com.melvotor.network.module.RequestProcessListener;
import com.melvotor.utils.FileUtil;
import com.melvotor.utils.PreferenceManager2;
import com.melvotor.utils.ViewUtils;
import com.pritabex.melvotor.AppController;
import com.pritabex.melvotor.BaseActivity;
import com.pritabex.melvotor.InaviUtils;
import com.pritabex.melvotor.R;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashSet;

import air.component.ActionDialog;
import air.component.DialogButtonListener;
import air.component.NaviTextView;

public class FullDownActivity extends BaseActivity implements View.OnClickListener {
	
	/**
	 * Values of the "down_type" extra; any value other than 1 takes the reset branch in
	 * setupViews, onCreate, onClick and onKeyDown.
	 */
	public static final int DOWN_TYPE_FULL = 1;
	public static final int DOWN_TYPE_RESET = 2;
	
	/**
	 * Result code for every cancel path; RESULT_OK is sent only when cancelArea closes the
	 * finished or reset screen.
	 */
	public static final int RESULT_CANCELED = 0;
	public int				 downType;
	
	public NaviTextView	contentText;
	public LinearLayout 	downArea;
	public NaviTextView	percentText;
	public LinearLayout 	cancelArea;
	public NaviTextView  	cancelText;
	public NaviTextView  	leftTimeText;
	public ProgressBar 	progressBar;
    /**
     * Counts progress messages so updateProgress can thin out UI updates; it wraps from 1000 back
     * to 0.
     */
    public int divZero = 0;
	
	public FullMapDownAdapter downloadTask;
	/**
	 * Set to this in onCreate and used as the dialog context inside anonymous callbacks.
	 */
	public FullDownActivity  activityRef = null;
	public DatasetXmlLoader 			downloader = null;
	public ActivityHandler handler = new ActivityHandler(this);
	public int				downloadCount = 0;
	public String 			rootPath = null;
	public String 			currentVersion = null;
	public int 			from;
	
	/**
	 * Holds the activity weakly, so a queued message does not keep a finished activity alive;
	 * messages that arrive after it has been collected are dropped.
	 */
	public static class ActivityHandler extends Handler {
		public final WeakReference<FullDownActivity> mParentRef;
		public ActivityHandler(FullDownActivity parent) {
			mParentRef = new WeakReference<FullDownActivity>(parent);
		}
		
		@Override
		public void handleMessage(Message msg) {
			FullDownActivity mainActivty = mParentRef.get();
			if(mainActivty != null) {
				mainActivty.handleDownloadMessage(msg);
			}
		}
	}
	
	/**
	 * Returns false when there is no intent or the app data path is empty, which makes onCreate
	 * finish. The down type defaults to full (1) and "from" defaults to 0.
	 */
	private boolean loadIntentParams() {
		
		Intent intent = getIntent();
		if(intent == null) return false;
		
		downType = intent.getIntExtra("down_type", 1);
		from = intent.getIntExtra("from", 0);
		
    	rootPath = AppController.appDataPath;
    	if(TextUtils.isEmpty(rootPath))  
    		return false;
    	
    	// Later compared with the server smr_ver to detect a map that is already installed.
    	currentVersion = FileUtil.readMapVersion();
    	
    	return true;
	}

	/**
	 * The reset layout binds only cancelArea, so the progress views and downArea stay null in that
	 * mode; they are read only by download callbacks or behind a full-mode check.
	 */
	private void setupViews() {
		
		if(downType == DOWN_TYPE_FULL) {
			
			setContentView(R.layout.air_mapdown_actymappredownload);
			
			contentText = (NaviTextView) findViewById(R.id.tvContent);
			downArea = (LinearLayout) findViewById(R.id.llDownArea);
			percentText = (NaviTextView) findViewById(R.id.tvDownPercent);
			cancelArea = (LinearLayout) findViewById(R.id.llDownCancel);
			cancelText = (NaviTextView) findViewById(R.id.tvDownCancel);
			leftTimeText = (NaviTextView) findViewById(R.id.tvLefttime);
			progressBar = (ProgressBar) findViewById(com.lorrera.sdk.R.id.progressBar);
			// The bar is a percentage, matching the arg1 that handleDownloadMessage passes to
			// updateProgress.
			progressBar.setMax(100);
		} else {
			
			setContentView(R.layout.air_mapdown_reset);
			
			cancelArea = (LinearLayout) findViewById(R.id.llDownCancel);
		}
		
		cancelArea.setOnClickListener(this);
	}
	
	public final void keepScreenOn(Activity activity) {
		
		activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
	}
	
	public final void closeScreen() {
        
		finish();
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) { 
	}
	 
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		activityRef = this;
		// Keeps the window awake for the whole download, since the flag is tied to this activity's
		// window.
		this.keepScreenOn(this);
        // On failure it shows the not-ready toast and finishes before any layout is set.
        if(loadIntentParams() == false) {
        	Toast.makeText(FullDownActivity.this, "맵을 받기에 준비가 안된 상태입니다.", Toast.LENGTH_SHORT).show();
        	finish();
        	return;
        }
		setupViews();
        
		if (downType == DOWN_TYPE_FULL) {
			// Without a network connection a dialog is shown whose confirm finishes with
			// RESULT_CANCELED and the current "from" value.
			if (InaviUtils.isNetworkConnected() == false) {
				ActionDialog connectDialog = new ActionDialog(this);
				connectDialog
						.setContents(
								"네트워크 연결에 실패하였습니다.\r\n잠시후 다시 이용해 주세요.")
						.setConfirmListener(v -> onCancelFromNetworkError(v))
						.show();
					return;
			}
			DownloadInfo info = DownloadManager.getInstance().getDownloadInfo();
			// Without download info, nothing is started and the screen stays open.
			if(info == null) return;
			String dataSetPath = info.getMap_info().getFull_dataSet();
			
			downloader = new DatasetXmlLoader();
			// The dialog branches below post to the main looper before touching views, while
			// startDownload is called directly from the callback.
			downloader.requestFileList(dataSetPath, new RequestProcessListener<ArrayList<DownloadFileInfo>>() {
				@Override
				public void successCommand(ArrayList<DownloadFileInfo> result) {
					if (result == null) {
						Toast.makeText(FullDownActivity.this, "맵을 받기에 준비가 안된 상태입니다.", Toast.LENGTH_SHORT).show();
		        		return;
					} 
					DownloadInfo info = DownloadManager.getInstance().getDownloadInfo();
					if(info == null) return;
					
					String status = info.getMap_info().getMap_status();
					String xmlVersion = info.getMap_info().getSmr_ver();
					// Status "T" (case-insensitive) skips the download; after confirmation it
					// clears the local map files and finishes with "from" set to 0.
					if (status.compareToIgnoreCase("T") == 0) {
						new Handler(Looper.getMainLooper()).post(new Runnable() {
							@Override
							public void run() {
								new ActionDialog(activityRef)
										.setContents(
												"최적화된 길안내를 위해 미리 받은 지도가 실시간 업데이트 되는 지도로 전환됩니다.")
										.setConfirmListener(v -> onMapSwitchConfirm(v))
										.show();
							}

							private void onMapSwitchConfirm(View v) {
								if (downloadTask != null) {
									downloadTask.setStopped(false);
								}
								clearMapFiles();
								Intent intent = new Intent();
								intent.putExtra("from", 0);
								setResult(RESULT_CANCELED, intent);
								finish();
							}
						});

					} else {						
						// If the server smr_ver equals the locally read version there is nothing
						// to fetch, and confirmation finishes with the original intent.
						if(info.getMap_info().getSmr_ver().compareTo(currentVersion) == 0) {							
							new Handler(Looper.getMainLooper()).post(new Runnable() {
								@Override
								public void run() {
									new ActionDialog(activityRef)
											.setContents("이미 최신지도가 설치 되어 있습니다.")
											.setConfirmListener(v -> onAlreadyInstalledConfirm(v))
											.show();
								}

								private void onAlreadyInstalledConfirm(View v) {
									if (downloadTask != null) {
										downloadTask.setStopped(false);
									}
									setResult(RESULT_CANCELED, getIntent());
									finish();
								}
							});
						} else {						
							startDownload(xmlVersion);
						}
					}
				}

				@Override
				public void failedCommand(int errorCode, String error) {
					new Handler(Looper.getMainLooper()).post(new Runnable() {
						@Override
						public void run() {
							new ActionDialog(activityRef)
									.setContents(
											"네트워크 연결에 실패하였습니다.\r\n잠시후 다시 이용해 주세요.")
									.setConfirmListener(v -> onCancelFromNetworkError(v))
									.show();
						}
					});
				}
			});
		} else {
			// Reset mode clears the map files at once; the user then only closes the screen.
			clearMapFiles();
		}
	}
	
	/**
	 * Deletes downxml and moves mapdata aside to mapdata_remove instead of deleting it. It then
	 * marks the preferences as not fully downloaded, with map down type 1.
	 */
	private void clearMapFiles(){
    	String deletePath = rootPath + File.separator + "downxml";
    	FileUtil.deleteRecursively(deletePath);
    	String smdcSrc = rootPath + File.separator + "mapdata";
        String smdcTar = rootPath + File.separator + "mapdata_remove";
        FileUtil.moveRecursively(new File(smdcSrc),new File(smdcTar));
    	PreferenceManager2.getInstance().putBoolean2("keyIsMapFullDown", false);
    	PreferenceManager2.getInstance().putInt2("keyMapDownType", 1);
    }

	public final void startDownload(String xmlVersion) {
        // discard partially downloaded data of a different version
		String curVer = FileUtil.readTextFile(rootPath + File.separator + "mapdata_temp" + File.separator + "verinfo.txt");
		// Only a non-empty verinfo.txt that differs from xmlVersion discards mapdata_temp; if the
		// file is missing or matches, the existing temp data is left in place.
		if( !TextUtils.isEmpty(curVer) && (curVer.compareToIgnoreCase(xmlVersion) != 0) ){
			String deletePath = rootPath + File.separator + "mapdata_temp";
			FileUtil.deleteRecursively(deletePath);
			deletePath = rootPath + File.separator + "downxml";
			FileUtil.deleteRecursively(deletePath);
		}

		downloadCount = downloader.getTotalInstallSize();
		// A false result returns here with no message and leaves the screen open.
		boolean nSpaceRet = downloader.isExpired(downloadCount);

		if(!nSpaceRet) {
			return;
		}

		// The adapter posts its progress, failure and completion messages to handler.
		downloadTask = new FullMapDownAdapter(handler);
		downloadTask.prepare(rootPath, downloadCount, downloader.getFileList());
		downloadTask.startProcess();
    }

    /**
     * The current mapdata is moved to mapdata_remove first, which frees the path for
     * mapdata_temp/mapdata; copyRecursively then fills in files from the old copy. If the copy
     * fails, the error dialog is shown and mapdata_temp is left untouched.
     */
    public final void onDownloadComplete(){
    	String srcName = rootPath + File.separator + "mapdata_temp" + File.separator + "mapdata";
        String tarName = rootPath + File.separator + "mapdata";
        String smdcTar = rootPath + File.separator + "mapdata_remove";
        String deletePath = rootPath + File.separator + "downxml";
        FileUtil.moveRecursively(new File(tarName),new File(smdcTar));
        FileUtil.moveRecursively(new File(srcName),new File(tarName));
        try {
        	copyRecursively(smdcTar, tarName); // restore files from mapdata_remove that were not newly downloaded
        } catch(IOException e) {
        	e.printStackTrace();
            showErrorDialog();
        	return;
        }
        FileUtil.deleteRecursively(rootPath + File.separator + "mapdata_temp");
        // Recreates downxml, removes the old version file and writes the new smdcVer into
        // FullMapVerFile.xml.
        FileUtil.createDirectories(deletePath);
        FileUtil.deleteWithRetry(deletePath + File.separator + "FullMapVerFile.xml");

        DownloadInfo info = DownloadManager.getInstance().getDownloadInfo();
        if(info == null) return;
        String version = info.getMap_info().getSmdcVer();

        FileUtil.writeVersionXml(deletePath, "FullMapVerFile.xml", version);
        PreferenceManager2.getInstance().putBoolean2("keyIsMapFullDown", true);
        PreferenceManager2.getInstance().putInt2("keyMapDownType", 2);
        
        // Hiding downArea changes later input: cancelArea then returns RESULT_OK, and the back key
        // is consumed with no effect.
        ViewUtils.setVisibleOrGone(downArea, false);
        ViewUtils.setTextOrGone(contentText, "다운로드가 완료되었습니다.\n안전한 설치를 위해 앱 종료 후 재실행 됩니다.");
        ViewUtils.setTextOrGone(cancelText, "확인");
    }
    
    /**
     * Percent and bar update when divZero is 0, 30, 60 … 990, and the remaining time only when it
     * is 0. For example, calls 1 to 29 after a reset change nothing, and the 1000th call wraps the
     * counter so the time is refreshed again.
     */
    public final void updateProgress(int total, String leftTime) {
    	
    	if(divZero % 30 == 0) {
    		percentText.setText(String.valueOf(total) + "%");
    		progressBar.setProgress(total);
    	}
    	
    	if(divZero == 0) {
    		leftTimeText.setText(leftTime);
    	}
    	divZero++;
    	if(divZero == 1000) {
    		divZero = 0;
    	}
	}

	/**
	 * The confirm handler writes smdcVer to mapdata_temp/verinfo.txt, which startDownload reads on
	 * a later run to decide whether to keep the temp data.
	 */
	private void showErrorDialog() {
		
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				ActionDialog dialog = new ActionDialog(FullDownActivity.this);
				dialog.setContents("지도 설치 중\r\n오류가 발생하였습니다.\r\n전원 재부팅 후 재설치를 권장합니다.\r\n이용에 불편을 드려 죄송합니다.")
						.setConfirmListener(v -> onErrorConfirm(v))
						.show();
			}

			private void onErrorConfirm(View v) {
        		String version = rootPath + File.separator + "mapdata_temp" + File.separator + "verinfo.txt";
        		DownloadInfo info = DownloadManager.getInstance().getDownloadInfo();
        		if(info == null) return;
        		
        		FileUtil.writeTextFile(version, info.getMap_info().getSmdcVer());
        		Intent intent = new Intent();
        		intent.putExtra("from", getFrom());
    			setResult(RESULT_CANCELED, intent);
    			finish();
			}
		});
    }

    /**
     * A directory named "mapdata" is flattened into the target itself, and other directories are
     * mirrored. A file is copied only when its bare name is absent from the downloaded name set,
     * so newly downloaded files win. Example: mapdata_remove/road/x.bin with x.bin not in the set
     * becomes mapdata/road/x.bin.
     */
    public final void copyRecursively(String srcFolderName, String tarFolderName) throws FileNotFoundException, IOException {

    	File srcFolder = new File(srcFolderName);
    	HashSet<String> hFileNames = downloader.getFileNames();
    	if(srcFolder.exists() == true && srcFolder.isDirectory() == true) { //폴더이면
	    	File subFolderList[] = srcFolder.listFiles(); 
	    	for(int i = 0; i < subFolderList.length; i++) {
	    		String pathName = subFolderList[i].getAbsolutePath();
	    		String fileName = subFolderList[i].getName();
	    		if(subFolderList[i].exists() == true && subFolderList[i].isDirectory() == true) { //폴더이면
	    			if(fileName.compareTo("mapdata") == 0) {
	    				FileUtil.createDirectories(tarFolderName);
	    				copyRecursively(pathName, tarFolderName);
	    			}
	    			else {
	    				FileUtil.createDirectories(tarFolderName + "/" + fileName);
	    				copyRecursively(pathName, tarFolderName + "/" + fileName);
	    			}
	    		}
	    		else {
	    			if(subFolderList[i].exists() == true && subFolderList[i].isFile() == true) { //파일이면
	    				if(hFileNames.contains(fileName) == false) {//새로 다운 받은 파일이 없으면 map_remove 지도를 카피한다.
		    				String tarFullName = tarFolderName + "/" + fileName;
		    				// Recursing with a file path reaches the isFile branch below, which
		    				// does the actual copy.
		    				copyRecursively(pathName, tarFullName);
	    				}
	    			}
	    		}
	    	}
	    }
	    else if(srcFolder.exists() == true && srcFolder.isFile() == true) { //파일이면
	    	FileUtil.copyFile(srcFolderName, tarFolderName);
	    }
    }

    /**
     * Does nothing unless a task exists and is not already stopped; the task is stopped before the
     * dialog appears. The positive button builds a fresh adapter, resets it and starts again. The
     * negative button saves smdcVer to verinfo.txt and finishes, and when "from" is 0 it also
     * stores map down type 0.
     */
    public void showCancelConfirm() {
    	
    	if(downloadTask != null && downloadTask.isStopped() == false) {
    		downloadTask.setStopped(true);
    		new ActionDialog(activityRef)
    				.setContents("지도 설치를 취소하시겠습니까?")
    				.setButtonListener(new DialogButtonListener() {
    					@Override
    					public void onPositiveClick(View v) {
    						downloadCount = downloader.getTotalInstallSize();
    						
    						downloadTask = new FullMapDownAdapter(handler);
    						downloadTask.prepare(rootPath, downloadCount, downloader.getFileList());
    						downloadTask.reset();
    						downloadTask.startProcess();
    					}

    					@Override
    					public void onNegativeClick(View v) {
    						String version = rootPath + File.separator + "mapdata_temp" + File.separator + "verinfo.txt";
    						DownloadInfo info = DownloadManager.getInstance().getDownloadInfo();
    						if(info == null) return;
    						
    						FileUtil.writeTextFile(version, info.getMap_info().getSmdcVer());
    						Intent intent = new Intent();
    		        		intent.putExtra("from", from);
							if (from == 0) {
								PreferenceManager2.getInstance().putInt2("keyMapDownType", 0);
								setResult(RESULT_CANCELED, intent);
        	    				finish();
							}
							else {
								setResult(RESULT_CANCELED, intent);
        	    				finish();
							}
    					}
    				}).show();
    	}
    }

	@Override
	public void onClick(View v) {
		
		// After completion, or in reset mode, the screen closes with RESULT_OK; while downArea is
		// visible, the cancel confirmation is shown instead.
		if(v == cancelArea) {
			if (downType == DOWN_TYPE_FULL) {
				if(downArea.getVisibility() != View.VISIBLE) {
					setResult(RESULT_OK, getIntent());
				} else {
					showCancelConfirm();
					return;
				}
			} else {
				setResult(RESULT_OK, getIntent());
			}
			
			finish();

			return;
		}
	}
    public final void onCancelFromNetworkError(View v) {

        Intent intent = new Intent();
        intent.putExtra("from", from);
        setResult(RESULT_CANCELED, intent);
        finish();
    }
    public int getFrom() {
    	return from;
    }
    /**
     * Message codes come from FullMapDownAdapter; any other code is ignored.
     */
    public final void handleDownloadMessage(Message msg) {
		switch (msg.what) {
		case 10: // download failed
			showErrorDialog();
			break;
		case 11: // download finished
			onDownloadComplete();
			break;
		case 12: // progress update
			updateProgress(msg.arg1, (String) msg.obj);
			break;
		default:
			break;
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is always consumed. In reset mode showCancelConfirm finds no task and does nothing,
        // and after completion the user must press the confirm area.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
        	if (downType == DOWN_TYPE_FULL) {
				if(downArea.getVisibility() != View.VISIBLE) {
					return true;
				}
        	}
        	showCancelConfirm();
        	return true;
        }
		return super.onKeyDown(keyCode, event);
	}
}
