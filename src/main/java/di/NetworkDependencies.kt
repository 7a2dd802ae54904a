/*
 * Holds the network dependencies passed into the status update: a connectivity checker carrying a
 * context, a tagged logger and an enabled flag.
 */
package di

import android.content.Context
import android.util.Log

class NetworkDependencies(val networkConnectivityChecker: NetworkConnectivityChecker)

class NetworkConnectivityChecker(val context: Context, val logger: Logger, val isEnabled: Boolean = true)

class Logger(private val tag: String) {
    fun warn(message: String) {
        Log.w(tag, message)
    }

    fun error(message: String) {
        Log.e(tag, message)
    }
}
