/*
 * Connects a callback that reports a Status and a possibly null PendingIntent to a Task. It passes
 * the intent to B_2.b inside a new M_2, with the status and TaskCompletionSource.
 */
package app.task;

import android.app.PendingIntent;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.B_2;
import com.google.android.gms.internal.fido.M_2;
import com.google.android.gms.internal.fido.P_2;
import com.google.android.gms.tasks.TaskCompletionSource;

public final class WrappedPendingIntentCallbackV2 extends P_2 {
    public final TaskCompletionSource completionSource;

    public WrappedPendingIntentCallbackV2(FidoClient client, TaskCompletionSource completionSource) {
        this.completionSource = completionSource;
    }

    @Override
    public final void e(Status status, @androidx.annotation.Nullable PendingIntent pendingIntent) {
        B_2.b(status, new M_2(pendingIntent), completionSource);
    }
}
