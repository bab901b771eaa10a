/*
 * Reads and writes one string in the injected SharedPreferences under the vd_id key, with writes
 * going through PreferenceWriter.
 */
package com.skplanet.lib.session.domain

import android.content.SharedPreferences
import com.zenrovel.pointhome.repository.PreferenceWriter
import javax.inject.Inject

class VDIDUseCase @Inject constructor(
  private val sharedPreferences: SharedPreferences
) {
  /**
   * With a non-null default, an absent key returns that default instead of null.
   */
  fun getVdid(): String? = sharedPreferences.getString(PREF_KEY_VD_ID, "")

  fun storeVdId(vdid: String) {
    PreferenceWriter.putString(sharedPreferences, PREF_KEY_VD_ID, vdid)
  }

  companion object {
    private const val PREF_KEY_VD_ID = "vd_id"
  }
}
