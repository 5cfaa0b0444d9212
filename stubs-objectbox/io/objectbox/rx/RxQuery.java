// Stand-in for ObjectBox's Java API, used on Arm, where ObjectBox's native library is not served: a query's results as RxJava streams.
package io.objectbox.rx;

import io.objectbox.query.Query;
import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.Single;

import java.util.List;

public class RxQuery {

    /** Emits the results now and again after every change of the query's box, until disposed. */
    public static <T> Observable<List<T>> observable(Query<T> query) {
        return Observable.create(source -> {
            ObservableEmitter<List<T>> emitter = source.serialize();
            Runnable emit = () -> emitter.onNext(query.find());
            query.box().addObserver(emit);
            emitter.setCancellable(() -> query.box().removeObserver(emit));
            emit.run();
        });
    }

    /** Emits the results once. */
    public static <T> Single<List<T>> single(Query<T> query) {
        return Single.fromCallable(query::find);
    }
}
