/*
 * Runs device and package checks around an Android Context: isRooting tries to start "su" and then
 * looks for known su files, and other methods read the installed APK's path, signing certificate
 * or JAR manifest through PackageManager. Instance methods rely on the Context given to the
 * constructor, while the static helpers convert hex strings and compare a file's SHA-1 with an
 * expected value. Several methods swallow exceptions and fall back to null, false or no result.
 */
package com.melvotor.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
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

public class CheckOs {
    /**
     * Every entry in suPaths is built under this root path.
     */
    private static final String storageRoot = "";
    /**
     * Filled by the instance initializer before the constructor body runs, with one path per known
     * su location, each prefixed with storageRoot.
     */
    private String[] suPaths;

    {
        suPaths = new String[] {
                storageRoot + "/system/bin/su",
                storageRoot + "/system/xbin/su",
                storageRoot + "/system/app/SuperUser.apk",
                storageRoot + "/data/data/com.noshufou.android.su"
        };
    }

    private Context context;

    public CheckOs(Context context) {

        this.context = context;
    }

    /**
     * Returns true if starting "su" succeeds or, failing that, if any suPaths entry is an existing
     * regular file.
     */
    public boolean isRooting() {

        boolean isRooting = false;

        try {
            // Any exception, such as the IOException raised when no su binary can be started,
            // leaves isRooting false; a started process is destroyed at once, since only its
            // launch matters.
            Process process = Runtime.getRuntime().exec("su");
            process.destroy();
            isRooting = true;
        } catch (Exception e) {
        }

        if (!isRooting) {
            File[] fileArray = new File[suPaths.length];
            for (int i = 0; i < fileArray.length; i++) {
                fileArray[i] = new File(suPaths[i]);
            }
            // Runs only when the su launch failed, as a second check.
            isRooting = anyFileExists(fileArray);
        }

        return isRooting;
    }

    /**
     * Directories and null entries never count; the first matching regular file returns true, and
     * an empty array returns false.
     */
    private static boolean anyFileExists(File... files) {
        for (File file : files) {
            if (file != null && file.exists() && file.isFile())
                return true;
        }
        return false;
    }

    /**
     * Takes the SHA-1 of the APK path string, not of the file contents, and hex-encodes it;
     * failures in the package lookup or the digest are ignored.
     */
    public void getHashValue() {

        try {
            PackageManager packageManager = context.getPackageManager();
            String packageName = context.getPackageName();
            ApplicationInfo applicationInfo = packageManager.getPackageInfo(packageName, 0).applicationInfo;

            String path = applicationInfo.sourceDir;

            MessageDigest messageDigest = MessageDigest.getInstance("SHA1");

            messageDigest.update(path.getBytes());
            byte[] digest = messageDigest.digest();

            StringBuffer hash = new StringBuffer();

            for (int i = 0; i < digest.length; i++) {
                // Adding 0x100 forces three hex digits, and dropping the first keeps two with a
                // leading zero: byte 0x0a gives 266, "10a", then "0a". The 0xff mask first maps
                // negative bytes into 0..255.
                hash.append(Integer.toString((digest[i] & 0xff) + 0x100, 16).substring(1));
            }

        } catch (PackageManager.NameNotFoundException e) {

        } catch (NoSuchAlgorithmException e) {

        }

    }

    /**
     * Returns the first signing certificate's hashCode as a decimal string, or null when the
     * package has no signatures or the lookup throws.
     */
    public String getSignatureHashCode() {

        String sig = null;

        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(
                    context.getPackageName(), PackageManager.GET_SIGNATURES);
            Signature[] signatures = info.signatures;
            if (signatures != null && signatures.length > 0) {
                sig = Integer.toString(signatures[0].hashCode());
            }
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }

        return sig;
    }

    public void getManifest() {
        try {
            context.getPackageName();
            ApplicationInfo applicationInfo = context.getApplicationInfo();
            String apkPath = applicationInfo.sourceDir;
            JarFile jarFile = new JarFile(apkPath);
            Manifest manifest;
            try {
                manifest = jarFile.getManifest();
            } finally {
                // Closing in finally releases the APK file even if reading its manifest throws.
                jarFile.close();
            }

            Map<String, Attributes> entries = manifest.getEntries();
            // A missing entry or an APK without a manifest makes the following lines hit null, and
            // the catch below swallows the result.
            Attributes classesDexSHA1 = entries.get("classes.dex");
            Object classesDexValue = classesDexSHA1.getValue("SHA1-Digest");
            Attributes androidManifestSHA1 = entries.get("AndroidManifest.xml");
            Object androidManifestValue = androidManifestSHA1.getValue("SHA1-Digest");
        } catch (Exception e) {

        }
    }

    /**
     * %x does not zero-pad, so byte 10 writes "a" while 0x1f writes "1f", and negative bytes print
     * unsigned, so -1 writes "ff"; each byte can therefore take one or two characters.
     */
    public static String toHexString(byte[] bytes) {
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < bytes.length; i++) {
            builder.append(String.format("%x", bytes[i]));
        }
        return builder.toString();
    }

    /**
     * Reads two hex digits per character, so "4142" gives "AB". An odd-length string throws
     * StringIndexOutOfBoundsException on the last pair, and a non-hex pair throws
     * NumberFormatException.
     */
    public static String fromHexString(String hex) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < hex.length(); i += 2) {
            String str = hex.substring(i, i + 2);
            sb.append((char) Integer.parseInt(str, 16));
        }

        return sb.toString();
    }

    /**
     * Streams the file through SHA-1 in 1024-byte chunks and compares the 40-digit lowercase hex
     * digest with expected by exact equality; a missing file throws FileNotFoundException.
     */
    public static boolean verifyChecksum(String path, String expected) throws IOException, NoSuchAlgorithmException {
        MessageDigest messageDigest = MessageDigest.getInstance("SHA1");

        File myFile = new File(path);
        FileInputStream is;
        is = new FileInputStream(myFile);

        try {
            byte[] buffer = new byte[1024];
            int n;
            while ((n = is.read(buffer)) != -1) {
                messageDigest.update(buffer, 0, n);
            }
        } finally {
            // Closing in finally releases the file even when a read throws.
            is.close();
        }
        byte[] digest = messageDigest.digest();

        StringBuffer fileSHA1 = new StringBuffer();
        for (int i = 0; i < digest.length; i++) {
            fileSHA1.append(Integer.toString((digest[i] & 0xff) + 0x100, 16).substring(1));
        }

        // The comparison is case-sensitive, so an expected value in upper case or with spaces
        // never matches.
        if (fileSHA1.toString().equals(expected)) {

            return true;
        } else {
            return false;
        }
    }

    /**
     * Returns the Base64 text of the SHA digest of the first signing certificate's bytes, or null
     * when there is no signature or any step fails, with each failure logged.
     */
    public String printKeyHash() {
        String SIGNATURE = null;

        try {
            String packageName = context.getApplicationContext().getPackageName();
            PackageInfo info = context.getPackageManager().getPackageInfo(packageName,
                    PackageManager.GET_SIGNATURES);
            Signature[] signatures = info.signatures;

            if (signatures != null && signatures.length > 0) {
                MessageDigest md = MessageDigest.getInstance("SHA");
                md.update(signatures[0].toByteArray());

                // Flag 0 is Base64.DEFAULT, which ends the text with a line break, so the 20-byte
                // digest becomes 28 characters plus a newline.
                SIGNATURE = new String(Base64.encode(md.digest(), 0));
            }
        } catch (PackageManager.NameNotFoundException e) {
            Log.e("Name not found", e.toString());
        } catch (NoSuchAlgorithmException e) {
            Log.e("No such an algorithm", e.toString());
        } catch (Exception e) {
            Log.e("Exception", e.toString());
        }

        return SIGNATURE;
    }
}
