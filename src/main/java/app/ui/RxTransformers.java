package app.ui;

import mainthread.MainScheduler;

import reactive.ApiObservable;
import reactive.SingleStreamTransformer;
import reactive.StreamTransformer;

import schedulers.IoScheduler;

import com.obvenex.core.function.http.ApiException;
import com.obvenex.core.function.http.response.CoreResponse;

public class RxTransformers {

  public static <T> ApiObservable<T> emitValue(T value) {
    return ApiObservable.create(
        emitter -> {
          // Emits nothing once the subscriber is disposed. A throw from onNext goes to onError
          // instead of escaping.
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

  public static <T> StreamTransformer<CoreResponse<T>, T> unwrapResponse() {
    return upstream ->
        upstream.flatMap(
            coreResponse -> {
              // A null response becomes ApiException("NETWORK ERROR"). A failed one carries the
              // head's ret and msg, so callers see the server's code and message.
              if (coreResponse == null) {
                return ApiObservable.error(new ApiException("NETWORK ERROR"));
              }
              if (coreResponse.isSuccess()) {
                return emitValue(coreResponse.getData());
              } else {
                return ApiObservable.error(
                    new ApiException(
                        coreResponse.getHead().getRet(), coreResponse.getHead().getMsg()));
              }
            });
  }

  /**
   * Subscription, delivery and disposal all stay on the IO scheduler, so nothing downstream may
   * touch views.
   */
  public static <T> StreamTransformer<T, T> applyIoSchedulers() {
    return upstream ->
        upstream
            .subscribeOn(IoScheduler.io())
            .observeOn(IoScheduler.io())
            .unsubscribeOn(IoScheduler.io());
  }

  /**
   * Work starts on IO, results arrive on the main thread, and disposal returns to IO.
   */
  public static <T> StreamTransformer<T, T> applyIoToMain() {
    return upstream ->
        upstream
            .subscribeOn(IoScheduler.io())
            .observeOn(MainScheduler.mainThread())
            .unsubscribeOn(IoScheduler.io());
  }

  /**
   * Single counterpart of applyIoToMain, with the same thread choices.
   */
  public static <T> SingleStreamTransformer<T, T> applySingleIoSchedulers() {
    return upstream ->
        upstream
            .subscribeOn(IoScheduler.io())
            .observeOn(MainScheduler.mainThread())
            .unsubscribeOn(IoScheduler.io());
  }

  /**
   * Subscribes and delivers on the main thread. Only disposal moves to IO.
   */
  public static <T> StreamTransformer<T, T> applyMixedSchedulers() {
    return upstream ->
            upstream
                    .subscribeOn(MainScheduler.mainThread())
                    .observeOn(MainScheduler.mainThread())
                    .unsubscribeOn(IoScheduler.io());
  }



}
