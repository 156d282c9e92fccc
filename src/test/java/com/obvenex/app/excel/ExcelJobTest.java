package com.obvenex.app.excel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.label.sticker.TextSticker;
import app.support.MmkvStorage;

import com.obvenex.app.R;
import com.obvenex.app.TestServers;
import com.obvenex.app.main.MainHomeActivity;
import com.obvenex.app.main.SplashActivity;
import com.obvenex.core.widget.wheel.view.WheelView;

import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.ss.usermodel.Workbook;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.Arrays;

import com.obvenex.printer.PrinterFactory;
import com.obvenex.printer.PrinterManager;

import standin.printer.PrinterStandIn;

/** Excel batch labels: a sheet is imported, two columns are chosen, and the editor gets one text per column and a row per line. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
public class ExcelJobTest {

    private static long texts(ExcelEditLabelActivity editor) {
        return editor.mLabelFragment.getFirstLayout() == null ? 0
                : editor.mLabelFragment.getFirstLayout().getStickers().stream().filter(s -> s instanceof TextSticker).count();
    }

    private PrinterStandIn device;

    @Before
    public void setUp() throws Exception {
        TestServers.startBackend();
        device = TestServers.installPrinter();
        // die-cut labels are loaded, as the paper the test chooses
        device.setPaper(2, 40, 30, 0);
    }

    @After
    public void tearDown() throws InterruptedException {
        TestServers.powerOffPrinters();
        TestServers.stopBackend();
    }

    private static File writeSheet(String name) throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getExternalCacheDir(), name);
        file.getParentFile().mkdirs();
        try (Workbook book = new XSSFWorkbook(); FileOutputStream out = new FileOutputStream(file)) {
            Sheet sheet = book.createSheet("Goods");
            String[][] rows = {{"Name", "Price", "Code"}, {"Apple", "1.5", "A1"}, {"Pear", "2", "P2"}, {"Plum", "3.25", "L3"}};
            for (int r = 0; r < rows.length; r++) {
                Row row = sheet.createRow(r);
                for (int c = 0; c < rows[r].length; c++) {
                    row.createCell(c).setCellValue(rows[r][c]);
                }
            }
            book.write(out);
        }
        return file;
    }

    @Test
    public void sheetOpenedFromAnotherAppReachesTheExcelScreen() throws Exception {
        File file = writeSheet("shared.xlsx");
        MmkvStorage.getDefault().putString("MY_DEVICE", "{\"deviceName\":\"HP2\",\"deviceMac\":\"AA:BB:CC:DD:EE:01\",\"deviceAddress\":\"HP2\"}");
        Robolectric.buildActivity(SplashActivity.class, new Intent(Intent.ACTION_VIEW, Uri.fromFile(file))).setup();
        Intent home = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(MainHomeActivity.class.getName(), home.getComponent().getClassName());
        Robolectric.buildActivity(MainHomeActivity.class, home).setup();
        // Home opens the Excel screen with the sheet once the server's functions for the printer hold Excel
        Intent excel = TestServers.started(ExcelFileActivity.class);
        assertEquals(file.length(), new File(excel.getStringExtra("EditExcelPath")).length());
    }

    @Test
    public void importedColumnsBecomeTextsOfTheBatchLabel() throws Exception {
        File file = writeSheet("goods.xlsx");
        MmkvStorage.getDefault().putString("MY_DEVICE", "{\"deviceName\":\"HP2\",\"deviceMac\":\"AA:BB:CC:DD:EE:01\",\"deviceAddress\":\"HP2\"}");
        PrinterManager.INSTANCE.setPrinter(PrinterFactory.createPrinter("DC:0D:30:00:00:01", "HP2", "HP2"));
        TestServers.chooseDieCutPaper();

        // Home's Excel entry opens the Excel screen with the sheet
        ExcelFileActivity files = Robolectric.buildActivity(ExcelFileActivity.class,
                new Intent().putExtra("EditExcelPath", file.getAbsolutePath())).setup().get();
        assertTrue(TestServers.waitFor(() -> files.mDialog != null && files.mDialog.getView() != null));
        View form = files.mDialog.getView();
        RecyclerView titles = form.findViewById(R.id.title_list);
        assertEquals(3, titles.getAdapter().getItemCount());
        titles.getChildAt(0).performClick();
        titles.getChildAt(2).performClick();
        form.findViewById(R.id.confirm_button).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(ExcelEditLabelActivity.class.getName(), next.getComponent().getClassName());
        ExcelEditLabelActivity editor = Robolectric.buildActivity(ExcelEditLabelActivity.class, next).setup().get();
        TestServers.waitFor(() -> texts(editor) == 2);
        assertEquals(2, texts(editor));
        assertEquals(3, editor.mExcelSelData.size());

        PrinterManager.INSTANCE.requestPermissionsThen(PrinterFactory.createPrinter("DC:0D:30:00:00:01", "HP2", "HP2"));
        assertTrue(TestServers.waitFor(PrinterManager.INSTANCE::isPrinterConnected));
        editor.findViewById(R.id.text_font).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(ExcelLabelPreviewActivity.class.getName(), next.getComponent().getClassName());
        ExcelLabelPreviewActivity preview = Robolectric.buildActivity(ExcelLabelPreviewActivity.class, next).setup().get();
        TextView range = preview.findViewById(R.id.text_spacing);
        assertTrue(TestServers.waitFor(() -> "1-3".equals(range.getText().toString())));
        preview.findViewById(R.id.text_caption).performClick();
        TestServers.waitFor(() -> device.getPages().size() == 3);
        assertEquals(3, device.getPages().size());
        // each page carries its own row
        assertFalse(Arrays.equals(Files.readAllBytes(device.getPages().get(0).file.toPath()),
                Files.readAllBytes(device.getPages().get(1).file.toPath())));

        // rows 2 to 3 are chosen and printed again
        preview.findViewById(R.id.linear_row).performClick();
        Dialog rows = ShadowDialog.getLatestDialog();
        ((WheelView) rows.findViewById(R.id.wheel_two)).setCurrentItem(1);
        rows.findViewById(R.id.icon_right).performClick();
        assertEquals("2-3", range.getText().toString());
        preview.findViewById(R.id.text_caption).performClick();
        TestServers.waitFor(() -> device.getPages().size() == 5);
        assertEquals(5, device.getPages().size());
        assertTrue(Arrays.equals(Files.readAllBytes(device.getPages().get(1).file.toPath()),
                Files.readAllBytes(device.getPages().get(3).file.toPath())));
    }
}
