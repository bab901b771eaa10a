/*
 * Builds a two-line log message showing the target URI and whether the shared segment string ends
 * with a slash.
 */
package com.zenrovel.pointhome.view.base

import java.net.URI
import kotlin.jvm.internal.Ref

internal class NormalizeUrlTargetLog(
    private val uri: URI,
    private val segment: Ref.ObjectRef<String>
) : () -> String {
    /**
     * segment.element is read when invoked, so later writes to the ref still show up. trimMargin
     * strips the blank first and last lines, and a segment of "/a/" prints true.
     */
    override fun invoke(): String = """
                |[BasePointHomePresenter] normalizeUrl Target : $uri
                |path.endsWith(/) : ${segment.element.endsWith("/")}
                """.trimMargin()
}
