/*
 * Holds mutable app state; the online flag starts false until something sets it.
 */
package state

class AppState {
    val networkState = NetworkState()
}

class NetworkState {
    var isOnline = false
}
