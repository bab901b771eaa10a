/*
 * Creates the fullscreen interstitial view model through its no-argument constructor, and can be
 * provided by injection.
 */
package com.skplanet.skpad.benefit.presentation.interstitial.fullscreen.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import javax.inject.Inject

class InterstitialAdFullScreenViewModelFactory @Inject constructor(): ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // Any requested class that the view model can be assigned to gets a new instance; every
        // other class throws.
        if (modelClass.isAssignableFrom(InterstitialAdFullScreenViewModel::class.java)) {
            @Suppress("UNCHECKED_CAST")
            return InterstitialAdFullScreenViewModel() as T
        }
        throw IllegalArgumentException("Unknown ViewModel class")
    }
}
