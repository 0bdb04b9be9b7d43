/*
 * Sets up the intro flow: a ViewPager2 fed by IntroPagerAdapter with a linked page indicator, a
 * themed start button wired to NavigationClickListener, and a PageSelectedCallback registered on
 * the pager. pageTexts holds four native ad unit strings, one per page, and loadNativeAd(index)
 * uses them to request a native ad into frNative. Because isAdRequested is set before the first
 * request, at most one request is made per activity instance, whichever index asks first.
 */
package com.dortazo.voicememos.audiorecorder.voice.ui.intro

import android.os.Handler
import android.view.LayoutInflater
import intro.PageSelectedCallback
import ui.main.listeners.BaseBindingActivity
import app.clicks.NavigationClickListener
import app.utils.CommonHelpers
import com.nlbn.ads.util.AdManager
import com.nlbn.ads.util.ConsentManager
import com.dortazo.voicememos.audiorecorder.voice.R
import databinding.IntroBinding
import app.dispatch.TaskRunnable
import intro.IntroPagerAdapter
import app.utils.AdLauncher
import utils.AdLoadCallback
import app.utils.AppSettings

class IntroActivity : BaseBindingActivity<IntroBinding>() {
    override fun inflateBinding(layoutInflater: LayoutInflater): IntroBinding {
        return IntroBinding.inflate(layoutInflater)
    }
    /**
     * Becomes true on the first request and is not reset in this class, so later loadNativeAd
     * calls skip loading.
     */
    @JvmField
    var isAdRequested = false
    /**
     * Filled in page order by initViews; loadNativeAd reads pageTexts.get(index), so only indexes
     * 0 to 3 are valid, and any call before initViews finds the list empty.
     */
    @JvmField
    val pageTexts: ArrayList<String> = ArrayList()
    @JvmField
    var isFirstLoad: Boolean = false
    /**
     * Built during construction with this activity's fragment manager and lifecycle, so it exists
     * before initViews attaches it to the pager.
     */
    @JvmField
    val pagerAdapter = IntroPagerAdapter(supportFragmentManager, lifecycle)

    override fun initViews() {
        binding.run {
            val colorTo = if (AppSettings.isBlueTheme){
                getColor(R.color.color_blue)
            }
            else {
                getColor(R.color.playback_indicator)
            }
            btnStart.setTextColor(colorTo)
            CommonHelpers.applySavedLanguage(this@IntroActivity)
           val fromSplash=intent.getBooleanExtra("INTRO_FROM_SPLASH", false)
            pageTexts.add(getString(R.string.native_intro1))
            pageTexts.add(getString(R.string.native_intro2))
            pageTexts.add(getString(R.string.native_intro3))
            pageTexts.add(getString(R.string.native_intro4))
            // The no-argument Handler uses the looper of the calling thread, here the main thread,
            // and runs the TaskRunnable once after 3000 ms.
            Handler().postDelayed(TaskRunnable(this@IntroActivity,
                19
            ), 3000)

           btnStart.text=getString(R.string.next)
            pager.adapter = pagerAdapter

          // Placed after the adapter is set so the indicator is linked to a pager that already has
          // its pages.
          indicator.setViewPager2(pager)
            btnStart.setOnClickListener(NavigationClickListener(this@IntroActivity,7))
        pager.registerOnPageChangeCallback(PageSelectedCallback(this@IntroActivity,3))
            AdLauncher.launch(this@IntroActivity)
        }
    }
    companion object{
       const val DEFAULT_INDEX =0
    }
    fun loadNativeAd(index:Int) {
        if (ConsentManager.getInstance(this@IntroActivity).consentInformation.canRequestAds()) {
            if (isWifiOrMobileConnected(this@IntroActivity)) {
                // Example: if page 0 triggers a request and page 2 asks later, the flag is already
                // true and nothing new is loaded.
                if (!isAdRequested) {
                    isAdRequested = true
                    AdManager.getInstance().loadNativeAd(
                        AdLoadCallback(
                            this@IntroActivity,
                            2
                        ),
                        this@IntroActivity,
                        pageTexts.get(index)
                    )
                }
            } else {
                // Without a connection, or without consent below, the native frame is emptied
                // instead of requesting an ad.
                binding.frNative.removeAllViews()
            }
        } else {
            binding.frNative.removeAllViews()
        }
    }

}
