/*
 * Extension helpers that build car-app UI values. They fill action strips and item lists from
 * lists, and they make one-character spannables that carry distance, duration or foreground color
 * spans.
 */
package com.elrivan.carapp

import android.text.Spannable
import android.text.SpannableString
import androidx.car.app.model.Action
import androidx.car.app.model.ActionStrip
import androidx.car.app.model.CarColor
import androidx.car.app.model.Distance
import androidx.car.app.model.DistanceSpan
import androidx.car.app.model.DurationSpan
import androidx.car.app.model.ForegroundCarColorSpan
import androidx.car.app.model.ItemList
import androidx.car.app.model.Row

fun ActionStrip.Builder.addActions(listActions: List<Action>): ActionStrip.Builder {
    return apply {
        listActions.forEach {
            this.addAction(it)
        }
    }
}

/**
 * The span covers the text as it is now, and because it is exclusive at both ends, text inserted
 * at the edges later is not colored.
 */
fun SpannableString.setColor(color: CarColor): SpannableString {
    setSpan(
        ForegroundCarColorSpan.create(color),
        0,
        length,
        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
    )
    return this
}

fun Int.distanceSpan(color: CarColor? = null): SpannableString {
    // Picks the unit from meters: 850 stays 850 m, 12345 becomes 12.345 in the one-decimal km
    // unit, and 150000 becomes 150 km. Integer division drops the remainder in the last case, so
    // 150999 also gives 150.
    var distance = if (this <= 999) { // below 1 km - meters
        Distance.create(this.toDouble(), Distance.UNIT_METERS)
    } else if (this <= 99999) { // below 100 km - kilometers with one decimal
        Distance.create((this.toDouble() / 1000.0), Distance.UNIT_KILOMETERS_P1)
    } else { // 100 km and more - whole kilometers
        Distance.create((this / 1000).toDouble(), Distance.UNIT_KILOMETERS)
    }

    // The span needs a character to attach to, so the result is a single space with the distance
    // span on it and the optional color over it.
    return SpannableString(" ").apply {
        setSpan(DistanceSpan.create(distance), 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        color?.let { setColor(color) }
    }
}

fun Int.toDistance() = this.toLong().toDistance()
fun Long.distanceSpan(color: CarColor? = null) = this.toInt().distanceSpan(color)
/**
 * Unlike distanceSpan, this has no one-decimal band: 1500 becomes 1.5 in the plain kilometer unit.
 */
fun Long.toDistance(): Distance {
    return if (this <= 999) { // below 1 km - meters
        Distance.create(this.toDouble(), Distance.UNIT_METERS)
    } else { // 1 km and more - kilometers
        Distance.create((this.toDouble() / 1000.0), Distance.UNIT_KILOMETERS)
    }
}

fun Int.durationSpan(color: CarColor? = null): SpannableString {
    return toLong().durationSpan(color)
}

fun Long.durationSpan(color: CarColor? = null): SpannableString {
    val str = SpannableString(" ")
    str.setSpan(
        DurationSpan.create((this)),
        0,
        1,
        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
    )
    color?.let { str.setColor(color) }
    return str
}


fun List<Row>.toItemList(): ItemList {
    val builder = ItemList.Builder()
    this@toItemList.forEach {
        builder.addItem(it)
    }
    return builder.build()
}

fun CharSequence.toColoredSpannable(color: CarColor? = null)
    = toString().toColoredString(color)

fun String.toColoredString(color: CarColor? = null): SpannableString {
    return SpannableString(this).apply { color?.let { setColor(color) } }
}
