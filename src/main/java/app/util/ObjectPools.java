/*
 * Provides a fixed-capacity, last-in-first-out pool for reusing objects. release stores an
 * instance, and acquire hands back the most recently released one.
 */
package app.util;

import androidx.annotation.NonNull;

public final class ObjectPools {

    public static interface Pool<T> {
        @NonNull
        public abstract T acquire();

        public abstract boolean release(T instance);
    }

    public static class SimplePool<T> implements Pool<T> {
        public final java.lang.Object[] pool;
        public int size;

        /**
         * Capacity is fixed here and never grows. Zero or negative sizes are rejected.
         */
        public SimplePool(int maxPoolSize) {//构造方法
            if (maxPoolSize > 0) {
                this.pool = new Object[maxPoolSize];
            } else {
                throw new IllegalArgumentException("The max pool size must be > 0");
            }
        }

        @Override
        @NonNull
        public T acquire() {
            // An empty pool returns null, so callers must create a fresh instance in that case.
            if (this.size > 0) {
                int lastPooledIndex = this.size - 1;
                T instance = (T) this.pool[lastPooledIndex];
                // Clearing the slot drops the pool's reference, so the handed-out object is held
                // only by the caller.
                this.pool[lastPooledIndex] = null;
                --this.size;
                return instance;//返回instance
            } else {
                return null;
            }
        }

        @Override
        public boolean release(T instance) {
            // Compares by identity over the occupied slots only, so releasing the same instance
            // twice throws. A full pool returns false and keeps nothing; with capacity 2, a third
            // release is dropped.
            if (this.isInPool(instance)) {//判断是否已在池中
                throw new IllegalStateException("Already in the pool!");
            } else if (this.size < this.pool.length) {
                this.pool[this.size] = instance;
                ++this.size;//自增
                return true;
            } else {
                return false;//返回false
            }
        }
        //判断是否已在池中
        public final boolean isInPool(T instance) {
            for (int i = 0; i < this.size; ++i) {
                if (this.pool[i] == instance) {
                    return true;
                }
            }

            return false;//不在池中，返回false
        }
    }
}
