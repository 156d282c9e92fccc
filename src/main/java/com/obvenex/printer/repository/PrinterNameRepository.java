/*
 * Keeps the set of printer names current from a JSON file. A locally cached file is applied at
 * once, then the server is asked for the current file, which is downloaded into the font directory
 * if absent and then applied. Applying means parsing the file into PrintNewNameBean and passing it
 * to PrinterConstants.PrinterType.setNewNames.
 */
package com.obvenex.printer.repository;

import download.DownloadCallback;

import app.support.FileUtils;

import android.text.TextUtils;

import app.network.ApiCallback;
import app.network.HttpHelper;

import com.obvenex.core.bean.PrintNewNameBean;
import com.obvenex.core.bean.PrinterAddNameBean;
import com.obvenex.printer.PrinterConstants;
import com.obvenex.printer.api.PrintApiPrinter;

import dev.utils.app.AppPathUtils;

import app.support.JsonUtils;
import app.support.MmkvStorage;

/**
 * 打印机名称仓库
 * 处理打印机名称的远程获取和应用
 */
public class PrinterNameRepository {
    
    /**
     * 从远程获取新的添加打印机名
     */
    public void fetchAddNameFile() {
        // Despite the key's name, the stored value is the local file path written after a
        // download, not the remote URL.
        String cachedUrl = MmkvStorage.getDefault().getString("ADD_BLE_NAME_URL", "");
        
        if (!TextUtils.isEmpty(cachedUrl)) {
            parseAndApplyNames(cachedUrl);
        }
        
        // This runs even when a cached file was just applied, so the remote list can replace it.
        PrintApiPrinter.fetchPrinterName().subscribe(new ApiCallback<PrinterAddNameBean>() {
            @Override
            public void onSuccess(PrinterAddNameBean bean) {
                String filePath = AppPathUtils.getInstance().getFontDir() + "/" + FileUtils.getFileName(bean.getUrl());
                // When the file already exists, nothing more happens here; it is neither stored
                // nor applied again in this call.
                if (!FileUtils.isFileExists(filePath)){
                    HttpHelper.downloadFileIfAbsent(bean.getUrl(), AppPathUtils.getInstance().getFontDir(), new DownloadCallback() {
                        @Override
                        public void onComplete() {
                            // The path is saved before applying, so the next call finds it even if
                            // parsing gives nothing.
                            MmkvStorage.getDefault().putString("ADD_BLE_NAME_URL", filePath);
                            applyNames(PrinterNameRepository.this, filePath);
                        }

                        @Override
                        public void onProgress(int progress) {

                        }

                        @Override
                        public void onCancel() {

                        }
                    });
                }
            }
            
            @Override
            public void onFail(int code, String msg) {
            }
        });
    }
    
    public static void applyNames(PrinterNameRepository repository, String filePath) {
        repository.parseAndApplyNames(filePath);
    }
    
    /**
     * 解析并应用打印机名称配置
     * @param filePath 配置文件路径
     */
    public final void parseAndApplyNames(String filePath) {
        String jsonContent = FileUtils.readFileToString(filePath);
        PrintNewNameBean newNameBean = JsonUtils.fromJson(jsonContent, PrintNewNameBean.class);
        
        // When parsing yields null, the current names stay in place.
        if (newNameBean != null) {
            PrinterConstants.PrinterType.setNewNames(newNameBean);
        }
    }
}
