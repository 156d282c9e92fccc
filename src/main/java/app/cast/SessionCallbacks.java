/*
 * Abstract release callback; @Keep stops code shrinking from removing it.
 */
package app.cast;

import androidx.annotation.Keep;

@Keep
public abstract class SessionCallbacks {
  public abstract void onRelease();
}
