/*
 * Static helpers for choosing, converting and describing printer paper. Selections are kept in the
 * default MmkvStorage: one global key holds the selected paper-type code, while the chosen
 * continuous, clearance and business papers are stored under keys suffixed with the current device
 * type. A paper's category is read from the first decimal digit of its type, so 1 and 12 both
 * count as continuous. Catalogue lookups read PaperTypeCache, fall back to built-in lists and
 * match by size, color and material with looser fallbacks. getSelectedPaperInfo ties these
 * together: business paper first, then the saved selection re-matched against the catalogue, then
 * the first catalogue entry found.
 */
package com.obvenex.paper.utils;

import preview.PreviewStateStore;

import common.CollectionUtils;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.obvenex.paper.bean.DraftPaperInfoBean;
import com.obvenex.paper.bean.PaperInfoBean;
import com.obvenex.paper.bean.PaperTypeBean;
import com.obvenex.printer.PrinterManager;
import com.obvenex.printer.R;
import com.obvenex.printer.device.Printer;
import com.obvenex.printer.device.PrinterHP2;

import app.printer.PrinterUtils;

import app.support.MmkvStorage;

import dev.utils.app.ResourceUtils;
import dev.utils.app.SizeUtils;

import java.util.ArrayList;
import java.util.List;

import cache.PaperTypeCache;

import tracking.EventTracker;

/**
 * detail: 纸张工具类
 */
public class PaperUtils {

    /**
     * 连续纸默认长度
     */
    public static final int DEFAULT_CONTINUITY_LENGTH = 20;
    /**
     * 默认打印偏移量
     */
    public static final int DEFAULT_PRINT_OFFSET = 30;
    /**
     * 显示缩放系数
     */
    public static final float DISPLAY_SCALE = 0.85F;

    /**
     * The two paper categories; code "1" is the digit that isContinuityType compares against the
     * first character of a type.
     */
    public enum PaperType {
        CONTINUITY_PAPER("1", 1),
        CLEARANCE_PAPER("2", 2);

        private PaperType(String code, int value) {
            this.code = code;
            this.value = value;
        }

        /**
         * code is what gets written under PRINTER_PAPER_TYPE_SELECTED; value is the int passed as
         * printerTypeValue in catalogue lookups.
         */
        public String code;
        public int value;

        public String getCode() {
            return code;
        }

        public int getValue() {
            return value;
        }

        /**
         * 获取全部类型
         *
         * @return 全部纸张类型
         */
        public static PaperType[] allTypes() {
            // Builds a new array on each call, in declaration order, continuous first.
            return new PaperType[]{
                    CONTINUITY_PAPER,
                    CLEARANCE_PAPER
            };
        }
    }

    /**
     * Material codes; SYNTHESIS_PAPER's value 1 is the material default that toDraftPaperInfo uses
     * when a paper has none.
     */
    public enum PaperMaterialType {
        SYNTHESIS_PAPER("1", 1),
        NORMAL_PAPER("2", 2);

        private PaperMaterialType(String code, int value) {
            this.code = code;
            this.value = value;
        }

        public int getValue() {
            return value;
        }

        public String code;
        public int value;

        /**
         * 获取全部类型
         *
         * @return 全部纸张材质类型
         */
        public static PaperMaterialType[] allTypes() {
            return new PaperMaterialType[]{
                    SYNTHESIS_PAPER,
                    NORMAL_PAPER
            };
        }

    }

    /**
     * 保存纸张类型列表
     */
    public static void saveTypeList(List<PaperTypeBean> paperTypeBeanList, int printerTypeValue) {
        // Stores the list under the device type current at call time; use saveTypeListForUser to
        // target another device.
        saveTypeListForUser(paperTypeBeanList, printerTypeValue, PrinterUtils.getCurrentDeviceType());
    }

    public static void saveTypeListForUser(List<PaperTypeBean> paperTypeBeanList, int printerTypeValue, String deviceType) {
        PaperTypeCache.save(paperTypeBeanList, String.valueOf(printerTypeValue), deviceType);
        // The tracker is notified only after the cache write has returned.
        EventTracker.onPaperTypesSaved();
    }

    /**
     * 保存选中的纸张
     */
    public static void saveSelectedPaper(PaperInfoBean paperInfoBean) {
        // A null paper returns before the preview store or any key is touched.
        if (null == paperInfoBean) return;
        // The preview state is updated before storage, so it reflects the paper even though the
        // storage key depends on its category.
        PreviewStateStore.update(paperInfoBean);
        String printId = PrinterUtils.getCurrentDeviceType();
        // Each category has its own per-device slot, so choosing a clearance paper keeps the saved
        // continuous one. The selected-type key is global, not per device.
        if (isContinuityType(paperInfoBean.getType())) {
            MmkvStorage.getDefault().putParcelable("PAPER_INFO_SELECTED_HALF_CONTINUE_v3.8" + printId, paperInfoBean);
            MmkvStorage.getDefault().putString("PRINTER_PAPER_TYPE_SELECTED", PaperType.CONTINUITY_PAPER.code);
        } else {
            MmkvStorage.getDefault().putParcelable("PAPER_INFO_SELECTED_HALF_CLEARANCE_v3.8" + printId, paperInfoBean);
            MmkvStorage.getDefault().putString("PRINTER_PAPER_TYPE_SELECTED", PaperType.CLEARANCE_PAPER.code);
        }
    }

    public static void saveSelectedPaperType(PaperType paperType) {
        // Overwrites only the global type code; the per-type selected papers stay as they are.
        MmkvStorage.getDefault().putString("PRINTER_PAPER_TYPE_SELECTED", paperType.code);
    }

    /**
     * 保存选中的商家纸张
     */
    public static void saveBusinessPaper(PaperInfoBean paperInfoBean) {
        String deviceType = PrinterUtils.getCurrentDeviceType();
        // One business paper per device type; a later call for the same device replaces it.
        MmkvStorage.getDefault().putParcelable("PAPER_TYPE_BUSINESS" + deviceType, paperInfoBean);
        getBusinessPaperInfo();
    }

    /**
     * 保存纸张对应的纸张类型
     */
    public static void savePaperTypeOf(PaperInfoBean paperInfoBean) {
        // Same type-code write as saveSelectedPaper, without storing the paper itself; a null
        // paper throws NullPointerException.
        if (isContinuityType(paperInfoBean.getType())) {
            MmkvStorage.getDefault().putString("PRINTER_PAPER_TYPE_SELECTED", PaperType.CONTINUITY_PAPER.code);
        } else {
            MmkvStorage.getDefault().putString("PRINTER_PAPER_TYPE_SELECTED", PaperType.CLEARANCE_PAPER.code);
        }
    }

    /**
     * 去掉小数后面的0
     */
    public static String trimTrailingZeros(String str) {
        // Trims only when a dot appears after the first character: "12.50" becomes "12.5" and
        // "12.00" becomes "12." and then "12", while "100" keeps its zeros and ".50" is left as
        // is. A null string throws.
        String value = str;
        if (value.indexOf(".") > 0) {
            value = value.replaceAll("0+?$", ""); //去掉后面无用的零
            value = value.replaceAll("[.]$", ""); //如小数点后面全是零则去掉小数点
        }
        return value;
    }

    /**
     * Writes the same code as savePaperTypeOf and also returns the chosen category.
     */
    public static PaperType selectPaperTypeFor(PaperInfoBean paperInfoBean) {
        PaperType selected = PaperType.CONTINUITY_PAPER;
        if (isContinuityType(paperInfoBean.getType())) {
            MmkvStorage.getDefault().putString("PRINTER_PAPER_TYPE_SELECTED", selected.code);
        } else {
            selected = PaperType.CLEARANCE_PAPER;
            MmkvStorage.getDefault().putString("PRINTER_PAPER_TYPE_SELECTED", selected.code);
        }
        return selected;
    }

    /**
     * detail: 检查纸张尺寸是否匹配
     */
    public static boolean matchesSize(PaperInfoBean sourceInfo, float targetWidth, float targetHeight) {
        // Continuous paper matches if any one dimension equals a target dimension in either
        // orientation: a 50x30 paper matches a 30x80 target because its height equals the target
        // width. Clearance paper needs width and height equal with no swap, so 50x30 does not
        // match 30x50. All comparisons are exact float equality.
        if (isContinuityType(sourceInfo.getType())) {
            return sourceInfo.getWidth() == targetWidth || sourceInfo.getHeight() == targetHeight ||
                    sourceInfo.getWidth() == targetHeight ||
                    sourceInfo.getHeight() == targetWidth;
        } else {
            return sourceInfo.getWidth() == targetWidth &&
                    sourceInfo.getHeight() == targetHeight;
        }

    }

    /**
     * 判断颜色尺寸是否相等
     */
    public static boolean matchesSizeAndColor(PaperInfoBean sourceInfo, float targetWidth, float targetHeight, int targetColor) {
        return matchesSize(sourceInfo, targetWidth, targetHeight) && sourceInfo.getColorNum() == targetColor;
    }

    /**
     * 颜色尺寸,材料相等
     */
    public static boolean matchesSizeColorAndMaterial(PaperInfoBean sourceInfo, float targetWidth, float targetHeight, int targetColor, int material) {
        // Each level adds one condition to the previous one, so a false size check short-circuits
        // color and material.
        return matchesSizeAndColor(sourceInfo, targetWidth, targetHeight, targetColor) && sourceInfo.getMaterial() == material;
    }

    public static int dotsToDisplayPixels(float value) {
        // Example: value 10 gives 10 / 0.125 = 80, then 80 * 0.85 = 68, and 68 is passed to
        // SizeUtils.dipConvertPx.
        return SizeUtils.dipConvertPx(value / 0.125f * 0.85f);
    }

    public static int displayPixelsToDots(int value) {
        // Reverses the scaling and rounds up. If SizeUtils.pxConvertDip returns 70, then 70 / 0.85 = 82.35, times
        // 0.125 = 10.29, so the result is 11.
        return (int) Math.ceil(SizeUtils.pxConvertDip(value) / 0.85f * 0.125f);
    }

    /**
     * 获取商家纸张
     */
    public static PaperInfoBean getBusinessPaperInfo() {
        // Reads the per-device key that saveBusinessPaper writes.
        String deviceType = PrinterUtils.getCurrentDeviceType();
        return MmkvStorage.getDefault().getParcelable("PAPER_TYPE_BUSINESS" + deviceType, PaperInfoBean.class);
    }

    /**
     * Returns null for a null paper. paperType joins the decimal digits of type and material: type
     * 1 with material 2 gives "12", which parses to 12. A type or material of 0 or less is
     * replaced by 1, so type 2 with material 0 gives 21. If the joined digits overflow int,
     * parsing throws and the code falls back to 11.
     */
    public static DraftPaperInfoBean toDraftPaperInfo(PaperInfoBean paperInfoBean) {
        if (null == paperInfoBean) return null;
        int paperType = 0;
        boolean isContinuityType = isContinuityType(paperInfoBean.getType());
        try {
            paperType = Integer.parseInt("" + (paperInfoBean.getType() > 0 ? paperInfoBean.getType() : PaperType.CONTINUITY_PAPER.value) + (paperInfoBean.getMaterial() > 0 ? paperInfoBean.getMaterial() : PaperMaterialType.SYNTHESIS_PAPER.value));
        } catch (NumberFormatException e) {
            e.printStackTrace();
            paperType = Integer.parseInt(PaperUtils.PaperType.CONTINUITY_PAPER.value + "" + PaperUtils.PaperMaterialType.SYNTHESIS_PAPER.value);
        }
        // Continuous paper has no fixed length, so the fixed 20 goes in the width's place;
        // clearance passes the real width.
        if (isContinuityType) {//如果纸张类型是连续纸
            return new DraftPaperInfoBean(paperInfoBean.getHeight()
                    , DEFAULT_CONTINUITY_LENGTH, paperType, paperInfoBean.getColorNum(), paperInfoBean.getZhTitle(), paperInfoBean.getPaperIsCustom(), paperInfoBean.getIsBlackFlag());
        } else {
            return new DraftPaperInfoBean(paperInfoBean.getHeight()
                    , paperInfoBean.getWidth(), paperType, paperInfoBean.getColorNum(), paperInfoBean.getZhTitle(), paperInfoBean.getPaperIsCustom(), paperInfoBean.getIsBlackFlag());
        }
    }

    /**
     * 有效 纸张信息
     */
    public static boolean isValidPaper(PaperInfoBean paperInfoBean) {
        // No paper, or a -1 in either type or material, marks the paper invalid. Any other value,
        // including 0, passes.
        return paperInfoBean != null && paperInfoBean.getType() != -1 && paperInfoBean.getMaterial() != -1;
    }

    /**
     * Picks the string resource by category; a null paper throws NullPointerException.
     */
    public static String getPaperTypeName(PaperInfoBean mPaperInfoBean) {
        if (isContinuityType(mPaperInfoBean.getType())) {
            return ResourceUtils.getString(R.string.txt_continue_paper);
        } else {
            return ResourceUtils.getString(R.string.txt_clearance_paper);
        }
    }

    /**
     * 草稿纸张信息转纸张信息
     */
    public static PaperInfoBean toPaperInfo(DraftPaperInfoBean paperInfoBean) {
        // Custom drafts are built directly with a 2-unit margin on each side: length 50 and width
        // 30 give a print area at (2,2) sized 46x26. The draft's length becomes the bean's width
        // and its width the bean's height.
        if (paperInfoBean.getPaperIsCustom()) {
            PaperInfoBean customPaperInfo = new PaperInfoBean();
            customPaperInfo.setType(paperInfoBean.getPaperType());
            customPaperInfo.setMaterial(paperInfoBean.getMatirial());
            customPaperInfo.setColorNum(paperInfoBean.getPaperColor());

            customPaperInfo.setPrintX(2f);
            customPaperInfo.setPrintY(2f);

            customPaperInfo.setPrintW(paperInfoBean.getPaperLength() - 4f);
            customPaperInfo.setPrintH(paperInfoBean.getPaperWidth() - 4f);

            customPaperInfo.setWidth(paperInfoBean.getPaperLength());
            customPaperInfo.setHeight(paperInfoBean.getPaperWidth());
            customPaperInfo.setPaperIsCustom(1);
            customPaperInfo.setZhTitle(paperInfoBean.getPaperName());
            customPaperInfo.setBlackFlag(paperInfoBean.getPaperIsBlackFlag());
            return customPaperInfo;
        } else {
            // The draft's paper type is passed as printerTypeValue, which findPaperInfo compares
            // against each catalogue item's type.
            PaperInfoBean paperInfo = findPaperInfo(PrinterUtils.getCurrentDeviceType(),
                    paperInfoBean.getPaperType(),
                    paperInfoBean.getMatirial(),
                    paperInfoBean.getPaperColor(),
                    paperInfoBean.getPaperLength(),
                    paperInfoBean.getPaperWidth());
            // Without a catalogue match, a 1-unit margin is used instead: length 50 and width 30
            // give a print area at (1,1) sized 48x28.
            if (null == paperInfo) { //未匹配到纸张时按默认边距生成
                paperInfo = new PaperInfoBean();
                paperInfo.setType(paperInfoBean.getPaperType());
                paperInfo.setMaterial(paperInfoBean.getMatirial());
                paperInfo.setColorNum(paperInfoBean.getPaperColor());
                paperInfo.setPrintX(1f);
                paperInfo.setPrintY(1f);
                paperInfo.setPrintW(paperInfoBean.getPaperLength() - 2f);
                paperInfo.setPrintH(paperInfoBean.getPaperWidth() - 2f);
            }
            // Size, black flag and custom flag are taken from the draft even when a catalogue item
            // matched, so the returned bean carries the draft's dimensions.
            paperInfo.setBlackFlag(paperInfoBean.getPaperIsBlackFlag());
            paperInfo.setWidth(paperInfoBean.getPaperLength());
            paperInfo.setHeight(paperInfoBean.getPaperWidth());
            paperInfo.setPaperIsCustom(0);
            // For continuous paper, one print dimension is recomputed so the margins stay
            // symmetric with the draft's size. If rotated, with length 50 and printX 1, the print
            // width becomes 48; otherwise the print height is width minus twice printY.
            if (isContinuityType(paperInfoBean.getPaperType())) {
                if (PrinterUtils.isRotated90(paperInfo)) {
                    paperInfo.setPrintW(paperInfoBean.getPaperLength() - 2 * paperInfo.getPrintX());
                } else {
                    paperInfo.setPrintH(paperInfoBean.getPaperWidth() - 2 * paperInfo.getPrintY());
                }
            }
            return paperInfo;
        }
    }

    /**
     * 草稿纸张尺寸文字
     */
    public static String formatPaperSize(DraftPaperInfoBean paperInfoBean) {
        // Continuous paper shows a single dimension: the length when the print direction is 0,
        // otherwise the width, e.g. "50mm". Clearance shows "width*length", swapped to
        // "length*width" when the direction is 0 or the paper is custom. trimTrailingZeros drops
        // float tails such as ".0".
        StringBuilder stringBuilder = new StringBuilder();
        boolean isContinueType = isContinuityType(paperInfoBean.getPaperType());
        boolean isStandardVersion = PrinterUtils.getCurrentDevice().getPrintDirection() == 0;
        if (isContinueType) {
            String width = trimTrailingZeros(String.valueOf(isStandardVersion ? paperInfoBean.getPaperLength() : paperInfoBean.getPaperWidth()));
            stringBuilder.append(width + "mm");
        } else {
            String name0 = String.valueOf(paperInfoBean.getPaperWidth());
            String name1 = String.valueOf(paperInfoBean.getPaperLength());
            if (PrinterUtils.getCurrentDevice().getPrintDirection() == 0 || paperInfoBean.getPaperIsCustom()) { // 自定义纸张层面做推旋转处理
                name1 = String.valueOf(paperInfoBean.getPaperWidth());
                name0 = String.valueOf(paperInfoBean.getPaperLength());
            }
            stringBuilder.append(trimTrailingZeros(name0) + "*" + trimTrailingZeros(name1) + "mm");
        }
        return stringBuilder.toString();
    }

    public static int getPrintOffsetForLength(float length) {
        // Only an exact length of 22 on an HP1 device gets 26; every other case gets 30.
        if (length == 22 && PrinterUtils.isHp1(PrinterUtils.getCurrentDeviceType())) {
            return DEFAULT_PRINT_OFFSET - 4;
        }
        return DEFAULT_PRINT_OFFSET;
    }

    /**
     * Printer type values 0 and 1 both read the saved code: "1" gives continuous and any other
     * code gives clearance. Any other printer value returns null.
     */
    public static PaperType getCurrentPaperType() {
        int printerValue = PrinterUtils.getCurrentPrinterTypeValue();
        if (printerValue == 0) {
            if (TextUtils.equals(getSavedPaperTypeName(), PaperType.CONTINUITY_PAPER.code)) {
                return PaperType.CONTINUITY_PAPER;
            } else {
                return PaperType.CLEARANCE_PAPER;
            }
        } else if (printerValue == 1) {
            if (TextUtils.equals(getSavedPaperTypeName(), PaperType.CONTINUITY_PAPER.code)) {
                return PaperType.CONTINUITY_PAPER;
            } else {
                return PaperType.CLEARANCE_PAPER;
            }
        }
        return null;
    }

    /**
     * 获取上次保存的纸张类型
     */
    public static String getSavedPaperTypeName() {
        // With nothing saved, the continuous code "1" is returned.
        return MmkvStorage.getDefault().getString("PRINTER_PAPER_TYPE_SELECTED", PaperType.CONTINUITY_PAPER.code);
    }

    /**
     * 是否是连续纸
     */
    public static boolean isContinuityType(int type) {
        // Compares only the first character of the decimal string: 1, 12 and 100 are continuous,
        // while 2, 21, 0 and -1 are not.
        return PaperType.CONTINUITY_PAPER.code.equals(String.valueOf(type).substring(0, 1));
    }

    public static boolean isHp2PrinterReady(){
        Printer printer = PrinterManager.INSTANCE.getReadyPrinter();
        // instanceof is false for null, so no ready printer returns false.
        if (PrinterUtils.isHpModel(printer) && printer instanceof PrinterHP2){
            return ((PrinterHP2) printer).isPaperValid();
        }
        return false;
    }

    /**
     * 草稿纸张是否与当前打印机中的纸张一致
     */
    public static boolean isPaperMatchPrinter(DraftPaperInfoBean paperInfoBean) {
        // A null draft fails the match. The method returns true whenever no ready HP2 printer
        // reports valid paper, since then there is nothing to compare against.
        if (null == paperInfoBean) return false;
        float paperLength = paperInfoBean.getPaperLength();
        float paperWidth = paperInfoBean.getPaperWidth();
        paperInfoBean.getPaperColor();
        int paperType = paperInfoBean.getPaperType();
        Printer printer = PrinterManager.INSTANCE.getReadyPrinter();
        if (PrinterUtils.isHpModel(printer) && printer instanceof PrinterHP2) {
            PrinterHP2 printerHP2 = (PrinterHP2) printer;
            if (printerHP2.isPaperValid()) {
                boolean isContinuityType = isContinuityType(paperType);
                // A category mismatch between the draft and the loaded paper fails at once, before
                // any size is compared.
                if (isContinuityType(printerHP2.getLoadedPaperType()) != isContinuityType) {
                    return false;
                }
                // A draft of exactly 74 by 12.5 has its width compared as 125.
                if (paperLength == 74f && paperWidth == 12.5f) {
                    paperWidth = 125f;
                }
                if (isContinuityType) {
                    // Continuous paper compares only the width plus the paper series. The draft's
                    // series key is type times 10 plus material, so type 1 with material 2 gives
                    // 12.
                    return paperWidth == printerHP2.getPaperWidth()
                            && PrinterUtils.toPaperSeries(paperInfoBean.getPaperType() * 10 + paperInfoBean.getMatirial()).equals(PrinterUtils.toPaperSeries(printerHP2.getLoadedPaperType()));
                }
                // Clearance paper needs length, width and the exact type to all equal the loaded
                // paper's.
                return paperLength == printerHP2.getPaperLength() && paperWidth == printerHP2.getPaperWidth() && paperType == printerHP2.getLoadedPaperType();
            }
        }
        return true;
    }

    /**
     * 是否是连续纸
     */
    public static boolean isContinuityTypeName(String type) {
        // Checks only the first character, so "1" and "12" both count as continuous; a null or
        // empty name throws.
        return PaperType.CONTINUITY_PAPER.code.equals(type.substring(0, 1));
    }

    /**
     * detail: 检查纸张类型是否同类
     */
    public static boolean sameTypeGroup(int type, int targetType) {
        // Two types are in the same group when their first decimal digits match: 12 and 15 are, 12
        // and 21 are not.
        return TextUtils.equals(String.valueOf(type).substring(0, 1), String.valueOf(targetType).substring(0, 1));
    }


    /**
     * 纸张是否已选择
     */
    public static Boolean hasSelectedPaperInfo() {
        String deviceType = PrinterUtils.getCurrentDeviceType();
        PaperInfoBean selectepaperInfoBean1 = MmkvStorage.getDefault().getParcelable("PAPER_INFO_SELECTED_HALF_CONTINUE_v3.8" + deviceType, PaperInfoBean.class);
        PaperInfoBean selectepaperInfoBean2 = MmkvStorage.getDefault().getParcelable("PAPER_INFO_SELECTED_HALF_CLEARANCE_v3.8" + deviceType, PaperInfoBean.class);

        PaperInfoBean paperInfoBean = getBusinessPaperInfo();
        // A saved business paper counts as a selection, whatever the current type.
        if (paperInfoBean != null) return true;
        // Only the slot for the current category is checked, so a saved clearance paper does not
        // count while continuous is current.
        if (getCurrentPaperType().code == PaperType.CONTINUITY_PAPER.code) {
            if (CollectionUtils.isEmpty(selectepaperInfoBean1)) {
                return false;
            } else {
                return true;
            }
        } else {
            if (CollectionUtils.isEmpty(selectepaperInfoBean2)) {
                return false;
            } else {
                return true;
            }
        }
    }

    @Nullable
    public static List<PaperTypeBean> getPaperTypeList(int printerTypeValue) {
        // Uses the device type current at call time.
        return loadPaperTypeList(printerTypeValue, PrinterUtils.getCurrentDeviceType());
    }

    @Nullable
    public static List<PaperTypeBean> loadPaperTypeList(int printerTypeValue, String deviceType) {
        List<PaperTypeBean> paperTypeBeanList = PaperTypeCache.load(String.valueOf(printerTypeValue), deviceType);
        // The cache wins only if it is non-empty and its first entry has items; later entries are
        // not checked. Otherwise the built-in list is used, and failing that a new empty list, so
        // every path returns a non-null list.
        if (paperTypeBeanList != null
                && paperTypeBeanList.size() > 0
                && paperTypeBeanList.get(0).getItems() != null && paperTypeBeanList.get(0).getItems().size() > 0) {
            return paperTypeBeanList;
        }
        List<PaperTypeBean> builtList = EventTracker.getBuiltInPaperTypes(printerTypeValue);
        if (builtList != null) {
            return builtList;
        }
        return new ArrayList<>();
    }

    @Nullable
    public static PaperInfoBean findMatchingPaper(String deviceType, int printerTypeValue, PaperInfoBean paperInfoBean) {
        // Matches on the given paper's material, color, width and height, filtered to items whose
        // type equals printerTypeValue.
        return findPaperInfo(deviceType, printerTypeValue,
                paperInfoBean.getMaterial(),
                paperInfoBean.getColorNum(),
                paperInfoBean.getWidth(),
                paperInfoBean.getHeight());
    }

    @Nullable
    public static PaperInfoBean findPaperInfo(String deviceType, int printerTypeValue, int targetMaterialType, int colorNum, float width, float height) {
        // The catalogue comes from getPaperTypeList and so from the current device type.
        List<PaperTypeBean> paperTypeBeanList = getPaperTypeList(printerTypeValue);
        if (paperTypeBeanList == null) return null;

        PaperInfoBean fallbackByColorAndSize = null;
        PaperInfoBean fallbackBySize = null;

        // Items are scanned in list order, and an item whose type is not printerTypeValue is
        // skipped. The first full match returns at once. Otherwise the first size-and-color match
        // wins over the first size-only match, even if the size-only one came first. With no match
        // at all, the result is null.
        for (int i = 0; i < paperTypeBeanList.size(); i++) {
            PaperTypeBean paperTypeBean = paperTypeBeanList.get(i);
            if (paperTypeBean == null) continue;

            for (int j = 0; j < paperTypeBean.getItems().size(); j++) {
                PaperInfoBean item = paperTypeBean.getItems().get(j);
                if (item.getType() != printerTypeValue) continue;

                if (matchesSizeColorAndMaterial(item, width, height, colorNum, targetMaterialType)) {
                    return item;
                }

                if (fallbackByColorAndSize == null
                        && matchesSizeAndColor(item, width, height, colorNum)) {
                    fallbackByColorAndSize = item;
                }

                if (fallbackBySize == null
                        && matchesSize(item, width, height)) {
                    fallbackBySize = item;
                }
            }
        }

        if (fallbackByColorAndSize != null) return fallbackByColorAndSize;
        if (fallbackBySize != null) return fallbackBySize;
        return null;
    }

    @Nullable
    public static PaperInfoBean findFirstPaperOfType(String deviceType, int printerTypeValue) {
        List<PaperTypeBean> paperTypeBeanList = getPaperTypeList(printerTypeValue);
        if (paperTypeBeanList == null) return null;

        PaperInfoBean fallback = null;
        for (int i = 0; i < paperTypeBeanList.size(); i++) {
            PaperTypeBean paperTypeBean = paperTypeBeanList.get(i);
            if (paperTypeBean == null) continue;

            for (int j = 0; j < paperTypeBean.getItems().size(); j++) {
                PaperInfoBean item = paperTypeBean.getItems().get(j);
                if (fallback == null) {
                    fallback = item;
                }
                if (item.getType() == printerTypeValue) {
                    return item;
                }
            }
        }
        return fallback;
    }

    @Nullable
    public static PaperInfoBean getSelectedPaperInfo() {
        String deviceType = PrinterUtils.getCurrentDeviceType();
        PaperInfoBean selectedContinue = MmkvStorage.getDefault().getParcelable(
                "PAPER_INFO_SELECTED_HALF_CONTINUE_v3.8" + deviceType, PaperInfoBean.class);
        PaperInfoBean selectedClearance = MmkvStorage.getDefault().getParcelable(
                "PAPER_INFO_SELECTED_HALF_CLEARANCE_v3.8" + deviceType, PaperInfoBean.class);

        // Business paper takes precedence over both per-type selections.
        PaperInfoBean businessPaper = getBusinessPaperInfo();
        if (businessPaper != null) {
            return businessPaper;
        }

        PaperType paperType = getCurrentPaperType();
        // The saved continuous paper is re-matched against the catalogue by size, color and
        // material, so the result is a catalogue entry. When nothing is saved or nothing matches,
        // the first continuous catalogue entry is returned.
        if (paperType.code == PaperType.CONTINUITY_PAPER.code) {
            PaperInfoBean fallbackContinue =
                    findFirstPaperOfType(deviceType, PaperType.CONTINUITY_PAPER.value);
            if (!CollectionUtils.isEmpty(selectedContinue)) {
                PaperInfoBean matchedContinue =
                        findMatchingPaper(deviceType,
                                PaperType.CONTINUITY_PAPER.value,
                                selectedContinue);
                if (matchedContinue != null) {
                    return matchedContinue;
                }
            }
            return fallbackContinue;
        }

        // Clearance follows the same route: the saved clearance paper is matched first, then the
        // first clearance catalogue entry is used.
        PaperInfoBean fallbackClearance =
                findFirstPaperOfType(deviceType, PaperType.CLEARANCE_PAPER.value);
        if (!CollectionUtils.isEmpty(selectedClearance)) {
            PaperInfoBean matchedClearance =
                    findMatchingPaper(deviceType,
                            PaperType.CLEARANCE_PAPER.value,
                            selectedClearance);
            if (matchedClearance != null) {
                return matchedClearance;
            }
        }
        return fallbackClearance;
    }
}
