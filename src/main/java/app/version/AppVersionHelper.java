/*
 * Checks for a newer app release on the current channel: compareVersion orders dotted version
 * strings numerically, and getLatestVersion uses it against the installed version name.
 */
package app.version;

import common.CollectionUtils;

import com.obvenex.core.bean.AppVersionBean;

import dev.utils.app.AppUtils;

import app.support.UserUtil;

import java.util.List;

public class AppVersionHelper {
    /**
     * Limit -1 keeps trailing empty segments, read as 0. The first differing segment decides; with
     * an equal shared prefix the longer string wins. So "1.2.10" vs "1.2.9" gives 1, and "1.2" vs
     * "1.2.0" gives -1.
     */
    public static int compareVersion(String targetV, String baseV) {
        String[] targetArr = targetV.split("\\.", -1);
        String[] sourceArr = baseV.split("\\.", -1);

        int t_arrLen = targetArr.length;
        int s_arrLen = sourceArr.length;

        int minLen = Math.min(t_arrLen, s_arrLen);

        int result = 0;
        for (int i = 0; i < minLen; ++i) {
            int t = "".equals(targetArr[i]) ? 0 : Integer.parseInt(targetArr[i]);
            int b = "".equals(sourceArr[i]) ? 0 : Integer.parseInt(sourceArr[i]);
            if (t != b) {
                result = t - b;
                break;
            }
        }
        return result == 0 ? t_arrLen - s_arrLen : result;
    }

    /**
     * Returns the last matching entry in list order, not necessarily the highest version, or null
     * if none match.
     */
    public static AppVersionBean getLatestVersion(List<AppVersionBean> list) {
        AppVersionBean bean = null;
        if (CollectionUtils.isNotEmpty(list)) {
            String channel = UserUtil.getChannelName();
            for (int i = 0; i < list.size(); i++) {
                AppVersionBean appVersionBean = list.get(i);
                if (appVersionBean.getChannel().equals(channel)
                        && compareVersion(appVersionBean.getVersion(), AppUtils.getAppVersionName()) > 0) {
                    bean = list.get(i);
                }
            }
        }
        return bean;
    }
}
