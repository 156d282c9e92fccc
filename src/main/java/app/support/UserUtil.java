/*
 * Persists and reads the signed-in user's state through MmkvStorage keys: a token with its
 * creation time, the user id, the profile and the linked account list. It also bundles device
 * helpers for channel metadata, cache directory resolution, installed-package checks, navigation
 * to the home route and an activity-lifecycle hook. Account lookups all go through
 * getAccountInfoList and return the first entry whose login way matches. saveToken stamps the
 * current time alongside the token and isTokenExpired reads that stamp, so a token written any
 * other way would be aged against a stale or absent stamp. clearUserData overwrites the four user
 * values with null.
 */
package app.support;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Environment;

import util.TextUtil;
import util.ObjectUtil;
import app.main.LabelApp2;
import router.Router;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import logging.LogManager;

import com.obvenex.core.bean.AccountInfoBean;
import com.obvenex.core.bean.UserBean;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * 用户工具类
 * 管理用户登录状态、Token管理、用户信息等
 */
public class UserUtil {
    /**
     * 29 × 60 × 1000 = 1,740,000 ms. isTokenExpired compares the token's age against this value.
     */
    public static final long TOKEN_EXPIRE_MS = 29 * 60 * 1000L; // token 过期时长

    // 保存账号列表
    public static void saveAccountInfoList(List<AccountInfoBean> bean) {
        MmkvStorage.getDefault().putObject("sp_user_account_info", bean);
    }

    // 保存 token
    public static void saveToken(String token) {
        MmkvStorage.getDefault().putString("sp_user_token", token);
        // The creation stamp is written on every call, including when the token is null or empty.
        MmkvStorage.getDefault().putLong("sp_user_token_create_time", System.currentTimeMillis());
    }

    // 保存用户信息
    public static void saveUserInfo(UserBean bean) {
        MmkvStorage.getDefault().putParcelable("sp_user_info", bean);
    }

    // 保存用户 id
    public static void saveUserId(String userId) {
        MmkvStorage.getDefault().putString("sp_user_id", userId);
    }




    /**
     * Clears each key by saving null. saveToken(null) still records a fresh creation stamp, but
     * isTokenExpired tests the token for emptiness before it reads the stamp.
     */
    public static void clearUserData() {
        saveUserId(null);
        saveUserInfo(null);
        saveAccountInfoList(null);
        saveToken(null);
    }

    // 获取账号信息列表
    public static List<AccountInfoBean> getAccountInfoList() {
        return MmkvStorage.getDefault().getList("sp_user_account_info", AccountInfoBean.class);
    }
    /**
     * 获取当前渠道号
     */
    public static String getChannelName() {
        // This default is returned whenever the metadata cannot be read.
        String channel = "guanfang";
        try {
            ApplicationInfo appInfo = LabelApp2.getInstance().getPackageManager()
                    .getApplicationInfo(LabelApp2.getInstance().getPackageName(), PackageManager.GET_META_DATA);
            // If the manifest has no meta-data bundle or no UMENG_CHANNEL entry, the resulting
            // exception is caught and the default channel is kept.
            channel = appInfo.metaData.getSerializable("UMENG_CHANNEL").toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return channel;
    }
    public static File getCacheDirectory(String cacheDir) {
        // Prefers external storage. The internal directory is used only when getExternalDirectory
        // returns null, which happens when external storage is not mounted.
        File cache = getExternalDirectory(cacheDir);
        if (cache == null) {
            cache = getInternalDirectory(cacheDir);
        }
        if (cache == null) {
            LogManager.d("getCacheDirectory", "getCacheDirectory fail ,the reason is mobile phone unknown exception !");
        } else {
            // The helpers have already tried mkdirs. A failure here is only logged, and the File
            // is still returned.
            if (!cache.exists()) {
                boolean mkdirResult = cache.mkdirs();
                if (!mkdirResult) {
                    LogManager.d("getCacheDirectory", "getCacheDirectory fail ,the reason is make directory fail !");
                }
            }
        }
        return cache;
    }

    public static String getEmail() {

        AccountInfoBean emailAccountInfo = getEmailAccountInfo();
        if (emailAccountInfo != null) {
            return emailAccountInfo.getAccount();
        }
        return "";
    }

    public static File getExternalDirectory(String cacheDir) {
        File cache = null;
        // Any state other than mounted skips the lookup and returns null, which sends
        // getCacheDirectory to internal storage.
        if(Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())){
            // An empty name selects the app's external cache directory. Otherwise a named
            // subfolder of the external files directory is used.
            if (TextUtil.isEmpty(cacheDir)) {
                cache = LabelApp2.getInstance().getExternalCacheDir();
            } else {
                cache = LabelApp2.getInstance().getExternalFilesDir(cacheDir);
            }
            if(cache == null){
                // Builds the path by hand when the system returns null. For example, cacheDir
                // "img" gives Android/data/<package name>/cache/img under the external storage
                // root.
                cache = new File(Environment.getExternalStorageDirectory(), "Android/data/" + LabelApp2.getInstance().getPackageName()+"/cache/"+cacheDir);
            }
            if (!cache.exists()) {
                boolean mkdirResult = cache.mkdirs();
                if (!mkdirResult) {
                    LogManager.d("getExternalDirectory", "getExternalDirectory fail ,the reason is make directory fail !");
                }
            }
        }else{
            LogManager.d("getExternalDirectory", "getExternalDirectory fail ,the reason is sdCard nonexistence or sdCard mount fail !");
        }
        return cache;
    }

    public static File getInternalDirectory(String cacheDir) {
        File cache;
        // An empty name selects the app cache directory. Otherwise, for example, "img" becomes a
        // subfolder named img under the files directory.
        if (TextUtil.isEmpty(cacheDir)) {
            cache = LabelApp2.getInstance().getCacheDir();
        } else {
            cache = new File(LabelApp2.getInstance().getFilesDir(), cacheDir);
        }
        if (!cache.exists()) {
            boolean mkdirResult = cache.mkdirs();
            if (!mkdirResult) {
                LogManager.d("getInternalDirectory", "getInternalDirectory fail ,the reason is make directory fail !");
            }
        }
        return cache;
    }


    // 获取邮箱账号信息
    public static AccountInfoBean getEmailAccountInfo() {
        List<AccountInfoBean> accountInfoList = getAccountInfoList();
        if (accountInfoList != null) {
            Iterator<AccountInfoBean> accountInfoIterator = accountInfoList.iterator();
            while (accountInfoIterator.hasNext()) {
                AccountInfoBean bean = accountInfoIterator.next();
                // Returns the first account whose login way is "bymail". Any later matching
                // entries are ignored, and null is returned when the list is null or has no match.
                if ("bymail".equals(bean.getLoginWay())) {
                    return bean;
                }

            }
        }
        return null;
    }

    // 获取手机号
    public static String getPhone() {

        // Returns an empty string rather than null when no mobile account is stored, so callers
        // can use the result directly.
        AccountInfoBean mobileAccountInfo = getMobileAccountInfo();
        if (mobileAccountInfo != null) {
            return mobileAccountInfo.getMobile();
        }
        return "";
    }

    // 获取手机号账号信息
    public static AccountInfoBean getMobileAccountInfo() {
        List<AccountInfoBean> accountInfoList = getAccountInfoList();
        if (accountInfoList != null) {
            Iterator<AccountInfoBean> accountInfoIterator = accountInfoList.iterator();
            while (accountInfoIterator.hasNext()) {
                AccountInfoBean bean = accountInfoIterator.next();
                if ("bymobile".equals(bean.getLoginWay())) {
                    return bean;
                }

            }
        }
        return null;
    }

    // 获取手机号国别码
    public static String getNationCode() {
        AccountInfoBean mobileAccountInfo = getMobileAccountInfo();
        if (mobileAccountInfo != null) {
            return mobileAccountInfo.getNationCode();
        }
        return "";
    }



    // 获取 token
    public static String getToken() {
        return MmkvStorage.getDefault().getString("sp_user_token");
    }

    // 获取用户信息
    public static UserBean getUserInfo() {
        return MmkvStorage.getDefault().getParcelable("sp_user_info",UserBean.class);
    }

    // 获取用户 id
    public static String getUserId() {
        return MmkvStorage.getDefault().getString("sp_user_id");
    }



    // 是否已安装指定包名的应用
    // packageName: com.facebook.katana 脸书
    // packageName: com.twitter.android推特
    // packageName: com.android.vending 谷歌

    public static boolean isAppInstalled(Context context, String packageName) {
        PackageManager packageManager = context.getPackageManager();
        // Flag 0 asks only for basic package info. Every installed package name is collected and
        // then checked with an exact, case-sensitive contains.
        List<PackageInfo> packageInfoList = packageManager.getInstalledPackages(0);
        List<String> packageNameList = new ArrayList<>();
        if (packageInfoList != null) {
            for (int i = 0; i < packageInfoList.size(); i++) {
                packageNameList.add(packageInfoList.get(i).packageName);
            }
        }
        return packageNameList.contains(packageName);
    }

    public static boolean isFacebookInstalled(Context context) {
        return isAppInstalled(context, "com.facebook.katana");
    }


    // 判断是否是谷歌渠道
    public static boolean isGoogleChannel() {
        // With the default channel "guanfang", this returns false.
        return  "google".equals(getChannelName());
    }

    public static boolean isGooglePlayInstalled(Context context) {
        return isAppInstalled(context, "com.android.vending");
    }

    public static boolean isUserInfoComplete() {
        // Only whether a stored profile exists and is non-empty is judged, by ObjectUtil; none of
        // its fields are checked.
        if(ObjectUtil.isNotEmpty(getUserInfo()) ) {
            return true;
        }
        return false;
    }


    public static boolean isQqInstalled(Context context) {
        // Either of the two package ids counts as installed.
        return isAppInstalled(context, "com.tencent.mobileqq") || isAppInstalled(context, "com.tencent.tim");
    }


    public static boolean isWeiboInstalled(Context context) {
        return isAppInstalled(context, "com.sina.weibo");
    }

    // token 是否过期 超过29 分钟认为是过期
    public static boolean isTokenExpired() {
        if (TextUtil.isEmpty(getToken())) {
            return true;
        }
        // The age is the current time minus the stored stamp. For example, a stamp of 0 and a now
        // of 1,800,000 give 1,800,000 > 1,740,000, which means expired. An age of exactly
        // 1,740,000 is not expired because the test is strict.
        long tokenUseTime = System.currentTimeMillis() - MmkvStorage.getDefault().getLong("sp_user_token_create_time");
        if (tokenUseTime > TOKEN_EXPIRE_MS) {
            // Overwriting with an empty token makes later calls return true at the emptiness
            // check. Because this goes through saveToken, it also re-stamps the creation time.
            saveToken("");
            return true;
        }
        return false;
    }

    public static boolean isTwitterInstalled(Context context) {
        return isAppInstalled(context, "com.twitter.android");
    }
    // 是否已安装微信
    public static boolean isWechatInstalled(Context context) {
        return isAppInstalled(context, "com.tencent.mm");
    }
    // 跳转到首页
    public static void navigateToMainHome() {
       Router.navigate("/app/main_home");
    }

    /**
     * 在Application中统一处理所有Activity的onCreate
     */
    public static void init(Application application) {
        // Each call registers one more callback, so calling init more than once would run
        // ActivityInitializer more than once per activity.
        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(@NonNull Activity activity, @Nullable Bundle savedInstanceState) {
                // Every newly created activity in the process is passed to
                // ActivityInitializer.init before any other setup happens here. The remaining
                // lifecycle callbacks are left empty.
                ActivityInitializer.init(activity);
            }

            @Override
            public void onActivityStarted(@NonNull Activity activity) {

            }

        @Override
            public void onActivityResumed(@NonNull Activity activity) {

            }

            @Override
            public void onActivityPaused(@NonNull Activity activity) {

            }

            @Override
            public void onActivityStopped(@NonNull Activity activity) {

            }

            @Override
            public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle outState) {

            }

            @Override
            public void onActivityDestroyed(@NonNull Activity activity) {

            }
        });
    }

}
