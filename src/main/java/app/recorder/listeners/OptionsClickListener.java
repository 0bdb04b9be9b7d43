/*
 * Handles the buttons of a recording's long-press options dialog, with the mode choosing the
 * action: share, trim, rename, or set as ringtone. Trim renders the file through the fragment's
 * shared VoiceChangerModule and hands the saved path to TrimOpenCallback. Rename and ringtone
 * build further dialogs whose buttons are wired to RenameDialogClickListener,
 * ToggleCheckClickListener, OptionsDialogClickListener and RenameOrExportClickListener. The
 * ringtone action first checks the write-settings permission and shows a permission dialog when it
 * is missing.
 */
package app.recorder.listeners;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.provider.Settings;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.RecyclerView;

import app.callbacks.DialogDismissClickListener;
import app.utils.AdLauncher;
import app.utils.AppHelper;
import app.utils.AppSettings;
import app.utils.PathCallback;
import com.reactlibrary.VoiceChangerModule;
import com.dortazo.voicememos.audiorecorder.voice.R;
import com.dortazo.voicememos.audiorecorder.voice.database.Recording;
import com.dortazo.voicememos.audiorecorder.voice.ui.main.listrecorder.FileViewFragmentYakin;

import java.io.File;

public final class OptionsClickListener implements View.OnClickListener {
    /**
     * 0 shares, 1 trims, 2 renames, and any other value opens the ringtone settings.
     */
    public final int mode;

    public final FileViewFragmentYakin fragment;
    public final Recording recording;
    /**
     * The options dialog that owns this button. The share, rename and ringtone-settings paths
     * dismiss it, and TrimOpenCallback dismisses it when a trim succeeds.
     */
    public final Dialog dialog;

    public OptionsClickListener(FileViewFragmentYakin fragment, Dialog dialog, Recording recording, int i) {
        this.mode = i;
        this.fragment = fragment;
        this.recording = recording;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        switch (mode) {
            case 0: {
                RecyclerView recyclerView = FileViewFragmentYakin.recyclerView;
                fragment.getClass();

                try {
                    // The authority must match a FileProvider authority declared for the app.
                    // Otherwise getUriForFile throws IllegalArgumentException, the catch below
                    // only logs it, and the options dialog stays open.
                    String authority = fragment.getPackageName() + ".provider";
                    String path = recording.getPath();
                    File file = new File(path);
                    Uri uri = FileProvider.getUriForFile(fragment, authority, file);

                    Intent shareIntent = new Intent();
                    shareIntent.setAction(Intent.ACTION_SEND);
                    shareIntent.putExtra(Intent.EXTRA_STREAM, uri);
                    // The stream is offered to receiving apps as audio/mp4.
                    shareIntent.setType("audio/mp4");

                    // The fragment's class is added to the ad helper's ignored activities before
                    // the app leaves for the chooser.
                    com.nlbn.ads.util.AdHelper.getInstance().addIgnoredActivity(FileViewFragmentYakin.class);

                    fragment.startActivity(Intent.createChooser(shareIntent, fragment.getText(R.string.send_to)));

                    dialog.dismiss();
                } catch (Exception e) {
                    Exception exception = e;
                    System.out.println("FileViewerFragment.clickShare e = " + exception);
                    e.printStackTrace();
                    return;
                }
                return;
            }
            case 1: {
                // TrimOpenCallback.onSuccess dismisses this progress dialog, or it goes below when
                // no effect is selected to save.
                fragment.progressDialog.show();

                // The saved effect is named from the recording id; for example, id 42 gives
                // filetrimview42.
                String effectId = "filetrimview" + recording.getId();
                // The list renders the recording through effect 0, as the player does.
                if (fragment.voiceChanger == null) {
                    fragment.voiceChanger = new VoiceChangerModule(fragment);
                    fragment.voiceChanger.createOutputDir();
                }
                fragment.voiceChanger.setPath(recording.getPath());
                fragment.voiceChanger.playEffect(0, false);
                Log.e("TAG", "showDialogLongClickYakin: " + fragment.voiceChanger);
                Log.e("TAG", "showDialogLongClickYakin1: " + fragment.voiceChanger.getPlayingIndex());
                VoiceChangerModule changerModule = fragment.voiceChanger;
                // saveEffect runs only when the module reports a playing index. Otherwise the
                // progress dialog is closed here and no trim screen opens.
                if (changerModule != null && changerModule.getPlayingIndex() != null) {
                    Log.e("TAG", "showDialogLongClickYakin2: " + fragment.voiceChanger);
                    changerModule = fragment.voiceChanger;
                    PathCallback callback = new TrimOpenCallback(fragment, recording, dialog);
                    changerModule.saveEffect(changerModule.getPlayingIndex(), effectId, callback);
                } else {
                    fragment.progressDialog.dismiss();
                }
                break;
            }
            case 2: {
                RecyclerView recyclerView = FileViewFragmentYakin.recyclerView;
                fragment.getClass();

                // The rename dialog is built from fragment_dialog_rename_yakin with no title and a
                // transparent background, and its window wraps its content (-2 in both
                // directions).
                Dialog renameDialog = new Dialog(fragment);
                View view = LayoutInflater.from(fragment).inflate(R.layout.fragment_dialog_rename_yakin, null, false);

                renameDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                renameDialog.setContentView(view);
                renameDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                renameDialog.getWindow().setLayout(-2, -2);
                renameDialog.getWindow().getDecorView().setSystemUiVisibility(android.view.View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | android.view.View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);

                View renameCancelBtn = renameDialog.findViewById(R.id.btnRenameRCancel);
                // Cancel is handled by DialogDismissClickListener with mode 3.
                renameCancelBtn.setOnClickListener(new DialogDismissClickListener(renameDialog, 3));

                View fileNameInput = renameDialog.findViewById(R.id.edFileName);
                EditText fileNameEditText = (EditText) fileNameInput;
                String recordingName = recording.getName();
                // The field starts with the current name, so the user edits that name rather than
                // typing it from scratch.
                fileNameEditText.setText(recordingName);

                View btnOK = renameDialog.findViewById(R.id.btnOK);
                Dialog contextDialog = dialog;
                // The OK button's listener gets the text field, the recording, the options dialog
                // and the rename dialog.
                btnOK.setOnClickListener(new RenameDialogClickListener(fragment, fileNameEditText, recording, contextDialog, renameDialog));

                renameDialog.show();
                // The options dialog closes only after the rename dialog is showing.
                dialog.dismiss();

                break;
            }
            default: {

                RecyclerView recyclerView = FileViewFragmentYakin.recyclerView;
                fragment.getClass();
                int requestCode = AppHelper.INSTANCE.getLastError();

                // Setting a ringtone needs permission to write system settings. Without that
                // permission, the permission dialog below opens instead of the settings dialog.
                if (Settings.System.canWrite(fragment)) {
                    Dialog settingsDialog = new Dialog(fragment);
                    View settingsView = LayoutInflater.from(fragment).inflate(R.layout.dialog_set_ring_tone, null, false);
                    settingsDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    settingsDialog.setContentView(settingsView);

                    RelativeLayout rlSetRing = settingsDialog.findViewById(R.id.rl_set_ring);

                    RelativeLayout rlAlarm = settingsDialog.findViewById(R.id.rl_alarm);
                    RelativeLayout rlNotification = settingsDialog.findViewById(R.id.rl_notification);
                    ImageView imgSetRing = settingsDialog.findViewById(R.id.img_set_ring);
                    ImageView imgAlarm = settingsDialog.findViewById(R.id.img_alarm);
                    ImageView imgNotification = settingsDialog.findViewById(R.id.img_notificaiton);

                    settingsDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                    // The dialog takes 80% of the screen width, so a 1080-pixel-wide display gives
                    // 864 pixels; its height wraps the content.
                    int screenWidth = (int) (fragment.getResources().getDisplayMetrics().widthPixels * 0.8);
                    settingsDialog.getWindow().setLayout(screenWidth, -2);
                    settingsDialog.getWindow().getDecorView().setSystemUiVisibility(android.view.View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | android.view.View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);

                    final File audioFile = new File(recording.getPath());
                    // The three check states come from the fragment flags searchActive,
                    // selectionMode and initialized, which ToggleCheckClickListener flips. These
                    // starting values are also handed to the Cancel listener.
                    boolean initialRingState = fragment.searchActive;
                    boolean initialAlarmState = fragment.selectionMode;
                    boolean initialNotificationState = fragment.initialized;

                    AdLauncher settings = AppSettings.adLauncher;
                    settings.getClass();
                    // With the blue theme all three check icons are tinted blue; otherwise they
                    // keep their default tint.
                    if (AppSettings.isBlueTheme) {
                        imgSetRing.setImageTintList(fragment.getColorStateList(R.color.color_blue));
                        imgAlarm.setImageTintList(fragment.getColorStateList(R.color.color_blue));
                        imgNotification.setImageTintList(fragment.getColorStateList(R.color.color_blue));
                    }

                    // Each icon shows ic_check when its flag is true and ic_uncheck otherwise.
                    imgSetRing.setImageResource(initialRingState ? R.drawable.ic_check : R.drawable.ic_uncheck);
                    imgAlarm.setImageResource(initialAlarmState ? R.drawable.ic_check : R.drawable.ic_uncheck);
                    imgNotification.setImageResource(initialNotificationState ? R.drawable.ic_check : R.drawable.ic_uncheck);

                    // Toggle indexes 0, 1 and 2 map the ring, alarm and notification rows to the
                    // three fragment flags.
                    rlSetRing.setOnClickListener(new ToggleCheckClickListener(fragment, imgSetRing, 0));
                    rlAlarm.setOnClickListener(new ToggleCheckClickListener(fragment, imgAlarm, 1));
                    rlNotification.setOnClickListener(new ToggleCheckClickListener(fragment, imgNotification, 2));

                    TextView dialogCancelBtn = settingsDialog.findViewById(R.id.btnCancel);
                    dialogCancelBtn.setOnClickListener(new OptionsDialogClickListener(fragment, settingsDialog, initialRingState, initialAlarmState, initialNotificationState));

                    TextView dialogOkBtn = settingsDialog.findViewById(R.id.btnOk);
                    // OK receives the audio file, the three icons and the settings dialog, with
                    // mode 0.
                    dialogOkBtn.setOnClickListener(new RenameOrExportClickListener(fragment, audioFile, imgSetRing, imgAlarm, imgNotification, settingsDialog, 0));

                    dialog.dismiss();
                    settingsDialog.show();

                } else {
                    Dialog permissionDialog = new Dialog(fragment);
                    permissionDialog.setContentView(R.layout.dialog_permission_ring);
                    permissionDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                    // The permission dialog's window fills the width (-1) and wraps its height
                    // (-2).
                    permissionDialog.getWindow().setLayout(-1, -2);

                    TextView tvCancel = permissionDialog.findViewById(R.id.tv_cancel);
                    TextView tvOk = permissionDialog.findViewById(R.id.tv_ok);

                    tvCancel.setOnClickListener(new DialogDismissClickListener(permissionDialog, 2));
                    // OK is handled by RecordingItemClickListener in mode 2. On this path the
                    // options dialog is not dismissed.
                    tvOk.setOnClickListener(new RecordingItemClickListener(2, fragment, fragment, permissionDialog));
                    permissionDialog.setOnDismissListener(new EmptyDismissListener());

                    permissionDialog.show();
                }
                return;
            }
        }
    }
}
