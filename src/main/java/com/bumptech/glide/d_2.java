package com.bumptech.glide;

import android.content.Context;
import android.content.res.Configuration;

import java.util.Locale;

/** The app's static helpers (merged into one class by the build; not Glide's). */
public final class d_2 {
    private d_2() {}

    /**
     * Applies the language saved in "data"/KEY_LANGUAGE ("en", or "zh_CN" with a country) to the
     * context's resources; with none saved the device language stays.
     */
    @SuppressWarnings("deprecation")
    public static void y0(Context context) {
        String code = context.getSharedPreferences("data", Context.MODE_PRIVATE).getString("KEY_LANGUAGE", "");
        if (code == null || code.isEmpty()) return;
        String[] parts = code.split("_");
        Locale locale = parts.length > 1 ? new Locale(parts[0], parts[1]) : new Locale(code);
        Locale.setDefault(locale);
        Configuration config = new Configuration(context.getResources().getConfiguration());
        config.setLocale(locale);
        context.getResources().updateConfiguration(config, context.getResources().getDisplayMetrics());
    }
}
