/*
 * Wraps a nullable token string in a value object whose equality, hash and string form depend only
 * on that field, each delegated to r_2 helpers.
 */
package app.auth;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.annotation.Keep;

import g5.r_2;

@Keep
public class AuthToken {
   @Nullable
   public String token;

   @Keep
   public AuthToken(@Nullable String token) {
      this.token = token;
   }

   @Nullable
   @Keep
   public String getToken() {
      return this.token;
   }

   /**
    * Any argument that is not an AuthToken, including null, is unequal, because null fails the
    * instanceof check.
    */
   public boolean equals(@Nullable Object other) {
      if(!(other instanceof AuthToken)) {
         return false;
      } else {
         AuthToken otherToken = (AuthToken)other;
         return r_2.b(this.token, otherToken.token);
      }
   }

   public int hashCode() {
      return r_2.c(this.token);
   }

   @NonNull
   public String toString() {
      return r_2.d(this).a("token", this.token).toString();
   }
}
