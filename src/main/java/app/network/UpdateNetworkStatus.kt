/*
 * Sets the app's online flag from Android's connectivity service when checking is enabled. Only an
 * active network with Wi-Fi or cellular transport counts as online. If the connectivity service
 * cannot be read or the check throws, the app is treated as online. The scope argument is not
 * used.
 */
package app.network

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import di.NetworkDependencies
import kotlinx.coroutines.CoroutineScope
import state.AppState

/**
 * Implements a suspend function type, so callers can invoke an instance directly with a scope.
 */
class UpdateNetworkStatus(
    private val state: AppState,
    private val dependencies: NetworkDependencies
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val checker = dependencies.networkConnectivityChecker
        val logger = checker.logger
        val connected: Boolean
        if (checker.isEnabled) {
            connected = try {
                val systemService = checker.context.getSystemService(Context.CONNECTIVITY_SERVICE)
                if (systemService is ConnectivityManager) {
                    val activeNetwork = systemService.activeNetwork
                    var hasTransport = false
                    // With no active network, hasTransport stays false and the app is marked
                    // offline.
                    if (activeNetwork != null) {
                        val networkCapabilities = systemService.getNetworkCapabilities(activeNetwork)
                        // A network carrying only other transports, such as Ethernet, also yields
                        // offline.
                        if (networkCapabilities != null &&
                            (networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) ||
                                networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR))
                        ) {
                            hasTransport = true
                        }
                    }
                    hasTransport
                } else {
                    // Falls back to online so an unreadable service never forces offline mode.
                    logger.warn("Service is not an instance of ConnectivityManager. Offline mode is not supported")
                    true
                }
            } catch (e: Throwable) {
                logger.error("Error checking network connectivity: " + e.message)
                logger.error(e.stackTraceToString())
                true
            }
        } else {
            // Without the check the network is assumed to be available
            connected = true
        }
        // Written on every call, overwriting the previous result.
        state.networkState.isOnline = connected
    }

}
