/*
 * Routes straight on to the home screen and closes itself. A file this app was opened or shared
 * with, taken from the intent data or else from EXTRA_STREAM, goes along as a uri plus a suffix.
 */
package com.obvenex.app.main;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.webkit.MimeTypeMap;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.obvenex.core.constants.MainConstants;

import router.Router;

/**
 * 启动页: opens the home screen, handing on a file that another app opened this one with.
 */
@Route(path = "/app/splash")
public class SplashActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        Uri uri = intent.getData();
        if (uri == null) {
            uri = intent.getParcelableExtra(Intent.EXTRA_STREAM);
        }
        if (uri != null) {
            String suffix = MimeTypeMap.getFileExtensionFromUrl(uri.toString());
            // Content uris often have no extension in their path, which gives an empty suffix, so
            // the intent's MIME type is mapped to one instead.
            if (suffix.isEmpty() && intent.getType() != null) {
                suffix = MimeTypeMap.getSingleton().getExtensionFromMimeType(intent.getType());
            }
            Router.build("/app/main_home")
                    .withParcelable(MainConstants.Args.FileUri, uri)
                    .withString(MainConstants.Args.FileSuffix, suffix)
                    .navigation(this);
        } else {
            Router.build("/app/main_home").navigation(this);
        }
        // Finishing drops the splash from the back stack.
        finish();
    }
}
