package event;

/** EventBus event: the draft and template lists should reload. */
public class RefreshListEvent {
}
