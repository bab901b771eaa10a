/*
 * Checks runtime permissions by group: checkPermissionGroup maps a group to its member permissions
 * and passes each one to collectMissingPermission, which appends any ungranted permission to the
 * caller's list. The caller gets the Boolean result and the filled list together.
 */
package com.melvotor.utils

import android.Manifest
import android.app.Activity
import android.content.pm.PackageManager
import android.os.Build

/**
 * 퍼미션 유틸
 */

class TWPermissionUtil {
    companion object {

        // Collects the group's missing permissions into permissionsList; true if at least one of them is granted
        @JvmStatic
        fun checkPermissionGroup(activity: Activity, permissionsList: ArrayList<String>, permissionGroup: String): Boolean {

            // The list is only appended to, so calling this twice with the same list can add a
            // permission twice.
            return when(permissionGroup) {
                Manifest.permission_group.LOCATION -> {
                    // Infix or does not short-circuit, so both permissions are checked and a
                    // missing one is collected even when the other is granted; e.g. fine denied
                    // and coarse granted adds ACCESS_FINE_LOCATION and yields true.
                    collectMissingPermission(activity, permissionsList, Manifest.permission.ACCESS_FINE_LOCATION).not() or
                            collectMissingPermission(activity, permissionsList, Manifest.permission.ACCESS_COARSE_LOCATION).not()

                }
                Manifest.permission_group.CAMERA -> {
                    collectMissingPermission(activity, permissionsList, Manifest.permission.CAMERA).not()
                }
                Manifest.permission_group.CONTACTS -> {
                    collectMissingPermission(activity, permissionsList, Manifest.permission.READ_CONTACTS).not()
                }
                Manifest.permission_group.MICROPHONE -> {
                    collectMissingPermission(activity, permissionsList, Manifest.permission.RECORD_AUDIO).not()
                }
                Manifest.permission_group.PHONE -> {
                    collectMissingPermission(activity, permissionsList, Manifest.permission.READ_PHONE_STATE).not()
                }
                Manifest.permission_group.SMS -> {
                    collectMissingPermission(activity, permissionsList, Manifest.permission.READ_SMS).not() or
                            collectMissingPermission(activity, permissionsList, Manifest.permission.SEND_SMS).not()
                }
                Manifest.permission_group.STORAGE -> {
                    collectMissingPermission(activity, permissionsList, Manifest.permission.READ_EXTERNAL_STORAGE).not() or
                            collectMissingPermission(activity, permissionsList, Manifest.permission.WRITE_EXTERNAL_STORAGE).not()
                }
                else -> {
                    // Unknown groups add nothing and report false.
                    false
                }
            }
        }

        /**
         * Returns true only when the permission was missing and has just been added to
         * neededPermissions.
         */
        private fun collectMissingPermission(activity: Activity, neededPermissions: ArrayList<String>, permission: String): Boolean {
            var result = false
            // Below Android M, permissions are granted at install time, so nothing is collected
            // and the result stays false, which makes checkPermissionGroup report any known group
            // as granted.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if (activity.checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                    neededPermissions.add(permission)
                    result = true
                }
            }
            return result
        }
    }

}
