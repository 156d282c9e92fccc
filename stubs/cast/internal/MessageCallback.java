// Stand-in for Play services' Cast status callback (play-services-cast, AAR, not served), named as the tree's
// cast/internal copy creates it: onResult(status) completes the task, with an ApiException unless the status is a
// success.
package cast.internal;

import android.os.Binder;
import android.os.IBinder;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.B_2;
import com.google.android.gms.common.api.internal.k_2;
import com.google.android.gms.tasks.TaskCompletionSource;

public class MessageCallback extends Binder implements k_2 {
    private final TaskCompletionSource<Void> source;

    public MessageCallback(CastSessionHandler handler, TaskCompletionSource<Void> source) {
        this.source = source;
    }

    @Override
    public IBinder asBinder() {
        return this;
    }

    public void onResult(Status status) {
        B_2.b(status, null, source);
    }
}
