/*
 * Downloads a list of data-set files over HTTP into a temporary folder under the root path,
 * resuming partial files with byte ranges and retrying each file up to five times with a
 * five-second pause. The chained setters supply the root path, data sets, expected total byte
 * count and UI handler before the task runs. onPreExecute creates the temp folder, doInBackground
 * walks the data sets, and downloadFile streams bytes while updating the shared byte counters.
 * Each written chunk publishes progress, and onProgressUpdate turns the counters into a percentage
 * and remaining-time text sent to the handler as what 12. onPostExecute sends 10 when the counted
 * bytes differ from the total and 11 when they match.
 */
package com.melvotor.download;

import android.os.AsyncTask;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.melvotor.download.data.ResDataSetInfo;
import com.melvotor.download.data.ResMapDownInfo;
import com.melvotor.utils.DeviceUtil;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Iterator;

public class FullDownAsync extends AsyncTask<Void, Void, Void> {

	private ArrayList<ResDataSetInfo> dataSets = null;
	private String rootPath = null;
	private Handler uiHandler = null;
	private long totalSize;				//총 파일사이즈
	private long downloadedSize = 0;	//다운로드 된 파일 사이즈
	private long leftSize = 0;			//남은 파일 사이즈
	private long sessionSize = 0;		//이번 세션에서 다운로드 된 파일 사이즈
	private long startTime;				//다운로드 전체 시작시간
	private long lastUpdateTime;		//다운로드 패킷 받는 시간
	/**
	 * Volatile so that a setCancel call from another thread is seen by the read loop in
	 * downloadFile and by the per-file check in doInBackground.
	 */
	private volatile boolean cancelled = false;
	
	
	public FullDownAsync(){
		
	}
	
	public void setCancel(boolean cancel){
		cancelled = cancel;
	}
	
	public boolean isCancel(){
		return cancelled;
	}

	public FullDownAsync setRootPath(String path){
		rootPath = path;
		return this;
	}
	public FullDownAsync setDataSets(ArrayList<ResDataSetInfo> sets){
		dataSets = sets;
		return this;
	}
	/**
	 * The size arrives as an int, so a total above Integer.MAX_VALUE bytes cannot be passed in
	 * here.
	 */
	public FullDownAsync setDownFileSize(int size){
		totalSize = size;
		return this;
	}
	public FullDownAsync setUIHandler(Handler handler){
		uiHandler = handler;
		return this;
	}
	
	/**
	 * Clears the cancel flag and the byte counters, but leaves totalSize, startTime and
	 * lastUpdateTime as they were.
	 */
	public void init(){
		cancelled = false;
		downloadedSize = 0;
		leftSize = 0;
		sessionSize = 0;
	}
	
	@Override
	protected void onPreExecute() {


		// This path must match root_temp in doInBackground, which writes every file under it.
		final String FOLDER_TEMP_DATA = rootPath + 
				File.separator + "mapdata_temp";
		// 상위 임시폴더 생성
		if (!DeviceUtil.isDirectoryExist(FOLDER_TEMP_DATA)) {	
			DeviceUtil.createDirectory(FOLDER_TEMP_DATA);
		}

	}
	
	@Override
	protected Void doInBackground(Void... params) {
		long id = Thread.currentThread().getId();
		
		// Returning here skips every download, but onPostExecute still runs afterwards and reports
		// on whatever the counters hold.
		if(TextUtils.isEmpty(rootPath)){
			return null;
		}
		Iterator<ResDataSetInfo> it = dataSets.iterator();
		ResMapDownInfo mapinfo = MapDownInfos.getInstance().getMapDownInfo();
		if(mapinfo == null){
			return null;
		}
		String root_temp = rootPath + 
				File.separator + "mapdata_temp";
		startTime = System.currentTimeMillis();

		String fullUrl;
		String verPath;
		String path;
		String fileName;
		String localPath;
		// Stays false until some file is found already on disk; until then, each missing file
		// resets leftSize to the full total before it is fetched.
		boolean sessionLogic = false;
		ResDataSetInfo dataSetInfo = null;
		while(it.hasNext()){
			dataSetInfo = it.next();
			if (dataSetInfo == null) continue;
			//취소된 경우 작업을 중단한다.
			if(cancelled){
				publishProgress(new Void[0]);
				return null;
			}
			
			verPath = dataSetInfo.getVersionPath();
			path = dataSetInfo.getFilePath();
			fileName = dataSetInfo.getFileName();
			
			// Example: a base URL ending in "/", version "v1", path "\a" and name "f.zip" give
			// "v1\a/f.zip" after the base, and the replace turns it into "v1/a/f.zip".
			fullUrl = (mapinfo.getMap_info().getFull_serverUrl()
					+ verPath + path + File.separator + fileName).replace("\\", "/");			
							
			localPath = dataSetInfo.getExtractPath();
			
			boolean result = false;
			// A file gets at most five attempts; if all of them fail, the loop moves on to the
			// next data set, and the size check in onPostExecute reports the shortfall.
			for(int i = 0; i < 5;i++){
				// 1. 파일 존재 확인
				if (!DeviceUtil
						.isFileExist(root_temp + localPath,
								fileName)) {
					//세션 시작 로직
					if(!sessionLogic){
						leftSize = totalSize;
					}
					// 경로 없는경우 폴더 생성
					DeviceUtil.createDirectory(root_temp + localPath);		
					result = downloadFile(fullUrl, root_temp + localPath + File.separator + fileName);
					if(result) break;
					else { // 연결 끊어짐.. 사이즈 체크 후 여러번 반복 가능하게한다
						// downloadFile already counted the partial bytes it wrote. They are taken
						// back here because the next attempt finds the file on disk and adds its
						// size again. The continue also skips the second pause further down.
						long fileSize = DeviceUtil.getFileSize(root_temp + localPath + File.separator + fileName);
						sessionSize -= fileSize;
						downloadedSize -=fileSize;							
						try {
							lastUpdateTime = System.currentTimeMillis();
							Thread.sleep(5000);	
						} catch (InterruptedException e) {
				
						}	
						continue;
					}
					
				}else{
					sessionLogic = true;
			
					// iFileSize stays 0 when the data set's size is not a number. An empty file
					// then counts as complete, and any non-empty file is deleted and fetched
					// again.
					int iFileSize = 0;
					long downloadFileSize = DeviceUtil.getFileSize(root_temp + localPath + File.separator + fileName);
		
					try {
						iFileSize = Integer.valueOf(dataSetInfo.getFileSize());
					} catch (NumberFormatException e) {
			
						e.printStackTrace();
					}
				
					// Example with 1000 expected bytes: 1000 on disk means the file is counted as
					// done; 400 on disk adds 400 and resumes from byte 400; 1200 on disk deletes
					// the file and fetches it whole.
					if (iFileSize == downloadFileSize) {		//파일 사이즈가 같으면
						downloadedSize += downloadFileSize;
						leftSize = totalSize - downloadedSize;
						result = true;
						break;
					}else if(iFileSize > downloadFileSize){		// 받은 파일 사이즈보다 크면
						// The on-disk part is added first because downloadFile only adds the new
						// bytes it receives. If the server ignores the range, downloadFile
						// subtracts this part again.
						downloadedSize += downloadFileSize;	
						leftSize = totalSize - downloadedSize;
						
						result = downloadFile(fullUrl, root_temp + localPath + File.separator + fileName);			
						if(!result){ //연결 끊어진 케이스
							downloadFileSize = DeviceUtil.getFileSize(root_temp + localPath + File.separator + fileName);
							downloadedSize -=downloadFileSize;
							sessionSize -=downloadFileSize;
						}
						
					}else{ // 받은 파일 사이즈보다 작으면
						String fname = root_temp + localPath + File.separator + fileName;
						DeviceUtil.deleteFile(fname);						
					
						result = downloadFile(fullUrl, root_temp + localPath + File.separator + fileName);			
						if(!result){ //연결 끊어진 케이스
							downloadFileSize = DeviceUtil.getFileSize(fname);
							downloadedSize -=downloadFileSize;
							sessionSize -=downloadFileSize;
						}
					}
	
				}
				// lastUpdateTime is moved before the pause so that the elapsed time in the
				// estimate includes the wait.
				if(result) break;
				else { // 연결 끊어짐.. 사이즈 체크 후 여러번 반복 가능하게한다
					try {
						lastUpdateTime = System.currentTimeMillis();
						Thread.sleep(5000);	//5초
					} catch (InterruptedException e) {
		
					}	
				}
			}//for문
			
		}

		
		return null;
	}
	

	
	/**
	 * Appends the response to any existing file. It returns true when the stream ends or when a
	 * cancel stops it, and false on any IO error, including the five-second connect and read
	 * timeouts. The caller uses that result to decide whether to retry.
	 */
	private boolean downloadFile(String urlPath, String localPath) {

		URL url;
		HttpURLConnection hurl = null;
		InputStream is = null;
		int nRead;
		byte[] buf = null;
		
		RandomAccessFile raf = null;

		File targetFile = null;
		try {
			url = new URL(urlPath);
			
			hurl = (HttpURLConnection) url.openConnection();
			hurl.addRequestProperty("REFERER", "download.example");
			hurl.setConnectTimeout(5*1000);
			hurl.setReadTimeout(5*1000);
	
			buf = new byte[8192];
			
			targetFile = new File(localPath);
			raf = new RandomAccessFile(targetFile, "rw");
			// Example: 4096 bytes already on disk seek the writer to offset 4096 and request
			// "bytes=4096-", so only the remaining bytes are fetched.
			long filePosition = targetFile.length();
			if (filePosition > 0) {
				raf.seek(filePosition);

				hurl.addRequestProperty("Range",
						String.format("bytes=%d-", filePosition));
			}
			
			is = hurl.getInputStream();
			// A 200 reply to a range request carries the whole file. Truncating moves the file
			// pointer back to 0, and the prefix counted earlier is taken back out of
			// downloadedSize.
			if (filePosition > 0 && hurl.getResponseCode() == HttpURLConnection.HTTP_OK) {
				raf.setLength(0);
				downloadedSize -= filePosition;
			}

			while ((nRead = is.read(buf)) != -1) {
				// Stopping here keeps the bytes already written, so a later run can resume from
				// that length, and the method still returns true.
				if(cancelled) break;
				if (!cancelled) {
					try {
						
						// If a write fails, the method returns false before the counters include
						// this chunk.
						raf.write(buf, 0, nRead);
					} catch (IOException e) {
						
						e.printStackTrace();
						raf.close();
						if (is != null) is.close();
						if (hurl != null) hurl.disconnect();
						return false; //disconnect 인 경우..
					}					

					// Each chunk refreshes lastUpdateTime, which the remaining-time estimate
					// measures against startTime.
					downloadedSize += nRead;
					sessionSize += nRead;
					lastUpdateTime = System.currentTimeMillis();
					publishProgress(new Void[0]);
				} else {
					publishProgress(new Void[0]);

					if (raf != null)raf.close();
					if (is != null) is.close();
					if (hurl != null) hurl.disconnect();

					
					break;
				}
			}
			if(cancelled)publishProgress(new Void[0]);

			raf.close();
			is.close();
			if (hurl != null)
				hurl.disconnect();
			
		} catch (MalformedURLException e) {

			e.printStackTrace();
			try {
				if (raf != null)raf.close();
				if (is != null) is.close();
				if (hurl != null) hurl.disconnect();
			} catch (IOException e2) {

				e2.printStackTrace();
			}
			return false;
		} catch (IOException e) {

			e.printStackTrace();
			try {
				if (raf != null)raf.close();
				if (is != null) is.close();
			} catch (IOException e2) {

				e2.printStackTrace();
			}
			if (hurl != null)
				hurl.disconnect();

		
			return false;
		}
		return true;

	}
		
	
	
	
	@Override
	protected void onPostExecute(Void result) {

		// A cancelled run posts no final message.
		if(cancelled) return;

			
		calcDownAndLeftFileSize();

		// The final check compares raw byte counts, so any file that failed all five attempts
		// leaves a gap and yields what 10.
		if(totalSize != downloadedSize ) {//최종 체크
			if(uiHandler == null) return;
			Message msg = Message.obtain();
			msg.what = 10;
			uiHandler.sendMessage(msg);
			return;
		}
			
		Message msg = Message.obtain();
		msg.what = 11;
		uiHandler.sendMessage(msg);

	}

	@Override
	protected void onCancelled() {
	
		super.onCancelled();
	}

	
	/**
	 * Both sizes are cut to whole megabytes before the percentage is taken. Example: 52,428,800 of
	 * 104,857,600 bytes gives 50/100, so 50%, while anything under 1 MB shows 0%. The message goes
	 * out as what 12, with the percentage in arg1 and the text in obj.
	 */
	public void calcDownAndLeftFileSize() {

		if(totalSize <= 0) return;
		
	
		long curr_down_size = 0;
		if(downloadedSize == 0) curr_down_size = 0;
		else curr_down_size = downloadedSize/1024/1024;

		long total_size = totalSize/1024/1024;
	
	
		float fprogress;
		int perc = 0;

		fprogress = ((float) curr_down_size / (float) total_size) * 100;	
				
		perc = (int) fprogress;
				
	
		String remainTimeInfo = "00:00:00";
		
		long elapsed = lastUpdateTime - startTime;
		if (elapsed > 0 ) {								// 측정된 시간이 있을 경우만 처리			
			// The total time is projected from the session rate, and the time already spent is
			// subtracted. Example: 80 MB left after 20 MB in 60 s gives 80*60/20 = 240 s, minus 60
			// s, so 180 s, shown as 0 h 3 min 0 s.
			elapsed = (int) ((float) leftSize * elapsed / sessionSize) - elapsed;		
			if(elapsed != 0){
				long hour, min, sec;
				elapsed = elapsed / 1000;
				hour = (int) (elapsed / 3600);				
				min = (int) ((elapsed - hour * 3600) / 60);
				sec = (int) (elapsed - (hour * 3600) - (min * 60));		
									
				String time_hour;
				// Each part is zero-padded to two digits, followed by its unit suffix.
				if (hour > 0) time_hour = String.format("%02d시간", hour);
				else time_hour = String.format("00시간");

				String time_min;
				if (min > 0) time_min = String.format("%02d분", min);
				else time_min = String.format("00분");

				String time_sec;
				if (sec > 0) time_sec = String.format("%02d초", sec);
				else time_sec = String.format("00초");

				remainTimeInfo = String.format("%s %s %s", time_hour, time_min, time_sec);
								
			}

		}
			
		String uiMessage = "남은시간: " + remainTimeInfo + "(" + curr_down_size + "MB/" + total_size + "MB)";
		
		if(uiHandler == null) return;
		Message msg = Message.obtain();
		msg.what = 12;
		msg.arg1 = perc;
		msg.obj = uiMessage;
		uiHandler.sendMessage(msg);
			
	}	
	

	/**
	 * Runs on the UI thread after each publishProgress, and does nothing once the task is
	 * cancelled.
	 */
	@Override
	protected void onProgressUpdate(Void... values) {
		if(!cancelled){
			calcDownAndLeftFileSize();	
		}	
		
	}

}
