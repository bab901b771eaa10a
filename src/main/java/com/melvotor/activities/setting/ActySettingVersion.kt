/*
 * Shows version strings taken from the starting intent and treats taps on two screen areas as a
 * four-tap sequence. The two tap handlers write 1 or 2 into pattern at step. After the fourth tap,
 * checkPattern compares pattern with three fixed sequences. A match finishes with result code 201
 * and a DEVELLOG extra; no match clears the sequence. Back and the close actions finish with 202.
 */
package com.melvotor.activities.setting

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.view.View
import com.melvotor.activities.map.adapter.views.ViewHelper
import com.melvotor.adapter.configs.ConfigCache
import com.pritabex.melvotor.BaseActivity
import com.pritabex.melvotor.databinding.SettingVersionBinding
import java.util.Arrays

class ActySettingVersion : BaseActivity() {

    lateinit var binding: SettingVersionBinding

    /**
     * Next slot of pattern to fill, from 0 to 4. At 4 the sequence is full.
     */
    private var step = 0
    private val patternLog1 = intArrayOf(2, 2, 2, 1)
    private val patternLog2 = intArrayOf(2, 1, 2, 2)
    private val patternLog3 = intArrayOf(1, 2, 1, 1)
    /**
     * Taps so far; 0 marks a slot not yet tapped.
     */
    private val pattern = intArrayOf(0, 0, 0, 0)

    fun onBackButtonClick(view: View) {
        onBackPressed()
    }

    private fun showVersionInfo() {
        val intent = intent
        binding.run {
            appVersion2.text = intent.getStringExtra("appVer")
            mapVersion2.text = intent.getStringExtra("mapVer")
            simsafilData.text = intent.getStringExtra("simsaFil")
            dasiData.text = intent.getStringExtra("dasi")
        }
    }

    fun onCloseClick(view: View) {
        onBackPressed()
    }

    fun onPatternOneTap(view: View) {
        // Step stays at 4 only when a patternLog3 match is held back. The next tap then starts
        // over at slot 0, while the other slots keep their old taps.
        if (step > 3) {
            step = 0
        }
        pattern[step++] = 1
        if (step == 4) {
            checkPattern()
        }
    }

    fun onPatternTwoTap(view: View) {
        if (step > 3) {
            step = 0
        }
        pattern[step++] = 2
        if (step == 4) {
            checkPattern()
        }
    }

    fun checkPattern() {
        // For example, right, left, right, right gives 2, 1, 2, 2 and finishes with DEVELLOG 1.
        if (Arrays.equals(patternLog2, pattern)) {
            val ret = Intent()
            ret.putExtra("DEVELLOG", 1)
            setResult(201, ret)
            finish()
        } else if (Arrays.equals(patternLog3, pattern)) {
            // When this value is true, the match is held back: the screen stays open and pattern
            // is not cleared.
            val flgOnAir = ConfigCache.getInstance().get(117, false) as Boolean
            if (flgOnAir) {
                return
            }
            val ret = Intent()
            ret.putExtra("DEVELLOG", 2)
            setResult(201, ret)
            finish()
        } else if (Arrays.equals(patternLog1, pattern)) {
            val ret = Intent()
            ret.putExtra("DEVELLOG", 3)
            setResult(201, ret)
            finish()
        } else {
            // A full sequence that matches nothing starts over from empty.
            step = 0
            Arrays.fill(pattern, 0)
        }
    }

    override fun onBackPressed() {
        // Set before super, so the finish that follows carries 202.
        setResult(202)
        super.onBackPressed()
    }

    @SuppressLint("ResourceType")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = SettingVersionBinding.inflate(layoutInflater, null, false)
        setContentView(binding.root)

        showVersionInfo()

        binding.versionButton.setOnClickListener { view: View -> onBackButtonClick(view) }

        // 버전 정보 영역의 transform 초기화
        if (ViewHelper.isViewVisible(binding.clVersionData)) {
            // The reset happens only when the area is visible.
            ViewHelper.resetTransform(binding.clVersionData)
        }
        binding.leftCenter.setOnClickListener { view -> onPatternOneTap(view) }
        binding.rightCenter.setOnClickListener { view -> onPatternTwoTap(view) }
    }

    override fun onResume() {
        super.onResume()

        setScreenOn(false)
    }
}
