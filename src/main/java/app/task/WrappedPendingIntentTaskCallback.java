/*
 * Connects a Status and PendingIntent callback to a Task, like the V2 variant. It wraps the
 * possibly null intent in a new M_2 before passing it to B_2.b with the completion source.
 */
package app.task;

import android.app.PendingIntent;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.B_2;
import com.google.android.gms.internal.fido.M_2;
import com.google.android.gms.internal.fido.P_2;
import com.google.android.gms.tasks.TaskCompletionSource;

public final class WrappedPendingIntentTaskCallback extends P_2 {
    public final TaskCompletionSource completionSource;

    public WrappedPendingIntentTaskCallback(FidoClient client, TaskCompletionSource completionSource) {
        this.completionSource = completionSource;
    }

    @Override
    public final void e(Status status, @androidx.annotation.Nullable PendingIntent pendingIntent) {
        B_2.b(status, new M_2(pendingIntent), completionSource);
    }
}
