/*
 * Holds the floating button's coin state as a StateFlow and refreshes it on request.
 * buttonProfileRequest sets the state to Loading, then collects validation results on an IO
 * coroutine. CoinStateCollector writes Success or Error back into the same mutable flow.
 */
package com.zenrovel.pointhome.statehelper

import com.zenrovel.pointhome.core.utils.LogTracer
import com.zenrovel.pointhome.core.utils.error.PointHomeError
import com.zenrovel.pointhome.repository.settings.PointHomeServiceData
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

class FloatingButtonState {

    /**
     * Starts as Loading. This class and CoinStateCollector write to it, while readers use the
     * read-only coinState view.
     */
    internal val _coinState = MutableStateFlow<CoinState>(CoinState.Loading)
    internal val coinState: StateFlow<CoinState>
        get() = _coinState

    sealed class CoinState {
        object Loading : CoinState()
        data class Success(val coinValue: String, val colorRes: String = "", val iconRes: String = "") : CoinState()
        data class Error(val error: PointHomeError) : CoinState()
    }

    internal fun buttonProfileRequest(serviceData: PointHomeServiceData) {
        LogTracer.d { ButtonProfileRequestLog() }
        CoroutineScope(Dispatchers.IO).launch {
            // Loading is set before collecting, so observers see a refresh in progress even if an
            // earlier Success or Error was showing.
            _coinState.value = CoinState.Loading
            LogTracer.d { CoinLoadingLog() }
                PointHomeDataValidate.handleResultRequests(serviceData).collect(
                    CoinStateCollector(serviceData, this@FloatingButtonState)
                )
        }
    }

    companion object {
        private const val TAG = "[FloatingButtonState]"
    }
}
