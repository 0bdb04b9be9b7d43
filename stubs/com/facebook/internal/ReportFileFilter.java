// Stand-in for the Facebook SDK's report file filters (in InstrumentUtility): kind 1 keeps crash
// reports, kind 2 ANR reports.
package com.facebook.internal;

import java.io.File;
import java.io.FilenameFilter;

public final class ReportFileFilter implements FilenameFilter {
    private final int kind;

    public ReportFileFilter(int kind) {
        this.kind = kind;
    }

    @Override
    public boolean accept(File dir, String name) {
        return name.matches((kind == 1 ? "crash_log_" : "anr_log_") + "[0-9]+\\.json");
    }
}
