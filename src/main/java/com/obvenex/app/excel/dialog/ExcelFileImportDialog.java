/*
 * Bottom sheet dialog that offers ways to bring in a spreadsheet: a local file, help, or launching
 * one of several installed apps. Which app buttons can appear depends on y0_2: one set when n() is
 * true, another when o() is true, and a third otherwise. Within that set, a button is made visible
 * only when checkApp finds a launcher activity whose package contains the matching constant. The
 * local file and help actions go to the OnClickListener and then close the dialog. App buttons go
 * to openOtherApp, which closes the dialog only when it starts something.
 */
package com.obvenex.app.excel.dialog;

import app.binding3.ExcelImportDialogBinding;

import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;

import com.obvenex.app.R;

import dev.utils.app.SizeUtils;
import dev.utils.app.y0_2;

import java.util.Collections;
import java.util.List;

public class ExcelFileImportDialog extends Dialog {

    private ExcelImportDialogBinding mBinding;
    /**
     * Package-name fragments that checkApp and openOtherApp match by substring.
     */
    private static final String TAG_QQ = "com.tencent.mobileqq";
    private static final String TAG_WX = "com.tencent.mm";
    private static final String TAG_Microsoft = "com.microsoft.office.excel";
    private static final String TAG_WPS = "cn.wps.moffice_eng";
    private static final String TAG_Sheet = "com.google.android.apps.docs.editors.sheets";
    private static final String TAG_Whats = "com.whatsapp";
    /**
     * May be null; the local file and help actions then only dismiss the dialog.
     */
    private OnClickListener mListener;

    public ExcelFileImportDialog(@NonNull Context context) {
        super(context, R.style.Dialog);
        setCancelable(true);
        setCanceledOnTouchOutside(true);

        Window window = this.getWindow();
        window.setGravity(Gravity.BOTTOM);
        // Removing the decor padding lets the sheet reach both screen edges with the full width
        // set below.
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams params = window.getAttributes();

        window.setWindowAnimations(R.style.Animation_AppCompat_Dialog);
        // Fixed height of 320dp, converted to pixels; the width fills the screen.
        params.height = SizeUtils.dipConvertPx(320.0F);
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(params);
        initView();
    }

    private void initView(){
        mBinding = ExcelImportDialogBinding.inflate(getLayoutInflater());
        this.setContentView(mBinding.getRoot());
        // Captured so the cancel lambda can dismiss the dialog.
        ExcelFileImportDialog dialog = this;
        if(y0_2.n()){
            if(checkApp(getContext(), TAG_QQ)){
                mBinding.qq.setVisibility(View.VISIBLE);
            }
            if(checkApp(getContext(), TAG_WX)){
                mBinding.wechat.setVisibility(View.VISIBLE);
            }
            if(checkApp(getContext(), TAG_WPS)){
                mBinding.wps.setVisibility(View.VISIBLE);
            }
        } else if(y0_2.o()){
            if(checkApp(getContext(), TAG_Whats)){
                mBinding.whatsapp.setVisibility(View.VISIBLE);
            }
            if(checkApp(getContext(), TAG_WX)){
                mBinding.wechatOverseas.setVisibility(View.VISIBLE);
            }
            if(checkApp(getContext(), TAG_Microsoft)){
                mBinding.microsoftExcel.setVisibility(View.VISIBLE);
            }
        } else {
            if(checkApp(getContext(), TAG_Whats)){
                mBinding.whatsapp.setVisibility(View.VISIBLE);
            }
            if(checkApp(getContext(), TAG_Sheet)){
                mBinding.googleSheets.setVisibility(View.VISIBLE);
            }
            if(checkApp(getContext(), TAG_Microsoft)){
                mBinding.microsoftExcel.setVisibility(View.VISIBLE);
            }
        }
        mBinding.cancel.setOnClickListener(v -> dialog.dismiss());
        // The listener runs before dismiss, so it still sees the dialog as showing.
        mBinding.localFile.setOnClickListener(v -> {
            if(mListener != null) mListener.onLocalFile();
            dismiss();
        });
        mBinding.qq.setOnClickListener(v -> {
            openOtherApp(getContext(), TAG_QQ);
        });
        mBinding.wechat.setOnClickListener(v -> {
            openOtherApp(getContext(), TAG_WX);
        });
        // Uses the same package fragment as the other messaging button; only the visibility rules
        // above differ.
        mBinding.wechatOverseas.setOnClickListener(v -> {
            openOtherApp(getContext(), TAG_WX);
        });
        mBinding.wps.setOnClickListener(v -> {
            openOtherApp(getContext(), TAG_WPS);
        });
        mBinding.googleSheets.setOnClickListener(v -> {
            openOtherApp(getContext(), TAG_Sheet);
        });
        mBinding.whatsapp.setOnClickListener(v -> {
            openOtherApp(getContext(), TAG_Whats);
        });
        mBinding.microsoftExcel.setOnClickListener(v -> {
            openOtherApp(getContext(), TAG_Microsoft);
        });
        mBinding.help.setOnClickListener(v -> {
            if(mListener != null) mListener.onHelp();
            dismiss();
        });
    }

    /**
     * Lists every launcher activity and returns true at the first whose package name contains
     * packageName. This is a substring test, so a fragment "a.b" also matches a package such as
     * "a.b.lite". Since Android 11 the query only returns packages visible to this app under the
     * platform's package-visibility rules. The sort does not change the result here.
     */
    public boolean checkApp(Context context, String packageName) {
        Intent main = new Intent(Intent.ACTION_MAIN, null);
        main.addCategory(Intent.CATEGORY_LAUNCHER);
        PackageManager packageManager = context.getApplicationContext().getPackageManager();
        List<ResolveInfo> list = packageManager.queryIntentActivities(main, 0);
        Collections.sort(list, new ResolveInfo.DisplayNameComparator(packageManager));
        for (ResolveInfo info : list) {
            if (info.activityInfo.packageName.contains(packageName)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Starts the first matching launcher activity in display-name order, so the sort decides which
     * one opens when several packages contain the fragment. If nothing matches, nothing is started
     * and the dialog stays open.
     */
    public void openOtherApp(Context context, String packageName) {
        Intent main = new Intent(Intent.ACTION_MAIN, null);
        main.addCategory(Intent.CATEGORY_LAUNCHER);
        PackageManager packageManager = context.getApplicationContext().getPackageManager();
        List<ResolveInfo> list = packageManager.queryIntentActivities(main, 0);

        Collections.sort(list, new ResolveInfo.DisplayNameComparator(packageManager));
        for (ResolveInfo info : list) {
            String name = info.activityInfo.packageName;
            String activityName = info.activityInfo.name;
            if (name.contains(packageName)) {
                ComponentName componentName = new ComponentName(name, activityName);
                Intent i = new Intent();
                i.setComponent(componentName);
                // Starts the target in its own task, not the caller's.
                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                getContext().startActivity(i);
                dismiss();
                // Stops after the first launch so only one activity is started.
                break;
            }
        }
    }

    /**
     * Replaces any earlier listener; passing null turns the callbacks off.
     */
    public void setClickListener(OnClickListener listener){
        mListener = listener;
    }

    public interface OnClickListener{
        public void onLocalFile();
        public void onHelp();
    }

}
