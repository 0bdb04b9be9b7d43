/*
 * A thin bridge from the Play Core success listener to the updater: the update info goes on
 * unchanged to updater.onSuccess.
 */
package app.utils

import com.google.android.gms.tasks.OnSuccessListener
import com.google.android.play.core.appupdate.AppUpdateInfo

/** The update check's answer, handed to the InAppUpdater that asked. */
class UpdateCallback(private val updater: InAppUpdater, private val kind: Int) : OnSuccessListener<AppUpdateInfo> {
    override fun onSuccess(info: AppUpdateInfo) {
        updater.onSuccess(info)
    }
}
