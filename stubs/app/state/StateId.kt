// Stand-ins for the Compose-like types that StateHolder names (their library is not served): an
// id and the marker of lazily used holders.
package app.state

class StateId(val key: Any?)

interface Lazyable
