// Stand-in for the Cast framework's status value (play-services-cast-framework, AAR, not served), named as the tree's
// app/cast copy names it: only a return type.
package app.cast;

public class CastStatus {
}
