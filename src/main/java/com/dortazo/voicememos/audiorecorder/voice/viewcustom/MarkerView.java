/*
 * Forwards raw touch and focus events to its MarkerListener, which must be set before the first
 * touch or focus. Every touch is consumed, so events never pass to views beneath the marker.
 */
package com.dortazo.voicememos.audiorecorder.voice.viewcustom;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ImageView;

import listener.MarkerListener;

/** A selection marker over the waveform: it tells its listener when it is dragged or focused. */
public class MarkerView extends ImageView {
    private MarkerListener listener;

    public MarkerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setListener(MarkerListener listener) {
        this.listener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // requestFocus comes first, so when the marker takes focus the listener gets
                // markerFocus before markerTouchStart.
                requestFocus();
                // The raw screen X is used, so the reading does not shift as the marker itself
                // moves.
                listener.markerTouchStart(this, event.getRawX());
                break;
            case MotionEvent.ACTION_MOVE:
                listener.markerTouchMove(this, event.getRawX());
                break;
            case MotionEvent.ACTION_UP:
                listener.markerTouchEnd(this);
                break;
        }
        return true;
    }

    @Override
    protected void onFocusChanged(boolean gainFocus, int direction, Rect previouslyFocusedRect) {
        if (gainFocus) listener.markerFocus(this);
        super.onFocusChanged(gainFocus, direction, previouslyFocusedRect);
    }
}
