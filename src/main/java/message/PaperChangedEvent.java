package message;

/** EventBus event: the selected paper changed. */
public class PaperChangedEvent {
}
