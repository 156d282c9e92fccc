package drafts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

import app.binding3.RadioTabBinding;
import app.label.sticker.TextSticker;
import app.network.ApiCallback;

import com.obvenex.app.TestServers;
import com.obvenex.app.api.AppApiService;
import com.obvenex.app.history.bean.DraftBean;
import com.obvenex.app.label.EditLabelActivity;
import com.obvenex.app.main.MainHomeActivity;
import com.obvenex.core.base.FragmentPagerTabAdapter;
import com.obvenex.core.widget.LimitEditDialog;
import com.obvenex.printer.PrinterFactory;
import com.obvenex.printer.PrinterManager;

import nortenor.NorteNorManager;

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
 * Records when signed in: a draft the user keeps on the server is listed and opens in the editor. A label saved from
 * the editor is listed with its picture and its paper's size.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
public class StampFragmentTest {

    @Before
    public void setUp() throws Exception {
        TestServers.startBackend();
        PrinterManager.INSTANCE.setPrinter(PrinterFactory.createPrinter("00:11:22:33:44:55", "HP2", "HP2"));
        // Paper is chosen before any editor opens, since the saved label's paper size is shown in
        // the list.
        TestServers.chooseDieCutPaper();
    }

    @After
    public void stopBackend() throws InterruptedException {
        TestServers.stopBackend();
    }

    @Test
    public void signedInDraftIsListedAndOpensInTheEditor() throws Exception {
        // Signing in lets the server hold drafts for this user and lets the records list show
        // them.
        TestServers.signIn("records-tester");
        // A one-element array lets the callback hand the draft back from inside the anonymous
        // class.
        DraftBean[] saved = new DraftBean[1];
        AppApiService.addOrUpdateDraft("", "Jar", false, "40x30mm", false, false, "",
                System.getProperty("app.server") + "static/labels/t-1.json", "0", 40, 30, 20, 0)
                .subscribe(new ApiCallback<DraftBean>() {
                    @Override
                    public void onSuccess(DraftBean draft) {
                        saved[0] = draft;
                    }

                    // Nothing is recorded on failure, so saved[0] stays null and the wait below
                    // fails the test.
                    @Override
                    public void onFail(int code, String message) {
                    }
                });
        assertTrue(TestServers.waitFor(() -> saved[0] != null));

        MainHomeActivity home = Robolectric.buildActivity(MainHomeActivity.class).setup().get();
        // The third tab on Home shows the records fragment in place of the mine fragment.
        TestServers.tap(home.binding.thirdContainer);
        assertTrue(TestServers.waitFor(() -> home.stampFragment.isVisible() && !home.mineFragment.isVisible()));
        // The first page of pagerOne holds the list of server drafts.
        DraftListFragment drafts = (DraftListFragment) ((FragmentPagerTabAdapter) home.stampFragment.binding.pagerOne.getAdapter()).fragments.get(0);
        // The newly saved draft must be first in the list, and its rows must be laid out before
        // one is clicked.
        assertTrue(TestServers.waitFor(() -> drafts.drafts != null && !drafts.drafts.isEmpty()
                && saved[0].getId().equals(drafts.drafts.get(0).getId()) && drafts.binding.recyclerView.getChildCount() > 0));
        assertEquals(0, home.stampFragment.binding.pagerOne.getCurrentItem());

        // Empties the queue of activities the home screen started, so the next intent read is the
        // one this click starts.
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
            // what the home screen started before
        }
        drafts.binding.recyclerView.getChildAt(0).performClick();
        // peek waits without removing the intent; get then takes it off the queue.
        assertTrue(TestServers.waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null));
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(EditLabelActivity.class.getName(), next.getComponent().getClassName());
        // isDraft tells the editor that it is opening a draft.
        assertTrue(next.getBooleanExtra("isDraft", false));

        EditLabelActivity editor = Robolectric.buildActivity(EditLabelActivity.class, next).setup().get();
        // The editor loads the draft's label file; the text sticker appearing shows the file was
        // read.
        assertTrue(TestServers.waitFor(() -> editor.editFragment != null && editor.editFragment.getCurrentLayout() != null
                && editor.editFragment.getCurrentLayout().getStickers().stream().anyMatch(
                        s -> s instanceof TextSticker && "Invoices 2024".equals(((TextSticker) s).getText()))));
        assertEquals(saved[0].getId(), editor.draftBean.getId());
    }

    @Test
    public void savedLabelIsListedWithItsPictureAndSize() throws Exception {
        MainHomeActivity home = Robolectric.buildActivity(MainHomeActivity.class).setup().get();
        // newLabel opens an editor for a new label from Home.
        EditLabelActivity editor = TestServers.newLabel(home);
        editor.binding.addText.performClick();
        // Closes the dialog that adding text opens, so Save can be pressed.
        editor.hideDialogFragment();
        editor.binding.saveText.performClick();
        // Saving the label makes one local draft.
        assertTrue(TestServers.waitFor(() -> NorteNorManager.getInstance(editor).getLocalDrafts().size() == 1));
        editor.finish();

        home.binding.thirdContainer.performClick();
        // The first page of pagerTwo lists local drafts.
        DraftListFragment drafts = (DraftListFragment) ((FragmentPagerTabAdapter) home.stampFragment.binding.pagerTwo.getAdapter()).fragments.get(0);
        assertTrue(TestServers.waitFor(() -> drafts.drafts.size() == 1 && drafts.binding.recyclerView.getChildCount() == 1));
        RadioTabBinding row = RadioTabBinding.bind(drafts.binding.recyclerView.getChildAt(0));
        // the catalogue's first HP2 roll is 12 mm wide
        assertTrue(row.tabLabel.getText().toString().startsWith("12mm "));
        // The row's picture is loaded and laid out after the row appears.
        assertTrue(TestServers.waitFor(() -> row.tabImage.getDrawable() instanceof BitmapDrawable && row.tabImage.getWidth() > 0));
        // drawn at the width the list gives it for the picture's proportions
        assertEquals(row.tabImage.getLayoutParams().width, row.tabImage.getWidth());
        Bitmap picture = ((BitmapDrawable) row.tabImage.getDrawable()).getBitmap();
        // Scans until the first pixel that is neither pure white in its RGB bits nor fully
        // transparent (alpha, the top byte, is 0); finding one shows the picture has drawn
        // content.
        boolean ink = false;
        for (int x = 0; x < picture.getWidth() && !ink; x++) {
            for (int y = 0; y < picture.getHeight() && !ink; y++) {
                ink = (picture.getPixel(x, y) & 0xffffff) != 0xffffff && picture.getPixel(x, y) >>> 24 != 0;
            }
        }
        assertTrue(ink);

        // saved again from the row's menu under a new title: a second draft, and the listed one keeps its id
        DraftBean listed = drafts.drafts.get(0);
        String id = listed.getId();
        // row.add opens the row's menu, and its expand entry asks for a title.
        TestServers.tap(row.add);
        TestServers.tap(drafts.popupMenu.binding.expand);
        LimitEditDialog title = (LimitEditDialog) ShadowDialog.getLatestDialog();
        title.input.setText("Copy");
        TestServers.tap(title.confirmButton);
        // Two local drafts now exist, so the copy was added rather than written over the first.
        assertTrue(TestServers.waitFor(() -> NorteNorManager.getInstance(editor).getLocalDrafts().size() == 2));
        assertEquals(id, listed.getId());
    }
}
