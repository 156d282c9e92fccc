package app.auth;

import c.N_2;
import c.P_2;

import annotations.a_2;

import g5.r_2;

@a_2
public class AuthToken {
   @P_2
   public String token;

   @a_2
   public AuthToken(@P_2 String token) {
      this.token = token;
   }

   @P_2
   @a_2
   public String getToken() {
      return this.token;
   }

   /**
    * Equality and hashCode both depend only on token, keeping them consistent.
    */
   public boolean equals(@P_2 Object other) {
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

   @N_2
   public String toString() {
      return r_2.d(this).a("token", this.token).toString();
   }
}
