/*
 * Settings screen for the HUD device, with an auto-connect row, a serial number row that opens an
 * input with a check button, and a clear action. A serial that passes the server check is written
 * under keyPriterelSerialNumber. PriterelHudConnector then gets a callback for the connection
 * spinner and is told to connect. Clearing writes an empty serial and tells the connector to stop.
 * refreshItemValues redraws both rows from PreferenceManager2 after each of these changes.
 */
package com.melvotor.activities.setting

import android.os.Bundle
import android.view.View
import com.google.gson.Gson
import com.melvotor.activities.map.adapter.views.setDebouncedClickListener
import com.melvotor.adapter.search.rsearch.SearchResponse
import com.melvotor.kt.PriterelHudConnector
import com.melvotor.kt.data.HudEmergencyRequest
import com.melvotor.network.module.RequestEngine
import com.melvotor.network.module.RequestProcessListener
import com.melvotor.utils.PreferenceManager2
import com.pritabex.melvotor.R
import com.pritabex.melvotor.databinding.AirSettingHudBinding

/**
 * HUD 설정 화면 (settings hub request 46). The serial number typed here is checked by the server
 * (authSerialNumber, as PriterelHudConnector.loadAutoConnectSettings checks the stored one); only
 * result code 0 stores it and starts the connection. Auto-connect is a switch. The hub registers
 * its own HUD callback again when this screen returns.
 */
class ActyAirSettingHud : SettingItemLayout(0) {

    lateinit var binding: AirSettingHudBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = AirSettingHudBinding.inflate(layoutInflater, null, false)
        setContentView(binding.root)

        binding.searchBar.findViewById<View>(R.id.ivBack).setDebouncedClickListener {
            // Result 202 is set on both ways out, the back arrow and the back key, so the caller
            // sees the same code either way.
            setResult(202)
            finish()
        }
        bindClickListeners()
        refreshItemValues()
    }

    fun bindClickListeners() {
        binding.connectAutoItem.root.setDebouncedClickListener {
            // The whole row flips the switch, and the new state is stored at once through
            // putBoolean2.
            val isChecked = !binding.connectAutoItem.swOnOff.isChecked
            binding.connectAutoItem.swOnOff.isChecked = isChecked
            PreferenceManager2.getInstance().putBoolean2("keyPriterelBleAutoConnect", isChecked)
        }
        binding.serialNumberItem.root.setDebouncedClickListener {
            binding.hudConnectInputSerial.visibility = View.VISIBLE
            // The field is filled with the stored serial, or left empty if none is stored.
            binding.serialNumberInput.setText(PreferenceManager2.getInstance().getString("keyPriterelSerialNumber", ""))
        }
        binding.hudConnectCertification.setDebouncedClickListener {
            val serial = binding.serialNumberInput.text?.toString().orEmpty().trim()
            // Blank input sends no request and shows nothing.
            if (serial.isNotEmpty()) {
                requestCertification(serial)
            }
        }
        binding.clearSettingLayout.setDebouncedClickListener {
            // Forgets the stored serial and drops the HUD connection.
            PreferenceManager2.getInstance().putString("keyPriterelSerialNumber", "")
            PriterelHudConnector.getInstance().setConnecting(false)
            binding.completeHudCertification.visibility = View.GONE
            refreshItemValues()
        }
    }

    fun requestCertification(serial: String) {
        // The progress stays visible until the request ends; both the success and the failure path
        // hide it on the UI thread.
        showProgress()
        val request = HudEmergencyRequest()
        request.setSerialNumber(serial)
        request.setHudType("air")
        RequestEngine<String>().requestForString(request, object : RequestProcessListener<String>() {
            override fun successCommand(s: String?) {
                // A body that cannot be parsed becomes null and is handled like a refusal.
                val response = try {
                    Gson().fromJson(s, SearchResponse::class.java)
                } catch (e: Exception) {
                    null
                }
                runOnUiThread {
                    hideProgress()
                    // No parsed response, or any result code other than 0, counts as a failure,
                    // and the serial is not stored.
                    if (response != null && response.resultCode == 0) {
                        onCertified(serial)
                    } else {
                        onCertificationFailed()
                    }
                }
            }

            override fun failedCommand(nErrorCode: Int, strError: String?) {
                runOnUiThread {
                    hideProgress()
                    onCertificationFailed()
                }
            }
        })
    }

    private fun onCertified(serial: String) {
        // Saved first, so refreshItemValues at the end already shows the new serial in its row.
        PreferenceManager2.getInstance().putString("keyPriterelSerialNumber", serial)
        binding.hudConnectInputSerial.visibility = View.GONE
        binding.completeHudCertification.visibility = View.VISIBLE
        binding.bleConnectProgress.visibility = View.VISIBLE
        val connector = PriterelHudConnector.getInstance()
        // Each of the three outcomes only hides the connection spinner; a failed connection shows
        // no message here.
        connector.setCallback(object : PriterelHudConnector.ConnectionCallback {
            override fun onSuccess() {
                runOnUiThread { binding.bleConnectProgress.visibility = View.GONE }
            }

            override fun onDisconnected() {
                runOnUiThread { binding.bleConnectProgress.visibility = View.GONE }
            }

            override fun onDelayFail() {
                runOnUiThread { binding.bleConnectProgress.visibility = View.GONE }
            }
        })
        connector.setConnecting(true)
        refreshItemValues()
    }

    private fun onCertificationFailed() {
        // A server refusal and a network error both end here with the same toast, sent through the
        // connector.
        PriterelHudConnector.getInstance().postToast("인증에 실패하였습니다.\n시리얼 번호를 확인해 주세요.")
    }

    fun refreshItemValues() {
        val prefs = PreferenceManager2.getInstance()
        updateTitle(binding.rowTitleDevice.root, "HUD")
        // The two rows are drawn as the top and bottom of one group, and the auto-connect switch
        // shows as on when nothing has been stored.
        updateItemLayout(binding.connectAutoItem.root, RowBackground.TOP, 0, "자동 연결", "", 0, true)
        binding.connectAutoItem.swOnOff.isChecked = prefs.getBoolean("keyPriterelBleAutoConnect", true)
        updateItemLayout(binding.serialNumberItem.root, RowBackground.BOTTOM, 0, "시리얼 번호",
            prefs.getString("keyPriterelSerialNumber", "").orEmpty(), R.drawable.ic_search_list)
    }

    /**
     * Same result code as the back arrow, so both exits look the same to the caller.
     */
    override fun onBackPressed() {
        setResult(202)
        finish()
    }
}
