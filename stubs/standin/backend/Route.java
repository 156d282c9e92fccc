// Part of the stand-in for the app's backend server (see BackendServer): one endpoint. It gives
// the response's data (null for none), a Reply for a non-JSON answer, or throws Fail.
package standin.backend;

interface Route {

    Object handle(Req request) throws Exception;

    /** A non-JSON answer (the captcha picture). */
    final class Reply {
        final String contentType;
        final byte[] body;

        Reply(String contentType, byte[] body) {
            this.contentType = contentType;
            this.body = body;
        }
    }
}
