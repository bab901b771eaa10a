/*
 * Singleton that loads a remotely configured survey and main-info settings, then decides when to
 * show the survey and a login prompt on the map screen. init starts a Remote Config fetch; only a
 * successful fetch leads to activation, and only a successful activation parses both JSON values.
 * Survey progress (version, date string, current item id) is stored as JSON in preferences and
 * re-read on almost every query. A button press logs the choice, moves the stored id forward,
 * opens the matching screen through the weakly held host, then dismisses the survey for the rest
 * of the process.
 */
package com.melvotor.adapter.airquiz

import android.content.Intent
import com.google.android.gms.tasks.Task
import com.google.firebase.ktx.Firebase
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings
import com.google.firebase.remoteconfig.ktx.remoteConfig
import com.google.firebase.remoteconfig.ktx.remoteConfigSettings
import com.google.gson.Gson
import com.melvotor.FBLog.AnalyticsLogger
import com.melvotor.activities.ai.JsonHelper
import com.melvotor.activities.aircash.ActyAirCash
import com.melvotor.activities.setting.ActyAirSettingLaboratory
import com.melvotor.activities.setting.ActyAirSettingMain
import com.melvotor.socialmedia.SocialMediaManager
import com.melvotor.utils.PreferenceManager2
import com.pritabex.melvotor.MapActivityView
import com.pritabex.melvotor.ToastUtil
import java.lang.ref.WeakReference
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date

class RemoteManager {

    interface SurveyListener {
        fun onSurveyReady()
        fun onClose()
    }

    enum class SurveyAction { CLOSE, LEFT, RIGHT }

    /**
     * The same yyyy-MM-dd pattern formats the stored date string and parses the survey's start and
     * end dates.
     */
    private val dateFormat = SimpleDateFormat("yyyy-MM-dd")
    private val remoteConfig = Firebase.remoteConfig

    private var survey: AirSurveyData? = null
    private var userData: AirSurveyUserData? = null
    private var mainInfo: AirMainInfoData? = null

    /**
     * Set by every onSurveyAction call and never cleared, so a survey closed once stays hidden
     * while this singleton lives.
     */
    private var dismissed = false
    private var loginWeekShown = false

    /**
     * Held weakly so the manager does not keep a finished activity alive; screen launches and
     * toasts are skipped once it is collected.
     */
    private var host: WeakReference<MapActivityView>? = null
    private var listener: SurveyListener? = null

    companion object {

        private var shared = RemoteManager()

        @JvmStatic
        fun getInstance(): RemoteManager = shared

        /**
         * A failed fetch is dropped silently, leaving survey and mainInfo unchanged.
         */
        private fun onFetchComplete(manager: RemoteManager, task: Task<Void>) {
            if (task.isSuccessful) {
                manager.remoteConfig
                        .activate()
                        .addOnCompleteListener { activationTask -> onActivateComplete(manager, activationTask) }
            }
        }

        private fun onActivateComplete(manager: RemoteManager, activationTask: Task<Boolean>) {
            if (activationTask.isSuccessful) {
                manager.loadSurvey()
                manager.loadMainInfo()
            }
        }

        // The settings block init() hands to remoteConfigSettings: Firebase's defaults are kept.
        @JvmStatic
        fun configureRemoteConfig(builder: FirebaseRemoteConfigSettings.Builder) {
        }
    }



    fun init() {
        val settings = remoteConfigSettings { configureRemoteConfig(this) }
        remoteConfig.setConfigSettingsAsync(settings)
        remoteConfig.fetch().addOnCompleteListener { task -> onFetchComplete(this, task) }
    }

    fun setMapActivity(context: MapActivityView) {
        host = WeakReference(context)
    }

    fun setSurveyListener(listener: SurveyListener) {
        this.listener = listener
    }

    fun getTodayString(): String {
        return dateFormat.format(Date())
    }

    // Picks the item to continue from: common items first, then the saved position if still valid,
    // otherwise the first item of the section matching the login state.
    fun resolveStartId(data: AirSurveyData): String {
        // If no record is stored, lastId starts empty.
        val user = loadUserData()
        var lastId = user?.lastID ?: ""


        val current = loadUserData()
        // A stored id from an older survey version is thrown away, so a changed survey restarts
        // from its first common item.
        if (current?.version != data.version) {
            lastId = ""
        }
        val common = data.items?.filter { it.isCommon }
        // Example: with no saved id and common items [c1, c2], the result is c1.
        if (lastId.isEmpty() && common != null && common.isNotEmpty()) {
            return common.first().id
        }
        common?.let { if (it.any { c -> c.id == lastId }) return lastId }
        val userSection = if (SocialMediaManager.getInstance().isLoggedIn) data.items?.filter { it.isLogin }
        else data.items?.filter { !it.isCommon && !it.isLogin }
        userSection?.let {
            if (userSection.any { u -> u.id == lastId }) {
                return lastId
            }
        }

        // An id that already points at an action entry is kept so a finished user does not
        // restart.
        data.action?.let {
            if (it.any { a -> a.id == lastId }) {
                return lastId
            }
        }
        // Returns an empty string when the matching section is empty or items is null.
        return userSection?.firstOrNull()?.id ?: ""
    }


    fun loadMainInfo() {
        val json = remoteConfig.getString("airMainInfo")
        // Gson yields null for an empty string, which turns off checkLoginVisible.
        mainInfo = Gson().fromJson(json, AirMainInfoData::class.java)
    }

    fun getCurrentMainInfo(): AirMainInfoData? = mainInfo


    fun loadSurvey() {
        val json = remoteConfig.getString("airSurvey")
        // An unparsable or empty value returns early, so the listener is not notified and the old
        // survey stays.
        val surveyData = Gson().fromJson(json, AirSurveyData::class.java) ?: return
        val user = AirSurveyUserData(surveyData.version, getTodayString(), resolveStartId(surveyData))
        // Takes the record stored before this load and keeps it in memory; the new record is then
        // saved, and shouldShowSurvey compares the two.
        userData = loadUserData()
        saveUserData(user)
        survey = surveyData
        listener?.onSurveyReady()
    }

    fun loadUserData(): AirSurveyUserData? {
        val json = PreferenceManager2.getInstance().getString("keyAirSurveyUserData", "")
        return JsonHelper.fromJson2(json, AirSurveyUserData::class.java)
    }

    fun saveUserData(data: AirSurveyUserData?) {
        PreferenceManager2.getInstance().putString("keyAirSurveyUserData", Gson().toJson(data))
    }



    fun shouldShowSurvey(): Boolean {
        if (survey == null) return false
        // Hidden when the snapshot taken in loadSurvey and the stored record have the same
        // visibleData.
        if (userData?.visibleData == loadUserData()?.visibleData) return false
        if (!isSurveyActive()) return false
        if (dismissed) return false
        // Also false once the stored id points at an action entry, because getCurrentItem searches
        // items only.
        return getCurrentItem() != null
    }

    fun shouldShowLoginPopup(): Boolean {
        val checkTutorialPopupOfConfirmLogin = PreferenceManager2.getInstance().getBoolean("KEY_CHECK_TUTORIAL_POPUP_CONFIRM_LOGIN", false)
        return if (!SocialMediaManager.getInstance().isLoggedIn) {
            // Needs the tutorial flag; after one positive checkLoginVisible, loginWeekShown keeps
            // this true until resetLoginWeek.
            if (!checkTutorialPopupOfConfirmLogin) false
            else if (loginWeekShown) true
            else checkLoginVisible()
        } else false
    }

    fun isSurveyActive(): Boolean {
        val data = survey ?: return false
        return try {
            // Times are compared in whole seconds; the start is inclusive and the end exclusive,
            // both at midnight in the device's time zone.
            val now = Date().time / 1000
            val start = dateFormat.parse(data.startDate)?.time?.div(1000)
            val end = dateFormat.parse(data.endDate)?.time?.div(1000)
            start != null && end != null && start <= now && now < end
        } catch (e: ParseException) {
            false
        }
    }

    // Shows the login prompt at most once per configured number of days.
    fun checkLoginVisible(): Boolean {
        val info = mainInfo ?: return false
        // Zero turns the prompt off.
        if (info.LoginVisibleDate == 0) return false
        val now = System.currentTimeMillis()
        // Holds the earliest time of the next prompt; the default 0 makes the first check pass.
        val stored = PreferenceManager2.getInstance().getLong("keyQuizLoginWeekDate", 0L)
        if (now > stored) {
            // Example: LoginVisibleDate 7 moves the next allowed time 7 × 86,400,000 = 604,800,000
            // ms ahead.
            val next = System.currentTimeMillis() + info.LoginVisibleDate * 86400000L
            PreferenceManager2.getInstance().putLong2("keyQuizLoginWeekDate", next)
            loginWeekShown = true
            return true
        }
        return false
    }

    fun resetLoginWeek() {
        loginWeekShown = false
    }



    fun getCurrentItem(): AirSurveyItem? {
        val user = loadUserData()
        return survey?.items?.firstOrNull { it.id == user?.lastID }
    }

    fun onSurveyAction(action: SurveyAction) {
        if (action != SurveyAction.CLOSE) {
            // Logging must run before advanceItem, since both read the current item from the
            // stored id that advanceItem changes.
            logButtonClick(action)
            advanceItem(action)
            openSurveyTarget()
        }
        // CLOSE only skips logging and navigation; every action hides the survey and notifies the
        // listener.
        dismissed = true
        listener?.onClose()
    }

    fun logButtonClick(action: SurveyAction) {
        getCurrentItem()?.let {
            // Event name is log_msg plus "_" plus the label of the pressed side; any action other
            // than LEFT logs the right label.
            AnalyticsLogger.getInstance().logEvent("${it.log_msg}_${if (action == SurveyAction.LEFT) it.left_button else it.right_button}")
        }

    }

    fun advanceItem(action: SurveyAction) {
        val current = getCurrentItem() ?: return
        val data = survey
        val user = loadUserData()

        if (current.isCommon) {
            val sequence = data?.items?.filter { it.isCommon }
            // Example: common items [a, b] and current b give nextIndex 2, not below size 2, so
            // the else branch moves to the first item of the login-state section.
            val nextIndex = (sequence?.indexOfFirst { it.id == current.id } ?: 0) + 1
            if (nextIndex < (sequence?.size ?: 0)) {
                user?.lastID = sequence?.getOrNull(nextIndex)?.id ?: ""
            } else {
                val next = if (SocialMediaManager.getInstance().isLoggedIn) data?.items?.filter { it.isLogin } else data?.items?.filter { !it.isCommon && !it.isLogin }
                user?.lastID = next?.firstOrNull()?.id ?: ""
            }
        } else {
            // Non-common items branch by the pressed side's relation id, which may name another
            // item or an action entry.
            user?.lastID = if (action == SurveyAction.LEFT) current.left_relation_id else current.right_relation_id
        }
        // Written back even when no record was loaded.
        saveUserData(user)
    }

    fun openSurveyTarget() {
        val user = loadUserData()
        val action = survey?.action?.firstOrNull { it.id == user?.lastID }
        val act = host?.get() ?: return
        // When the stored id matches no action entry, type is null and the else branch shows the
        // thanks toast; UNKNOWN shows nothing.
        when (action?.type) {
            QuizSection.DONE -> showThanks()
            QuizSection.LOGIN -> {
                val intent = Intent(act.context, ActyAirSettingMain::class.java)
                intent.putExtra("directSetting", 1)
                // Each target screen is started with its own request code, so the host's result
                // handling can tell them apart.
                act.startActivityForResult(intent, 125)
            }
            QuizSection.SETTING -> {
                act.startActivityForResult(Intent(act.context, ActyAirSettingMain::class.java), 105)
            }
            QuizSection.AIRLABS -> {
                act.startActivityForResult(Intent(act.context, ActyAirSettingLaboratory::class.java), 230)
            }
            QuizSection.CASH -> {
                act.startActivityForResult(Intent(act.context, ActyAirCash::class.java), 227)
            }
            QuizSection.UNKNOWN -> {}
            else -> showThanks()
        }
    }

    fun showThanks() {
        // Uses the host's context; the Korean text is a thank-you for answering.
        ToastUtil.makeToastWithDuration(host?.get()?.context, "소중한 답변 감사합니다.\n더 좋은 서비스로 찾아올게요!", 0).show()
    }

}
