package com.melvotor.utils

import android.content.res.Resources
import android.util.TypedValue

/**
 * dp를 px로 변환 (소수점 유지). UnitUtils.dpToPx와 같은 변환이지만 잘라내지 않는다.
 */
fun Float.dpToPxSpecial(resources: Resources): Float =
    TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, this, resources.displayMetrics)
