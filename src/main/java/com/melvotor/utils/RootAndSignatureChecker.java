/*
 * Inspects the running app and its device. It judges root by trying to start su and by looking for
 * a fixed list of file paths, and it reads the app's signing certificate and APK through
 * PackageManager and JarFile to derive hashes. The instance methods need the Context given at
 * construction; the static helpers convert hex and compare a file's SHA-1 with an expected hex
 * string. Failures in the package lookups and the su launch are caught and lead to null, false or
 * no effect instead of an exception.
 */
package com.melvotor.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.os.Environment;
import android.util.Base64;
import android.util.Log;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Map;
import java.util.jar.Attributes;
import java.util.jar.JarFile;
import java.util.jar.Manifest;

public class RootAndSignatureChecker {
    public static final String SU_BIN_PATH = "/system/bin/su";
    public static final String SU_XBIN_PATH = "/system/xbin/su";
    public static final String SUPERUSER_APK_PATH = "/system/app/SuperUser.apk";
    public static final String SU_DATA_PATH = "/data/data/com.noshufou.android.su";

    public static final String SD_CARD_ROOT = "" + Environment.getExternalStorageDirectory();

    /**
     * Scanned by isRooted through toFiles and anyFileExists; being public, the list can be
     * replaced by callers.
     */
    public String[] suPaths;

    public Context context;
    public RootAndSignatureChecker(Context _context) {
        // Each candidate is one of the paths above.
        suPaths = new String[]{ SU_BIN_PATH
                , SU_XBIN_PATH
                , SUPERUSER_APK_PATH
                , SU_DATA_PATH};
        context = _context;
    }

    // Convert hexadecimal to string
    public static String hexToString(String hex) {
        // Each pair of hex digits becomes one char with code 0–255; the input needs an even
        // length, since an odd one makes the last substring throw, and a non-hex pair makes
        // parseInt throw.
        StringBuilder sb = new StringBuilder();

        // 49204c6f7665204a617661 split into two characters 49, 20, 4c...
        for (int i = 0; i < hex.length(); i += 2) {
            //grab the hex in pairs
            String output = hex.substring(i, (i + 2));
            //convert hex to decimal
            int decimal = Integer.parseInt(output, 16);
            //convert the decimal to character
            sb.append((char) decimal);
        }

        return sb.toString();
    }

    public static String bytesToHex(byte[] bytes) {
        StringBuilder result = new StringBuilder();
        for (int i=0; i<bytes.length; i++) {
            // Bytes are written without zero padding and as unsigned values, so {0x0A, 0xFF} gives
            // "aff" and the output length varies.
            result.append(String.format("%x", bytes[i]));
        }
        return result.toString();
    }

    /**
     * Streams the file through SHA-1 in 1 KB chunks and compares the 40-character lowercase hex
     * digest with checkItem by exact, case-sensitive equality. A missing or unreadable file throws
     * IOException, and try-with-resources closes the stream either way.
     */
    public static boolean isFileSha1Match(String filePath, String checkItem) throws NoSuchAlgorithmException, IOException
    {
        MessageDigest md = MessageDigest.getInstance("SHA1");
        byte[] dataBytes = new byte[1024];

        int nread;
        try (FileInputStream fis = new FileInputStream(filePath)) {
            while ((nread = fis.read(dataBytes)) != -1) {
                md.update(dataBytes, 0, nread);
            }
        }
        byte[] mdbytes = md.digest();

        //convert the byte to hex format
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < mdbytes.length; i++) {
            // Adding 0x100 forces three hex digits and substring drops the first, giving a
            // zero-padded pair: 0x0A becomes 0x10A, then "10a", then "0a".
            sb.append(Integer.toString((mdbytes[i] & 0xff) + 0x100, 16).substring(1));
        }

        return sb.toString().equals(checkItem);
    }

    /**
     * Returns true at the first entry that is an existing regular file; nulls are skipped,
     * directories do not count, and no arguments gives false.
     */
    public final boolean anyFileExists(File... files) {
        boolean result = false;

        for (File f : files) {
            if (   f != null
                    && f.exists()
                    && f.isFile()) {
                result = true;
                break;
            }
        }
        return result;
    }

    /**
     * Maps each path to a File one for one without touching the filesystem.
     */
    public final File[] toFiles(String[] paths) {
        File[] files = new File[paths.length];

        for (int i=0;i<paths.length;i++)
        {
            files[i] = new File(paths[i]);
        }
        return files;
    }

    // Computes the SHA1 hex of the installed APK path; the result is not kept
    public void computeApkPathHash() {
        // Hashes the text of the installed APK's path (sourceDir), not the file's contents.
        try {
            PackageManager pm = context.getPackageManager();
            PackageInfo packageInfo = pm.getPackageInfo(context.getPackageName(), 0);

            String apkPath = packageInfo.applicationInfo.sourceDir;

            MessageDigest md = MessageDigest.getInstance("SHA1");
            md.update(apkPath.getBytes());
            byte[] mdbytes = md.digest();

            //convert the byte to hex format
            StringBuffer sb = new StringBuffer();
            for (int i = 0; i < mdbytes.length; i++) {
                sb.append(Integer.toString((mdbytes[i] & 0xff) + 0x100, 16).substring(1));
            }

        } catch (PackageManager.NameNotFoundException | NoSuchAlgorithmException nameNotFoundException) {
        }
    }

    // Reads the SHA1 digests of classes.dex and AndroidManifest.xml from the APK manifest
    public void checkManifestDigest() {
        // The two arrays are paired by index: entry name in the signed-jar manifest, then the
        // attribute read for it.
        String[] verifyFiles = { "classes.dex", "AndroidManifest.xml" };
        String[] verifyDefinition = { "SHA1-Digest", "SHA1-Digest" };

        try {
            String apkLocation = null;
            String packageName = context.getPackageName();
            apkLocation = context.getApplicationInfo().sourceDir;

            // try-with-resources closes the JarFile; a missing manifest or entry is skipped, and
            // any exception is swallowed by the outer catch.
            try (JarFile jar = new JarFile(apkLocation)) {
                Manifest mf = jar.getManifest();
                if (mf != null) {
                    Map<String, Attributes> map = mf.getEntries();
                    for (int i = 0; i < verifyFiles.length; i++) {
                        if (map.containsKey(verifyFiles[i])) {
                            Attributes a = map.get(verifyFiles[i]);
                            String sdigest = a.getValue(verifyDefinition[i]);
                        }
                    }
                }
            }
        } catch (Exception e) {
        }
    }

    /**
     * Returns the first signing certificate's Signature.hashCode() as a decimal string, a 32-bit
     * value rather than a message digest, or null when no signature exists or the lookup throws.
     */
    public String getSignatureHashCode() {
        String result = null;
        try {
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES);
            Signature[] signature = packageInfo.signatures;

            if (signature != null && signature.length > 0) {
                result = Integer.toString(signature[0].hashCode());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return result;
    }

    /**
     * Counts the device as rooted if starting a process named su succeeds; that process is
     * destroyed at once. Otherwise it checks whether any suPaths entry is an existing regular
     * file, and a failure to start su simply leads to that check.
     */
    public boolean isRooted() {
        boolean result = false;

        try {
            Process process = Runtime.getRuntime().exec("su");
            process.destroy();
            result = true;
        } catch (Exception e) {
        }

        if (result == false) {
            result = anyFileExists(toFiles(suPaths));
        }
        return result;
    }

    /**
     * Returns Base64 text of the SHA-1 digest of the first certificate's encoded bytes, or null
     * when there is no certificate or any step throws. Base64.DEFAULT ends the 28 characters for a
     * 20-byte digest with a newline, which string comparisons must allow for.
     */
    public String getSignatureHash() {
        String signatureKey = null;

        try {
            Context context = this.context.getApplicationContext();
            PackageInfo info = this.context.getPackageManager().getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES);

            Signature[] certList = info.signatures;

            if (certList != null) {
                if (certList.length > 0) {
                    MessageDigest md = MessageDigest.getInstance("SHA");
                    md.update(certList[0].toByteArray());
                    byte[] sign_code = md.digest();
                    signatureKey = new String(Base64.encode(sign_code, Base64.DEFAULT));
                }
            }
        } catch (PackageManager.NameNotFoundException e) {
            Log.e("Name not found", e.toString());
        } catch (NoSuchAlgorithmException e) {
            Log.e("No such an algorithm", e.toString());
        } catch (Exception e) {
            Log.e("Exception", e.toString());
        }

        return signatureKey;
    }
}
