// Stand-in for the Cast framework's session context (play-services-cast-framework, AAR, not served), named as the
// tree's app/cast copy names it: only a constructor parameter.
package app.cast;

public class SessionContext {
}
