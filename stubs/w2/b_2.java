// Stand-in for the Alibaba Cloud OSS Android SDK's OSS client interface (obfuscated w2.b_2; AAR,
// not served): B = putObject, which stores a local file under a bucket and key.
package w2;

import B2.f0_2;
import B2.p0_2;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.ServiceException;

public interface b_2 {

    f0_2 B(p0_2 request) throws ClientException, ServiceException;
}
