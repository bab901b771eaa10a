/*
 * Pairs a group ID with a short URL as a serializable value.
 */
package com.melvotor.adapter.route

import java.io.Serializable

data class RCGroupDriveInfo(
    var groupID: String = "", var shortURL: String = ""
) : Serializable {


}
