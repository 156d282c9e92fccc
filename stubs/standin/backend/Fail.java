// Part of the stand-in for the app's backend server (see BackendServer): a refused call, answered
// with head.ret = ret and head.msg = the message.
package standin.backend;

final class Fail extends Exception {

    final int ret;

    Fail(int ret, String message) {
        super(message);
        this.ret = ret;
    }
}
