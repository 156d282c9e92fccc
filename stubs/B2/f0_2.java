// Stand-in for the Alibaba Cloud OSS Android SDK's PutObjectResult (obfuscated B2.f0_2; AAR, not
// served): e() is the HTTP status of the upload (OssUploader takes 200 as success), plus the ETag.
package B2;

public class f0_2 {

    private final int statusCode;
    private final String eTag;

    public f0_2(int statusCode, String eTag) {
        this.statusCode = statusCode;
        this.eTag = eTag;
    }

    public int e() {
        return statusCode;
    }

    public String getETag() {
        return eTag;
    }
}
