// Stand-in for Crashlytics' report sender (not served): the transport it sends through.
package reports

class ReportSender(val transport: Any?)
