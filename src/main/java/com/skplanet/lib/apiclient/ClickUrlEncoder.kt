/*
 * Turns a click URL template into a final URL by replacing placeholder tokens. encode reads
 * campaign and device query parameters from the raw URL. It joins them with the device token, the
 * current hour slot and the reward values into one colon-separated string. The MD5 hex of that
 * string replaces __check__, and the other placeholders are filled with the supplied values. Any
 * failure returns the raw URL unchanged.
 */
package com.skplanet.lib.apiclient

import android.net.Uri

import com.google.gson.Gson

import java.io.UnsupportedEncodingException
import java.math.BigInteger
import java.net.URLEncoder
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import java.util.Locale

class ClickUrlEncoder(private val gson: Gson) {

    /**
     * Floors the current Unix time to a whole hour, then shifts it by plusHour hours; for example,
     * 7205 seconds with plusHour 0 gives 2 * 3600 = 7200.
     */
    private fun getSlotTime(plusHour: Int): Int {
        val currentUnixTime = System.currentTimeMillis() / 1000
        val unixTimeInHour = (currentUnixTime / 3600 + plusHour).toInt()
        return unixTimeInHour * 3600
    }

    private fun md5(seed: String): String {
        return try {
            val messageDigest = MessageDigest.getInstance("MD5")
            val digest = messageDigest.digest(seed.toByteArray())
            val no = BigInteger(1, digest)

            // The width is twice the digest length (32 for a 16-byte MD5), so leading zero bytes
            // still appear as "00" in the hex.
            String.format(Locale.US, "%0" + (digest.size shl 1) + "x", no)
        } catch (e: NoSuchAlgorithmException) {
            ""
        }
    }

    private fun String.replaceIfNotEmpty(oldValue: String, newValue: String, ignoreCase: Boolean = false): String {
        // When newValue is empty, the placeholder is left in the string instead of being erased.
        return takeIf { newValue.isNotEmpty() }?.replace(oldValue, newValue, ignoreCase) ?: this
    }

    private fun String.urlEncode(): String {
        return try {
            // On failure this returns an empty string, which makes replaceIfNotEmpty keep the
            // placeholder.
            URLEncoder.encode(this, "utf-8")
        } catch (e: UnsupportedEncodingException) {
            e.printStackTrace()
            ""
        }
    }

    fun encode(
            rawClickUrl: String,
            baseReward: Int,
            reward: Int,
            userId: String,
            campaignExtra: Map<String, String>,
            campaignPayload: String,
            sessionId: String,
            vdid: String
    ): String {
        return try {
            val slot = getSlotTime(0)

            val uri = Uri.parse(rawClickUrl)
            val deviceId = uri.getQueryParameter("device_id")
            val ifa = uri.getQueryParameter("ifa")
            val unitId = uri.getQueryParameter("unit_id")
            val campaignId = uri.getQueryParameter("campaign_id")
            val campaignType = uri.getQueryParameter("campaign_type")
            val campaignName = uri.getQueryParameter("campaign_name")
            val campaignOwnerId = uri.getQueryParameter("campaign_owner_id")
            val campaignIsMedia = uri.getQueryParameter("campaign_is_media")

            // A missing query parameter is formatted as the text "null", so the hash still has all
            // twelve fields in a fixed order.
            val check = String.format(Locale.US, "buz:%s:%s:%s:%s:%s:%s:%s:%s:%s:%d:%d:%d",
                    deviceId,
                    ifa,
                    vdid,
                    unitId,
                    campaignId,
                    campaignType,
                    campaignName,
                    campaignOwnerId,
                    campaignIsMedia,
                    slot,
                    reward,
                    baseReward)

            val checkMD5 = md5(check)

            // Slot, both rewards and the check are always substituted. Gson turns even an empty
            // campaignExtra map into "{}", so that token is replaced too.
            rawClickUrl.replace("__slot__", slot.toString())
                    .replace("__base_reward__", baseReward.toString())
                    .replace("__reward__", reward.toString())
                    .replaceIfNotEmpty("__unit_device_token__", vdid.urlEncode())
                    .replaceIfNotEmpty("__campaign_payload__", campaignPayload.urlEncode())
                    .replaceIfNotEmpty("__campaign_extra__", gson.toJson(campaignExtra).urlEncode())
                    .replace("__check__", checkMD5)
                    .replaceIfNotEmpty("__session_id__", sessionId.urlEncode())

        } catch (e: Throwable) {
            // Any Throwable, including a URL parse failure, returns the unmodified template.
            e.printStackTrace()
            rawClickUrl
        }
    }
}
