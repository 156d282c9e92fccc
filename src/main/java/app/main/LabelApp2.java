/*
 * Application subclass that publishes itself and a BoxStore through static fields. In onCreate it
 * initialises, in this order, user data, MMKV, screen adaptation, logging, SVGA parsing and
 * ObjectBox. The static getters give null, or throw for getAppContext, until onCreate has run.
 */
package app.main;

import logging.LogConfig;
import logging.LogManager;

import android.app.Application;
import android.content.Context;

import com.obvenex.core.database.DbSchema;
import com.opensource.svgaplayer.SVGAParser;
import com.tencent.mmkv.MMKV;

import dev.utils.app.logger.LogLevel;

import app.support.ActivityInitializer;
import app.support.UserUtil;

import io.objectbox.BoxStore;

import screen.ScreenAdapter;

public class LabelApp2 extends Application {

    public static LabelApp2 instance;
    public static BoxStore boxStore;

    public static Context getAppContext() {
        // Throws NullPointerException if called before onCreate has set instance.
        return instance.getApplicationContext();
    }

    public static BoxStore getBoxStore() {
        return boxStore;
    }

    public static LabelApp2 getInstance() {
        return instance;
    }

    @Override
    public void attachBaseContext(Context base) {
        // The base context is wrapped by ActivityInitializer before being handed to the
        // superclass.
        super.attachBaseContext(ActivityInitializer.wrapContext(base));
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Set before initComponents, so getInstance and getAppContext already return it while the
        // components below start.
        instance = LabelApp2.this;
        initComponents();
    }

    public void initComponents() {
        UserUtil.init(this);
        initMmkv();
        initUtils();
        initLogger();
        initSvga();
        initObjectBox();
    }

    public final void initLogger() {
        LogConfig config = new LogConfig();
        // Level NONE is set on the config before LogManager.init receives it.
        config.logLevel = LogLevel.NONE;
        LogManager.init(config);
    }

    public final void initMmkv() {
        MMKV.initialize(this);
    }

    public final void initObjectBox() {
        // The result is stored in the static boxStore; getBoxStore returns null before this runs.
        boxStore = DbSchema.createModel().b(this).e();
    }

    public final void initUtils() {
        ScreenAdapter.init(this);
    }

    public final void initSvga() {
        SVGAParser.i.d().E(this);
    }
}
