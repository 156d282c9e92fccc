/*
 * Extends LabelApp2's component startup: after the parent's initComponents, it initializes other
 * libraries with the channel name from UserUtil. It starts debug tools only when
 * StatsTracker.isDebug is true, then passes DeviceUtils' unique device id to
 * SearchHistoryAdapter.setDeviceId.
 */
package com.obvenex.app;

import app.main.LabelApp2;

import android.annotation.SuppressLint;

import com.blankj.utilcode.util.DeviceUtils;

import P2.AppInitializer;

import app.support.StatsTracker;
import app.support.UserUtil;
import app.support.SearchHistoryAdapter;

public class LabelApp extends LabelApp2 {
    @Override
    public void initComponents() {
        super.initComponents();

        initLibraries();

        final boolean debug = StatsTracker.isDebug();
        if (debug) {
            initDebugTools();
        }

        initDevice();
    }


    /**
     * The MissingPermission suppression covers the DeviceUtils.getUniqueDeviceId call below.
     */
    @SuppressLint("MissingPermission")
    public final void initDevice() {
        String uniqueDeviceID = DeviceUtils.getUniqueDeviceId();
        SearchHistoryAdapter.setDeviceId(uniqueDeviceID);
    }

    public final void startDebugTools() {
        final String channel = UserUtil.getChannelName();
        AppInitializer.initDebug(this, channel);
    }

    public void initDebugTools() {
        startDebugTools();
    }

    /**
     * 其它库的初始化
     */
    public final void initLibraries() {
        String channelStr = UserUtil.getChannelName();
        AppInitializer.init(this, channelStr);
    }

}
