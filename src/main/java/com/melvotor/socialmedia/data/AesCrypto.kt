/*
 * Converts text to and from AES/CBC/PKCS5Padding ciphertext carried as Base64. Both directions
 * derive one 16-byte array from the embedded secret string and use it as both key and IV, so
 * decrypt reverses what encrypt produces. decrypt sits in the companion and needs no instance.
 */
package com.melvotor.socialmedia.data

import android.util.Base64
import java.nio.charset.Charset
import java.nio.charset.StandardCharsets
import javax.crypto.Cipher
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec

class AesCrypto {
    fun encrypt(data: String): String {
        return try {
            val cipher = Cipher.getInstance("AES/CBC/PKCS5Padding")
            // Zero-filled; up to 16 bytes of the secret are copied over its start, and any bytes
            // past the secret's length stay zero.
            val iv = ByteArray(16)
            val secretKey = "AES_KEY_PLACEHOLDER"
            val secretKeyBytes = secretKey.toByteArray(Charset.forName("UTF-8"))
            System.arraycopy(
                secretKeyBytes,
                0,
                iv,
                0,
                if (secretKeyBytes.size > 16) {
                    16
                } else {
                    secretKeyBytes.size
                }
            )

            val ivSpec = IvParameterSpec(iv)
            val skeySpec = SecretKeySpec(iv, "AES")
            cipher.init(Cipher.ENCRYPT_MODE, skeySpec, ivSpec)
            // Padding rounds up to the next multiple of 16 bytes and always adds some: 5 input
            // bytes give 16, exactly 16 give 32.
            val encrypted = cipher.doFinal(data.toByteArray(Charset.forName("UTF-8")))
            // Base64.DEFAULT wraps lines and ends with a newline, so 16 bytes become 24 characters
            // plus a line break.
            return Base64.encodeToString(encrypted, Base64.DEFAULT)
        } catch (e: Exception) {
            throw e
        }
    }


    companion object {
        @Throws(Exception::class)
        fun decrypt(encStr: String): String {
            var value = String()
            try {
                val cipher = Cipher.getInstance("AES/CBC/PKCS5Padding")
                val iv = ByteArray(16)
                val secretKey = "AES_KEY_PLACEHOLDER"
                val secretKeyBytes = secretKey.toByteArray(StandardCharsets.UTF_8)
                System.arraycopy(
                    secretKeyBytes,
                    0,
                    iv,
                    0,
                    if (secretKeyBytes.size > 16) {
                        16
                    } else {
                        secretKeyBytes.size
                    }
                )

                val ivSpec = IvParameterSpec(iv)
                val skeySpec = SecretKeySpec(iv, "AES")
                cipher.init(Cipher.DECRYPT_MODE, skeySpec, ivSpec)
                // A wrong key or damaged input makes decode or doFinal throw, and the exception
                // reaches the caller.
                val decrypted = cipher.doFinal(Base64.decode(encStr.toByteArray(), Base64.DEFAULT))
                value = decrypted.let { String(it, StandardCharsets.UTF_8) }
            } catch (e: Exception) {
                throw e
            }
            return value
        }

        const val secretKey = "AES_KEY_PLACEHOLDER"
    }

}
