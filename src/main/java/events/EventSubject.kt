package events

import io.reactivex.disposables.Disposable
import io.reactivex.subjects.PublishSubject

/**
 * Hands each emitted value to the subscribers of that moment; nothing is replayed.
 */
class EventSubject<T : Any> private constructor() {

    private val subject = PublishSubject.create<T>()

    fun emit(value: T) {
        subject.onNext(value)
    }

    fun subscribe(onNext: (T) -> Unit): Disposable = subject.subscribe { onNext(it) }

    companion object {
        fun <T : Any> create(): EventSubject<T> = EventSubject()
    }
}
