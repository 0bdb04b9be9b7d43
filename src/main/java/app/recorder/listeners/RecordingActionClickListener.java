/*
 * Click listener for per-recording list actions, with the constructor fixing the mode. Mode 0
 * opens the delete confirmation dialog from the context menu, mode 1 is that dialog's OK button,
 * and mode 2 toggles a list row's check icon. target and extra are untyped, and each mode casts
 * them back to the types its constructor took. Mode 0 creates the mode 1 listener for the same
 * recording and position. Mode 2 saves the new check state through the repository and reloads the
 * fragment's static recordings.
 */
package app.recorder.listeners;

import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.actions.FileViewCallback;
import app.callbacks.DialogDismissClickListener;
import app.filelist.FileViewState;
import app.utils.AdLauncher;
import app.utils.AppSettings;
import com.dortazo.voicememos.audiorecorder.voice.R;
import com.dortazo.voicememos.audiorecorder.voice.database.Recording;
import com.dortazo.voicememos.audiorecorder.voice.ui.main.listrecorder.FileViewFragmentYakin;

public final class RecordingActionClickListener implements View.OnClickListener {
    public final int mode;
    /**
     * The fragment in modes 0 and 1, and the RecordingAdapter in mode 2.
     */
    public final Object target;
    /**
     * The context menu dialog in mode 0, the confirmation dialog in mode 1, and the view holder in
     * mode 2.
     */
    public final Object extra;
    public final Recording recording;
    /**
     * The adapter index of the recording: mode 1 removes this index, and mode 2 reads and writes
     * the entry at it.
     */
    public final int position;

    // Mode 0: deleteDialog
    public RecordingActionClickListener(FileViewFragmentYakin fragment, Dialog contextMenuDialog, Recording recording, int position) {
        this.mode = 0;
        this.target = fragment;
        this.extra = contextMenuDialog;
        this.recording = recording;
        this.position = position;
    }

    // Mode 1: confirmDelete
    public RecordingActionClickListener(FileViewFragmentYakin fragment, Recording recording, int position, Dialog renameDialog) {
        this.mode = 1;
        this.target = fragment;
        this.recording = recording;
        this.position = position;
        this.extra = renameDialog;
    }

    // Mode 2: selectCheckbox
    public RecordingActionClickListener(RecordingAdapter adapter, Recording recording, RecordingViewHolder holder, int position) {
        this.mode = 2;
        this.target = adapter;
        this.recording = recording;
        this.extra = holder;
        this.position = position;
    }

    @Override
    public final void onClick(View v) {
        switch (mode) {
            case 0: {
                FileViewFragmentYakin fragment0 = (FileViewFragmentYakin) target;
                Dialog contextMenuDialog = (Dialog) extra;

                RecyclerView recyclerView = FileViewFragmentYakin.recyclerView;
                fragment0.getClass();

                final Dialog deleteDialog = new Dialog(fragment0);
                View deleteView = LayoutInflater.from(fragment0).inflate(R.layout.dialog_delete_yakin, null, false);

                deleteDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                deleteDialog.setContentView(deleteView);
                deleteDialog.getWindow().getDecorView().setSystemUiVisibility(android.view.View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | android.view.View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
                deleteDialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
                deleteDialog.getWindow().setLayout(-2, -2);
                // The context menu is dismissed only after the confirmation dialog is showing.
                deleteDialog.show();

                contextMenuDialog.dismiss();

                TextView btnCancel = deleteDialog.findViewById(R.id.btnCancel);
                TextView btnOk = deleteDialog.findViewById(R.id.btnOk);

                btnCancel.setOnClickListener(new DialogDismissClickListener(deleteDialog, 2));
                // OK gets a mode 1 listener carrying the same recording and position, plus this
                // confirmation dialog to close.
                btnOk.setOnClickListener(new RecordingActionClickListener(fragment0, recording, position, deleteDialog));
                break;
            }
            case 1: {
                FileViewFragmentYakin fragment1 = (FileViewFragmentYakin) target;
                Dialog renameDialog = (Dialog) extra;
                // The recording goes to recordingRepository.renameRecording with a
                // FileViewCallback of code 18 before the list is updated locally.
                fragment1.recordingRepository.renameRecording(recording, new FileViewCallback(fragment1, 18));
                RecordingAdapter adapter = FileViewFragmentYakin.adapter;
                adapter.getClass();
                try {
                    // remove(int) throws when the position is past the end of the list, and the
                    // catch then empties the adapter list and redraws it.
                    adapter.recordings.remove(position);
                    // The range notice runs from the removed position over the new size; for
                    // example, removing index 1 of 5 notifies 4 items from 1. notifyDataSetChanged
                    // then rebinds every row.
                    adapter.notifyItemRangeRemoved(position, adapter.recordings.size());
                    adapter.notifyDataSetChanged();
                } catch (Exception e) {
                    adapter.recordings.clear();
                    adapter.notifyDataSetChanged();
                }

                // The confirmation dialog is cancelled after the list update, including when the
                // removal failed.
                renameDialog.cancel();
                break;
            }
            case 2: {
                RecordingAdapter adapter2 = (RecordingAdapter) target;
                RecordingViewHolder holder = (RecordingViewHolder) extra;
                adapter2.getClass();
                ImageView imgCheck = holder.checkIcon;
                // The click flips recording.isChecked: the icon, the list entry at position and the
                // saved check follow it. The theme flag picks the blue or default drawable.
                if (recording.isChecked) {
                    AdLauncher settings = AppSettings.adLauncher;
                    settings.getClass();
                    if (AppSettings.isBlueTheme) {
                        imgCheck.setImageResource(R.drawable.ic_unselect_blue);
                    } else {
                        imgCheck.setImageResource(R.drawable.ic_uncheck);
                    }

                    ((Recording) adapter2.recordings.get(position)).isChecked = false;
                } else {
                    AdLauncher settings2 = AppSettings.adLauncher;
                    settings2.getClass();
                    if (AppSettings.isBlueTheme) {
                        imgCheck.setImageResource(R.drawable.ic_check_done_small_blue);
                    } else {
                        imgCheck.setImageResource(R.drawable.ic_check_done_small);
                    }

                    ((Recording) adapter2.recordings.get(position)).isChecked = true;
                }

                FileViewState itemHandler = (FileViewState) adapter2.itemListener;
                // The entry's new checked state is saved for the recording's id through
                // setFavorite. All recordings are then reloaded into the fragment's static list,
                // so the selected count is computed from fresh data.
                itemHandler.repository.setFavorite(recording.getId(), ((Recording) adapter2.recordings.get(position)).isChecked);
                FileViewFragmentYakin.recordings = itemHandler.repository.getAllRecordings();
                FileViewFragmentYakin.updateSelectedCount();
                Log.e("TAG", "delete: 123");
                break;
            }
        }
    }
}
