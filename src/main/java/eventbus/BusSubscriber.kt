/*
 * The contract a screen implements to be handed each posted BusEvent through a single callback.
 */
package eventbus

/** A screen that receives BusEvents while it is registered (FileViewFragmentYakin, ValmeTorActivity). */
interface BusSubscriber {
    fun onEvent(event: BusEvent)
}
