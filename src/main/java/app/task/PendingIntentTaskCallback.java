/*
 * Connects a callback that reports a Status and a possibly null PendingIntent to a Task. It hands
 * both values, together with the TaskCompletionSource, to B_2.b unchanged.
 */
package app.task;

import android.app.PendingIntent;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.B_2;
import com.google.android.gms.internal.fido.P_2;
import com.google.android.gms.tasks.TaskCompletionSource;

public final class PendingIntentTaskCallback extends P_2 {
    public final TaskCompletionSource completionSource;

    public PendingIntentTaskCallback(FidoClient client, TaskCompletionSource completionSource) {
        this.completionSource = completionSource;
    }

    @Override
    public final void e(Status status, @androidx.annotation.Nullable PendingIntent pendingIntent) {
        B_2.b(status, pendingIntent, completionSource);
    }
}
