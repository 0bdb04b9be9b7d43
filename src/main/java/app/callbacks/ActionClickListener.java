/*
 * One click handler serves three screens. It chooses its behavior from kind and casts the untyped
 * first, second and third fields per case, so a wrong pairing of kind and objects fails with
 * ClassCastException only when clicked. The menu case builds a bottom-anchored dialog and connects
 * each option to a listener. The last case walks the repository, refreshes the list screen's
 * static state and closes the confirm dialog.
 */
package app.callbacks;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import app.actions.FileViewCallback;
import app.filelist.FileViewState;
import app.recorder.listeners.OptionsClickListener;
import app.recorder.listeners.RecordingActionClickListener;
import app.recorder.listeners.RecordingAdapter;
import app.recorder.listeners.RecordingViewHolder;
import app.recording.RecordingRepository;
import app.utils.AppHelper;
import com.dortazo.voicememos.audiorecorder.voice.R;
import com.dortazo.voicememos.audiorecorder.voice.database.Recording;
import com.dortazo.voicememos.audiorecorder.voice.ui.cut.CutAudioTrim;
import com.dortazo.voicememos.audiorecorder.voice.ui.main.listrecorder.FileViewFragmentYakin;

/**
 * kind picks the action and what first, second and third are: 0 names the trim screen's new
 * file (name field, trim screen, dialog); 1 opens a row's menu (adapter, recording,
 * holder); 2 deletes the checked recordings (list screen, repository, confirm dialog).
 */
public final class ActionClickListener implements View.OnClickListener {
    public final int kind;
    public final Object first;
    public final Object second;
    public final Object third;

    public ActionClickListener(int kind, Object first, Object second, Object third) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    @Override
    public void onClick(View v) {
        // Any kind other than 0 or 1 takes the default branch, not only 2.
        switch (kind) {
            case 0: {
                // An empty name or one that a recording has (in any case) keeps the dialog open;
                // a valid name closes it and starts making the file.
                CutAudioTrim trim = (CutAudioTrim) second;
                // Leading and trailing spaces are removed, so "  a " and "a" count as the same
                // name, and a name of only spaces is empty.
                String name = ((EditText) first).getText().toString().trim();
                if (name.isEmpty()) {
                    Toast.makeText(trim, trim.getString(R.string.data_empty), Toast.LENGTH_SHORT).show();
                    return;
                }
                for (Recording recording : trim.recordingRepository.getAllRecordings()) {
                    if (name.equalsIgnoreCase(recording.getName())) {
                        Toast.makeText(trim, trim.getString(R.string.had_file_title), Toast.LENGTH_SHORT).show();
                        return;
                    }
                }
                // A name that passes both checks but fails isValidFileName leaves the dialog open,
                // and this method shows nothing.
                if (AppHelper.INSTANCE.isValidFileName(trim, name)) {
                    ((Dialog) third).dismiss();
                    trim.cutAudio(name);
                }
                return;
            }
            case 1: {
                RecordingAdapter adapter = (RecordingAdapter) first;
                Recording recording = (Recording) second;
                RecordingViewHolder holder = (RecordingViewHolder) third;
                // The fragment is reached through the adapter's item listener, which must be a
                // FileViewState. Building a Dialog on it requires the fragment to be a Context.
                FileViewFragmentYakin fragment = ((FileViewState) adapter.itemListener).fragment;
                Dialog menu = new Dialog(fragment);
                menu.requestWindowFeature(Window.FEATURE_NO_TITLE);
                menu.setContentView(R.layout.fragment_dialog_option_yakin);
                menu.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                // -1 and -2 are MATCH_PARENT and WRAP_CONTENT, so the menu spans the full width
                // and is as tall as its content; BOTTOM gravity puts it at the foot of the screen.
                menu.getWindow().setLayout(-1, -2);
                menu.getWindow().setGravity(Gravity.BOTTOM);
                ((TextView) menu.findViewById(R.id.tv_file_name)).setText(recording.getName());
                // The last argument selects the option: 0 to 3 follow the share, cut, rename and
                // setRing buttons they are set on.
                menu.findViewById(R.id.btn_share).setOnClickListener(new OptionsClickListener(fragment, menu, recording, 0));
                // Only the list's menu offers trim; the player has its own trim button.
                View trim = menu.findViewById(R.id.btn_cut);
                trim.setVisibility(View.VISIBLE);
                trim.setOnClickListener(new OptionsClickListener(fragment, menu, recording, 1));
                menu.findViewById(R.id.btn_rename).setOnClickListener(new OptionsClickListener(fragment, menu, recording, 2));
                menu.findViewById(R.id.btn_setRing).setOnClickListener(new OptionsClickListener(fragment, menu, recording, 3));
                // The holder's adapter position is read when the menu opens, not when delete is
                // tapped. It is NO_POSITION (-1) if the row is no longer bound.
                menu.findViewById(R.id.btn_delete).setOnClickListener(
                        new RecordingActionClickListener(fragment, menu, recording, holder.getAdapterPosition()));
                menu.show();
                return;
            }
            default: {
                FileViewFragmentYakin fragment = (FileViewFragmentYakin) first;
                RecordingRepository repository = (RecordingRepository) second;
                // Every stored recording is visited, and each checked one gets its own repository
                // call with its own FileViewCallback. N checked recordings therefore mean N
                // callbacks, each of which re-reads the list on the main thread.
                for (Recording recording : repository.getAllRecordings()) {
                    if (recording.isChecked) {
                        repository.renameRecording(recording, new FileViewCallback(fragment, 18));
                    }
                }
                // The list is re-read and handed to the adapter here as well as in each callback.
                // The selection count and the empty state then follow the new list.
                FileViewFragmentYakin.recordings = repository.getAllRecordings();
                FileViewFragmentYakin.adapter.replaceRecordings(FileViewFragmentYakin.recordings);
                FileViewFragmentYakin.updateSelectedCount();
                FileViewFragmentYakin.updateEmptyState();
                ((Dialog) third).dismiss();
            }
        }
    }
}
