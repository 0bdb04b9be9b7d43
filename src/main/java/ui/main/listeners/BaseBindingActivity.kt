/*
 * Base activity that builds its content from a ViewBinding supplied by the subclass. onCreate runs
 * a fixed sequence: saved language, inflation, immersive full-screen window, content view, then
 * the subclass's initViews. A static helper reports whether a Wi-Fi or mobile network is
 * connected, and stopped records that onStop has been reached.
 */
package ui.main.listeners

import android.content.Context
import android.net.ConnectivityManager
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.WindowManager
import app.utils.CommonHelpers
import compat.ActivityContract
import androidx.viewbinding.ViewBinding
import app.callbacks.ImmersiveUiListener

abstract class BaseBindingActivity<T : ViewBinding> : ActivityContract() {
    companion object {
        @JvmStatic
        fun isWifiOrMobileConnected(context: Context): Boolean {
            var isWifi = false
            var isMobile = false
            val cm = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            // Any entry whose type name matches WIFI or MOBILE, ignoring case, and is connected
            // makes the result true; with no such entry, or an empty list, it stays false.
            for (ni in cm.allNetworkInfo) {
                if (ni.typeName.equals("WIFI", ignoreCase = true)) {
                    if (ni.isConnected) isWifi = true
                }
                if (ni.typeName.equals("MOBILE", ignoreCase = true)) {
                    if (ni.isConnected) isMobile = true
                }
            }
            return isWifi || isMobile
        }
    }

    var stopped = false
    lateinit var binding: T

    abstract fun inflateBinding(inflater: LayoutInflater): T
    abstract fun initViews()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Log.d("currentActivity", "onCreate: ${this.javaClass.simpleName}")
        // Runs before inflation, so whatever it applies to this activity is in place when the
        // layout is built.
        CommonHelpers.applySavedLanguage(this)
        binding = inflateBinding(layoutInflater)

        // IMMERSIVE_STICKY | LAYOUT_FULLSCREEN | FULLSCREEN | HIDE_NAVIGATION
        window.decorView.systemUiVisibility = 5126
        val decorView = window.decorView
        decorView.setOnSystemUiVisibilityChangeListener(ImmersiveUiListener(decorView, 3))
        setContentView(binding.root)
        window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                        WindowManager.LayoutParams.FLAG_FULLSCREEN)
        // Called last, after setContentView, so subclasses can rely on binding being set and its
        // views attached.
        initViews()
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
    }

    override fun onStop() {
        super.onStop()
        stopped = true
    }
}
