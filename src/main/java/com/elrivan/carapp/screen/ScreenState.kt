/*
 * Two singleton states that mark a screen as loading or idle.
 */
package com.elrivan.carapp.screen

sealed class ScreenState {
    object LoadingState : ScreenState()
    object IdleState : ScreenState()
}
