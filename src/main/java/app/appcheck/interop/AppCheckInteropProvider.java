package app.appcheck.interop;

import c.N_2;

import com.google.android.gms.tasks.Task;

/** Interface for retrieving AppCheck tokens. */
public interface AppCheckInteropProvider {

  /**
   * Gets an AppCheck token.
   *
   * @param forceRefresh Whether a refreshed token is requested.
   * @return The Task that will hold the result of the token retrieval.
   */
  @N_2
  Task<K6.a_2> getToken(boolean forceRefresh);

  /** Add new listener for APP Check token changes. */
  void addTokenListener(@N_2 AppCheckTokenListener listener);

  /** Removes existing listener for APP Check token changes. */
  void removeTokenListener(@N_2 AppCheckTokenListener listener);
}
