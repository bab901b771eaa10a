/*
 * Keeps a disk cache of cross-view files, one file per sized key, and fetches missing ones over
 * the network. prefetch records the item in pendingRequests under its name and calls requestInfo.
 * requestInfo posts a CrossViewRequest and passes the JSON answer to downloadTile, which GETs the
 * data file and stores it through saveFile, after which the key joins cachedKeys. Every success
 * and failure path ends in removeFromMemory, so the name can be requested again. setCacheRoot
 * should run first to point cacheDir at the real folder and rebuild cachedKeys from the files
 * already there; isAvailable and loadTile then read a saved file back and decode it with
 * CrossViewParser.
 */
package com.melvotor.adapter.crossview;

import android.text.TextUtils;

import com.melvotor.activities.ai.JsonHelper;
import com.melvotor.adapter.guide.data.DownloadItem;
import com.melvotor.adapter.route.RouteApiRequest;
import com.melvotor.network.module.RequestEngine;
import com.melvotor.network.module.RequestProcessListener;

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

public class CrossViewCache {
	public String cacheDir = "/mnt/sdcard/melvotor/inavidata/CrossView";
	public String cacheFolderName = "CrossView";
	public String cacheFileName    = "cv_cache.dat";
	/**
	 * The base size forms the keys used for downloading and for cachedKeys, while the scaled size
	 * forms the keys used when reading files back, so the two pairs must agree for a downloaded
	 * file to be found by isCached or loadTile.
	 */
	public int baseWidth = 1125;
	public int baseHeight = 495;
	public int scaledWidth = 1125;
	public int scaledHeight = 495;
	/**
	 * pendingRequests is keyed by the raw item name, while cachedKeys holds sized keys such as
	 * "A_1125495", which are the file names without ".ieg".
	 */
	public HashMap<String, DownloadItem> pendingRequests = null;
	public HashSet<String> cachedKeys;
	
	public CrossViewCache() {
		pendingRequests = new HashMap<String, DownloadItem>();
		cachedKeys = new HashSet<String>();
	}
	
	/**
	 * Takes an already sized key. An existing but empty file counts as invalid and is deleted
	 * together with its key, so a later prefetch will fetch it again.
	 */
	public boolean isFileValid(String key) {
		String path = getFilePath(key);
		
		if(TextUtils.isEmpty(path))
			return false;
		
		File file = new File(path);
		
		if (!file.exists())
			return false;
		
		long length = file.length();
		
		if (length <= 0)
		{
			file.delete();
			cachedKeys.remove(key);
			return false;
		}
		
		return true;
	}
	
	public boolean deleteEntry(String key) {
		String path = getFilePath(key);
		
		File file = new File(path);
		
		if (file.exists()) {
			file.delete();
		}
		
		// The cachedKeys entry is dropped whether or not a file was there to delete.
		cachedKeys.remove(key);
		
		return true;
	}
	
	/**
	 * Synchronized with removeFromMemory, so the check-and-put on pendingRequests cannot
	 * interleave with removals made by network callbacks.
	 */
	public synchronized void prefetch(DownloadItem data, boolean route) {
		String key = buildCacheKey(data.getName(), baseWidth, baseHeight);
		
		if (cachedKeys.contains(key))
			return;
		
		String name = data.getName();
		
		DownloadItem queued = pendingRequests.get(name);
		
		// The item is stored before the request starts, so a second prefetch for the same name
		// while the first is still in flight does nothing.
		if (queued == null) {
			data.setKind(3);
			pendingRequests.put(name, data);
			requestInfo(name, route);
		}
	}
	
	public boolean isCached(String key) {
		String cacheKey = buildCacheKey(key, scaledWidth, scaledHeight);
		return isFileValid(cacheKey);
	}
	
	/**
	 * Returns null when the file is missing or empty; otherwise it returns a tile whose data is
	 * null if the parser rejects the requested block.
	 */
	public CrossViewTile loadTile(String key, boolean seek, int index) {
		CrossViewTile tile = new CrossViewTile();
		
		String cacheKey = buildCacheKey(key, scaledWidth, scaledHeight);
		
		String filePath = getFilePath(cacheKey);
		byte[] source = readFile(cacheKey, filePath);
		
		if (source == null || source.length == 0) {
			return null;
		}
		
		CrossViewParser parser = new CrossViewParser(source);
		tile.setKey(key);
		tile.setIndex(index);
		tile.setData(parser.readBlock(seek, index));
		tile.setPoints(parser.getPoints());
		
		return tile;
	}
	
	/**
	 * The key is first checked in cachedKeys under the base size, then the file itself is checked
	 * under the scaled size.
	 */
	public boolean isAvailable(String key) {
		String cacheKey = buildCacheKey(key, baseWidth, baseHeight);
		
		if (cachedKeys.contains(cacheKey)) {
			return isCached(key);
		}
		
		return false;
	}
	
	/**
	 * Returns null on a missing file or a read error, and an empty array for a zero-length file;
	 * in both the missing and the empty case the entry is dropped from cachedKeys.
	 */
	public byte[] readFile(String key, String path) {
		byte[] result = null;
		
		if (path != null) {
			File file = new File(path);
			
			try {
				FileInputStream fis = new FileInputStream(file);
				try {
					// The byte count from available() is used as the whole file size.
					int size = fis.available();
					result = new byte[size];
					
					if (size <= 0) {
						deleteEntry(key);
						return result;
					}
					
					while (fis.read(result) != -1) {
						;
					}
					
					fis.close();
				} catch (IOException e) {
					e.printStackTrace();
					result = null;
				} finally {
					try {
						fis.close();
					} catch (IOException e) {
						e.printStackTrace();
					}
				}
				
			} catch (FileNotFoundException e) {
				deleteEntry(key);
				e.printStackTrace();
			}
		}
		
		return result;
	}
	
	/**
	 * For example, ("A", 1125, 495) gives "A_1125495"; width and height are joined with no
	 * separator between them.
	 */
	public final String buildCacheKey(String key, int width, int height) {
		StringBuilder builder = new StringBuilder();
		builder.append(key);
		builder.append("_");
		builder.append(String.valueOf(width));
		builder.append(String.valueOf(height));
		
		return builder.toString();
	}
	
	/**
	 * Children are deleted before their folder because File.delete fails on a non-empty directory;
	 * only the result for the top path is returned.
	 */
	public final boolean deleteRecursive(String dir) {
		File file = new File(dir);
		
		if (file.isDirectory()) {
			File[] children = file.listFiles();
			
			for (int i = 0; i < children.length; i++) {
				deleteRecursive(children[i].getAbsolutePath());
			}
		}
		
		return file.delete();
	}
	
	public boolean clear() {
		deleteRecursive(cacheDir);
		
		if (cachedKeys != null) {
			cachedKeys.clear();
		}
		
		if (pendingRequests != null) {
			pendingRequests.clear();
		}
		
		return false;
	}
	
	/**
	 * Anything already in cacheDir is deleted before the folder is recreated.
	 */
	public void ensureDirectory() {
		deleteRecursive(cacheDir);
		
		File dir = new File(cacheDir);
		
		if (!dir.isDirectory()) {
			dir.mkdir();
		}
	}
	
	/**
	 * For example, cacheDir "/x/CrossView" and key "A_1125495" give "/x/CrossView/A_1125495.ieg".
	 */
	public final String getFilePath(String key) {
		return String.format("%s%s%s.ieg", cacheDir, File.separator, key);
	}
	
	/**
	 * Each file name is cut at its last dot, so "A_1125495.ieg" becomes "A_1125495"; a name
	 * without a dot throws inside the loop and is skipped.
	 */
	public boolean setCacheRoot(String root) {
		cacheDir = root + File.separator + cacheFolderName;
		
		File cvPath = new File(cacheDir);
		
		cvPath.mkdir();
		
		String[] fileList = new File(cacheDir).list();
		
		if (fileList != null) {
			for (int i = 0; i < fileList.length; i++) {
				if(!TextUtils.isEmpty(fileList[i])) {
					try {
						String cacheKey = fileList[i];
						cacheKey = cacheKey.substring(0, cacheKey.lastIndexOf("."));
						cachedKeys.add(cacheKey);
					} catch(Exception ex) { ; }
				}
			}
		}
		
		return true;
	}
	public final String getFileName(String url) { return url.substring(url.lastIndexOf('/') + 1); }
	public final String getDirectory(String url) { return url.substring(0, url.lastIndexOf('/') + 1); }
	
	/**
	 * Returns true as soon as the GET has been dispatched, and the outcome is handled in the
	 * listener. A false result, for missing info, a type other than "ieg" or an empty URL, makes
	 * requestInfo release the key itself.
	 */
	public final boolean downloadTile(final String key, final String fileKey, CrossViewInfo info, final boolean route) {
		if (info == null)
			return false;
		
		if (!TextUtils.equals(info.getType(), "ieg"))
			return false;
		
		String v3dUrl = info.getDataUrl();
		
		if(TextUtils.isEmpty(v3dUrl))
			return false;
		
		String path = getDirectory(v3dUrl);
		String filename = getFileName(v3dUrl);
		
		String url = null;
		try {
			// Only the file name is URL-encoded, so a space becomes "+" while the slashes in the
			// directory part stay as they are.
			url = path + URLEncoder.encode(filename, "UTF-8");
		} catch (UnsupportedEncodingException ex) {
			ex.printStackTrace();
			return false;
		}
		
		try {
			RouteApiRequest routeRequest = new RouteApiRequest(url);
			routeRequest.addHeader("Referer", "mapvendor.example");
			routeRequest.addHeader("Accept-Encoding", "gzip, deflate");
			routeRequest.setMethodType("GET");
			
			RequestEngine<byte[]> request = new RequestEngine<byte[]>();
			request.requestForByte(routeRequest, new RequestProcessListener<byte[]>() {

				@Override
				public void successCommand(byte[] t) {
					if (t != null && t.length != 0) {
						if (saveFile(t, fileKey)) {
							cachedKeys.add(fileKey);
							removeFromMemory(key);
						} else {
							removeFromMemory(key);
						}
					} else {
						removeFromMemory(key);
					}
				}

				@Override
				public void failedCommand(int code, String string) {
					removeFromMemory(key);
				}
			});
			
			
			
			return true;
		} catch (MalformedURLException e) {
			return false;
		}
	}
	
	public final void requestInfo(final String key, final boolean route) {
		// Produces the same form as buildCacheKey with the base size, so the saved file name
		// matches the entries in cachedKeys.
		final String fileKey = String.format("%s_%d%d", key, this.baseWidth, this.baseHeight);
		
		CrossViewRequest request = new CrossViewRequest();
		request.setExtid(fileKey);
		request.setType("ieg");
		
		RequestEngine<String> engine = new RequestEngine<String>();
		engine.requestForString(request, new RequestProcessListener<String>() {
			@Override
			public void successCommand(String t) {
				CrossViewInfo crossView = JsonHelper.fromJson2(t, CrossViewInfo.class);

				if (!downloadTile(key, fileKey, crossView, route)) {
					removeFromMemory(key);
				}
			}
			
			@Override
			public void failedCommand(int code, String string) {
				removeFromMemory(key);
			}
		});
	}

	public final synchronized void removeFromMemory(String key)
	{
		pendingRequests.remove(key);
	}

	
	/**
	 * Writes the bytes to cacheDir/file.ieg, creating the folder if it is missing, and returns
	 * false if the folder or the file cannot be written.
	 */
	public boolean saveFile(byte[] data, String file) {
		if (TextUtils.isEmpty(cacheDir))
			return false;
		
		File cvPath = new File(cacheDir);
		
		if (!cvPath.exists()) {
			if (!cvPath.mkdirs())
				return false;
		}
		
		String filename = String.format("%s/%s.ieg", cacheDir, file);
		FileOutputStream fos = null;
		
		try {
			fos = new FileOutputStream(filename);
			
			try {
				fos.write(data);
				fos.close();
			} catch (IOException e) {
				e.printStackTrace();
				try {
					fos.close();
				} catch (IOException ex) {
					ex.printStackTrace();
				}
				return false;
			}
			
		} catch (FileNotFoundException e) {
			e.printStackTrace();
			return false;
		}
		
		return true;
	}
}
