/*
 * Adapts a list of Recording objects to rows in a RecyclerView. It keeps its own list, filled from
 * the constructor's list or from the repository. Two flags control each row: menuMode shows the
 * per-row menu instead of the check icon, and selectionMode sends a row click to
 * RecordingActionClickListener instead of ClickHandler. Callers set the flags and then call
 * notifyDataSetChanged; onBindViewHolder reads both flags, along with the theme setting, for every
 * row it binds.
 */
package app.recorder.listeners;

import android.content.Context;
import android.content.res.ColorStateList;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.dortazo.voicememos.audiorecorder.voice.R;
import com.dortazo.voicememos.audiorecorder.voice.database.Recording;

import app.callbacks.ActionClickListener;
import app.recording.RecordingRepository;
import app.ui.clicks.ClickHandler;
import app.utils.AppSettings;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public final class RecordingAdapter extends RecyclerView.Adapter {
    public final Context context;
    public final RecordingItemListener itemListener;
    public final RecordingRepository recordingSource;
    public ArrayList<Recording> recordings = new ArrayList<>();
    public boolean menuMode = true;
    public boolean selectionMode = false;

    public RecordingAdapter(List<Recording> list, Context context, RecordingItemListener itemListener, RecordingRepository recordingSource) {
        // The items are copied into the adapter's own list, so later changes to the caller's list
        // do not show here.
        recordings.clear();
        recordings.addAll(list);
        this.context = context;
        this.itemListener = itemListener;
        this.recordingSource = recordingSource;
    }

    public final void reloadRecordings() {
        if (this.recordings != null) {
            this.recordings.clear();
            // From here the adapter holds the list object returned by the repository itself,
            // whereas replaceRecordings copies items into the current list.
            this.recordings = this.recordingSource.getAllRecordings();
            this.notifyDataSetChanged();
        }

    }

    public final void replaceRecordings(List<Recording> list) {
        this.recordings.clear();
        this.recordings.addAll(list);
        this.notifyDataSetChanged();
    }

    @Override
    public final int getItemCount() {
        // A null list counts as zero rows.
        return this.recordings != null ? this.recordings.size() : 0;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        RecordingViewHolder viewHolder = (RecordingViewHolder) holder;
        Recording recording = (Recording) this.recordings.get(position);
        AppSettings.instance.getClass();
        // The same theme flag is read again below for the heart tint and the check images.
        boolean darkTheme = AppSettings.isBlueTheme;
        Context context = this.context;
        if (darkTheme) {
            viewHolder.fileNameView.setTextColor(ContextCompat.getColor(context, R.color.color_blue));
        }

        viewHolder.fileNameView.setText(recording.getName());
        long length = recording.getLength();
        String lengthText = app.utils.FormatHelper.formatDuration(length);
        viewHolder.lengthView.setText(lengthText);
        long timeAdded = recording.getTimeAdded();
        Calendar cal = Calendar.getInstance();
        cal.setTimeInMillis(timeAdded);
        // The pattern gives 24-hour hours and minutes, then day and month with no year, using the
        // default locale and time zone.
        String dateText = (new SimpleDateFormat("HH:mm | dd/MM")).format(cal.getTime());
        viewHolder.dateView.setText(dateText);
        long fizeSize = recording.getFileSize();
        String sizeText = app.utils.FormatHelper.formatSize(fizeSize);
        viewHolder.sizeView.setText(sizeText);
        String path = recording.getPath();
        Log.e("TAG", "onBindViewHolder: " + path);
        Log.e("TAG", "tvDateAdded: " + recording.getTimeAdded() + "--------------" + System.currentTimeMillis());
        // The format label is the text after the last dot, e.g. "m4a" from "a.b.m4a"; with no dot
        // the label is empty.
        int lastDot = path.lastIndexOf('.');
        if (lastDot != -1) {
            String format = path.substring(lastDot + 1);
            Log.e("TAG", "onBindViewHolder: " + format);
            viewHolder.formatView.setText(format);
        } else {
            viewHolder.formatView.setText("");
        }

        boolean darkIcons = AppSettings.isBlueTheme;
        ImageView favIcon = viewHolder.favIcon;
        if (darkIcons) {
            ColorStateList icon = context.getResources().getColorStateList(R.color.color_blue);
            favIcon.setImageTintList(icon);
        } else {
            ColorStateList icon = context.getResources().getColorStateList(R.color.playback_indicator);
            favIcon.setImageTintList(icon);
        }

        // A fav value of 0 shows the outline heart; any other value shows the selected heart.
        if (recording.getFav() == 0) {
            favIcon.setImageResource(R.drawable.ic_heart);
        } else {
            favIcon.setImageResource(R.drawable.ic_heart_select);
        }

        int menuVisibility;
        // 0 and 8 are View.VISIBLE and View.GONE. In menu mode the menu shows and the check icon
        // is gone, otherwise the reverse, so exactly one of the two is visible.
        menuVisibility = this.menuMode ? 0 : 8;
        viewHolder.menuLayout.setVisibility(menuVisibility);
        int checkVisibility = !this.menuMode ? 0 : 8;
        ImageView checkIcon = viewHolder.checkIcon;
        checkIcon.setVisibility(checkVisibility);
        // In selection mode the check image follows recording.isChecked and the theme, and a row
        // click goes to RecordingActionClickListener along with the row's position; otherwise the
        // click goes to ClickHandler.
        if (this.selectionMode) {
            if (recording.isChecked) {
                if (AppSettings.isBlueTheme) {
                    checkIcon.setImageResource(R.drawable.ic_check_done_small_blue);
                } else {
                    checkIcon.setImageResource(R.drawable.ic_check_done_small);
                }
            } else if (AppSettings.isBlueTheme) {
                checkIcon.setImageResource(R.drawable.ic_unselect_blue);
            } else {
                checkIcon.setImageResource(R.drawable.ic_uncheck);
            }

            viewHolder.itemView.setOnClickListener(new RecordingActionClickListener(this, recording, viewHolder, position));
        } else {
            viewHolder.itemView.setOnClickListener(new ClickHandler(3, this, recording));
        }

        // New listeners are made on every bind so each one captures the recording and holder of
        // the current position. The heart and check icons share one listener class, told apart by
        // 0 and 1.
        favIcon.setOnClickListener(new RecordingItemClickListener(0, this, viewHolder, recording));
        checkIcon.setOnClickListener(new RecordingItemClickListener(1, this, viewHolder, recording));
        ActionClickListener listener = new ActionClickListener(1, this, recording, viewHolder);
        viewHolder.menuButton.setOnClickListener(listener);
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // attachToRoot is false because RecyclerView attaches the row view itself.
        View view = inflater.inflate(R.layout.item_file, parent, false);
        return new RecordingViewHolder(this, view);
    }
}
