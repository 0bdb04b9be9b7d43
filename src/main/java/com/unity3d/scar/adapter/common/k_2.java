package com.unity3d.scar.adapter.common;

import java.util.concurrent.ConcurrentHashMap;

/** Base class to be extended by each ad adapter. */
public abstract class k_2 implements f_2 {

    public final d_2 d;

    public pf.a_2 c;

    public qf.e_2 a;

    public final ConcurrentHashMap b = new ConcurrentHashMap();

    /**
     * Only d is fixed here; c, a and b stay assignable or mutable afterwards.
     */
    public k_2(d_2 config) {
        d = config;
    }
}
