/*
 * Locates bar patterns in a black-and-white matrix by matching runs of alternating black and white
 * pixels against fixed width ratios. detect calls findFinderPatterns, which repeatedly calls
 * findCandidatePatterns. That method finds a START_PATTERN_RATIO group and then, from its
 * top-right corner, a BOTTOM_PATTERN_RATIO group, each through findPatternRuns. findPatternRuns
 * probes rows with scanRun, climbs to the topmost matching row and follows the match down; scanRun
 * scores each window of runs with patternVariance. Results are eight-slot corner arrays with
 * possibly null slots.
 */
package app.finder;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.NotFoundException;
import com.google.zxing.ResultPoint;
import com.google.zxing.common.BitMatrix;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

public final class FinderPatternFinder {
    /**
     * Exclusive upper bound on patternVariance's score for a run window to count as a match.
     */
    public static final float MAX_VARIANCE = 0.42f;
    public static final float MAX_DEVIATION_RATIO = 0.8f;
    /**
     * At most this many pixels scanRun steps left while its start column is black, so a run begun
     * mid-bar is measured from nearer its edge.
     */
    public static final int LEADING_SKIP = 3;
    /**
     * Row spacing of the first probe in findPatternRuns, and the margin findFinderPatterns adds
     * below earlier results before searching again.
     */
    public static final int ROW_STEP = 5;
    /**
     * Consecutive non-matching rows tolerated while following a pattern down; the 27th miss in a
     * row ends the walk.
     */
    public static final int MAX_GAP_ROWS = 25;
    /**
     * Both run edges must move by less than this many pixels from the previous matched row for the
     * pattern to continue.
     */
    public static final int POSITION_TOLERANCE = 5;
    /**
     * e.g. a top row of 40 with a last match at 49 is discarded, while a last match at 50 is kept.
     */
    public static final int MIN_PATTERN_HEIGHT = 10;
    /**
     * Result index i of findPatternRuns goes to slot LEFT_SLOTS[i]: the start group's top-left
     * lands in 0, bottom-left in 1, top-right in 4 and bottom-right in 5; RIGHT_SLOTS puts the
     * second group's corners in 6, 7, 2 and 3.
     */
    public static final int[] LEFT_SLOTS = {0, 4, 1, 5};
    public static final int[] RIGHT_SLOTS = {6, 2, 7, 3};
    /**
     * Relative widths of alternating runs, black first; the start group sums to 17 modules and the
     * bottom group to 18.
     */
    public static final int[] START_PATTERN_RATIO = {8, 1, 1, 1, 1, 1, 1, 3};
    public static final int[] BOTTOM_PATTERN_RATIO = {7, 1, 1, 3, 1, 1, 1, 2, 1};

    public static DetectionResult detect(BinaryBitmap source, Map<DecodeHintType, ?> hints, boolean isPure) throws NotFoundException {
        BitMatrix matrix = source.getBlackMatrix();
        List<ResultPoint[]> results = findFinderPatterns(isPure, matrix);
        if (results.isEmpty()) {
            // getBlackMatrix returns the bitmap's cached matrix, so rotating a copy leaves the
            // cached one unchanged.
            matrix = matrix.clone();
            matrix.rotate180();
            results = findFinderPatterns(isPure, matrix);
        }
        // When the first pass finds nothing, the rotated copy is returned even if it also yields
        // no results.
        return new DetectionResult(matrix, results);
    }

    /**
     * dst must reach the largest slot index, and src must be at least as long as slotIndices.
     */
    public static void placeSlots(ResultPoint[] dst, ResultPoint[] src, int[] slotIndices) {
        for (int i = 0; i < slotIndices.length; i++) {
            dst[slotIndices[i]] = src[i];
        }
    }

    public static List<ResultPoint[]> findFinderPatterns(boolean tryHarder, BitMatrix image) {
        List<ResultPoint[]> results = new ArrayList<>();
        // Set after a hit, so the next miss restarts below all results instead of ending the loop.
        boolean advance = false;
        int startX = 0;
        int startY = 0;
        while (startY < image.getHeight()) {
            ResultPoint[] candidate = findCandidatePatterns(image, startY, startX);
            // findPatternRuns sets all four corners of a group or none, so a non-null candidate[0]
            // or candidate[3] means its whole group is present.
            if (candidate[0] != null || candidate[3] != null) {
                results.add(candidate);
                if (!tryHarder) {
                    break;
                }
                advance = true;
                // Without the second group, the start group's top-right in slot 4 exists, because
                // candidate[0] was non-null.
                if (candidate[2] != null) {
                    startX = (int) candidate[2].getX();
                    startY = (int) candidate[2].getY();
                } else {
                    startX = (int) candidate[4].getX();
                    startY = (int) candidate[4].getY();
                }
                continue;
            }
            if (advance) {
                // Continue below every pattern found so far, from the left edge again
                for (ResultPoint[] points : results) {
                    if (points[1] != null) {
                        startY = (int) Math.max(startY, points[1].getY());
                    }
                    if (points[3] != null) {
                        startY = Math.max(startY, (int) points[3].getY());
                    }
                }
                // e.g. results whose bottoms lie at rows 120 and 131 make the next search start at
                // row 136.
                startY += ROW_STEP;
                advance = false;
                startX = 0;
                continue;
            }
            // A miss with no preceding hit ends the search.
            break;
        }
        return results;
    }

    /**
     * @param stateCount reading state module counts from horizontal scan
     * @param fixedCount required module ratios
     * @return start/end x of matched pattern, or null if no match */
    public static int[] scanRun(BitMatrix image, int startX, int startY, int endX, int[] fixedCount, int[] stateCount) {
        // stateCount is caller-owned scratch with one slot per ratio entry; clearing it keeps
        // earlier rows from leaking in.
        Arrays.fill(stateCount, 0, stateCount.length, 0);
        int maxForward = 0;
        while (image.get(startX, startY) && startX > 0 && maxForward++ < LEADING_SKIP) {
            startX--;
        }
        int requiredLength = fixedCount.length;
        int currentX = startX;
        int currentState = 0;
        // currentColor is the colour that ends the current run; starting at white makes even slots
        // count black runs and odd slots white runs.
        boolean currentColor = false;
        while (currentX < endX) {
            if (image.get(currentX, startY) != currentColor) {
                stateCount[currentState]++;
            } else {
                if (currentState == requiredLength - 1) {
                    if (patternVariance(stateCount, fixedCount) < MAX_VARIANCE) {
                        return new int[]{startX, currentX};
                    }
                    // No match: slide the window by one black-white pair, adding their widths to
                    // startX and moving slots 2 and up down by two, so black-first parity holds.
                    startX += stateCount[0] + stateCount[1];
                    int last = currentState - 1;
                    System.arraycopy(stateCount, 2, stateCount, 0, last);
                    stateCount[last] = 0;
                    stateCount[currentState] = 0;
                    currentState--;
                } else {
                    currentState++;
                }
                // The pixel that triggered the change is the first of the new run.
                stateCount[currentState] = 1;
                currentColor = !currentColor;
            }
            currentX++;
        }
        // A window still open at the row's end is tested too, ending at the last column scanned.
        if (currentState == requiredLength - 1 && patternVariance(stateCount, fixedCount) < MAX_VARIANCE) {
            return new int[]{startX, currentX - 1};
        }
        return null;
    }

    /**
     * @return ResultPoint[4] = {top-left, top-right, bottom-left, bottom-right} corners of the pattern,
     * all null if none of at least MIN_PATTERN_HEIGHT rows was found */
    public static ResultPoint[] findPatternRuns(BitMatrix image, int maxY, int endX, int startY, int startX, int[] requiredRatio) {
        ResultPoint[] result = new ResultPoint[4];
        boolean found = false;
        int[] stateCount = new int[requiredRatio.length];
        int currentY = startY;
        // Probes rows startY, startY+5 and so on; every scan begins at column startX.
        while (currentY < maxY) {
            int[] range = scanRun(image, startX, currentY, endX, requiredRatio, stateCount);
            if (range != null) {
                int expandedY = currentY;
                // Climbs one row at a time while the row above still matches, down to row 0, to
                // get the exact top edge; expandedY++ undoes the failed step.
                while (expandedY > 0) {
                    int[] previous = scanRun(image, startX, --expandedY, endX, requiredRatio, stateCount);
                    if (previous == null) {
                        expandedY++;
                        break;
                    }
                    range = previous;
                }
                currentY = expandedY;
                result[0] = new ResultPoint(range[0], expandedY);
                result[1] = new ResultPoint(range[1], expandedY);
                found = true;
                break;
            }
            currentY += ROW_STEP;
        }
        // If nothing matched, currentY is at or past maxY and the height check clears the result.
        int topY = currentY;
        currentY++;
        if (found) {
            int verifyGap = 0;
            int[] lastRange = new int[]{(int) result[0].getX(), (int) result[1].getX()};
            while (currentY < maxY) {
                // Scanning from the previous left edge lets the walk follow a pattern that drifts
                // by less than POSITION_TOLERANCE pixels per row.
                int[] range = scanRun(image, lastRange[0], currentY, endX, requiredRatio, stateCount);
                if (range != null && Math.abs(lastRange[0] - range[0]) < POSITION_TOLERANCE && Math.abs(lastRange[1] - range[1]) < POSITION_TOLERANCE) {
                    lastRange = range;
                    verifyGap = 0;
                    currentY++;
                } else {
                    if (verifyGap > MAX_GAP_ROWS) {
                        break;
                    }
                    verifyGap++;
                    currentY++;
                }
            }
            // Backs up past the trailing misses to the last matched row; e.g. a last match at 60
            // followed by misses stops at 87, and 87 - 27 = 60.
            currentY = (currentY - (verifyGap + 1));
            result[2] = new ResultPoint(lastRange[0], currentY);
            result[3] = new ResultPoint(lastRange[1], currentY);
        }
        if (currentY - topY < MIN_PATTERN_HEIGHT) {
            Arrays.fill(result, null);
        }
        return result;
    }

    public static ResultPoint[] findCandidatePatterns(BitMatrix image, int startY, int startX) {
        int maxY = image.getHeight();
        int endX = image.getWidth();
        ResultPoint[] results = new ResultPoint[8];
        // When the start group is found, the second search begins at that group's top row and
        // right edge; otherwise it reuses the original start point.
        placeSlots(results, findPatternRuns(image, maxY, endX, startY, startX, START_PATTERN_RATIO), LEFT_SLOTS);
        if (results[4] != null) {
            startX = (int) results[4].getX();
            startY = (int) results[4].getY();
        }
        placeSlots(results, findPatternRuns(image, maxY, endX, startY, startX, BOTTOM_PATTERN_RATIO), RIGHT_SLOTS);
        return results;
    }

    /**
     * @param pattern expected module ratios
     * @return normalized variance, or POSITIVE_INFINITY if out of tolerance
     */
    public static float patternVariance(int[] counters, int[] pattern) {
        // Only counters.length entries are read, so pattern must be at least that long.
        int length = counters.length;
        int total = 0;
        int patternLength = 0;
        for (int i = 0; i < length; i++) {
            total += counters[i];
            patternLength += pattern[i];
        }

        // A window narrower than one pixel per module is rejected; e.g. the start ratio needs at
        // least 17 pixels.
        if (total < patternLength) {
            return Float.POSITIVE_INFINITY;
        } else {
            // e.g. counts {17,2,2,2,2,2,2,5} total 34 with 2 pixels per module; the deviations of
            // 1 and 1 give 2/34 ≈ 0.059, a match, but 18 and 4 deviate by 2, above the 1.6 limit.
            float unitBarWidth = (float) total / patternLength;
            float maxIndividualVariance = 0.8F * unitBarWidth;
            float totalVariance = 0.0F;

            for (int i = 0; i < length; i++) {
                float counter = counters[i];
                float scaledPattern = pattern[i] * unitBarWidth;
                float variance;
                if (counter > scaledPattern) {
                    variance = counter - scaledPattern;
                } else {
                    variance = scaledPattern - counter;
                }

                if (variance > maxIndividualVariance) {
                    return Float.POSITIVE_INFINITY;
                }

                totalVariance += variance;
            }

            // Dividing by the total makes the score independent of scale.
            return totalVariance / total;
        }
    }
}
