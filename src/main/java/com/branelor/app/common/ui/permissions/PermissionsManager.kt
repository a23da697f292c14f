package com.branelor.app.common.ui.permissions

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import javax.inject.Inject

/** Checks and asks for runtime permissions; the answer comes to the fragment's onRequestPermissionsResult. */
class PermissionsManager @Inject constructor() {

    fun check(context: Context, permission: String): Boolean =
        ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED

    /**
     * The answer goes to this fragment's onRequestPermissionsResult together with requestCode.
     */
    fun request(fragment: Fragment, requestCode: Int, permissions: Array<String>) =
        fragment.requestPermissions(permissions, requestCode)

    /**
     * From API 29 on, the array is empty, so saving a file asks for nothing.
     */
    companion object {
        /** What saving a file needs: writing to shared storage, asked for up to API 28. */
        val permissions: Array<String> =
            if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.P) arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE) else arrayOf()
    }
}
