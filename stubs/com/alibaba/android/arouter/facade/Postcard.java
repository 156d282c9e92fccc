// Stand-in for ARouter's api (com.alibaba:arouter-api, AAR, not served): Postcard, a path to
// navigate to with the extras for the destination; the router fills in the route (RouteMeta of the
// served arouter-annotation jar) when it navigates.
package com.alibaba.android.arouter.facade;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Parcelable;

import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.launcher.ARouter;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Unlike the library's Postcard, this stub keeps no intent flags, timeout or transition options,
 * so navigation applies none of them.
 */
public final class Postcard extends RouteMeta {
    private Bundle mBundle = new Bundle();
    private boolean greenChannel;

    public Postcard(String path, String group) {
        setPath(path);
        setGroup(group);
    }

    public Bundle getExtras() {
        return mBundle;
    }

    public boolean isGreenChannel() {
        return greenChannel;
    }

    /** Skips the interceptors. */
    public Postcard greenChannel() {
        greenChannel = true;
        return this;
    }

    public Object navigation() {
        return navigation(null);
    }

    public Object navigation(Context context) {
        return ARouter.getInstance().navigation(context, this, -1);
    }

    /** Starts the route's activity for a result delivered to mContext. */
    public void navigation(Activity mContext, int requestCode) {
        ARouter.getInstance().navigation(mContext, this, requestCode);
    }

    /** Replaces the extras with bundle (null keeps them). */
    public Postcard with(Bundle bundle) {
        if (bundle != null) {
            mBundle = bundle;
        }
        return this;
    }

    public Postcard withString(String key, String value) {
        mBundle.putString(key, value);
        return this;
    }

    public Postcard withBoolean(String key, boolean value) {
        mBundle.putBoolean(key, value);
        return this;
    }

    public Postcard withInt(String key, int value) {
        mBundle.putInt(key, value);
        return this;
    }

    public Postcard withParcelable(String key, Parcelable value) {
        mBundle.putParcelable(key, value);
        return this;
    }

    public Postcard withSerializable(String key, Serializable value) {
        mBundle.putSerializable(key, value);
        return this;
    }

    public Postcard withStringArrayList(String key, ArrayList<String> value) {
        mBundle.putStringArrayList(key, value);
        return this;
    }

    public Postcard withBundle(String key, Bundle value) {
        mBundle.putBundle(key, value);
        return this;
    }
}
