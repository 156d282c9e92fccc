/*
 * Carries one flag fixed at construction; getStatus and getResult both return it.
 */
package event;

/** EventBus event: a print job ended; false when it failed or the printer went away. */
public class PrinterEvent {

    private final boolean status;

    public PrinterEvent(boolean status) {
        this.status = status;
    }

    public boolean getStatus() {
        return status;
    }

    public boolean getResult() {
        return status;
    }
}
