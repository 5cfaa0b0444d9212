/*
 * Wraps RxJava subscriptions in one call that picks threads, can fail early when ConnectionState
 * reports no connection, reports loading to a callback and/or an ObservableInt counter, and routes
 * results and errors to callbacks. By default those callbacks only log. Completable, Observable
 * and Single each get the same chain, built in the same order: schedulers, connectivity check,
 * loading callback, loading counter, then subscribe. subscribeSingle forwards its arguments
 * unchanged to subscribeFlowable.
 */
package app.data.observable

import androidx.databinding.ObservableInt
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Scheduler
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import logging.Logger
import network.ConnectionState

internal val ErrorLogger: (throwable: Throwable) -> Unit = { throwable ->
  Logger.e(throwable)
}

/**
 * It is typed for Any?, so it can serve as the default onNext or onSuccess for any T.
 */
private val ReceivedLogger: (value: Any?) -> Unit = { value ->
  Logger.log("Received " + value)
}

private val CompletedLogger: () -> Unit = {
  Logger.log("Call completed")
}

fun Completable.subscribeCompletable(
        onError: (throwable: Throwable) -> Unit = ErrorLogger,
        onSuccess: () -> Unit = CompletedLogger,
        onLoading: ((loading: Boolean) -> Unit)? = null,
        loadingCounter: ObservableInt? = null,
        subscribeOnScheduler: Scheduler = Schedulers.io(),
        observeOnScheduler: Scheduler = AndroidSchedulers.mainThread(),
        ensureSubscribedElseCrash: Boolean = true): Disposable {

  // Work runs on subscribeOnScheduler, by default io, and callbacks arrive on observeOnScheduler,
  // by default the main thread.
  var obs = subscribeOn(subscribeOnScheduler).observeOn(observeOnScheduler)

  if (ensureSubscribedElseCrash) {
    // doOnSubscribe hooks run on the thread that calls subscribe, before any work is scheduled. A
    // NoConnectionException thrown here is delivered to onError, and the source does not run.
    obs = obs.doOnSubscribe {
      ensureConnected()
    }
  }

  if (onLoading != null) {
    obs = obs.doOnSubscribe {
      onLoading(true)
    }.doFinally {
      onLoading(false)
    }
  }

  if (loadingCounter != null) {
    obs = obs.doOnSubscribe {
      // The counter goes up on subscribe and down in doFinally, so it counts the subscriptions
      // still in flight across all callers that share it.
      loadingCounter.changeBy(1)
    }.doFinally {
      loadingCounter.changeBy(-1)
    }
  }

  return obs.subscribe({ onSuccess() }, { onError(it) })
}

fun <T> Observable<T>.subscribeObservable(
        onError: (throwable: Throwable) -> Unit = ErrorLogger,
        onNext: (t: T) -> Unit = ReceivedLogger,
        onComplete: (() -> Unit)? = null,
        onLoading: ((loading: Boolean) -> Unit)? = null,
        loadingCounter: ObservableInt? = null,
        subscribeOnScheduler: Scheduler = Schedulers.io(),
        observeOnScheduler: Scheduler = AndroidSchedulers.mainThread(),
        ensureSubscribedElseCrash: Boolean = true): Disposable {

  var obs = subscribeOn(subscribeOnScheduler).observeOn(observeOnScheduler)

  if (ensureSubscribedElseCrash) {
    obs = obs.doOnSubscribe {
      ensureConnected()
    }
  }

  if (onLoading != null) {
    obs = obs.doOnSubscribe {
      onLoading(true)
    }.doFinally {
      onLoading(false)
    }
  }

  if (loadingCounter != null) {
    obs = obs.doOnSubscribe {
      loadingCounter.changeBy(1)
    }.doFinally {
      loadingCounter.changeBy(-1)
    }
  }

  // With no onComplete, the two-callback overload is used and completion is ignored.
  return if (onComplete == null) {
    obs.subscribe({ onNext(it) }, { onError(it) })
  } else {
    obs.subscribe({ onNext(it) }, { onError(it) }, { onComplete() })
  }
}

// Fails the subscription when there is no connection.
private fun ensureConnected() {
  // This is thrown from a doOnSubscribe hook, so RxJava turns it into an onError call.
  if (!ConnectionState.isConnected()) throw NoConnectionException()
}

fun <T> Single<T>.subscribeFlowable(
        onError: (throwable: Throwable) -> Unit = ErrorLogger,
        onSuccess: (t: T) -> Unit = ReceivedLogger,
        onLoading: ((loading: Boolean) -> Unit)? = null,
        loadingCounter: ObservableInt? = null,
        subscribeOnScheduler: Scheduler = Schedulers.io(),
        observeOnScheduler: Scheduler = AndroidSchedulers.mainThread(),
        ensureSubscribedElseCrash: Boolean = true): Disposable {

  var obs = subscribeOn(subscribeOnScheduler)
          .observeOn(observeOnScheduler)

  if (ensureSubscribedElseCrash) {
    obs = obs.doOnSubscribe {
      ensureConnected()
    }
  }

  if (onLoading != null) {
    obs = obs.doOnSubscribe {
      onLoading(true)
    }.doFinally {
      onLoading(false)
    }
  }

  if (loadingCounter != null) {
    obs = obs.doOnSubscribe {
      loadingCounter.changeBy(1)
    }.doFinally {
      loadingCounter.changeBy(-1)
    }
  }

  // Only success or error reaches the caller, because a Single has no separate completion.
  return obs.subscribe({ onSuccess(it) }, { onError(it) })
}

/**
 * The same as subscribeFlowable, under the name most callers use.
 */
fun <T> Single<T>.subscribeSingle(
        onError: (throwable: Throwable) -> Unit = ErrorLogger,
        onSuccess: (t: T) -> Unit = ReceivedLogger,
        onLoading: ((loading: Boolean) -> Unit)? = null,
        loadingCounter: ObservableInt? = null,
        subscribeOnScheduler: Scheduler = Schedulers.io(),
        observeOnScheduler: Scheduler = AndroidSchedulers.mainThread(),
        ensureSubscribedElseCrash: Boolean = true): Disposable =
    subscribeFlowable(onError, onSuccess, onLoading, loadingCounter, subscribeOnScheduler, observeOnScheduler,
            ensureSubscribedElseCrash)
