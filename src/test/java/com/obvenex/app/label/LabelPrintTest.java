package com.obvenex.app.label;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;

import app.binding3.FormOptionsBinding;
import app.binding3.PressPadBinding;
import app.binding3.RadioOptionsBinding;
import app.binding3.StyleOptionsBinding;
import app.fragment.ExcelCellEditFragment;
import app.fragment.ShapeEditFragment;
import app.fragment.TabbedSheetFragment;
import app.label.sticker.BorderSticker;
import app.label.sticker.ExcelStickerView;
import app.label.sticker.ShapeItem;
import app.label.sticker.ShapeSticker;
import app.label.sticker.TextSticker;

import com.obvenex.app.R;
import com.obvenex.app.TestServers;
import com.obvenex.app.label.dialog.func.LineStyleFragment;
import com.obvenex.app.label.dialog.func.OptionPickerDialog;
import com.obvenex.app.label.dialog.func.SerialNumberDialog;
import com.obvenex.app.label.dialog.func.SerialNumberFragment;
import com.obvenex.app.label.dialog.func.StickerAlignmentDialog;
import com.obvenex.app.label.dialog.func.TextInputDialog;
import com.obvenex.app.main.MainHomeActivity;
import com.obvenex.sticker.bean.ExcelItemBean;
import com.obvenex.sticker.bean.ExcelTextBean;
import com.obvenex.sticker.view.DrawableStickerView;
import com.obvenex.printer.PrinterFactory;
import com.obvenex.printer.PrinterManager;
import com.obvenex.printer.device.Printer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;


import dev.utils.app.SizeUtils;

import standin.printer.PrinterStandIn;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.IntPredicate;
import java.util.stream.IntStream;

/**
 * Printing: a text typed on a new label is sent from the preview to the connected printer, and the printed page shows it;
 * a serial's layout is chosen in its panels, and each printed copy carries the next number; a shape's line type is
 * chosen in its picker; a table's panel edits its cells, grid and font, and the printed page shows the grid with the
 * cells' texts; a text, a bar code and a table are aligned and moved in their Settings tab, and print where they went;
 * on a roll a label is as long as its content, or as the length set.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
public class LabelPrintTest {
    private PrinterStandIn device;

    @Before
    public void setUp() throws Exception {
        TestServers.startBackend();
        device = TestServers.installPrinter();
        TestServers.chooseDieCutPaper();
        // the printer holds the chosen paper: a printer that reports another paper has the preview take that one
        device.setPaper(20, 40, 30, 0);
    }

    @After
    public void tearDown() throws InterruptedException {
        TestServers.powerOffPrinters();
        TestServers.stopBackend();
    }

    @Test
    public void previewPrintsTheLabel() throws Exception {
        EditLabelActivity editor = Robolectric.buildActivity(EditLabelActivity.class).setup().get();
        Printer printer = PrinterFactory.createPrinter("DC:0D:30:00:00:01", "HP2", "HP2");
        PrinterManager.INSTANCE.requestPermissionsThen(printer);
        assertTrue(TestServers.waitFor(PrinterManager.INSTANCE::isPrinterConnected));
        assertTrue(TestServers.waitFor(() -> editor.editFragment != null && editor.editFragment.getCurrentLayout() != null));
        // a text is added and typed in its panel
        typeText(editor, "Fig jam", editor.binding.addText::performClick);
        printed(editor, 1);
        assertEquals("Fig jam", TestServers.readText(device.getPages().get(0).file));
    }

    /** The label's sticker on this layer that has taken the old one's place, once the old one is gone. */
    @SuppressWarnings("unchecked")
    private static <T extends ShapeItem> T replaced(EditLabelActivity editor, ShapeItem old, int layer) throws InterruptedException {
        ShapeItem[] found = new ShapeItem[1];
        assertTrue(TestServers.waitFor(() -> !editor.editFragment.getCurrentLayout().getStickers().contains(old)
                && (found[0] = editor.editFragment.getCurrentLayout().getStickers().stream()
                .filter(s -> s.getLayerIndex() == layer).findFirst().orElse(null)) != null));
        PointF was = old.getTransformedCenter();
        PointF is = found[0].getTransformedCenter();
        assertEquals(was.x, is.x, 0.01f);
        assertEquals(was.y, is.y, 0.01f);
        return (T) found[0];
    }

    /** The text panel of the serial text: its layout choices. */
    private static RadioOptionsBinding textPanel(EditLabelActivity editor, TextSticker serial) throws InterruptedException {
        assertTrue(TestServers.waitFor(() -> editor.textSticker == serial && editor.sizeFragment.serialFragment != null
                && editor.sizeFragment.serialFragment.binding != null));
        return editor.sizeFragment.serialFragment.binding;
    }

    /** The QR code panel of the serial: its layout choices. */
    private static SerialNumberDialog qrPanel(EditLabelActivity editor) throws InterruptedException {
        assertTrue(TestServers.waitFor(() -> editor.functionHost != null && editor.functionHost.contentFragment instanceof app.fragment.SerialNumberFragment
                && ((app.fragment.SerialNumberFragment) editor.functionHost.contentFragment).contentFragment instanceof SerialNumberDialog));
        SerialNumberDialog panel = (SerialNumberDialog) ((app.fragment.SerialNumberFragment) editor.functionHost.contentFragment).contentFragment;
        assertTrue(TestServers.waitFor(() -> panel.binding != null));
        return panel;
    }

    /** From Home: the printer connected, then a new label. */
    private static EditLabelActivity connectedNewLabel() throws InterruptedException {
        MainHomeActivity home = Robolectric.buildActivity(MainHomeActivity.class).setup().get();
        TestServers.connectFirstFound(home);
        assertTrue(TestServers.waitFor(PrinterManager.INSTANCE::isPrinterConnected));
        return TestServers.newLabel(home);
    }

    @Test
    public void serialBecomesABarCodeAQrCodeAndTextInPlaceAndPrintsOneNumberPerCopy() throws Exception {
        EditLabelActivity editor = connectedNewLabel();
        editor.binding.addSerial.performClick();
        assertTrue(TestServers.waitFor(() -> editor.textSticker != null));
        TextSticker serial = editor.textSticker;
        RadioOptionsBinding textPanel = textPanel(editor, serial);
        textPanel.limitInputOne.setText("N");
        textPanel.limitInputTwo.setText("100");
        textPanel.editText.setText("5");
        assertEquals("Barcode", textPanel.radioOne.getText().toString());
        textPanel.radioOne.performClick();

        DrawableStickerView barcode = replaced(editor, serial, 11);
        assertEquals("100", TestServers.readCode(((BitmapDrawable) barcode.getDrawable()).getBitmap()));
        // the sample bar code it is made from shows its digits
        assertTrue(TestServers.readText(new File(barcode.getUrl())).contains("12345678"));
        assertTrue(TestServers.waitFor(() -> editor.positionDialog != null && editor.positionDialog.currentTab instanceof SerialNumberFragment
                && ((SerialNumberFragment) editor.positionDialog.currentTab).binding != null));
        FormOptionsBinding barcodePanel = ((SerialNumberFragment) editor.positionDialog.currentTab).binding;
        assertEquals("QR code", barcodePanel.optionThree.getText().toString());
        barcodePanel.optionThree.performClick();

        DrawableStickerView qr = replaced(editor, barcode, 12);
        assertEquals("100", TestServers.readCode(BitmapFactory.decodeFile(qr.getUrl())));
        SerialNumberDialog qrPanel = qrPanel(editor);
        assertEquals("Text", qrPanel.binding.radioThree.getText().toString());
        qrPanel.binding.radioThree.performClick();

        TextSticker text = replaced(editor, qr, 8);
        assertEquals("N100", text.getText());
        // the text's own panel makes it a QR code again, which its panel makes a bar code
        TestServers.touch(textPanel(editor, text).radioTwo);
        DrawableStickerView qrAgain = replaced(editor, text, 12);
        assertEquals("100", TestServers.readCode(BitmapFactory.decodeFile(qrAgain.getUrl())));
        TestServers.touch(qrPanel(editor).binding.radioOne);
        DrawableStickerView last = replaced(editor, qrAgain, 11);
        assertTrue(TestServers.waitFor(() -> editor.positionDialog != null && editor.positionDialog.currentTab instanceof SerialNumberFragment
                && ((SerialNumberFragment) editor.positionDialog.currentTab).binding != null));
        FormOptionsBinding startPanel = ((SerialNumberFragment) editor.positionDialog.currentTab).binding;
        startPanel.input.setText("5236");
        startPanel.labelThree.performClick();
        assertTrue(TestServers.waitFor(() -> "5236".equals(last.getSerialNumber().getStart()) && editor.functionHost == null));
        assertTrue(editor.binding.n3.isShown());
        assertEquals("5236", TestServers.readCode(((BitmapDrawable) last.getDrawable()).getBitmap()));
        editor.openPreview();
        LabelPreviewActivity preview = Robolectric.buildActivity(LabelPreviewActivity.class, TestServers.started(LabelPreviewActivity.class)).setup().get();
        TestServers.settle();
        preview.binding.editText.setText("2");
        preview.findViewById(R.id.preview_print).performClick();
        TestServers.waitFor(() -> device.getPages().size() == 2);
        assertEquals(2, device.getPages().size());
        assertEquals("5236", TestServers.readCode(BitmapFactory.decodeFile(device.getPages().get(0).file.getPath())));
        assertEquals("5241", TestServers.readCode(BitmapFactory.decodeFile(device.getPages().get(1).file.getPath())));
    }

    /** The dark stretches along a printed page's darkest row. */
    private static int stretches(Bitmap page) {
        IntPredicate darkest = x -> false;
        long most = 0;
        for (int y = 0; y < page.getHeight(); y++) {
            int row = y;
            IntPredicate dark = x -> (page.getPixel(x, row) & 0xff) < 128;
            long count = IntStream.range(0, page.getWidth()).filter(dark).count();
            if (count > most) {
                most = count;
                darkest = dark;
            }
        }
        return runs(page.getWidth(), darkest).size();
    }

    @Test
    public void shapeLineTypeChosenInItsPickerIsPrinted() throws Exception {
        EditLabelActivity editor = connectedNewLabel();
        editor.binding.addShape.performClick();
        String[] words = {"Dashed", "Dotted", "Solid"};
        int[] stretches = new int[3];
        for (int i = 0; i < 3; i++) {
            assertTrue(TestServers.waitFor(() -> editor.functionHost != null && editor.functionHost.contentFragment instanceof ShapeEditFragment
                    && ((ShapeEditFragment) editor.functionHost.contentFragment).shapeFragment.binding != null));
            LineStyleFragment panel = ((ShapeEditFragment) editor.functionHost.contentFragment).shapeFragment;
            TestServers.touch(panel.binding.contentLayout);
            OptionPickerDialog picker = panel.lineTypeDialog;
            RadioButton radio = new RadioButton[]{picker.binding.radioTwo, picker.binding.radioThree, picker.binding.radioOne}[i];
            assertEquals(words[i], radio.getText().toString());
            assertTrue(TestServers.waitFor(() -> radio.getHeight() > 0));
            TestServers.touch(radio);
            TestServers.touch(picker.binding.imageSecond);
            assertEquals((i + 1) % 3, panel.shapeBean.getLineType());

            editor.openPreview();
            LabelPreviewActivity preview = Robolectric.buildActivity(LabelPreviewActivity.class, TestServers.started(LabelPreviewActivity.class)).setup().get();
            TestServers.settle();
            preview.findViewById(R.id.preview_print).performClick();
            int printed = i + 1;
            TestServers.waitFor(() -> device.getPages().size() == printed);
            assertEquals(printed, device.getPages().size());
            stretches[i] = stretches(BitmapFactory.decodeFile(device.getPages().get(i).file.getPath()));
            preview.finish();
            EditLabelActivity.showStickerDialog(editor, editor.editFragment.getCurrentLayout().getStickers().stream()
                    .filter(s -> s instanceof ShapeSticker).findFirst().get());
        }
        assertTrue(stretches[0] > 1 && stretches[1] > stretches[0] && stretches[2] == 1);
    }

    /** A finger's tap on the canvas in the middle of the table's cell, once the table has taken it. */
    private static void tapCell(EditLabelActivity editor, ExcelStickerView table, int column, int row) throws InterruptedException {
        ExcelItemBean cell = table.getExcelBean().getList().stream().filter(c -> c.getX() == column && c.getY() == row).findFirst().get();
        RectF rect = table.getCellRect(cell);
        float[] at = table.mapPointsCopy(new float[]{rect.centerX(), rect.centerY()});
        View canvas = editor.editFragment.getCurrentLayout().viewBinding.labelView;
        boolean selected = cell.isSel();
        TestServers.tapAt(canvas, at[0], at[1]);
        assertTrue(TestServers.waitFor(() -> cell.isSel() != selected));
    }

    /** The runs of indexes below the end that pass the test, each as its first and last index. */
    private static List<int[]> runs(int end, IntPredicate test) {
        List<int[]> runs = new ArrayList<>();
        for (int i = 0; i < end; i++) {
            if (test.test(i)) {
                if (runs.isEmpty() || runs.get(runs.size() - 1)[1] != i - 1) runs.add(new int[]{i, i});
                runs.get(runs.size() - 1)[1] = i;
            }
        }
        return runs;
    }

    @Test
    public void tableEditedInItsPanelPrintsItsGridAndTexts() throws Exception {
        EditLabelActivity editor = connectedNewLabel();
        editor.binding.addTable.performClick();
        assertTrue(TestServers.waitFor(() -> editor.functionDialog != null && editor.functionDialog.textTab.binding != null
                && editor.functionDialog.excelTab.binding != null && editor.functionDialog.fontTab.binding != null));
        ExcelCellEditFragment panel = editor.functionDialog;
        ExcelStickerView table = editor.excelSticker;
        tapCell(editor, table, 0, 0);
        panel.textTab.binding.editText.setText("Oats");
        tapCell(editor, table, 1, 0);
        panel.textTab.binding.editText.setText("Figs");
        panel.binding.tabLayout.getTabAt(2).select();
        panel.fontTab.binding.imageOne.performClick();
        panel.fontTab.binding.imageFour.performClick();
        ExcelTextBean figs = table.getSelectedTextBean();
        assertTrue(figs.isBold() && !table.getExcelBean().getList().get(0).getTextBean().isBold());
        assertEquals(15, figs.getTextSize());

        panel.binding.tabLayout.getTabAt(1).select();
        StyleOptionsBinding size = panel.excelTab.binding;
        TestServers.tap(size.imageOne);
        TestServers.tap(size.imageFive);
        size.seekBar.setProgress(2);
        assertEquals(4, table.getExcelBean().getColX());
        assertEquals(1, table.getExcelBean().getRowY());
        assertEquals(4, table.getExcelBean().getLineSize());
        // several cells: with the one selected, two more make one cell, which splits again
        TestServers.tap(size.radioTwo);
        tapCell(editor, table, 2, 0);
        tapCell(editor, table, 3, 0);
        TestServers.tap(size.imageThree);
        assertEquals(2, table.getExcelBean().getList().size());
        TestServers.tap(size.imageSix);
        assertEquals(4, table.getExcelBean().getList().size());

        editor.hideDialogFragment();
        Bitmap page = printed(editor, 1).copy(Bitmap.Config.ARGB_8888, true);
        // the grid: the row's top and bottom lines, and between them the lines of the four cells (the label as long as the table)
        List<int[]> rows = runs(page.getHeight(), y -> IntStream.range(0, page.getWidth()).filter(x -> page.getPixel(x, y) == Color.BLACK).count() > page.getWidth() / 2);
        assertEquals(2, rows.size());
        List<int[]> columns = runs(page.getWidth(), x -> IntStream.range(rows.get(0)[1], rows.get(1)[0]).allMatch(y -> page.getPixel(x, y) == Color.BLACK));
        assertEquals(5, columns.size());
        // the texts, read with the grid's lines painted out
        Canvas canvas = new Canvas(page);
        Paint white = new Paint();
        white.setColor(Color.WHITE);
        for (int[] row : rows) canvas.drawRect(0, row[0], page.getWidth(), row[1] + 1, white);
        for (int[] column : columns) canvas.drawRect(column[0], 0, column[1] + 1, page.getHeight(), white);
        File texts = new File(device.getPages().get(0).file.getParent(), "texts.png");
        try (FileOutputStream out = new FileOutputStream(texts)) {
            page.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        assertEquals("Oats Figs", TestServers.readText(texts));
    }

    /** The panel's Alignment / Settings tab, once it shows. */
    private static PressPadBinding settingsTab(TabbedSheetFragment panel, int tab, StickerAlignmentDialog settings) throws InterruptedException {
        panel.binding.tabLayout.getTabAt(tab).select();
        assertTrue(TestServers.waitFor(() -> settings.binding != null && settings.binding.getRoot().isShown()));
        return settings.binding;
    }

    /**
     * Taps the alignment buttons, then a pad arrow, where the tab shows them: each button puts the sticker's edge or
     * middle on the label content's, the arrow moves it one step (a dp) its way. Where the sticker is then.
     */
    private static RectF align(EditLabelActivity editor, ShapeItem sticker, PressPadBinding pad, View arrow, View... buttons) {
        BorderSticker label = editor.editFragment.getCurrentLayout().getLabelSticker();
        float[] content = label.mapPointsCopy(label.getBoundary());
        List<View> sides = Arrays.asList(pad.buttonOne, pad.buttonTwo, pad.buttonThree, pad.buttonSix, pad.buttonFive, pad.buttonFour);
        for (View button : buttons) {
            TestServers.touch(button);
            RectF at = sticker.getBounds();
            float[] off = {at.left - content[0], at.centerX() - (content[0] + content[2]) / 2, at.right - content[2],
                    at.top - content[1], at.centerY() - (content[1] + content[5]) / 2, at.bottom - content[5]};
            assertEquals(0, off[sides.indexOf(button)], 1);
        }
        RectF was = sticker.getBounds();
        TestServers.touch(arrow);
        int way = Arrays.asList(pad.pressTwo, pad.pressThree, pad.pressFour, pad.pressOne).indexOf(arrow), step = SizeUtils.dipConvertPx(1f);
        was.offset(way == 0 ? -step : way == 1 ? step : 0, way == 2 ? -step : way == 3 ? step : 0);
        assertEquals(was, sticker.getBounds());
        return was;
    }

    @Test
    public void textBarCodeAndTableAlignedAndMovedInTheirSettingsTabPrintWhereTheyWent() throws Exception {
        EditLabelActivity editor = connectedNewLabel();
        editor.binding.addText.performClick();
        assertTrue(TestServers.waitFor(() -> editor.sizeFragment != null && editor.sizeFragment.settingsFragment != null
                && editor.sizeFragment.contentFragment instanceof TextInputDialog && ((TextInputDialog) editor.sizeFragment.contentFragment).binding != null));
        ((TextInputDialog) editor.sizeFragment.contentFragment).binding.editText.setText("Fig");
        PressPadBinding pad = settingsTab(editor.sizeFragment, 3, editor.sizeFragment.settingsFragment);
        // a text on continuous paper is aligned across the roll only
        assertFalse(pad.buttonOne.isEnabled() || pad.buttonTwo.isEnabled() || pad.buttonThree.isEnabled());
        TextSticker text = editor.textSticker;
        RectF textAt = align(editor, text, pad, pad.pressOne, pad.buttonFour, pad.buttonFive, pad.buttonSix);
        editor.hideDialogFragment();
        // printed alone, its ink is centred on the rows its box took on the label, at the top (the label's length to the
        // page's dots within its 2 mm margins, from 16)
        Bitmap textPage = printed(editor, 1);
        BorderSticker label = editor.editFragment.getCurrentLayout().getLabelSticker();
        float[] content = label.mapPointsCopy(label.getBoundary());
        float dots = (textPage.getWidth() - 32) / (content[2] - content[0]);
        List<int[]> ink = runs(textPage.getHeight(), y -> IntStream.range(0, textPage.getWidth()).anyMatch(x -> textPage.getPixel(x, y) == Color.BLACK));
        assertEquals(16 + (textAt.centerY() - content[1]) * dots, (ink.get(0)[0] + ink.get(ink.size() - 1)[1]) / 2f, 4);

        editor.binding.addBarcode.performClick();
        assertTrue(TestServers.waitFor(() -> editor.positionDialog != null && editor.positionDialog.settingsTab != null));
        DrawableStickerView barcode = editor.currentSticker;
        pad = settingsTab(editor.positionDialog, 1, editor.positionDialog.settingsTab);
        RectF barcodeAt = align(editor, barcode, pad, pad.pressFour, pad.buttonOne, pad.buttonTwo, pad.buttonSix, pad.buttonFour, pad.buttonThree);
        editor.hideDialogFragment();
        // printed as it came, the bar code reads the number that its panel shows
        assertEquals(barcode.getExtraText(), TestServers.readCode(printed(editor, 2)));

        editor.binding.addTable.performClick();
        assertTrue(TestServers.waitFor(() -> editor.functionDialog != null && editor.functionDialog.settingsTab != null));
        ExcelStickerView table = editor.excelSticker;
        pad = settingsTab(editor.functionDialog, 4, editor.functionDialog.settingsTab);
        RectF tableAt = align(editor, table, pad, pad.pressTwo, pad.buttonThree, pad.buttonTwo, pad.buttonFour, pad.buttonSix, pad.buttonOne);
        editor.hideDialogFragment();

        Bitmap page = printed(editor, 3);
        // each took one step for one tap
        assertEquals(textAt, text.getBounds());
        assertEquals(barcodeAt, barcode.getBounds());
        assertEquals(tableAt, table.getBounds());
        // the table's grid from the label's left edge, the bar code's bars up to its quiet zone (under a mm) before its right
        // edge at the page's right margin
        assertEquals(16, runs(page.getWidth(), x -> IntStream.range(20, 76).allMatch(y -> page.getPixel(x, y) == Color.BLACK)).get(0)[0]);
        assertEquals(page.getWidth() - 16, IntStream.range(0, page.getWidth()).filter(x -> IntStream.range(0, page.getHeight())
                .anyMatch(y -> page.getPixel(x, y) == Color.BLACK)).max().getAsInt(), 8);
    }

    @Test
    public void continuousLabelSetToALengthPrintsAtThatLength() throws Exception {
        device.setPaper(10, 0, 12, 0); // the 12 mm roll, which the preview takes from the printer
        EditLabelActivity editor = connectedNewLabel();
        setLength(editor, 70);
        editor.binding.addText.performClick();
        assertTrue(TestServers.waitFor(() -> editor.sizeFragment != null && editor.sizeFragment.settingsFragment != null
                && editor.sizeFragment.contentFragment instanceof TextInputDialog && ((TextInputDialog) editor.sizeFragment.contentFragment).binding != null));
        ((TextInputDialog) editor.sizeFragment.contentFragment).binding.editText.setText("Plum");
        // on a fixed length a text aligns along the label too
        PressPadBinding pad = settingsTab(editor.sizeFragment, 3, editor.sizeFragment.settingsFragment);
        align(editor, editor.textSticker, pad, pad.pressOne, pad.buttonThree, pad.buttonOne, pad.buttonTwo);
        editor.hideDialogFragment();
        editor.binding.addBarcode.performClick();
        assertTrue(TestServers.waitFor(() -> editor.positionDialog != null && editor.positionDialog.settingsTab != null));
        DrawableStickerView barcode = editor.currentSticker;
        pad = settingsTab(editor.positionDialog, 1, editor.positionDialog.settingsTab);
        align(editor, barcode, pad, pad.pressOne, pad.buttonThree);
        editor.hideDialogFragment();

        // pages of the length set and its 2 mm margins (8 dots a mm), the far-end bar code read back: 70 mm on the roll
        // the printer reports, then 100 mm on a roll that it doesn't report
        for (int length : new int[]{70, 100}) {
            if (length == 100) {
                device.setPaper(-1, 0, 0, 0);
                setLength(editor, length);
            }
            Bitmap page = printed(editor, device.getPages().size() + 1);
            assertEquals((length + 4) * 8, page.getWidth(), 8);
            assertEquals(barcode.getExtraText(), TestServers.readCode(page));
            // the dialog opens again at the length set
            Dialog again = lengthDialog(editor);
            assertEquals(String.valueOf(length), ((EditText) again.findViewById(R.id.mTvAmout)).getText().toString());
            again.dismiss();
        }
    }

    @Test
    public void continuousLabelOnAutomaticLengthIsAsLongAsItsContent() throws Exception {
        device.setPaper(10, 0, 12, 0); // the 12 mm roll, which the preview takes from the printer
        EditLabelActivity editor = connectedNewLabel();
        typeText(editor, "Fig jam", editor.binding.addText::performClick);
        TextSticker text = editor.textSticker;
        int shortLength = length(editor);
        // pages of the label's length and its 2 mm margins (8 dots a mm), on the tape's 96 dots
        Bitmap page = printed(editor, 1);
        assertEquals((shortLength + 4) * 8, page.getWidth(), 8);
        assertEquals(96, page.getHeight());
        // a text about three times the label's length: the label grows and the page holds it whole
        View canvas = editor.editFragment.getCurrentLayout().viewBinding.labelView;
        Runnable tap = () -> TestServers.tapAt(canvas, text.getTransformedCenter().x, text.getTransformedCenter().y);
        // a tap selects the text, the next opens its panel
        typeText(editor, "Sage leaves 250 g", tap, tap);
        assertEquals("Sage leaves 250 g", text.getText());
        int longLength = length(editor);
        assertTrue(longLength > 2 * shortLength);
        for (int print = 2; print <= 4; print++) {
            if (print == 3) {
                // a fixed length, then automatic again
                setLength(editor, 64);
                Dialog lengths = lengthDialog(editor);
                TestServers.touch(lengths.findViewById(R.id.mTvWidthAuto));
                TestServers.touch(lengths.findViewById(R.id.mIvOk));
                assertTrue(TestServers.waitFor(() -> length(editor) == longLength));
            } else if (print == 4) {
                device.setPaper(-1, 0, 0, 0); // a roll the printer doesn't report
            }
            page = printed(editor, print);
            assertEquals((longLength + 4) * 8, page.getWidth(), 8);
            assertEquals(96, page.getHeight());
            String read = readAcross(page);
            assertTrue(read, read.startsWith("Sage") && read.endsWith("250g"));
        }
    }

    /** A text typed in its panel, which the taps open. */
    private static void typeText(EditLabelActivity editor, String text, Runnable... taps) throws InterruptedException {
        for (Runnable tap : taps) {
            Thread.sleep(300); // taps within 300 ms count once
            tap.run();
            TestServers.settle();
        }
        assertTrue(TestServers.waitFor(() -> editor.sizeFragment != null && editor.sizeFragment.contentFragment instanceof TextInputDialog
                && ((TextInputDialog) editor.sizeFragment.contentFragment).binding != null));
        ((TextInputDialog) editor.sizeFragment.contentFragment).binding.editText.setText(text);
        editor.hideDialogFragment();
        TestServers.settle();
    }

    /** The label's length in mm, as the editor shows it. */
    private static int length(EditLabelActivity editor) {
        String shown = editor.binding.lengthText.getText().toString();
        return Integer.parseInt(shown.substring(shown.lastIndexOf(' ') + 1, shown.length() - 2));
    }

    /** The text of a page whose letters stand across the tape, read with the page turned a quarter. */
    private static String readAcross(Bitmap page) throws Exception {
        Matrix turn = new Matrix();
        turn.postRotate(90);
        File file = File.createTempFile("page", ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(page, 0, 0, page.getWidth(), page.getHeight(), turn, true).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return TestServers.readText(file).replaceAll("\\s", "");
    }

    /** A fixed length typed in the editor's length dialog, confirmed where the dialog shows it. */
    private static void setLength(EditLabelActivity editor, int length) throws InterruptedException {
        Dialog lengths = lengthDialog(editor);
        TestServers.touch(lengths.findViewById(R.id.mTvWidth));
        ((EditText) lengths.findViewById(R.id.mTvAmout)).setText(String.valueOf(length));
        TestServers.touch(lengths.findViewById(R.id.mIvOk));
        assertTrue(editor.binding.lengthText.getText().toString().endsWith(" " + length + "mm"));
    }

    /** The editor's length dialog, opened by a tap on the length. */
    private static Dialog lengthDialog(EditLabelActivity editor) throws InterruptedException {
        Thread.sleep(300); // taps within 300 ms count once
        editor.binding.lengthText.performClick();
        return ShadowDialog.getLatestDialog();
    }

    /** Prints the label from its preview, as the count'th page the printer gets. */
    private Bitmap printed(EditLabelActivity editor, int count) throws InterruptedException {
        editor.openPreview();
        LabelPreviewActivity preview = Robolectric.buildActivity(LabelPreviewActivity.class, TestServers.started(LabelPreviewActivity.class)).setup().get();
        TestServers.settle();
        preview.findViewById(R.id.preview_print).performClick();
        TestServers.waitFor(() -> device.getPages().size() == count);
        assertEquals(count, device.getPages().size());
        return BitmapFactory.decodeFile(device.getPages().get(count - 1).file.getPath());
    }
}
