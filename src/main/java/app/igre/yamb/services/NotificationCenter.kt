/*
 * In-process publish/subscribe hub: observers register per NotificationName. post logs the name to
 * Crashlytics, then calls that name's observers synchronously on the posting thread, in
 * registration order.
 */
package app.igre.yamb.services

import app.igre.yamb.model.NotificationName

import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.firebase.crashlytics.ktx.setCustomKeys

import java.util.ArrayList

object NotificationCenter {

    /**
     * Keyed by NotificationName.value, so names that share a value share observers.
     */
    private var observers = mutableMapOf<String, MutableList<NotificationObserver>>()

    fun addObserver(observer: NotificationObserver, notificationName: NotificationName) {
        var list = observers[notificationName.value]
        if (list == null) {
            list = ArrayList()
            observers[notificationName.value] = list
        }
        // Registering the same observer twice for one name has no effect.
        if (!list.contains(observer)) {
            list.add(observer)
        }
    }

    fun removeObserver(observer: NotificationObserver, notificationName: NotificationName) {
        val list = observers[notificationName.value]
        list?.remove(observer)
    }

    /**
     * Removes the observer from every name's list.
     */
    fun removeObserver(observer: NotificationObserver) {
        observers.entries.forEach { entry ->
            val ol = entry.value
            if (ol.contains(observer)) ol.remove(observer)
        }
    }

    fun post(notificationName: NotificationName, obj: Any?) {

        with(FirebaseCrashlytics.getInstance()) {
            // Logged even when no observer is registered.
            log(notificationName.name)
            setCustomKeys {
                key("push_not_name", notificationName.value)
            }

        }

        val list = observers[notificationName.value]
        list?.forEach {
            it.onNotification(notificationName, obj)
        }

    }

}
