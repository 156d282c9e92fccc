/*
 * Reports the ready printer's MAC, name and version to the server as a connection log. Nothing is
 * sent when no printer is ready, and the answer is discarded.
 */
package repository;

import com.obvenex.app.api.AppApiService;
import com.obvenex.printer.PrinterManager;
import com.obvenex.printer.device.Printer;

import app.network.ApiCallback;

public class PrinterReporter {

    /**
     * 上报打印机信息
     */
    public void reportPrinter() {
        // With no ready printer, the method returns without a request.
        final Printer printer = PrinterManager.INSTANCE.getReadyPrinter();
        if (printer == null) {
            return;
        }
        String macAddress = printer.getDeviceMac();
        // Colons are stripped from the MAC before sending.
        String macCode = macAddress.replace(":", "");
        // The second argument is always empty. Success and failure are both ignored.
        AppApiService.saveConnectionLog(macCode, "", printer.getDeviceName(), printer.getCurrentVersion()).subscribe(new ApiCallback() {
            @Override
            public void onFail(int code, String msg) {
                // 上报打印机信息失败，不影响正常功能
            }

            @Override
            public void onSuccess(Object o) {

            }
        });
    }

}
