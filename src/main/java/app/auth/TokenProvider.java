package app.auth;

import M6.k_2;

import c.N_2;
import c.P_2;

import com.google.android.gms.tasks.Task;

import annotations.a_2;

@a_2
public interface TokenProvider {
   /**
    * Returns a Task, so the token arrives asynchronously.
    */
   @N_2
   @a_2
   Task<k_2> fetchToken(boolean forceRefresh);

   @P_2
   @a_2
   String getToken();
}
