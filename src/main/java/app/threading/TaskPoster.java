package app.threading;

import helper.ViewDelegate;

import app.task.TaskQueue;

import android.view.View;

import dev.utils.app.HandlerUtils;

/**
 * T is what the post methods return. The caller picks it, which allows chained calls. Threading,
 * priority and callback behaviour depend on the implementation.
 */
public interface TaskPoster<T> {
    /**
     * 延迟执行
     *
     * @param runnable Runnable
     * @param delay 延迟
     * @return TaskPoster
     */
    T postDelayed(Runnable runnable, long delay);

    /**
     * 延迟执行
     *
     * @param runnable Runnable
     * @param delay 延迟
     * @param threadType 线程类型
     * @param priority 优先级
     * @return TaskPoster
     */
    T postDelayedWithFlags(Runnable runnable, long delay, int threadType, int priority);

    /**
     * 带回调的，延迟执行
     *
     * @param runnable Runnable
     * @param delay 延迟
     * @param threadType 线程类型
     * @param priority 优先级
     * @param callback 回调
     * @return TaskPoster
     */
    T postDelayedWithCallback(Runnable runnable, long delay, int threadType, int priority, final HandlerUtils.OnEndListener callback);

    /**
     * 在主线程上执行
     *
     * @param runnable Runnable
     * @return TaskPoster
     */
    T postToMainThread(Runnable runnable);

    /**
     * 在子线程执行
     *
     * @param runnable Runnable
     * @return TaskPoster
     */
    T postToBackground(Runnable runnable);

    /**
     * 获取任务队列
     *
     * @return TaskQueue
     */
    TaskQueue getTaskQueue();

    /**
     * 获取视图执行代理
     *
     * @param view View
     * @return ViewDelegate
     */
    ViewDelegate getViewDelegate(final View view);
}
