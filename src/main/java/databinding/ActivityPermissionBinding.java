/*
 * Inflates the permission screen's layout and keeps its storage and microphone switches, two Go
 * texts and native-ad frame as final fields looked up once by id. inflate is the only factory, and
 * getRoot returns the inflated root for the screen.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;

import com.dortazo.voicememos.audiorecorder.voice.R;

/** The permission screen's views (layout activity_permission). */
public final class ActivityPermissionBinding implements ViewBinding {
    private final View rootView;
    public final SwitchCompat swStorage;
    public final SwitchCompat swVoice;
    public final TextView btnGo;
    public final TextView btnGoFullAds;
    public final FrameLayout frNative;

    private ActivityPermissionBinding(View rootView) {
        this.rootView = rootView;
        swStorage = rootView.findViewById(R.id.swStorage);
        swVoice = rootView.findViewById(R.id.swVoice);
        btnGo = rootView.findViewById(R.id.btnGo);
        btnGoFullAds = rootView.findViewById(R.id.btnGoFullAds);
        frNative = rootView.findViewById(R.id.frNative);
    }

    public static ActivityPermissionBinding inflate(LayoutInflater inflater) {
        // Inflated with no parent, so nothing shows until the caller sets the root as content or
        // attaches it.
        return new ActivityPermissionBinding(inflater.inflate(R.layout.activity_permission, null, false));
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
