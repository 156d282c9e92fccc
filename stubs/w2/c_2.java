// Stand-in for the Alibaba Cloud OSS Android SDK's OSSClient (obfuscated w2.c_2; AAR, not
// served): B (putObject) takes credentials from the provider and PUTs the file through OkHttp to
// <endpoint>/<bucket>/<key>, signed as "OSS <access key id>:<signature>" (HMAC-SHA1 with the
// secret over method, Content-MD5, Content-Type, Date, the security-token header and the
// resource). The backend stand-in (standin.backend) takes such uploads and serves the file back
// at CoreConstants.FILE() + key.
package w2;

import B2.f0_2;
import B2.p0_2;

import android.content.Context;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.ServiceException;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.time.ZoneOffset;
import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;
import java.util.Base64;
import java.util.concurrent.TimeUnit;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import z2.e_2;
import z2.f_2;

public class c_2 implements b_2 {

    /**
     * Every upload in this stub goes out with this type, while the OSS SDK picks the Content-Type
     * from the file or key extension.
     */
    private static final String CONTENT_TYPE = "application/octet-stream";

    private final String endpoint;
    private final e_2 credentialProvider;
    private final a_2 configuration;
    private final OkHttpClient client;

    public c_2(Context context, String endpoint, e_2 credentialProvider, a_2 configuration) {
        this.endpoint = endpoint.contains("://") ? endpoint : "https://" + endpoint;
        this.credentialProvider = credentialProvider;
        this.configuration = configuration;
        // The builder never reads maxConcurrentRequest, unlike the OSS SDK, which limits its
        // simultaneous requests with it.
        this.client = new OkHttpClient.Builder()
                .connectTimeout(configuration.connectionTimeout, TimeUnit.MILLISECONDS)
                .readTimeout(configuration.socketTimeout, TimeUnit.MILLISECONDS)
                .writeTimeout(configuration.socketTimeout, TimeUnit.MILLISECONDS)
                .build();
    }

    @Override
    public f0_2 B(p0_2 request) throws ClientException, ServiceException {
        f_2 token = credentialProvider.a();
        if (token == null) {
            throw new ClientException("no upload credentials");
        }
        byte[] content;
        try {
            content = Files.readAllBytes(new File(request.getUploadFilePath()).toPath());
        } catch (IOException e) {
            throw new ClientException("cannot read " + request.getUploadFilePath(), e);
        }
        // Here the bucket is the first path segment; the OSS SDK by default puts it in the host
        // instead, as <bucket>.<endpoint host>/<key>.
        HttpUrl url = HttpUrl.get(endpoint).newBuilder()
                .addPathSegment(request.getBucketName())
                .addPathSegments(request.getObjectKey())
                .build();
        String md5 = Base64.getEncoder().encodeToString(digest("MD5", content));
        String date = DateTimeFormatter.RFC_1123_DATE_TIME.format(ZonedDateTime.now(ZoneOffset.UTC));
        String toSign = "PUT\n" + md5 + "\n" + CONTENT_TYPE + "\n" + date + "\n"
                + "x-oss-security-token:" + token.getSecurityToken() + "\n"
                + "/" + request.getBucketName() + "/" + request.getObjectKey();
        Request put = new Request.Builder().url(url)
                .header("Date", date)
                .header("Content-MD5", md5)
                .header("x-oss-security-token", token.getSecurityToken())
                .header("Authorization", "OSS " + token.getAccessKeyId() + ":" + sign(token.getAccessKeySecret(), toSign))
                .put(RequestBody.create(content, MediaType.get(CONTENT_TYPE)))
                .build();
        IOException failure = null;
        for (int attempt = 0; attempt <= configuration.maxErrorRetry; attempt++) {
            try (Response response = client.newCall(put).execute()) {
                if (response.code() != 200) {
                    throw new ServiceException(response.code(), response.body() == null ? response.message() : response.body().string());
                }
                return new f0_2(response.code(), response.header("ETag"));
            } catch (IOException e) {
                failure = e;
            }
        }
        throw new ClientException("upload failed: " + failure.getMessage(), failure);
    }

    private static byte[] digest(String algorithm, byte[] content) throws ClientException {
        try {
            return MessageDigest.getInstance(algorithm).digest(content);
        } catch (Exception e) {
            throw new ClientException(algorithm, e);
        }
    }

    private static String sign(String secret, String text) throws ClientException {
        try {
            Mac mac = Mac.getInstance("HmacSHA1");
            mac.init(new SecretKeySpec(secret.getBytes(StandardCharsets.UTF_8), "HmacSHA1"));
            return Base64.getEncoder().encodeToString(mac.doFinal(text.getBytes(StandardCharsets.UTF_8)));
        } catch (Exception e) {
            throw new ClientException("cannot sign the upload", e);
        }
    }
}
