package app.utils

import androidx.activity.ComponentActivity
import fa.a_2
import fa.d_2
import fa.e_2
import fa.g_2
import fa.i_2
import fa.r_2
import fa.s_2
import g.o_2
import ga.c_2
import ha.b_2
import m.c4_2

class InAppUpdater(activity: o_2, checkForUpdate: Boolean, val listener: InstallUpdatedListener) :
    b_2 {
    /**
     * Passed to startIntentSenderForResult, so the result of the update flow arrives with code
     * 500.
     */
    private val requestCode = 500
    private var installState = 0
    val activity: o_2
    private val appUpdateManager: g_2

    init {
        this.activity = activity
        // The update component is created once and shared
        val component: c4_2 = synchronized(d_2::class.java) {
            if (d_2.a == null) {
                // Prefers the application context, so the shared instance does not keep this
                // activity.
                d_2.a = c4_2(i_2(activity.applicationContext ?: activity))
            }
            d_2.a
        }
        appUpdateManager = (component.g as c_2).zza() as g_2
        if (checkForUpdate) {
            appUpdateManager.a().addOnSuccessListener(UpdateCallback(this, 0))
            appUpdateManager.a().addOnFailureListener(CallbackAdapter(this,0))
            // Register for install state updates
            synchronized(appUpdateManager) {
                val registry: e_2 = appUpdateManager.b
                synchronized(registry) {
                    registry.a.b("registerListener")
                    registry.d.add(this)
                    registry.a()
                }
            }
        }else{
            // Without an update check, the listener completes inside the constructor, before the
            // instance is returned.
            listener.onComplete()
        }
    }

    companion object {
        fun launchUpdateFlow(inAppUpdate: InAppUpdater, appUpdateInfo: a_2?) {
            val activity: ComponentActivity? = inAppUpdate.activity
            // Build the update options: update type 1, asset pack deletion not allowed
            val builder = r_2()
            // Bits 1 and 2 mark both required properties as set, so the check below passes. It
            // throws, naming each unset property.
            builder.a = (builder.a.toInt() or 1 or 2).toByte()
            if (builder.a.toInt() != 3) {
                val missing = StringBuilder()
                if ((builder.a.toInt() and 1) == 0) {
                    missing.append(" appUpdateType")
                }
                if ((builder.a.toInt() and 2) == 0) {
                    missing.append(" allowAssetPackDeletion")
                }
                throw IllegalStateException("Missing required properties:" + missing.toString())
            }
            val options = s_2(1, false)

            if (activity != null && appUpdateInfo != null) {
                if (appUpdateInfo.a(options) != null) {
                    // The flag is set before launching, so the same info object starts the flow at
                    // most once.
                    if (!appUpdateInfo.i) {
                        appUpdateInfo.i = true
                        activity.startIntentSenderForResult(
                            appUpdateInfo.a(options).intentSender,
                            inAppUpdate.requestCode, null, 0, 0, 0, null
                        )
                    }
                }
            }
            // Set even when no flow was launched.
            inAppUpdate.installState = 1
        }

    }
}
