/*
 * Fetches and unpacks the guide-point package. request compares the local version from DeviceUtil
 * with the server's version held in MapDownInfos. On a match it only sends message 0. Otherwise it
 * deletes the file at fullPath, fetches the package URL as bytes, and passes this adapter, the
 * handler and the target folder to SafeDownCallback. unzip writes zip bytes under a folder and
 * rejects any entry that resolves outside it.
 */
package com.melvotor.download;

import android.os.Handler;
import android.text.TextUtils;

import com.melvotor.adapter.route.ReqFile;
import com.melvotor.download.data.ResMapDownInfo;
import com.melvotor.network.module.RequestEngine;
import com.melvotor.utils.DeviceUtil;
import com.pritabex.melvotor.AppController;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.MalformedURLException;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import unnamed.SafeDownCallback;

public class SafeDownAdapter {

	/**
	 * Appended to root with no separator added, so root must end in one: "/sdcard/app/" gives
	 * "/sdcard/app/point/newguidepoint.mdc".
	 */
	private final String relativePath = "point" + File.separator + "newguidepoint.mdc";
	private String fullPath = null;

	public static boolean extractZipTo(SafeDownAdapter safeDownAdapter, String extractPath, byte[] body) {
		return unzip(extractPath, body);
	}

	public SafeDownAdapter(final String root) {
		fullPath = root + relativePath;
	}

	public void request(Handler handler) {

		final String default_gp_ver = DeviceUtil.getLocalGpVer();
		// An empty local version skips the comparison and goes to the download without deleting
		// anything.
		if (!TextUtils.isEmpty(default_gp_ver)) {
			MapDownInfos mapDownInfos = MapDownInfos.getInstance();
			ResMapDownInfo resMapDownInfo = mapDownInfos.getMapDownInfo();
			if (resMapDownInfo == null) {
				return;
			}
			String gp_ver = resMapDownInfo.getGp_info().getGp_ver();
			// Compared ignoring case, so "V1" matches "v1".
			if (default_gp_ver.equalsIgnoreCase(gp_ver)) {
				if (handler == null) {
					return;
				}
				handler.sendEmptyMessage(0);
				return;
			} else {
				DeviceUtil.deleteFile(fullPath);
			}
		}

		MapDownInfos mapDownInfos = MapDownInfos.getInstance();
		ResMapDownInfo resMapDownInfo = mapDownInfos.getMapDownInfo();
		if (resMapDownInfo == null) {
			return;
		}
		String url = resMapDownInfo.getGp_info().getGp_url();
		String extractPath = resMapDownInfo.getGp_info().getGp_extractPath();
		extractPath = AppController.appDataPath + File.separator + extractPath;
		// Server paths with backslashes become slash-separated: "maps\gp" becomes "maps/gp" under
		// appDataPath.
		extractPath = extractPath.replace("\\", "/");
		try {
			ReqFile reqFile = new ReqFile(url);
			reqFile.addHeader("REFERER", "vendor.example");
			RequestEngine<byte[]> requestEngine = new RequestEngine<byte[]>();
			requestEngine.requestForByte(reqFile, new SafeDownCallback(this, handler, extractPath));
		} catch (MalformedURLException e) {
			if (handler != null) {
				handler.sendEmptyMessage(DownStatus.ERROR_CODE.SafeGuideUrlNotFound.VALUE());
			}
			e.printStackTrace();
		}
	}

	private static boolean unzip(String path, byte[] body) {
		boolean iResult = false;
		ByteArrayInputStream istream = null;
		ZipInputStream iZipInputStream = null;
		try {
			istream = new ByteArrayInputStream(body);
			// Zipfile만 읽어오는 stream
			iZipInputStream = new ZipInputStream(istream);
			// Zip안의 파일 stream
			ZipEntry oZipEntry = null;
			// 임시 버퍼
			byte[] buffer = new byte[1024];
			int iLength = 0;
			final String basePath = new File(path).getCanonicalPath();

			// 실제 Zip파일 안의 파일들의 갯수만큼 loop를 순환 한다.
			while ((oZipEntry = iZipInputStream.getNextEntry()) != null) {
				// write file

				final String decompress_path = path + File.separator + oZipEntry.getName();
				// An entry such as "../x" fails this check. The IOException ends the loop and
				// unzip returns false, but entries already written stay on disk.
				if (!isWithin(basePath, new File(decompress_path).getCanonicalPath())) {
					throw new IOException("Zip entry outside of extract path: " + oZipEntry.getName());
				}
				if (oZipEntry.isDirectory()) {
					new File(decompress_path).mkdirs();
					continue;
				}
				// Creates the folders for a file whose directory entry has not come yet or is
				// absent.
				new File(decompress_path).getParentFile().mkdirs();
				FileOutputStream iFileOutputStream = new FileOutputStream(decompress_path);

				try {
					// temp 버퍼를 이용하여서 decompress file을 쓰고, 임시 버퍼를 이용하여 읽어온다.
					while ((iLength = iZipInputStream.read(buffer)) != -1) {
						iFileOutputStream.write(buffer, 0, iLength);
					}
				} finally {
					iFileOutputStream.close();
				}
			}
			iResult = true;
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			try {
				iZipInputStream.close();
				istream.close();
			} catch (IOException e) {
				e.printStackTrace();
				// A failure while closing turns an otherwise successful result into false.
				iResult = false;
			}
		}
		return iResult;
	}

	private static boolean isWithin(String basePath, String targetPath) {
		// The added separator stops sibling matches: base "/a/b" gives prefix "/a/b/", so
		// "/a/bc/f" fails and "/a/b/f" passes.
		final String prefix = basePath.endsWith(File.separator) ? basePath : basePath + File.separator;
		return targetPath.startsWith(prefix);
	}

}
