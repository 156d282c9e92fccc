package callback;

/** Visibility callback of a guide highlight; the guide builder only holds it. */
public interface VisibleChangeListener {
}
