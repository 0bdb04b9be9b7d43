/*
 * Base state for ad adapters: an error handler fixed by the constructor, plus a signals collector,
 * a showable ad and one concurrent map shared by whoever holds the adapter.
 */
package com.unity3d.scar.adapter.common;

import com.unity3d.scar.adapter.common.signals.SignalsCollector;

import java.util.concurrent.ConcurrentHashMap;

import ads.adapter.ShowableAd;

/** Base class to be extended by each ad adapter. */
public abstract class ScarAdapterBase implements ScarAdapter {

    public final AdsErrorHandler d;

    public SignalsCollector c;

    public ShowableAd a;

    /**
     * ConcurrentHashMap rejects null keys and null values with a NullPointerException.
     */
    public final ConcurrentHashMap b = new ConcurrentHashMap();

    /**
     * Only d is fixed here; c, a and b stay assignable or mutable afterwards.
     */
    public ScarAdapterBase(AdsErrorHandler config) {
        d = config;
    }
}
