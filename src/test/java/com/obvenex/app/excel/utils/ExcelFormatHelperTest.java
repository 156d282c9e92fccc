/*
 * Checks ExcelFormatHelper.getShowValue on three formats. A dollar currency format groups
 * thousands and keeps two decimals, giving $1,234.50; the format 0.00 rounds 3.14159 to 3.14; and
 * General leaves 1234.5 unchanged.
 */
package com.obvenex.app.excel.utils;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** How a number cell of an imported sheet is shown on a label, by the cell's format. */
@RunWith(RobolectricTestRunner.class)
public class ExcelFormatHelperTest {

    @Test
    public void currencyNumberAndOtherFormats() {
        assertEquals("$1,234.50", ExcelFormatHelper.getShowValue(1234.5, "[$$]#,##0.00;-[$$]#,##0.00"));
        assertEquals("3.14", ExcelFormatHelper.getShowValue(3.14159, "0.00_ "));
        assertEquals("1234.5", ExcelFormatHelper.getShowValue(1234.5, "General"));
    }
}
