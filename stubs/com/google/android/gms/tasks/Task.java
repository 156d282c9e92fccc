// Stand-in for Play services' Task (play-services-tasks, AAR, not served). Tasks here complete synchronously through
// TaskCompletionSource; getResult(type) throws the failure when it is of that type.
package com.google.android.gms.tasks;

/**
 * Only status and result accessors exist; Play services' Task also has listener and continuation
 * methods.
 */
public abstract class Task<TResult> {
    public abstract boolean isComplete();

    public abstract boolean isSuccessful();

    public abstract TResult getResult();

    public abstract <X extends Throwable> TResult getResult(Class<X> exceptionType) throws X;

    public abstract Exception getException();
}
