/*
 * Loads an xls, xlsx or csv file into a list of rows, each a HashMap from column index to cell
 * text, and offers helpers that measure or flatten that list. initExcel runs first: it opens
 * mInputStream and, for paths containing ".xls", builds mWorkbook. readXlsxFile then reads one
 * sheet of mWorkbook, while readCsvFile decodes mInputStream itself. Both readers pad every row to
 * the widest column, and the xlsx reader also copies merged-cell values, before empty rows and
 * columns are dropped; clear closes the stream and workbook.
 */
package com.obvenex.app.excel.utils;

import android.text.TextUtils;

import com.obvenex.app.excel.bean.ExcelTitleBean;
import com.obvenex.core.widget.Remark;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.apache.poi.ss.usermodel.Cell;
import org.apache.poi.ss.usermodel.DateUtil;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.ss.usermodel.Workbook;
import org.apache.poi.ss.util.CellRangeAddressBase;

public class ExcelReader {

    private InputStream mInputStream = null;// 文件输入流
    private Workbook mWorkbook = null;// 创建Excel工作薄对象
    private Sheet mCurSheet;// 当前工作表
    /**
     * Kept so detectEncoding can reopen the CSV file separately from mInputStream.
     */
    private String mPath = "";// excel的路径

    public void clear() {
        try {
            if (mInputStream != null) {
                mInputStream.close();
            }
            if (mWorkbook != null) {
                mWorkbook.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns the largest entry count of any row, not a column index; an empty list gives 0.
     */
    public int getCurMaxRow(ArrayList<HashMap<Integer, String>> excelList) {
        int maxRow = 0;
        for (int i = 0; i < excelList.size(); i++) {
            HashMap<Integer, String> rowMap = excelList.get(i);
            if (rowMap.size() > maxRow) {
                maxRow = rowMap.size();
            }
        }
        return maxRow;
    }

    /**
     * 获得excel表格列表
     */
    public ArrayList<String> getExcelFormList(ArrayList<HashMap<Integer, String>> excelList) {
        // Flattens every row's values into one list in each map's own iteration order; a null list
        // gives an empty result.
        ArrayList<String> excelFormList = new ArrayList<>();
        if (excelList != null) {
            for (int i = 0; i < excelList.size(); i++) {
                Map<Integer, String> map = excelList.get(i);
                for (String title : map.values()) {
                    excelFormList.add(title);
                }
            }
        }
        return excelFormList;
    }

    /**
     * 获得标题列表
     */
    public ArrayList<ExcelTitleBean> getExcelTitleList(ArrayList<HashMap<Integer, String>> excelList) {
        // Only the first row is read: each value, with null or empty turned into "", becomes one
        // ExcelTitleBean.
        ArrayList<ExcelTitleBean> titleList = new ArrayList<>();
        if (excelList != null && excelList.size() > 0) {
            Map<Integer, String> firstMap = excelList.get(0);
            for (String title : firstMap.values()) {
                if (TextUtils.isEmpty(title)) {
                    title = "";
                }
                ExcelTitleBean titleBean = new ExcelTitleBean(title);
                titleList.add(titleBean);
            }
        }
        return titleList;
    }

    /**
     * The loop visits every sheet but keeps the first visible index, giving -1 when there is no
     * workbook or all sheets are hidden.
     */
    public int getFirstSheetIndex() {
        int index = -1;
        if (mWorkbook == null) return index;
        for (int IntPart = 0; IntPart < mWorkbook.getNumberOfSheets(); IntPart++) {
            if (!mWorkbook.isSheetHidden(IntPart)) {
                if (index == -1) {
                    index = IntPart;
                }
            }
        }
        return index;
    }

    /**
     * 获取最大列数（最大列索引 + 1）
     */
    public int getMaxRowSize(ArrayList<HashMap<Integer, String>> excelList) {
        // Returns the highest column key plus one, so rows keyed {0, 3} and {1} give 4; with no
        // entries it still returns 1.
        int maxRow = 0;
        for (int i = 0; i < excelList.size(); i++) {
            Map<Integer, String> map = excelList.get(i);
            for (Map.Entry<Integer, String> entry : map.entrySet()) {
                if (entry.getKey() > maxRow) {
                    maxRow = entry.getKey();
                }
            }
        }
        return maxRow + 1;
    }

    /**
     * Counts distinct column keys over all rows, so {0, 3} and {1} give 3, where getMaxRowSize
     * gives 4.
     */
    public int getMaxRowValid(ArrayList<HashMap<Integer, String>> excelList) {
        HashMap<Integer, String> maxMap = new HashMap<>();
        for (int i = 0; i < excelList.size(); i++) {
            Map<Integer, String> map = excelList.get(i);
            for (Map.Entry<Integer, String> entry : map.entrySet()) {
                maxMap.put(entry.getKey(), "");
            }
        }
        return maxMap.size();
    }

    /**
     * -1 means no key seen yet and is also the result when no row has an entry.
     */
    public int getMinRowIndex(ArrayList<HashMap<Integer, String>> excelList) {
        int minRow = -1;
        for (int i = 0; i < excelList.size(); i++) {
            Map<Integer, String> map = excelList.get(i);
            for (Map.Entry<Integer, String> entry : map.entrySet()) {
                if (minRow == -1) {
                    minRow = entry.getKey();
                } else {
                    if (minRow > entry.getKey()) {
                        minRow = entry.getKey();
                    }
                }
            }
        }
        return minRow;
    }

    /**
     * Hidden sheets are skipped, so once a hidden sheet comes before a visible one, positions in
     * this list stop matching the workbook indices readXlsxFile takes.
     */
    public ArrayList<Sheet> getSheetList() {
        ArrayList<Sheet> sheetList = new ArrayList<>();
        if (mWorkbook == null) return sheetList;
        for (int i = 0; i < mWorkbook.getNumberOfSheets(); i++) {
            if (!mWorkbook.isSheetHidden(i)) {
                Sheet sheet = mWorkbook.getSheetAt(i);
                sheetList.add(sheet);
            }
        }
        return sheetList;
    }

    /**
     * 初始化excel
     *
     * @param path EXCEL路径
     * @return 是否存在错误
     */
    public boolean initExcel(String path) {
        // Returns true on failure, meaning a missing file or a workbook that cannot be parsed. A
        // path failing isXlxs only opens the stream and returns false, leaving mWorkbook null and
        // the stream for readCsvFile.
        try {
            mPath = path;
            mInputStream = new FileInputStream(path);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            return true;
        }
        if (isXlxs(path)) {
            try {
                // 获取Excel文档对象
                mWorkbook = org.apache.poi.ss.usermodel.WorkbookFactory.create(mInputStream);
            } catch (Exception e) {
                e.printStackTrace();
                return true;
            }
        }
        return false;
    }

    /**
     * 判断是否是xls或xlsx格式文档
     *
     * @param fileName 文件路径
     * @return boolean
     */
    public boolean isXlxs(String fileName) {
        // Any ".xls" after the first character matches, which covers both ".xls" and ".xlsx".
        return fileName.indexOf(".xls") > 0;
    }

    public ArrayList<HashMap<Integer, String>> readCsvFile() {
        ArrayList<HashMap<Integer, String>> excelList = new ArrayList<>();
        StringBuilder stringBuilder = new StringBuilder();
        // 检测文件编码
        String strEncoding = detectEncoding(mPath);
        try {
            BufferedReader br = new BufferedReader(new InputStreamReader(mInputStream, strEncoding));
            // isQuotes keeps commas and newlines inside quotes as cell text; for example x,"a,b"
            // followed by a newline gives the row {0: "x", 1: "a,b"}.
            boolean isQuotes = false;
            // At end of input read() returns -1, which the char cast turns into 65535, the value
            // checkChar rejects to stop the loop.
            for (char ch = (char) br.read(); checkChar(ch); ch = (char) br.read()) {
                // 遇到双引号
                if (ch == '\"') {
                    if (isQuotes) {
                        // A doubled quote inside a quoted field stands for one quote character.
                        br.mark(1);
                        if (br.read() == '\"') {
                            stringBuilder.append(ch);
                            continue;
                        }
                        br.reset();
                    }
                    isQuotes = !isQuotes;
                    continue;
                } else if (ch == ',' && !isQuotes) {
                    // Separators are held as U+FFFF, which never reaches the builder as text.
                    stringBuilder.append('\uFFFF');
                } else if (ch == '\n' && !isQuotes) {
                    HashMap<Integer, String> rowMap = new HashMap<>();
                    // trim also strips a carriage return left by CRLF endings, and split drops
                    // trailing empty strings, so "a,b,," yields only keys 0 and 1 until
                    // resetExcelList pads the row.
                    String[] cell = stringBuilder.toString().trim().split("\uFFFF");
                    for (int i = 0; i < cell.length; i++) {
                        String key = cell[i];
                        System.out.print(key + " ");
                        rowMap.put(i, key);
                    }
                    excelList.add(rowMap);
                    stringBuilder = new StringBuilder();
                } else {
                    stringBuilder.append(ch);
                }
            }
            // A last line with no closing newline still becomes a row here.
            if (stringBuilder.length() > 0) {
                HashMap<Integer, String> rowMap = new HashMap<>();
                String[] cell = stringBuilder.toString().trim().split("\uFFFF");
                for (int i = 0; i < cell.length; i++) {
                    String key = cell[i];
                    System.out.print(key + " ");
                    rowMap.put(i, key);
                }
                excelList.add(rowMap);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        // 二次校验格式
        int maxRowSize = getMaxRowSize(excelList);
        int minRowIndex = getMinRowIndex(excelList);
        resetExcelList(excelList, maxRowSize);
        clearExcelEmptyColRow(excelList, maxRowSize);
        return excelList;
    }

    /**
     * 读取xls/xlsx工作表，每行为列索引到单元格值的映射
     *
     * @return ArrayList<HashMap < Integer, String>>
     */
    public ArrayList<HashMap<Integer, String>> readXlsxFile(int sheetIndex) {
        ArrayList<HashMap<Integer, String>> excelList = new ArrayList<>();
        // With no workbook (a csv path or failed init) or a bad sheet index, an empty list is
        // returned.
        if (mWorkbook == null) return excelList;
        try {
            mCurSheet = mWorkbook.getSheetAt(sheetIndex);
        } catch (Exception e) {
            e.printStackTrace();
            return excelList;
        }
        // 为每一行预先创建数据
        for (int rowIndex = mCurSheet.getFirstRowNum(); rowIndex <= mCurSheet.getLastRowNum(); rowIndex++) {
            // One map per row number from first to last keeps rows missing from the sheet as empty
            // slots, so positions equal row number minus getFirstRowNum; first row 2 and last row
            // 5 give four maps, and row 4 lands at index 2.
            excelList.add(new HashMap());
        }
        for (Row row : mCurSheet) {
            HashMap<Integer, String> rowMap = excelList.get((row.getRowNum() - mCurSheet.getFirstRowNum()));
            for (Cell cell : row) {
                int cellIndex = cell.getColumnIndex();
                String value = getCellValue(cell);
                rowMap.put(cellIndex, value);
            }
        }
        // 二次校验格式
        int maxRowSize = getMaxRowSize(excelList);
        resetExcelList(excelList, maxRowSize);
        // Merged values are filled before clearExcelEmptyColRow, which removes rows and would
        // shift the row-number-to-position mapping resetMergedRegions uses; filling first also
        // stops merged cells from counting as empty.
        resetMergedRegions(mCurSheet, excelList);
        clearExcelEmptyColRow(excelList, maxRowSize);
        return excelList;
    }

    private String getCellValue(Cell cell) {
        // Null cells and types other than string, numeric and formula read as "".
        if (cell != null && cell.getCellType() == Cell.CELL_TYPE_STRING) {
            return cell.getStringCellValue();
        } else if (cell != null && cell.getCellType() == Cell.CELL_TYPE_NUMERIC) {
            // 是否是日期格式
            if (DateUtil.isCellDateFormatted(cell)) {
                // Date-formatted cells give only the integer part of their value, e.g. 45000.75
                // becomes "45000".
                return String.valueOf((int) cell.getNumericCellValue());
            } else {
                // 去掉浮点数后的零
                double number = cell.getNumericCellValue();
                int decimalCount = countDecimalPlacesWithoutTrailingZeros(number);
                // Non-integral values keep Java's default text, e.g. "3.25", while integral ones
                // go through BigDecimal, so 5.0 prints "5" and 1.0E10 prints "10000000000".
                if (decimalCount != 0 && number != Math.rint(number)) {
                    return String.valueOf(number);
                } else {
                    // Whole numbers are written out in full, without exponent or decimal part.
                    return new BigDecimal(number).toPlainString();
                }
            }
        } else if (cell != null && cell.getCellType() == Cell.CELL_TYPE_FORMULA) {
            // 获取公式单元格的值
            try {
                // 获取公式的字符串结果
                String formula = cell.getStringCellValue();
                // The formula's cached string result is used; any exception while reading it, or a
                // result containing "=DISPIMG(", gives "".
                if (formula.indexOf("=DISPIMG(") >= 0) {
                    return "";
                }
                return formula;
            } catch (Exception e) {
                return "";
            }
        }
        return "";
    }

    private boolean checkChar(char ch) {
        if (ch == 65535 || ch == -1)
            return false;
        return true;
    }

    /**
     * maxRowSize is one past the highest key, so afterwards every row holds non-null values for
     * keys 0 to maxRowSize - 1.
     */
    private void resetExcelList(ArrayList<HashMap<Integer, String>> excelList, int maxRowSize) {
        for (int rowIndex = 0; rowIndex < excelList.size(); rowIndex++) {
            HashMap<Integer, String> rowMap = excelList.get(rowIndex);
            for (int cellIndex = 0; cellIndex < maxRowSize; cellIndex++) {
                if (TextUtils.isEmpty(rowMap.get(cellIndex))) {
                    rowMap.put(cellIndex, "");
                }
            }
        }
    }

    /**
     * 清除空行空列
     */
    private void clearExcelEmptyColRow(ArrayList<HashMap<Integer, String>> excelList, int maxRowSize) {
        // 每列是否有内容
        HashMap<Integer, Boolean> emptyCellIndex = new HashMap<>();
        // The first pass marks a column true once any row has text in it, and removes text-free
        // rows, stepping rowIndex back so the row that slides into the slot is not skipped.
        for (int rowIndex = 0; rowIndex < excelList.size(); rowIndex++) {
            HashMap<Integer, String> rowMap = excelList.get(rowIndex);
            // 标记，是否行空了
            boolean isEmpty = true;
            for (int cellIndex = 0; cellIndex < maxRowSize; cellIndex++) {
                // 是否列空了
                String value = rowMap.get(cellIndex);
                if (TextUtils.isEmpty(value)) {
                    if (emptyCellIndex.get(cellIndex) == null || !emptyCellIndex.get(cellIndex)) {
                        emptyCellIndex.put(cellIndex, false);
                    }
                } else {
                    emptyCellIndex.put(cellIndex, true);
                    isEmpty = false;
                }
            }
            if (isEmpty) {
                excelList.remove(rowIndex);
                rowIndex--;
            }
        }
        // 移除空列的数据
        for (int rowIndex = 0; rowIndex < excelList.size(); rowIndex++) {
            // The second pass drops never-filled columns from the remaining rows without
            // renumbering keys, so removing column 1 leaves rows keyed {0, 2}.
            HashMap<Integer, String> rowMap = excelList.get(rowIndex);
            for (int cellIndex = 0; cellIndex < maxRowSize; cellIndex++) {
                // 是否列空了
                if (emptyCellIndex.get(cellIndex) == null || !emptyCellIndex.get(cellIndex)) {
                    rowMap.remove(cellIndex);
                }
            }
        }
    }

    /**
     * 重置合并单元格的数据
     */
    @Remark
    private void resetMergedRegions(Sheet sheet, ArrayList<HashMap<Integer, String>> excelList) {
        // For each merged region the first column of every covered row is read, and the last
        // non-empty value found wins; regions with no value are skipped.
        if (sheet == null || excelList == null) return;
        for (int i = 0; i < sheet.getNumMergedRegions(); i++) {
            CellRangeAddressBase cellRangeAddressBase = sheet.getMergedRegion(i);
            // 获取合并单元格的起始和结束行列
            int firstRow = cellRangeAddressBase.getFirstRow();
            int lastRow = cellRangeAddressBase.getLastRow();
            int firstCol = cellRangeAddressBase.getFirstColumn();
            int lastCol = cellRangeAddressBase.getLastColumn();
            String val = "";
            // 遍历合并单元格范围内的每个单元格
            for (int rowIndex = firstRow; rowIndex <= lastRow; rowIndex++) {
                Row row = sheet.getRow(rowIndex);
                if (row == null) {
                    continue;
                }
                Cell cell = row.getCell(firstCol);
                String value = getCellValue(cell);
                if(!TextUtils.isEmpty(value)) {
                    val = value;
                }
            }
            if (TextUtils.isEmpty(val)) {
                continue;
            }
            // 遍历合并单元格范围内的每个单元格
            for (int rowIndex = firstRow; rowIndex <= lastRow; rowIndex++) {
                // Row numbers become list positions by subtracting getFirstRowNum, valid only
                // before empty rows are removed; positions outside the list are skipped.
                int listIndex = rowIndex - sheet.getFirstRowNum();
                if(listIndex < 0 || excelList.size() <= listIndex) continue;
                HashMap<Integer, String> rowMap = excelList.get(listIndex);
                for (int colIndex = firstCol; colIndex <= lastCol; colIndex++) {
                    if(rowMap.size() < colIndex) continue;
                    // 填充值
                    rowMap.put(colIndex, val);
                }
            }
        }
    }

    /**
     * 统计有效的小数，排除末尾为0的小数据  ,排除了整数型
     */
    public static int countDecimalPlacesWithoutTrailingZeros(double number) {
        // Counts digits after the point in String.valueOf's text once trailing zeros are stripped:
        // 1.50 becomes "1.5" and gives 1, 0.125 gives 3, and 2.0 becomes "2." then "2" and gives
        // 0.
        String numberAsString = String.valueOf(number);
        if (numberAsString.contains(".")) {
            numberAsString = numberAsString.replaceAll("0+$", ""); // 去除末尾的零
            numberAsString = numberAsString.replaceAll("\\.$", ""); // 去除末尾的小数点

            int decimalIndex = numberAsString.indexOf(".");
            if (decimalIndex != -1) {
                return numberAsString.length() - decimalIndex - 1;
            }
        }
        return 0;
    }

    public static String detectEncoding(String filePath) {
        // Only the first four bytes are read: a byte-order mark selects UTF-8, UTF-16LE or
        // UTF-16BE, and anything else, including a read failure, falls back to GB2312.
        try (InputStream inputStream = new BufferedInputStream(new FileInputStream(filePath))) {
            byte[] bom = new byte[4];
            inputStream.read(bom);

            if (bom[0] == (byte) 0xEF && bom[1] == (byte) 0xBB && bom[2] == (byte) 0xBF) {
                return "UTF-8";
            } else if (bom[0] == (byte) 0xFF && bom[1] == (byte) 0xFE) {
                return "UTF-16LE";
            } else if (bom[0] == (byte) 0xFE && bom[1] == (byte) 0xFF) {
                return "UTF-16BE";
            } else {
                return "GB2312";
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return "GB2312";
    }

}
