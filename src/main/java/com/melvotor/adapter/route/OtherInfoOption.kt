/*
 * Set of seven switches choosing which kinds of extra information to use: cctv, oil, evc, event,
 * vvms, disaster and disaster car.
 */
package com.melvotor.adapter.route

/**
 * Every flag defaults to true, so a default-constructed instance enables everything and callers
 * opt out by setting flags false.
 */
data class OtherInfoOption(
        var useCctv: Boolean = true,
        var useOil: Boolean = true,
        var useEvc: Boolean = true,
        var useEvent: Boolean = true,
        var useVvms: Boolean = true,
        var useDisaster: Boolean = true,
        var useDisasterCar: Boolean = true
) {

    override fun toString(): String {
        val sb = StringBuilder()
        // Built by hand so labels read useCCTV and useVVMS and the prefix is ROtherInfoOption.
        sb.append("ROtherInfoOption(useCCTV=").append(useCctv).append(", useOil=").append(useOil).append(", useEvc=").append(useEvc).append(", useEvent=").append(useEvent).append(", useVVMS=").append(
                useVvms
            ).append(", useDisaster=").append(
                useDisaster
            ).append(", useDisasterCar=").append(
                useDisasterCar
            ).append(')')
        return sb.toString()
    }
}
