/*
 * Hosts an offerwall view inside this activity, showing a native ad below it. onCreate initializes
 * the offerwall singleton with the app id and a private key read from preferences, then adds the
 * offerwall's view to the layout. Initialization has to come first, because addOfferwallView
 * returns early while offerwall is null. The offerwall's close and permission-denied callbacks
 * finish with result 201, while the back button finishes with 202.
 */
package com.melvotor.activities.aircash

import android.content.pm.ActivityInfo
import android.os.Bundle
import android.view.View
import com.melvotor.activities.map.adapter.views.setDebouncedClickListener
import com.melvotor.adapter.advertisement.AirAdSkpManager
import com.melvotor.adapter.advertisement.AirAdSkpManager.AdType2
import com.melvotor.adapter.advertisement.NativeAdBinder
import com.melvotor.utils.PreferenceManager2
import com.eltetec.offerwall.EltetecOfferwall
import com.eltetec.offerwall.ui.common.impl.EltetecCloseImpl
import com.pritabex.melvotor.BaseActivity
import com.pritabex.melvotor.R
import com.pritabex.melvotor.databinding.CashOfferwallBinding

class ActyCashOfferwall : BaseActivity() {

    private lateinit var binding : CashOfferwallBinding

    var offerwall: EltetecOfferwall? = null
    val offerwallId = "YOUR_ELTETEC_APP_ID"
    /**
     * Set in onPause so onResume refreshes the offerwall only when returning from a pause, not on
     * the first resume.
     */
    var paused = false


    //상단 back 클릭
    private fun initBackButton(){
        val ivBack = binding.searchBar.findViewById<View>(R.id.ivBack)
        ivBack.setDebouncedClickListener {
            setResult(202)
            finish()
        }
    }
    private fun addOfferwallView(){
        // Nothing is added when getInstance returned null in initOfferwall.
        if(offerwall == null) return

        var listenr =object : EltetecCloseImpl() {
            override fun onClose() {
                setResult(201)
                finish()
            }

            override fun onAction() {}
            override fun onPermissionDenied() {
                setResult(201)
                finish()
            }
        }

        // The listener is handed to the offerwall view, so its close and permission-denied
        // callbacks end this activity.
        var view = offerwall?.getEltetecOfferwallView(this, listenr)
        binding.cashOfferwallLayout.addView(view)

    }
    private fun loadAd(){
        AirAdSkpManager.loadNativeAd(AdType2.AD_OFFERWALL){
            var nativeAdBinder = NativeAdBinder()
            nativeAdBinder.bindNativeAd(this@ActyCashOfferwall, binding.adBinding.adContainer, it, AdType2.AD_OFFERWALL)
        }
    }
    fun initOfferwall(){
        offerwall  = EltetecOfferwall.getInstance()
        if(offerwall == null) return
        // Read from PreferenceManager2 under "keyPrivateKey" on each call.
        var privateKey = PreferenceManager2.getInstance().getString("keyPrivateKey", "")
        offerwall?.init(this, offerwallId, privateKey)
        offerwall?.setOfferwallType(3)
        offerwall?.setOrientationLandscape(false)


    }

    //activity 초기화 설정
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = CashOfferwallBinding.inflate(layoutInflater)

        setContentView(binding.rootLayout)
        initBackButton()
        initOfferwall()
        addOfferwallView()
        loadAd()


    }

    override fun onDestroy() {
        super.onDestroy()
        // The offerwall's view is torn down after the activity's own onDestroy.
        offerwall?.destroyView()
    }

    override fun onPause() {
        super.onPause()
        paused = true
    }

    override fun onResume() {
        super.onResume()
        requestedOrientation =
            ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT
        // Skipped on the first resume after onCreate; the flag is cleared so each pause triggers
        // only one refresh.
        if(paused) {
            offerwall?.refreshOfferwall()
            paused = false
        }
    }
}
