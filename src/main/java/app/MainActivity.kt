/*
 * Runs the network status update against this activity's state during onCreate, using a
 * connectivity checker bound to the activity.
 */
package app

import android.app.Activity
import android.os.Bundle
import app.network.UpdateNetworkStatus
import di.Logger
import di.NetworkConnectivityChecker
import di.NetworkDependencies
import kotlinx.coroutines.runBlocking
import state.AppState

class MainActivity : Activity() {

    val state = AppState()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val dependencies = NetworkDependencies(NetworkConnectivityChecker(this, Logger("Network"), true))
        // runBlocking blocks until the update completes, so state is settled when onCreate
        // returns.
        runBlocking(block = UpdateNetworkStatus(state, dependencies))
    }
}
