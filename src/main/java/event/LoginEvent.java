package event;

/** EventBus event: the user logged in. */
public class LoginEvent {
}
