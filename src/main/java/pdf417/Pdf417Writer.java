/*
 * Encodes text into a PDF417 BitMatrix through the zxing encoder. encode checks the format,
 * applies any hints to the encoder or to a local margin and error-correction level, then hands off
 * to encodeAndScale. That method builds the symbol, turns it to match the requested orientation,
 * picks the largest whole scale that fits, and lets bitsToMatrix pad it with the margin on every
 * side. Without hints the margin is 30 and the level 2.
 */
package pdf417;

import com.google.zxing.Writer;

import com.google.zxing.pdf417.encoder.Dimensions;
import com.google.zxing.pdf417.encoder.PDF417;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.pdf417.encoder.Compaction;

import java.lang.reflect.Array;
import java.nio.charset.Charset;
import java.util.Map;

import com.google.zxing.common.BitMatrix;

/**
 * PDF417二维码编码器
 *
 */
public final class Pdf417Writer implements Writer {
    /**
     * 二维码外边距
     */
    public static final int DEFAULT_MARGIN = 30;
    /**
     * 校验码级别
     */
    public static final int DEFAULT_ERROR_CORRECTION = 2;

    @Override
    public BitMatrix encode(String contents, BarcodeFormat format, int width, int height) throws WriterException {
        return encode(contents, format, width, height, null);
    }

    @Override
    public BitMatrix encode(String contents, BarcodeFormat format, int width, int height, Map<EncodeHintType, ?> hints)
            throws WriterException {
        if (format != BarcodeFormat.PDF_417) {
            // Any other format is rejected with IllegalArgumentException rather than
            // WriterException.
            throw new IllegalArgumentException("Can only encode PDF_417, but got " + format);
        }

        PDF417 encoder = new PDF417();
        int margin = DEFAULT_MARGIN;
        int errorCorrection = DEFAULT_ERROR_CORRECTION;
        if (hints != null) {
            // 压缩模式
            EncodeHintType key = EncodeHintType.PDF417_COMPACT;
            if (hints.containsKey(key)) {
                // Values are read through toString, so Boolean.TRUE and the text true both work;
                // any other text gives false.
                encoder.setCompact(Boolean.parseBoolean(hints.get(key).toString()));
            }

            // 压缩方式
            key = EncodeHintType.PDF417_COMPACTION;
            if (hints.containsKey(key)) {
                // The value's text must match a Compaction constant name exactly, or valueOf
                // throws IllegalArgumentException.
                encoder.setCompaction(Compaction.valueOf(hints.get(key).toString()));
            }

            // 数据符号的尺寸
            key = EncodeHintType.PDF417_DIMENSIONS;
            if (hints.containsKey(key)) {
                Dimensions dimensions = (Dimensions) hints.get(key);
                encoder.setDimensions(
                        dimensions.getMaxCols(), dimensions.getMinCols(),
                        dimensions.getMaxRows(), dimensions.getMinRows());
            }

            // 二维码外边距
            key = EncodeHintType.MARGIN;
            if (hints.containsKey(key)) {
                // Non-numeric text throws NumberFormatException, as it does for the
                // error-correction level below.
                margin = Integer.parseInt(hints.get(key).toString());
            }

            // 校验码级别
            key = EncodeHintType.ERROR_CORRECTION;
            if (hints.containsKey(key)) {
                errorCorrection = Integer.parseInt(hints.get(key).toString());
            }

            // 编码字符集
            key = EncodeHintType.CHARACTER_SET;
            if (hints.containsKey(key)) {
                encoder.setEncoding(Charset.forName(hints.get(key).toString()));
            }
        }

        return encodeAndScale(encoder, contents, errorCorrection, width, height, margin);
    }

    /**
     * 编码并缩放二维码矩阵
     *
     * @param encoder         二维码编码器
     * @param contents        二维码内容
     * @param errorCorrection 校验码
     * @param width           二维码目标宽度
     * @param height          二维码目标高度
     * @param margin          二维码外边距
     * @return 缩放后的二维码矩阵
     */
    public static BitMatrix encodeAndScale(PDF417 encoder, String contents, int errorCorrection,
                                           int width, int height, int margin) throws WriterException {
        encoder.generateBarcodeLogic(contents, errorCorrection);
        // 现在以原始比例生成一个矩阵
        byte[][] originalScale = encoder.getBarcodeMatrix().getScaledMatrix(1, 4);
        // 目标尺寸与原始矩阵的横竖方向不一致时，旋转90度
        boolean rotated = false;
        // Rotate when the target's orientation differs from the matrix: a 200x400 portrait target
        // and a 120-wide, 40-tall matrix give true != false, so it turns.
        if ((height > width) != (originalScale[0].length < originalScale.length)) {
            originalScale = rotate90(originalScale);
            rotated = true;
        }
        int rowScale = width / originalScale[0].length;
        int colScale = height / originalScale.length;
        // Continuing, the turned matrix is 40 wide and 120 tall: 200/40=5 and 400/120=3, so scale
        // is 3, the most that fits both ways.
        int scale = Math.min(rowScale, colScale);
        if (scale > 1) {
            // The scaled matrix is regenerated from the encoder in its unrotated form, so it has
            // to be rotated again.
            byte[][] scaledMatrix = encoder.getBarcodeMatrix().getScaledMatrix(scale, (scale << 2));
            if (rotated) {
                scaledMatrix = rotate90(scaledMatrix);
            }
            return bitsToMatrix(scaledMatrix, margin);
        }
        // With a scale of 1 or 0 the unscaled matrix is used, so the output can exceed a target
        // smaller than the symbol.
        return bitsToMatrix(originalScale, margin);
    }

    public static BitMatrix bitsToMatrix(byte[][] input, int margin) {
        // The margin is added on both sides: 40 columns with margin 30 give width 100.
        BitMatrix output = new BitMatrix(input[0].length + (margin << 1), input.length + (margin << 1));
        output.clear();
        // Input row 0 lands on the last row inside the bottom margin, so rows are written in
        // reverse order.
        for (int inputY = 0, outputY = output.getHeight() - margin - 1; inputY < input.length; inputY++, outputY--) {
            byte[] inputRow = input[inputY];
            for (int inputX = 0; inputX < input[0].length; inputX++) {
                if (inputRow[inputX] == 1) {
                    output.set(inputX + margin, outputY);
                }
            }
        }
        return output;
    }

    /**
     * 旋转90度
     */
    public static byte[][] rotate90(byte[][] intputMatrix) {
        byte[][] outputMatrix = (byte[][]) Array.newInstance(byte.class, intputMatrix[0].length, intputMatrix.length);
        // outputX is recomputed after each increment, so input row y becomes output column
        // rows-1-y and cell (y, x) moves to (x, rows-1-y), a clockwise turn; in a 2-row input, row
        // 0 fills column 1.
        for (int intputY = 0, outputX = intputMatrix.length - intputY - 1;
             intputY < intputMatrix.length; intputY++, outputX = intputMatrix.length - intputY - 1) {
            byte[] tmp = intputMatrix[intputY];
            for (int inputX = 0; inputX < intputMatrix[0].length; inputX++) {
                outputMatrix[inputX][outputX] = tmp[inputX];
            }
        }
        return outputMatrix;
    }
}
