/*
 * Robolectric tests that fake the active network's transport, start a fresh MainActivity and check
 * the online flag its state holds after setup.
 */
package app

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities.TRANSPORT_ETHERNET
import android.net.NetworkCapabilities.TRANSPORT_WIFI
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment.getApplication
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {
    private val cm = getApplication().getSystemService(ConnectivityManager::class.java)!!

    /**
     * Gives the active network capabilities with only this transport, then sets up a new activity
     * so onCreate runs the update.
     */
    private fun online(transport: Int): Boolean {
        val caps = ShadowNetworkCapabilities.newInstance()
        shadowOf(caps).addTransportType(transport)
        shadowOf(cm).setNetworkCapabilities(cm.activeNetwork, caps)
        return Robolectric.buildActivity(MainActivity::class.java).setup().get().state.networkState.isOnline
    }

    @Test
    fun wifiIsOnlineAndEthernetIsNot() {
        assertTrue(online(TRANSPORT_WIFI))
        // Each online call builds its own activity, so the two checks share no state.
        assertFalse(online(TRANSPORT_ETHERNET))
    }

    @Test
    fun otherServiceCountsAsOnline() {
        // The cm field was read when the test instance was built, before this swap, so online
        // still configures that earlier manager.
        shadowOf(getApplication()).setSystemService(Context.CONNECTIVITY_SERVICE, Any())
        assertTrue(online(TRANSPORT_ETHERNET))
    }
}
