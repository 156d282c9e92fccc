package com.obvenex.app.excel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.label.sticker.TextSticker;
import app.support.MmkvStorage;

import com.obvenex.app.R;
import com.obvenex.app.TestServers;
import com.obvenex.paper.bean.PaperInfoBean;
import com.obvenex.paper.utils.PaperUtils;

import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.ss.usermodel.Workbook;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.io.FileOutputStream;

/** Excel batch labels: a sheet is imported, two columns are chosen, and the editor gets one text per column and a row per line. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
public class ExcelJobTest {

    private static long texts(ExcelEditLabelActivity editor) {
        return editor.mLabelFragment.getFirstLayout() == null ? 0
                : editor.mLabelFragment.getFirstLayout().getStickers().stream().filter(s -> s instanceof TextSticker).count();
    }

    @Test
    public void importedColumnsBecomeTextsOfTheBatchLabel() throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getExternalCacheDir(), "goods.xlsx");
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
        MmkvStorage.getDefault().putString("MY_DEVICE", "{\"deviceName\":\"HP2\",\"deviceMac\":\"AA:BB:CC:DD:EE:01\",\"deviceAddress\":\"HP2\"}");
        PaperInfoBean paper = new PaperInfoBean();
        paper.setType(21);
        paper.setMaterial(1);
        paper.setWidth(50);
        paper.setHeight(30);
        paper.setPrintW(48);
        paper.setPrintH(28);
        paper.setName("50*30");
        PaperUtils.saveBusinessPaper(paper);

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
    }
}
