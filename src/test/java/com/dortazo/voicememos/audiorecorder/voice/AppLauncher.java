/*
 * start follows the launch intent from activity to activity and stops after MAX_SCREENS screens,
 * or sooner if no started activity names a component. act works out each screen from its class's
 * simple name and finds views by their id names at runtime. The last activity is drawn with native
 * graphics into target/screen.png.
 */
package com.dortazo.voicememos.audiorecorder.voice;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start command's host part, not a test: Robolectric creates MyApp from the manifest, this
 * launches the launcher activity as Android does, lets the main looper run as long as a person
 * would wait on each screen, follows each activity the app starts, prints what shows and writes
 * target/screen.png. Run it with the start command in README.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppLauncher {
    /**
     * Caps the walk, so an app that keeps starting activities still ends.
     */
    private static final int MAX_SCREENS = 12;

    @Test
    public void start() throws Exception {
        android.app.Application app = RuntimeEnvironment.getApplication();
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity activity = launch(intent);
        for (int i = 0; i < MAX_SCREENS; i++) {
            // Five seconds of looper time, so that main-thread work posted with a delay of up to
            // five seconds runs before the screen is read.
            shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
            print(activity);
            act(activity);
            // getNextStartedActivity takes the intent off Robolectric's queue. An intent without a
            // component, such as an implicit one, ends the walk because launch needs a class name.
            Intent next = shadowOf(activity).getNextStartedActivity();
            if (next == null || next.getComponent() == null) break;
            activity = launch(next);
        }
        save(activity, new File("target/screen.png"));
    }

    /**
     * What a person does on a first-run screen before it leaves: on the language list, tap the row
     * the finger points at, then Done; on the intro, Next through the pages; on the permissions, Go;
     * on the guide, Continue. Other screens are only looked at.
     */
    private void act(Activity activity) {
        switch (activity.getClass().getSimpleName()) {
            case "LanguageStartActivity":
                ((ViewGroup) view(activity, "recyclerView")).getChildAt(3).performClick();
                view(activity, "btn_done").performClick();
                break;
            case "IntroActivity":
                // At most ten taps, stopping early once the intro finishes; each tap is followed
                // by two seconds of looper time so its posted work can run.
                for (int page = 0; page < 10 && !activity.isFinishing(); page++) {
                    view(activity, "btnStart").performClick();
                    shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
                }
                break;
            case "PermissionActivity":
                View go = view(activity, "btnGo");
                (go.getVisibility() == View.VISIBLE ? go : view(activity, "btnGoFullAds")).performClick();
                break;
            case "GuideActivity":
                view(activity, "tvPrimary").performClick();
                break;
            default:
                // return rather than break, so a screen that was only looked at prints no "tapped
                // through" line.
                return;
        }
        System.out.println("   (tapped through " + activity.getClass().getSimpleName() + ")");
    }

    private View view(Activity activity, String idName) {
        // getIdentifier looks the name up among the package's ids and returns 0 when none exists,
        // in which case findViewById gives null.
        return activity.findViewById(activity.getResources().getIdentifier(idName, "id", activity.getPackageName()));
    }

    private Activity launch(Intent intent) throws ClassNotFoundException {
        Class<? extends Activity> cls =
                Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        // setup runs create, start, postCreate, resume and visible, so the activity is on screen
        // before the looper idles.
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    private void print(Activity activity) {
        System.out.println("== showing: " + activity.getClass().getName()
                + (activity.isFinishing() ? " (finishing)" : ""));
        printTexts(activity.getWindow().getDecorView(), "   ");
    }

    private void printTexts(View view, String indent) {
        // Both INVISIBLE and GONE views are skipped together with their whole subtree.
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            if (text != null && text.length() > 0) System.out.println(indent + text);
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            // Depth first in child order, with the same indent at every level, so texts print flat
            // in layout order.
            for (int i = 0; i < group.getChildCount(); i++) printTexts(group.getChildAt(i), indent);
        }
    }

    private void save(Activity activity, File file) throws Exception {
        View root = activity.getWindow().getDecorView().getRootView();
        // A root that was never laid out reports zero size, which createBitmap rejects, so 1080 by
        // 1920 is used then.
        int width = root.getWidth() > 0 ? root.getWidth() : 1080;
        int height = root.getHeight() > 0 ? root.getHeight() : 1920;
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality value of 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("== screen saved: " + file.getAbsolutePath());
    }
}
