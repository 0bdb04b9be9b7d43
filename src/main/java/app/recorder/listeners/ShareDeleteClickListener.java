/*
 * Handles the selection bar's buttons on the recordings screen, with the behaviour chosen by the
 * action number. Action 0 leaves selection mode: it restores the normal header, turns off
 * selection and the select-all flag, calls the repository's deleteAll, unchecks every item and
 * puts the adapter back into menu mode. Action 1 shares every checked recording in a single
 * multi-file send. Any other value opens a confirmation dialog whose btnOk button is handed to
 * ActionClickListener.
 */
package app.recorder.listeners;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.dortazo.voicememos.audiorecorder.voice.R;
import com.dortazo.voicememos.audiorecorder.voice.database.Recording;
import com.dortazo.voicememos.audiorecorder.voice.ui.main.listrecorder.FileViewFragmentYakin;

import app.callbacks.ActionClickListener;
import app.callbacks.DialogDismissClickListener;
import app.databinding.SearchBarBinding;
import app.recording.RecordingRepository;

import java.io.File;
import java.util.ArrayList;

public final class ShareDeleteClickListener implements View.OnClickListener {
    public final int action;
    public final FileViewFragmentYakin fragment;
    public final RecordingRepository recordingSource;

    public ShareDeleteClickListener(FileViewFragmentYakin fragment, RecordingRepository recordingSource, int action) {
        this.action = action;
        this.fragment = fragment;
        this.recordingSource = recordingSource;
    }

    @Override
    public final void onClick(View v) {
        FileViewFragmentYakin fragment = this.fragment;
        RecordingRepository recordingSource = this.recordingSource;
        switch (this.action) {
            case 0: {
                RecyclerView recyclerView = FileViewFragmentYakin.recyclerView;
                fragment.getClass();
                FileViewFragmentYakin.doneIcon.setVisibility(View.GONE);
                ((SearchBarBinding) fragment.binding).imgBack.setVisibility(View.VISIBLE);
                fragment.importLayout.setVisibility(View.VISIBLE);
                fragment.searchBar.setVisibility(View.VISIBLE);
                FileViewFragmentYakin.topLayout.setVisibility(View.GONE);
                FileViewFragmentYakin.topTitleText.setVisibility(View.VISIBLE);
                FileViewFragmentYakin.listLayout.setVisibility(View.VISIBLE);
                FileViewFragmentYakin.altLayout.setVisibility(View.GONE);
                // selectionMode false together with menuMode true returns rows to showing their
                // menu and using ClickHandler for row clicks.
                FileViewFragmentYakin.adapter.selectionMode = false;
                recordingSource.deleteAll();
                fragment.setAllChecked(false);
                fragment.adsShown = false;
                RecordingAdapter adapter = FileViewFragmentYakin.adapter;
                adapter.menuMode = true;
                adapter.notifyDataSetChanged();
                FileViewFragmentYakin.adapter.notifyDataSetChanged();
                return;
            }
            case 1: {
                RecyclerView recyclerView = FileViewFragmentYakin.recyclerView;
                fragment.getClass();
                // The checked flags are read from a fresh repository list; if none is checked, a
                // toast is shown and nothing is shared.
                FileViewFragmentYakin.recordingSnapshot = recordingSource.getAllRecordings();
                boolean hasCheckedItems = false;
                for (int i = 0; i < FileViewFragmentYakin.recordingSnapshot.size(); i++) {
                    if (((Recording) FileViewFragmentYakin.recordingSnapshot.get(i)).isChecked) {
                        hasCheckedItems = true;
                    }
                }

                if (!hasCheckedItems) {
                    fragment.showToast(fragment.getString(R.string.no_item_select));
                } else {
                    // The fragment class is added to the ad helper's ignored activities before the
                    // chooser opens.
                    com.nlbn.ads.util.AdHelper.getInstance().addIgnoredActivity(FileViewFragmentYakin.class);
                    // The list is read again here, and the loop below works on this second
                    // snapshot.
                    ArrayList snapshot = FileViewFragmentYakin.recordingSnapshot = recordingSource.getAllRecordings();

                    try {
                        if (snapshot.size() > 0) {
                            Intent intent = new Intent();
                            // A single SEND_MULTIPLE intent carries every checked file as a
                            // content URI in EXTRA_STREAM, all declared as audio/mp4.
                            intent.setAction("android.intent.action.SEND_MULTIPLE");
                            intent.setType("audio/mp4");
                            ArrayList uriArrayList = new ArrayList();

                            for (int i = 0; i < FileViewFragmentYakin.recordingSnapshot.size(); i++) {
                                if (((Recording) FileViewFragmentYakin.recordingSnapshot.get(i)).getIsChecked()) {
                                    // The authority is the package name plus ".provider", so
                                    // package p gives "p.provider". It must match a FileProvider
                                    // declared for the app, or getUriForFile throws and the catch
                                    // below only logs.
                                    uriArrayList.add(FileProvider.getUriForFile(fragment, fragment.getPackageName() + ".provider", new File(((Recording) FileViewFragmentYakin.recordingSnapshot.get(i)).getPath())));
                                }
                            }

                            intent.putParcelableArrayListExtra("android.intent.extra.STREAM", uriArrayList);
                            fragment.startActivity(Intent.createChooser(intent, fragment.getText(R.string.send_to)));
                        }
                    } catch (Exception e) {
                        // Any failure while building the intent or starting the chooser is only
                        // logged, and the user sees no message.
                        Log.e("TAG", "onViewCreated: " + e);
                        System.out.println("FileViewerFragment.clickShare e = " + e);
                    }
                }
                return;
            }
            default: {
                RecyclerView recyclerView = FileViewFragmentYakin.recyclerView;
                fragment.getClass();
                Dialog dialog = new Dialog(fragment);
                View dialogView = LayoutInflater.from(fragment).inflate(R.layout.dialog_delete_yakin, null, false);
                dialog.requestWindowFeature(1);
                dialog.setContentView(dialogView);
                dialog.getWindow().getDecorView().setSystemUiVisibility(4098);
                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
                // -2 is WRAP_CONTENT for width and height, and ColorDrawable(0) makes the window
                // background fully transparent.
                dialog.getWindow().setLayout(-2, -2);
                dialog.show();
                TextView cancelButton = (TextView) dialog.findViewById(R.id.btnCancel);
                TextView deleteButton = (TextView) dialog.findViewById(R.id.btnOk);
                // Cancel gets a DialogDismissClickListener for this dialog; the OK button passes
                // the fragment, repository and dialog to ActionClickListener with action 2.
                cancelButton.setOnClickListener(new DialogDismissClickListener(dialog, 1));
                deleteButton.setOnClickListener(new ActionClickListener(2, fragment, recordingSource, dialog));
                return;
            }
        }

    }
}
