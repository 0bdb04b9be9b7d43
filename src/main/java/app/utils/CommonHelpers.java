/*
 * Static helpers with no shared state: each takes what it needs as arguments, so screens may call
 * them in any order. Only applySavedLanguage changes process-wide state, the default locale.
 * launchCoroutine reproduces from Java the defaults that Kotlin's launch applies when arguments
 * are left out.
 */
package app.utils;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import java.util.Locale;

import app.clicks.DebouncedClickListener;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Job;
import ui.main.listeners.BaseBindingActivity;

/** The app's static helpers. */
public final class CommonHelpers {
    private CommonHelpers() {}

    /**
     * Applies the language saved in "data"/KEY_LANGUAGE ("en", or "zh_CN" with a country) to the
     * context's resources; with none saved the device language stays.
     */
    @SuppressWarnings("deprecation")
    public static void applySavedLanguage(Context context) {
        String code = context.getSharedPreferences("data", Context.MODE_PRIVATE).getString("KEY_LANGUAGE", "");
        // A missing or empty value returns before Locale.setDefault, so the process default stays
        // as the system set it.
        if (code == null || code.isEmpty()) return;
        String[] parts = code.split("_");
        // For example, "pt_BR" gives language pt with country BR, and "en" gives a language alone.
        // A third part after another underscore is ignored.
        Locale locale = parts.length > 1 ? new Locale(parts[0], parts[1]) : new Locale(code);
        Locale.setDefault(locale);
        // A copy of the current configuration, so only the locale changes. updateConfiguration
        // then applies it to this context's Resources.
        Configuration config = new Configuration(context.getResources().getConfiguration());
        config.setLocale(locale);
        context.getResources().updateConfiguration(config, context.getResources().getDisplayMetrics());
    }

    /** Hides the view (GONE). */
    public static void hide(View view) {
        view.setVisibility(View.GONE);
    }

    /** Shows the view (VISIBLE). */
    public static void show(View view) {
        view.setVisibility(View.VISIBLE);
    }

    /** Whether a Wi-Fi or mobile network is connected. */
    public static boolean isNetworkConnected(Context context) {
        return BaseBindingActivity.isWifiOrMobileConnected(context);
    }

    /** Runs action on a click, dropping clicks that follow the last one within 300 ms. */
    public static void setDebouncedClickListener(View view, Function1<? super View, ?> action) {
        view.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                action.invoke(v);
            }
        });
    }

    /** Hides the soft keyboard from the activity's focused view. */
    public static void hideKeyboard(Activity activity) {
        View focus = activity.getCurrentFocus();
        // With nothing focused there is no window token to pass, so the call returns without
        // touching the keyboard.
        if (focus == null) return;
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(focus.getWindowToken(), 0);
    }

    /** Runs action on every click. */
    public static void setClickListener(View view, Function1<? super View, ?> action) {
        // The method reference adapts Kotlin's Function1 to OnClickListener, and the action's
        // return value is dropped.
        view.setOnClickListener(action::invoke);
    }

    /**
     * Launches block in scope (kotlinx.coroutines' launch with its defaults): mask bit 1 leaves
     * the context to the scope's, bit 2 the start to CoroutineStart.DEFAULT.
     */
    public static Job launchCoroutine(CoroutineScope scope, CoroutineContext context, int start,
            Function2<? super CoroutineScope, ? super Continuation<? super kotlin.Unit>, ?> block, int mask) {
        CoroutineContext ctx = (mask & 1) != 0 ? EmptyCoroutineContext.INSTANCE : context;
        // start indexes CoroutineStart.values(): 0 DEFAULT, 1 LAZY, 2 ATOMIC, 3 UNDISPATCHED. With
        // bit 2 clear, an index out of range throws. With mask 3, both the context and start
        // arguments are ignored.
        CoroutineStart how = (mask & 2) != 0 ? CoroutineStart.DEFAULT : CoroutineStart.values()[start];
        return BuildersKt.launch(scope, ctx, how, block);
    }
}
