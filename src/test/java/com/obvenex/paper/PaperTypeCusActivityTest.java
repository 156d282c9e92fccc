/*
 * Enters a custom paper of 60 by 10 with the black mark on and confirms it. PaperUtils must keep
 * it as the business paper with width 50, height 25, print width 46 and the black flag set.
 * Confirming also starts the label editor. A fresh screen then shows the kept name and the clamped
 * width rather than the typed one.
 */
package com.obvenex.paper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.obvenex.app.label.EditLabelActivity;
import com.obvenex.paper.bean.PaperInfoBean;
import com.obvenex.paper.utils.PaperUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A custom paper size: held to the printable range, kept, offered again, and the editor opens on it. */
@RunWith(RobolectricTestRunner.class)
public class PaperTypeCusActivityTest {

    @Test
    public void customSizeIsClampedKeptAndOpensTheEditor() {
        PaperTypeCusActivity screen = Robolectric.buildActivity(PaperTypeCusActivity.class).setup().get();
        screen.binding.mEdName.setText("Jars");
        screen.binding.mEdWidth.setText("60");
        screen.binding.mEdLength.setText("10");
        screen.binding.mBoxMark.setChecked(true);
        screen.binding.mTvComfirm.performClick();
        // Idling runs any work the confirm posted before the kept values are read.
        shadowOf(Looper.getMainLooper()).idle();

        PaperInfoBean kept = PaperUtils.getBusinessPaperInfo();
        // The typed 60 is above the range and comes back as 50; the typed 10 is below it and comes
        // back as 25.
        assertEquals(50f, kept.getWidth(), 0f);
        assertEquals(25f, kept.getHeight(), 0f);
        assertEquals(46f, kept.getPrintW(), 0f);
        assertTrue(kept.isBlackFlag());
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(EditLabelActivity.class.getName(), next.getComponent().getClassName());

        PaperTypeCusActivity again = Robolectric.buildActivity(PaperTypeCusActivity.class).setup().get();
        assertEquals("Jars", again.binding.mEdName.getText().toString());
        // The reopened screen is filled from the kept paper, which is why it shows 50 and not 60.
        assertEquals("50", again.binding.mEdWidth.getText().toString());
    }
}
