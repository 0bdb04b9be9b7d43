/*
 * Holds the views of one recording row, each looked up by id once when the holder is created, so
 * binding a row does not search the view tree again.
 */
package app.recorder.listeners;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dortazo.voicememos.audiorecorder.voice.R;

public final class RecordingViewHolder extends RecyclerView.ViewHolder {
    public final ImageView checkIcon;
    public final TextView dateView;
    public final ImageView favIcon;
    public final TextView fileNameView;
    public final TextView formatView;
    public final TextView lengthView;
    public final LinearLayout menuLayout;
    public final RelativeLayout menuButton;
    public final TextView sizeView;

    /**
     * Each view comes from the item_file layout inflated by RecordingAdapter. The casts require
     * matching view types in that layout: for example, rlMenu must be a RelativeLayout and
     * linear_menu a LinearLayout.
     */
    public RecordingViewHolder(RecordingAdapter adapter, View view) {
        super(view);
        favIcon = (ImageView) view.findViewById(R.id.imgFav);
        checkIcon = (ImageView) view.findViewById(R.id.check_small);
        menuLayout = (LinearLayout) view.findViewById(R.id.linear_menu);
        fileNameView = (TextView) view.findViewById(R.id.tvFileName);
        lengthView = (TextView) view.findViewById(R.id.tvFileLength);
        dateView = (TextView) view.findViewById(R.id.tvDateAdded);
        menuButton = (RelativeLayout) view.findViewById(R.id.rlMenu);
        sizeView = (TextView) view.findViewById(R.id.tvFileSize);
        formatView = (TextView) view.findViewById(R.id.tv_format);
    }
}
