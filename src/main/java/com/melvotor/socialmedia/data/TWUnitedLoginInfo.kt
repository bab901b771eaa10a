/*
 * Holds a member code, member id and login provider, filled directly, from a Parcel, or from
 * encrypted Uri query parameters. writeToParcel and the Parcel constructor move the three fields
 * in the same order. isValid reports whether all three arrived.
 */
package com.melvotor.socialmedia.data

import android.net.Uri
import android.os.Parcel
import android.os.Parcelable
import com.pritabex.melvotor.PasswordAesCipher

data class TWUnitedLoginInfo(
    var member_cd: String? = null,
    var member_id: String? = null,
    var sns_kind: SnsKind? = null

) : Parcelable {
    companion object CREATOR : Parcelable.Creator<TWUnitedLoginInfo> {
        override fun createFromParcel(parcel: Parcel): TWUnitedLoginInfo {
            return TWUnitedLoginInfo(parcel)
        }

        override fun newArray(size: Int): Array<TWUnitedLoginInfo?> {
            return arrayOfNulls(size)
        }
    }

    constructor(parcel: Parcel) : this() {
        member_cd = parcel.readString()
        member_id = parcel.readString()
        // Reads must follow the write order in writeToParcel. A null provider is written as a null
        // string and comes back null.
        sns_kind = SnsKind.fromType(parcel.readString())
    }

    constructor(uri: Uri?) : this() {
        if (uri?.queryParameterNames == null) {
            member_cd = null
            member_id = null
            sns_kind = null
            return
        }
        // Each key's parameter is decrypted separately. A missing, empty or undecryptable
        // parameter leaves its field null while the other keys still fill theirs.
        for (key in MemberKeyType.entries) {
            uri.getQueryParameter(key.key)
                ?.takeIf { it.isNotEmpty() }
                ?.let {
                    // + 기호가 공백으로 수신되기 때문에 + 변환
                    val queryparam = it.replace(" ", "+").let {
                        // A failed decrypt yields null, which skips only this key.
                        try {
                            PasswordAesCipher.decrypt(it)
                        } catch (e: Exception) {
                            e.printStackTrace()
                            null
                        }
                    } ?: return@let
                    when (key) {
                        MemberKeyType.MEMBER_CD -> member_cd = queryparam
                        MemberKeyType.MEMBER_ID -> member_id = queryparam
                        // A decrypted provider string that matches no SnsKind type leaves sns_kind
                        // null, so isValid returns false.
                        MemberKeyType.SNS_KIND -> sns_kind = SnsKind.fromType(queryparam)
                    }

                }
        }
    }

    fun isValid(): Boolean {
        return member_cd.isNullOrEmpty().not() &&
                member_id.isNullOrEmpty().not() &&
                sns_kind != null
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(member_cd)
        dest.writeString(member_id)
        dest.writeString(sns_kind?.type)
    }

}
