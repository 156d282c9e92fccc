/*
 * Uploads local files to OSS with temporary credentials fetched from the app's storage API. A
 * lazily created singleton caches both the token and the client. uploadFile ensures a token,
 * builds a bucket and object-key request from it and, on status 200, builds a URL under
 * CoreConstants.FILE(). The client's credential provider refetches the token when asked, while the
 * endpoint stays the one taken from the first token.
 */
package app.oss;

import B2.f0_2;
import B2.p0_2;

import app.main.LabelApp2;
import app.network.HttpHelper;
import app.support.JsonUtils;
import app.ui.RxTransformers;

import dev.utils.common.ObjectUtils;
import dev.utils.common.StringUtils;
import dev.utils.common.FileUtils;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.ServiceException;
import com.obvenex.core.R;
import com.obvenex.core.constants.CoreConstants;
import com.obvenex.core.function.oss.bean.OSSBean;
import com.obvenex.core.function.oss.bean.OSSTokenBean;
import com.obvenex.core.function.oss.bean.OSSUploadResultBean;

import dev.utils.app.ResourceUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import w2.a_2;
import w2.b_2;

import z2.e_2;
import z2.f_2;
import io.reactivex.rxjava3.core.Observable;

public class OssUploader {
   public b_2 ossClient;
   /**
    * Null means either no fetch has happened yet or the last fetch failed.
    */
   public OSSTokenBean ossToken;
   public static OssUploader instance;

   /**
    * synchronized so that concurrent first calls create only one instance.
    */
   public static synchronized OssUploader getInstance() {
      if(instance == null) {
         instance = new OssUploader();
      }

      return instance;
   }

   public final b_2 getOssClient() {
      if(this.ossClient == null) {
         // The endpoint below is read from this.ossToken, so a token must be present; uploadFile
         // checks for it before calling here.
         this.ensureOssToken();
         // refetches the token whenever the SDK asks for fresh credentials
         e_2 credentialProvider = new e_2() {
            @Override
            public f_2 a() {
               // Clearing first forces a network fetch instead of a cached return; if that fetch
               // fails, the provider yields null.
               OssUploader.this.ossToken = null;
               OssUploader.this.ensureOssToken();
               if(OssUploader.this.ossToken != null) {
                  return new f_2(OssUploader.this.ossToken.getAccessKeyId(), OssUploader.this.ossToken.getAccessKeySecret(), OssUploader.this.ossToken.getSecurityToken(), OssUploader.this.ossToken.getExpiration());
               } else {
                  return null;
               }
            }
         };
         a_2 configuration = new a_2();
         configuration.o(15000);
         configuration.x(15000);
         configuration.s(5);
         configuration.t(2);
         this.ossClient = new w2.c_2(LabelApp2.getInstance(), this.ossToken.getParamMap().getOSS().getEndPoint(), credentialProvider, configuration);
      }

      return this.ossClient;
   }

   public final OSSTokenBean ensureOssToken() {
      // A failed fetch leaves the field null, so the next call tries again.
      if(this.ossToken == null) {
         this.ossToken = fetchOssToken();
      }

      return this.ossToken;
   }

   public OSSUploadResultBean uploadFile(String path) throws ClientException, ServiceException {
      OSSTokenBean token = this.ensureOssToken();
      this.ossToken = token;
      // Without a token no upload is attempted, and the result carries a localized network hint
      // and no URL.
      if(token == null) {
         String message = ResourceUtils.getString(R.string.hint_check_net);
         return new OSSUploadResultBean((String)null, path, false, message);
      } else {
         OSSBean oss = token.getParamMap().getOSS();
         String objectKey = oss.getObjectKey(FileUtils.z0(path));
         p0_2 request = new p0_2(oss.getBucket(), objectKey, path);
         // A ClientException or ServiceException propagates to the caller instead of becoming a
         // failed result.
         f0_2 result = this.getOssClient().B(request);
         String url;
         // Only status 200 counts as success. A slash is added to the base when missing, so base
         // "files" with key "a/b.jpg" yields "files/a/b.jpg".
         if(result != null && result.e() == 200) {
            url = CoreConstants.FILE();
            String baseUrl = url;
            if(!url.endsWith("/")) {
               baseUrl = url + "/";
            }

            return new OSSUploadResultBean(baseUrl + objectKey, path, true);
         } else {
            url = null;
            return new OSSUploadResultBean(url, path, false);
         }
      }
   }

   public Observable<OSSUploadResultBean> uploadFileAsync(String path) {
      // A checked exception thrown by uploadFile inside map arrives as onError rather than as a
      // result.
      return Observable.just(path).compose(RxTransformers.applyIoSchedulers()).map(this::uploadFile);
   }

   public Observable<List<OSSUploadResultBean>> uploadFiles(List<String> paths) {
      // Emits a single list with results in path order; uploads run one after another, and an
      // exception on any path ends the stream with an error.
      return Observable.just(paths).compose(RxTransformers.applyIoSchedulers()).map(pathList -> {
         // When ObjectUtils.isEmpty holds for the list, an empty result is returned without uploading.
         if(ObjectUtils.isEmpty(pathList)) {
            return new ArrayList<>();
         }

         List<OSSUploadResultBean> results = new ArrayList<>();
         Iterator iterator = pathList.iterator();

         while(iterator.hasNext()) {
            String path = (String)iterator.next();
            results.add(this.uploadFile(path));
         }

         return results;
      });
   }

   public static OSSTokenBean fetchOssToken() {
      String response = HttpHelper.getStringWithRetry(CoreConstants.API() + "business/v1/storage/getosstoken");
      // A response for which StringUtils.isEmpty holds gives no token.
      if(StringUtils.isEmpty(response)) {
         return null;
      } else {
         try {
            JSONObject json = new JSONObject(response);
            // Only head.ret equal to 0 yields a token, parsed from the data string. A missing
            // field throws JSONException, which is caught and also gives null.
            if(json.getJSONObject("head").getInt("ret") == 0) {
               return JsonUtils.fromJson(json.getString("data"), OSSTokenBean.class);
            }
         } catch (JSONException e) {
            e.printStackTrace();
         }

         return null;
      }
   }
}
