/*
 * Sets up the application process. It installs MultiDex, records the device locale in
 * AppHelper.cachedPath, builds the Dagger AppComponent, applies the saved language, hands this
 * context to ApplicationContextHolder and starts the SDKs. It then adds the splash and permission
 * screens to AdHelper's ignore list and makes sure a recordings folder exists under Downloads. The
 * overrides a, b and c give the ads base class a fixed string, a string resource and a revenue
 * callback.
 */
package com.dortazo.voicememos.audiorecorder.voice

import android.content.Context
import android.os.Environment
import androidx.multidex.MultiDex
import com.adjust.sdk.Adjust
import com.adjust.sdk.AdjustEvent
import app.utils.CommonHelpers
import com.facebook.applinks.ApplicationContextHolder
import app.utils.StringHelper
import com.nlbn.ads.util.AdRevenueTracker
import com.nlbn.ads.util.AdsApplication
import com.nlbn.ads.util.AdHelper
import com.dortazo.voicememos.audiorecorder.voice.ui.permission.PermissionActivity
import com.dortazo.voicememos.audiorecorder.voice.ui.splash.SplashActivity
import app.utils.AppHelper
import component.AppComponent
import component.DaggerAppComponent
import module.AppModule
import module.ServicesModule
import initializer.SdkInitializer
import java.io.File
import java.util.Locale

class MyApp : AdsApplication() {
    companion object {
        lateinit var appComponent: AppComponent
    }

    override fun a(): String {
        return "YOUR_ADJUST_APP_TOKEN"
    }

    override fun b(): String {
        return getString(R.string.openapp_resume)
    }

    /**
     * Each paid-ad callback is forwarded twice: AdRevenueTracker is notified first, then an Adjust
     * event carrying the revenue and currency is sent.
     */
    override fun c(revenue: Double, currency: String?) {
        AdRevenueTracker.trackRevenue()
        val event = AdjustEvent("YOUR_ADJUST_EVENT_TOKEN")
        event.setRevenue(revenue, currency)
        Adjust.trackEvent(event)
    }

    override fun attachBaseContext(base: Context) {
        super.attachBaseContext(base)
        // MultiDex is installed here, before onCreate, so that classes in secondary dex files can
        // load.
        MultiDex.install(this)
    }

    override fun onCreate() {
        super.onCreate()

        // Holds the bare language code, with the country appended only for zh in CN or TW and for
        // pt in BR or PT. For example, zh/TW gives zh_TW, zh/HK stays zh and en/US stays en.
        AppHelper.cachedPath = Locale.getDefault().language
        if (AppHelper.cachedPath == "zh" && (Locale.getDefault().country == "CN" || Locale.getDefault().country == "TW")) {
            AppHelper.cachedPath = AppHelper.cachedPath + "_" + Locale.getDefault().country
        } else if (AppHelper.cachedPath == "pt" && (Locale.getDefault().country == "BR" || Locale.getDefault().country == "PT")) {
            AppHelper.cachedPath = AppHelper.cachedPath + "_" + Locale.getDefault().country
        }
        appComponent = DaggerAppComponent.builder()
            .appModule(AppModule(this))
            .servicesModule(ServicesModule())
            .build()
        CommonHelpers.applySavedLanguage(baseContext)

        ApplicationContextHolder.applicationContext = this


        SdkInitializer.init(this)


        AdHelper.getInstance().addIgnoredActivity(SplashActivity::class.java)
        AdHelper.getInstance().addIgnoredActivity(PermissionActivity::class.java)

        val baseDirectory = StringHelper.concat(
            Environment.getExternalStorageDirectory().path,
            "/",
            Environment.DIRECTORY_DOWNLOADS,
            "/VoiceChange162"
        )
        val fileDir = File(baseDirectory)
        // mkdirs also creates any missing parent folders; an existing folder is left alone.
        if (!fileDir.exists()) {
            fileDir.mkdirs()
        }
    }
}
