/*
 * Turns a boolean callback into a Task result. A success value completes the TaskCompletionSource,
 * and a failure Status fails it with an ApiException.
 */
package app.task;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.internal.fido.H_2;
import com.google.android.gms.tasks.TaskCompletionSource;

public final class BooleanTaskCallback extends H_2 {
    public final TaskCompletionSource completionSource;

    public BooleanTaskCallback(FidoClient client, TaskCompletionSource completionSource) {
        this.completionSource = completionSource;
    }

    @Override
    public final void h(boolean status) {
        // setResult throws if the task is already complete, whereas the failure path uses the
        // non-throwing trySetException.
        completionSource.setResult(status);
    }

    @Override
    public final void x(Status status) {
        completionSource.trySetException(new ApiException(status));
    }
}
