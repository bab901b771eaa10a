/*
 * Supplies a fixed extra-data option to a route request by returning it from getAddDataOption.
 */
package com.melvotor.adapter.driving

import com.melvotor.adapter.route.CBOtherParam
import com.melvotor.adapter.route.ROtherInfoOption

class RequestOtherInfoParam(val option: ROtherInfoOption) : CBOtherParam() {
	override fun getAddDataOption(): ROtherInfoOption {
		return option
	}

}
