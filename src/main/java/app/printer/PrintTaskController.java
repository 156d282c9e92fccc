/*
 * Runs a batch print job one PrintConfig at a time. startPrint shows a progress dialog and sends
 * the first config, and each result reported through onPrintResult either sends the next config or
 * ends the job. The given list is consumed in place by remove(0), so it is the queue, and its size
 * is the number still to print. The dialog also marks whether the job is alive: once it stops
 * showing, the next result ends the job. Its cancel listener empties the queue, so the next result
 * ends the batch.
 */
package app.printer;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;

import com.blankj.utilcode.util.ToastUtils;
import com.obvenex.core.base.BaseActivity;
import com.obvenex.paper.bean.PaperInfoBean;
import com.obvenex.printer.PrinterManager;
import com.obvenex.printer.R;
import com.obvenex.printer.bean.PrintConfig;
import com.obvenex.printer.device.Printer;
import com.obvenex.printer.device.PrinterBase;
import com.yk.common.YkDataPacket;

import app.printer.dialog.PrintProgressDialog;

import app.support.ColorUtils;
import app.support.LogHelper;

import dev.utils.app.ResourceUtils;

import java.util.List;

/**
 * 打印任务控制器
 * 职责：管理打印任务的启动、取消、进度显示、下一张调度
 */
public class PrintTaskController {

    public Context context;

    /**
     * Set while configs are still being sent. It is cleared when a result ends the job or when
     * cancelling sends the cancel command, and callers read it through isPrinting.
     */
    public boolean             printing         = false;
    public PrintProgressDialog progressDialog;
    public int                 totalCount       = 0;
    public List<PrintConfig>   printConfigs;
    public String              paperCode;
    public PaperInfoBean       paperInfo;

    public PrintTaskController(BaseActivity activity) {
        this.context = activity;
    }

    public boolean isPrinting() {
        return printing;
    }

    /**
     * 打印下一张
     */
    public final void printNext() {
        LogHelper.printAll("下一份");
        updateProgress();
        // Requires a non-empty queue, since remove(0) throws on an empty list; onPrintResult
        // checks the size before calling here.
        PrintConfig printConfig = printConfigs.remove(0);
        PrinterManager.INSTANCE.printAsync(printConfig);
    }

    /**
     * 回调，打印图片结果
     */
    public void onPrintResult(boolean isPrintError) {
        Dialog dialog = progressDialog;
        // Any of these ends the job without a completion toast: no dialog, a dialog no longer
        // showing, a print error, or a disconnected printer.
        if (dialog == null || !dialog.isShowing() || isPrintError || !PrinterManager.INSTANCE.isPrinterConnected()) {
            printing = false;
            return;
        }
        // 打印完成
        if (printConfigs.size() == 0) {
            printing = false;
            showToast(ResourceUtils.getString(R.string.txt_print_comp));
            progressDialog.dismiss();
            return;
        }
        printing = true;
        printNext();
    }

    /**
     * 启动批量打印
     *
     * @param printConfigs 待打印配置列表
     * @param paperInfo    纸张信息
     */
    public void startPrint(List<PrintConfig> printConfigs, PaperInfoBean paperInfo) {
        this.paperInfo = paperInfo;
        this.paperCode = PrinterManager.INSTANCE.getPrinter().getPrintMode(paperInfo);
        this.printConfigs = printConfigs;
        totalCount = printConfigs.size();
        final PrintTaskController controller = this;
        progressDialog = new PrintProgressDialog(context);
        progressDialog.setCancelListener(() -> {
            // The cancel command goes out only while configs remain and only to a PrinterBase; the
            // queue is cleared in every case.
            if (controller.printConfigs.size() > 0) {
                LogHelper.printAll("取消打印", controller.paperCode);
                Printer printer = PrinterManager.INSTANCE.getPrinter();
                if (printer instanceof PrinterBase) {
                    ((PrinterBase) printer).sendCancelCommand(YkDataPacket.getAlignAfterCancelCommand(controller.paperCode));
                    printing = false;
                }
            }
            controller.printConfigs.clear();
        });
        progressDialog.show();
        printing = true;
        LogHelper.printAll("开始打印", printConfigs.size());
        printNext();
    }

    public final void showToast(String msg) {
        ToastUtils.getDefaultMaker().setGravity(Gravity.CENTER, 0, 0);
        ToastUtils.getDefaultMaker().setBgColor(ColorUtils.getColor(R.color.color_000000_a80));
        ToastUtils.getDefaultMaker().setBgResource(R.drawable.shape_toast);
        ToastUtils.getDefaultMaker().setTextColor(ColorUtils.getColor(R.color.white));
        ToastUtils.showShort(msg);
    }

    public final void updateProgress() {
        // Called before the next config is removed, so for 3 configs with 3 left this gives 3 - 3
        // + 1 = 1, the sheet about to print.
        int currentIndex = totalCount - printConfigs.size() + 1;
        LogHelper.printAll("更新", currentIndex, totalCount);
        Dialog dialog = progressDialog;
        if (dialog != null && dialog.isShowing()) {
            progressDialog.updateProgress(currentIndex, totalCount);
        }
    }

}
