// Stand-in for the Facebook SDK's instrument report kinds (InstrumentData.Type).
package reports;

public enum ReportType {
    CrashReport, AnrReport
}
