// Stand-in for the Alibaba Cloud OSS Android SDK's OSSFederationToken (obfuscated z2.f_2; AAR,
// not served): temporary credentials from the app's backend (access key id, secret, security
// token, expiration as given).
package z2;

public class f_2 {

    private final String accessKeyId;
    private final String accessKeySecret;
    private final String securityToken;
    private final String expiration;

    public f_2(String accessKeyId, String accessKeySecret, String securityToken, String expiration) {
        this.accessKeyId = accessKeyId;
        this.accessKeySecret = accessKeySecret;
        this.securityToken = securityToken;
        // This stub keeps expiration as the given string; the OSS SDK parses it into epoch
        // seconds.
        this.expiration = expiration;
    }

    public String getAccessKeyId() {
        return accessKeyId;
    }

    public String getAccessKeySecret() {
        return accessKeySecret;
    }

    public String getSecurityToken() {
        return securityToken;
    }

    public String getExpiration() {
        return expiration;
    }
}
