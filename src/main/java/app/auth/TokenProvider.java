/*
 * Declares an asynchronous token fetch that can be forced to refresh, alongside a synchronous
 * getter that may yield null.
 */
package app.auth;

import M6.k_2;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.gms.tasks.Task;

import androidx.annotation.Keep;

@Keep
public interface TokenProvider {
   @NonNull
   @Keep
   Task<k_2> fetchToken(boolean forceRefresh);

   @Nullable
   @Keep
   String getToken();
}
