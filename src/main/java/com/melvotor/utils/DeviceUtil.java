package com.melvotor.utils;

import android.os.Build;
import android.os.Environment;
import android.os.StatFs;
import android.text.TextUtils;
import android.util.Log;
import android.util.Xml;

import com.pritabex.melvotor.AirMainDefine.AIRMAIN_FILE_PATH;
import com.pritabex.melvotor.AppController;
import com.pritabex.melvotor.M_NaviDataController;

import java.io.BufferedWriter;
import java.io.ByteArrayOutputStream;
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
import java.util.Locale;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;
import org.xmlpull.v1.XmlSerializer;

public class DeviceUtil {

	/**
	 * 주어진 경로에 대한 파일 크기를 반환
	 * 
	 * @param path
	 *            : 파일 경로
	 * @return 바이트 크기
	 */
	public static long getFileSize(String path) {
		File file = new File(path);
		if (file.exists() == false) {
			return 0;
		}

		return file.length();
	}

	/**
	 * 파일 크기 반환
	 * 
	 * @param file
	 *            : 파일
	 * @return : 파일 크기
	 */
	public static long getFileSize(File file) {
		// error check.
		if (file == null) {
			return (long) 0;
		}
		// if file.
		if (!file.isDirectory()) {
			return file.length();
		}
		
		// A plain file gives its length. A directory gives the summed length of all files beneath
		// it, or its own length if it cannot be listed or is empty.
		File[] files = file.listFiles();
		
		// 하위 목록을 가져오지 못한 경우 처리
		if (files == null) {
			return file.length();
		}

		// 디렉토리의 하위 파일이 없는 경우 
		if(files.length <= 0){
			return file.length();
		}
		
		long totalSize = 0;
		for (File childFile : files) {
			totalSize += !childFile.isDirectory() ? childFile.length()
					: getFileSize(childFile);
		}
		return totalSize;
	}

	/**
	 * 파일 이름 뒤에 현재 시간을 붙여 이름을 변경한다.
	 * 
	 * @return 변경된 경로, 변경에 실패하면 원래 경로
	 */
	public static String renameFile(String path) {
		// 기존 파일을 이름에 현재 시간을 붙인다.
		File src = new File(path);
		// The millisecond count is appended directly to the full path with no separator, e.g.
		// /data/map becomes /data/map followed by the digits.
		File dest = new File(src.getAbsolutePath() + System.currentTimeMillis());
		// 이름이 변경이 되지 않으면 이전경로를 반환
		if (src.renameTo(dest) == false) {
			return path;
		}

		return dest.getAbsolutePath();
	}

	/**
	 * 하위 모든 파일 또는 디렉토리를 삭제한다.
	 */
	public static boolean deleteFileAll(String path) {
		// Each entry is renamed before it is deleted, so the original path is free before the
		// contents are removed. The return value reflects only the top entry's delete.
		String realPath = DeviceUtil.renameFile(path);
		File file = new File(realPath);
		if (file.isDirectory()) {
			File[] childFileList = file.listFiles();
			for (File childFile : childFileList) {
				deleteFileAll(childFile.getAbsolutePath());
			}
		}
		return file.delete();
	}

	/**
	 * 주어진 경로 문자열을 가지고 파일만을 삭제 처리한다. 삭제에 실패 하면 여러 번 재시도 한다. 디렉토리 삭제 불가
	 */
	public static boolean deleteFile(String path) {
		File file = new File(path);
		// 파일이 존재하고 삭제되지 않는 한
		if (file.exists()) {
			// 10번까지는 삭제 시도 이보다 크면 반환
			int count;
			// A missing file counts as success. Up to 11 attempts are made, with no pause between
			// them.
			for (count = 0; count <= 10; ++count) {
				if (file.delete()) {
					break;
				}
			}
			if (count >= 10) {
				return false;
			}
		}
		return true;
	}

	/**
	 * 폴더를 이동(이름 변경)
	 */
	public static void renameFolder(File dirName, File tempDirName)
	{
		// Files are moved one by one into a tree created at the target. Each level is created
		// before its children are moved, since mkdir makes only one level. The source directories
		// are left behind.
		if (dirName.isDirectory())
		{
			if (tempDirName.exists() == false)
			{
				tempDirName.mkdir();
			}

			String[] children = dirName.list();
			for (String name : children)
			{
				renameFolder(new File(dirName, name), new File(tempDirName, name));
			}
		}
		else
		{
			dirName.renameTo(tempDirName);
		}
	}

	/**
	 * 폴더 복사
	 * 
	 * @throws IOException
	 */
	public static void copyFolder(File src, File dest) throws IOException
	{
		// Recursive copy: files at the destination are overwritten, and directories are created
		// one level at a time as the recursion descends.
		if (src.isDirectory())
		{
			// if directory not exists, create it
			if (!dest.exists())
			{
				dest.mkdir();
			}

			// list all the directory contents
			String files[] = src.list();

			for (String file : files)
			{
				// construct the src and dest file structure
				File srcFile = new File(src, file);
				File destFile = new File(dest, file);
				// recursive copy
				copyFolder(srcFile, destFile);
			}

		}
		else
		{
			// if file, then copy it
			// Use bytes stream to support all file types
			InputStream in = new FileInputStream(src);
			OutputStream out = new FileOutputStream(dest);

			byte[] buffer = new byte[1024];

			int length;
			// copy the file content in bytes
			while ((length = in.read(buffer)) > 0)
			{
				out.write(buffer, 0, length);
			}
			in.close();
			out.close();
		}
	}


	/**
	 * 파일을 이동 (항상 false 반환)
	 */
	public static boolean fileMove(String frompath, String topath) {
		boolean result = false;
		File fromFile = new File(frompath);
		File toFile = new File(topath);
		fromFile.renameTo(toFile);
		
		return result;
	}

	/**
	 * 파일 복사
	 */
	public static boolean fileCopy(String from, String to) throws IOException {

		// The target is deleted before the source is checked, so it is gone even when the source
		// is a directory and false is returned.
		deleteFile(to);
		FileOutputStream fos = null;
		// 소스를 지정
		File srcFile = new File(from);

		if (srcFile.isDirectory()) {
			return false;
		} else {
			fos = new FileOutputStream(to);
		}
		FileInputStream fis = new FileInputStream(srcFile);

		// 입출력
		byte[] buf = new byte[1024];
		int len = 0;
		while ((len = fis.read(buf)) != -1)
			fos.write(buf, 0, len);

		fis.close();
		fos.close();

		return true;
	}
	
	/**
	 * 파일이 존재하는지 여부 체크
	 */
	public static boolean isFileExist(String dir_name, String file_name){
		String filePath = dir_name + "/" + file_name;
		File file = new File(filePath);
		return file.exists();
	}
	
	public static boolean createDirectory(String path)
	{
		File f = new File(path);
		// Returns false when the directory already exists.
		return f.mkdirs();
	}
	
	
	/** 폴더가 존재여부 확인
	 */
	public static boolean isDirectoryExist(String path){
		File file = new File(path);
		if(file.exists() && file.isDirectory())
			return true;
		else
			return false;
	}

	/**
	 * 메모리 사용을 위한 Root 디렉토리 Path 반환
	 */
	public static String getRootPathForMemoryUse() {
		AIRMAIN_FILE_PATH path = AIRMAIN_FILE_PATH.ROOT;
		String tempPath = M_NaviDataController.getPath(path.value());
		return tempPath;
	}


	/* 내부 메모리 사용가능 사이즈
	 * 데이터 디렉토리 파일시스템의 사용 가능한 바이트 수, 실패 시 -1
	 * */
	public static long getServiceableInternalMemorySize(){
		long result = -1;
		long availableBlocks = 0;
		long blockSize = 0;
		try {
			StatFs fsIdp = new StatFs(Environment.getDataDirectory().getPath());
			
			// From SDK 18 the long getters are used. Before that, the int results widen to long
			// before multiplying, so 4096-byte blocks times 1,000,000 blocks gives 4,096,000,000
			// without int overflow.
			if (Build.VERSION.SDK_INT >= 18)
			{
				blockSize = fsIdp.getBlockSizeLong();				
				availableBlocks  = fsIdp.getAvailableBlocksLong();
			}
			else
			{
				blockSize = fsIdp.getBlockSize();
				availableBlocks = fsIdp.getAvailableBlocks();
			}
			
			result = availableBlocks * blockSize;
			
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}
	
	/**
	 * 외부 메모리 사용 가능 사이즈
	 * @return 사용 가능한 바이트 수, 사용할 수 없으면 -1
	 */
	public static long getServiceableExternalMemorySize() {
		long result = -1;
		try {
			String state = Environment.getExternalStorageState();
			boolean mExternalStorageAvailable    = false;
			// A read-only mount still counts as available, since only free space is measured.
			if(Environment.MEDIA_MOUNTED.equals(state)) {
				// We can read and write the media
				mExternalStorageAvailable = true;
			} else if(Environment.MEDIA_MOUNTED_READ_ONLY.equals(state)) {
				// We can only read the media
				mExternalStorageAvailable = true;
			}
			
			if(mExternalStorageAvailable) {
				File path = Environment.getExternalStorageDirectory();
				StatFs fsIdp = new StatFs(path.getPath());
				long blockSize = 0;
				long availableBlocks = 0;
				if (Build.VERSION.SDK_INT >= 18)
				{
					blockSize = fsIdp.getBlockSizeLong();				
					availableBlocks  = fsIdp.getAvailableBlocksLong();
				}
				else
				{
					blockSize = fsIdp.getBlockSize();
					availableBlocks = fsIdp.getAvailableBlocks();
				}
				
				result = availableBlocks * blockSize;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}
	
	/**
	 * <pre>
	 * 1. 기 능 : 로컬에 저장되어 있는 사용자용 GP 버전 리턴
	 * 2. 처리내용 : 로컬에 저장되어 있는 사용자용 GP 버전 리턴
	 * </pre>
	 */
	public static String getLocalGpVer() {
		String gpVer = null;
		String filePath = AppController.appDataPath + File.separator + "mapdata" + File.separator + "point" + File.separator + "newguidepoint.mdc";
		File file = new File(filePath);
		// When the file is missing, only its direct parent folder is created; the read below then
		// fails and null is returned.
		if(!file.exists()) {
			File gpDataPath = file.getParentFile();
			if(!gpDataPath.exists())
				gpDataPath.mkdir();
		}
		try 
		{
			FileInputStream fis = new FileInputStream(file);
			DataInputStream dis = new DataInputStream(fis);
            // readInt reads big-endian, and the bytes are then reversed, so the file holds the
            // number little-endian. E.g. bytes 40 E2 01 00 give 123456, formatted as 12.34(T56).
            // The masks drop the sign extension of bytes above 0x7F, and the number needs at least
            // six decimal digits for the substrings.
            int fileVer = dis.readInt();
            
            byte data[] = new byte[4];
            data[0] = (byte)((fileVer & 0xff000000) >> 24);
            data[1] = (byte)((fileVer & 0x00ff0000) >> 16);
            data[2] = (byte)((fileVer & 0x0000ff00) >> 8);
            data[3] = (byte)(fileVer & 0x000000ff);
            
            // 바이트 순서를 뒤집어 버전 정수로 변환
            int iVer = data[3] << 24 & 0xFF000000
             | data[2] << 16 & 0x00FF0000
             | data[1] << 8  & 0x0000FF00
             | data[0]       & 0x000000FF;
            
            String strVer = String.valueOf(iVer);
            String formattedVer = String.format("%s.%s(T%s)"
            		,strVer.substring(0,2)
            		,strVer.substring(2,4)
            		,strVer.substring(4,6)
            		);
            dis.close();
            fis.close();
            gpVer = formattedVer;
		}
		catch (FileNotFoundException e) {
			// A missing or unreadable file is deleted and null is returned.
			e.printStackTrace();
			file.delete();
		} catch (IOException e) {
			e.printStackTrace();
			file.delete();
		} catch (StringIndexOutOfBoundsException e) {
			// A number of fewer than six digits has no version form; null is returned.
			e.printStackTrace();
		}
		return gpVer;
	}
	
	/**
	 * <pre>
	 * 1. 기 능 : 로컬에 저장되어있는 맵 버전을 읽어서 리턴한다.
	 * 2. 처리내용 : 파일 내용에서 첫 숫자부터의 문자열을 버전으로 사용하고, 유효하지 않으면 null을 리턴한다. 결과는 캐시된다.
	 * </pre>
	 * @return String
	 */
	private static String cachedMapVer = "";
	public static String getLocalMapVer(boolean isRefrash) 
	{
		// Only a non-empty cached value is returned. A null or empty result is still cached, but
		// it triggers a re-read next time.
		if(!isRefrash && cachedMapVer != null && cachedMapVer.length() > 0) {
			return cachedMapVer;
		}
		String rtnVer = null;
		try 
		{
			String rootPath = AppController.appDataPath;
			String filePath = rootPath + File.separator + "mapdata" + File.separator + "mapdatainfo.bin";
			File file = new File(filePath);
			InputStream is = new FileInputStream(file);
			byte[] buffer = new byte[8192];
			ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
			int count;
		    while ((count = is.read(buffer)) > 0) byteArrayOutputStream.write(buffer, 0, count);
		    byteArrayOutputStream.close();
            is.close();
            
            // For a file shorter than 8 KB, the unused buffer bytes are zero, and trim removes the
            // resulting NUL characters.
            String text = new String(buffer, "utf-8");
            if(!TextUtils.isEmpty(text))
            {
            	rtnVer = text.trim();
            	int _length = rtnVer.length();
            	if(_length > 0) 
            	{
            		// Leading non-digit characters are dropped, e.g. "V12.34.AIR" becomes
            		// "12.34.AIR", then "12.34" once the suffix is removed. Text with no digit is
            		// kept as is.
            		for(int idx=0; idx < _length; ++idx) 
            		{
            			if(Character.isDigit(rtnVer.charAt(idx))) 
            			{
            				rtnVer = rtnVer.substring(idx);
            				break;
            			}
            		}
            	}
            	else 
            	{
            		// All-whitespace content returns null without touching the cache.
            		return null;
            	}
            }
            else
            {
            	rtnVer = null;
            }
		}
		catch (FileNotFoundException e) {
			// A missing file gives null and a read error gives ""; both pass isValidVersion.
			e.printStackTrace();
			rtnVer = null;
		} catch (IOException e) {
			e.printStackTrace();
			rtnVer = "";
		}
		
		if(!TextUtils.isEmpty(rtnVer)) {
			rtnVer = rtnVer.replace(".AIR", "");
			rtnVer = rtnVer.replace(".air", "");
		}
        
        if(!isValidVersion(rtnVer)) 
        	rtnVer = null;
        
        cachedMapVer = rtnVer;
        
		return rtnVer;
	}
	
	/**
	 * <pre>
	 * 	1. 기 능 : 버젼 유효성 체크
	 * 	2. 처리내용 : 버전 유효성 체크.
	 * </pre>
	 */
	private static boolean isValidVersion( String strVer)
	{
		// null and "" count as valid. Otherwise the string needs at least five characters, with
		// digits at positions 0, 1, 3 and 4; position 2 is unchecked. E.g. "12.34" passes and
		// "1.234" fails.
		boolean rtnVal = false;
		if(strVer == null) {
			rtnVal = true;
		} else if(strVer.length() <= 0) {
			rtnVal = true;
		} else if(strVer.length() < 5) {
			rtnVal = false;
		} else {
			try {
				Integer.parseInt(strVer.substring(0, 1));
				Integer.parseInt(strVer.substring(1, 2));
				Integer.parseInt(strVer.substring(3, 4));
				Integer.parseInt(strVer.substring(4, 5));
				rtnVal = true;
			} catch(Exception e) {
				rtnVal = false;
			}
		}
			
		return rtnVal;
	}
	
	/**
	 * <pre>
	 * 1. 기 능 : 전체 다운로드 xml 파일에서 맵 버전 리턴한다.
	 * 2. 처리내용 : 전체 다운로드 xml 파일에서 맵 버전 리턴한다.
	 * </pre>
	 */
	public static String getFullDownlXmlToMapVer() 
	{	
		// Returns the AirVer text of the first VerList whose DataName is AirMapVer and whose
		// AirVer is non-empty. It is never null: "" is returned when no entry matches or on any
		// error. This reads the layout createFullDownXml writes.
		String mapVerXmlFullPath = AppController.appDataPath + File.separator + "downxml" + File.separator + "FullMapVerFile.xml";
			
		String rtnVal = null;
		try 
		{
			URL url = new File(mapVerXmlFullPath).toURL();
			NodeList nodeList = null;
			
			DocumentBuilderFactory docFactory = DocumentBuilderFactory.newInstance();
            DocumentBuilder docBuilder = docFactory.newDocumentBuilder();
            Document doc = docBuilder.parse(new InputSource(url.openStream()));
            
            nodeList = doc.getElementsByTagName("VerList");
            
            if(nodeList != null && nodeList.getLength() > 0)
            {
            	 for(int s = 0; s < nodeList.getLength(); s++)
            	 {
	            	 Node node = nodeList.item(s);
	            	 Element fstElmnt = (Element) nodeList.item(s);
	            	 NodeList fstNmElmntLst = fstElmnt.getElementsByTagName("DataName");
	            	 Element fstNmElmnt = (Element) fstNmElmntLst.item(0);
	            	 NodeList fstNm = fstNmElmnt.getChildNodes();
	            	 if(fstNm == null || fstNm.getLength() <= 0) continue;
	            	 
	            	 String dataName = fstNm.item(0).getNodeValue();
	            	 if(TextUtils.isEmpty(dataName)) continue;
                     if(dataName.compareTo("AirMapVer") != 0) continue;

                     NodeList lstNmElmntLst = fstElmnt.getElementsByTagName("AirVer");
                     Element lstNmElmnt = (Element) lstNmElmntLst.item(0);
                     NodeList lstNm = lstNmElmnt.getChildNodes();
                     if(lstNm == null || lstNm.getLength() <= 0) continue;
                     
                     rtnVal = lstNm.item(0).getNodeValue();
                     if(!TextUtils.isEmpty(rtnVal))
                 	    break;
            	}
            }
		}
		catch (FileNotFoundException e) {
			e.printStackTrace();
			rtnVal = "";
		} catch (Exception e) {
			Log.v("Err", e.toString());
			rtnVal = "";
		}
		
		if(rtnVal == null)
			rtnVal = "";
		
		return rtnVal;
	}

	/**
	 * <pre>
	 * 1. 기 능 : 에어 전체 버전 정보를 담은 xml 파일을 생성한다.
	 * 2. 처리내용 : 데이터명, 생성 일시, 에어 전체 버전을 xml 파일로 기록한다.
	 * </pre>
	 * @param downTxtFilePath : 파일을 생성할 경로
	 * @param downTxtFilName : 생성할 파일명
	 * @param airVer : 에어 전체 버전
	 */
	public static void createFullDownXml(String downTxtFilePath, String downTxtFilName, String airVer) 
	{
		// Writes dataroot/VerList with DataName AirMapVer, a Korean-formatted creation time and
		// AirVer, the layout getFullDownlXmlToMapVer reads. AirVer is omitted when null, and
		// failures are only logged.
		File file = new File(downTxtFilePath + File.separator + downTxtFilName);
		try {
			file.createNewFile();
		} catch (IOException e1) {
			e1.printStackTrace();
		}
		
		FileOutputStream fos = null;
		try {
			fos = new FileOutputStream(file);
		} catch (FileNotFoundException e) {
			Log.e("FileNotFoundException", "can't create FileOutputStream");
		}
		
        XmlSerializer serializer = Xml.newSerializer();
        try {
        	serializer.setOutput(fos, "UTF-8");
	        serializer.startDocument(null, true);
	        serializer.startTag(null, "dataroot");
	        serializer.startTag(null, "VerList");
	        
	      	//DataName
	        serializer.startTag(null, "DataName");
	        serializer.text("AirMapVer");
	        serializer.endTag(null, "DataName");
	        
	        //AirDate
	        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy년-MM월-dd일 HH시 mm분", Locale.KOREA);
	        String strDate = simpleDateFormat.format(new java.util.Date());
	        
	        if(strDate != null)
	        {	        
		        serializer.startTag(null, "AirDate");
		        serializer.text(strDate);
		        serializer.endTag(null, "AirDate");
	        }
	        
	        //AirVer
	        if(airVer != null)
	        {	        
		        serializer.startTag(null, "AirVer");
		        serializer.text(airVer);
		        serializer.endTag(null, "AirVer");
	        }
	        
	        serializer.endTag(null, "VerList");		        
	        serializer.endTag(null, "dataroot");
	        serializer.endDocument();
	        serializer.flush();
	        fos.close();
        } catch (Exception e) {
             Log.e("Exception", "error occurred while creating xml file");
        }
    }
	
	/**
	 * 파일 생성을 한다.
	 * 
	 * @param path : 파일 생성 경로
	 * @param content : 파일 생성 데이터
	 * @return boolean : file write 성공 여부
	 */
	public static boolean makeFile(String path, String content)
	{
		File file = new File(path);

		try
		{
			// Replaces any existing file. The content is written in the platform default charset.
			if(file.exists())
				file.delete();

			FileWriter fw = new FileWriter(file);
			BufferedWriter bw = new BufferedWriter(fw);

			bw.write(content);
			
			bw.flush();
			bw.close();
		}
		catch (IOException e)
		{
			e.printStackTrace();
			
			return false;
		}
		
		return true;
	}
	
	public static String getReadDataFromFile(String filePath)
	{
		String readData = null;
		File file = new File(filePath);
		if(file.exists()==false)
			return null;
		
		FileInputStream fis = null;
		try {
			fis = new FileInputStream(filePath);
		} catch (FileNotFoundException e) {
			e.printStackTrace();
			return null;
		}
		
		byte[] buffer = null;
		try {
			// The buffer is sized from available(), and the bytes are decoded as EUC-KR. Null is
			// returned if the file is missing or any step fails.
			buffer = new byte[fis.available()];
		} catch (IOException e) {
			e.printStackTrace();
			return null;
		}
		
		int itemp = 0;
		int offset = 0;
		try {
			// 버퍼가 찰 때까지 읽는다 (빈 버퍼로 read를 반복하지 않도록)
			while(offset < buffer.length && (itemp = fis.read(buffer, offset, buffer.length - offset)) != -1){
				offset += itemp;
			}
		} catch (IOException e1) {
			e1.printStackTrace();
			return null;
		}
		try {
			readData = new String(buffer, "EUC-KR");
		} catch (UnsupportedEncodingException e1) {
			e1.printStackTrace();
			return null;
		}
		
		try {
			fis.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
		
		return readData;
	}
}
