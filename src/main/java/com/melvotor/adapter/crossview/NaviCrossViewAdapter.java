/*
 * Keeps a disk cache of cross-view images and fetches missing ones in two steps. init points the
 * cache at a CrossView subfolder and records the existing file names in cachedIds.
 * DoExtMapDownLoad skips names that are cached or already pending, records the pending download
 * and asks the server for an image URL; downloadIegFile then fetches the file bytes. The static
 * accessors let the download callbacks reach cachedIds, the pending map and downloadIegFile, and
 * GetExistExtMapInfo reads a stored file back and parses it.
 */
package com.melvotor.adapter.crossview;

import android.text.TextUtils;

import com.melvotor.adapter.guide.data.NaviDownLoadInfo;
import com.melvotor.adapter.route.ReqFile;
import com.melvotor.network.module.RequestEngine;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.MalformedURLException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.HashSet;

import unnamed.IegFileCallback;
import unnamed.ExtendedMapCallback;

public class NaviCrossViewAdapter {

	private String cacheDir = "/mnt/sdcard/melvotor/inavidata/CrossView";
	private String dirName = "CrossView";
	private String cacheFileName = "cv_cache.dat";
	/**
	 * The request pair builds the key checked before downloading, the data pair the key of the
	 * stored file; both are 1125 by 495, so the keys match.
	 */
	private int requestWidth  = 1125;
	private int requestHeight = 495;
	private int dataWidth     = 1125;
	private int dataHeight    = 495;
	@SuppressWarnings("unused")
	private HashMap<String, NaviDownLoadInfo> downloadInfos = null;
	/**
	 * Base names of cached files with the extension dropped, e.g. "X_1125495".
	 */
	private HashSet<String> cachedIds;

	// Accessors used by the download callbacks
	public static HashSet<String> cachedIdsOf(NaviCrossViewAdapter adapter) {
		return adapter.cachedIds;
	}

	public static void clearPendingDownload(NaviCrossViewAdapter adapter, String id) {
		adapter.removeDownloadInfo(id);
	}

	/**
	 * notiResponse is not used here; the result says whether the file request was sent.
	 */
	public static boolean startIegDownload(NaviCrossViewAdapter adapter, String keyId, String keyName, ResExtendedMap responseObj, boolean notiResponse) {
		return adapter.downloadIegFile(keyId, keyName, responseObj);
	}
	
	public NaviCrossViewAdapter(){
		downloadInfos = new HashMap<String, NaviDownLoadInfo>();
		
		cachedIds = new HashSet<String>();
		
	}
	
	public boolean init(String cacheDir){
		
		this.cacheDir = cacheDir + File.separator + dirName;
		
		File dir = new File(this.cacheDir);
			// mkdir creates only the last folder, so the given parent must already exist.
			dir.mkdir();
		
		String[] fileArr = new File(this.cacheDir).list();
		
		if(fileArr != null){
			
			for(int ii = 0; ii < fileArr.length; ii++){
				
				if(!TextUtils.isEmpty(fileArr[ii])){
					
					try{
						// A name without a dot makes substring(0, -1) throw, and that file is
						// skipped.
						String key = fileArr[ii].substring(0, fileArr[ii].lastIndexOf("."));
						cachedIds.add(key);
					}catch(Exception e){}
					
				}
				
			}
			
		}
		
		return true;
		
	}
	
	public boolean deleteCache(){
		// Removes the CrossView folder itself as well; unlike delete_cache, it does not create the
		// folder again.
		deleteRecursive(this.cacheDir);
		
		if(cachedIds != null)
			cachedIds.clear();
		
		if(downloadInfos != null)
			downloadInfos.clear();
		
		return false;
	}

	public synchronized void DoExtMapDownLoad(NaviDownLoadInfo downloadInfo, final boolean notiResponse)
	{
		
		final String key = cacheKey(downloadInfo.getmBArrName(), requestWidth, requestHeight);
		
		// Already on disk under the key, e.g. name "X" gives "X_1125495".
		if(cachedIds.contains(key))
			return;
		
		String keyName = downloadInfo.getmBArrName();
		
		NaviDownLoadInfo curInfo = downloadInfos.get(keyName);
		
		// A download for this name is still pending; the entry stays until clearPendingDownload
		// removes it.
		if(curInfo != null)
			return;
		
		downloadInfo.setmNRetryCnt(3);
		
		// Recorded while holding the lock, so concurrent calls for one name send only one request.
		downloadInfos.put(keyName, downloadInfo);
		
		// Gives the same text as cacheKey(keyName, requestWidth, requestHeight), so the saved file
		// name matches the cache key.
		String extId = String.format("%s_%d%d", keyName, requestWidth, requestHeight);
		
		ReqExtendedMap req = new ReqExtendedMap();
		req.setExtid(extId);
		req.setType(ReqExtendedMap.TYPE_IEG);
		RequestEngine<String> engine = new RequestEngine<String>();
		engine.requestForString(req, new ExtendedMapCallback(this, keyName, extId, notiResponse));
		
	}

	private boolean downloadIegFile(String keyId, String keyName, ResExtendedMap responseObj){

		if(responseObj == null)
			return false;

		// Only image responses are downloaded; any other type, such as TYPE_MP4, returns false.
		if(!TextUtils.equals(responseObj.getType(), ReqExtendedMap.TYPE_IEG))
			return false;

		String iegUrl = responseObj.getDataUrl();

		if(TextUtils.isEmpty(iegUrl)){
			return false;
		}

		// Only the part after the last slash is URL-encoded, so "a b.ieg" becomes "a+b.ieg" while
		// the host and path stay as they are.
		String host = iegUrl.substring(0, iegUrl.lastIndexOf('/') + 1);
		String fileName = iegUrl.substring(iegUrl.lastIndexOf('/') + 1);

		try {
			iegUrl = host + URLEncoder.encode(fileName, "UTF-8");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
			return false;
		}

		try {
			ReqFile reqFile = new ReqFile(iegUrl);
			reqFile.addHeader("Referer", "mapvendor.example");
			reqFile.addHeader("Accept-Encoding", "gzip, deflate");
			reqFile.setMethodType("GET");
			RequestEngine<byte[]> engine = new RequestEngine<byte[]>();
			engine.requestForByte(reqFile, new IegFileCallback(this, keyName, keyId));
		} catch (MalformedURLException ex) {
			return false;
		}

		// True means the file request was sent, not that the file arrived.
		return true;

	}

	private synchronized void removeDownloadInfo(String id)
	{
		downloadInfos.remove(id);
	}//end method
	
	public boolean IsExistFile(String id)
	{
		
		String key = cacheKey(id, requestWidth, requestHeight);
		
		if(!cachedIds.contains(key)){
			return false;
		}
		
		// The key alone is not enough; ExistDataFile also checks the file on disk and drops a
		// zero-length one.
		return ExistDataFile(id);
		
	}
	
	private String filePath(String id){
		return String.format("%s%s%s.ieg", cacheDir, File.separator, id);
	}
	
	private static String cacheKey(String id, int width, int height)
	{
		return id + "_" + String.valueOf(width) + String.valueOf(height);
	}

	/**
	 * A zero-length file is deleted, its key dropped from cachedIds, and reported as missing.
	 */
	public boolean CheckCache(String id)
	{
		String csTempPath = filePath(id);

		if(TextUtils.isEmpty(csTempPath)){
			return false;
		}
		
		File file = new File(csTempPath);

		if(!file.exists())
		{
			return false;
		}
		else
		{
			long nSize = file.length();
			
			if(nSize <= 0)
			{
				file.delete();
				
				cachedIds.remove(id);
				
				return false;
			}
			
			return true;
		}
		
	}

	public void delete_cache()
	{
		deleteRecursive(cacheDir);
		
		File dir = new File(cacheDir);
		if(!dir.isDirectory()) dir.mkdir();
	}
	
	private boolean deleteRecursive(String name){
		boolean result;
        File file = new File(name);
        // Children go first because File.delete fails on a non-empty folder; the return value is
        // only that of the last delete.
        if(file.isDirectory())
        {
        	File[] files = file.listFiles();
            for (File f : files) {
                deleteRecursive(f.getAbsolutePath());
            }
        }

        result = file.delete();
        return result;
	}

	public boolean DeleteCache(String id)
	{
		String csTempPath = filePath(id);
		File file = new File(csTempPath);
		
		if(file.exists())
		{
			file.delete();
			
			cachedIds.remove(id);
		}

		// True whether or not a file existed.
		return true;
	}

	public byte[] ReadFile(String id, String csFilePath)
	{
		byte[] data = null;

		if(csFilePath!=null)
		{
			File file = new File(csFilePath);

			FileInputStream inStream;
			try
			{
				inStream = new FileInputStream(file);

				try
				{
					// available() is taken as the file size; a zero-length file is removed from
					// the cache and an empty array is returned.
					int nFileSize = inStream.available();

					data = new byte[nFileSize];

					if(nFileSize <= 0)
					{
						DeleteCache(id);
						
					}
					else
					{
						while((inStream.read(data)) != -1 ){}
	
						inStream.close();
					}
				}
				catch (IOException e)
				{
					e.printStackTrace();
					data = null;
				}
				finally
				{
					try { inStream.close(); } catch (IOException e) {}
				}
			}
			catch (FileNotFoundException e)
			{
				// A missing file is dropped from cachedIds as well, and null is returned.
				DeleteCache(id);
				e.printStackTrace();
			}
		}//end if

		return data;
	}

	public boolean ExistDataFile(String key)
	{
		String cacheKey = cacheKey(key, dataWidth, dataHeight);
		
		return CheckCache(cacheKey);
		
	}
	
	public CrossViewInfo GetExistExtMapInfo(String keyName, boolean bDirectMode, int ordernum)
	{
		CrossViewInfo CrossView_Info = new CrossViewInfo();
		// 배열 생성
		byte[] imgData = null;

		String key = cacheKey(keyName, dataWidth, dataHeight);
		
		String filePath = filePath(key);

		// key is the cache key, so the path is <cacheDir>/<name>_1125495.ieg.
		imgData = ReadFile(key, filePath);

		if(imgData == null || imgData.length == 0)	{

			return null;
		}


		CrossViewParser IEG = new CrossViewParser(imgData);

		CrossView_Info.setIeg_StringID(keyName);
		CrossView_Info.setLinkOrder(ordernum);
		// The image comes from readBlock with the mode and order passed in, and the vertices from
		// getPoints.
		CrossView_Info.setIeg_image_data(IEG.readBlock(bDirectMode, ordernum));
		CrossView_Info.setIeg_pointVerTex(IEG.getPoints());

		return CrossView_Info;
	}

	public boolean saveCrossViewFile (byte[] iegImageArray, String extid) {

		if(TextUtils.isEmpty(cacheDir))
			return false;

		File folder = new File(cacheDir);

		if (!folder.exists()) {
			// mkdirs creates any missing parents, unlike the mkdir in init.
			if (!folder.mkdirs()) {
				return false;
			}
		}

		// extid becomes the file name, matching the cache key built by DoExtMapDownLoad; cachedIds
		// is not updated here.
		String	filePath = String.format("%s/%s.ieg", cacheDir, extid);

		FileOutputStream outStream;

		try {
			outStream = new FileOutputStream(filePath);

			try {
				outStream.write(iegImageArray);
				outStream.close();
			} catch (IOException e) {
				e.printStackTrace();
				try { outStream.close(); } catch (IOException e2) {}
				return false;
			}
		} catch (FileNotFoundException e1) {
			e1.printStackTrace();
			return false;
		}

		return true;

	}//end method saveCrossViewFile

}
