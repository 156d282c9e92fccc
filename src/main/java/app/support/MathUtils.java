/*
 * Divides floats and rounds the result to two decimal places, half up, through BigDecimal.
 */
package app.support;

import java.math.BigDecimal;

public class MathUtils {

    /**
     * 除法取两位小数点
     */
    public static float divideAndRound(float dividend, float divisor) {
        float quotient = dividend / divisor; // 商
        // 保留两位小数点
        return roundToTwoDecimals(quotient);
    }


    /**
     * 保留2位小数点
     */
    public static float roundToTwoDecimals(float value) {
        // A zero divisor yields Infinity or NaN, which this constructor rejects with
        // NumberFormatException.
        BigDecimal bd = new BigDecimal(value); // 将float值转换为BigDecimal
        bd = bd.setScale(2, BigDecimal.ROUND_HALF_UP); // 四舍五入，2位小数
        return bd.floatValue(); // 转换回float返回
    }
}
