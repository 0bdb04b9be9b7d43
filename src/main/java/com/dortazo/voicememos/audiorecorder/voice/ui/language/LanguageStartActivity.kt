/*
 * Shows the language picker: onCreate builds a fixed list of sixteen language entries, moves the
 * current or English entry to position 3 and hands the list to LanguageAdapter, while the done
 * button starts disabled. Native ads go into the single adContainer through loadNativeAd. It
 * either binds an ad already held in AppSettings or shows a shimmer placeholder and asks AdManager
 * to load one through LanguageAdCallback. onCreate only requests the bottom ad; the top path runs
 * only for callers passing true.
 */
package com.dortazo.voicememos.audiorecorder.voice.ui.language

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.callbacks.ImmersiveUiListener
import com.bumptech.glide.Glide
import app.utils.CommonHelpers
import com.facebook.shimmer.ShimmerFrameLayout
import com.google.android.gms.ads.nativead.NativeAdView
import com.nlbn.ads.util.AdManager
import com.nlbn.ads.util.ConsentManager
import com.dortazo.voicememos.audiorecorder.voice.R
import compat.ActivityContract
import app.language.LanguageAdapter
import app.language.LanguageModel
import app.language.LanguageTarget
import app.utils.AppHelper
import app.utils.AppSettings
import utils.LanguageAdCallback

class LanguageStartActivity : ActivityContract() {

    companion object {
        @JvmField
        val defaultIndex = 0
    }

    lateinit var languageList: RecyclerView
    var doneButton: ImageView? = null
    lateinit var languages: ArrayList<LanguageModel>
    lateinit var selectedLanguage: String
    /**
     * Shared by the top and bottom ads; each path starts with removeAllViews, so whichever runs
     * last replaces the other.
     */
    var adContainer: FrameLayout? = null
    var adShown = false
    lateinit var fingerImage: ImageView
    lateinit var titleText: TextView
    lateinit var pleaseSelectText: TextView

    /**
     * isTop picks the top settings (languageTopEnabled, languageTopNativeAd, unit
     * native_language_select, callback flag 1) or the bottom ones (languageBottomEnabled,
     * languageBottomNativeAd, native_language1, flag 0); the checks, layout choice and fallback
     * are otherwise the same.
     */
    fun loadNativeAd(isTop: Boolean) {
        val container = adContainer
        if (isTop) {
            // ✅ Top Native
            if (!AppSettings.languageTopEnabled) {
                container?.removeAllViews()
                return
            }

            // Offline or without ad consent the container is emptied, so no earlier ad or shimmer
            // stays on screen.
            if (!CommonHelpers.isNetworkConnected(this) || !ConsentManager.getInstance(this).consentInformation.canRequestAds()) {
                container?.removeAllViews()
                return
            }



            // A stored ad is bound straight into a freshly inflated NativeAdView; its layout
            // depends on AdManager.getInstance().isAdsEnabled() and useBlueLayout.
            if (AppSettings.languageTopNativeAd != null) {
                // isAdsEnabled chooses the full bottom layout or the language layout, and
                // isBlueTheme picks the blue variant of either, giving four possible layouts.
                val holder = if (AdManager.getInstance().isAdsEnabled()) {
                    val layout = if (AppSettings.isBlueTheme) R.layout.layout_native_bot_full_blue else R.layout.layout_native_bot_full
                    LayoutInflater.from(this).inflate(layout, null) as NativeAdView
                } else {
                    val layout = if (AppSettings.isBlueTheme) R.layout.layout_native_language_blue else R.layout.layout_native_language
                    LayoutInflater.from(this).inflate(layout, null) as NativeAdView

                }

                container?.removeAllViews()
                container?.addView(holder)
                AdManager.getInstance().populateNativeAdView(AppSettings.languageTopNativeAd, holder)
            } else {
                try {
                    // No ad is held yet, so the shimmer fills the container while AdManager loads;
                    // LanguageAdCallback is given the container and flag 1.
                    val shimmer = LayoutInflater.from(this)
                        .inflate(R.layout.custom_native_language_shimer, null) as ShimmerFrameLayout
                    container?.removeAllViews()
                    container?.addView(shimmer)

                    AdManager.getInstance().loadNativeAd(
                        LanguageAdCallback(this, container, 1),
                        this,
                        getString(R.string.native_language_select)
                    )
                } catch (e: Exception) {
                    // Clearing here also removes a shimmer already added if the request throws.
                    container?.removeAllViews()

                }
            }

        } else {
            // ✅ Bottom Native
            val container = adContainer
            if (!AppSettings.languageBottomEnabled) {
                container?.removeAllViews()
                return
            }

            if (!CommonHelpers.isNetworkConnected(this) || !ConsentManager.getInstance(this).consentInformation.canRequestAds()) {
                container?.removeAllViews()
                return
            }


            if (AppSettings.languageBottomNativeAd != null) {
                val holder = if (AdManager.getInstance().isAdsEnabled()) {
                    val layout = if (AppSettings.isBlueTheme) R.layout.layout_native_bot_full_blue else R.layout.layout_native_bot_full
                    LayoutInflater.from(this).inflate(layout, null) as NativeAdView
                } else {
                    val layout = if (AppSettings.isBlueTheme) R.layout.layout_native_language_blue else R.layout.layout_native_language
                    LayoutInflater.from(this).inflate(layout, null) as NativeAdView
                }

                container?.removeAllViews()
                container?.addView(holder)
                AdManager.getInstance().populateNativeAdView(AppSettings.languageBottomNativeAd, holder)
            } else {
                try {
                    val shimmer = LayoutInflater.from(this)
                        .inflate(R.layout.custom_native_language_shimer, null) as ShimmerFrameLayout
                    container?.removeAllViews()
                    container?.addView(shimmer)

                    AdManager.getInstance().loadNativeAd(
                        LanguageAdCallback(this, container, 0),
                        this,
                        getString(R.string.native_language1)
                    )
                } catch (e: Exception) {
                    container?.removeAllViews()
                }
            }
        }
    }



    /**
     * setContentView must run before the findViewById calls, and the list is reordered before
     * LanguageAdapter receives it.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_language_start)
        window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or
                View.SYSTEM_UI_FLAG_HIDE_NAVIGATION or // hide nav bar
                View.SYSTEM_UI_FLAG_FULLSCREEN or
                View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
        val decorView = window.decorView
        // The listener on the same decorView is told whenever the system changes these visibility
        // flags.
        decorView.setOnSystemUiVisibilityChangeListener(ImmersiveUiListener(decorView, 2))

        // Force fullscreen
        window.setFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN
        )
        languageList = findViewById(R.id.recyclerView)
        doneButton = findViewById(R.id.btn_done)
        adContainer = findViewById(R.id.fr_ads)
        fingerImage = findViewById(R.id.imgFinger)
        titleText = findViewById(R.id.tvTitleLang)
        pleaseSelectText = findViewById(R.id.tvPleaseSelectLang)
        selectedLanguage = baseContext.getSharedPreferences("data", MODE_PRIVATE).getString("KEY_LANGUAGE", "") ?: "en"
        // English starts at index 3, so when no other entry matches, the move below leaves the
        // order unchanged.
        languages = ArrayList()
        languages.add(LanguageModel("Española", "es"))
        languages.add(LanguageModel("Français", "fr"))
        languages.add(LanguageModel("हिंदी", "hi"))
        languages.add(LanguageModel("English", "en"))
        languages.add(LanguageModel("中文（简体）", "zh_CN"))
        languages.add(LanguageModel("中文（繁體）", "zh_TW"))
        languages.add(LanguageModel("Português (Brasil)", "pt_BR"))
        languages.add(LanguageModel("Português", "pt_PT"))
        languages.add(LanguageModel("عربي", "ar"))
        languages.add(LanguageModel("বাংলা", "bn"))
        languages.add(LanguageModel("Русский", "ru"))
        languages.add(LanguageModel("Deutsch", "de"))
        languages.add(LanguageModel("日本語", "ja"))
        languages.add(LanguageModel("Türkçe", "tr"))
        languages.add(LanguageModel("한국인", "ko"))
        languages.add(LanguageModel("Indonesia", "in"))


        // Current language if listed, otherwise English
        val currentLanguage = AppHelper.cachedPath
        // Matching against AppHelper.cachedPath ignores case; with "JA" the Japanese entry at
        // index 12 moves to 3, pushing English to 4 and the entries between down by one. Codes
        // must match in full, so "zh" falls back to English.
        val itemToMove = if (languages.any { it.code.equals(currentLanguage, ignoreCase = true) }) {
            languages.first { it.code.equals(currentLanguage, ignoreCase = true) }
        } else {
            languages.first { it.code == "en" }
        }

        languages.remove(itemToMove)

        // Move it to index 3
        languages.add(3, itemToMove)

        Glide.with(this)
            .load(R.drawable.gif_finger_tap)
            .into(fingerImage)
        val layoutManager = LinearLayoutManager(this)
        // The adapter gets the reordered list, so the moved entry is the fourth row.
        val adapter = LanguageAdapter(
            languages,
            LanguageTarget(this, 1), this
        )

// Disable button initially
        doneButton?.isEnabled = false
        // A disabled view ignores taps, and onCreate never re-enables it, so the click listener
        // below only fires once other code enables the button.
        doneButton?.alpha = 0.5f
        baseContext.getSharedPreferences("data", MODE_PRIVATE).getString("KEY_LANGUAGE", "")

        languageList.layoutManager = layoutManager
        languageList.adapter = adapter

        doneButton!!.setOnClickListener(app.clicks.NavigationClickListener(this, 8))

        // Emptying the container directly matches what loadNativeAd does when the bottom ad is
        // switched off.
        if (AppSettings.languageBottomEnabled) {
            loadNativeAd(false) // false = bottom
        } else {
            adContainer?.removeAllViews()
        }
    }
}
