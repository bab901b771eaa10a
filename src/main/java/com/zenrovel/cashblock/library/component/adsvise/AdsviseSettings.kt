package com.zenrovel.cashblock.library.component.adsvise

import com.zenrovel.cashblock.library.pixel.Pixelog

internal object AdsviseSettings {
    /**
     * Created on first use, and shared by every log of the adsvise component.
     */
    val pixel: Pixelog by lazy { Pixelog("Adsvise") }
}
