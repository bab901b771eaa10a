/*
 * Shared base for settings screens that turns setting objects into Rows and ties each row's click
 * to a screen change or a value write. Choice rows push a StateScreen list; a selection there
 * writes the chosen item's airValue and pops. Step rows go through pushStepScreen, which pushes
 * the matching sub screen with a result listener. Result rows hand a config back with setResult
 * and pop. Every push first checks that screenManager is non-null and that no screen of the target
 * class is already on top, so repeated taps do not stack duplicates. Boolean rows either write at
 * once and invalidate, or write only after a one-second message screen closes.
 */
package com.elrivan.carapp.screen

import androidx.car.app.OnScreenResultListener
import androidx.car.app.model.CarColor
import androidx.car.app.model.ItemList
import androidx.car.app.model.Row
import androidx.car.app.model.Template
import androidx.lifecycle.lifecycleScope
import com.melvotor.adapter.driving.DrivingRC
import com.melvotor.adapter.route.RouteOptions2
import com.melvotor.core.NaviStatusManager
import com.melvotor.utils.AppPrefs
import com.melvotor.adapter.configs.ConfigCache
import com.melvotor.utils.timer.TimerId
import com.melvotor.utils.timer.TimerManager
import com.elrivan.carapp.Logger
import com.elrivan.carapp.manager.config.BooleanSetting
import com.elrivan.carapp.manager.config.ConfigRow
import com.elrivan.carapp.manager.config.FloatSetting
import com.elrivan.carapp.manager.config.IntSetting
import com.elrivan.carapp.manager.config.OtherRouteRowConfig
import com.elrivan.carapp.manager.config.SettingOption
import com.elrivan.carapp.manager.config.StepType
import com.elrivan.carapp.model.CarAppState
import com.elrivan.carapp.model.createRow
import com.elrivan.carapp.templates.ListState
import com.elrivan.carapp.templates.MessageState
import com.elrivan.carapp.toColoredString
import com.pritabex.melvotor.AppState
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * 설정 화면들의 공통 베이스 클래스.
 * - Row 생성 헬퍼를 제공하고, 서브 설정(예: 경로 선택)은 결과 리스너로 통신한다.
 */
abstract class SettingsScreen(appState: CarAppState) : BaseScreen(appState) {
    abstract override fun buildTemplate(): Template

    /**
     * Toggle row whose change is not written at once: updateConfigRowAsync first shows a message
     * screen, and the setting changes only when that screen is popped. The toggle state given to
     * createRow is config.defaultValue as read when the row is built.
     */
    fun makeBooleanConfigRowUpdateList(config: BooleanSetting<out SettingOption<Boolean>>): Row {
        return createRow(
            config.title,
            null,
            null,
            null,
            null,
            null,
            null,
            config.defaultValue,
            { _: CharSequence, checked: Boolean ->
                updateConfigRowAsync(this, config, "", checked)
            }
        )
    }

    /**
     * Toggle row that writes the new value at once through toggleConfigRow. A green description is
     * shown only for the key keyVoiceAutoVolumeAuto while its defaultValue is false; for any other
     * key, or when it is true, an empty second line is passed.
     */
    fun makeBooleanConfigRow(config: BooleanSetting<out SettingOption<Boolean>>): Row {
        var description: String? = ""
        if (config.key == "keyVoiceAutoVolumeAuto" && !config.defaultValue) {
            description = config.description
        }
        return createRow(
            config.title,
            if (!description.isNullOrEmpty()) description.toColoredString(CarColor.GREEN) else "",
            null,
            null,
            null,
            null,
            null,
            config.defaultValue,
            { _: CharSequence, checked -> toggleConfigRow(config, this, "", checked) }
        )
    }

    /**
     * Step 타입에 따른 서브 화면으로 이동하는 Row를 만든다.
     */
    fun makeStepRow(config: ConfigRow): Row {
        // The click captures config and this screen, and pushStepScreen picks the target screen
        // from config.target when the click happens.
        return createRow(
            config.title,
            null,
            null,
            null,
            true,
            null,
            onClickListener = { pushStepScreen(config, this) }
        )
    }

    fun makeFloatChoiceRow(config: FloatSetting<out SettingOption<Float>>): Row {
        // The green second line is the text of the currently selected option, read when the row is
        // built, so a new choice shows only once the row is built again.
        return createRow(
            config.title,
            config.findSelectedItem().text.toColoredString(CarColor.GREEN),
            null,
            null,
            true,
            null,
            onClickListener = { pushFloatChoiceList(config, this) }
        )
    }

    fun makeIntChoiceRow(config: IntSetting<out SettingOption<Int>>): Row {
        return createRow(
            config.title,
            config.findSelectedItem().text.toColoredString(CarColor.GREEN),
            null,
            null,
            true,
            null,
            onClickListener = { pushIntChoiceList(config, this) }
        )
    }

    /**
     * 재경로 버튼 등 사용자가 선택한 값을 결과 리스너로 넘기기 위한 Row 생성.
     */
    fun makeStepRows(list: List<OtherRouteRowConfig>): List<Row> {
        // Makes one row per config, in list order. A click stores that config as this screen's
        // result and pops the screen, so the listener given at push time receives it. In
        // pushStepScreen, that listener for STEP_OTHER_ROUTE is handleRouteResult.
        return list.map { config ->
            createRow(
                config.title,
                null,
                null,
                null,
                null,
                null,
                onClickListener = { finishWithResult(this, config) }
            )
        }
    }

    /**
     * 선택 목록 화면을 띄우고, 선택된 값을 설정에 반영한다.
     */
    private fun <S : SettingOption<Float>> pushFloatChoiceList(setting: FloatSetting<S>, settingsScreen: SettingsScreen) {
        // Rows follow the order of setting.items, so the index the list reports maps straight back
        // into items. Example: items [A, B, C] with B current gives selected index 1, and tapping
        // row 2 writes C's airValue.
        val items = setting.items
        val listBuilder = ItemList.Builder()
        for (item in items) {
            listBuilder.addItem(createRow(item.text))
        }
        val listState = listBuilder
            .setOnSelectedListener { i: Int -> applyFloatChoice(setting, settingsScreen, i) }
            .setSelectedIndex(setting.indexOfItem(setting.findSelectedItem()))
            .build()

        val sections = listOf("" to listState)
        val state = ListState(setting.title, sections)
        val listScreen = StateScreen(settingsScreen.appState, state)

        val manager = settingsScreen.appState.screenManager
        val top = manager?.top
        // The list is pushed only when no StateScreen is already on top. The wrapper has no
        // listener because applyFloatChoice writes the value itself.
        if (manager != null && top !is StateScreen) {
            Logger.logScreen("PUSH : " + listScreen.javaClass.simpleName)
            manager.pushForResult(
                listScreen,
                CarAppState.ScreenResultWrapper(listScreen, null)
            )
        }
    }

    private fun applyFloatChoice(setting: FloatSetting<out SettingOption<Float>>, settingsScreen: SettingsScreen, i: Int) {
        // i is the tapped row index. The pop removes the choice list; screenManager!! throws if
        // the manager is null at that point.
        val value = setting.items[i].airValue
        setting.setValue(value)
        settingsScreen.appState.screenManager!!.pop()
    }

    private fun <S : SettingOption<Int>> pushIntChoiceList(setting: IntSetting<S>, settingsScreen: SettingsScreen) {
        // Works like pushFloatChoiceList, but for Int settings, with the same StateScreen check
        // before pushing.
        val items = setting.items
        val listBuilder = ItemList.Builder()
        for (item in items) {
            listBuilder.addItem(createRow(item.text))
        }
        val listState = listBuilder
            .setOnSelectedListener { i: Int -> applyIntChoice(setting, settingsScreen, i) }
            .setSelectedIndex(setting.indexOfItem(setting.findSelectedItem()))
            .build()

        val sections = listOf("" to listState)
        val state = ListState(setting.title, sections)
        val listScreen = StateScreen(settingsScreen.appState, state)

        val manager = settingsScreen.appState.screenManager
        val top = manager?.top
        if (manager != null && top !is StateScreen) {
            Logger.logScreen("PUSH : " + listScreen.javaClass.simpleName)
            manager.pushForResult(
                listScreen,
                CarAppState.ScreenResultWrapper(listScreen, null)
            )
        }
    }

    private fun applyIntChoice(setting: IntSetting<out SettingOption<Int>>, settingsScreen: SettingsScreen, i: Int) {
        // Works like applyFloatChoice, but with an Int airValue.
        val value = setting.items[i].airValue
        setting.setValue(value)
        settingsScreen.appState.screenManager!!.pop()
    }

    private fun finishWithResult(settingsScreen: SettingsScreen, config: OtherRouteRowConfig?) {
        // The result is set before the pop, so it is already held by the screen when the pop
        // removes it.
        settingsScreen.setResult(config)
        settingsScreen.appState.screenManager!!.pop()
    }

    /**
     * 재경로 옵션을 저장하고 재탐색을 요청하며, 자동 재탐색 타이머를 정리한다.
     */
    fun startReroute(option: String?) {
        // The option and the three ConfigCache entries are all stored before the requested status
        // is set to RE_ROUTE_PLAN_START.
        RouteOptions2.setLastReRouteOption(option)
        ConfigCache.getInstance().put(229, true)
        ConfigCache.getInstance().put(133, true)
        ConfigCache.getInstance().put(114, 6)
        NaviStatusManager.getInstance().setRequestedStatus(AppState.RE_ROUTE_PLAN_START)

        // A pending AUTO_REROUTE_START timer is cancelled so it does not start another reroute
        // after this one; cancelTimer is called only when isScheduled reports one.
        if (TimerManager.getInstance().isScheduled(TimerId.AUTO_REROUTE_START)) {
            TimerManager.getInstance().cancelTimer(TimerId.AUTO_REROUTE_START)
        }
        // lastGroupUpdateTime is reset to 0 only while group driving is active.
        if (DrivingRC.getInstance().isGroupDriving()) {
            DrivingRC.getInstance().lastGroupUpdateTime = 0L
        }
    }

    companion object {
        /**
         * 설정 화면으로 진입할 때 Step 타입에 따라 목적지 화면을 푸시한다.
         */
        private fun pushStepScreen(config: ConfigRow, settingsScreen: SettingsScreen) {
            // Dispatches on the StepType in config.target. Each branch pushes only when a screen of
            // the same class is not already on top. A title with no matching branch pushes
            // nothing.
            when (config.target) {
                // The code string is passed through as given. The listener is empty, so closing
                // this screen triggers nothing here.
                StepType.STEP_OIL -> CategoryResultScreen(settingsScreen.appState, config.title.toString(), "C0100")
                    .let { screen ->
                        val wrapper = CarAppState.ScreenResultWrapper(screen, OnScreenResultListener { })
                        val manageroil = settingsScreen.appState.screenManager
                        if (manageroil != null && manageroil.top !is CategoryResultScreen) {
                            Logger.logScreen("PUSH : " + screen.javaClass.simpleName)
                            manageroil.pushForResult(screen, wrapper)
                        }
                    }

                // Opens RouteSettingsScreen with the row's title as its own title; its listener is
                // empty.
                StepType.STEP_DRIVE_MAP -> RouteSettingsScreen(settingsScreen.appState, config.title).let {
                    val wrapper = CarAppState.ScreenResultWrapper(it, OnScreenResultListener { })
                    val manageriDrivemap = settingsScreen.appState.screenManager
                    if (manageriDrivemap != null && manageriDrivemap.top !is RouteSettingsScreen) {
                        Logger.logScreen("PUSH : " + it.javaClass.simpleName)
                        manageriDrivemap.pushForResult(it, wrapper)
                    }
                }

                // This branch uses the sub screen's result: handleRouteResult receives whatever
                // that screen sets before it is popped.
                StepType.STEP_OTHER_ROUTE -> SettingsScreenOtherRoute(settingsScreen.appState, config.title).let {
                    val wrapper =
                        CarAppState.ScreenResultWrapper(
                            it,
                            OnScreenResultListener { result: Any? -> handleRouteResult(settingsScreen, result) })
                    val managerRoute = settingsScreen.appState.screenManager
                    if (managerRoute != null && managerRoute.top !is SettingsScreenOtherRoute) {
                        Logger.logScreen("PUSH : " + it.javaClass.simpleName)
                        managerRoute.pushForResult(it, wrapper)
                    }
                }

                // When the options screen closes, whatever its result, applyCurrentValue reapplies
                // the stored view mode to the map.
                StepType.STEP_MAP -> ConfigOptionsScreen(settingsScreen.appState, config.title).let {
                    val wrapper =
                        CarAppState.ScreenResultWrapper(
                            it,
                            OnScreenResultListener { _: Any? -> applyCurrentValue(settingsScreen, null) })
                    val managerMap = settingsScreen.appState.screenManager
                    if (managerMap != null && managerMap.top !is ConfigOptionsScreen) {
                        Logger.logScreen("PUSH : " + it.javaClass.simpleName)
                        managerMap.pushForResult(it, wrapper)
                    }
                }

                // Follows the same pattern as the other branches, with an empty listener.
                StepType.STEP_GUIDE -> ConfigScreen(settingsScreen.appState, config.title).let {
                    val wrapper = CarAppState.ScreenResultWrapper(it, OnScreenResultListener { })
                    val managerGuide = settingsScreen.appState.screenManager
                    if (managerGuide != null && managerGuide.top !is ConfigScreen) {
                        Logger.logScreen("PUSH : " + it.javaClass.simpleName)
                        managerGuide.pushForResult(it, wrapper)
                    }
                }
            }
        }

        private fun applyCurrentValue(settingsScreen: SettingsScreen, result: Any?) {
            // The saved view mode from AppPrefs is passed as both arguments of applyViewMode;
            // result is not read.
            val viewMode = AppPrefs.getViewMode()
            settingsScreen.appState.mapAdapter.applyViewMode(viewMode, viewMode)
        }

        private fun handleRouteResult(settingsScreen: SettingsScreen, result: Any?) {
            // Any result that is not an OtherRouteRowConfig, null included, skips the reroute, but
            // the pop below still runs. Example: a config whose value is 2 calls
            // startReroute("2").
            if (result is OtherRouteRowConfig) {
                settingsScreen.startReroute(result.value.toString())
            }
            // The pop runs after the reroute request in every case; screenManager!! throws if the
            // manager is null.
            val manageroil = settingsScreen.appState.screenManager
            manageroil!!.pop()
        }

        /**
         * 안내 메시지 화면을 1초간 띄운 뒤 닫고, 그 결과로 설정 값을 갱신한다.
         */
        private fun updateConfigRowAsync(
            settingsScreen: SettingsScreen,
            config: BooleanSetting<out SettingOption<Boolean>>,
            title: CharSequence?,
            checked: Boolean
        ) {
            // The coroutine runs in the screen's lifecycleScope, so if that lifecycle is destroyed
            // during the delay, the coroutine is cancelled and the pop never runs.
            settingsScreen.lifecycleScope.launch {
                val messageScreen = MessageScreen(
                    settingsScreen.appState,
                    MessageState("알림", "정보를 불러오는 중입니다.", null, null)
                )
                // Nothing else in this call writes the value, so until this listener runs the
                // setting keeps its old value.
                val messageResultInterface = OnScreenResultListener { _: Any? ->
                    config.setValue(checked)
                }
                // If another MessageScreen is already on top, this one is not pushed. The identity
                // check after the delay then fails, no pop happens, and this call never writes the
                // value.
                if (settingsScreen.appState.screenManager != null && settingsScreen.appState.screenManager!!.top !is MessageScreen) {
                    Logger.logScreen("PUSH : " + messageScreen.javaClass.simpleName)
                    settingsScreen.appState.screenManager!!.pushForResult(
                        messageScreen, CarAppState.ScreenResultWrapper(
                            messageScreen, messageResultInterface
                        )
                    )
                }
                // The message stays for 1000 ms. If it is still on top, the pop then closes it and
                // fires the listener that writes the value.
                delay(1000)
                // This is an identity check, not a type check, so it pops only the screen this
                // call pushed and leaves any screen opened on top of it meanwhile.
                if (settingsScreen.appState.screenManager!!.top === messageScreen) {
                    settingsScreen.appState.screenManager!!.pop()
                }
            }
        }

        private fun toggleConfigRow(
            config: BooleanSetting<out SettingOption<Boolean>>,
            settingsScreen: SettingsScreen,
            title: CharSequence?,
            checked: Boolean
        ) {
            // The value is written before invalidate, so the template built afterwards reads the
            // setting's new state.
            config.setValue(checked)
            settingsScreen.invalidate()
        }

    }
}
