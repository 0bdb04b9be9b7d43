// Stand-in for mobile-ffmpeg's LogCallback (no registry serves it): told each line ffmpeg prints.
package com.arthenica.mobileffmpeg;

public interface LogCallback {
    void apply(String message);
}
