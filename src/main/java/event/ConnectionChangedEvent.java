package event;

/** EventBus event: the printer connection changed. */
public class ConnectionChangedEvent {
}
