/*
 * Runs a three-page setup flow. The pages are sibling views shown or hidden by visibility, and
 * page holds the visible index; only showPage changes it, and movePage decides the target. The
 * first page's gender, age, car number and agreement choices live only in view selection state
 * until saveMyInfo writes them to PreferenceManager2 on the way forward. The car and fuel pages
 * write each tap at once. Finishing from the last page marks completion and returns RESULT_OK,
 * while back and the afterwards button return RESULT_CANCELED.
 */
package com.melvotor.activities.setting

import android.os.Bundle
import android.view.GestureDetector
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.Toast
import com.melvotor.activities.map.adapter.views.setDebouncedClickListenerLambda
import com.melvotor.utils.PreferenceManager2
import com.melvotor.utils.isKoreanPlateNumber
import com.pritabex.melvotor.R
import com.pritabex.melvotor.ToastUtil
import com.pritabex.melvotor.databinding.SettingTutorialBinding
import kotlin.math.abs

/**
 * 회원 튜토리얼. Three pages, my info, car type and fuel type, moved through with the next button
 * or a horizontal fling. The last page's button completes the tutorial: keyTutorialCompleted is
 * set and the settings are saved to the server (requestSaveSetting sends it as tutoComplete).
 * "나중에" and back leave without completing. Callers (settings main, settings entry) start it for
 * a result and go on whatever the result code.
 */
class ActySettingTutorial : SettingItemLayout() {

    /**
     * Set in onCreate before anything else reads it; ageLayouts and every page binder go through
     * it.
     */
    private lateinit var binding: SettingTutorialBinding
    /**
     * Its order must match PAGE_TITLES and the page indicator's children, because showPage uses
     * one index for all three.
     */
    private lateinit var pages: List<View>
    /**
     * Index of the visible page, from 0 to pages.size - 1.
     */
    private var page = 0

    /**
     * Lazy so binding is inflated first. A layout's position here is the stored age value: tapping
     * the third layout stores 2, whose label is AGE_NAMES[2].
     */
    private val ageLayouts by lazy {
        binding.clTutorialDepthMyInfo.run {
            listOf(mainLine1Age1Layout, mainLine1Age2Layout, mainLine1Age3Layout,
                mainLine2Age4Layout, mainLine2Age5Layout, mainLine2Age6Layout)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = SettingTutorialBinding.inflate(layoutInflater, null, false)
        setContentView(binding.root)

        // Page 0 is my info, 1 is car type and 2 is fuel; movePage's saveMyInfo check relies on my
        // info being index 0.
        pages = listOf(
            binding.clTutorialDepthMyInfo.root,
            binding.clTutorialDepthCarInfo.root,
            binding.clTutorialDepthOilInfo.root,
        )
        bindMyInfoPage()
        bindChoicePage(binding.clTutorialDepthCarInfo.root, SettingConstants.CAR_CLASS_NAMES,
            PreferenceManager2.KEY_MY_SET_CAR_TYPE_NEW)
        bindChoicePage(binding.clTutorialDepthOilInfo.root, SettingConstants.FUEL_TYPE_NAMES,
            PreferenceManager2.KEY_SET_MY_OIL)

        binding.tvAfterwards.text = "나중에"
        // Routed through onBackPressed so that leaving this way gives the same RESULT_CANCELED as
        // the back key.
        binding.clAfterwards.setDebouncedClickListenerLambda { onBackPressed() }
        binding.clNextstep.setDebouncedClickListenerLambda { movePage(PageDirection.NEXT) }

        // A fling wider than it is tall turns the page: right to left is next, left to right back.
        val detector = GestureDetector(this, object : GestureDetector.SimpleOnGestureListener() {
            override fun onFling(e1: MotionEvent?, e2: MotionEvent, velocityX: Float, velocityY: Float): Boolean {
                // Equal speeds count as vertical and are ignored. For example, velocityX -1200
                // with velocityY 300 is horizontal, and because it is negative it goes to the next
                // page.
                if (abs(velocityX) <= abs(velocityY)) return false
                movePage(if (velocityX < 0) PageDirection.NEXT else PageDirection.PREV)
                return true
            }
        })
        // Every view inside the content area gets the same detector, so a fling starting on any
        // child still turns the page.
        binding.clContentsArea.attachGestureListener(detector)

        // Sets the title, button text and indicator for page 0, which the layout alone does not
        // do.
        showPage(0)
    }

    override fun onBackPressed() {
        // Finishes directly without calling super. Choices already written by the car and fuel
        // pages stay stored.
        setResult(RESULT_CANCELED)
        finish()
    }

    private fun movePage(direction: PageDirection) {
        when (direction) {
            PageDirection.NEXT -> {
                // A swipe forward goes through the same check as the button. An invalid car number
                // keeps page 0 open, and coming back to page 0 and going forward saves again.
                if (page == 0 && !saveMyInfo()) return
                // On the last page, forward completes the flow instead of advancing, so page never
                // goes past pages.size - 1.
                if (page == pages.size - 1) complete() else showPage(page + 1)
            }
            // Going back from page 0 does nothing, and NONE is ignored.
            PageDirection.PREV -> if (page > 0) showPage(page - 1)
            PageDirection.NONE -> {}
        }
    }

    private fun showPage(index: Int) {
        page = index
        pages.forEachIndexed { i, view -> view.visibility = if (i == index) View.VISIBLE else View.GONE }
        // Only the indicator child at the same index is selected. Any extra children stay
        // unselected.
        for (i in 0 until binding.llPageIndicator.childCount) {
            binding.llPageIndicator.getChildAt(i).isSelected = i == index
        }
        // Index must stay below PAGE_TITLES.size, which movePage's bounds guarantee.
        binding.tvMainTitle.text = PAGE_TITLES[index]
        binding.tvNextstep.text = if (index == pages.size - 1) "완료" else "다음"
        // Each page starts scrolled to the top rather than at the previous page's offset.
        binding.svContents.scrollTo(0, 0)
    }

    // region 내 정보
    private fun bindMyInfoPage() {
        val prefs = PreferenceManager2.getInstance()
        with(binding.clTutorialDepthMyInfo) {
            mainLine1GenderMaleText.text = "남성"
            mainLine1GenderFemaleText.text = "여성"
            // Only M or F, in any case, preselects a button. Empty or any other value leaves both
            // unselected.
            val gender = prefs.getString(PreferenceManager2.KEY_SOCIAL_MEDIA_GENDER, "").orEmpty()
            mainLine1GenderMaleLayout.isSelected = gender.equals("M", ignoreCase = true)
            mainLine1GenderFemaleLayout.isSelected = gender.equals("F", ignoreCase = true)
            // The two gender layouts act as a radio pair, one selected at a time.
            mainLine1GenderMaleLayout.setDebouncedClickListenerLambda {
                mainLine1GenderMaleLayout.isSelected = true
                mainLine1GenderFemaleLayout.isSelected = false
            }
            mainLine1GenderFemaleLayout.setDebouncedClickListenerLambda {
                mainLine1GenderMaleLayout.isSelected = false
                mainLine1GenderFemaleLayout.isSelected = true
            }

            // The label order must match ageLayouts so that label i sits on the layout whose index
            // is stored.
            listOf(mainLine1Age1Text, mainLine1Age2Text, mainLine1Age3Text,
                line2Age4Text, line2Age5Text, line2Age6Text).forEachIndexed { i, text ->
                text.text = AGE_NAMES[i]
            }
            // The default -1 matches no index, so nothing is preselected. A stored value of 6 or
            // more also selects nothing.
            val age = prefs.getInt(PreferenceManager2.KEY_MYINFO_AGE, -1)
            ageLayouts.forEachIndexed { i, layout ->
                layout.isSelected = i == age
                layout.setDebouncedClickListenerLambda {
                    // Compares by identity, so only the tapped layout stays selected.
                    ageLayouts.forEach { it.isSelected = it === layout }
                }
            }

            carNumberText.text = SettingConstants.CAR_NUMBER
            carNumberInput.setText(prefs.getString(PreferenceManager2.KEY_MYINFO_CAR_NUMBER, ""))
            deleteImage.setDebouncedClickListenerLambda { carNumberInput.setText("") }

            // A view-only toggle that saveMyInfo reads when the page is left.
            agreeCheckboxImage.setDebouncedClickListenerLambda {
                agreeCheckboxImage.isSelected = !agreeCheckboxImage.isSelected
            }
        }
    }

    /**
     * Keeps the page's choices. A typed car number must be a plate number, as on the car number
     * screen; false keeps the page open. The choices are stored only with the agreement checked.
     */
    private fun saveMyInfo(): Boolean {
        with(binding.clTutorialDepthMyInfo) {
            // Trimmed, so input of only spaces counts as empty, and empty is accepted.
            val carNumber = carNumberInput.text?.toString().orEmpty().trim()
            if (carNumber.isNotEmpty() && !carNumber.isKoreanPlateNumber()) {
                ToastUtil.makeToastWithDuration(this@ActySettingTutorial, "차량번호가 올바르지 않습니다.", Toast.LENGTH_LONG).show()
                return false
            }
            // Without agreement the page still advances, but nothing is stored, not even the car
            // number.
            if (!agreeCheckboxImage.isSelected) return true

            val prefs = PreferenceManager2.getInstance()
            when {
                // With neither gender selected, the stored gender is left as it was.
                mainLine1GenderMaleLayout.isSelected -> prefs.putString(PreferenceManager2.KEY_SOCIAL_MEDIA_GENDER, "M")
                mainLine1GenderFemaleLayout.isSelected -> prefs.putString(PreferenceManager2.KEY_SOCIAL_MEDIA_GENDER, "F")
            }
            val age = ageLayouts.indexOfFirst { it.isSelected }
            // An index of -1, meaning no age was selected, keeps the earlier stored age.
            if (age >= 0) prefs.putInt2(PreferenceManager2.KEY_MYINFO_AGE, age)
            // Stored even when empty, which clears an earlier number.
            prefs.putString(PreferenceManager2.KEY_MYINFO_CAR_NUMBER, carNumber)
        }
        return true
    }
    // endregion

    /**
     * One radio row per name. A tap stores the row's index under key at once, as the car type and
     * fuel screens do.
     */
    private fun bindChoicePage(list: LinearLayout, names: Array<String>, key: String) {
        // Rows are added in the order of names, so a row's index is the value stored under key.
        val rows = names.mapIndexed { i, name ->
            val row = LayoutInflater.from(this).inflate(R.layout.setting_main_row_item, list, false)
            list.addView(row)
            // The first row gets TOP and the last gets BOTTOM. With a single name, the 0 branch
            // wins and that row is TOP.
            val position = when (i) {
                0 -> RowBackground.TOP
                names.size - 1 -> RowBackground.BOTTOM
                else -> RowBackground.MIDDLE
            }
            // No icon and an empty value hide both value parts. The radio selector becomes the
            // arrow image's background, so selecting that image shows the radio as checked.
            updateItemLayout(row, position, 0, name, "", R.drawable.airre_selector_setting_radio)
            row
        }
        // Marks only the arrow image at index. An out-of-range index, such as 7 with 5 names,
        // leaves every row unselected.
        val select = { index: Int ->
            rows.forEachIndexed { i, row -> row.findViewById<ImageView>(R.id.iv_item_arrow).isSelected = i == index }
        }
        rows.forEachIndexed { i, row ->
            row.setDebouncedClickListenerLambda {
                // Written at tap time, not on completion, so the afterwards button or back keeps
                // it.
                PreferenceManager2.getInstance().putInt2(key, i)
                select(i)
            }
        }
        // With nothing stored, row 0 shows as selected, but nothing is written until a row is
        // tapped.
        select(PreferenceManager2.getInstance().getInt(key, 0))
    }

    private fun complete() {
        val prefs = PreferenceManager2.getInstance()
        // Completion is stored locally before the server request, whether or not that request
        // succeeds.
        prefs.putBoolean2(PreferenceManager2.KEY_TUTORIAL_COMPLETED, true)
        // The result only matters to the server copy; the local settings are already kept.
        prefs.requestSaveSetting(null) { }
        setResult(RESULT_OK)
        finish()
    }

    companion object {
        /**
         * One title per page, in page order.
         */
        private val PAGE_TITLES = arrayOf(SettingConstants.MY_INFO, SettingConstants.CAR_TYPE, SettingConstants.FUEL_INFO)
        /**
         * Six labels for the six age layouts; the index is the stored age.
         */
        private val AGE_NAMES = arrayOf("20대 미만", "20대", "30대", "40대", "50대", "60대 이상")
    }
}

/**
 * Walks the whole tree under this view and gives each view a touch listener feeding the shared
 * detector. This replaces any touch listener those views already had. The listener returns the
 * detector's answer, so events it does not claim still reach the view's own handling, such as
 * clicks.
 */
fun View.attachGestureListener(gestureDetector: GestureDetector) {
    if (this is ViewGroup) {
        for (i in 0 until this.childCount) {
            val child = this.getChildAt(i)
            child.attachGestureListener(gestureDetector)
        }
    }

    // The container listens too, after all its children have been set up.
    this.setOnTouchListener { _, event -> gestureDetector.onTouchEvent(event) }
}
