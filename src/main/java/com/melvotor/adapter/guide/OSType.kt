/*
 * Pairs each platform with a fixed integer code: IOS is 0 and Android is 1.
 */
package com.melvotor.adapter.guide

enum class OSType(val value: Int) {
    IOS(0),
    Android(1)
}
