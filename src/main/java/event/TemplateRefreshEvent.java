package event;

/** EventBus event: the template lists should reload. */
public class TemplateRefreshEvent {
}
