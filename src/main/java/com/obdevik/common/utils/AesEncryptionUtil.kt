package com.obdevik.common.utils

import android.util.Base64
import javax.crypto.Cipher
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec

/**
 * AES/CBC/PKCS5Padding for the share password (口令) read from the clipboard.
 * The tree holds no key: KEY and IV are this build's own 16-byte values, and whatever issues the
 * password must encrypt with the same pair.
 */
object AesEncryptionUtil {
    const val KEY = "qhShareCodeKey16"
    const val IV = "qhShareCodeIv016"

    /**
     * Base64 cipher text to plain text; null when it cannot be decrypted.
     */
    @JvmStatic
    fun decryptAES_CBC(encrypted: String, key: String, iv: String): String? {
        return try {
            val cipher = Cipher.getInstance("AES/CBC/PKCS5Padding")
            cipher.init(
                Cipher.DECRYPT_MODE,
                SecretKeySpec(key.toByteArray(Charsets.UTF_8), "AES"),
                IvParameterSpec(iv.toByteArray(Charsets.UTF_8))
            )
            String(cipher.doFinal(Base64.decode(encrypted, Base64.DEFAULT)), Charsets.UTF_8)
        } catch (e: Exception) {
            null
        }
    }
}
