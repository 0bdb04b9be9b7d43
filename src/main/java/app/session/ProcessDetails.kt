/*
 * Holds identifying and priority details of one OS process: its name, PID, importance and whether
 * it is the default process.
 */
package app.session

internal data class ProcessDetails(
  val processName: String,
  val pid: Int,
  val importance: Int,
  val isDefaultProcess: Boolean
)
