package event;

/** EventBus event: the printer connection was lost. */
public class ConnectionLostEvent {
}
