/*
 * Extra request data; CBOtherParam fills every member except getAddDataOption, which its
 * subclasses must supply.
 */
package com.melvotor.adapter.route

import com.melvotor.adapter.location.CurLocPoint

interface CBParamOtherInfo {
	fun getCurPosition(): CurLocPoint
	fun getCategoryCode(): Array<ReqCate>
	fun getOilType(): String
	fun getAddDataOption(): ROtherInfoOption
}
