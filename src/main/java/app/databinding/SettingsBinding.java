/*
 * Holds the settings screen's views, each looked up once by id when the layout is inflated, so the
 * screen can wire its rows, format label and noise switch without repeated lookups. inflate builds
 * the whole view tree and hands its root to the private constructor. getRoot returns that root for
 * the activity to show. Any id the layout lacks leaves its field null.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.dortazo.voicememos.audiorecorder.voice.R;

/** The views of the settings screen (activity_settings). */
public final class SettingsBinding implements ViewBinding {
    public final View rootView;
    public final View banner;
    public final View imgBack;
    public final View rlShare;
    public final View rlPolicy;
    public final View rlLanguage;
    public final View rlRate;
    public final View rlRecording;
    /** The chosen recording format, "(mp3)". */
    public final TextView tvFormat;
    public final CompoundButton swNoise;

    private SettingsBinding(View root) {
        rootView = root;
        banner = root.findViewById(R.id.banner);
        imgBack = root.findViewById(R.id.imgBack);
        rlShare = root.findViewById(R.id.rlShare);
        rlPolicy = root.findViewById(R.id.rlPolicy);
        rlLanguage = root.findViewById(R.id.rlLanguage);
        rlRate = root.findViewById(R.id.rlRate);
        rlRecording = root.findViewById(R.id.rlRecording);
        tvFormat = root.findViewById(R.id.tvFormat);
        swNoise = root.findViewById(R.id.swNoise);
    }

    public static SettingsBinding inflate(LayoutInflater inflater) {
        // With no parent, the layout params that the XML sets on the root are dropped. The
        // activity attaches the root itself through getRoot.
        return new SettingsBinding(inflater.inflate(R.layout.activity_settings, null, false));
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
