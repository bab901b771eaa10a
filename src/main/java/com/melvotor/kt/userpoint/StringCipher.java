/*
 * Encrypts and decrypts strings and ints with AesCrypto, using DeveloperSettings.developerPath as
 * the password, read on every call. Failures are caught and printed. Each method then returns a
 * fallback: an empty string for the string-returning methods and 0 for decryptInt.
 */
package com.melvotor.kt.userpoint;

import com.tb.media.AesCrypto;

public class StringCipher {
    public StringCipher() {
    }

    public static String encrypt(String value) {
        String enc = "";

        try {
            // Null or empty input returns an empty string without calling AesCrypto, so an empty
            // result cannot tell empty input from a failure.
            if(value != null && value.length() > 0) {
                String password = DeveloperSettings.developerPath;
                enc = AesCrypto.encrypt(value, password);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return enc;
    }

    public static String encryptInt(int value) {
        String enc = "";

        try {
            String password = DeveloperSettings.developerPath;
            // Encrypts the decimal text, so 42 becomes "42" before encryption; there is no
            // empty-input shortcut here.
            String val = Integer.toString(value);
            enc = AesCrypto.encrypt(val, password);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return enc;
    }

    public static String decrypt(String encText) {
        String val = "";

        try {
            if(encText != null && encText.length() > 0) {
                String password = DeveloperSettings.developerPath;
                val = AesCrypto.decrypt(encText, password);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return val;
    }

    public static int decryptInt(String encText) {
        int val = 0;

        try {
            if(encText != null && encText.length() > 0) {
                String password = DeveloperSettings.developerPath;
                String res = AesCrypto.decrypt(encText, password);
                // Yields 0 for null or empty input, a failed decryption or non-numeric plaintext,
                // because NumberFormatException is caught too; a stored 0 looks the same.
                val = Integer.parseInt(res);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return val;
    }
}
