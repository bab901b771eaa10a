package com.skplanet.skpad.benefit.presentation.overlay.di

import dagger.Module

/**
 * The native-to-feed overlay's bindings, included by NativeModule. Its parts (repository, data
 * source, time service) are built where they are used, so it binds nothing itself.
 */
@Module
object NativeToFeedOverlayModule
