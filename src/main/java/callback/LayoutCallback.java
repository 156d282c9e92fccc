package callback;

/** Layout callback of a guide page; the guide builder only holds it. */
public interface LayoutCallback {
}
