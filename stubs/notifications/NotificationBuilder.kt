// Adapter: the name SharedDelegate gives androidx NotificationCompat.Builder.
package notifications

typealias NotificationBuilder = androidx.core.app.NotificationCompat.Builder
