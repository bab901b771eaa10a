/*
 * Runs a process-wide event bus keyed by tag. register creates or reuses a serialized
 * PublishSubject for a tag and returns it filtered to one event type. publish forwards an event to
 * that tag's subject, if one exists. Calls without a tag use COMMON_TAG. busMap is guarded by this
 * object's monitor, and clear completes every subject and empties the map.
 */
package com.skplanet.lib.rxbus

import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject
import io.reactivex.subjects.Subject

import java.util.HashMap

object RxBus {
    private val COMMON_TAG = "com.skplanet.lib.rxbus.COMMON_TAG"
    private val busMap: HashMap<Any, Subject<Any>> = HashMap()

    /**
     * This is called only from register, which already holds the lock; it removes entries whose
     * subject has no subscribers.
     */
    private fun clearUnused() {
        val iterator = busMap.entries.iterator()

        while (iterator.hasNext()) {
            if (!iterator.next().value.hasObservers()) {
                iterator.remove()
            }
        }
    }

    /**
     * clear all events.
     */
    @Synchronized
    fun clear() {
        val iterator = busMap.entries.iterator()

        while (iterator.hasNext()) {
            // onComplete ends every downstream subscription before its entry is removed.
            iterator.next().value.onComplete()
            iterator.remove()
        }
    }

    fun publish(event: RxEvent) {
        publish(event, COMMON_TAG)
    }

    fun <T : RxEvent> register(eventType: Class<T>): Observable<T> {
        return register(eventType, COMMON_TAG)
    }

    fun publish(event: RxEvent, tag: Any) {
        // The lookup takes the lock but the emission does not; the subject is serialized, so
        // concurrent onNext calls are still delivered one at a time.
        val subject = synchronized(this) { busMap[tag] }
        subject?.onNext(event)
    }

    @Synchronized
    fun <T : RxEvent> register(eventType: Class<T>, tag: Any): Observable<T> {
        // Subjects of other tags with no observers are dropped here, so events published to a tag
        // before anyone registers are lost.
        val bus = busMap
        val subject = bus[tag] ?: PublishSubject.create<Any>().toSerialized()
        // clearUnused may also remove this tag's own subject if it has no subscribers yet; the put
        // below restores the same instance.
        clearUnused()
        bus.put(tag, subject)
        // ofType passes only events that are instances of eventType, so one tag can carry several
        // event types.
        return subject.ofType(eventType)
    }
}
