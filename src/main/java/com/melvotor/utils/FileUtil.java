/*
 * Gathers file-system helpers: free and total space on the external and data volumes, recursive
 * copy, move and delete, small text and XML writers, and readers that pull map-data version
 * strings from files under AppController.appDataPath. The available-space queries return -1 when
 * storage is not mounted or StatFs fails. getAirVersion keeps its last result in the static
 * cachedAirVersion and checks it with isValidVersion. readMapVersion walks the same
 * dataroot/VerList/DataName/AirVer tag layout that writeVersionXml produces. Many methods swallow
 * exceptions and report failure through return values such as -1, false, null or an empty string.
 */
package com.melvotor.utils;

import android.os.Environment;
import android.os.StatFs;
import android.text.TextUtils;
import android.util.Log;
import android.util.Xml;

import com.pritabex.melvotor.AppController;
import com.pritabex.melvotor.PathUtils;
import com.pritabex.melvotor.PrefKeys.StoragePathKey;

import java.io.BufferedWriter;
import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;
import org.xmlpull.v1.XmlSerializer;

public class FileUtil {

	/**
	 * Holds the last result of getAirVersion; a null or empty value makes the next call read the
	 * file again.
	 */
	public static String cachedAirVersion = "";

	public static long getExternalAvailableSize() {
		long freeSpace = -1;
		// Passing false also accepts a read-only mount.
		if (!isExternalStorageMounted(false))
			return freeSpace;

		try {
			File path = Environment.getExternalStorageDirectory();
			StatFs stat = new StatFs(path.getPath());
			long blockSize = stat.getBlockSizeLong();
			long availBlocks = stat.getAvailableBlocksLong();
			// Space is available blocks times block size, e.g. 1000 blocks of 4096 bytes give
			// 4096000 bytes; any StatFs failure leaves -1.
			freeSpace = availBlocks * blockSize;

		} catch (Exception e) {

		}
		return freeSpace;
	}

	public final long getExternalTotalSize() {
		// Unlike the available-size query, StatFs errors here reach the caller.
		if (!isExternalStorageMounted(false))
			return -1;

		File path = Environment.getExternalStorageDirectory();
		StatFs stat = new StatFs(path.getPath());
		long blockSize = stat.getBlockSizeLong();
		long totalBlocks = stat.getBlockCountLong();
		return totalBlocks * blockSize;
	}

	public static long getDataAvailableSize() {
		long freeSpace = -1;
		try {
			File path = Environment.getDataDirectory();
			StatFs stat = new StatFs(path.getPath());
			long blockSize = stat.getBlockSizeLong();
			long availBlocks = stat.getAvailableBlocksLong();
			freeSpace = availBlocks * blockSize;
		} catch (Exception e) {

		}
		return freeSpace;
	}

	public final long getDataTotalSize() {
		File path = Environment.getDataDirectory();
		StatFs stat = new StatFs(path.getPath());
		long blockSize = stat.getBlockSizeLong();
		long totalBlocks = stat.getBlockCountLong();
		return totalBlocks * blockSize;
	}

	public static boolean isExistingDirectory(String path) {
		final File dirFile = new File(path);
		if (dirFile.exists() && dirFile.isDirectory())
			return true;
		return false;
	}

	public static boolean isExternalStorageMounted(boolean readOnly) {
		String state = Environment.getExternalStorageState();
		// With readOnly false, MEDIA_MOUNTED_READ_ONLY also counts as mounted; with true, only a
		// writable mount does.
		if (Environment.MEDIA_MOUNTED.compareTo(state) == 0) {
			return true;
		} else if (!readOnly
				&& Environment.MEDIA_MOUNTED_READ_ONLY.compareTo(state) == 0) {
			return true;
		}
		return false;
	}

	public static boolean isFileExists(String path, String filename) {
		String checkFile = path + "/" + filename;
		final File file = new File(checkFile);
		if (!file.exists())
			return false;
		return true;
	}

	public static boolean writeTextFile(String file, String text) {
		try {
			FileWriter fw;
			File filePath = new File(file);

			// An existing file is deleted first, so the text replaces the old contents; FileWriter
			// uses the platform default charset.
			if (filePath.exists()) {
				filePath.delete();
			}
			fw = new FileWriter(filePath);
			BufferedWriter writer = new BufferedWriter(fw);
			try {
				writer.write(text);
				writer.flush();
			} finally {
				// Closing in finally releases the file even when write fails; the IOException
				// still reaches the outer catch and yields false.
				writer.close();
			}
			return true;
		} catch (IOException ioe) {
			return false;
		}
	}

	public static String renameToTemporary(String path) {
		String ret = path;
		final File file = new File(path);
		// The temporary name is the absolute path with the current epoch milliseconds appended, in
		// the same directory. If renameTo fails, the original path is returned unchanged.
		String tmpName = file.getAbsolutePath() + System.currentTimeMillis();
		final File tmpFile = new File(tmpName);
		if (file.renameTo(tmpFile)) {
			ret = tmpFile.getAbsolutePath();
		}
		return ret;
	}

	public static void moveRecursively(File source, File target) {
		// Directories are recreated at the target and each file is moved with renameTo; the source
		// directory tree itself stays in place, and a failed rename is not reported.
		if (source.isDirectory()) {
			if (!target.exists()) {
				target.mkdir();
			}

			String[] children = source.list();
			String s;
			for (int i = 0, count = children.length; i < count; i++) {
				s = children[i];
				moveRecursively(new File(source, s), new File(target, s));
			}
		} else {
			source.renameTo(target);
		}
	}

	public static void copyRecursively(File source, File target)
			throws IOException {
		// Copies file contents in 1 KB chunks; an existing target file is truncated and
		// overwritten. IOExceptions propagate, so a partly copied tree may remain.
		if (source.isDirectory()) {
			if (!target.exists()) {
				target.mkdir();
			}

			String[] children = source.list();
			for (int i = 0; i < children.length; i++) {
				copyRecursively(new File(source, children[i]), new File(target,
						children[i]));
			}
		} else {
			InputStream in = new FileInputStream(source);
			try {
				OutputStream out = new FileOutputStream(target);
				try {
					byte[] buf = new byte[1024];
					int len;
					while ((len = in.read(buf)) > 0) {
						out.write(buf, 0, len);
					}
				} finally {
					out.close();
				}
			} finally {
				in.close();
			}
		}
	}

	public static boolean createDirectories(String path) {
		boolean ret = false;
		File file = new File(path);
		// mkdirs returns false when the directory already exists, so false does not always mean
		// failure.
		ret = file.mkdirs();
		return ret;
	}

	public static void writeVersionXml(String path, String fileName,
			String airVersion) {
		// The file is created if missing and then overwritten; if the stream cannot be opened, fos
		// stays null and closeQuietly below tolerates that.
		String file = path + File.separator + fileName;
		File fp = new File(file);
		try {
			fp.createNewFile();
		} catch (IOException e1) {

		}
		FileOutputStream fos = null;
		try {
			fos = new FileOutputStream(fp);

		} catch (FileNotFoundException e) {
			Log.e("FileNotFoundException", "can't create FileOutputStream");
			fos = null;
		}

		// make a new serializer
		XmlSerializer serializer = Xml.newSerializer();
		try {
			// set output stream for the serializer
			serializer.setOutput(fos, "UTF-8");
			// Write <?xml declaration with encoding (if encoding not null) and
			// standalone flag (if standalone not null)
			serializer.startDocument(null, Boolean.valueOf(true));
			// start a tag called "dataroot"
			serializer.startTag(null, "dataroot");
			{
				// Output shape is dataroot > VerList > DataName "AirMapVer", AirDate, AirVer;
				// readMapVersion looks up the same tag names.
				serializer.startTag(null, "VerList");
				{
					serializer.startTag(null, "DataName");
					String name = "AirMapVer";
					serializer.text(name);
					serializer.endTag(null, "DataName");

					SimpleDateFormat f = new SimpleDateFormat(
							"yyyy년-MM월-dd일 HH시 mm분", Locale.KOREA);
					String sd = f.format(new Date());
					if (sd != null) {
						serializer.startTag(null, "AirDate");
						serializer.text(sd);
						serializer.endTag(null, "AirDate");
					}

					// AirVer is omitted when airVersion is null.
					if (airVersion != null) {
						serializer.startTag(null, "AirVer");
						serializer.text(airVersion);
						serializer.endTag(null, "AirVer");
					}
				}
				serializer.endTag(null, "VerList");
			}

			serializer.endTag(null, "dataroot");
			serializer.endDocument();
			// write xml data into the FileOutputStream
			serializer.flush();
			// finally we close the file stream
			fos.close();
		} catch (Exception e) {
			Log.e("Exception", "error occurred while creating xml file");
		} finally {
			// On success fos was already closed; closeQuietly covers the failure paths and ignores
			// a second close.
			closeQuietly(fos);
		}
	}

	public static boolean isValidVersion(String version) {
		// Null or empty counts as valid. Otherwise at least five characters are needed, and
		// positions 0, 1, 3 and 4 must each parse as a digit; position 2 is not checked. Example:
		// "12.34" passes, while "1.234" fails at position 1.
		if (version == null)
			return true;
		if (version.length() <= 0)
			return true;
		if (version.length() < 5)
			return false;
		try {
			Integer.parseInt(version.substring(0, 1));
			Integer.parseInt(version.substring(1, 2));
			Integer.parseInt(version.substring(3, 4));
			Integer.parseInt(version.substring(4, 5));
		} catch (Exception e) {
			return false;
		}
		return true;
	}

	public static boolean renameFile(String src, String des) {
		boolean ret = false;

		File srcFile = new File(src);
		File desFile = new File(des);
		srcFile.renameTo(desFile);

		return ret;
	}

	public static boolean copyFile(String sourceFile, String destFile)
			throws FileNotFoundException, IOException {
		// Any existing destination is first removed through deleteWithRetry.
		deleteWithRetry(destFile);

		final File srcFile = new File(sourceFile);
		// A directory source returns false before anything is opened, but after the destination
		// may already have been deleted.
		if (srcFile.isDirectory())
			return false;
		FileOutputStream fileOutputStream = new FileOutputStream(destFile);
		try {
			FileInputStream fileInputStream = new FileInputStream(srcFile);
			try {
				byte[] buffer = new byte[1024];
				int count = 0;

				while ((count = fileInputStream.read(buffer)) != -1) {
					fileOutputStream.write(buffer, 0, count);
				}
			} finally {
				fileInputStream.close();
			}
		} finally {
			fileOutputStream.close();
		}
		return true;
	}

	/**
	 * Makes up to 11 delete attempts (count 0 to 10). Returns true if the file was absent or was
	 * deleted within those attempts.
	 */
	public static boolean deleteWithRetry(String path) {
		boolean retVal = true;

		final int maxCount = 10;
		final File file = new File(path);
		if (file.exists()) {
			int count;
			for (count = 0; count <= maxCount && !file.delete(); count++) {
			}
			if (count > maxCount) {
				retVal = false;
			}
		}
		return retVal;
	}

	/**
	 * Creates every missing level. Example: with only /a present, a call for /a/b/c makes /a/b
	 * and then /a/b/c. Returns false when the target already
	 * exists. A path with no parent throws NullPointerException.
	 */
	public static boolean createDirectoryWithParents(File targetPath) {
		boolean isSuccess = false;
		if (!targetPath.getParentFile().exists()) {
			isSuccess = createDirectoryWithParents(targetPath.getParentFile());
			if (isSuccess) {
				isSuccess = targetPath.mkdir();
				targetPath.setWritable(true);
			}
		} else if (!targetPath.exists()) {
			isSuccess = targetPath.mkdir();
			targetPath.setWritable(true);
		}
		return isSuccess;
	}

	public static boolean deleteRecursively(String path) {
		// The path is renamed to a timestamped name first, so the original name is freed at once;
		// each child is renamed the same way before it is deleted. The return value reflects only
		// the deletion of the top entry.
		path = renameToTemporary(path);

		File file = new File(path);
		if (file.isDirectory()) {
			for (File each : file.listFiles()) {
				deleteRecursively(each.getAbsolutePath());
			}
		}
		boolean ret = file.delete();

		return ret;
	}

	public static long getFileSize(File file) {
		if (file == null) {
			return 0;
		}

		// Example: a directory holding files of 10 and 20 bytes plus a subdirectory with a 5-byte
		// file reports 35. An empty or unlistable directory reports its own File.length instead.
		if (!file.isDirectory()) {
			return file.length();
		} else {
			long dirSize = 0;
			final File[] children = file.listFiles();
			if (children == null) {
				return file.length();
			}

			if (children.length < 1) {
				return file.length();
			}

			for (File child : children) {
				if (child.isDirectory()) {
					dirSize += getFileSize(child);
				} else {
					dirSize += child.length();
				}
			}
			return dirSize;
		}
	}

	public static long getFileLength(String path) {
		final File file = new File(path);
		// A missing file reports 0, the same as an empty file.
		if (!file.exists()) {
			return 0;
		}
		return file.length();
	}

	public static String readMapVersion() {
		String version = "";
		Node displayNameElem;
		NodeList displayNameList;
		DocumentBuilder db = null;
		DocumentBuilderFactory dbf = null;
		
		// Returns the AirVer text of the first VerList whose DataName is "AirMapVer"; a parse or
		// I/O error, or no match, gives "".
		String tempFile = AppController.appDataPath + File.separator
				+ "downxml" + File.separator + "FullMapVerFile.xml";
		try {
			File file = new File(tempFile);
			URL url = file.toURL();

			dbf = DocumentBuilderFactory.newInstance();
			db = dbf.newDocumentBuilder();
			Document doc = db.parse(new InputSource(url.openStream()));
			NodeList nodeList = doc.getElementsByTagName("VerList");

			if (nodeList != null && nodeList.getLength() > 0) {
				for (int i = 0; i < nodeList.getLength(); i++) {
					nodeList.item(i);
					Element verListEL = (Element) nodeList.item(i);
					Element fstElmnt = verListEL;
					displayNameList = fstElmnt.getElementsByTagName("DataName");
					displayNameElem = displayNameList.item(0);

					// A VerList lacking DataName or AirVer throws NullPointerException, which the
					// outer catch absorbs, ending the search with "".
					if (displayNameElem.getFirstChild() != null) {
						String result = displayNameElem.getFirstChild()
								.getNodeValue();
						if (!TextUtils.isEmpty(result)
								&& result.compareTo("AirMapVer") == 0) {
							displayNameList = fstElmnt
									.getElementsByTagName("AirVer");
							displayNameElem = displayNameList.item(0);
							if (displayNameElem.getFirstChild() != null) {
								result = displayNameElem
										.getFirstChild().getNodeValue();
								if (!TextUtils.isEmpty(result)) {
									version = result;
									break;
								}
							}
						}
					}
				}
			}
		} catch (Exception e) {
		}
		return version;
	}

	public static String readGuidePointVersion() {
		String result = null;
		FileInputStream inputStream = null;
		DataInputStream dataInputStream = null;

		String pString = AppController.appDataPath
				+ File.separator
				+ "mapdata"
				+ File.separator
				+ "point"
				+ File.separator
				+ "newguidepoint.mdc";
		File fp = new File(pString);
		// When the file is missing, its parent directory is created; the open below then fails
		// with FileNotFoundException and null is returned.
		boolean exists = (new File(pString)).exists();
		if (!exists) {
			File dir = new File(fp.getParent());
			if (!dir.exists()) {
				dir.mkdir();
			}
		}

		try {
			inputStream = new FileInputStream(fp);
			dataInputStream = new DataInputStream(inputStream);
			int intData = dataInputStream.readInt();

			// readInt read the bytes big-endian; splitting and reassembling them reverses that, so
			// file bytes 01 02 03 04 end as 0x04030201. The decimal digits are then sliced in
			// pairs: 123456 becomes "12.34(T56)".
			byte[] data = new byte[4];
			data[0] = (byte) ((intData & 0xFF000000) >> 24);
			data[1] = (byte) ((intData & 0x00FF0000) >> 16);
			data[2] = (byte) ((intData & 0x0000FF00) >> 8);
			data[3] = (byte) (intData & 0x000000FF);
			// reassemble the bytes in little-endian order
			intData = (data[0] & 0xFF)
					| (data[1] << 8 & 0x0000FF00)
					| (data[2] << 16 & 0x00FF0000)
					| (data[3] << 24 & 0xFF000000);
			// A value whose decimal text is shorter than 6 characters throws
			// StringIndexOutOfBoundsException, which is caught below and gives null.
			result = String.format("%s.%s(T%s)",
					String.valueOf(intData).substring(0, 2),
					String.valueOf(intData).substring(2, 4),
					String.valueOf(intData).substring(4, 6));
			dataInputStream.close();
			inputStream.close();
		} catch (FileNotFoundException e) {
			// A missing or unreadable file is deleted and the result is null.
			fp.delete();
			result = null;
		} catch (IOException e) {
			result = null;
			fp.delete();
		} catch (StringIndexOutOfBoundsException e) {
			result = null;
		} finally {
			closeQuietly(dataInputStream);
			closeQuietly(inputStream);
		}
		return result;
	}

	public static String getAirVersion(boolean refresh) {
		String returnVer = null;
		String ver = null;
		boolean needsReload;
		// Reload happens on refresh or when the cache is null or empty; otherwise the cached value
		// is returned as is.
		if (refresh) {
			needsReload = true;
		} else if (!TextUtils.isEmpty(cachedAirVersion)) {
			needsReload = false;
		} else {
			needsReload = true;
		}
		if (needsReload) {
			InputStream is = null;

			String fn = "mapdata" + File.separator + "mapdatainfo.bin";
			File file = new File(AppController.appDataPath + File.separator
					+ fn);
			try {
				is = new FileInputStream(file);
				byte[] buffer = new byte[8192];
				int readble = 0;

				ByteArrayOutputStream os = new ByteArrayOutputStream();
				while ((readble = is.read(buffer)) > 0) {
					os.write(buffer, 0, readble);
				}
				os.close();
				is.close();

				// the version text starts at the first digit of the read buffer
				ver = new String(buffer, "utf-8");
				if (!TextUtils.isEmpty(ver)) {
					ver = ver.trim();
					int maxLen = ver.length();
					// An all-blank result returns null without touching the cache.
					if (maxLen <= 0) {
						return null;
					}
					int pos = 0;
					// If no digit is found, the trimmed text is kept whole.
					while (pos < maxLen) {
						if (Character.isDigit(ver.charAt(pos))) {
							ver = ver.substring(pos);
							break;
						}
						pos++;
					}
				} else {
					ver = null;
				}

			} catch (java.io.FileNotFoundException fnfe) {
				// A missing file gives null and any other I/O error gives ""; both pass
				// isValidVersion and are cached, so the next non-refresh call reloads.
				ver = null;
			} catch (java.io.IOException ioe) {
				ver = "";
			} finally {
				closeQuietly(is);
			}
			
			if (!TextUtils.isEmpty(ver)) {
				// Example: "12.34.AIR" becomes "12.34", which isValidVersion accepts; "1.2.AIR"
				// becomes "1.2" and is rejected, giving null.
				ver = ver.replace(".AIR", "");
				ver = ver.replace(".air", "");				
			}

			if (isValidVersion(ver))
				returnVer = ver;
			else
				returnVer = null;

			// Null is cached too, and TextUtils.isEmpty treats it as empty, so invalid data is
			// read again on each call.
			cachedAirVersion = returnVer;
		} else {
			returnVer = cachedAirVersion;
		}
		return returnVer;
	}
	
	public static String readTextFile(String txtFile) {
		File file = new File(txtFile);
		if (!file.exists()) {
			return null;
		}

		FileInputStream fis = null;
		try {
			fis = new FileInputStream(txtFile);
		} catch (FileNotFoundException e1) {
			return null;
		}

		byte[] readBuffer = null;

		try {
			// The buffer is sized from available(), and the loop reads into it until read returns
			// 0 or -1; an empty file yields "".
			readBuffer = new byte[fis.available()];
			while (fis.read(readBuffer) > 0) {
			}
		} catch (IOException e) {
			closeQuietly(fis);
			return null;
		}

		String strText = null;
		try {
			// Text is decoded as EUC-KR; a missing file, a read error or an unsupported charset
			// gives null.
			strText = new String(readBuffer, "EUC-KR");
		} catch (UnsupportedEncodingException e) {
			closeQuietly(fis);
			return null;
		}

		try {
			fis.close();
		} catch (IOException e) {

		}

		return strText;
	}
	
	private static void closeQuietly(Closeable c) {
		// Null is ignored and close errors are swallowed, so callers may pass streams that never
		// opened or are already closed.
		if (c == null)
			return;
		try {
			c.close();
		} catch (IOException e) {
		}
	}

	public static String getRootDirectory() {
		// Delegates to PathUtils with the ROOT storage key.
		return PathUtils.getStoragePath(StoragePathKey.ROOT.getValue());
	}	
}
