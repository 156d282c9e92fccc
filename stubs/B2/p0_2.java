// Stand-in for the Alibaba Cloud OSS Android SDK's PutObjectRequest (obfuscated B2.p0_2; AAR, not
// served): bucket, object key and the local file to upload.
package B2;

public class p0_2 {

    private final String bucketName;
    private final String objectKey;
    private final String uploadFilePath;

    public p0_2(String bucketName, String objectKey, String uploadFilePath) {
        this.bucketName = bucketName;
        this.objectKey = objectKey;
        this.uploadFilePath = uploadFilePath;
    }

    public String getBucketName() {
        return bucketName;
    }

    public String getObjectKey() {
        return objectKey;
    }

    public String getUploadFilePath() {
        return uploadFilePath;
    }
}
