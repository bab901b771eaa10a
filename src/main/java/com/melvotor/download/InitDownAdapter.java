/*
 * For each data set that has a size, checks that the server's content length matches the expected
 * size, then fetches the file as bytes through a RequestEngine. Each request gets a callback
 * holding this adapter, the temp folder, the extract folder and the handler. unzipVia lets code
 * outside the class run the private unzip on an instance: it unpacks ZIP bytes into one folder,
 * copies the result into another, then deletes the first. Errors reach the handler as empty
 * messages carrying DownStatus codes.
 */
package com.melvotor.download;

import android.os.Handler;
import android.text.TextUtils;

import com.melvotor.adapter.route.ReqFile;
import com.melvotor.download.data.ResDataSetInfo;
import com.melvotor.download.data.ResMapDownInfo;
import com.melvotor.network.module.RequestEngine;
import com.melvotor.utils.DeviceUtil;
import com.pritabex.melvotor.AppController;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import unnamed.InitDownCallback;

/**
 * 맵데이터 init 다운로드(http)
 * */
public class InitDownAdapter {

	public InitDownAdapter(){
		
	}

	/**
	 * The checks run in order: map info, temp folder, then a non-empty list. Inside the loop, a
	 * failed folder creation or a size mismatch returns at once, so later data sets are never
	 * requested, while requests already handed to an engine are left running.
	 */
	public void request(ArrayList<ResDataSetInfo> dataSets, Handler handler) {

		String root_temp = AppController.appDataPath + 
				File.separator + "temp_folder";
		String downHost = null;
		InitDownCallback callback = null;
		RequestEngine<byte[]> downEngine = null;
		ResMapDownInfo mapinfo = null;
		
		mapinfo = MapDownInfos.getInstance().getMapDownInfo();
		if(mapinfo == null) return;
		
		downHost = mapinfo.getMap_info().getInit_serverUrl();

		// 상위 임시폴더 생성
		if (!DeviceUtil.isDirectoryExist(root_temp)) {
			if (!DeviceUtil.createDirectory(root_temp)) {
				//root temp폴더 생성 에러
				handler.sendEmptyMessage(DownStatus.ERROR_CODE.FILE.VALUE());
				return;
			}
		}
		
		
		if (dataSets == null || dataSets.size() == 0) {
			handler.sendEmptyMessage(DownStatus.ERROR_CODE.FrameInitDown
					.VALUE());
			return;
		}
		
		String fullUrl = null;
		String verPath = null;

		String localPath = null;
		String extractPath = null;
		String extractFullPath = null;
		ReqFile reqFile = null;
		long expectedSize = 0;
		
		try {

			for (int i = 0, size = dataSets.size(); i < size; i++) {
				
				String fileSize = dataSets.get(i)
						.getFileSize();
				// Sets without a size are skipped without any message.
				if(TextUtils.isEmpty(fileSize)) continue;

				// A size that is not a number throws NumberFormatException, which is caught
				// outside the loop; that reports FrameInitDown and ends all remaining sets.
				expectedSize = Integer.valueOf(fileSize);	
				
				verPath = dataSets.get(i).getVersionPath();
				localPath = dataSets.get(i).getFileName();
				// The URL is the init host, the version path, "/" and the file name; the data
				// set's file path is not used here.
				fullUrl = downHost + verPath + "/" + localPath;								

				extractPath = dataSets.get(i).getExtractPath();
				// The extract path is appended directly to the app data path, so it has to begin
				// with a separator.
				extractFullPath = AppController.appDataPath + extractPath;								

				if (!DeviceUtil.isDirectoryExist(extractFullPath)) {
					if (!DeviceUtil.createDirectory(extractFullPath)) {
						//파일관련 에러
						handler.sendEmptyMessage(DownStatus.ERROR_CODE.FILE.VALUE());
						return;
					}
				}
				
				//파일 크기 체크
				boolean isEqualized = checkContentLength(expectedSize, fullUrl);
				
				// A size check that fails for any one set aborts the whole request.
				if(!isEqualized){
					//데이터셋 파일 정보 에러
					handler.sendEmptyMessage(DownStatus.ERROR_CODE.FrameInitDown
							.VALUE());
					return;
					
				}					
				
				try {
					reqFile = new ReqFile(fullUrl);
					reqFile.addHeader("REFERER", "download.example");
					callback = new InitDownCallback(this, root_temp, extractFullPath, handler);
					downEngine = new RequestEngine<byte[]>();				
					// A malformed URL only skips this set; the loop continues with the next one.
					downEngine.requestForByte(reqFile, callback);				
				} catch (MalformedURLException e) {

					e.printStackTrace();
				}
			}
		} catch(NumberFormatException nfe){
			nfe.printStackTrace();
			handler.sendEmptyMessage(DownStatus.ERROR_CODE.FrameInitDown
					.VALUE());
			
		}


	}
	
	public static boolean unzipVia(InitDownAdapter inst,String target_path, String dest_path, byte[] content){
		return inst.unzip(target_path, dest_path, content);
	}

	/**
	 * Each file entry is written under target_path, and its parent folders are created as needed.
	 * If any step fails, the method returns false.
	 */
	private boolean unzip(String target_path, String dest_path, byte[] content) {

		if (TextUtils.isEmpty(target_path))
			return false;// 타겟폴더 없음
		if (TextUtils.isEmpty(dest_path))
			return false;// 원본폴더 없음
		if (content == null)
			return false; // 입력받은데이터 없음

		InputStream is = new ByteArrayInputStream(content);
		ZipInputStream zipInputStream = new ZipInputStream(is);
		try
		{
			ZipEntry zentry = null;
			String zentryName = null;

			String path = target_path + File.separator;

			while ((zentry = zipInputStream.getNextEntry()) != null)
			{
				zentryName = zentry.getName();
				zentryName = path + zentryName;

				if (!zentry.isDirectory())
				{// 디렉터리 항목은 건너뜀 (폴더는 아래에서 만든다)

					File top = new File(zentryName);
					// The canonical-path check rejects entry names such as "../x" that would
					// resolve outside target_path; the IOException makes unzip return false.
					if (!isInsideFolder(target_path, top))
						throw new IOException("invalid zip entry " + zentry.getName());
					File parent = top.getParentFile();
					if (!parent.exists())
					{
						if (!parent.mkdirs())
							throw new IOException("unable to create folder " + parent);
					}
					FileOutputStream fout = new FileOutputStream(zentryName);
					try
					{
						int nRead = 0;
						byte[] data = new byte[1024];
						while ((nRead = zipInputStream.read(data)) != -1)
						{
							fout.write(data, 0, nRead);
						}
					}
					finally
					{
						fout.close();
					}
				}
			}
			
			// The temp folder is deleted whether or not the copy works. After a failed copy, the
			// destination is also deleted, so no partial result is left.
			boolean isCopied = true;
			try {
				isCopied = copyDirectory(target_path, dest_path);
			} catch (FileNotFoundException e) {
				
				e.printStackTrace();
				isCopied = false;
			} catch (IOException e) {

				e.printStackTrace();
				isCopied = false;
			}
			//임시 폴더 삭제
			DeviceUtil.deleteFileAll(target_path);
			if(!isCopied){
				DeviceUtil.deleteFileAll(dest_path);	
				return false;
			}				

			is.close();
			zipInputStream.close();
		} catch (IOException e) {
			e.printStackTrace();
			return false;
		}
		return true;
	}
	
	/**
	 * The separator is appended so that a sibling folder sharing the same prefix does not match.
	 * Example: base /a/temp and file /a/temp2/f give "/a/temp2/f", which does not start with
	 * "/a/temp/".
	 */
	private static boolean isInsideFolder(String base, File file) throws IOException {
		String basePath = new File(base).getCanonicalPath() + File.separator;
		return file.getCanonicalPath().startsWith(basePath);
	}

	/**
	 * Recursively copies files with DeviceUtil.fileCopy. A folder named "mapdata" is flattened
	 * into toDir, while any other folder becomes a subfolder of the same name. Example:
	 * temp/mapdata/road/a.dat lands at dest/road/a.dat. The method returns true whenever it
	 * completes; failure shows up only as a thrown exception.
	 */
	private boolean copyDirectory(String fromDir, String toDir) throws IOException {

		File file = null;
		String traget_copy_file_name = null;
		String first_toDir = toDir;
		
		file = new File(fromDir);
		if (file.exists() && file.isDirectory())
		{
			int i = 0;
			File[] fl = file.listFiles();

			for(i = 0; i < fl.length; i++) 
			{
				traget_copy_file_name = fl[i].getName();

				//mapdata 폴더는 만들지 않고 그 하위 폴더를 대상 폴더에 바로 만듬
				if((fl[i].exists()) && (fl[i].isDirectory()))
				{
					if(traget_copy_file_name.compareTo("mapdata") == 0)
					{
						DeviceUtil.createDirectory(first_toDir);
						copyDirectory(fl[i].getAbsolutePath(), first_toDir);
					}
					else
					{
						toDir = toDir + "/" + traget_copy_file_name;

						DeviceUtil.createDirectory(toDir);
						copyDirectory(fl[i].getAbsolutePath(), toDir);
						// toDir is reset after each subfolder so that the next sibling is not
						// nested inside the previous one.
						toDir = first_toDir;
					}

					continue;
				}

				if ((fl[i].exists()) && (fl[i].isFile()))
				{
					copyDirectory(fl[i].getAbsolutePath(), first_toDir + "/" + traget_copy_file_name);
					continue;
				}
			}
		}
		else if (file.exists() && file.isFile())
		{
			DeviceUtil.fileCopy(fromDir, toDir);
		}

		return true;

	}
	
	/**
	 * Opens the URL and closes the body at once, then reads the Content-Length. Any exception
	 * leaves fileSize at 0, and an unknown length is -1; neither can equal the positive expected
	 * size, so both count as a mismatch.
	 */
	private static boolean checkContentLength(long expectedLength, String url){

		if(expectedLength <= 0){
			return false;
		}
		if(TextUtils.isEmpty(url)){
			return false;
		}
		
		HttpURLConnection connection = null;
		long fileSize = 0;

		try {
			connection = (HttpURLConnection) new URL(url).openConnection();
			connection.getInputStream().close();
			fileSize = connection.getContentLength();
		} catch (FileNotFoundException e) {			
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (connection != null) {
				connection.disconnect();
			}
		}
		return fileSize == expectedLength ;
	}

	
	
}
