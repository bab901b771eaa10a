/*
 * Holds three observable states for the home screen: web view loading, dashboard open or closed
 * with the caller that changed it, and the coin balance. Each sits in a private MutableStateFlow
 * and is exposed read-only. The setters and buttonProfileInit write them, and closing the
 * dashboard also resets the web view state. create gets the instance through the factory, so one
 * instance is kept per store owner.
 */
package com.zenrovel.pointhome.view

import android.app.Application
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewModelScope
import com.zenrovel.pointhome.PointHomeSDK
import com.zenrovel.pointhome.core.utils.LogTracer
import com.zenrovel.pointhome.core.utils.error.PointHomeError
import com.zenrovel.pointhome.network.entity.ButtonFunctions
import com.zenrovel.pointhome.repository.PrefRepository
import com.zenrovel.pointhome.statehelper.PointHomeStartCheck
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

class PointHomeViewModel(application: Application) : ViewModel() {

  companion object {

    const val sourceName = "PointHomeViewModel"

    /**
     * Returns the instance held in the owner's ViewModelStore, and builds it with the factory only
     * when that store has none yet.
     */
    fun create(application: Application, viewModelStoreOwner: ViewModelStoreOwner): PointHomeViewModel {
      return ViewModelProvider(viewModelStoreOwner, ViewModelFactory(application)).get(PointHomeViewModel::class.java)
    }
  }

  sealed class WebViewState {
    object Loading : WebViewState()
    object Error : WebViewState()
    object Done : WebViewState()
  }

  /**
   * Starts at Done, so collectors see no loading before the first setWebViewState call.
   */
  private val _webViewState: MutableStateFlow<WebViewState> = MutableStateFlow(WebViewState.Done)
  internal fun setWebViewState(state: WebViewState) {
    _webViewState.value = state
  }

  /**
   * Pairs a state with the CallResource that set it, so collectors can tell which side asked for
   * the change.
   */
  data class StateWithCaller<T>(val state: T, val caller: PointHomeSDK.CallResource)

  sealed class DashBoardState {
    object Launch : DashBoardState()
    object Close : DashBoardState()
  }

  /**
   * Starts closed with caller NATIVE. StateFlow drops equal values, so setting the same state and
   * caller twice emits only once.
   */
  private val _dashboardState: MutableStateFlow<StateWithCaller<DashBoardState>> =
    MutableStateFlow(StateWithCaller(DashBoardState.Close, PointHomeSDK.CallResource.NATIVE))

  internal fun setDashBoardState(pointHomeState: DashBoardState, caller: PointHomeSDK.CallResource) {
    LogTracer.i {
      "PointHomeViewModel :: setPointHomeState() Call. pointHomeState: $pointHomeState, caller : ${caller.name}"
    }
    _dashboardState.value = StateWithCaller(pointHomeState, caller)
    // Closing turns any Loading or Error web view state back to Done, so the next launch starts
    // from Done.
    if (pointHomeState == DashBoardState.Close) {
      _webViewState.value = WebViewState.Done
    }
  }

  sealed class CoinState {
    object Loading : CoinState()
    data class Success(val coinInfo: String) : CoinState()
    data class Error(val error: PointHomeError) : CoinState()
  }

  private val _coinState = MutableStateFlow<CoinState>(CoinState.Loading)

  /**
   * Runs in viewModelScope and uses setSebServiceMode to choose between subServiceData and
   * mainServiceData. In the block passed to serviceReadyCheck, it writes the coin's cash as
   * Success.
   */
  internal fun buttonProfileInit() {
    viewModelScope.launch {
      // Reset on every call, so an earlier Success or Error is not shown while the new request
      // runs.
      _coinState.value = CoinState.Loading

      try {
        if (PointHomeSDK.setSebServiceMode) {
          PointHomeStartCheck.serviceReadyCheck(PointHomeSDK.subServiceData) {
            val coin = ButtonFunctions.getCoin(PointHomeSDK.subServiceData)
            _coinState.value = CoinState.Success(coin.cash)
          }
        } else {
          PointHomeStartCheck.serviceReadyCheck(PointHomeSDK.mainServiceData) {
            // Channeling without a login token shows a fixed coin value instead of querying it.
            if (PointHomeSDK.mainServiceData.isChanneling &&
              PrefRepository.Account.loginToken.isEmpty()
            ) {
              _coinState.value = CoinState.Success("70")
            } else {
              val coin = ButtonFunctions.getCoin(PointHomeSDK.mainServiceData)
              _coinState.value = CoinState.Success(coin.cash)
            }
          }
        }
      } catch (error: PointHomeError) {
        // Only PointHomeError is turned into Error, and other exceptions are not caught here.
        _coinState.value = CoinState.Error(error)
      }
    }
  }

  /**
   * These three getters expose the private flows read-only, and only this class's methods change
   * them.
   */
  internal val coinState: StateFlow<CoinState>
    get() = _coinState

  internal val dashboardState: StateFlow<StateWithCaller<DashBoardState>>
    get() = _dashboardState

  internal val webViewState: StateFlow<WebViewState>
    get() = _webViewState

  class ViewModelFactory(private val application: Application) : ViewModelProvider.Factory {

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
      // The check accepts PointHomeViewModel or any of its supertypes, because it asks whether the
      // requested class is assignable from this one.
      if (modelClass.isAssignableFrom(PointHomeViewModel::class.java)) {
        @Suppress("UNCHECKED_CAST")
        return PointHomeViewModel(application) as T
      }
      // Any other requested class is rejected.
      throw IllegalArgumentException("PointHomeViewModel must have parameter(application:Application)")
    }
  }
}
