package com.unity3d.scar.adapter.common;

import com.unity3d.scar.adapter.common.signals.SignalsCollector;

import java.util.concurrent.ConcurrentHashMap;

import ads.adapter.ShowableAd;

/** Base class to be extended by each ad adapter. */
public abstract class ScarAdapterBase implements ScarAdapter {

    public final AdsErrorHandler adsErrorHandler;

    public SignalsCollector signalsCollector;

    public ShowableAd loadedAd;

    public final ConcurrentHashMap loadedAds = new ConcurrentHashMap();

    /**
     * Only adsErrorHandler is fixed here; signalsCollector, loadedAd and loadedAds stay assignable or mutable afterwards.
     */
    public ScarAdapterBase(AdsErrorHandler config) {
        adsErrorHandler = config;
    }
}
