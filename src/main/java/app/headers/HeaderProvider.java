package app.headers;

import java.util.Map;

/**
 * A url based headers provider.
 */
public interface HeaderProvider {

    /**
     * Returns the headers to use for the given url.
     */
    Map<String, String> getHeaders(String url);

}
