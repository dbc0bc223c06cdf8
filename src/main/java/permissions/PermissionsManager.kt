/*
 * Reports whether a context currently holds a permission by comparing ContextCompat's check with
 * PERMISSION_GRANTED. A denied or unknown permission gives false.
 */
package permissions

import android.content.Context
import android.content.pm.PackageManager
import androidx.core.content.ContextCompat

interface PermissionsManager {
    fun isGranted(context: Context, permission: String): Boolean
}

class PermissionsManagerImpl : PermissionsManager {
    override fun isGranted(context: Context, permission: String) =
        ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED
}
