package app.appcheck.interop;

import androidx.annotation.NonNull;

import com.google.android.gms.tasks.Task;

/** Interface for retrieving AppCheck tokens. */
public interface AppCheckInteropProvider {

  /**
   * Gets an AppCheck token.
   *
   * @param forceRefresh Whether a refreshed token is requested.
   * @return The Task that will hold the result of the token retrieval.
   */
  @NonNull
  Task<K6.a_2> getToken(boolean forceRefresh);

  /** Add new listener for APP Check token changes. */
  void addTokenListener(@NonNull AppCheckTokenListener listener);

  /** Removes existing listener for APP Check token changes. */
  void removeTokenListener(@NonNull AppCheckTokenListener listener);
}
