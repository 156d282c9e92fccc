/*
 * Gathers Rx subscriptions in one lazily created CompositeDisposable. add and addAll create it on
 * first use, and clear disposes every held subscription and drops it, so a later add starts fresh.
 */
package app.ui;

import io.reactivex.rxjava3.disposables.CompositeDisposable;
import io.reactivex.rxjava3.disposables.Disposable;

import java.util.List;

public class DisposableHolder {

  public CompositeDisposable disposables;

  /*
   * 添加订阅对象
   */
  public void add(Disposable disposable) {
    if (disposables == null) {
      disposables = new CompositeDisposable();
    }
    disposables.add(disposable);
  }

  /*
   * 添加订阅对象
   */
  public void addAll(List<Disposable> disposableList) {
    if (disposables == null) {
      disposables = new CompositeDisposable();
    }
    // A null list still creates the container but adds nothing.
    if (disposableList != null) {
      for (Disposable disposable : disposableList) {
        disposables.add(disposable);
      }
    }
  }

  /*
   * 释放所有订阅
   */
  public void clear() {
    if (disposables != null) {
      disposables.clear();
      disposables = null;
    }
  }
}
