// Stand-in for DevUtils' logger configuration under the tree's alias (logging.LogConfig): logLevel is the least
// level that LogManager and Logger print (DEBUG unless set).
package logging;

import dev.utils.app.logger.LogLevel;

public class LogConfig {
    public LogLevel logLevel = LogLevel.DEBUG;
}
