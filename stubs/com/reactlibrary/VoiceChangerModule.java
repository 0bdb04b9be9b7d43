// Stand-in for the voice-changer native module com.reactlibrary.VoiceChangerModule (an outside
// module no registry serves): not the real library. Effects are the JSON objects of
// assets/effects.json, found by their "id"; an id with no effect leaves the sound as it is.
// Playing goes through DBMedia (the host's MediaPlayer, with the effect's pitch and tempo);
// saving renders every parameter of the effect through the mobile-ffmpeg replacement.
package com.reactlibrary;

import android.content.Context;
import android.media.PlaybackParams;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import app.utils.PathCallback;
import com.arthenica.mobileffmpeg.FFmpeg;
import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import org.json.JSONException;
import org.json.JSONObject;

public class VoiceChangerModule {
    private final Context context;
    private final List<JSONObject> effects = new ArrayList<>();
    private File outputDir;
    private String path;
    private DBMedia dbMedia;
    private Integer playingIndex;

    public VoiceChangerModule(Context context) {
        this.context = context;
    }

    /** The rendered files go to Downloads/VoiceChange162 (the folder the app makes at start). */
    public void createOutputDir() {
        outputDir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS),
                "VoiceChange162");
        if (!outputDir.isDirectory() && !outputDir.mkdirs()) outputDir = context.getFilesDir();
    }

    public void setPath(String path) {
        this.path = path;
    }

    /** Loads the file at path into a new player; without a readable file there is none. */
    public void createDBMedia() {
        if (dbMedia != null) dbMedia.release();
        dbMedia = null;
        try {
            dbMedia = new DBMedia(path);
        } catch (Exception e) {
            Log.e("VoiceChangerModule", "cannot load " + path, e);
        }
    }

    public DBMedia getDBMedia() {
        return dbMedia;
    }

    public void insertEffect(String json) throws JSONException {
        effects.add(new JSONObject(json));
    }

    public Integer getPlayingIndex() {
        return playingIndex;
    }

    /** Selects effect id; with play, starts the recording from its start with the effect's pitch and tempo. */
    public void playEffect(int id, boolean play) {
        playingIndex = id;
        if (!play) return;
        JSONObject effect = effect(id);
        dbMedia.player.setPlaybackParams(new PlaybackParams()
                .setPitch((float) effect.optDouble("pitch", 1)).setSpeed((float) effect.optDouble("tempo", 1)));
        dbMedia.seekTo(0);
        dbMedia.startAudio();
    }

    /** Renders the recording with effect id to name (with the recording's extension) and hands on its path. */
    public void saveEffect(int id, String name, PathCallback callback) {
        if (outputDir == null) createOutputDir();
        String extension = path.substring(path.lastIndexOf('.') + 1);
        String output = new File(outputDir, name + "." + extension).getAbsolutePath();
        String[] command = {"-y", "-i", path, "-af", filters(effect(id)), output};
        FFmpeg.executeAsync(command, returnCode -> {
            if (returnCode == 0) {
                new Handler(Looper.getMainLooper()).post(() -> callback.onSuccess(output));
            } else {
                Log.e("VoiceChangerModule", "ffmpeg failed (" + returnCode + ") for " + output);
            }
        });
    }

    private JSONObject effect(int id) {
        for (JSONObject effect : effects) {
            if (effect.optInt("id", -1) == id) return effect;
        }
        return new JSONObject();
    }

    /** ffmpeg's audio filters for the effect's parameters, in a fixed order. */
    static String filters(JSONObject effect) {
        List<String> chain = new ArrayList<>();
        double pitch = effect.optDouble("pitch", 1);
        double tempo = effect.optDouble("tempo", 1);
        if (pitch != 1 || tempo != 1) chain.add(String.format(Locale.US, "rubberband=pitch=%.3f:tempo=%.3f", pitch, tempo));
        if (effect.has("highpass")) chain.add("highpass=f=" + effect.optInt("highpass"));
        if (effect.has("lowpass")) chain.add("lowpass=f=" + effect.optInt("lowpass"));
        if (effect.has("echoDelay")) {
            chain.add(String.format(Locale.US, "aecho=0.8:0.9:%d:%.2f", effect.optInt("echoDelay"), effect.optDouble("echoDecay", 0.5)));
        }
        if (effect.has("tremolo")) chain.add(String.format(Locale.US, "tremolo=f=%.1f", effect.optDouble("tremolo")));
        if (effect.has("vibrato")) chain.add(String.format(Locale.US, "vibrato=f=%.1f", effect.optDouble("vibrato")));
        return chain.isEmpty() ? "anull" : String.join(",", chain);
    }
}
