/*
 * Carries the tag of the closed tip so listeners can match it.
 */
package event;

/** EventBus event: the guide tip with this tag was closed. */
public class TipEvent {

    private final String tag;

    public TipEvent(String tag) {
        this.tag = tag;
    }

    public String getTag() {
        return tag;
    }
}
