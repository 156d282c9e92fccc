package event;

/** EventBus event: the user's template collection changed. */
public class CollectChangedEvent {
}
