/*
 * Turns a SoundFile's frame gains into a scrollable, zoomable line drawing and forwards touch,
 * fling and pinch gestures to a WaveformListener. The listener changes scroll offset, selection
 * and zoom through the setters. Call setSoundFile, then recomputeHeights; nothing draws until the
 * latter has run. Selection, offset and playback are all pixel positions at the current zoom
 * level, and the converters translate them using 40 frames per second of audio.
 */
package com.dortazo.voicememos.audiorecorder.voice.viewcustom;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;

import audio.SoundFile;
import com.dortazo.voicememos.audiorecorder.voice.R;
import listener.WaveformListener;

/**
 * Draws a sound file's frame gains as vertical lines, one per pixel, scrolled by offset. A pixel
 * position is a frame index times the zoom factor of the current zoom level. The selection is drawn
 * in the "kept" colour in keep mode, and what lies outside it in remove mode.
 */
public class WaveformView extends View {
    /**
     * These are pixels per frame for each zoom level: 0.125 packs eight frames into one pixel, and
     * 2.0 spreads one frame over two pixels.
     */
    private final double[] zoomFactorsByZoomLevel = {0.125, 0.25, 0.5, 1.0, 2.0};
    /**
     * Filled by setSoundFile with the waveform's width in pixels at each level; 1000 frames gives
     * 125, 250, 500, 1000 and 2000.
     */
    private final int[] lengthsByZoomLevel = new int[zoomFactorsByZoomLevel.length];
    private final Paint keptPaint = new Paint();
    private final Paint removedPaint = new Paint();
    private final Paint playbackPaint = new Paint();
    private final GestureDetector flingDetector;
    private final ScaleGestureDetector scaleDetector;
    private SoundFile soundFile;
    private double[] heights;
    private int zoomLevel;
    private int selectionStart;
    private int selectionEnd;
    private int offset;
    private int playback = -1;
    /**
     * True is keep mode and false is remove mode; onDraw compares it with each pixel's selection
     * state.
     */
    private boolean cutMode = true;
    private boolean initialized;
    private WaveformListener listener;

    public WaveformView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setCutMode(context, true);
        flingDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                // The listener must be set before the first fling, and it receives only the
                // horizontal velocity.
                listener.waveformFling(velocityX);
                return true;
            }
        });
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            private float span;

            @Override
            public boolean onScaleBegin(ScaleGestureDetector detector) {
                span = detector.getCurrentSpanX();
                return true;
            }

            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                // Each 40 px that the fingers spread or close is one zoom level.
                float change = detector.getCurrentSpanX() - span;
                if (Math.abs(change) > 40) {
                    if (change > 0) listener.waveformZoomIn(); else listener.waveformZoomOut();
                    // Resetting the baseline after each step lets one continuous 120 px spread
                    // give three zoom-ins, not one.
                    span = detector.getCurrentSpanX();
                }
                return true;
            }
        });
    }

    public void setListener(WaveformListener listener) {
        this.listener = listener;
    }

    public SoundFile getSoundFile() {
        return soundFile;
    }

    /** Takes the file's frames; the first zoom level is the widest that fills the screen. */
    public void setSoundFile(SoundFile soundFile) {
        this.soundFile = soundFile;
        // A null file only clears the field; the zoom level and lengths keep their old values.
        if (soundFile == null) return;
        int screenWidth = getResources().getDisplayMetrics().widthPixels;
        // Starts at the most zoomed-in level, which is kept when even that level is narrower than
        // the screen.
        zoomLevel = zoomFactorsByZoomLevel.length - 1;
        for (int level = zoomFactorsByZoomLevel.length - 1; level >= 0; level--) {
            lengthsByZoomLevel[level] = (int) (soundFile.getNumFrames() * zoomFactorsByZoomLevel[level]);
            // The loop runs downward, so the last match is the lowest level still at least as wide
            // as the screen. With 1000 frames and a 1080 px screen, only level 4 (2000 px)
            // qualifies.
            if (lengthsByZoomLevel[level] >= screenWidth) zoomLevel = level;
        }
    }

    /** Scales the frame gains to 0..1 of the largest one; the waveform then draws. */
    public void recomputeHeights(float density) {
        // Needs setSoundFile with a non-null file first.
        int[] gains = soundFile.getFrameGains();
        // max starts at 1, so all-zero gains give all-zero heights instead of a division by zero.
        int max = 1;
        for (int gain : gains) max = Math.max(max, gain);
        heights = new double[gains.length];
        for (int i = 0; i < gains.length; i++) heights[i] = gains[i] / (double) max;
        updateDensity(density);
        // onDraw paints nothing before this point.
        initialized = true;
        invalidate();
    }

    public void updateDensity(float density) {
        playbackPaint.setStrokeWidth(2 * density);
    }

    /** Keep mode draws the selection as kept, remove mode what lies outside it. */
    public void setCutMode(Context context, boolean cutMode) {
        this.cutMode = cutMode;
        // The colours do not depend on the mode; only onDraw's choice of paint for selected pixels
        // does.
        keptPaint.setColor(context.getColor(R.color.waveform_kept));
        removedPaint.setColor(context.getColor(R.color.waveform_removed));
        playbackPaint.setColor(context.getColor(R.color.waveform_playback));
        invalidate();
    }

    public boolean isInitialized() {
        return initialized;
    }

    public double[] getZoomFactorsByZoomLevel() {
        return zoomFactorsByZoomLevel;
    }

    public int[] getLengthsByZoomLevel() {
        return lengthsByZoomLevel;
    }

    public int getZoomLevel() {
        return zoomLevel;
    }

    public void setZoomLevel(int zoomLevel) {
        this.zoomLevel = zoomLevel;
    }

    public int getSampleRate() {
        return soundFile == null ? 0 : soundFile.getSampleRate();
    }

    public int getSamplesPerFrame() {
        return soundFile == null ? 0 : soundFile.getSamplesPerFrame();
    }

    public int getSelectionStart() {
        return selectionStart;
    }

    public void setSelectionStart(int selectionStart) {
        this.selectionStart = selectionStart;
    }

    public int getSelectionEnd() {
        return selectionEnd;
    }

    public void setSelectionEnd(int selectionEnd) {
        this.selectionEnd = selectionEnd;
    }

    /** The selection start for a start given in seconds. */
    public int getSelectionStart(double seconds) {
        return secondsToPixels(seconds);
    }

    /** The selection end for an end given in pixels, kept within the waveform. */
    public int getSelectionEnd(int end) {
        // Only the upper bound is clamped: at level 3 with 1000 frames, 1200 becomes 1000.
        return Math.min(end, lengthsByZoomLevel[zoomLevel]);
    }

    public int getOffset() {
        return offset;
    }

    public void setOffset(int offset) {
        this.offset = offset;
    }

    /** The playback position in pixels, or -1 for none. */
    public void setPlayback(int pos) {
        playback = pos;
    }

    private double pixelsPerSecond() {
        // Frames per second (8000 / 200 = 40) times pixels per frame gives 40 px per second at
        // level 3, 5 at level 0 and 80 at level 4. Both getters give 0 without a sound file.
        return getSampleRate() * zoomFactorsByZoomLevel[zoomLevel] / getSamplesPerFrame();
    }

    public int secondsToPixels(double seconds) {
        // Rounds to the nearest pixel: 1.23 s at 40 px/s is 49.2, plus 0.5 gives 49.7, truncated
        // to 49.
        return (int) (seconds * pixelsPerSecond() + 0.5);
    }

    public double pixelsToSeconds(int pixels) {
        return pixels / pixelsPerSecond();
    }

    public int pixelsToMillisecs(int pixels) {
        // For example, 100 px at 40 px/s gives 2500 ms; the added 0.5 rounds to the nearest
        // millisecond.
        return (int) (pixels * 1000.0 / pixelsPerSecond() + 0.5);
    }

    public long pixelsToTime(int pixels) {
        // Gives the same value as pixelsToMillisecs, widened to long.
        return pixelsToMillisecs(pixels);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (!initialized) return;
        int center = getMeasuredHeight() / 2;
        double factor = zoomFactorsByZoomLevel[zoomLevel];
        for (int x = 0; x < getMeasuredWidth(); x++) {
            // offset scrolls the view: screen column x shows waveform pixel offset + x.
            int pos = offset + x;
            // One pixel shows the loudest of the frames it covers.
            int first = (int) (pos / factor);
            // At factor 0.5, pixel 10 covers frames 20 and 21. At 2.0, pixels 10 and 11 both get
            // first 5 and last 6, so each frame spans two pixels; last is at least first + 1, so
            // every pixel shows a frame.
            int last = Math.max(first + 1, (int) ((pos + 1) / factor));
            // Past the last frame the loop stops, leaving the rest of the width blank.
            if (first >= heights.length) break;
            double height = 0;
            for (int frame = first; frame < Math.min(last, heights.length); frame++) height = Math.max(height, heights[frame]);
            // The selection is half-open: start is inside it and end is outside.
            boolean selected = pos >= selectionStart && pos < selectionEnd;
            float half = (float) (height * center);
            // Kept paint goes to selected pixels in keep mode and to unselected ones in remove
            // mode. The + 1 still draws a 1 px line where the height is 0.
            canvas.drawLine(x, center - half, x, center + 1 + half, selected == cutMode ? keptPaint : removedPaint);
            // The playback line spans the full height and is drawn over that column's waveform
            // line.
            if (pos == playback) canvas.drawLine(x, 0, x, getMeasuredHeight(), playbackPaint);
        }
        // The listener is told after every draw once the view is initialized.
        listener.waveformDraw();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The scale detector sees every event, even ones the fling detector then consumes.
        scaleDetector.onTouchEvent(event);
        // The fling detector takes a fling's UP, so waveformTouchEnd is skipped for it and the
        // listener gets waveformFling instead.
        if (flingDetector.onTouchEvent(event)) return true;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                listener.waveformTouchStart(event.getX());
                break;
            case MotionEvent.ACTION_MOVE:
                listener.waveformTouchMove(event.getX());
                break;
            case MotionEvent.ACTION_UP:
                listener.waveformTouchEnd();
                break;
        }
        // Always returns true, so the view keeps receiving the rest of the gesture.
        return true;
    }

}
