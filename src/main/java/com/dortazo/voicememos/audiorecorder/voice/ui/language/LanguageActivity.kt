/*
 * Language picker screen: onCreate switches to immersive fullscreen, finds its views, fills a
 * fixed list of sixteen LanguageModel entries and hands it to a LanguageAdapter in a vertical
 * RecyclerView. The preselected entry starts from the device locale, falling back to "en", and a
 * non-empty saved KEY_LANGUAGE from the "data" preferences replaces it. Done and back buttons
 * share ButtonClickListener with different flags. When the language-ad setting and consent allow,
 * a cached native ad from AppSettings is shown in the ad frame, or a new one is requested if none
 * is cached; onWindowFocusChanged re-applies the fullscreen flags whenever focus changes.
 */
package com.dortazo.voicememos.audiorecorder.voice.ui.language

import compat.ActivityContract
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.callbacks.ImmersiveUiListener
import app.utils.CommonHelpers
import com.google.android.gms.ads.nativead.NativeAdView
import com.nlbn.ads.util.AdManager
import com.nlbn.ads.util.ConsentManager
import com.dortazo.voicememos.audiorecorder.voice.R
import language.ButtonClickListener
import app.language.LanguageAdapter
import app.language.LanguageModel
import app.language.LanguageTarget
import utils.AdLoadCallback
import app.utils.AppSettings
import java.util.Locale

class LanguageActivity : ActivityContract() {
    @JvmField
    var languageList: RecyclerView? = null
    @JvmField
    var doneButton: ImageView? = null
    @JvmField
    var backButton: ImageView? = null
    @JvmField
    var adContainer: FrameLayout? = null

    /**
     * Set in onCreate from the device locale's language code, read before any saved language is
     * looked up.
     */
    @JvmField
    var currentLanguage: String? = null
    /**
     * Each entry pairs a display name with the code the adapter uses for selection.
     */
    @JvmField
    var languages: ArrayList<LanguageModel>? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_language)
        // Hides status and navigation bars; the sticky immersive flag lets a swipe show them
        // briefly before they hide again.
        window.decorView.systemUiVisibility =
            View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION or View.SYSTEM_UI_FLAG_FULLSCREEN or View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
        val decorView = window.decorView
        decorView.setOnSystemUiVisibilityChangeListener(ImmersiveUiListener(decorView, 1))
        // Also sets the window-level fullscreen flag in addition to the view flags above.
        window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN)
        languageList = findViewById(R.id.recyclerView)
        doneButton = findViewById(R.id.btn_done)
        backButton = findViewById(R.id.btn_back)
        adContainer = findViewById(R.id.fr_ads)

        currentLanguage = Locale.getDefault().language
        // Order of insertion is the order shown in the list.
        languages = ArrayList<LanguageModel>()
          languages!!.add(LanguageModel("Española", "es"))
        languages!!.add(LanguageModel("Français", "fr"))
        languages!!.add(LanguageModel("हिंदी", "hi"))
        languages!!.add(LanguageModel("English", "en"))
        languages!!.add(LanguageModel("中文（简体）", "zh_CN"))
        languages!!.add(LanguageModel("中文（繁體）", "zh_TW"))
        languages!!.add(LanguageModel("Português (Brasil)", "pt_BR"))
        languages!!.add(LanguageModel("Português", "pt_PT"))
        languages!!.add(LanguageModel("عربي", "ar"))
        languages!!.add(LanguageModel("বাংলা", "bn"))
        languages!!.add(LanguageModel("Русский", "ru"))
        languages!!.add(LanguageModel("Deutsch", "de"))
        languages!!.add(LanguageModel("日本語", "ja"))
        languages!!.add(LanguageModel("Türkçe", "tr"))
        languages!!.add(LanguageModel("한국인", "ko"))
        languages!!.add(LanguageModel("Indonesia", "in"))
        CommonHelpers.applySavedLanguage(this)
        val layoutManager = LinearLayoutManager(this)
        // DEFAULT_FLAG is passed both to LanguageTarget here and to the done button's listener
        // below.
        val adapter = LanguageAdapter(languages!!, LanguageTarget(this,DEFAULT_FLAG), this)
       val language= Locale.getDefault().language
        // Locale.language returns codes such as "de" or "pt", so "de" stays "de" while an unlisted
        // code such as "it" becomes "en".
        val defaultLang= when(language) {
            "es", "fr", "hi", "ar", "bn", "ru", "de", "ja", "tr", "ko", "in", "zh_TW", "zh_CN", "pt_BR", "pt_PT" -> {
                language
            }
            else -> {
               "en"
            }
        }

        // Must run before the saved-language check below, which can replace this choice.
        adapter.setSelectedLanguage(defaultLang)
        languageList!!.layoutManager = layoutManager
        languageList!!.adapter = adapter
        doneButton!!.setOnClickListener(ButtonClickListener(this,
            DEFAULT_FLAG
        ))
        backButton!!.setOnClickListener(ButtonClickListener(this, 1))

        val sharedPreferences = baseContext.getSharedPreferences("data", MODE_PRIVATE)
        val language1 = sharedPreferences.getString("KEY_LANGUAGE", "")
        // A saved language overrides the locale default; with none saved the default stays chosen.
        if (!language1.isNullOrEmpty()) adapter.setSelectedLanguage(language1)
        // With the setting off the frame is only emptied and stays visible.
        if (!AppSettings.showLanguageNative) {
            adContainer?.removeAllViews()
        } else {
            if (!AppSettings.showLanguageNative || !ConsentManager.getInstance(this@LanguageActivity).consentInformation.canRequestAds()) {
                adContainer?.removeAllViews()
                adContainer?.visibility = View.GONE

            } else {
                // A native ad cached in AppSettings is reused directly, so no new request is made
                // while it is present.
                val nativeAd = AppSettings.languageNativeAd
                if (nativeAd != null) {
                    val adLayout: Int
                    if (AppSettings.isBlueTheme) {
                        adLayout = R.layout.layout_native_small_new_blue
                    } else {
                        adLayout= R.layout.layout_native_small_new

                    }

                    val inflater = LayoutInflater.from(this)
                    // Inflated without a parent, so the root's layout parameters take effect only
                    // when it is added to adContainer.
                    val adView: View = inflater.inflate(adLayout, null)
                    if (AdManager.getInstance().isAdsEnabled()) {
                        adView.findViewById<RelativeLayout>(R.id.ad_unit_content).background = null
                    }
                    // The chosen layout's root view must be a NativeAdView, otherwise this cast
                    // throws ClassCastException.
                    val nativeAdView = adView as NativeAdView
                    // Clearing first keeps at most one ad view in the frame.
                    adContainer?.removeAllViews()
                    adContainer?.addView(adView)
                    AdManager.getInstance().populateNativeAdView(
                        nativeAd,
                        nativeAdView
                    )
                } else {
                    // Without a cached ad, a fresh native ad is requested under the shared
                    // "native_all" ad unit string.
                    AdManager.getInstance().loadNativeAd(
                        AdLoadCallback(this, 3),
                        this,
                        getString(R.string.native_all)
                    )
                }
            }
        }

    }

    /**
     * Zero is passed to LanguageTarget and the done button listener, while the back button gets 1.
     */
    companion object{
        const val DEFAULT_FLAG =0
    }
    /**
     * The system can clear fullscreen flags, such as when a dialog or the keyboard takes focus, so
     * they are set again each time focus changes, with stable layout flags added here that
     * onCreate does not set.
     */
    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        val decorView = window.decorView
        decorView.systemUiVisibility =
            View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION or View.SYSTEM_UI_FLAG_FULLSCREEN
    }
}
