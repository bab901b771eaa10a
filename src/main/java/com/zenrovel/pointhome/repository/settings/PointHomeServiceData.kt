package com.zenrovel.pointhome.repository.settings

import android.os.Parcelable
import androidx.annotation.Keep
import com.zenrovel.pointhome.PointHomeSDK
import kotlinx.parcelize.Parcelize

@Keep
@Parcelize
data class PointHomeServiceData constructor(
    var originAppID: String,
    var appSecret: String,
    var customData: String = "",
    var loginRaw: String = "",
    var appSettingData: AppSettingData? = null,
) : Parcelable {
    // In develop mode the last four characters of the app id are replaced with "TEST"
    val appID: String
        get() = if (PointHomeSDK.setDevelopMode) {
            // Example: "abcd1234" becomes "abcdTEST"; ids under four characters become lowercase
            // "test".
            if (originAppID.length >= 4) {
                "${originAppID.substring(0, (originAppID.length - 4))}TEST"
            } else {
                "test"
            }
        } else {
            originAppID
        }
}
