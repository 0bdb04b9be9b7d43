package app.utils

import androidx.activity.ComponentActivity
import androidx.appcompat.app.AppCompatActivity
import com.google.android.play.core.appupdate.AppUpdateInfo
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import com.google.android.play.core.appupdate.AppUpdateOptions
import com.google.android.play.core.install.InstallState
import com.google.android.play.core.install.InstallStateUpdatedListener
import com.google.android.play.core.install.model.AppUpdateType
import com.google.android.play.core.install.model.UpdateAvailability

class InAppUpdater(activity: AppCompatActivity, checkForUpdate: Boolean, val listener: InstallUpdatedListener) :
    InstallStateUpdatedListener {
    /**
     * Passed to startIntentSenderForResult, so the result of the update flow arrives with code
     * 500.
     */
    val requestCode = 500
    private var installState = 0
    val activity: AppCompatActivity
    val appUpdateManager: AppUpdateManager

    init {
        this.activity = activity
        // Prefers the application context, so the manager does not keep this activity.
        appUpdateManager = AppUpdateManagerFactory.create(activity.applicationContext ?: activity)
        if (checkForUpdate) {
            appUpdateManager.appUpdateInfo.addOnSuccessListener(UpdateCallback(this, 0))
            appUpdateManager.appUpdateInfo.addOnFailureListener(CallbackAdapter(this,0))
            // Register for install state updates
            appUpdateManager.registerListener(this)
        }else{
            // Without an update check, the listener completes inside the constructor, before the
            // instance is returned.
            listener.onComplete()
        }
    }

    /** An available update that may be installed at once starts the update flow; else the app goes on. */
    fun onSuccess(appUpdateInfo: AppUpdateInfo) {
        if (appUpdateInfo.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE
            && appUpdateInfo.isUpdateTypeAllowed(AppUpdateType.IMMEDIATE)
        ) {
            launchUpdateFlow(this, appUpdateInfo)
        } else {
            listener.onComplete()
        }
    }

    override fun onStateUpdate(state: InstallState) {
        installState = state.installStatus()
    }

    companion object {
        fun launchUpdateFlow(inAppUpdate: InAppUpdater, appUpdateInfo: AppUpdateInfo?) {
            val activity: ComponentActivity? = inAppUpdate.activity
            // Update type 1 (immediate), asset pack deletion not allowed
            val options = AppUpdateOptions.newBuilder(AppUpdateType.IMMEDIATE)
                .setAllowAssetPackDeletion(false).build()

            if (activity != null && appUpdateInfo != null) {
                if (appUpdateInfo.isUpdateTypeAllowed(options)) {
                    // The manager starts the flow at most once for the same info object.
                    inAppUpdate.appUpdateManager.startUpdateFlowForResult(
                        appUpdateInfo, activity, options, inAppUpdate.requestCode
                    )
                }
            }
            // Set even when no flow was launched.
            inAppUpdate.installState = 1
        }

    }
}
