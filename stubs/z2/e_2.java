// Stand-in for the Alibaba Cloud OSS Android SDK's OSSFederationCredentialProvider (obfuscated
// z2.e_2; AAR, not served): the client asks a() for credentials before each request.
package z2;

public abstract class e_2 {

    /** The credentials to sign the next request with; null when none can be had. */
    public abstract f_2 a();
}
