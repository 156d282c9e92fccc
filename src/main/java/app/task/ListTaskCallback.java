/*
 * Turns a list callback into a Task result. A delivered list completes the TaskCompletionSource,
 * and a failure Status fails it with an ApiException.
 */
package app.task;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.internal.fido.J_2;
import com.google.android.gms.tasks.TaskCompletionSource;

import java.util.List;

public final class ListTaskCallback extends J_2 {
    public final TaskCompletionSource completionSource;

    public ListTaskCallback(FidoClient client, TaskCompletionSource completionSource) {
        this.completionSource = completionSource;
    }

    @Override
    public final void n1(List list) {
        // setResult throws if the task is already complete, while the failure path uses
        // trySetException, which does not throw.
        completionSource.setResult(list);
    }

    @Override
    public final void x(Status status) {
        completionSource.trySetException(new ApiException(status));
    }
}
