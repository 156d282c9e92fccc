package app.cast;

import common.Keep;

@Keep
public abstract class SessionCallbacks {
  public abstract void onRelease();
}
