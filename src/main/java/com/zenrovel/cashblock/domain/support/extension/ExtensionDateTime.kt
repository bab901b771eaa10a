/*
 * Turns a Joda DateTime into a Korean relative-time label for feed items, in a full variant and a
 * date-only variant. Times more than two days in the past get an absolute date. Otherwise the gap
 * to now becomes a Period and is bucketed into just now, minutes, hours or yesterday.
 */
package com.zenrovel.cashblock.domain.support.extension

import org.joda.time.DateTime
import org.joda.time.Period

internal val DateTime.toFeedTime: String
    get() {
        // This check runs before a Period is built, so old times, whose gap would include months
        // or years, never reach the conversions below.
        if (this.millis < DateTime().minusDays(2).millis) {
            return this.toString("yyyy.MM.dd HH:mm")
        }
        return try {
            val now = DateTime()
            val period = if (now.isAfter(this)) {
                Period(this, now)
            } else {
                Period(now, this)
            }
            // toStandardDays throws when the period holds months or years, which a far-future time
            // can produce; the catch then uses the absolute format. Example: 90 minutes ago is 0
            // days, 5400 seconds, 90 minutes and 1 hour, giving "1시간 전".
            when (period.toStandardDays().days) {
                0 -> when {
                    period.toStandardSeconds().seconds < 60 -> "방금"
                    period.toStandardMinutes().minutes < 60 -> period.toStandardMinutes().minutes.toString() + "분 전"
                    period.toStandardHours().hours < 24 -> period.toStandardHours().hours.toString() + "시간 전"
                    else -> ""
                }
                // A gap of 24 to 47 whole hours counts as one day, whatever the calendar date.
                1 -> "어제 " + this.toString("HH:mm")
                else -> this.toString("yyyy.MM.dd HH:mm")
            }
        } catch (e: Exception) {
            this.toString("yyyy.MM.dd HH:mm")
        }
    }

/**
 * Uses the same buckets as toFeedTime, but the absolute formats drop the time of day.
 */
internal val DateTime.toFeedTimeShort: String
    get() {
        if (this.millis < DateTime().minusDays(2).millis) {
            return this.toString("yyyy.MM.dd")
        }
        return try {
            val now = DateTime()
            val period = if (now.isAfter(this)) {
                Period(this, now)
            } else {
                Period(now, this)
            }
            when (period.toStandardDays().days) {
                0 -> when {
                    period.toStandardSeconds().seconds < 60 -> "방금"
                    period.toStandardMinutes().minutes < 60 -> period.toStandardMinutes().minutes.toString() + "분 전"
                    period.toStandardHours().hours < 24 -> period.toStandardHours().hours.toString() + "시간 전"
                    else -> ""
                }
                1 -> "어제 " + this.toString("HH:mm")
                else -> this.toString("yyyy.MM.dd")
            }
        } catch (e: Exception) {
            this.toString("yyyy.MM.dd")
        }
    }
