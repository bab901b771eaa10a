package com.melvotor.utils;

import com.pritabex.melvotor.AppController;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FilenameFilter;
import java.io.IOException;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;

public class FileUtils {
	
	/**
	 * Create a File Object(and Create) using path
	 * @param path : path for create a file
	 * @return File instance
	 */
	public static File createFile(String path){
		try {
			File f = new File(path);
			// An existing file is deleted and created again, so the returned file is empty.
			if(!f.createNewFile()){
				f.delete();
				f.createNewFile();
			}
			return f;
		} catch (IOException e) {
			e.printStackTrace();
			return null;
		}
	}

	/**
	 * Create Directory tree using path
	 * @param path : The directory to create.
	 */
	public static void createDirectory(String path) {
		File f = new File(path);
		if (!f.isDirectory()) {
			f.mkdirs();
		}
	}
	
	public static void clearDirectory(String path) {
		File f = new File(path);
		File[] files = f.listFiles();
		if (files == null) {
			return;
		}
		for ( File file : files) {
			if(file.isDirectory()) {
				// Only files are deleted; subdirectories are emptied but remain.
				clearDirectory(file.getAbsolutePath());
			}else {
				file.delete();
			}
		}
	}

	public static boolean deleteFile(String path) {
		File aFile = new File(path);
		// True means the file existed; whether delete() succeeded is not reflected.
		if (aFile.exists()) {
			aFile.delete();
			return true;
		}
		return false;
	}

	/**
	 * Use {@link FileUtils#sortByModified(File[], boolean)} in ascending order (oldest first).
	 * @param f The File array for sorting.
	 * @return The sorted File array.
	 */
	public static File[] sortOldestFirst(File[] f) {
		return sortByModified(f, true);
	}

	/**
	 * Sorts files by modified time
	 * @param f The File array for sorting.
	 * @param ascending True means ascending sort. False is otherwise.
	 * @return The sorted File array.
	 */
	public static File[] sortByModified(File[] f, final boolean ascending) {
		if (f == null) {
			return null;
		}
		// Sorts the given array in place; the returned array is the same instance.
		Arrays.sort(f, new Comparator<File>() {
			@Override
			public int compare(File f1, File f2) {
				// Equal timestamps return 0; Arrays.sort on objects is stable, so such files keep
				// their listed order.
				if (f1.lastModified() > f2.lastModified()) 
					return (ascending) ? 1 : -1;
				if (f1.lastModified() == f2.lastModified()) {
					return 0;
				} else {
					return (!ascending) ? 1 : -1;
				}
			}
		});
		return f;
	}

	/**
	 * Lists the names of the files in path with the given extension, newest first
	 * @param path : directory to find files
	 * @param extension : extension of file. (without '.')
	 * @return arraylist list that all files of extension from path
	 */
	public static ArrayList<String> listFileNamesWithExtension(String path, String extension) {
		ArrayList<String> files = new ArrayList<String>();
		File dir = new File(path);
		File[] f = dir.listFiles();
		if (f == null) {
			return null;
		}
		// An empty directory gives null rather than an empty list, so callers must handle both.
		if (f.length < 1) {
			return null;
		}
		// Sorted newest first, so getFirstIhrFileName returns the most recently modified match.
		f = sortByModified(f, false);
		for (File file : f) {
			if(file.isFile()){
				String name = file.getName();
				// Only the last three characters are compared and the dot is not checked, so the
				// extension must be three characters long.
				if(name.length() >= 3 && name.substring(name.length() - 3).equals(extension)){
					files.add(name);
				}
			}
		}
		return files;
	}

	public static boolean hasIhrFiles() {
		boolean result = false;
		// A null prefix lets any name ending in ".ihr" match.
		File [] files = listDataFiles(null, "ihr");
		if(files != null && files.length > 0) {
			result = true;
		}
		return result;
	}


	public static File[] listDataFiles(String filePrefix, String extension) {
		String dataDir = AppController.appDataPath + File.separator + "inavidata" + File.separator;
		File dir = new File(dataDir);
		FilenameFilter filter = new PrefixSuffixFilter(filePrefix, extension);
		File[] files = dir.listFiles(filter);
		return files;
	}

	public static class PrefixSuffixFilter implements FilenameFilter{
		public String prefix = null;
		public String suffix = null;

		public PrefixSuffixFilter(String prefix, String suffix) {
			if(prefix!=null)
				this.prefix = prefix;
			if(suffix!=null)
				this.suffix = suffix;
		}

		@Override
		public boolean accept(File dir, String filename) {
			// With neither prefix nor suffix, every name is accepted.
			boolean result = true;
			if (this.prefix != null){
				// With a prefix, only the exact name prefix + "." + suffix is accepted, not every
				// name that starts with the prefix.
				result = (filename.compareTo(prefix+"."+suffix)) == 0;
			}
			if (suffix != null){
				result &= filename.endsWith("." + suffix);
			}
			return result;
		}
	}

	/**
	 * 파일을 만들때 사용 하는 메소드
	 * @param path : directory path
	 * @param fileName : file name(without path)
	 * @param bytes : bytes to write
	 * @return : return 0 if doesn't have exception. return -1 if otherwise
	 * */
	public static int writeBytes(String path, String fileName, byte[] bytes ) {
		// Null or empty input returns -1 before any directory or file is created.
		if(bytes == null) {
			return -1;
		}
		else if(bytes.length == 0) {
			return -1;
		}
		String tFileName = path + File.separator + fileName;
		int returnValue = 0;
		File dirHandler = new File(path);
		// Parent directories are created first so the stream can open the file.
		if(!dirHandler.isDirectory()) {
			dirHandler.mkdirs();
		}
		try {
			// An existing file at this name is overwritten.
			FileOutputStream fos  = new FileOutputStream(tFileName);
			try {
				fos.write(bytes);
			} finally {
				fos.close();
			}
		} catch (FileNotFoundException e) {
			e.printStackTrace(System.out);
			returnValue = -1;
		}
		catch (Exception e) {
			e.printStackTrace(System.out);
			returnValue = -1;
		}
		return returnValue;	
	}

	/**
	 * 파일을 만들때 사용 하는 메소드
	 * files will create at the path parameter
	 * @param path : full path name
	 * @param obj : object instance
	 * @return : return 0 if doesn't have exception. return -1 if otherwise
	 * */
	public static final int writeObject( String path, Object obj )
	{
		int returnVal = 0;
		try {
			FileOutputStream fos = new FileOutputStream( path );
			try {
				ObjectOutputStream out = new ObjectOutputStream(fos);
				out.writeObject(obj);
				out.close();
			} finally {
				fos.close();
			}
		} catch (FileNotFoundException e) {
			e.printStackTrace(System.out);
			returnVal = -1;
		}
		catch (Exception e) {
			e.printStackTrace(System.out);
			returnVal = -1;
		}
		return returnVal;
	}

	/**
	 * 파일을 만들때 사용 하는 메소드
	 * files will create at the path parameter
	 * @param path : directory path
	 * @param fileName : file name(without path)
	 * @param obj : object instance
	 * @return : return 0 if doesn't have exception. return -1 if otherwise
	 * */
	public static int writeObjectToDirectory(String path, String fileName, Object obj) {
		if(obj == null) {
			return -1;
		}
		String tFileName = path + File.separator + fileName;
		return writeObject( tFileName, obj);
	}

	public static String getFirstIhrFileName(String path) throws IOException {
		ArrayList<String> ihrFileNames = listFileNamesWithExtension(path, "ihr");
		if( ihrFileNames == null ) {
			return null;
		}
		if( ihrFileNames.isEmpty()) {
			return null;
		}
		return ihrFileNames.get(0); 
	}
}
