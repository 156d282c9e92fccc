/*
 * Describes a navigation target and carries it out. jump() first asks for any runtime permissions
 * listed in permissions on the current top Activity, and only continues once they are granted.
 * doJump then picks by jumpType: type 0 opens an ARouter route built from jumpPath and typed
 * params, and type 1 opens the app-market page for this package. If permissions are denied, a
 * toast is chosen from the requested codes and no navigation happens.
 */
package com.obvenex.app.main.bean;

import toast.ToastUtils2;

import common.CollectionUtils;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import router.Router;

import com.alibaba.android.arouter.facade.Postcard;

import dev.utils.app.AppUtils;
import dev.utils.app.permission.PermissionUtils;

import app.support.JsonUtils;

import java.util.ArrayList;
import java.util.List;
import com.obvenex.app.R;
import com.blankj.utilcode.util.ActivityUtils;

public class JumpBean {

    /**
     * 含义:
     * jumpType 0-普通 ARouter 跳转跳转、1-跳转应用市场
     */

    public interface PERMISSIONS {
        /**
         * Codes are stored as separate list entries, not combined into a bit mask; onDenied tests
         * for the literal values 1 and 2, which match CAMERA and STORAGE.
         */
        int CAMERA = 1;
        int STORAGE = 1 << 1;
    }

    private String jumpPath; // 路由地址
    /**
     * A missing value stays 0, so JSON without a jumpType performs a route jump.
     */
    private int jumpType = 0;

    private List<JumpParamBean> params;
    private List<Integer> permissions;

    public String getJumpPath() {
        return jumpPath;
    }

    public int getJumpType() {
        return jumpType;
    }

    public List<JumpParamBean> getParams() {
        return params;
    }

    public List<Integer> getPermissions() {
        return permissions;
    }

    @SuppressLint("WrongConstant")
    public void jump() {

        // The permission request needs a host Activity; if there is no top Activity the method
        // returns and nothing happens.
        if (CollectionUtils.isNotEmpty(permissions)) {
            Activity activity = ActivityUtils.getTopActivity();
            if (activity == null) return;
            PermissionUtils
                    .w(getPermission(permissions))
                    .g(new PermissionUtils.a_2() {
                        @Override
                        public void onDenied(List<String> grantedList, List<String> deniedList, List<String> blackList) {
                            // -1 means no matching message. For example, [1, 2] shows the combined
                            // camera and storage text, [2] shows the storage text, and [4] shows
                            // no toast.
                            int toastRes = -1;
                            if (permissions.contains(1) && permissions.contains(2)) {
                                toastRes = R.string.permission_camera_storage_denied;
                            } else if (permissions.contains(1)) {
                                toastRes = R.string.permission_camera_denied;
                            } else if (permissions.contains(2)) {
                                toastRes = R.string.permission_storage_denied;
                            }
                            if (toastRes != -1) {
                                ToastUtils2.show(toastRes);

                            }
                        }

                        @Override
                        public void onGranted() {
                            // Navigation happens only in this callback, so it runs after every
                            // requested permission has been granted.
                            doJump();
                        }
                    })
                    .x(activity);
        } else {
            doJump();
        }
    }


    private void doJump() {
        // jumpType values other than 0 and 1 do nothing.
        if (jumpType == 0) {
            jumpActivity();
        } else if (jumpType == 1) {
            jumpMarket();
        }
    }

    /**
     * Maps permission codes to Android permission names; STORAGE expands to both write and read
     * storage, and unknown codes are skipped. For example, [1, 2] becomes CAMERA,
     * WRITE_EXTERNAL_STORAGE, READ_EXTERNAL_STORAGE.
     */
    private String[] getPermission(List<Integer> permissions) {

        List<String> list = new ArrayList<>();

        for (int permission : permissions) {
            switch (permission) {
                case PERMISSIONS.CAMERA:
                    list.add(Manifest.permission.CAMERA);
                    break;
                case PERMISSIONS.STORAGE:

                    list.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
                    list.add(Manifest.permission.READ_EXTERNAL_STORAGE);
                    break;
            }
        }

        return list.toArray(new String[list.size()]);
    }

    private void jumpActivity() {
        // An empty jumpPath falls back to the main home route.
        Postcard postcard = Router.build(CollectionUtils.isNotEmpty(jumpPath) ? jumpPath : "/app/main_home");

        if (CollectionUtils.isNotEmpty(params)) {
            for (JumpParamBean paramBean : params) {
                // Type names are matched case-insensitively, so "String" and "STRING" both work; a
                // null paramType throws, and unrecognised types add nothing.
                switch (paramBean.getParamType().toLowerCase()) {
                    case "string":
                        postcard.withString(paramBean.getParamName(), (String) paramBean.getParamContent());
                        break;

                    case "int":
                        // Int content must arrive as a numeric string, e.g. "12" becomes 12;
                        // non-numeric text throws NumberFormatException.
                        postcard.withInt(paramBean.getParamName(), Integer.parseInt((String) paramBean.getParamContent()));
                        break;
                    case "boolean":
                        // Boolean content must already be a Boolean object; unlike int, it is not
                        // parsed from a string.
                        postcard.withBoolean(paramBean.getParamName(), (Boolean) paramBean.getParamContent());
                        break;
                    case "list":

                        // List content is a JSON array string, such as ["a","b"], parsed into a
                        // string list and passed as a string ArrayList extra.
                        String json = (String) paramBean.getParamContent();
                        List<String> list = (ArrayList<String>) JsonUtils.toList(json, String.class);
                        postcard.withStringArrayList(paramBean.getParamName(), (ArrayList<String>) list);
                        break;
                }
            }
        }

        postcard.navigation();
    }

    private void jumpMarket() {

        Uri uri = Uri.parse("market://details?id=" + AppUtils.getPackageName());
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        Activity activity = ActivityUtils.getTopActivity();
        if (activity != null) {
            activity.startActivity(intent);
        }
    }

    public void setJumpPath(String jumpPath) {
        this.jumpPath = jumpPath;
    }

    public void setJumpType(int jumpType) {
        this.jumpType = jumpType;
    }

    public void setParams(List<JumpParamBean> params) {
        this.params = params;
    }

    public void setPermissions(List<Integer> permissions) {
        this.permissions = permissions;
    }
}
