/*
 * Asks for the notification-posting permission on Android 13 and later through a launcher
 * registered on the given activity when the object is built. requestNotificationPermission checks
 * the platform version, then any existing grant, then the rationale flag, and opens the system
 * dialog only when the permission is missing and no rationale is called for.
 */
package com.t101.android3.recon

import android.Manifest
import android.content.pm.PackageManager
import android.os.Build
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat

class NotificationPermissions (private val context: AppCompatActivity) {
    /**
     * AndroidX requires registration before the activity is started, so this object must be
     * constructed early, for example during onCreate.
     */
    private val permissionLauncher: ActivityResultLauncher<String> =
        context.registerForActivityResult(
            ActivityResultContracts.RequestPermission()
        ) { isGranted ->
            if (isGranted) {
                // we have permission
            } else {
                // we don't have permission
            }
        }

    fun requestNotificationPermission() {
        // Before API 33 notifications need no runtime grant, so nothing is asked.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU)
            return

        val isGranted =
            ContextCompat.checkSelfPermission(context, Manifest.permission.POST_NOTIFICATIONS) == PackageManager.PERMISSION_GRANTED

        if (isGranted)
            return

        val shouldShowPermissionRequest =
            context.shouldShowRequestPermissionRationale(Manifest.permission.POST_NOTIFICATIONS)

        if (shouldShowPermissionRequest) {
            // no rationale is shown, so the permission is not requested
        } else {
            permissionLauncher.launch(Manifest.permission.POST_NOTIFICATIONS)
        }
    }
}
