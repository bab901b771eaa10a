/*
 * File helpers for the navigation data directory: finding route files by extension, listing and
 * sorting directory entries, creating, deleting and clearing files and folders, and saving byte
 * arrays or serialized objects. FindFile scans any directory and sorts the entries with
 * LastModifiedComparator. LoadDirFile lists the fixed inavidata folder under
 * AppController.appDataPath through FileListFilter. The save methods return 0 on success and -1 on
 * failure instead of throwing.
 */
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

import unnamed.LastModifiedComparator;

public class NaviFileUtil {
    /**
     * Returns the first "ihr" name in FindFile's sorted order. Returns null when the directory is
     * missing or empty, or holds no match.
     */
    public static String SearchExsitTbl(String dir) {
        ArrayList<String> routVector = FindFile(dir, "ihr");

        if (routVector != null && !routVector.isEmpty()) {
            return routVector.get(0);
        }

        return null;
    }

    /**
     * Only the inavidata folder is checked, for any name ending in ".ihr".
     */
    public static boolean IsExistRoutFile() {
        File[] routVector = LoadDirFile(null, "ihr");

        if (routVector != null && routVector.length > 0) {
            return true;
        }

        return false;
    }

    public static File[] LoadDirFile(String category, String ext) {
        String path = "";

        path = AppController.appDataPath + File.separator + "inavidata" + File.separator;

        File dir = new File(path);
        // listFiles returns null when the folder does not exist, and callers must handle that.
        File[] fileList = dir.listFiles(new FileListFilter(category, ext));

        return fileList;
    }

    /**
     * Returns null for a missing or empty directory, but an empty list when files exist and none
     * match. Subdirectories are skipped.
     */
    public static ArrayList<String> FindFile(String path, String ext) {
        ArrayList<String> result = new ArrayList<String>();

        File file = new File(path);
        File[] files = file.listFiles();

        if (files == null) {
            return null;
        }
        if (files.length <= 0) {
            return null;
        }
        files = FileListSortForLastModify(files, false);


        for (File son : files)
            if (son.isFile()) {
                String filename = son.getName();

                // Only the last three characters are compared, with no dot, so ext must be exactly
                // three characters long.
                if (filename.length() >= 3 && filename.substring(filename.length() - 3).equals(ext)) {
                    result.add(filename);
                } else continue;
            }
        return result;
    }

    public static File[] FileListSortForLastModify(File[] files) {
        return FileListSortForLastModify(files, true);
    }

    public static File[] FileListSortForLastModify(File[] files, boolean direction) {
        if (files == null)
            return null;

        // Sorts the given array in place and returns that same array. The one-argument form passes
        // true.
        Arrays.sort(files, new LastModifiedComparator(direction));

        return files;
    }

    public static File CreateFile(String path) {
        File file = null;
        try {
            file = new File(path);
            // createNewFile returns false when the file already exists, so the old file is deleted
            // and replaced, leaving an empty file.
            if (!file.createNewFile()) {
                file.delete();
                file.createNewFile();
            }
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }

        return file;
    }

    public static void CreateFolder(String path) {
        File file = new File(path);
        if (!file.isDirectory()) {
            file.mkdirs();
        }
    }

    public static boolean DeleteFile(String path) {
        File file = new File(path);

        // The result says only whether the path existed beforehand. The outcome of delete itself
        // is not checked.
        if (file.exists()) {
            file.delete();

            return true;
        } else
            return false;
    }

    public static void DeleteDir(String path) {
        File dir = new File(path);
        File[] files = dir.listFiles();

        if (files == null)
            return;

        // Files at every depth are removed, but directories, including path itself, stay in place.
        for (File target : files) {

            if (target.isDirectory()) {//폴더이면

                DeleteDir(target.getAbsolutePath());//재귀적으로 하위 폴더를 검색하여 삭제

            } else {

                target.delete();//가장 밑등의 파일이면 먼저 삭제
            }
        }
    }

    public static int SaveArrayFile(String dir, String filename, byte[] byteData) {
        int result = -1;
        if (byteData == null)
            return result;

        if (byteData.length == 0)
            return result;

        // The directory is created first so FileOutputStream can open the path. An existing file
        // at that path is overwritten.
        String fullFilePathName = dir + File.separator + filename;
        File dirFile = new File(dir);
        if (!dirFile.isDirectory()) {
            dirFile.mkdirs();
        }

        try {
            FileOutputStream ofs = new FileOutputStream(fullFilePathName);

            try {
                ofs.write(byteData);
            } finally {
                ofs.close();
            }
            result = 0;
        } catch (FileNotFoundException fnfe) {
            fnfe.printStackTrace(System.out);
        } catch (Exception e) {
            e.printStackTrace(System.out);
        }

        return result;
    }

    public static final int SaveObjectFile(String fullFilePathName, Object objectData) {
        int result = -1;

        try {
            FileOutputStream fileOut = new FileOutputStream(fullFilePathName);
            try {
                // objectData must be Serializable, or writeObject throws and the method returns
                // -1. out.close also closes fileOut; the finally covers a failure that happens
                // before that.
                ObjectOutputStream out = new ObjectOutputStream(fileOut);

                out.writeObject(objectData);

                out.close();
            } finally {
                fileOut.close();
            }
            result = 0;
        } catch (FileNotFoundException fnfe) {
            fnfe.printStackTrace(System.out);
        } catch (Exception e) {
            e.printStackTrace(System.out);
        }

        return result;
    }

    /// <brief> 객체를 dir/filename 경로의 파일로 저장하는 함수.
    /// @param type="in" 저장할 폴더 경로.
    /// @param type="in" 파일 이름.
    /// @param type="in" 저장할 객체.
    public static int SaveObjectFile(String dir, String filename, Object objectData) {
        // Unlike the single-path form, this overload refuses a null object.
        if (objectData == null)
            return -1;

        String fullFilePathName = dir + File.separator + filename;
        return SaveObjectFile(fullFilePathName, objectData);
    }

    public static class FileListFilter implements FilenameFilter {
        private String prefix = null;
        private String suffix = null;

        public FileListFilter(String prefix, String ext) {
            if (prefix != null)
                this.prefix = prefix;
            if (ext != null)
                this.suffix = ext;
        }

        @Override
        public boolean accept(File dir, String filename) {
            boolean result = true;

            // With a prefix set, only the exact name prefix.suffix is accepted. For example,
            // "route" with "ihr" accepts only "route.ihr".
            if (prefix != null && filename.compareTo(this.prefix + "." + this.suffix) != 0) {
                result = false;
            }

            if (suffix != null)
                result &= filename.endsWith("." + this.suffix);

            return result;
        }
    }
}
