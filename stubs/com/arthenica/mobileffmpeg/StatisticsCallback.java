// Stand-in for mobile-ffmpeg's StatisticsCallback (no registry serves it): told a run's progress.
package com.arthenica.mobileffmpeg;

import stats.Statistics;

public interface StatisticsCallback {
    void apply(Statistics statistics);
}
