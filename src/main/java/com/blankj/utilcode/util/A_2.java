package com.blankj.utilcode.util;

import android.os.SystemClock;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;

import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Java快速点击判断工具类
 */
public class A_2 {

    /**
     * 默认点击检测时长
     */
    public static final long c = 1000;
    /**
     * 最大保存的KEY数量
     */
    public static final int                  a        = 64;
    /**
     * Maps a key to the elapsed-realtime at which its next click is allowed, not to the time of
     * the last click.
     */
    public static final Map<String, Long> b = new ConcurrentHashMap<>(a);

    public A_2() {
        throw new UnsupportedOperationException("u can't instantiate me...");
    }

    /**
     * 移除过期时间
     * <p><strong>注意: 如缓存数 ( 宽容度 ) 小于 {@link #a}, 该方法默认不做处理</strong></p>
     *
     * @param currentElapsedRealtime 当前开机时间
     */
    public static void a(final long currentElapsedRealtime) {
        // 如果缓存数 ( 宽容度 ) 小于最大保存数, 该方法不做处理
        if (b.size() < a) {
            // Pruning starts only once 64 keys are stored, and it removes only expired keys, so
            // the map can stay above 64 while windows are still open.
            return;
        }
        // 遍历删除过期数据
        for (Iterator<Map.Entry<String, Long>> iterator = b.entrySet().iterator(); iterator.hasNext(); ) {
            // 取出过期时间
            final long expiredTime = iterator.next().getValue();
            // 如果当前开机时间已经到达或者超过过期时间
            if (currentElapsedRealtime >= expiredTime) {
                // 移除过期数据
                iterator.remove();
            }
        }
    }

    /**
     * 是否允许点击
     * <p><strong>注意:</strong></p>
     * <p>当前时长为 {@link #c}</p>
     * <p>当存储数量达到 {@link #a}, 将移除已到达或超过过期时间的数据</p>
     *
     * @param view 指定 View ( 使用 hashCode )
     * @return {@code true}: 允许点击<br>{@code false}: 不允许点击
     */
    public static boolean b(@NonNull final View view) {
        return c(view, c);
    }

    /**
     * 是否允许点击
     * <p><strong>注意:</strong></p>
     * <p>当前时长为 duration</p>
     * <p>当存储数量达到 {@link #a}, 将移除已到达或超过过期时间的数据</p>
     *
     * @param view     指定 View ( 使用 hashCode )
     * @param duration 点击检测时长
     * @return {@code true}: 允许点击<br>{@code false}: 不允许点击
     */
    public static boolean c(@NonNull final View view, final long duration) {
        // Views with equal hash codes share one window.
        return d(String.valueOf(view.hashCode()), duration);
    }

    /**
     * 是否允许点击
     * <p><strong>注意:</strong></p>
     * <p>当前时长为 duration</p>
     * <p>当存储数量达到 {@link #a}, 将移除已到达或超过过期时间的数据</p>
     *
     * @param key      Key ( Unique )
     * @param duration 点击检测时长
     * @return {@code true}: 允许点击<br>{@code false}: 不允许点击
     */
    public static boolean d(@NonNull final String key, final long duration) {
        if (TextUtils.isEmpty(key)) {
            throw new IllegalArgumentException("The key is null.");
        }
        if (duration < 0) {
            throw new IllegalArgumentException("The duration is less than 0.");
        }

        // 当前开机时间
        final long currentElapsedRealtime = SystemClock.elapsedRealtime();
        // 移除过期时间
        a(currentElapsedRealtime);

        // 获取上一次点击时间值
        final Long lastElapsedRealtime = b.get(key);
        // 如果上一次的点击时间值不为空 && 当前开机时间小于上次点击时间 ( 时间值未达到 )
        if (lastElapsedRealtime != null && currentElapsedRealtime < lastElapsedRealtime) {
            // A rejected click does not extend the window. With duration 1000, a click at 5000
            // stores 6000, a click at 5999 is refused, and a click at 6000 is allowed. A duration
            // of 0 allows every click.
            return false;
        }

        // 将当前时间加上规定间隔, 作为下一次点击时间
        b.put(key, currentElapsedRealtime + duration);
        return true;
    }

}
