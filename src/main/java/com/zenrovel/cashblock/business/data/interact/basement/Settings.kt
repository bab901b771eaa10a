/*
 * Holds one lazily created Pixelog tagged "Interact", shared by this package's logging.
 */
package com.zenrovel.cashblock.business.data.interact.basement

import com.zenrovel.cashblock.library.pixel.Pixelog

internal object Settings {
    val pixel: Pixelog by lazy { Pixelog("Interact") }
}
