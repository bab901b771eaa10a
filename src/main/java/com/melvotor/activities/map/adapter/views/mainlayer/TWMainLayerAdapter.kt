/*
 * Connects the main map layer view to its host activity. It pushes card lists into the view on the
 * UI thread, fetches fresh cards through MainPageRequestAdapter, and turns layer events into
 * activity launches, dialogs and route requests. Construction installs a MainLayerEventHandler on
 * the view, so every event from the layer reaches that handler. The handler first forwards each
 * event to any external listener set later, then runs its own branch. Home, office and route
 * events share checkRouteRestriction, whose boolean result is passed on to the route request. The
 * fortune event goes through one-time prompts, recorded in preferences, before its content opens.
 */
package com.melvotor.activities.map.adapter.views.mainlayer

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.view.View
import com.melvotor.activities.aircash.ActyAirCash
import com.melvotor.activities.luckybox.ActyLuckyBox
import com.melvotor.activities.map.adapter.ActyRecentPlace
import com.melvotor.activities.map.adapter.views.highlightTextWithColor
import com.melvotor.activities.mymenu.ActySettingDriveHistory
import com.melvotor.activities.route.RouteConstants2
import com.melvotor.activities.search.ActyCateEntry
import com.melvotor.activities.search.ActySearchEntry
import com.melvotor.activities.setting.ActyAirSettingLaboratory
import com.melvotor.activities.setting.ActyAirSettingMain
import com.melvotor.activities.traffic.TrafficInfoListActivity
import com.melvotor.activities.userpoints.ActyUserPoint
import com.melvotor.activities.userpoints.data.UserPointGroupItem
import com.melvotor.activities.userpoints.view.ViewDataUserPoint
import com.melvotor.adapter.clause.ClauseAgreement
import com.melvotor.adapter.clause.data.ClauseCompanyInfo
import com.melvotor.adapter.configs.ConfigCache
import com.melvotor.adapter.driving.DrivingRC
import com.melvotor.adapter.location.LocationManager2
import com.melvotor.adapter.mainpage.CardInfo
import com.melvotor.adapter.mainpage.MainPageRequestAdapter
import com.melvotor.adapter.route.PointType
import com.melvotor.adapter.route.RouteCoreUtil2
import com.melvotor.adapter.route.RoutePointCoords
import com.melvotor.adapter.userpoints.UserPointManager
import com.melvotor.databuilder.RouteHelper
import com.melvotor.socialmedia.SocialMediaManager
import com.melvotor.utils.DeviceIdentity
import com.melvotor.utils.PreferenceManager2
import com.pritabex.melvotor.InaviUtils
import com.pritabex.melvotor.MapActivityView
import com.pritabex.melvotor.R
import air.component.ActionDialog
import air.component.ClickCallback
import air.component.CustomSingleAgreementDlg
import air.component.DialogButtonListener

/**
 * Holds the activity, the view and the route listener for its whole life. The activity supplies
 * the context, UI-thread posting and activity launches; routeHandler receives a saved home or
 * favorite destination.
 */
class TWMainLayerAdapter(
    val activity: MapActivityView,
    val mainLayerView: TWMainLayerView,
    val routeHandler: MainLayerSearchListener
) {

    /**
     * Runs at construction, so the built-in event branches work even if no external listener is
     * ever set.
     */
    init {
        mainLayerView.mainLayerEventHandler = MainLayerEventHandler(this);
    }

    /**
     * Optional observer that sees every layer event before the built-in handling. The setter is
     * private, so changes go through setMainLayerEventHandler, and null turns forwarding off.
     */
    var externalHandler: MainLayerEventListener? = null
        private set

    fun setMainLayerEventHandler(handler: MainLayerEventListener?) {
        externalHandler = handler
    }

    /**
     * Derives the bottom-button state from CASH_SUMMARY cards. The flag ends as the cashExists of
     * the last such card in row order, or false when there is none. Example: rows
     * [[A],[CASH(true)],[CASH(false)]] leave it false. The list is stored at once, but the view is
     * touched only inside runOnUiThread, so the view is updated on the UI thread whichever thread
     * calls this.
     */
    fun updateCards(listCards: List<List<CardInfo>>) {
        var isCashExist = false
        for (cards in listCards) {
            for (card in cards) {
                if (card.cardType == CardType.CASH_SUMMARY) {
                    isCashExist = card.cashExists
                }
            }
        }

        // Stored before the post, so refreshCardView, which reads listCards, sees the new list
        // when the posted block runs.
        this.listCards = listCards
        activity.runOnUiThread {
            mainLayerView.updateCardList(listCards)
            mainLayerView.refreshCards()
            mainLayerView.setBottomButtonsEnabled(isCashExist)
            // Once requestReload has set this flag, each later updateCards also rebuilds the
            // bottom cards from the stored list.
            if (reloadPending) {
                refreshCardView()
            }
        }
    }
    /**
     * JvmField exposes this as a plain field to Java callers, with no getter or setter.
     */
    @JvmField
    var reloadPending = false

    /**
     * Null until the first updateCards; refreshCardView hands it to the view as it is.
     */
    var listCards: List<List<CardInfo>>? = null

    fun refreshCardView() {
        mainLayerView.updateBottomCards(listCards)
    }

    /**
     * Posts the hide to the UI thread, whereas hide() runs on the caller's thread.
     */
    fun clearMainLayerAsync() {
        activity.runOnUiThread {
            mainLayerView.hide();
        }
    }

    fun hide() {
        mainLayerView.hide()
    }

    fun isShowing(): Boolean {
        return mainLayerView.isLayerVisible()
    }

    fun refreshRecyclerView() {
        mainLayerView.resetBottomButtons()
    }

    /**
     * Has two outcomes. If the home point (isHome true) or the favorite point is registered and
     * non-null, it goes straight to routeHandler as a destination, after the restriction check.
     * Otherwise the search screen opens so the user can pick one, with request type 305 for home
     * and 306 otherwise.
     */
    fun openUserPointOrSearch(isHome: Boolean) {
        var isSet =
            if (isHome) UserPointManager.getInstance()
                .isHomePoint() else UserPointManager.getInstance().isFavoritePoint()
        var nUserPoint =
            if (isHome) UserPointManager.getInstance() .getHomePoint() else UserPointManager.getInstance().getFavoritePoint()
        if(isSet  && nUserPoint != null){
            var userData = UserPointGroupItem(nUserPoint);
            val data = Intent()
            data.putExtra("destName", userData.getName())
            data.putExtra("destPosX", userData.m_nRpX)
            data.putExtra("destPosY", userData.m_nRpY)
            data.putExtra("POI_ID", userData.m_nParentPOIID)
            data.putExtra("PARENT_POI_ID", userData.m_nParentPOIID)
            data.putExtra("CHILD_POI_ID", 0)
            data.putExtra("ADDRESS_ROAD", userData.newAddr)
            data.putExtra("ADDRESS_JIBUN", userData.oldAddr)
            data.putExtra(RouteConstants2.saveRecentPoint, false)
            ConfigCache.getInstance().put(245, "FAV")

            // Copied into a val, so the callback captures a fixed reference to the point for
            // building its ViewDataUserPoint.
            val temp = nUserPoint

            // routeHandler is only reached if the check calls back. Choosing the dialog's negative
            // button therefore leaves the destination unset.
            checkRouteRestriction(userData.m_nRpX, userData.m_nRpY) {
                routeHandler.onIntentResult(
                    data,
                    ViewDataUserPoint(UserPointGroupItem(temp), 300),
                    false,
                    userData.getName().toString(),
                    it
                )
            }

        }else {
            // Fallback when no point is saved. It starts the search screen for a result with
            // request code 102, the same code the SHOW_CATE branch uses.
            val data = Intent(activity.getContext(), ActySearchEntry::class.java)
            data.putExtra("logDrive", activity.isGuidanceActive)
            data.putExtra("request_from", 4)
            val type = if (isHome) 305 else 306
            data.putExtra("request_type", type)
            activity.startActivityForResult(data, 102)
        }
    }

    /**
     * Only sets the flag; the bottom cards are refreshed on the next updateCards.
     */
    fun requestReload(){
        reloadPending = true
    }

    /**
     * Posted to the UI thread, so login changes reported from any thread are safe to apply to the
     * view.
     */
    fun setLoginState(isLogin: Boolean) {
        activity.runOnUiThread(Runnable {
            mainLayerView.show(isLogin)
        })
    }

    /**
     * Passes both flags to the view. refreshCards calls this with true, true when the request
     * adapter reports showLuckyBox.
     */
    fun setMainLayerFlags(luckyBoxStatus: Boolean, splitterStatus: Boolean) {
        mainLayerView.updateLuckyBox(luckyBoxStatus, splitterStatus)
    }

    /**
     * Calls back with true when the current position is already being guided, or when the user
     * confirms the restriction dialog. Calls back with false when hasGuideAt(300, ...) finds
     * nothing. Never calls back when the dialog's negative button is pressed. On the dialog path
     * the callback runs after this method has returned.
     */
    fun checkRouteRestriction(posX: Int, posY: Int, callback: (checkContinue: Boolean) -> Unit) {
        val routeHelper = RouteHelper()
        if (routeHelper.isCurrentPositionGuided) {
            callback(true)
            return
        }

        val routeCheck = routeHelper.hasGuideAt(300, posX, posY);
        if (routeCheck) {
            // The format argument is the same text that is highlighted next, so the highlight
            // always finds its phrase in the message.
            val message = String.format(
                "%s되어\n목적지 진입이 어려울 수 있습니다.\n그래도 진행하시겠습니까?",
                "시간제 통행제한 도로가 포함"
            )
            val spannableString = message.highlightTextWithColor(
                activity.getContext(),
                "시간제 통행제한 도로가 포함",
                R.color.airre_color_2358f6
            )

            // Only onPositiveClick calls back. onNegativeClick is empty, so that choice ends the
            // flow with no callback.
            val dialog = ActionDialog(activity.getContext())
            dialog.setContents(spannableString)
                .setButtonListener(object : DialogButtonListener {
                    override fun onPositiveClick(v: View) {
                        callback(true) // Continue
                    }

                    override fun onNegativeClick(v: View) {
                    }
                }).setButtons("목적지 재설정", "계속 진행").show()
        } else {
            callback(false)
            return
        }
    }

    /**
     * When logged in, it starts a request at the current location whose completion applies the
     * stored cards through refreshFromStore. Meanwhile it shows something at once: the view's own
     * list if the recycler is empty, a plain view refresh when fromCache is true, or the request
     * adapter's cached cards otherwise. When logged out, it passes the view's list to
     * retainCashCard and then shows the cached cards. REFRESH_LOGIN calls this with false, false.
     */
    fun refreshCards(fromCache: Boolean, isLogin: Boolean) {
        val mainCardList = mainLayerView.getCardList()
        if (isLogin){
            val locationData =
                LocationManager2.getInstance().getCurrentLocation(0)
            MainPageRequestAdapter.getInstance().request(fromCache, locationData.x, locationData.y, mainCardList,
                Runnable {
                    this@TWMainLayerAdapter.refreshFromStore()
                })
            // Checked after the request has started, so both this immediate update and the later
            // completion update can run.
            if(mainLayerView.mRcyAdapter.itemList.size == 0) {
                updateCards(mainCardList)
            }else{
                if(fromCache){
                    mainLayerView.refreshCards()
                }else{
                    updateCards(MainPageRequestAdapter.getInstance().cachedCards)
                }
            }
            if(MainPageRequestAdapter.getInstance().showLuckyBox){
                setMainLayerFlags(true, true)
            }

        }else{
            MainPageRequestAdapter.getInstance().retainCashCard(mainCardList)
            updateCards(MainPageRequestAdapter.getInstance().cachedCards)
        }

    }

    /**
     * Runs when the request completes. It goes through updateCards, so the view work is posted to
     * the UI thread.
     */
    private fun refreshFromStore() {
        // 갱신된 결과 반영
        updateCards(MainPageRequestAdapter.getInstance().cachedCards)
    }


    /**
     * Created once per adapter, in init. Every event goes to externalHandler first and is then
     * handled here, so an external listener cannot stop the built-in action. Screen-opening
     * branches start an activity for result, each with its own request code.
     */
    internal class MainLayerEventHandler(private val adapterContext: TWMainLayerAdapter) :
        MainLayerEventListener {
        override fun onMainLayerEvent(eventType: MainLayerAction, arg: Any?) {
            adapterContext.externalHandler?.onMainLayerEvent(eventType, arg)

            when (eventType) {
                MainLayerAction.SHOW_MAP -> {
                    // Only forwarded to the external handler
                }

                MainLayerAction.SHOW_CCTV -> {
                    val data = Intent(
                        adapterContext.activity.getContext(),
                        TrafficInfoListActivity::class.java
                    )
                    adapterContext.activity.startActivityForResult(data, 130)
                }

                MainLayerAction.SHOW_MYPLACE -> {
                    val data = Intent(
                        adapterContext.activity.getContext(),
                        ActyUserPoint::class.java
                    )
                    data.putExtra("logDrive", adapterContext.activity.isGuidanceActive)
                    data.putExtra("request_type", 314)
                    adapterContext.activity.startActivityForResult(
                        data,
                        112
                    )
                }

                // Passes whether a route core currently exists, plus searchType 2 in a bundle. It
                // shares request code 102 with the home or office search fallback.
                MainLayerAction.SHOW_CATE -> {
                    val dataCate = Intent(
                        adapterContext.activity.getContext(),
                        ActyCateEntry::class.java
                    )
                    dataCate.putExtra("logDrive", adapterContext.activity.isGuidanceActive)
                    dataCate.putExtra("ExistRoute", DrivingRC.getInstance().hasRouteCore())
                    val bundle = Bundle()
                    bundle.putInt("searchType", 2)
                    dataCate.putExtras(bundle)
                    adapterContext.activity.startActivityForResult(
                        dataCate,
                        102
                    )
                }

                MainLayerAction.SHOW_SETTING -> {
                    val dataSetting = Intent(
                        adapterContext.activity.getContext(),
                        ActyAirSettingMain::class.java
                    )
                    adapterContext.activity.startActivityForResult(
                        dataSetting,
                        105
                    )
                }

                MainLayerAction.SHOW_LABORATORY -> {
                    val data = Intent(
                        adapterContext.activity.getContext(),
                        ActyAirSettingLaboratory::class.java
                    )
                    adapterContext.activity.startActivityForResult(data, 230)
                }

                // SNS_LOGIN and SNS_LOGOUT open the same settings screen with request code 125.
                // They differ only in the directSetting extra, 1 for login and 3 for logout.
                MainLayerAction.SNS_LOGIN -> {
                    val data = Intent(
                        adapterContext.activity.getContext(),
                        ActyAirSettingMain::class.java
                    )
                    data.putExtra("directSetting", 1)
                    adapterContext.activity.startActivityForResult(
                        data,
                        125
                    )
                }

                MainLayerAction.SNS_LOGOUT -> {
                    val data = Intent(
                        adapterContext.activity.getContext(),
                        ActyAirSettingMain::class.java
                    )
                    data.putExtra("directSetting", 3)
                    adapterContext.activity.startActivityForResult(
                        data,
                        125
                    )
                }

                // Flips the stored date type. The saved index, 0 when absent, goes through
                // fromIndex and toggle, the result's ordinal is saved back, and the cards are
                // redrawn.
                MainLayerAction.CHANGE_MILE_DATE_TYPE -> {
                    val rawValue = PreferenceManager2.getInstance().getInt(
                        "KEY_MAIN_CARD_MILE_SUMMARY_DATE_TYPE",
                        0
                    )
                    val newValue = MileSummaryCardHolder.DateType.fromIndex(rawValue).toggle()

                    PreferenceManager2.getInstance().putInt(
                        "KEY_MAIN_CARD_MILE_SUMMARY_DATE_TYPE",
                        newValue.ordinal
                    )
                    adapterContext.mainLayerView.refreshCards()
                }

                MainLayerAction.HOME -> {
                    adapterContext.openUserPointOrSearch(true)
                }
                MainLayerAction.OFFICE -> {
                    adapterContext.openUserPointOrSearch(false)
                }

                // Accepts only a RoutePointCoords argument; any other value, including null, is
                // ignored. The restriction check uses the search coordinates of an RPoint built
                // from it. Its boolean becomes the last argument of the route-options call.
                MainLayerAction.RUN_ROUTE ->{
                    val routeData = when (arg) {
                        is RoutePointCoords -> arg
                        else -> null
                    }
                    routeData?.let{
                        val rPoint = RouteCoreUtil2.createRPointFromPoi(it, PointType.UNKNOWN)
                        adapterContext.checkRouteRestriction(rPoint.regSrchRpX, rPoint.regSrchRpY) {
                            RouteCoreUtil2.showRouteOptionsForPoiSimpleFlags(
                                adapterContext.activity.getContext(), routeData,
                                false,
                                adapterContext.activity.isGuidanceActive, it
                            );
                        }
                    }
                }

                // Works like RUN_ROUTE but skips the restriction check and always passes false as
                // the last argument.
                MainLayerAction.AROUND_OIL ->{
                    val routeData = when (arg) {
                        is RoutePointCoords -> arg
                        else -> null
                    }

                    routeData?.let{
                        RouteCoreUtil2.showRouteOptionsForPoiSimpleFlags(
                            adapterContext.activity.getContext(), routeData,
                            false,
                            adapterContext.activity.isGuidanceActive, false)
                    }

                }

                // A String argument is opened with an ACTION_VIEW intent; any other argument does
                // nothing.
                MainLayerAction.WEB_POI ->{
                    val webUrl = when (arg) {
                        is String -> arg
                        else -> null
                    }

                    webUrl?.let{
                        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(webUrl))
                        adapterContext.activity.startActivity(intent)
                    }

                }

                MainLayerAction.DRIVING_HISTORY -> {
                    val data = Intent(
                        adapterContext.activity.getContext(),
                        ActySettingDriveHistory::class.java
                    )
                    data.putExtra("title", "내 정보")
                    adapterContext.activity.startActivityForResult(data, 146)
                }

                // Opens the same screen and request code as SHOW_MYPLACE, but with request_type
                // 307 instead of 314.
                MainLayerAction.FAVORITE_POINT -> {
                    val data = Intent(
                        adapterContext.activity.getContext(),
                        ActyUserPoint::class.java
                    )
                    data.putExtra("logDrive", adapterContext.activity.isGuidanceActive)
                    data.putExtra("request_type", 307)
                    adapterContext.activity.startActivityForResult(data, 112)
                }

                MainLayerAction.RECENT_POINT -> {
                    val data = Intent(adapterContext.activity.getContext(), ActyRecentPlace::class.java);
                    data.putExtra("request_from", 1)
                    data.putExtra("request_type", 300)
                    adapterContext.activity.startActivityForResult(data, 111)
                }

                MainLayerAction.SHOW_LUCKY_BOX -> {
                    val data = Intent(adapterContext.activity.getContext(), ActyLuckyBox::class.java);
                    adapterContext.activity.startActivityForResult(data, 226)
                }

                // The content step shows a notice for a String argument. Logged in: on first use,
                // and only if any of the four stored profile values is empty, it sets a once-flag
                // and shows a consent dialog instead. Logged out: on first use it sets a separate
                // flag and shows a button that runs the content when clicked. All other calls go
                // straight to the content.
                MainLayerAction.SHOW_FORTUNE -> {
                    val showAgreement = { showClauseAgreement(adapterContext) }
                    val content = { showMessage(arg, adapterContext) }

                    if (SocialMediaManager.getInstance().isLoggedIn) {
                        val keySocialMediaBirthday = PreferenceManager2.getInstance().getString("keySocialMediaBirthday", "")
                        val keySocialMediaBirthType = PreferenceManager2.getInstance().getString("keySocialMediaBirthType", "")
                        val keySocialMediaBirthTime = PreferenceManager2.getInstance().getString("keySocialMediaBirthTime", "")
                        val keySocialMediaGender = PreferenceManager2.getInstance().getString("keySocialMediaGender", "")

                        if ((!PreferenceManager2.getInstance().getBoolean("keyNotiFortuneConfirmBirthDayOnce", false))
                            && (keySocialMediaBirthday!!.isEmpty() || keySocialMediaBirthType!!.isEmpty() || keySocialMediaBirthTime!!.isEmpty() || keySocialMediaGender!!.isEmpty())
                        ) {
                            // Saved before the dialog appears, so this prompt shows at most once
                            // even if it is dismissed without a choice.
                            PreferenceManager2.getInstance().putBoolean("keyNotiFortuneConfirmBirthDayOnce", true)
                            adapterContext.activity.createDialog(
                                { dlg, isClause, isPrivacy -> onClauseOptionChanged(showAgreement, content, dlg, isClause, isPrivacy) }
                            )
                            return
                        }
                    }else {
                        if((!PreferenceManager2.getInstance().getBoolean("keyNotiFortuneConfirmLoginOnce", false))) {
                            PreferenceManager2.getInstance().putBoolean("keyNotiFortuneConfirmLoginOnce", true)
                            // The content runs only when this button is clicked. This call itself
                            // shows nothing more.
                            adapterContext.activity.createButton(ActionClickCallback(content))
                            return
                        }
                    }
                    content()
                }

                // A user who is not logged in opens the cash screen in preview mode.
                MainLayerAction.SHOW_CASH -> {
                    var isPreview = false
                    if(SocialMediaManager.getInstance().isLoggedIn == false) {
                        isPreview = true
                    }

                    val data = Intent(adapterContext.activity.getContext(), ActyAirCash::class.java);
                    data.putExtra("isPreview",isPreview)
                    adapterContext.activity.startActivityForResult(data, 227)
                }

                MainLayerAction.REFRESH_LOGIN -> {
                    adapterContext.refreshCards(false, false)
                }
            }
        }


        companion object {

            /**
             * Shows the notice, with 153 passed along, only for a String argument; other values do
             * nothing.
             */
            private fun showMessage(arg: Any?, adapterContext: TWMainLayerAdapter) {
                val webUrl = when (arg) {
                    is String -> arg
                    else -> null
                }
                webUrl?.let {
                    adapterContext.activity.showNotice(webUrl, 153)
                }
            }

            /**
             * Does nothing without a network connection. Otherwise it sends the device id and the
             * stored ad and provision consents as "1" or "0", with mymenu always "1". The reply is
             * handled on the main looper by ClauseAgreeHandler.
             */
            private fun showClauseAgreement(adapterContext: TWMainLayerAdapter) {
                if (InaviUtils.isNetworkConnectedWith(adapterContext.activity.getContext())) {
                    val uuid = DeviceIdentity.getInstance().getDeviceUuid(adapterContext.activity.getContext())
                    val isClause = PreferenceManager2.getInstance().getBoolean("keyClauseOption", false)
                    val isPrivacy = PreferenceManager2.getInstance().getBoolean("keyClause3rdOfferOption", false)

                    val clauseAgreement = ClauseAgreement.ClauseAgreementBuilder().setDeviceId(uuid)
                        .setAdStatus(if (isClause) "1" else "0")
                        .setProvStatus(if (isPrivacy) "1" else "0")
                        .setMymenuStatus("1").build()

                    clauseAgreement.requestAgree(ClauseAgreeHandler(Looper.getMainLooper()))
                }
            }

            /**
             * Receives the dialog's two choices, and both actions can run. Accepting privacy
             * stores that consent and then sends the agreement request. A clause value of false
             * shows the content. With isClause true and isPrivacy false, neither action runs.
             */
            private fun onClauseOptionChanged(
                showAgreement: () -> Unit, showContentAgreement: () -> Unit, customSingleAgreementDlg:
                CustomSingleAgreementDlg, isClause: Boolean, isPrivacy: Boolean
            ) {
                if (isPrivacy) {
                    // Must come before showAgreement, which reads keyClause3rdOfferOption to build
                    // its "1" or "0" provision status.
                    PreferenceManager2.getInstance().putBoolean("keyClause3rdOfferOption", true)
                    showAgreement()
                }
                if (!isClause) {
                    showContentAgreement()
                }
            }
        }



        /**
         * Adapts a Kotlin lambda to ClickCallback, so the login prompt's button can run the
         * content action.
         */
        class ActionClickCallback (private val action: () -> Unit) : ClickCallback {
            override fun onClick(view: View) {
                action()
            }
        }

        /**
         * Handles messages on the looper it is given, the main looper here. Only what == 0 is
         * acted on: obj is cast to ClauseCompanyInfo and its private_key is saved under
         * keyPrivateKey. Other message codes are ignored.
         */
        internal class ClauseAgreeHandler(Looper: Looper) : Handler(Looper) {
            override fun handleMessage(msg: Message) {
                super.handleMessage(msg)
                if (msg.what == 0) {
                    val clauseInfo = msg.obj as ClauseCompanyInfo
                    val key = clauseInfo.private_key
                    PreferenceManager2.getInstance().putString("keyPrivateKey", key)
                }
            }
        }
    }



}
