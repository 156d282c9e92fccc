/*
 * Copies references to three private static tables of ZXing's Aztec HighLevelEncoder into public
 * constants, using reflection when the class loads.
 */
package app.lordara;

import com.google.zxing.aztec.encoder.HighLevelEncoder;

import java.lang.reflect.Field;

/**
 * The Aztec mode tables, read from ZXing's own encoder: TRANSITIONS[from][to] holds the latch
 * code's bit length in the high 16 bits and the code in the low 16, SHIFTS[from][to] the shift
 * code (-1 where none), NAMES the mode names.
 */
public final class ModeTables {
    public static final int[][] TRANSITIONS = (int[][]) read("LATCH_TABLE");
    public static final int[][] SHIFTS = (int[][]) read("SHIFT_TABLE");
    public static final String[] NAMES = (String[]) read("MODE_NAMES");

    private ModeTables() {
    }

    /**
     * A missing field makes class initialisation fail, which shows up as
     * ExceptionInInitializerError on first use.
     */
    private static Object read(String name) {
        try {
            Field field = HighLevelEncoder.class.getDeclaredField(name);
            field.setAccessible(true);
            // field.get returns ZXing's own array, so writing to it changes the encoder's tables
            // too.
            return field.get(null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
