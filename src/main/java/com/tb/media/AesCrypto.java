/*
 * Encrypts a string with AES in ECB mode with PKCS5 padding and returns the ciphertext as Base64;
 * decrypt reverses both steps. The two methods share no state, and each builds its key directly
 * from the bytes of the key string.
 */
package com.tb.media;

import java.io.IOException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.KeyGenerator;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.SecretKeySpec;

import net.iharder.Base64;

public class AesCrypto {
    /**
     * 텍스트를 AES로 암호화하여 Base 64로 인코딩한 문자열을 반환
     *
     * @param text String 암호화할 텍스트
     * @param fileKey String 암호키
     */
    public static String encrypt(String text, String fileKey) throws InvalidKeyException, NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException
    {
        KeyGenerator keyGen = null;
        keyGen = KeyGenerator.getInstance("AES");
        keyGen.init(128);
        // The byte length of fileKey in the default charset must be 16, 24 or 32, or cipher.init
        // throws InvalidKeyException. A 16-character ASCII key gives AES-128.
        byte[] keyBytes = fileKey.getBytes();
        SecretKeySpec key = new SecretKeySpec(keyBytes, "AES");

        Cipher cipher;
        cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");

        cipher.init(Cipher.ENCRYPT_MODE, key);
        // PKCS5 padding always adds 1 to 16 bytes. So 5 bytes of text become one 16-byte block and
        // 16 bytes become 32. A 16-byte result encodes to 24 Base64 characters.
        byte[] decrypted = cipher.doFinal(text.getBytes());
        String decryptedStr = null;
        decryptedStr = new String(Base64.encodeBytes(decrypted));
        return decryptedStr;
    }

    /**
     * AES로 암호화된 텍스트를 복호화하는데 사용
     *
     * @param textEnc Base 64로 인코딩 된 텍스트
     * @param fileKey 암호키
     */
    public static String decrypt(String textEnc, String fileKey) throws IOException, InvalidKeyException, NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException
    {
        KeyGenerator keyGen = null;
        keyGen = KeyGenerator.getInstance("AES");
        keyGen.init(128);
        byte[] keyBytes = fileKey.getBytes();
        SecretKeySpec key = new SecretKeySpec(keyBytes, "AES");

        Cipher cipher;
        cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");

        cipher.init(Cipher.DECRYPT_MODE, key);
        // A wrong key or altered input usually fails here with BadPaddingException.
        byte[] decrypted = cipher.doFinal(Base64.decode(textEnc));
        String decryptedStr = null;
        // The result is decoded with the default charset, as encrypt encoded it, so text
        // round-trips only when both sides share that charset.
        decryptedStr = new String(decrypted);
        return decryptedStr;
    }
}
