// Stand-in for DevUtils' logger level (AAR, not served here), as the logging.* stand-ins read it: DEBUG
// prints everything, ERROR only errors, NONE nothing.
package dev.utils.app.logger;

public enum LogLevel {
    DEBUG, ERROR, NONE
}
