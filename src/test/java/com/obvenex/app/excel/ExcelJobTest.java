/*
 * Drives the Excel label flow end to end under Robolectric, with a backend and a printer device
 * started for each test. A sheet written by writeSheet is opened either through another app's view
 * intent or from Home, two of its columns are bound, and the preview prints rows to the device.
 * previewFromHome walks Home, the file list, the column dialog and the editor in that order,
 * building each activity from the intent the previous one started. printsRows then picks a range
 * and checks the pages the device collected. The rows array is the shared data: the sheet is
 * written from it, and each printed page's text is checked against it.
 */
package com.obvenex.app.excel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.PointF;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.label.sticker.TextSticker;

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
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;
import java.util.stream.Collectors;

import com.obvenex.printer.PrinterManager;

import standin.printer.PrinterStandIn;

/** Excel batch labels: a sheet is imported, two columns are chosen, and each row is printed on the paper the printer reports. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
public class ExcelJobTest {
    /** The sheet's rows, a header and three goods; the roll's test gives one a long name. */
    private String[][] rows = {{"Name", "Price", "Code"}, {"Apple", "1.5", "A5"}, {"Pear", "2", "P2"}, {"Plum", "3.25", "L3"}};

    /**
     * Counts the text stickers on the editor's first label layout. It returns 0 while that layout
     * does not exist yet, so waitFor can poll it before the editor has drawn anything; with Name
     * and Code bound, the count reaches 2.
     */
    private static long texts(ExcelEditLabelActivity editor) {
        return editor.mLabelFragment.getFirstLayout() == null ? 0
                : editor.mLabelFragment.getFirstLayout().getStickers().stream().filter(s -> s instanceof TextSticker).count();
    }

    /**
     * Printer device installed for each test; its collected pages are counted before and after
     * each print to find the pages that print added.
     */
    private PrinterStandIn device;

    @Before
    public void setUp() throws Exception {
        // The backend starts before the printer is installed, and tearDown powers printers off
        // before stopping the backend, the reverse order.
        TestServers.startBackend();
        device = TestServers.installPrinter();
    }

    @After
    public void tearDown() throws InterruptedException {
        TestServers.powerOffPrinters();
        TestServers.stopBackend();
    }

    /**
     * Writes rows into a one-sheet .xlsx with the given name in the app's external cache
     * directory, one string cell per entry and row 0 as the header, then returns the file. The
     * directory is created first because FileOutputStream fails when it is missing, and
     * try-with-resources closes the stream and the workbook even when writing throws.
     */
    private File writeSheet(String name) throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getExternalCacheDir(), name);
        file.getParentFile().mkdirs();
        try (Workbook book = new XSSFWorkbook(); FileOutputStream out = new FileOutputStream(file)) {
            Sheet sheet = book.createSheet("Goods");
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
        // Launching Splash with a VIEW intent for the file plays the part of another app sharing
        // the sheet; Splash must start Home next, passing the intent on.
        Robolectric.buildActivity(SplashActivity.class, new Intent(Intent.ACTION_VIEW, Uri.fromFile(file))).setup();
        Intent home = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(MainHomeActivity.class.getName(), home.getComponent().getClassName());
        Robolectric.buildActivity(MainHomeActivity.class, home).setup();
        // Home opens the Excel screen with the sheet once the server's functions hold Excel
        Intent excel = TestServers.started(ExcelFileActivity.class);
        // Only the lengths are compared, so the Excel screen may receive either the file itself or
        // another path holding the same bytes.
        assertEquals(file.length(), new File(excel.getStringExtra("EditExcelPath")).length());
    }

    /**
     * From Home: connects the printer, opens the sheet, binds its Name and Code columns and opens the print preview;
     * with styled, the name is made bold in its text panel, opened by a second tap on the name.
     */
    private ExcelLabelPreviewActivity previewFromHome(boolean styled) throws Exception {
        // the sheet lies in the app's folder on the phone's storage, which the Excel screen lists
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // Only one sheet is written, so the file list below waits for exactly one entry.
        writeSheet("goods.xlsx");
        MainHomeActivity main = Robolectric.buildActivity(MainHomeActivity.class).setup().get();
        TestServers.connectFirstFound(main);
        assertTrue(TestServers.waitFor(PrinterManager.INSTANCE::isPrinterConnected));
        // A firmware dialog may appear after connecting; closing it when present keeps the rest of
        // the flow the same either way.
        if (PrinterManager.INSTANCE.getFirmwareDialog() != null) {
            PrinterManager.INSTANCE.getFirmwareDialog().binding.tvClose.performClick();
        }
        // The Home entry is tapped only once it is visible, and the ExcelFileActivity intent it
        // starts is then built into a running screen.
        assertTrue(TestServers.waitFor(() -> main.homeFragment.binding.layoutFifth.getVisibility() == View.VISIBLE));
        main.homeFragment.binding.layoutFifth.performClick();
        ExcelFileActivity files = Robolectric.buildActivity(ExcelFileActivity.class, TestServers.started(ExcelFileActivity.class)).setup().get();
        RecyclerView list = files.findViewById(R.id.recycler_view);
        assertTrue(TestServers.waitFor(() -> list.getChildCount() == 1));
        list.getChildAt(0).performClick();
        // The column dialog is created after the tap on the sheet, and its view is needed to reach
        // the title list.
        assertTrue(TestServers.waitFor(() -> files.mDialog != null && files.mDialog.getView() != null));
        RecyclerView titles = files.mDialog.getView().findViewById(R.id.title_list);
        // The title list holds one entry per header cell: 3, for Name, Price and Code. Tapping
        // items 0 and 2 selects Name and Code, which leaves Price off the label.
        assertEquals(3, titles.getAdapter().getItemCount());
        titles.getChildAt(0).performClick();
        titles.getChildAt(2).performClick();
        files.mDialog.getView().findViewById(R.id.confirm_button).performClick();

        ExcelEditLabelActivity editor = Robolectric.buildActivity(ExcelEditLabelActivity.class, TestServers.started(ExcelEditLabelActivity.class)).setup().get();
        // The editor is ready when it shows two text stickers, one per chosen column.
        // mExcelSelData then holds 3 entries, one per goods row, so the header row is not among
        // them.
        assertTrue(TestServers.waitFor(() -> texts(editor) == 2));
        assertEquals(3, editor.mExcelSelData.size());
        if (styled) {
            TestServers.settle();
            // The Name sticker is found by its text "Apple", the first goods row, which is the row
            // the first layout shows.
            TextSticker name = editor.mLabelFragment.getFirstLayout().getStickers().stream().filter(s -> s instanceof TextSticker)
                    .map(TextSticker.class::cast).filter(t -> t.getText().equals("Apple")).findFirst().get();
            View label = editor.mLabelFragment.getFirstLayout().viewBinding.labelView;
            PointF at = name.getTransformedCenter();
            TestServers.tapAt(label, at.x, at.y);
            // Settling between the two taps lets the editor handle the first tap before the second
            // lands on the same point.
            TestServers.settle();
            TestServers.tapAt(label, at.x, at.y);
            assertTrue(TestServers.waitFor(() -> editor.mFunTextDialog != null && editor.mFunTextDialog.fontFragment != null
                    && editor.mFunTextDialog.fontFragment.binding != null));
            // imageOne on the text panel's font page is the control that turns bold on, as the
            // wait below confirms through the sticker's font bean.
            editor.mFunTextDialog.fontFragment.binding.imageOne.performClick();
            assertTrue(TestServers.waitFor(() -> name.getFontBean().isBold()));
        }
        editor.findViewById(R.id.text_font).performClick();
        ExcelLabelPreviewActivity preview = Robolectric.buildActivity(ExcelLabelPreviewActivity.class, TestServers.started(ExcelLabelPreviewActivity.class)).setup().get();
        TextView range = preview.findViewById(R.id.text_spacing);
        // Before any range is chosen, the preview offers the full range "1-3", one entry for each
        // of the three goods rows.
        assertTrue(TestServers.waitFor(() -> "1-3".equals(range.getText().toString())));
        return preview;
    }

    /** Prints rows from..to (1-based; other than all rows, they are chosen in the range dialog) and checks that each page shows its row's name and code. */
    private void printsRows(ExcelLabelPreviewActivity preview, int from, int to) throws Exception {
        // The range dialog is opened only when the range differs from all rows, 1 to rows.length -
        // 1 = 3. For from=2 and to=3, the start wheel wheel_two is set to item 1 and the end wheel
        // wheel_one to item 2, both 0-based, and the label must then read "2-3".
        if (from != 1 || to != rows.length - 1) {
            preview.findViewById(R.id.linear_row).performClick();
            Dialog range = ShadowDialog.getLatestDialog();
            ((WheelView) range.findViewById(R.id.wheel_two)).setCurrentItem(from - 1);
            ((WheelView) range.findViewById(R.id.wheel_one)).setCurrentItem(to - 1);
            range.findViewById(R.id.icon_right).performClick();
            assertEquals(from + "-" + to, ((TextView) preview.findViewById(R.id.text_spacing)).getText().toString());
        }
        // Counting from the device's current total lets repeated calls in one test check only the
        // pages this print added.
        int before = device.getPages().size();
        preview.findViewById(R.id.text_caption).performClick();
        // The wait's result is not asserted here; the count assertion below reports a timeout as a
        // wrong page count. settle lets the last page finish before its file is read.
        TestServers.waitFor(() -> device.getPages().size() == before + to - from + 1);
        TestServers.settle();
        List<PrinterStandIn.Page> pages = device.getPages();
        assertEquals(to - from + 1, pages.size() - before);
        for (int row = from; row <= to; row++) {
            // The page for a row sits at index before + row - from. For from=2, the first new page
            // must read "Pear\nP2": the name and code columns joined by a newline.
            assertEquals(rows[row][0] + "\n" + rows[row][2], TestServers.readText(pages.get(before + row - from).file));
        }
    }

    @Test
    public void dieCutPaperThePrinterReportsTakesOnePagePerRow() throws Exception {
        // The printer reports die-cut paper, which the preview names "15x30mm White" and for which
        // it shows the row-range control.
        device.setPaper(20, 15, 30, 0);
        ExcelLabelPreviewActivity preview = previewFromHome(true);
        assertEquals("15x30mm White", preview.mCurPaperInfo.getName());
        assertEquals(View.VISIBLE, preview.findViewById(R.id.linear_row).getVisibility());
        printsRows(preview, 1, 3);
        // After the 2-3 print, the preview's first layout holds the last row, Plum, which the
        // assertion below reads.
        printsRows(preview, 2, 3);
        // the name, made bold in the editor, is bold in the preview of the two rows; the code is not
        assertEquals(List.of(rows[3][0] + " bold", rows[3][2] + " regular"), preview.mLabelFragment.getFirstLayout().getStickers().stream()
                .filter(s -> s instanceof TextSticker).map(s -> ((TextSticker) s).getText() + (((TextSticker) s).getFontBean().isBold() ? " bold" : " regular"))
                .collect(Collectors.toList()));
        // with the highlight box ticked, a new range prints its own rows as well
        preview.mBinding.checkBox.performClick();
        // After the checkbox tap, both a shifted range and a narrower one must still give one page
        // per row with matching text.
        printsRows(preview, 2, 3);
        printsRows(preview, 1, 2);
    }

    @Test
    public void continuousPaperThePrinterReportsTakesOnePagePerRow() throws Exception {
        // rows is an instance field and JUnit builds a new test instance for each test, so this
        // longer name stays within this test.
        rows[2] = new String[]{"Pear and quince jelly", "2", "P2"};
        ExcelLabelPreviewActivity preview = previewFromHome(false);
        // No setPaper call is made here, so the device reports the paper that the preview names
        // "12mm Continuous".
        assertEquals("12mm Continuous", preview.mCurPaperInfo.getName());
        // a roll prints every row: there is no range to choose
        assertEquals(View.GONE, preview.findViewById(R.id.linear_row).getVisibility());
        // on automatic length each row's page is as long as its own texts, again from the rows already drawn
        for (int print = 0; print < 2; print++) {
            printsRows(preview, 1, 3);
            // Collects the pixel widths of this pass's three pages. The index print * 3 counts
            // only this test's pages, for example pages 3 to 5 on the second pass.
            int[] lengths = device.getPages().subList(print * 3, print * 3 + 3).stream()
                    .mapToInt(page -> BitmapFactory.decodeFile(page.file.getPath()).getWidth()).toArray();
            assertEquals(lengths[0], lengths[2]);
            // Rows 1 and 3 give equal widths, while row 2's long name must widen its page by more
            // than 40 pixels; both passes must show this.
            assertTrue(lengths[1] > lengths[0] + 40);
        }
    }
}
