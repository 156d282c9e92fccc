/*
 * Empty interface that carries nonnull-parameter and check-return-value defaults onto any members
 * declared in it.
 */
package app.annotations;

import javax.annotation.ParametersAreNonnullByDefault;

@com.google.errorprone.annotations.CheckReturnValue
@ParametersAreNonnullByDefault
public interface ParametersNonnullByDefault {
}
