/*
 * Keeps downloaded mp4 videos as files in one cache folder and tracks which videos exist and which
 * are still being fetched. init must run first: it sets cacheDir under a given parent and fills
 * cachedKeys from the names of files already there. prefetch starts a two-step download:
 * requestMeta asks for the video's metadata, then requestVideo fetches the bytes it points to, and
 * saveFile writes them out. Each way that chain ends calls removePending, so the same item can be
 * requested again. Lookups such as isCached, isReady and getFilePath map a name to
 * cacheDir/name.mp4 and check that the file is non-empty.
 */
package com.melvotor.adapter.vr;

import android.text.TextUtils;

import com.melvotor.activities.ai.JsonHelper;
import com.melvotor.adapter.crossview.CrossViewInfo;
import com.melvotor.adapter.crossview.CrossViewRequest;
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

/**
 * 
 * 동영상 캐시 관리자
 * 
 * 
 */

public class VideoCache {
	// 캐시가 저장될 폴더명
	public String folderName = "VR";
	// VR 영상의 기본 해상도
	public int defaultWidth = 1125;
	public int defaultHeight = 495;

	public int width = 1125;
	public int height = 495;

	/**
	 * Set by init to parent plus separator plus folderName, and every path helper builds on it, so
	 * it is null until init runs.
	 */
	public String cacheDir;
	/**
	 * Items with a request in flight, keyed by item name; an entry blocks a second prefetch of the
	 * same name until removePending drops it.
	 */
	public HashMap<String, DownloadItem> loadingItems = null;
	/**
	 * Names without the .mp4 extension of files known to be in cacheDir, filled by init and by
	 * finished downloads.
	 */
	public HashSet<String> cachedKeys;

	public VideoCache() {
		loadingItems = new HashMap<String, DownloadItem>();
		cachedKeys = new HashSet<String>();
	}

	/**
	 * Returns true only for an existing file of at least one byte; a zero-length file is deleted
	 * on the way so it is not found again.
	 */
	public boolean hasValidFile(String name) {
		String path = buildPath(name);
		if (TextUtils.isEmpty(path))
			return false;

		File file = new File(path);
		if (!file.exists())
			return false;

		if (file.length() <= 0) {
			file.delete();
			return false;
		}

		return true;
	}

	/**
	 * Drops the name from cachedKeys only when its file existed; the result is true in every case.
	 */
	public boolean deleteCache(String name) {
		String path = buildPath(name);

		File file = new File(path);
		if (file.exists()) {
			file.delete();

			String cacheKey = name;
			cachedKeys.remove(cacheKey);
		}

		return true;
	}

	/**
	 * Returns early when the suffixed key is already cached; for example, item "abc" with
	 * isNaviVideo true is checked as "abc_N". Otherwise, if no request for the same name is
	 * pending, the item gets kind 3, is recorded as pending and the metadata request is sent.
	 * Being synchronized stops two callers from both passing the pending check.
	 */
	public synchronized void prefetch(DownloadItem item, boolean isNaviVideo) {
		String itemKey = String.format("%s_%s", item.getName(), isNaviVideo ? "N" : "D");
		if (cachedKeys.contains(itemKey))
			return;

		String link = item.getName();

		DownloadItem candidate = loadingItems.get(link);
		if (candidate == null) {
			item.setKind(3);
			loadingItems.put(link, item);

			requestMeta(link, isNaviVideo);
		}
	}

	public boolean isCached(String itemName) {
		String fileName = stripExtension(itemName);
		return hasValidFile(fileName);
	}

	public String getFilePath(String itemName) {
		String fileName = stripExtension(itemName);
		return buildPath(fileName);
	}

	/**
	 * Needs both the stripped name in cachedKeys and a non-empty file, so a file with no key, or a
	 * key whose file is gone, is not ready.
	 */
	public boolean isReady(String key) {
		String cachedName = stripExtension(key);
		if (!cachedKeys.contains(cachedName))
			return false;
		return isCached(key);
	}

	/**
	 * Reads the whole file into an array sized by available(). A missing file drops the cache
	 * entry for name and yields null, an empty file drops it and yields a zero-length array, and
	 * other I/O errors return the array already allocated.
	 */
	public byte[] readFile(String name, String path) {

		if (path == null)
			return null;

		byte[] data = null;
		File file = new File(path);
		FileInputStream fileIn = null;
		try {
			fileIn = new FileInputStream(file);
			int fileSize = fileIn.available();
			data = new byte[fileSize];

			if (fileSize <= 0) {
				deleteCache(name);
				return data;
			}

			while (fileIn.read(data) != -1) {
			}
			fileIn.close();
		} catch (FileNotFoundException e) {
			deleteCache(name);
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			if (fileIn != null) {
				try {
					fileIn.close();
				} catch (IOException e) {
				}
			}
		}

		return data;
	}

	/**
	 * Cuts at the last dot only, so "a.b.mp4" gives "a.b"; a name with no dot comes back
	 * unchanged.
	 */
	public final String stripExtension(String fileName) {
		int i = fileName.lastIndexOf('.');
		if (i < 0)
			return fileName;

		return fileName.substring(0, i);
	}

	/**
	 * Width and height are joined with no separator, e.g. "clip", 1125, 495 gives "clip_1125495".
	 */
	public final String buildKey(String name, int w, int h) {
		StringBuilder b = new StringBuilder();
		b.append(name).append("_");
		b.append(String.valueOf(w)).append(String.valueOf(h));
		return b.toString();
	}

	/**
	 * Deletes depth first because File.delete removes only empty directories; the result is that
	 * of deleting parentPath itself.
	 */
	public final boolean deleteRecursive(String parentPath) {
		File dir = new File(parentPath);
		// 디렉토리이면 하위 항목부터 삭제.
		if (dir.isDirectory()) {
			File[] children = dir.listFiles();
			for (File child : children) {
				deleteRecursive(child.getAbsolutePath());
			}
		}
		return dir.delete(); // 삭제 !!!
	}

	/**
	 * 저장된 리소스를 삭제하고 리포지터리 설정을 초기화한다.
	 */
	public boolean clearAll() {
		deleteRecursive(cacheDir);

		if (cachedKeys != null)
			cachedKeys.clear();

		if (loadingItems != null)
			loadingItems.clear();

		return false;
	}

	public void resetDir() {
		deleteRecursive(cacheDir);

		// mkdir creates only the last folder level, so the parent of cacheDir must already exist.
		File f = new File(cacheDir);
		if (!f.isDirectory())
			f.mkdir();
	}

	/**
	 * E.g. cacheDir "/cache/VR" and key "abc_N" give "/cache/VR/abc_N.mp4".
	 */
	public final String buildPath(String Key) {
		return String.format("%s%s%s.mp4", cacheDir, File.separator, Key);
	}

	/**
	 * Each listed file adds its name up to the last dot to cachedKeys; a name with no dot makes
	 * substring throw and is skipped by the empty catch.
	 */
	public boolean init(String parent) {

		cacheDir = new StringBuilder(parent).append(File.separator).append(folderName).toString();

		File dir = new File(cacheDir);
		dir.mkdir();

		File f1 = new File(cacheDir);

		String[] list = f1.list();

		if (list != null) {
			for (int i = 0; i < list.length; i++) {
				if (!TextUtils.isEmpty(list[i])) {
					try {
						String fileName = list[i];
						String key = fileName.substring(0, fileName.lastIndexOf("."));
						cachedKeys.add(key);
					} catch (Exception e) {

					}
				}
			}
		}

		return true;
	}

	public final String fileName(String url) {
		return url.substring(url.lastIndexOf('/') + 1);
	}

	public final String parentPath(String url) {
		return url.substring(0, url.lastIndexOf('/') + 1);
	}

	/**
	 * Returns false when info is missing, not of type mp4, has no URL or the URL cannot be built;
	 * true only means the request was sent. key names the pending entry to clear, and itemName
	 * names both the file to write and the key to cache.
	 */
	public final boolean requestVideo(final String key, final String itemName, final CrossViewInfo info) {

		if (info == null)
			return false;
		if (!TextUtils.equals(info.getType(), "mp4"))
			return false;

		final String url = info.getDataUrl();

		if (TextUtils.isEmpty(url))
			return false;

		String parent = parentPath(url);
		String name = fileName(url);

		String uri = null;
		// Only the last path segment is URL-encoded, so the directory part must already be valid
		// in a URL.
		try {
			uri = parent + URLEncoder.encode(name, "UTF-8");
		} catch (UnsupportedEncodingException e1) {
			e1.printStackTrace();
			return false;
		}

		try {

			RouteApiRequest request = new RouteApiRequest(uri);
			request.addHeader("Referer", "vendor.example");
			request.addHeader("Accept-Encoding", "gzip, deflate");
			request.setMethodType("GET");
			RequestEngine<byte[]> requestEngine = new RequestEngine<>();
			requestEngine.requestForByte(request, new RequestProcessListener<byte[]>() {

				@Override
				public void successCommand(byte[] response) {

					if (response == null || response.length == 0) {
						removePending(key);
						return;
					}

					// The pending entry is cleared whether or not the save worked, but only a
					// saved file adds itemName to cachedKeys.
					if (saveFile(response, itemName)) {
						cachedKeys.add(itemName);

						removePending(key);
					} else {
						removePending(key);
					}
				}

				@Override
				public void failedCommand(int errorCode, String message) {
					removePending(key);
				}

			});

		} catch (MalformedURLException e) {
			return false;
		}

		return true;
	}

	/**
	 * The server id is key plus "_N" when isNew is true, or "_D" otherwise. That same id later
	 * becomes the file name, which is how the cachedKeys check in prefetch finds finished
	 * downloads.
	 */
	public final void requestMeta(final String key, boolean isNew) {
		CrossViewRequest request = new CrossViewRequest();
		final String extId = String.format("%s_%s", key, isNew ? "N" : "D");
		request.setExtid(extId);
		request.setType("mp4");

		RequestEngine<String> requestEngine = new RequestEngine<>();
		requestEngine.requestForString(request, new RequestProcessListener<String>() {

			@Override
			public void successCommand(String response) {
				final CrossViewInfo crossViewInfo = JsonHelper.fromJson2(response, CrossViewInfo.class);
				// Any result that does not lead to a video request clears the pending entry here,
				// so the item can be prefetched again.
				if (!requestVideo(key, extId, crossViewInfo)) {
					removePending(key);
				}
			}

			@Override
			public void failedCommand(int errorCode, String message) {
				removePending(key);
			}
		});
	}

	public final synchronized void removePending(String link) {
		loadingItems.remove(link);
	}

	/**
	 * Writes resp as cacheDir/itemName.mp4, creating the folder if needed and replacing any
	 * existing file; returns false when cacheDir is unset, the folder cannot be made or the write
	 * fails.
	 */
	public boolean saveFile(byte[] resp, String itemName) {
		if (TextUtils.isEmpty(cacheDir)) {
			return false;
		}

		File dir = new File(cacheDir);
		if (!dir.exists()) {
			if (!dir.mkdirs()) {
				return false;
			}
		}
		String path = String.format("%s/%s.mp4", cacheDir, itemName);

		FileOutputStream os = null;
		try {
			os = new FileOutputStream(path);
			os.write(resp);
			os.close();
		} catch (FileNotFoundException e) {
			e.printStackTrace();
			return false;
		} catch (IOException e) {
			e.printStackTrace();
			return false;
		} finally {
			if (os != null) {
				try {
					os.close();
				} catch (IOException e) {
				}
			}
		}

		return true;
	}
}
