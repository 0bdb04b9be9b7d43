/*
 * Holds one saved recording's metadata (id, name, file path, length, time added, favourite flag)
 * plus a selection flag for the list screen. It can be built directly or read back from a Parcel.
 */
package com.dortazo.voicememos.audiorecorder.voice.database;

import android.os.Parcel;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;

import java.io.File;
import java.io.Serializable;

@Keep
public class Recording implements Serializable {
    private int id;
    @NonNull
    private String name;
    @NonNull
    private String path;
    private long length;
    private long timeAdded;
    /**
     * Favourite marker stored as an int; the code here only gets and sets it.
     */
    private int fav;
    /**
     * Selection state for the list screen. The Parcel constructor does not read it, so a copy
     * rebuilt from a Parcel starts as false.
     */
    public boolean isChecked;

    public Recording(int id, @NonNull String name, @NonNull String path, long length, long timeAdded, int fav) {
        this.id = id;
        this.name = name;
        this.path = path;
        this.length = length;
        this.timeAdded = timeAdded;
        this.fav = fav;
    }

    /**
     * Leaves id at its default of 0, so the id must be assigned later through setId.
     */
    public Recording(@NonNull String name, @NonNull String path, long length, long timeAdded, int fav, boolean isChecked) {
        this.name = name;
        this.path = path;
        this.length = length;
        this.timeAdded = timeAdded;
        this.fav = fav;
        this.isChecked = isChecked;
    }

    /**
     * Fields must be read in the same order they were written: id, name, path, length, timeAdded,
     * fav. If the writer used any other order, every value would shift into the wrong field.
     */
    public Recording(Parcel in) {
        id = in.readInt();
        name = in.readString();
        path = in.readString();
        length = in.readLong();
        timeAdded = in.readLong();
        fav = in.readInt();
    }

    public int getFav() {
        return fav;
    }

    /**
     * Reads the size from disk on each call instead of from a stored field. File.length returns 0
     * when nothing exists at the path.
     */
    public long getFileSize() {
        File file = new File(path);
        return file.length();
    }

    public int getId() {
        return id;
    }

    public boolean getIsChecked() {
        return isChecked;
    }

    public long getLength() {
        return length;
    }

    @NonNull
    public String getName() {
        return name;
    }

    @NonNull
    public String getPath() {
        return path;
    }

    public long getTimeAdded() {
        return timeAdded;
    }

    public void setFav(int fav) {
        this.fav = fav;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setIsChecked(boolean delete) {
        this.isChecked = delete;
    }

    public void setLength(long length) {
        this.length = length;
    }

    public void setName(@NonNull String name) {
        this.name = name;
    }

    public void setPath(@NonNull String path) {
        this.path = path;
    }

    public void setTimeAdded(long timeAdded) {
        this.timeAdded = timeAdded;
    }

    @Override
    public String toString() {
        // The selection flag is printed under the label "delete".
        return "Recording{"
                + "id="
                + id
                + ", name='"
                + name
                + '\''
                + ", path='"
                + path
                + '\''
                + ", length="
                + length
                + ", timeAdded="
                + timeAdded
                + ", fav="
                + fav
                + ", delete="
                + isChecked
                + '}';
    }
}
