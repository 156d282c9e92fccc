package com.obvenex.app.label;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;

import app.fragment.TabbedSheetFragment;

import app.label.sticker.TextSticker;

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
        PrinterManager.INSTANCE.setPrinter(PrinterFactory.createPrinter("00:11:22:33:44:55", "HP2", "HP2"));
        TestServers.chooseDieCutPaper();
    }

    @After
    public void stopBackend() throws InterruptedException {
        TestServers.stopBackend();
    }

    private static long texts(EditLabelActivity editor) {
        return editor.editFragment.getCurrentLayout().getStickers().stream().filter(s -> s instanceof TextSticker).count();
    }

    @Test
    public void addedTextIsKeptAsALocalDraftAndPreviewed() throws Exception {
        EditLabelActivity editor = Robolectric.buildActivity(EditLabelActivity.class).setup().get();
        assertTrue(TestServers.waitFor(() -> editor.editFragment != null && editor.editFragment.getCurrentLayout() != null));
        long before = texts(editor);
        editor.binding.addText.performClick();
        assertTrue(TestServers.waitFor(() -> texts(editor) == before + 1));
        editor.hideDialogFragment();

        editor.binding.saveText.performClick();
        assertTrue(TestServers.waitFor(() -> NorteNorManager.getInstance(editor).getLocalDrafts().size() == 1));

        editor.openPreview();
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
        boolean[] asking = {false};
        assertTrue(TestServers.waitFor(() -> {
            if (!asking[0]) {
                asking[0] = true;
                AppApiService.getDraftList2(1, 20, PrinterUtils.getCurrentDeviceType()).subscribe(new ApiCallback<List<DraftBean>>() {
                    @Override
                    public void onSuccess(List<DraftBean> list) {
                        answers.add(list);
                        asking[0] = false;
                    }

                    @Override
                    public void onFail(int code, String message) {
                        asking[0] = false;
                    }
                });
            }
            return !answers.isEmpty() && answers.get(answers.size() - 1).size() == 1;
        }));
    }

    @Test
    public void canvasStaysWhenAPanelCloses() throws Exception {
        EditLabelActivity editor = Robolectric.buildActivity(EditLabelActivity.class).setup().get();
        assertTrue(TestServers.waitFor(() -> editor.editFragment != null && editor.editFragment.getCurrentLayout() != null));
        editor.binding.addShape.performClick();
        assertTrue(TestServers.waitFor(() -> editor.functionHost != null && editor.functionHost.contentFragment != null));
        ((TabbedSheetFragment) editor.functionHost.contentFragment).binding.icon.performClick();
        assertTrue(TestServers.waitFor(() -> editor.functionHost == null));
        assertTrue(TestServers.waitFor(() -> editor.editFragment.getCurrentLayout().viewBinding.labelView.getHeight() > 0));
    }

    @Test
    public void continuousLengthChosenInTheEditorReachesTheLabel() throws Exception {
        MainHomeActivity home = Robolectric.buildActivity(MainHomeActivity.class).setup().get();
        assertTrue(TestServers.waitFor(() -> PaperUtils.getPaperTypeList(1) != null));
        home.homeFragment.binding.layoutThird.performClick();
        EditLabelActivity editor = Robolectric.buildActivity(EditLabelActivity.class, TestServers.started(EditLabelActivity.class)).setup().get();
        assertTrue(TestServers.waitFor(() -> editor.editFragment != null && editor.editFragment.getCurrentLayout() != null));
        // the catalogue's first HP2 roll: 12 mm, printed with 2 mm margins
        assertEquals("12mm", editor.binding.textView17.getText().toString());

        editor.binding.lengthText.performClick();
        Dialog lengths = ShadowDialog.getLatestDialog();
        lengths.findViewById(R.id.mTvWidth).performClick();
        ((EditText) lengths.findViewById(R.id.mTvAmout)).setText("60");
        lengths.findViewById(R.id.mIvOk).performClick();
        assertTrue(TestServers.waitFor(() -> editor.editFragment.getCurrentLayout().getLabelContentHeight() == PaperUtils.dotsToDisplayPixels(64)));
        assertTrue(editor.binding.lengthText.getText().toString().endsWith(" 60mm"));
    }
}
