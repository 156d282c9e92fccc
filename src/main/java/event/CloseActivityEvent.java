package event;

/** EventBus event: the editor activities should close. */
public class CloseActivityEvent {
}
