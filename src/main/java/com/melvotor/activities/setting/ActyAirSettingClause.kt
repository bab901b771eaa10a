/*
 * Shows six terms rows whose links come from a ResClauseCheck passed in the intent under "data".
 * If that data is missing or has no version or URLs, the screen cancels and finishes before any
 * row is wired. Row titles get their marker text coloured and resized. Tapping a row builds a URL
 * from the URL entry at the same index and opens ActySettingWebView with request code 108. Back
 * navigation returns 202.
 */
package com.melvotor.activities.setting

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import com.pritabex.melvotor.R
import com.melvotor.activities.map.adapter.views.applySizeToHighlight
import com.melvotor.activities.map.adapter.views.highlightTextWithColor
import com.melvotor.activities.map.adapter.views.setDebouncedClickListenerLambda
import com.melvotor.adapter.clause.data.ResClauseCheck
import com.melvotor.adapter.setting.ResUrlInfo
import com.pritabex.melvotor.databinding.AirSettingClauseBinding

class ActyAirSettingClause : SettingItemLayout(0) {

    lateinit var binding: AirSettingClauseBinding

    var itemViews: List<View>? = null

    var clauseCheck: ResClauseCheck? = null

    var urlInfos: MutableList<ResUrlInfo> = mutableListOf()

    override fun hideProgress() {
        super.hideProgress()
        binding.progressArea.root.isClickable = false
    }

    override fun showProgress() {
        super.showProgress()
        binding.progressArea.root.isClickable = true
        binding.progressArea.root.setBackgroundResource(R.color.inv_color_transparent)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = AirSettingClauseBinding.inflate(layoutInflater, null, false)
        setContentView(binding.root)
        itemViews = listOf(
            binding.locationClause.root,
            binding.privateInfoClause.root,
            binding.ageClause.root,
            binding.thirdPartyOfferClause.root,
            binding.infoAdClause.root,
            binding.privateInfoProcessClause.root
        )
        // Validation must pass before the back button and rows are set up, and the return stops
        // the rest of onCreate.
        if (!loadClauseData()) {
            setResult(RESULT_CANCELED)
            finish()
            return
        }

        bindBackButton()
        initItems()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
    }

    private fun bindBackButton() {
        val backButton = binding.searchBar.findViewById<View>(R.id.ivBack)
        backButton.setDebouncedClickListenerLambda { setResult(202); finish() }
    }

    private fun refreshItems() {
        initItems()
    }

    /**
     * Fails on a missing extra, a null or empty total_ver, or a null or empty url_list_v2.
     * Otherwise, entries are copied in order so row i uses urlInfos[i].
     */
    fun loadClauseData(): Boolean {
        intent?.let { clauseCheck = it.getParcelableExtra<ResClauseCheck>("data") }
        if (clauseCheck == null) return false
        if (clauseCheck?.total_ver.isNullOrEmpty()) return false
        // A null list counts as size 0 here.
        if ((clauseCheck?.url_list_v2?.size ?: 0) < 1) return false
        clauseCheck?.url_list_v2?.forEach { urlInfos.add(it) }
        return urlInfos.size >= 1
    }

    fun initItems() {
        itemViews?.forEachIndexed { index, view ->
            val position = when (index) {
                0 -> RowBackground.TOP
                5 -> RowBackground.BOTTOM
                else -> RowBackground.MIDDLE
            }

            val rawTitle = SettingConstants.TERMS_AGREEMENT_A[index]
            var title: CharSequence = rawTitle
            // The first marker found wins. A title with neither gets an empty marker and colour 0,
            // and is shown unstyled.
            val markerPair = when {
                rawTitle.contains("[필수]") -> "[필수]" to R.color.airre_color_3863d1
                rawTitle.contains("[선택]") -> "[선택]" to R.color.airre_color_626262
                else -> "" to 0
            }
            if (markerPair.first.isNotEmpty()) {
                val highlighted = rawTitle.highlightTextWithColor(this, markerPair.first, markerPair.second)
                title = highlighted
                // Shrinks the marker text to size 11 on the same highlighted text used as the
                // title.
                highlighted.applySizeToHighlight(this, markerPair.first, 11)
            }

            updateItemLayout(view, position, 0, title, "")
            // If there are fewer URL entries than rows, buildUrl returns empty for the extra rows
            // and their taps do nothing.
            view.setDebouncedClickListenerLambda {
                val url = buildUrl(index, true)
                if (url.isNotEmpty()) {
                    openWebView(index, url)
                }
            }
        }
    }

    // Keeps the part of the stored path before '&' and appends the env flag.
    fun buildUrl(index: Int, includeParams: Boolean): String {
        val safeIndex = index
        // An index outside urlInfos yields an empty string, which callers treat as no link.
        if (safeIndex < 0 || safeIndex >= urlInfos.size) return ""

        var urlPath = urlInfos[safeIndex].url_path
        if (TextUtils.isEmpty(urlPath)) return ""

        // With no '&', indexOf gives -1 and substring throws, so the result is empty. Example:
        // "p?a=1&b=2" keeps "p?a=1" and becomes "p?a=1&env=Y".
        val baseUrl = try {
            urlPath.substring(0, urlPath.indexOf('&'))
        } catch (e: IndexOutOfBoundsException) {
            ""
        }

        // Also covers a path starting with '&', whose prefix is empty.
        if (baseUrl.isEmpty()) return ""

        // Only the true flag is used here, from the row tap.
        return String.format("%s%s", baseUrl, if (includeParams) "&env=Y" else "&env=N")
    }

    fun openWebView(index: Int, url: String?) {
        val intent = Intent(this, ActySettingWebView::class.java).apply {
            putExtra("clauseIndex", index)
            putExtra("url", url)
        }
        // The result for request 108 arrives in onActivityResult, which only delegates to the
        // superclass.
        startActivityForResult(intent, 108)
    }

    /**
     * Unlike the car-type screen, nothing is saved before returning 202.
     */
    override fun onBackPressed() {
        setResult(202)
        finish()
    }
}
