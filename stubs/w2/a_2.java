// Stand-in for the Alibaba Cloud OSS Android SDK's ClientConfiguration (obfuscated w2.a_2; AAR,
// not served): o = connection timeout (ms), x = socket timeout (ms), s = most requests at once,
// t = retries after a failed connection.
package w2;

public class a_2 {

    int connectionTimeout = 60000;
    int socketTimeout = 60000;
    int maxConcurrentRequest = 5;
    int maxErrorRetry = 2;

    public void o(int connectionTimeout) {
        this.connectionTimeout = connectionTimeout;
    }

    public void x(int socketTimeout) {
        this.socketTimeout = socketTimeout;
    }

    public void s(int maxConcurrentRequest) {
        this.maxConcurrentRequest = maxConcurrentRequest;
    }

    public void t(int maxErrorRetry) {
        this.maxErrorRetry = maxErrorRetry;
    }
}
