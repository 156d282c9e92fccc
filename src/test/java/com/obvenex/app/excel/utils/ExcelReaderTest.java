/*
 * Checks ExcelReader on files written by the tests: an .xls built with POI's HSSF and a GB2312
 * .csv are both read into lists of rows, each row a map from 0-based column index to cell text.
 * Each reader needs initExcel first, which returns false when the file opens and true when it is
 * missing. The sheet is then read by readXlsxFile with the first sheet index, or the csv by
 * readCsvFile.
 */
package com.obvenex.app.excel.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.Charset;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;

/** Reading an imported sheet: an .xls through POI and a .csv without a byte-order mark (read as GB2312) give rows of cells. */
@RunWith(RobolectricTestRunner.class)
public class ExcelReaderTest {
    @Rule
    public TemporaryFolder dir = new TemporaryFolder();

    @Test
    public void xlsAndCsvGiveTheSameRowsAndAMissingFileIsAnError() throws Exception {
        // The Chinese header and cell check that non-ASCII text survives both the xls string cells
        // and the GB2312 csv bytes.
        String[][] rows = {{"名称", "Code"}, {"苹果", "A1"}, {"Pear", "P2"}};
        File xls = dir.newFile("goods.xls");
        try (HSSFWorkbook book = new HSSFWorkbook(); FileOutputStream out = new FileOutputStream(xls)) {
            Sheet sheet = book.createSheet("Goods");
            for (int r = 0; r < rows.length; r++) {
                Row row = sheet.createRow(r);
                for (int c = 0; c < rows[r].length; c++) {
                    row.createCell(c).setCellValue(rows[r][c]);
                }
            }
            book.write(out);
        }
        File csv = dir.newFile("goods.csv");
        // CRLF lines, a quoted cell, and a last line without a newline
        Files.write(csv.toPath(), "名称,Code\r\n\"苹果\",A1\r\nPear,P2".getBytes(Charset.forName("GB2312")));

        ExcelReader xlsReader = new ExcelReader();
        assertFalse(xlsReader.initExcel(xls.getPath()));
        // readXlsxFile also reads this .xls, so the row check below covers HSSF files through that
        // method.
        ArrayList<HashMap<Integer, String>> fromXls = xlsReader.readXlsxFile(xlsReader.getFirstSheetIndex());
        ExcelReader csvReader = new ExcelReader();
        assertFalse(csvReader.initExcel(csv.getPath()));
        ArrayList<HashMap<Integer, String>> fromCsv = csvReader.readCsvFile();

        assertEquals(3, fromXls.size());
        for (int r = 0; r < rows.length; r++) {
            for (int c = 0; c < rows[r].length; c++) {
                assertEquals(rows[r][c], fromXls.get(r).get(c));
                assertEquals(rows[r][c], fromCsv.get(r).get(c));
            }
        }
        assertEquals(fromXls.size(), fromCsv.size());
        // A missing path makes initExcel return true, the opposite of the two opened files above.
        assertTrue(new ExcelReader().initExcel(new File(dir.getRoot(), "gone.xlsx").getPath()));
    }

    @Test
    public void longNumbersKeepTheirDigitsAndQuotedCellsKeepTheirCommasAndQuotes() throws Exception {
        File xls = dir.newFile("codes.xls");
        try (HSSFWorkbook book = new HSSFWorkbook(); FileOutputStream out = new FileOutputStream(xls)) {
            Row row = book.createSheet("Codes").createRow(0);
            // Through plain Double.toString this double would print in exponent form,
            // 6.901234567892E12. The read must give back all thirteen digits, while 2.5 keeps its
            // fraction.
            row.createCell(0).setCellValue(6901234567892d);
            row.createCell(1).setCellValue(2.5);
            book.write(out);
        }
        ExcelReader xlsReader = new ExcelReader();
        xlsReader.initExcel(xls.getPath());
        HashMap<Integer, String> codes = xlsReader.readXlsxFile(xlsReader.getFirstSheetIndex()).get(0);
        assertEquals("6901234567892", codes.get(0));
        assertEquals("2.5", codes.get(1));

        File csv = dir.newFile("names.csv");
        // The first cell is quoted around a comma, and the second doubles a quote inside its
        // quotes, so "A""1" must read back as A"1.
        Files.write(csv.toPath(), "\"Apple, red\",\"A\"\"1\",P2\r\n".getBytes(Charset.forName("GB2312")));
        ExcelReader csvReader = new ExcelReader();
        csvReader.initExcel(csv.getPath());
        HashMap<Integer, String> names = csvReader.readCsvFile().get(0);
        assertEquals("Apple, red", names.get(0));
        assertEquals("A\"1", names.get(1));
        assertEquals("P2", names.get(2));
    }
}
