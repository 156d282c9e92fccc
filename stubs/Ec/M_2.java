// Stand-in for RxJava 3's Observable under its obfuscated name (Ec.M_2): an Observable around a
// delegate, so values flow both ways; the obfuscated members return M_2 and hand on to RxJava.
// z3 = just, m7 = timer, t3 = interval; g6 = subscribeOn, r4 = observeOn, P3 = map, q0 = compose,
// x6 = take, c6 = subscribe(Consumer), c = subscribe(Observer).
package Ec;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableSource;
import io.reactivex.rxjava3.core.ObservableTransformer;
import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.core.Scheduler;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.functions.Function;

import java.util.concurrent.TimeUnit;

public class M_2<T> extends Observable<T> {

    private final ObservableSource<T> source;

    public M_2(ObservableSource<T> source) {
        this.source = source;
    }

    /** Wraps an Observable, or returns it as it is when it already is an M_2. */
    public static <T> M_2<T> wrap(Observable<T> observable) {
        return observable instanceof M_2 ? (M_2<T>) observable : new M_2<>(observable);
    }

    @Override
    protected void subscribeActual(Observer<? super T> observer) {
        source.subscribe(observer);
    }

    public static <T> M_2<T> z3(T item) {
        return wrap(Observable.just(item));
    }

    public static M_2<Long> m7(long delay, TimeUnit unit) {
        return wrap(Observable.timer(delay, unit));
    }

    public static M_2<Long> t3(long period, TimeUnit unit) {
        return wrap(Observable.interval(period, unit));
    }

    public final M_2<T> g6(Scheduler scheduler) {
        return wrap(subscribeOn(scheduler));
    }

    public final M_2<T> r4(Scheduler scheduler) {
        return wrap(observeOn(scheduler));
    }

    public final <R> M_2<R> P3(Function<? super T, ? extends R> mapper) {
        return wrap(map(mapper));
    }

    public final <R> M_2<R> q0(ObservableTransformer<? super T, ? extends R> transformer) {
        return wrap(compose(transformer));
    }

    public final M_2<T> x6(long count) {
        return wrap(take(count));
    }

    public final Disposable c6(Consumer<? super T> onNext) {
        return subscribe(onNext);
    }

    public final void c(Observer<? super T> observer) {
        subscribe(observer);
    }
}
