package com.melvotor.utils

import com.melvotor.activities.map.data.MapMode
import com.pritabex.melvotor.R
import java.text.DecimalFormat
import kotlin.math.roundToInt

/**
 * Int 확장 함수 모음
 */

// ========== 시간 관련 확장 함수 ==========

/**
 * 초 단위 시간을 "오전/오후 hh:mm" (또는 "AM/PM hh:mm") 형식으로 변환
 * 24시간 이상이면 다음 날로 보고 24로 나눈 나머지를 사용
 */
fun Int.formatTimeOfDay(isKorean: Boolean = true): String {
    // Zero is treated as "no time" and yields an empty string, so exact midnight (0 s) can never
    // be shown.
    if (this == 0) return ""

    // Example: 45296 s gives hour 12 and minute (45296 - 43200) / 60 = 34, which prints "PM
    // 12:34".
    var hour = this / 3600
    val minute = (this - hour * 3600) / 60
    var label = "AM"
    // Hours of 24 and over wrap by 24 first and then take their label. For example, 90000 s is
    // hour 25, which prints "오전 01:00", and hour 38 prints "오후 02:00".
    if (hour >= 24) {
        hour %= 24
    }
    if (hour >= 12) {
        // 12 is kept as 12 and 13..23 become 1..11. A value under one hour keeps hour 0 and prints
        // "00".
        if (hour > 12) hour -= 12
        label = if (isKorean) "오후" else "PM"
    } else if (isKorean) {
        label = "오전"
    }
    return String.format("%s %02d:%02d", label, hour, minute)
}

/**
 * 초 단위 시간을 "h:mm" 형식으로 변환
 */
fun Int.formatHourMinute(): String {
    if (this == 0) return ""
    // includeDate = true wraps the hour to a 12-hour clock without a label. For example, 50700 s
    // gives 14 h, then 2, then "2:05".
    val hour = formatHour(includeDate = true, twoDigit = false)
    val minute = formatMinute(twoDigit = true)
    return "$hour:$minute"
}

/**
 * 초 단위 시간을 시간(Hour)으로 변환
 */
fun Int.formatHour(includeDate: Boolean = true, twoDigit: Boolean = true): String {
    if (this == 0) return ""

    var hour = this / 3600
    // This wrap is only done with includeDate. Without it the raw hour count is kept, so 93600 s
    // gives "26".
    if (includeDate) hour %= 24
    // Runs after the 24-wrap, so 13..23 and 37..47 both end up as 1..11.
    if (includeDate && hour > 12) hour -= 12

    return if (twoDigit) {
        String.format("%02d", hour)
    } else {
        hour.toString()
    }
}

/**
 * 초 단위 시간을 분(Minute)으로 변환
 */
fun Int.formatMinute(twoDigit: Boolean = false): String {
    if (this == 0) return ""

    // Only the minutes within the current hour are counted. For example, 3725 s gives 2.
    val minute = (this % 3600) / 60
    return if (twoDigit) {
        String.format("%02d", minute)
    } else {
        minute.toString()
    }
}

/**
 * 초 단위 시간을 오전/오후로 변환
 */
fun Int.getAmPmLabel(isKorean: Boolean = true): String {
    if (this == 0) return ""

    // These are the same hour boundaries as formatTimeOfDay, so a separate label agrees with that
    // formatter.
    val hour = this / 3600 % 24
    return when {
        hour >= 12 -> if (isKorean) "오후" else "PM"
        else -> if (isKorean) "오전" else "AM"
    }
}

/**
 * 초 단위 시간을 "MM:SS" 형식으로 변환 (분은 최대 99)
 */
fun Int.formatMinutesSeconds(): String {
    val min = this / 60
    val sec = this % 60

    // Minutes are capped at 99 to keep two digits, but seconds are not. So 6000 s gives "99:00"
    // and 6059 s gives "99:59".
    val finalMin = if (min > 99) 99 else min
    return String.format("%02d:%02d", finalMin, sec)
}

// ========== 거리 관련 확장 함수 ==========

/**
 * 천단위 콤마 추가
 */
fun Int.formatThousands(): String {
    // Grouping follows the default locale. 12345 gives "12,345" where the separator is a comma.
    return DecimalFormat("#,###").format(this)
}

/**
 * 값 뒤에 거리 단위 문자열을 붙여 반환
 */
fun Int.formatMeterWithUnit(): String {
    // The unit is chosen by getDistanceUnit from this same unclamped value.
    return this.toString() + getDistanceUnit()
}

// ========== 회전 방향 아이콘 관련 확장 함수 ==========

/**
 * 회전 방향 코드를 아이콘 리소스 ID(drawable)로 변환
 * 0~18 외의 값은 0과 같은 아이콘
 */
fun Int.getDirectionIconRes(isMiniMode: Boolean): Int {
    // Every code has a mini and a normal drawable. Any code outside 0..18 gets the same pair as
    // code 0.
    return when (this) {
        0 -> if (isMiniMode) 2131232048 else 2131232518
        1 -> if (isMiniMode) 2131232049 else 2131232519
        2 -> if (isMiniMode) 2131232050 else 2131232520
        3 -> if (isMiniMode) 2131232051 else 2131232521
        4 -> if (isMiniMode) 2131232052 else 2131232522
        5 -> if (isMiniMode) 2131232053 else 2131232523
        6 -> if (isMiniMode) 2131232054 else 2131232524
        7 -> if (isMiniMode) 2131232055 else 2131232525
        8 -> if (isMiniMode) 2131232056 else 2131232526
        9 -> if (isMiniMode) 2131232057 else 2131232527
        10 -> if (isMiniMode) 2131232058 else 2131232528
        11 -> if (isMiniMode) 2131232059 else 2131232529
        12 -> if (isMiniMode) 2131232060 else 2131232530
        13 -> if (isMiniMode) 2131232061 else 2131232531
        14 -> if (isMiniMode) 2131232062 else 2131232532
        15 -> if (isMiniMode) 2131232063 else 2131232533
        16 -> if (isMiniMode) 2131232064 else 2131232534
        17 -> if (isMiniMode) 2131232065 else 2131232535
        18 -> if (isMiniMode) 2131232066 else 2131232536
        else -> if (isMiniMode) 2131232048 else 2131232518
    }
}

// ========== 경로 타입 아이콘 관련 확장 함수 ==========

/**
 * 경로 타입 코드를 아이콘 리소스 ID(drawable)로 변환
 *
 * 같은 아이콘을 쓰는 타입 묶음:
 * - 1, 19-21
 * - 2, 22-25
 * - 4, 31-35
 * - 5, 28, 30, 36-38
 * - 6, 39
 */
fun Int.getIconResourceByType(isForDestination: Boolean, isSelected: Boolean): Int {
    // Codes that share a group always get the same four drawables.
    return when (this) {
        1, 19, 20, 21 -> if (isSelected) {
            if (isForDestination) 2131231967
            else 2131231966
        } else {
            if (isForDestination) 2131232437
            else 2131232436
        }

        2, 22, 23, 24, 25 -> if (isSelected) {
            if (isForDestination) 2131231965
            else 2131231964
        } else {
            if (isForDestination) 2131232435
            else 2131232434
        }

        4, 31, 32, 33, 34, 35 -> if (isSelected) {
            if (isForDestination) 2131231961
            else 2131231960
        } else {
            if (isForDestination) 2131232431
            else 2131232430
        }

        5, 28, 30, 36, 37, 38 -> if (isSelected) {
            if (isForDestination) 2131231963
            else 2131231962
        } else {
            if (isForDestination) 2131232433
            else 2131232432
        }

        6, 39 -> if (isSelected) {
            if (isForDestination) 2131231969
            else 2131231968
        } else {
            if (isForDestination) 2131232439
            else 2131232438
        }

        else -> if (isSelected) 2131231959 else 2131232429
    }
}

// ========== 카테고리 아이콘 관련 확장 함수 ==========

/**
 * 코드 그룹에 맞는 아이콘 리소스 ID(drawable)를 반환, 해당 그룹이 없으면 -1
 */
fun Int.getCategoryIconRes(isSelected: Boolean): Int {
    // The two groups do not overlap, so the branch order does not matter. -1 is not a drawable, so
    // check it before use.
    return when {
        this.isTypeOneOrSevenToTen -> {
            if (isSelected) 2131232067
            else 2131232538
        }

        this.isTypeTwoOrElevenToFourteen -> {
            if (isSelected) 2131232068
            else 2131232539
        }

        else -> -1
    }
}

/**
 * 코드가 1이거나 7~10인지 확인
 */
val Int.isTypeOneOrSevenToTen: Boolean
    get() = this == 1 || (this in 7..10)

/**
 * 코드가 2이거나 11~14인지 확인
 */
val Int.isTypeTwoOrElevenToFourteen: Boolean
    get() = this == 2 || (this in 11..14)

/**
 * 두 거리를 비교해서 같은 거리 범위에 속하는지 확인
 * - 999m 이하: 10m 단위로 비교
 * - 1km 이상: 100m 단위로 반올림해서 비교
 */
fun Int.isSameDistanceBucket(other: Int?): Boolean {
    // A missing distance never matches.
    if (other == null) return false

    // Both values must be above 999 to use 100 m rounding. A pair split across the threshold, such
    // as 990 and 1000, never matches.
    val isWithinKmThreshold = this > 999 && other > 999
    return if (isWithinKmThreshold) {
        (this / 100.0).roundToInt() == (other / 100.0).roundToInt()
    } else {
        // This uses integer division into 10 m buckets. 455 and 459 both fall in bucket 45 and
        // match, while 459 and 460 do not.
        this <= 999 && other <= 999 && this / 10 == other / 10
    }
}

// ========== 거리/회전 정보 유틸리티 ==========

/**
 * 값을 10 단위로 내림
 *
 * 예:
 * - 453 → 450
 * - 12456 → 12450
 * - minValue가 설정된 경우: max(this, minValue)를 먼저 계산 후 내림
 */
fun Int.roundDownTo10(minValue: Int = 0): Int {
    // The minimum is applied before truncation, so the result can fall below minValue. For
    // example, 3 with minValue 25 gives 25, then 20.
    val value = maxOf(this, minValue)
    return value - (value % 10)
}

/**
 * 거리를 단위 없는 문자열로 변환 (minValue보다 작으면 minValue 사용)
 */
fun Int.formatDistance(minValue: Int = 0): String {
    val distance = maxOf(this, minValue)
    return ConvertUtil.convDistStr(distance, false)
}

/**
 * 거리에 맞는 단위 문자열을 반환
 */
fun Int.getDistanceUnit(): String {
    return ConvertUtil.convDistUnit(this)
}

/**
 * 거리 문자열 뒤에 단위를 붙여 반환
 * 단위는 minValue 적용 전의 원래 값으로 정함
 *
 * @param minValue 최소값 (기본값 0)
 */
fun Int.formatDistanceWithUnit(minValue: Int = 0): String {
    // The number uses the clamped value while the unit uses the original value.
    return formatDistance(minValue) + getDistanceUnit()
}

/**
 * 타입과 값에 따라 마커 이미지 리소스 ID(drawable)를 반환
 *
 * - 타입 5, 9, 13: 경로 타입 아이콘 사용
 * - 타입 6, 10, 14: 고정 마커
 * - 나머지: 값(0~76)별 마커, 그 외 값은 3과 같은 마커
 */
fun Int.getMarkerImage(type: Int, isDestination: Boolean, swipUse: Boolean): Int {
    // type is checked before the receiver. For types 5, 9 and 13 the receiver is treated as a
    // route-type code and swipUse is passed as isSelected.
    return when (type) {
        5, 9, 13 -> getIconResourceByType(isDestination, swipUse)
        // The receiver is ignored for these types.
        6, 10, 14 -> if (swipUse) 2131231970 else 2131232440
        else -> when (this) {
            0 -> if (swipUse) 2131231971 else 2131232441
            1 -> if (swipUse) 2131231972 else 2131232442
            2 -> if (swipUse) 2131231973 else 2131232443
            3 -> if (swipUse) 2131231974 else 2131232444
            4 -> if (swipUse) 2131231975 else 2131232445
            5 -> if (swipUse) 2131231976 else 2131232446
            6 -> if (swipUse) 2131231977 else 2131232447
            7 -> if (swipUse) 2131231978 else 2131232448
            8 -> if (swipUse) 2131231979 else 2131232449
            9 -> if (swipUse) 2131231980 else 2131232450
            10 -> if (swipUse) 2131231981 else 2131232451
            11 -> if (swipUse) 2131231982 else 2131232452
            12 -> if (swipUse) 2131231983 else 2131232453
            13 -> if (swipUse) 2131231984 else 2131232454
            14 -> if (swipUse) 2131231985 else 2131232455
            15 -> if (swipUse) 2131231986 else 2131232456
            16 -> if (swipUse) 2131231987 else 2131232457
            17 -> if (swipUse) 2131231988 else 2131232458
            18 -> if (swipUse) 2131231989 else 2131232459
            19 -> if (swipUse) 2131231990 else 2131232460
            20 -> if (swipUse) 2131231991 else 2131232461
            21 -> if (swipUse) 2131231992 else 2131232462
            22 -> if (swipUse) 2131231993 else 2131232463
            23 -> if (swipUse) 2131231994 else 2131232464
            24 -> if (swipUse) 2131231995 else 2131232465
            25 -> if (swipUse) 2131231996 else 2131232466
            26 -> if (swipUse) 2131231997 else 2131232467
            27 -> if (swipUse) 2131231998 else 2131232468
            28 -> if (swipUse) 2131231999 else 2131232469
            29 -> if (swipUse) 2131232000 else 2131232470
            30 -> if (swipUse) 2131232001 else 2131232471
            31 -> if (swipUse) 2131232002 else 2131232472
            32 -> if (swipUse) 2131232003 else 2131232473
            33 -> if (swipUse) 2131232004 else 2131232474
            34 -> if (swipUse) 2131232005 else 2131232475
            35 -> if (swipUse) 2131232006 else 2131232476
            36 -> if (swipUse) 2131232007 else 2131232477
            37 -> if (swipUse) 2131232008 else 2131232478
            38 -> if (swipUse) 2131232009 else 2131232479
            39 -> if (swipUse) 2131232010 else 2131232480
            40 -> if (swipUse) 2131232011 else 2131232481
            41 -> if (swipUse) 2131232012 else 2131232482
            42 -> if (swipUse) 2131232013 else 2131232483
            43 -> if (swipUse) 2131232014 else 2131232484
            44 -> if (swipUse) 2131232015 else 2131232485
            45 -> if (swipUse) 2131232016 else 2131232486
            46 -> if (swipUse) 2131232017 else 2131232487
            47 -> if (swipUse) 2131232018 else 2131232488
            48 -> if (swipUse) 2131232019 else 2131232489
            49 -> if (swipUse) 2131232020 else 2131232490
            50 -> if (swipUse) 2131232021 else 2131232491
            51 -> if (swipUse) 2131232022 else 2131232492
            52 -> if (swipUse) 2131232023 else 2131232493
            53 -> if (swipUse) 2131232024 else 2131232494
            54 -> if (swipUse) 2131232025 else 2131232495
            55 -> if (swipUse) 2131232026 else 2131232496
            56 -> if (swipUse) 2131232027 else 2131232497
            57 -> if (swipUse) 2131232028 else 2131232498
            58 -> if (swipUse) 2131232029 else 2131232499
            59 -> if (swipUse) 2131232030 else 2131232500
            60 -> if (swipUse) 2131232031 else 2131232501
            61 -> if (swipUse) 2131232032 else 2131232502
            62 -> if (swipUse) 2131232033 else 2131232503
            63 -> if (swipUse) 2131232034 else 2131232504
            64 -> if (swipUse) 2131232035 else 2131232505
            65 -> if (swipUse) 2131232036 else 2131232506
            66 -> if (swipUse) 2131232037 else 2131232507
            67 -> if (swipUse) 2131232038 else 2131232508
            68 -> if (swipUse) 2131232039 else 2131232509
            69 -> if (swipUse) 2131232040 else 2131232510
            70 -> if (swipUse) 2131232041 else 2131232511
            71 -> if (swipUse) 2131232042 else 2131232512
            72 -> if (swipUse) 2131232043 else 2131232513
            73 -> if (swipUse) 2131232044 else 2131232514
            74 -> if (swipUse) 2131232045 else 2131232515
            75 -> if (swipUse) 2131232046 else 2131232516
            76 -> if (swipUse) 2131232047 else 2131232517
            else -> if (swipUse) 2131231974 else 2131232444
        }
    }
}

// ========== 숫자 이미지 관련 확장 함수 ==========

/**
 * 숫자(0~9)를 큰 숫자 이미지(tm) 리소스 ID로 변환
 *
 * 반환값: 숫자 이미지 리소스 ID, 또는 0 (0~9가 아니면 숫자 이미지 없음)
 */
fun Int.getLargeDigitTmDrawable(isTransparent: Boolean): Int {
    // 0 is never a valid resource ID, so callers can test for 0 to skip drawing.
    return when (this) {
        0 -> if (isTransparent) R.drawable.inv_map_num_l_0_n_tm else R.drawable.inv_map_num_l_0_tm
        1 -> if (isTransparent) R.drawable.inv_map_num_l_1_n_tm else R.drawable.inv_map_num_l_1_tm
        2 -> if (isTransparent) R.drawable.inv_map_num_l_2_n_tm else R.drawable.inv_map_num_l_2_tm
        3 -> if (isTransparent) R.drawable.inv_map_num_l_3_n_tm else R.drawable.inv_map_num_l_3_tm
        4 -> if (isTransparent) R.drawable.inv_map_num_l_4_n_tm else R.drawable.inv_map_num_l_4_tm
        5 -> if (isTransparent) R.drawable.inv_map_num_l_5_n_tm else R.drawable.inv_map_num_l_5_tm
        6 -> if (isTransparent) R.drawable.inv_map_num_l_6_n_tm else R.drawable.inv_map_num_l_6_tm
        7 -> if (isTransparent) R.drawable.inv_map_num_l_7_n_tm else R.drawable.inv_map_num_l_7_tm
        8 -> if (isTransparent) R.drawable.inv_map_num_l_8_n_tm else R.drawable.inv_map_num_l_8_tm
        9 -> if (isTransparent) R.drawable.inv_map_num_l_9_n_tm else R.drawable.inv_map_num_l_9_tm
        else -> 0 // 유효하지 않은 값
    }
}

/**
 * 숫자(0~9)를 큰 숫자 이미지(g) 리소스 ID로 변환
 *
 * 반환값: 숫자 이미지 리소스 ID, 또는 0 (0~9가 아니면 숫자 이미지 없음)
 */
fun Int.getLargeDigitGDrawable(isTransparent: Boolean): Int {
    // Same contract as getLargeDigitTmDrawable, with 0 for any value outside 0..9.
    return when (this) {
        0 -> if (isTransparent) R.drawable.inv_map_num_l_0_gn else R.drawable.inv_map_num_l_0_g
        1 -> if (isTransparent) R.drawable.inv_map_num_l_1_gn else R.drawable.inv_map_num_l_1_g
        2 -> if (isTransparent) R.drawable.inv_map_num_l_2_gn else R.drawable.inv_map_num_l_2_g
        3 -> if (isTransparent) R.drawable.inv_map_num_l_3_gn else R.drawable.inv_map_num_l_3_g
        4 -> if (isTransparent) R.drawable.inv_map_num_l_4_gn else R.drawable.inv_map_num_l_4_g
        5 -> if (isTransparent) R.drawable.inv_map_num_l_5_gn else R.drawable.inv_map_num_l_5_g
        6 -> if (isTransparent) R.drawable.inv_map_num_l_6_gn else R.drawable.inv_map_num_l_6_g
        7 -> if (isTransparent) R.drawable.inv_map_num_l_7_gn else R.drawable.inv_map_num_l_7_g
        8 -> if (isTransparent) R.drawable.inv_map_num_l_8_gn else R.drawable.inv_map_num_l_8_g
        9 -> if (isTransparent) R.drawable.inv_map_num_l_9_gn else R.drawable.inv_map_num_l_9_g
        else -> 0 // 유효하지 않은 값
    }
}

/**
 * 숫자(0~9)를 작은 숫자 이미지(tm) 리소스 ID로 변환
 */
fun Int.getSmallDigitTmDrawable(): Int {
    // Values outside 0..9 return 0, which is not a drawable.
    return when (this) {
        0 -> R.drawable.inv_map_num_b_0_tm
        1 -> R.drawable.inv_map_num_b_1_tm
        2 -> R.drawable.inv_map_num_b_2_tm
        3 -> R.drawable.inv_map_num_b_3_tm
        4 -> R.drawable.inv_map_num_b_4_tm
        5 -> R.drawable.inv_map_num_b_5_tm
        6 -> R.drawable.inv_map_num_b_6_tm
        7 -> R.drawable.inv_map_num_b_7_tm
        8 -> R.drawable.inv_map_num_b_8_tm
        9 -> R.drawable.inv_map_num_b_9_tm
        else -> 0 // 유효하지 않은 값
    }
}

fun Int.getMsNumberDrawable(): Int {
    // Zero, negative values and values of 10 and over all share the no00 drawable.
    return when (this) {
        // 숫자 01-09
        1 -> R.drawable.inv_map_ms_no01
        2 -> R.drawable.inv_map_ms_no02
        3 -> R.drawable.inv_map_ms_no03
        4 -> R.drawable.inv_map_ms_no04
        5 -> R.drawable.inv_map_ms_no05
        6 -> R.drawable.inv_map_ms_no06
        7 -> R.drawable.inv_map_ms_no07
        8 -> R.drawable.inv_map_ms_no08
        9 -> R.drawable.inv_map_ms_no09
        // 기본값 및 두 자리 이상 (00)
        else -> R.drawable.inv_map_ms_no00
    }
}

/**
 * 모드 코드를 MapMode로 변환 (0~5 외의 값은 MODE_GUIDE)
 */
fun Int.toMapMode(): MapMode {
    // Unknown codes become MODE_GUIDE, so after conversion they cannot be told apart from 0.
    return when (this) {
        0 -> MapMode.MODE_GUIDE
        1 -> MapMode.MODE_MAP_MOVE
        2 -> MapMode.MODE_ONE_TAP
        3 -> MapMode.MODE_SIMUL_GUIDE
        4 -> MapMode.MODE_SIMUL_MAP_MOVE
        5 -> MapMode.MODE_SIMUL_ONE_TAP
        else -> MapMode.MODE_GUIDE
    }
}
