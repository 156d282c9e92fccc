/*
 * Turns a View's clicks into an Observable source by installing a click listener that forwards the
 * clicked view while the emitter is live.
 */
package app.ui;

import io.reactivex.rxjava3.core.ObservableEmitter;
import io.reactivex.rxjava3.core.ObservableOnSubscribe;

import android.view.View;

import java.util.Objects;

public class ViewClickSource implements ObservableOnSubscribe<View> {

  public final View view;

  public ViewClickSource(View view) {
    Objects.requireNonNull(view);
    this.view = view;
  }

  @Override
  public void subscribe(ObservableEmitter<View> emitter) {
    // This replaces any listener already on the view, so only the latest subscription receives
    // clicks.
    view.setOnClickListener(
        v -> {
          if (!emitter.isDisposed()) {
            emitter.onNext(v); // 只传递View，不处理节流
          }
        });
  }
}
