/*
 * Tests the label editor under Robolectric with native graphics on a fixed screen size, against a
 * backend started before each test, with an HP2 printer set and die-cut paper chosen. Each test
 * opens the editor directly or from Home, adds a sticker from the tool row, and waits for that
 * sticker's panel fragment. It then operates the panel's views and checks the sticker, the local
 * or server drafts, or the started activity. Helpers share this waiting pattern: added polls for
 * the newest sticker on a layer, find searches a view tree, confirm clicks a picker's last view,
 * and qrPanel waits for the QR text tab.
 */
package com.obvenex.app.label;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.NumberPicker;
import android.widget.EditText;

import app.fragment.TabbedSheetFragment;

import androidx.recyclerview.widget.RecyclerView;

import app.binding3.RadioOptionsBinding;
import app.binding3.SeekSettingsBinding;
import app.fragment.TextEditFragment;
import app.fragment.SerialNumberFragment;
import app.label.sticker.ShapeItem;
import app.label.sticker.TextSticker;
import app.ui2.FontAdapter;
import app.ui2.MaterialAdapter;
import app.ui2.MaterialColumnAdapter;

import com.obvenex.app.label.dialog.func.BarcodeInputFragment;
import com.obvenex.app.label.dialog.func.DateTimeFragment;
import com.obvenex.app.label.dialog.func.FontListFragment;
import com.obvenex.app.label.dialog.func.FontTabDialog;
import com.obvenex.app.label.dialog.func.TextInputFragment;
import com.obvenex.app.main.widget.time_picker.FormatWheelTime;
import com.obvenex.sticker.view.DrawableStickerView;

import picker.FormatPickerDialog;

import com.obvenex.app.TestServers;
import com.obvenex.app.main.MainHomeActivity;
import com.obvenex.paper.utils.PaperUtils;
import com.obvenex.printer.R;
import com.obvenex.printer.PrinterFactory;
import com.obvenex.printer.PrinterManager;

import nortenor.NorteNorManager;

import app.network.ApiCallback;
import app.printer.PrinterUtils;

import com.obvenex.app.api.AppApiService;
import com.obvenex.app.history.bean.DraftBean;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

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

/**
 * A new label: a text is added, the label is kept as a local draft when signed out, and the preview opens; the
 * tool row's date, serial, QR code, icon and bar code panels change the label; the
 * canvas stays after a panel closes; on continuous paper from Home the paper's title shows and the length chosen
 * from the length text reaches the label.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
public class EditLabelActivityTest {

    @Before
    public void setUp() throws Exception {
        TestServers.startBackend();
        // Every test gets the same printer model and die-cut paper before its editor opens, so the
        // label it starts with does not depend on test order.
        PrinterManager.INSTANCE.setPrinter(PrinterFactory.createPrinter("00:11:22:33:44:55", "HP2", "HP2"));
        TestServers.chooseDieCutPaper();
    }

    @After
    public void stopBackend() throws InterruptedException {
        TestServers.stopBackend();
    }

    /**
     * Counts only TextSticker items on the current layout, so adding other sticker kinds leaves
     * the count unchanged.
     */
    private static long texts(EditLabelActivity editor) {
        return editor.editFragment.getCurrentLayout().getStickers().stream().filter(s -> s instanceof TextSticker).count();
    }

    @Test
    public void addedTextIsKeptAsALocalDraftAndPreviewed() throws Exception {
        EditLabelActivity editor = Robolectric.buildActivity(EditLabelActivity.class).setup().get();
        // The edit fragment and its layout appear after setup returns, so both are polled for
        // before any sticker is read.
        assertTrue(TestServers.waitFor(() -> editor.editFragment != null && editor.editFragment.getCurrentLayout() != null));
        long before = texts(editor);
        editor.binding.addText.performClick();
        // Compares with the count taken before the click, so a label that already holds texts
        // still passes; for example, 2 before means exactly 3 after.
        assertTrue(TestServers.waitFor(() -> texts(editor) == before + 1));
        // Closes the text panel that adding a text opens, so the save button below acts on the
        // editor.
        editor.hideDialogFragment();

        editor.binding.saveText.performClick();
        // With no one signed in, saving goes to the local store, so exactly one local draft is
        // expected.
        assertTrue(TestServers.waitFor(() -> NorteNorManager.getInstance(editor).getLocalDrafts().size() == 1));

        editor.openPreview();
        // openPreview starts the preview; Robolectric only records it, so the test polls the
        // application's next started intent and then checks its target class.
        assertTrue(TestServers.waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null));
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(LabelPreviewActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void signedInDraftIsKeptByTheServer() throws Exception {
        TestServers.signIn("draft-tester");
        EditLabelActivity editor = Robolectric.buildActivity(EditLabelActivity.class).setup().get();
        assertTrue(TestServers.waitFor(() -> editor.editFragment != null && editor.editFragment.getCurrentLayout() != null));
        editor.binding.addText.performClick();
        editor.hideDialogFragment();

        editor.binding.saveText.performClick();
        // the server's draft list is asked again after each answer until it holds the label
        List<List<DraftBean>> answers = new ArrayList<>();
        // A one-element array lets the callback change the flag; while a request is in flight no
        // new one is sent, so each poll of waitFor sends at most one request.
        boolean[] asking = {false};
        assertTrue(TestServers.waitFor(() -> {
            if (!asking[0]) {
                asking[0] = true;
                // Asks for page 1 with 20 drafts per page, for the current device type.
                AppApiService.getDraftList2(1, 20, PrinterUtils.getCurrentDeviceType()).subscribe(new ApiCallback<List<DraftBean>>() {
                    @Override
                    public void onSuccess(List<DraftBean> list) {
                        answers.add(list);
                        // Clearing the flag, after either success or failure, lets the next poll
                        // ask again.
                        asking[0] = false;
                    }

                    @Override
                    public void onFail(int code, String message) {
                        asking[0] = false;
                    }
                });
            }
            // Only the newest answer counts, so an earlier empty list does not end the wait; the
            // wait succeeds when the server lists exactly one draft.
            return !answers.isEmpty() && answers.get(answers.size() - 1).size() == 1;
        }));
    }

    // ---------------------------------------------------------------- the tool row's panels

    private static EditLabelActivity openEditor() throws InterruptedException {
        EditLabelActivity editor = Robolectric.buildActivity(EditLabelActivity.class).setup().get();
        assertTrue(TestServers.waitFor(() -> editor.editFragment != null && editor.editFragment.getCurrentLayout() != null));
        return editor;
    }

    /** The newest sticker of the label on the given layer, once it is there. */
    @SuppressWarnings("unchecked")
    private static <T extends ShapeItem> T added(EditLabelActivity editor, int layer) throws InterruptedException {
        // The array lets the waiting lambda hand out the sticker it found.
        ShapeItem[] found = new ShapeItem[1];
        // reduce((a, b) -> b) keeps the last matching sticker in list order: stickers on layer 4
        // listed as q1, q2 yield q2, and when none match the null keeps the wait going.
        assertTrue(TestServers.waitFor(() -> (found[0] = editor.editFragment.getCurrentLayout().getStickers().stream()
                .filter(s -> s.getLayerIndex() == layer).reduce((a, b) -> b).orElse(null)) != null));
        // The cast trusts the caller's type for that layer; a wrong type fails at the caller's
        // assignment.
        return (T) found[0];
    }

    /** The first view of the type under root that passes the test, or null. */
    private static <T extends View> T find(View root, Class<T> type, Predicate<T> test) {
        // Pre-order and depth-first: the root is tested before its children, and the first match
        // down the earliest branch wins.
        if (type.isInstance(root) && test.test(type.cast(root))) {
            return type.cast(root);
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                T found = find(((ViewGroup) root).getChildAt(i), type, test);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Confirms a picker dialog with its last view, the confirm text. */
    private static void confirm(Dialog dialog) {
        // The view under android.R.id.content is the dialog's layout root, and its last child is
        // the one clicked.
        ViewGroup root = (ViewGroup) dialog.findViewById(android.R.id.content);
        ViewGroup content = (ViewGroup) root.getChildAt(0);
        content.getChildAt(content.getChildCount() - 1).performClick();
    }

    @Test
    public void textPanelFromHomeStylesTheTextTakesAServerFontAndClosesByItsIcon() throws Exception {
        EditLabelActivity editor = TestServers.newLabel(Robolectric.buildActivity(MainHomeActivity.class).setup().get());
        editor.binding.addText.performClick();
        // The text panel is created after the click, and its font tab's binding comes later still,
        // so the test waits for the binding and not only for the fragments.
        assertTrue(TestServers.waitFor(() -> editor.sizeFragment != null && editor.sizeFragment.fontFragment != null
                && editor.sizeFragment.fontFragment.binding != null));
        TextEditFragment panel = editor.sizeFragment;
        TextSticker text = editor.textSticker;

        panel.binding.tabLayout.getTabAt(1).select();
        SeekSettingsBinding font = panel.fontFragment.binding;
        // The touches below go to views on screen, so they wait until the font tab's root is
        // shown.
        assertTrue(TestServers.waitFor(() -> font.getRoot().isShown()));
        TestServers.touch(font.imageNine);
        TestServers.touch(font.imageTen);
        TestServers.touch(font.imageEleven);
        assertEquals(2, text.getFontBean().getTextAlignType());
        assertTrue(text.getFontBean().isUnderline() && text.getFontBean().isVertical());

        // the Spacing tab: the backend's font column, its first font
        panel.binding.tabLayout.getTabAt(2).select();
        FontTabDialog spacing = panel.fontSpacingFragment;
        // The spacing tab builds two pages; the second one holds the backend's font list.
        assertTrue(TestServers.waitFor(() -> spacing.pages.size() == 2));
        spacing.binding.tabLayout.getTabAt(1).select();
        RecyclerView fonts = ((FontListFragment) spacing.pages.get(1)).binding.secondRecyclerView;
        assertTrue(TestServers.waitFor(() -> fonts.getChildCount() > 0 && fonts.isShown()));
        // The first font's download URL is taken from the adapter, so the check below follows
        // whatever the backend serves.
        String url = ((FontAdapter) fonts.getAdapter()).items.get(0).getResDto().getDownloadUrl().getPic();
        TestServers.touch(fonts.getChildAt(0));
        // Both must change: the bean records the URL, and the paint's typeface must differ from
        // the sticker's default, so recording the URL alone does not pass.
        assertTrue(TestServers.waitFor(() -> url.equals(text.getFontBean().getFontUrl())
                && text.getPaint2().getTypeface() != text.defaultTypeface));

        TestServers.touch(panel.binding.icon);
        // Touching the panel's icon closes the panel, and functionHost returns to null.
        assertTrue(TestServers.waitFor(() -> editor.functionHost == null));
    }

    @Test
    public void datePanelSetsDateFormatAndTime() throws Exception {
        EditLabelActivity editor = openEditor();
        editor.binding.addDate.performClick();
        // The date sticker is placed on layer 6.
        TextSticker date = added(editor, 6);
        assertTrue(TestServers.waitFor(() -> editor.sizeFragment != null && editor.sizeFragment.contentFragment instanceof DateTimeFragment
                && ((DateTimeFragment) editor.sizeFragment.contentFragment).timeMillis != null));
        DateTimeFragment panel = (DateTimeFragment) editor.sizeFragment.contentFragment;

        panel.binding.switchTwo.performClick();
        panel.binding.textTwo.performClick();
        FormatPickerDialog format = (FormatPickerDialog) ShadowDialog.getLatestDialog();
        NumberPicker wheel = find(format.getWindow().getDecorView(), NumberPicker.class, w -> true);
        int oldValue = wheel.getValue();
        // The wheel's value is an index into the picker's date types, here the index of DATE_3.
        wheel.setValue(format.wheelTime.getDateTypes().indexOf(FormatWheelTime.DateType.DATE_3));
        // NumberPicker.setValue does not notify the change listener, so the listener is called
        // directly with the old and new values.
        shadowOf(wheel).getOnValueChangeListener().onValueChange(wheel, oldValue, wheel.getValue());
        confirm(format);
        panel.binding.textThree.performClick();
        Dialog picker = ShadowDialog.getLatestDialog();
        // DatePicker months count from 0, so month 2 is the third month, which the pattern below
        // expects as 03.
        find(picker.getWindow().getDecorView(), DatePicker.class, p -> true).updateDate(2024, 2, 5);
        confirm(picker);

        // A date line, then a newline and a time of two-digit hours, minutes and seconds; the time
        // digits are matched only by pattern, and the failure message is the sticker's text.
        assertTrue(date.getText(), date.getText().matches("2024-03-05\\n\\d\\d:\\d\\d:\\d\\d"));
    }

    @Test
    public void serialPanelSetsPrefixStartAndStep() throws Exception {
        EditLabelActivity editor = openEditor();
        editor.binding.addSerial.performClick();
        // The serial sticker is placed on layer 8.
        TextSticker serial = added(editor, 8);
        assertTrue(TestServers.waitFor(() -> editor.sizeFragment != null && editor.sizeFragment.serialFragment != null
                && editor.sizeFragment.serialFragment.binding != null));
        RadioOptionsBinding panel = editor.sizeFragment.serialFragment.binding;

        panel.limitInputOne.setText("A-");
        panel.limitInputTwo.setText("007");
        panel.imageFirst.performClick();

        // The text is read right after the click, with no wait, so the panel must apply prefix and
        // start at once.
        assertEquals("A-007", serial.getText());
        // A clone is advanced so the original keeps its text; the assertion fixes the step, since
        // one update from 007 gives 009, a step of 2, with three digits kept.
        TextSticker second = (TextSticker) serial.clone();
        second.updateSerialNumber(1);
        assertEquals("A-009", second.getText());
    }

    @Test
    public void qrPanelConfirmsNewContent() throws Exception {
        EditLabelActivity editor = openEditor();
        editor.binding.addQrCode.performClick();
        // The QR code sticker is placed on layer 4.
        DrawableStickerView qr = added(editor, 4);
        TextInputFragment panel = qrPanel(editor);

        panel.binding.input.setText("https://shop.example/qr/7");
        panel.binding.icon.performClick();

        // The extra text is polled first; the picture saved at getUrl is then decoded and must
        // read back the same content.
        assertTrue(TestServers.waitFor(() -> "https://shop.example/qr/7".equals(qr.getExtraText())));
        assertEquals("https://shop.example/qr/7", TestServers.readCode(BitmapFactory.decodeFile(qr.getUrl())));
        // Closing the panel must also bring back the editor's n3 view.
        assertTrue(TestServers.waitFor(() -> editor.functionHost == null && editor.binding.n3.isShown()));
        // opened again, its text is confirmed untyped, where its confirm shows
        EditLabelActivity.showStickerDialog(editor, qr);
        TestServers.touch(qrPanel(editor).binding.icon);
        assertTrue(TestServers.waitFor(() -> editor.functionHost == null));
        // Confirming without typing keeps the earlier content.
        assertEquals("https://shop.example/qr/7", qr.getExtraText());
    }

    /** The QR code panel's text tab, once it can confirm. */
    private static TextInputFragment qrPanel(EditLabelActivity editor) throws InterruptedException {
        // The QR panel is a SerialNumberFragment inside functionHost, and its inner content
        // fragment is the TextInputFragment returned.
        assertTrue(TestServers.waitFor(() -> editor.functionHost != null && editor.functionHost.contentFragment instanceof SerialNumberFragment));
        TextInputFragment panel = (TextInputFragment) ((SerialNumberFragment) editor.functionHost.contentFragment).contentFragment;
        // The confirm icon gets its listener after the binding exists, so both are waited for;
        // returning earlier could let the click do nothing.
        assertTrue(TestServers.waitFor(() -> panel.binding != null && panel.binding.icon.hasOnClickListeners()));
        return panel;
    }

    @Test
    public void iconPickedFromTheMaterialPanelIsPlaced() throws Exception {
        EditLabelActivity editor = openEditor();
        editor.binding.addMaterial.performClick();
        // An array, so the polling lambdas can hand out the list they found.
        RecyclerView[] list = new RecyclerView[1];
        // the Icons column, after the recent ones
        assertTrue(TestServers.waitFor(() -> editor.functionHost != null && (list[0] = find(editor.functionHost.getDialog().getWindow()
                .getDecorView(), RecyclerView.class, r -> r.getAdapter() instanceof MaterialColumnAdapter && r.getChildCount() > 1)) != null));
        list[0].getChildAt(1).performClick();
        // This wait skips hidden or empty item lists, so only the shown list of the column just
        // opened is taken.
        assertTrue(TestServers.waitFor(() -> (list[0] = find(editor.functionHost.getDialog().getWindow().getDecorView(), RecyclerView.class,
                r -> r.getAdapter() instanceof MaterialAdapter && r.getChildCount() > 0 && r.isShown())) != null));
        // The first icon's picture URL is read before clicking, and the new sticker is found by
        // that URL.
        String icon = ((MaterialAdapter) list[0].getAdapter()).items.get(0).getResDto().getResUrl().getPic();

        list[0].getChildAt(0).performClick();

        // anyMatch allows other drawable stickers to be on the label already.
        assertTrue(TestServers.waitFor(() -> editor.editFragment.getCurrentLayout().getStickers().stream()
                .anyMatch(s -> s instanceof DrawableStickerView && icon.equals(((DrawableStickerView) s).getUrl()))));
    }

    @Test
    public void barcodePanelSetsTheChosenFormat() throws Exception {
        EditLabelActivity editor = openEditor();
        editor.binding.addBarcode.performClick();
        // The bar code sticker is on layer 5, and its panel is positionDialog's current tab, not
        // functionHost's.
        DrawableStickerView barcode = added(editor, 5);
        // formatDialog is created with the tab; waiting for it lets the touch on the label below
        // open it.
        assertTrue(TestServers.waitFor(() -> editor.positionDialog != null && editor.positionDialog.currentTab instanceof BarcodeInputFragment
                && ((BarcodeInputFragment) editor.positionDialog.currentTab).formatDialog != null));
        BarcodeInputFragment panel = (BarcodeInputFragment) editor.positionDialog.currentTab;

        // A new bar code starts with the CODE_128 format.
        assertEquals("CODE_128", panel.binding.label.getText().toString());
        // a new bar code's panel shows the number that its picture carries
        assertEquals(TestServers.readCode(((BitmapDrawable) barcode.getDrawable()).getBitmap()), panel.binding.input.getText().toString());
        TestServers.touch(panel.binding.label);
        assertTrue(panel.formatDialog.isShowing());
        RecyclerView list = (RecyclerView) panel.formatDialog.getContentView();
        // Row 3 of the format list is chosen by touching its first view that has a click listener;
        // the sticker's extra type then reads 3.
        TestServers.touch(find(list.getChildAt(3), View.class, View::hasOnClickListeners));
        panel.binding.input.setText("590123412345");
        panel.binding.icon.performClick();

        // Type and text are polled together, since the sticker changes only after the confirm is
        // handled.
        assertTrue(TestServers.waitFor(() -> "3".equals(barcode.getExtraType()) && "590123412345".equals(barcode.getExtraText())));
        // drawn as EAN-13, with its check digit
        assertEquals("5901234123457", TestServers.readCode(((BitmapDrawable) barcode.getDrawable()).getBitmap()));
    }

    @Test
    public void canvasStaysWhenAPanelCloses() throws Exception {
        EditLabelActivity editor = openEditor();
        editor.binding.addShape.performClick();
        // The shape tool opens a tabbed sheet in functionHost, and the sheet's icon closes it.
        assertTrue(TestServers.waitFor(() -> editor.functionHost != null && editor.functionHost.contentFragment != null));
        TestServers.touch(((TabbedSheetFragment) editor.functionHost.contentFragment).binding.icon);
        assertTrue(TestServers.waitFor(() -> editor.functionHost == null));
        // After the sheet is gone, the label view must still have a laid-out height above zero.
        assertTrue(TestServers.waitFor(() -> editor.editFragment.getCurrentLayout().viewBinding.labelView.getHeight() > 0));
    }

    @Test
    public void continuousLengthChosenInTheEditorReachesTheLabel() throws Exception {
        MainHomeActivity home = Robolectric.buildActivity(MainHomeActivity.class).setup().get();
        EditLabelActivity editor = TestServers.newLabel(home);
        // the catalogue's first HP2 roll: 12 mm wide, turned so that its length runs across, printed with 2 mm margins
        assertEquals("12mm", editor.binding.textView17.getText().toString());

        editor.binding.lengthText.performClick();
        Dialog lengths = ShadowDialog.getLatestDialog();
        // a fixed length, one more with plus, confirmed: each tapped where the dialog shows it
        TestServers.touch(lengths.findViewById(R.id.mTvWidth));
        ((EditText) lengths.findViewById(R.id.mTvAmout)).setText("59");
        // Plus adds one, so 59 becomes 60, which the length text checked below shows.
        TestServers.touch(lengths.findViewById(R.id.mIvAddAmount));
        TestServers.touch(lengths.findViewById(R.id.mIvOk));
        // The expected width is 64 printer dots converted to display pixels by PaperUtils.
        assertTrue(TestServers.waitFor(() -> editor.editFragment.getCurrentLayout().getLabelContentWidth() == PaperUtils.dotsToDisplayPixels(64)));
        assertTrue(editor.binding.lengthText.getText().toString().endsWith(" 60mm"));

        // plus and minus, held, step the length on the UI thread (none while it waits) and stop on release
        Thread.sleep(300); // taps within 300 ms count once
        // A fresh dialog is opened, so the hold test starts from the amount last confirmed.
        editor.binding.lengthText.performClick();
        Dialog again = ShadowDialog.getLatestDialog();
        EditText amount = again.findViewById(R.id.mTvAmout);
        // Plus is held first, then minus; each pass reads the amount before pressing.
        for (int key : new int[]{R.id.mIvAddAmount, R.id.mIvLessAmout}) {
            int before = Integer.parseInt(amount.getText().toString());
            View held = again.findViewById(key);
            long now = SystemClock.uptimeMillis();
            // Down and up share one downTime, with the up event 800 ms later, as a single press
            // held that long.
            held.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, 1, 0));
            Thread.sleep(800);
            // The amount must not have changed while the test thread slept, before the looper is
            // run.
            assertEquals(before, Integer.parseInt(amount.getText().toString()));
            held.dispatchTouchEvent(MotionEvent.obtain(now, now + 800, MotionEvent.ACTION_UP, 1, 1, 0));
            Thread.sleep(200);
            // Idling the main looper runs the queued repeats; more than two steps must have built
            // up over the hold, so from 60 plus must reach at least 63.
            shadowOf(Looper.getMainLooper()).idle();
            int released = Integer.parseInt(amount.getText().toString());
            assertTrue(key == R.id.mIvAddAmount ? released > before + 2 : released < before - 2);
            Thread.sleep(300);
            shadowOf(Looper.getMainLooper()).idle();
            // After a further 300 ms and another idle, the amount must be unchanged, which shows
            // the repeats stopped at release.
            assertEquals(released, Integer.parseInt(amount.getText().toString()));
        }
    }
}
