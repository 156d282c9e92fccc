/*
 * One-method contract, so a lambda or method reference can implement it.
 */
package listener;

/** Logs a user action of a panel: an action code and its name. */
public interface ActionLogger {
    void log(int code, String name);
}
