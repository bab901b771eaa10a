/*
 * Decrypts Base64 AES/CBC text with a constant IV string and a key derived by PBKDF2-HMAC-SHA1
 * from a constant password and salt, using 7 iterations and a 256-bit output. The key is derived
 * again on every call. Unlike AesStringCipher, nothing is caught here, so any failure reaches the
 * caller.
 */
package com.pritabex.melvotor

import java.util.Base64
import javax.crypto.Cipher
import javax.crypto.SecretKey
import javax.crypto.SecretKeyFactory
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.PBEKeySpec
import javax.crypto.spec.SecretKeySpec

class PasswordAesCipher {

    companion object {
        private const val password: String = "b5L/nlmcdoaJSJ9nCGMkeN+0SS2oTGTQrsbjUd4Ed6R="
        private const val iv: String = "vf8GwIWbcQz5mQ=="
        private const val salt: String = "rcIIr5ArEDM0kw4WsA=="
        private const val iterationCount: Int = 7
        private const val keySize: Int = 256

        @Throws(Exception::class)
        fun decrypt(encText: String): String {
            // These UTF-8 bytes become the IV, which AES/CBC requires to be exactly 16 bytes, or
            // init throws.
            val ivBytes: ByteArray = iv.toByteArray()
            val saltBytes = salt.toByteArray()

            // The basic java.util decoder rejects line breaks, so the input must be one unbroken
            // Base64 string; the decoded bytes are what doFinal decrypts.
            val key: ByteArray = Base64.getDecoder().decode(encText)
            val secretKeyFactory: SecretKeyFactory = SecretKeyFactory.getInstance("PBKDF2WithHmacSHA1")
            val keySpec = PBEKeySpec(password.toCharArray(), saltBytes, iterationCount, keySize)
            val secretKey: SecretKey = secretKeyFactory.generateSecret(keySpec)
            val secretKeySpec = SecretKeySpec(secretKey.encoded, "AES")

            val cipher = Cipher.getInstance("AES/CBC/PKCS5Padding")
            cipher.init(Cipher.DECRYPT_MODE, secretKeySpec, IvParameterSpec(ivBytes))
            val decryptedData: ByteArray = cipher.doFinal(key)

            // Kotlin's String(ByteArray) decodes the plaintext as UTF-8.
            return String(decryptedData)
        }
    }

}
