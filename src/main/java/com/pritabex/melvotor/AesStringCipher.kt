/*
 * Encrypts and decrypts strings with AES in CBC mode under a fixed key built from a constant text,
 * and passes the ciphertext around as Base64. Both methods sit in the companion object, so they
 * are called on the class without an instance. Each call builds a new Cipher, and a failure in
 * either direction gives an empty string instead of an exception.
 */
package com.pritabex.melvotor

import android.util.Base64
import java.nio.charset.Charset
import java.nio.charset.StandardCharsets
import javax.crypto.Cipher
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec

class AesStringCipher {

    companion object {
        /**
         * The first 16 UTF-8 bytes of this text become the AES-128 key; a shorter text would leave
         * the remaining key bytes zero.
         */
        private const val secretKeyText = "bKVY84Fa4uZ1YG7p7SGgVB=="

        fun encrypt(str: String): String {
            var enc: String

            try {
                val c = Cipher.getInstance("AES/CBC/PKCS5Padding")
                val rawKey = ByteArray(16)
                val sks = secretKeyText.toByteArray(Charset.forName("UTF-8"))
                System.arraycopy(sks, 0, rawKey, 0, sks.size.coerceAtMost(16))
                // The same 16 bytes serve as both key and IV, so decrypt must build them the same
                // way for a round trip to succeed.
                c.init(
                    Cipher.ENCRYPT_MODE,
                    SecretKeySpec(rawKey, "AES"),
                    IvParameterSpec(rawKey)
                )
                val encryptedVal = c.doFinal(str.toByteArray(Charset.forName("UTF-8")))
                // Base64.DEFAULT inserts line breaks into long output, and the DEFAULT decode in
                // decrypt accepts them.
                enc = Base64.encodeToString(encryptedVal, Base64.DEFAULT)
            } catch (e: Exception) {
                enc = ""
            }

            return enc
        }

        /**
         * Despite the annotation, every exception, such as bad Base64 or wrong padding, is caught
         * below, and the method returns an empty string.
         */
        @Throws(Exception::class)
        fun decrypt(encStr: String): String {
            var dec = ""
            try {
                val cp: Cipher = Cipher.getInstance("AES/CBC/PKCS5Padding")
                val rawKey = ByteArray(16)
                val sks = secretKeyText.toByteArray(StandardCharsets.UTF_8)
                System.arraycopy(sks, 0, rawKey, 0, sks.size.coerceAtMost(16))

                cp.init(
                    Cipher.DECRYPT_MODE,
                    SecretKeySpec(rawKey, "AES"),
                    IvParameterSpec(rawKey)
                )

                val encryptedData = Base64.decode(encStr.toByteArray(), Base64.DEFAULT)
                dec = String(cp.doFinal(encryptedData), StandardCharsets.UTF_8)

            } catch (e: Exception) {
            }

            return dec
        }
    }

}
