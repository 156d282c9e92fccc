/*
 * Attaches click handling to several views at once, either plainly or throttled. throttleClick
 * wraps a view in ViewClickSource and lets only the first click of each window through. The plural
 * versions do the same for every non-null view and return the Disposables so they can be passed to
 * DisposableHolder.addAll.
 */
package app.ui;

import io.reactivex.rxjava3.core.Observable;

import common.CollectionUtils;

import android.view.View;

import io.reactivex.rxjava3.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class ViewClicks {

  /*
   * 设置监听器
   */
  public static void setClickListeners(View.OnClickListener listener, View... views) {
    // Null entries are skipped, and every view shares the same listener instance.
    for (View view : views) {
      if (CollectionUtils.isNotNull(view)) {
        view.setOnClickListener(listener);
      }
    }
  }

  /*
   * 单个防抖点击
   */
  public static Disposable throttleClick(View view,
                                           int throttleTime,
                                           View.OnClickListener listener) {
    // throttleFirst times the window on its own scheduler but emits on the click's thread, so the
    // listener runs on the main thread. With 300 ms, clicks at 0, 120 and 350 ms call the listener
    // at 0 and 350 only.
    return Observable.create(new ViewClickSource(view))
            .throttleFirst(throttleTime, TimeUnit.MILLISECONDS) // 应用防抖
            .subscribe(listener::onClick); // 订阅事件处理
  }

  /*
   * 多个防抖点击
   */
  public static List<Disposable> throttleClicks(View.OnClickListener listener,
                                                  int throttleTime,
                                                  View... views) {
    List<Disposable> list = new ArrayList<>();
    // When CollectionUtils reports the array empty, an empty list comes back, so callers need no
    // null check.
    if (CollectionUtils.isEmpty(views)) return list;
    for (View view : views) {
      if (CollectionUtils.isNotNull(view)) {
        list.add(throttleClick(view, throttleTime, listener));
      }
    }
    return list;
  }

  /*
   * 多个防抖点击 - 默认300毫秒
   */
  public static List<Disposable> throttleClicksDefault(View.OnClickListener listener,View... views) {
    List<Disposable> list = new ArrayList<>();
    if (CollectionUtils.isEmpty(views)) return list;
    for (View view : views) {
      if (CollectionUtils.isNotNull(view)) {
        // The same as throttleClicks, with the window fixed at 300 milliseconds.
        list.add(throttleClick(view, 300, listener));
      }
    }
    return list;
  }
}
