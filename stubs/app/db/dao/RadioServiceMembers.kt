// Adapter: the names SharedDelegate's notification update gives RadioService's members, mapped onto the
// members RadioService has.
package app.db.dao

import android.content.Context
import androidx.core.app.NotificationCompat
import com.melsanex.radiomobi.service.RadioService

internal var RadioService.isStarted: Boolean
    get() = notificationVisible
    set(value) {
        notificationVisible = value
    }

internal val RadioService.appContext: Context
    get() = applicationContext

internal val RadioService.playerManager: PlayerManagerView
    get() = PlayerManagerView(this)

internal class PlayerManagerView(private val service: RadioService) {
    val currentStation = this

    fun getValue(): Station = service.currentStation
}

/** Posts the notification; its artwork is the current station's logo. */
internal fun RadioService.showNotification(builder: NotificationCompat.Builder, stationId: String) =
    loadArtwork(builder, currentStation.getFavicon())
