package app.annotations;

import javax.annotation.ParametersAreNonnullByDefault;

/**
 * Method parameters inside the annotated type are non-null unless marked otherwise.
 */
@C6.b_2
@ParametersAreNonnullByDefault
public interface ParametersNonnullByDefault {
}
