/*
 * Supplies no request headers: each call returns a new, empty, mutable HashMap whatever the url.
 */
package app.headers;

import java.util.HashMap;
import java.util.Map;

/**
 * HeaderProvider that returns no headers.
 */

public class EmptyHeaderProvider implements HeaderProvider {

    @Override
    public Map<String, String> getHeaders(String url) {
        return new HashMap<String, String>();
    }
}
