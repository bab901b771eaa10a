/*
 * Wraps AES encryption and decryption of column values with NetDef.AESCRYPTO_KEY, logging and
 * swallowing every exception so callers get an empty string, or 0 for integers, instead of a
 * throw.
 */
package com.melvotor.kt.userpoint;

import com.tb.media.AesCrypto;

public class DbColumnEncode {

    public static String getEncryptValue(String value){
        try{
            if(value != null && value.length() > 0){
                return AesCrypto.encrypt(value, NetDef.AESCRYPTO_KEY);
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        return "";
    }

    /**
     * An int is encrypted as its decimal text, so 0 becomes the encryption of "0", not an empty
     * string.
     */
    public static String getEncryptValue(int value){
        try{
            return AesCrypto.encrypt(Integer.toString(value), NetDef.AESCRYPTO_KEY);
        }catch (Exception e){
            e.printStackTrace();
        }
        return "";
    }

    public static String getDecryptValue(String value){
        try{
            if(value != null && value.length() > 0){
                return AesCrypto.decrypt(value, NetDef.AESCRYPTO_KEY);
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        return "";
    }

    /**
     * Null, empty, undecryptable and non-numeric input all return 0, so 0 can't tell a stored 0
     * from a failure.
     */
    public static int getDecryptValueToInteger(String value){
        try{
            if(value != null && value.length() > 0){
                return Integer.parseInt(AesCrypto.decrypt(value, NetDef.AESCRYPTO_KEY));
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        return 0;
    }
}
