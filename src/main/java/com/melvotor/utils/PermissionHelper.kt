package com.melvotor.utils

import android.Manifest
import android.content.ContextWrapper
import android.content.pm.PackageManager
import android.os.Build

class PermissionHelper {
    companion object {
        /*
         * Private helpers
         */
        /**
         * Helper to add a `permissionId` to the input [[permissionsList]] if the permission
         * has not been granted yet.
         *
         * @param context       Context used to check permission state
         * @param permissionsList     list used to append the permissionId
         * @param permissionId        the permissionId
         *
         * @return [boolean] indicating if the permissionId has been appended
         */
        private fun addIfNotGranted(
            context: ContextWrapper,
            permissionsList: ArrayList<String>,
            permissionId: String
        ): Boolean {
            val hasPermission = context.checkSelfPermission(permissionId)
            // There is no duplicate check, so calling twice with the same list appends the id
            // twice.
            return if (hasPermission != PackageManager.PERMISSION_GRANTED) {
                permissionsList.add(permissionId)
                true
            } else {
                false
            }
        }

        /**
         * Checks the permissions of the specified group, adding missing ones to the list.
         *
         * @param context         Context used to check permission state
         * @param permissionsList list where missing permissions for this group should be added.
         * @param permissionGroup Group to check
         * @return Returns true if any permission of the group is granted;
         * false otherwise, for an unhandled group and for storage on API 33 and above.
         */
        @JvmStatic
        fun isGroupMissingPermissions(
            context: ContextWrapper,
            permissionsList: ArrayList<String>,
            permissionGroup: String
        ): Boolean {

            // A true result means at least one permission of the group is granted. Groups with two
            // permissions check both before any early return, so every missing one is appended.
            return when (permissionGroup) {
                Manifest.permission_group.CAMERA -> {
                    // False here means CAMERA was missing and has been appended.
                    if (addIfNotGranted(context, permissionsList, Manifest.permission.CAMERA)) return false
                    true
                }

                Manifest.permission_group.LOCATION -> {
                    // This is checked before the early return below, so a missing fine permission
                    // is appended even when coarse is granted.
                    val missingForeground: Boolean = addIfNotGranted(
                        context, permissionsList, Manifest.permission.ACCESS_FINE_LOCATION
                    )
                    if (!addIfNotGranted(context, permissionsList, Manifest.permission.ACCESS_COARSE_LOCATION)) return true
                    !missingForeground
                }

                Manifest.permission_group.STORAGE -> {
                    // No permission is checked or appended here, so the list comes back unchanged.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                        false
                    } else {
                        var missing: Boolean = addIfNotGranted(
                            context, permissionsList, Manifest.permission.READ_EXTERNAL_STORAGE
                        )
                        if (!addIfNotGranted(context, permissionsList, Manifest.permission.WRITE_EXTERNAL_STORAGE)) return true
                        !missing
                    }
                }

                Manifest.permission_group.CONTACTS -> {
                    if (addIfNotGranted(context, permissionsList, Manifest.permission.READ_CONTACTS)) return false
                    true
                }

                // At API 29 and below the && skips the READ_PHONE_NUMBERS check, so it is never
                // appended and the result rests on READ_PHONE_STATE alone.
                Manifest.permission_group.PHONE -> {
                    // Phone numbers are only checked above Android 10
                    val numbersGranted = Build.VERSION.SDK_INT > Build.VERSION_CODES.Q && !addIfNotGranted(
                        context, permissionsList, Manifest.permission.READ_PHONE_NUMBERS
                    )
                    // A granted READ_PHONE_STATE returns true whatever the phone-numbers result.
                    if (!addIfNotGranted(context, permissionsList, Manifest.permission.READ_PHONE_STATE)) return true
                    numbersGranted
                }

                Manifest.permission_group.NOTIFICATIONS -> {
                    if (addIfNotGranted(context, permissionsList, Manifest.permission.POST_NOTIFICATIONS)) return false
                    true
                }

                Manifest.permission_group.MICROPHONE -> {
                    if (addIfNotGranted(context, permissionsList, Manifest.permission.RECORD_AUDIO)) return false
                    true
                }

                Manifest.permission_group.SMS -> {
                    // SMS returns false only when both READ_SMS and SEND_SMS are missing.
                    val missing: Boolean = addIfNotGranted(context, permissionsList, Manifest.permission.READ_SMS)
                    if (!addIfNotGranted(context, permissionsList, Manifest.permission.SEND_SMS)) return true
                    !missing
                }

                else -> false
            }
        }
    }
}
