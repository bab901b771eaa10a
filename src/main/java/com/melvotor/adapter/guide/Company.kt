/*
 * Lists three providers, each tagged with a fixed integer value.
 */
package com.melvotor.adapter.guide

enum class Company(val value: Int) {
    LG(0),
    KT(1),
    INavi(2)
}
