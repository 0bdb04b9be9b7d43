// Stand-in for mobile-ffmpeg's ExecuteCallback (no registry serves it): told a run's return code.
package com.arthenica.mobileffmpeg;

public interface ExecuteCallback {
    void onResult(int returnCode);
}
