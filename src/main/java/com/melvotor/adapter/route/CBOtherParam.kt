/*
 * Partial CBParamOtherInfo base: position, category codes and oil type are read from shared
 * singletons, while getAddDataOption is left for subclasses to supply.
 */
package com.melvotor.adapter.route

import com.melvotor.adapter.location.CurLocPoint
import com.melvotor.adapter.location.CurLocationAdapter
import com.melvotor.adapter.search.routearound.oil.OilAdapter
import com.melvotor.utils.PrefManager

abstract class CBOtherParam : CBParamOtherInfo {
	override fun getCurPosition(): CurLocPoint {
		return CurLocationAdapter.getInstance().getCurPosition(0)
	}

	override fun getCategoryCode(): Array<ReqCate> {
		return OilAdapter.get().oilCodeByPreference.map { ReqCate(it) }.toTypedArray()
	}

	override fun getOilType(): String {
		val oilType = PrefManager.getInstance().getInteger("keySetMyOil", 0)
		// A stored setting of 4 yields "0" and any other value shifts up by one, so the default 0
		// yields "1" and 3 yields "4".
		return if (oilType == 4) "0" else (oilType + 1).toString()
	}

}
