/*
 * Reusable RxJava pieces for network and UI streams. unwrapResponse turns each CoreResponse into
 * its payload or an ApiException error, and emitValue gives a one-item stream that completes. The
 * apply* transformers fix which threads run subscription, delivery and disposal; callers attach
 * them with compose().
 */
package app.ui;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.SingleTransformer;
import io.reactivex.rxjava3.core.ObservableTransformer;

import io.reactivex.rxjava3.schedulers.Schedulers;

import com.obvenex.core.function.http.ApiException;
import com.obvenex.core.function.http.response.CoreResponse;

public class RxTransformers {

  /**
   * Nothing is emitted if the subscriber disposed before subscription. RxJava 3 turns a null value
   * into a NullPointerException error rather than an item, so a success response with null data
   * reaches the subscriber as an error.
   */
  public static <T> Observable<T> emitValue(T value) {
    return Observable.create(
        emitter -> {
          if (emitter.isDisposed()) return;
          try {
            // 1. 先发射数据结果
            emitter.onNext(value);
            // 2. 再发射本次请求结束的信号
            emitter.onComplete();
          } catch (Exception e) {
            emitter.onError(e);
          }
        });
  }

  /**
   * flatMap lets each response become either a one-item stream or an error. A null response fails
   * with ApiException("NETWORK ERROR"), and a non-success response fails with the ret and msg from
   * its head.
   */
  public static <T> ObservableTransformer<CoreResponse<T>, T> unwrapResponse() {
    return upstream ->
        upstream.flatMap(
            coreResponse -> {
              if (coreResponse == null) {
                return Observable.error(new ApiException("NETWORK ERROR"));
              }
              if (coreResponse.isSuccess()) {
                return emitValue(coreResponse.getData());
              } else {
                return Observable.error(
                    new ApiException(
                        coreResponse.getHead().getRet(), coreResponse.getHead().getMsg()));
              }
            });
  }

  /**
   * Downstream callbacks also run on the io pool, so a subscriber using this must not touch views
   * directly.
   */
  public static <T> ObservableTransformer<T, T> applyIoSchedulers() {
    return upstream ->
        upstream
            .subscribeOn(Schedulers.io())
            .observeOn(Schedulers.io())
            .unsubscribeOn(Schedulers.io());
  }

  /**
   * The work runs on the io pool and results are delivered on the Android main thread.
   */
  public static <T> ObservableTransformer<T, T> applyIoToMain() {
    return upstream ->
        upstream
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .unsubscribeOn(Schedulers.io());
  }

  /**
   * The Single counterpart of applyIoToMain: results are delivered on the main thread, not on io.
   */
  public static <T> SingleTransformer<T, T> applySingleIoSchedulers() {
    return upstream ->
        upstream
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .unsubscribeOn(Schedulers.io());
  }

  /**
   * Subscription and delivery both happen on the main thread, so the upstream must not block; only
   * disposal moves to io.
   */
  public static <T> ObservableTransformer<T, T> applyMixedSchedulers() {
    return upstream ->
            upstream
                    .subscribeOn(AndroidSchedulers.mainThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    .unsubscribeOn(Schedulers.io());
  }



}
