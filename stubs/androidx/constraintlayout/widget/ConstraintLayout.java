// Stand-in for AndroidX ConstraintLayout (androidx.constraintlayout, an AAR not served here): places
// each child by the app:layout_constraint* attributes of its layout params, one axis at a time:
// an edge tied to the parent, to a sibling or to a Guideline; a view tied on both sides is centred
// by its bias, or fills the gap when its size is 0dp (match constraint); chains spread, spread
// inside or pack their members (0dp members share the space by weight); layout_constraint-
// DimensionRatio gives a 0dp side from the other. The attributes are looked up by name in the
// app's resources, where the app declares them.
package androidx.constraintlayout.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;

import java.util.Arrays;

/**
 * Unlike the library, no solver, optimizer or ConstraintSet is used, and helpers such as Barrier,
 * Group or Flow get no special treatment: only Guideline children and children carrying guide
 * attributes are placed as guidelines, and every other child is placed as a plain view.
 */
public class ConstraintLayout extends ViewGroup {
    private static final int H = 0, V = 1;
    private static final int NONE = Integer.MIN_VALUE;
    private int[][] pos = new int[2][0];
    private int[][] size = new int[2][0];

    public ConstraintLayout(Context context) {
        super(context);
    }

    /**
     * The library reads the layout's own android:minWidth, android:maxWidth, app:constraintSet and
     * app:layout_optimizationLevel; here attrs go only to ViewGroup, so those are ignored.
     */
    public ConstraintLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ConstraintLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    // ---- measuring ----

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        int n = getChildCount();
        pos = new int[2][n];
        size = new int[2][n];
        int padH = getPaddingLeft() + getPaddingRight();
        int padV = getPaddingTop() + getPaddingBottom();
        int innerW = MeasureSpec.getMode(widthSpec) == MeasureSpec.UNSPECIFIED ? -1 : Math.max(0, MeasureSpec.getSize(widthSpec) - padH);
        int innerH = MeasureSpec.getMode(heightSpec) == MeasureSpec.UNSPECIFIED ? -1 : Math.max(0, MeasureSpec.getSize(heightSpec) - padV);
        // Wrapped widths (and heights for the ratio), before the horizontal pass.
        for (int i = 0; i < n; i++) {
            View child = getChildAt(i);
            LayoutParams lp = (LayoutParams) child.getLayoutParams();
            if (child.getVisibility() != GONE && !isGuideline(child, lp)) {
                child.measure(childSpec(lp.width, innerW), childSpec(lp.height, innerH));
                size[H][i] = child.getMeasuredWidth();
                size[V][i] = child.getMeasuredHeight();
            }
            if (lp.width == 0 && lp.height > 0 && lp.ratio() > 0) {
                size[H][i] = Math.round(lp.height * lp.ratio());
            }
        }
        int width = solveAxisWithSpec(H, widthSpec, padH);
        for (int i = 0; i < n; i++) {
            View child = getChildAt(i);
            LayoutParams lp = (LayoutParams) child.getLayoutParams();
            if (child.getVisibility() != GONE && !isGuideline(child, lp)) {
                child.measure(MeasureSpec.makeMeasureSpec(size[H][i], MeasureSpec.EXACTLY), childSpec(lp.height, innerH));
                size[V][i] = child.getMeasuredHeight();
                if (lp.height == 0 && lp.ratio() > 0) {
                    size[V][i] = Math.round(size[H][i] / lp.ratio());
                }
            }
        }
        int height = solveAxisWithSpec(V, heightSpec, padV);
        for (int i = 0; i < n; i++) {
            View child = getChildAt(i);
            if (child.getVisibility() != GONE && (child.getMeasuredWidth() != size[H][i] || child.getMeasuredHeight() != size[V][i])) {
                child.measure(MeasureSpec.makeMeasureSpec(size[H][i], MeasureSpec.EXACTLY),
                        MeasureSpec.makeMeasureSpec(size[V][i], MeasureSpec.EXACTLY));
            }
        }
        setMeasuredDimension(Math.max(width, getSuggestedMinimumWidth()), Math.max(height, getSuggestedMinimumHeight()));
    }

    private static int childSpec(int lpSize, int inner) {
        if (lpSize > 0) {
            return MeasureSpec.makeMeasureSpec(lpSize, MeasureSpec.EXACTLY);
        }
        return inner < 0 ? MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED) : MeasureSpec.makeMeasureSpec(inner, MeasureSpec.AT_MOST);
    }

    /** Solves one axis and returns the layout's own size along it, padding included. */
    private int solveAxisWithSpec(int axis, int spec, int padding) {
        int start = axis == H ? getPaddingLeft() : getPaddingTop();
        int mode = MeasureSpec.getMode(spec);
        int specSize = MeasureSpec.getSize(spec);
        int total;
        if (mode == MeasureSpec.EXACTLY) {
            total = specSize;
        } else {
            // Wrap: lay out against the start edge only, then take the extent of the children.
            int[] wrapped = size[axis].clone();
            solve(axis, start, NONE);
            int extent = 0;
            for (int i = 0; i < getChildCount(); i++) {
                View child = getChildAt(i);
                LayoutParams lp = (LayoutParams) child.getLayoutParams();
                if (child.getVisibility() != GONE && !isGuideline(child, lp)) {
                    extent = Math.max(extent, pos[axis][i] + size[axis][i] + lp.marginEnd(axis) - start);
                }
            }
            size[axis] = wrapped;
            total = extent + padding;
            if (mode == MeasureSpec.AT_MOST) {
                total = Math.min(total, specSize);
            }
        }
        solve(axis, start, total - padding + start);
        return total;
    }

    // ---- solving ----

    private boolean isGuideline(View child, LayoutParams lp) {
        return child instanceof Guideline || lp.guideBegin != LayoutParams.UNSET || lp.guideEnd != LayoutParams.UNSET
                || lp.guidePercent != LayoutParams.UNSET;
    }

    private int indexOfId(int id) {
        for (int i = 0; i < getChildCount(); i++) {
            if (getChildAt(i).getId() == id) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Places every child along the axis between parentStart and parentEnd; parentEnd NONE means the
     * layout wraps its content, and anything tied to its far edge is then tied to nothing.
     */
    private void solve(int axis, int parentStart, int parentEnd) {
        int n = getChildCount();
        boolean[] done = new boolean[n];
        int[] next = new int[n];
        boolean[] inChain = new boolean[n];
        Arrays.fill(next, -1);
        for (int i = 0; i < n; i++) {
            LayoutParams lp = (LayoutParams) getChildAt(i).getLayoutParams();
            int j = indexOfId(lp.endTarget(axis));
            if (j >= 0 && !lp.endToStart(axis)) {
                j = -1;
            }
            if (j >= 0) {
                LayoutParams other = (LayoutParams) getChildAt(j).getLayoutParams();
                if (indexOfId(other.startTarget(axis)) == i && !other.startToStart(axis)) {
                    next[i] = j;
                    inChain[i] = inChain[j] = true;
                }
            }
        }
        boolean[] hasPrevious = new boolean[n];
        for (int i = 0; i < n; i++) {
            if (next[i] >= 0) {
                hasPrevious[next[i]] = true;
            }
        }
        int remaining = n;
        boolean force = false;
        while (remaining > 0) {
            boolean progress = false;
            for (int i = 0; i < n; i++) {
                if (done[i]) {
                    continue;
                }
                View child = getChildAt(i);
                LayoutParams lp = (LayoutParams) child.getLayoutParams();
                if (isGuideline(child, lp)) {
                    placeGuideline(axis, i, lp, parentStart, parentEnd);
                } else if (inChain[i] && !force) {
                    if (hasPrevious[i]) {
                        continue;
                    }
                    int tail = i;
                    while (next[tail] >= 0 && next[tail] != i) {
                        tail = next[tail];
                    }
                    int a = edge(axis, lp.startTarget(axis), lp.startToStart(axis), parentStart, parentEnd, done);
                    LayoutParams tailLp = (LayoutParams) getChildAt(tail).getLayoutParams();
                    int b = edge(axis, tailLp.endTarget(axis), tailLp.endToStart(axis), parentStart, parentEnd, done);
                    if (a == NONE + 1 || b == NONE + 1) {
                        continue;
                    }
                    remaining -= placeChain(axis, i, next, a, b, parentEnd != NONE, done);
                    progress = true;
                    continue;
                } else {
                    int a = edge(axis, lp.startTarget(axis), lp.startToStart(axis), parentStart, parentEnd, done);
                    int b = edge(axis, lp.endTarget(axis), lp.endToStart(axis), parentStart, parentEnd, done);
                    if ((a == NONE + 1 || b == NONE + 1) && !force) {
                        continue;
                    }
                    place(axis, i, lp, a == NONE + 1 ? NONE : a, b == NONE + 1 ? NONE : b, parentStart, parentEnd);
                }
                done[i] = true;
                remaining--;
                progress = true;
                force = false;
            }
            // A cycle that is not a chain: place the first waiting view with what is known.
            force = !progress;
        }
    }

    /** The coordinate of a target's edge: NONE when there is no target, NONE + 1 when not placed yet. */
    private int edge(int axis, int target, boolean targetStartSide, int parentStart, int parentEnd, boolean[] done) {
        if (target == LayoutParams.PARENT_ID) {
            return targetStartSide ? parentStart : parentEnd;
        }
        int j = target == LayoutParams.UNSET ? -1 : indexOfId(target);
        if (j < 0) {
            return NONE;
        }
        if (!done[j]) {
            return NONE + 1;
        }
        return targetStartSide ? pos[axis][j] : pos[axis][j] + size[axis][j];
    }

    private boolean targetGone(int target) {
        int j = target > 0 ? indexOfId(target) : -1;
        return j >= 0 && getChildAt(j).getVisibility() == GONE;
    }

    private int marginStart(int axis, View child, LayoutParams lp) {
        if (child.getVisibility() == GONE) {
            return 0;
        }
        int gone = axis == H ? lp.goneStartMargin : lp.goneTopMargin;
        return gone != LayoutParams.UNSET && targetGone(lp.startTarget(axis)) ? gone : lp.marginStart(axis);
    }

    private int marginEnd(int axis, View child, LayoutParams lp) {
        if (child.getVisibility() == GONE) {
            return 0;
        }
        int gone = axis == H ? lp.goneEndMargin : lp.goneBottomMargin;
        return gone != LayoutParams.UNSET && targetGone(lp.endTarget(axis)) ? gone : lp.marginEnd(axis);
    }

    private void place(int axis, int i, LayoutParams lp, int a, int b, int parentStart, int parentEnd) {
        View child = getChildAt(i);
        int lpSize = axis == H ? lp.width : lp.height;
        if (lpSize == LayoutParams.MATCH_PARENT) {
            a = parentStart;
            b = parentEnd;
        }
        int ms = marginStart(axis, child, lp);
        int me = marginEnd(axis, child, lp);
        if (child.getVisibility() == GONE) {
            size[axis][i] = 0;
        }
        boolean fills = lpSize == 0 || lpSize == LayoutParams.MATCH_PARENT;
        boolean ratioSide = lpSize == 0 && lp.ratio() > 0 && (axis == V || lp.height > 0);
        if (a != NONE && b != NONE) {
            int available = (b - me) - (a + ms);
            if (fills && !ratioSide && child.getVisibility() != GONE) {
                size[axis][i] = Math.max(0, available);
            }
            pos[axis][i] = a + ms + Math.round((available - size[axis][i]) * lp.bias(axis));
        } else if (a != NONE) {
            pos[axis][i] = a + ms;
        } else if (b != NONE) {
            pos[axis][i] = b - me - size[axis][i];
        } else {
            pos[axis][i] = parentStart + ms;
        }
    }

    private void placeGuideline(int axis, int i, LayoutParams lp, int parentStart, int parentEnd) {
        boolean vertical = lp.orientation == LayoutParams.VERTICAL;
        size[axis][i] = 0;
        if ((axis == H) != vertical) {
            pos[axis][i] = parentStart;
            return;
        }
        int extent = parentEnd == NONE ? 0 : parentEnd - parentStart;
        if (lp.guideBegin != LayoutParams.UNSET) {
            pos[axis][i] = parentStart + lp.guideBegin;
        } else if (lp.guideEnd != LayoutParams.UNSET) {
            pos[axis][i] = parentStart + extent - lp.guideEnd;
        } else {
            pos[axis][i] = parentStart + Math.round(extent * Math.max(0f, lp.guidePercent));
        }
    }

    /** Places a chain from its head; returns how many views it placed. */
    private int placeChain(int axis, int head, int[] next, int a, int b, boolean bounded, boolean[] done) {
        int count = 0;
        float weights = 0;
        int fixed = 0;
        int visible = 0;
        boolean anyFill = false;
        for (int i = head; i >= 0 && !done[i]; i = next[i]) {
            done[i] = true;
            count++;
            View child = getChildAt(i);
            LayoutParams lp = (LayoutParams) child.getLayoutParams();
            if (child.getVisibility() == GONE) {
                size[axis][i] = 0;
                continue;
            }
            visible++;
            fixed += marginStart(axis, child, lp) + marginEnd(axis, child, lp);
            if ((axis == H ? lp.width : lp.height) == 0 && bounded) {
                anyFill = true;
                weights += lp.weight(axis) > 0 ? lp.weight(axis) : 1;
            } else {
                fixed += size[axis][i];
            }
        }
        LayoutParams headLp = (LayoutParams) getChildAt(head).getLayoutParams();
        int start = a == NONE ? (axis == H ? getPaddingLeft() : getPaddingTop()) : a;
        int free = b == NONE || a == NONE || !bounded ? 0 : b - start - fixed;
        int style = headLp.chainStyle(axis);
        float gap = 0;
        int cursor = start;
        if (anyFill) {
            for (int i = head; i >= 0; i = next[i]) {
                LayoutParams lp = (LayoutParams) getChildAt(i).getLayoutParams();
                if (getChildAt(i).getVisibility() != GONE && (axis == H ? lp.width : lp.height) == 0) {
                    size[axis][i] = Math.max(0, Math.round(free * (lp.weight(axis) > 0 ? lp.weight(axis) : 1) / weights));
                }
                if (next[i] == head) {
                    break;
                }
            }
        } else if (style == LayoutParams.CHAIN_PACKED) {
            cursor += Math.round(free * headLp.bias(axis));
        } else if (style == LayoutParams.CHAIN_SPREAD_INSIDE) {
            gap = visible > 1 ? free / (float) (visible - 1) : 0;
            if (visible == 1) {
                cursor += free / 2;
            }
        } else {
            gap = free / (float) (visible + 1);
            cursor += Math.round(gap);
        }
        float exact = cursor;
        for (int i = head; i >= 0; i = next[i]) {
            View child = getChildAt(i);
            LayoutParams lp = (LayoutParams) child.getLayoutParams();
            exact += marginStart(axis, child, lp);
            pos[axis][i] = Math.round(exact);
            exact += size[axis][i] + marginEnd(axis, child, lp);
            if (child.getVisibility() != GONE) {
                exact += gap;
            }
            if (next[i] == head) {
                break;
            }
        }
        return count;
    }

    // ---- layout ----

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        for (int i = 0; i < getChildCount() && i < pos[H].length; i++) {
            View child = getChildAt(i);
            if (child.getVisibility() != GONE) {
                child.layout(pos[H][i], pos[V][i], pos[H][i] + size[H][i], pos[V][i] + size[V][i]);
            }
        }
    }

    @Override
    protected boolean checkLayoutParams(ViewGroup.LayoutParams p) {
        return p instanceof LayoutParams;
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new LayoutParams(getContext(), attrs);
    }

    @Override
    protected ViewGroup.LayoutParams generateLayoutParams(ViewGroup.LayoutParams p) {
        return new LayoutParams(p);
    }

    @Override
    public boolean shouldDelayChildPressedState() {
        return false;
    }

    /** The constraints of one child; the field names are the library's. */
    public static class LayoutParams extends ViewGroup.MarginLayoutParams {
        public static final int PARENT_ID = 0;
        public static final int UNSET = -1;
        public static final int HORIZONTAL = 0;
        public static final int VERTICAL = 1;
        public static final int MATCH_CONSTRAINT = 0;
        public static final int CHAIN_SPREAD = 0;
        public static final int CHAIN_SPREAD_INSIDE = 1;
        public static final int CHAIN_PACKED = 2;

        public int leftToLeft = UNSET, leftToRight = UNSET, rightToLeft = UNSET, rightToRight = UNSET;
        public int topToTop = UNSET, topToBottom = UNSET, bottomToTop = UNSET, bottomToBottom = UNSET;
        public int baselineToBaseline = UNSET;
        public int startToEnd = UNSET, startToStart = UNSET, endToStart = UNSET, endToEnd = UNSET;
        public int goneStartMargin = UNSET, goneEndMargin = UNSET, goneTopMargin = UNSET, goneBottomMargin = UNSET;
        public float horizontalBias = 0.5f, verticalBias = 0.5f;
        public String dimensionRatio = null;
        public float horizontalWeight = UNSET, verticalWeight = UNSET;
        public int horizontalChainStyle = CHAIN_SPREAD, verticalChainStyle = CHAIN_SPREAD;
        public int guideBegin = UNSET, guideEnd = UNSET;
        public float guidePercent = UNSET;
        public int orientation = UNSET;

        /**
         * Only these attributes are read. The library also honours
         * layout_constraintWidth_default/min/max/percent and their height forms,
         * layout_constrainedWidth/Height, circle constraints, layout_goneMarginLeft/Right and the
         * other baseline targets, which have no effect here.
         */
        private static final String[] NAMES = {
                "layout_constraintLeft_toLeftOf", "layout_constraintLeft_toRightOf",
                "layout_constraintRight_toLeftOf", "layout_constraintRight_toRightOf",
                "layout_constraintTop_toTopOf", "layout_constraintTop_toBottomOf",
                "layout_constraintBottom_toTopOf", "layout_constraintBottom_toBottomOf",
                "layout_constraintBaseline_toBaselineOf",
                "layout_constraintStart_toEndOf", "layout_constraintStart_toStartOf",
                "layout_constraintEnd_toStartOf", "layout_constraintEnd_toEndOf",
                "layout_goneMarginStart", "layout_goneMarginEnd", "layout_goneMarginTop", "layout_goneMarginBottom",
                "layout_constraintHorizontal_bias", "layout_constraintVertical_bias",
                "layout_constraintDimensionRatio",
                "layout_constraintHorizontal_weight", "layout_constraintVertical_weight",
                "layout_constraintHorizontal_chainStyle", "layout_constraintVertical_chainStyle",
                "layout_constraintGuide_begin", "layout_constraintGuide_end", "layout_constraintGuide_percent",
        };

        public LayoutParams(Context c, AttributeSet attrs) {
            super(c, attrs);
            int[] ids = attrIds(c);
            int[] sorted = Arrays.stream(ids).filter(id -> id != 0).sorted().toArray();
            TypedArray a = c.obtainStyledAttributes(attrs, sorted);
            try {
                for (int k = 0; k < NAMES.length; k++) {
                    int index = ids[k] == 0 ? -1 : Arrays.binarySearch(sorted, ids[k]);
                    if (index >= 0 && a.hasValue(index)) {
                        read(k, a, index);
                    }
                }
            } finally {
                a.recycle();
            }
            TypedArray o = c.obtainStyledAttributes(attrs, new int[]{android.R.attr.orientation});
            orientation = o.getInt(0, UNSET);
            o.recycle();
        }

        private static String idsPackage;
        private static int[] ids;

        /** The ids of the attributes in NAMES, as the app's resources declare them (0 if not). */
        private static synchronized int[] attrIds(Context c) {
            if (!c.getPackageName().equals(idsPackage)) {
                ids = new int[NAMES.length];
                for (int k = 0; k < NAMES.length; k++) {
                    ids[k] = c.getResources().getIdentifier(NAMES[k], "attr", c.getPackageName());
                }
                idsPackage = c.getPackageName();
            }
            return ids;
        }

        private void read(int k, TypedArray a, int index) {
            switch (k) {
                case 0: leftToLeft = target(a, index); break;
                case 1: leftToRight = target(a, index); break;
                case 2: rightToLeft = target(a, index); break;
                case 3: rightToRight = target(a, index); break;
                case 4: topToTop = target(a, index); break;
                case 5: topToBottom = target(a, index); break;
                case 6: bottomToTop = target(a, index); break;
                case 7: bottomToBottom = target(a, index); break;
                case 8: baselineToBaseline = target(a, index); break;
                case 9: startToEnd = target(a, index); break;
                case 10: startToStart = target(a, index); break;
                case 11: endToStart = target(a, index); break;
                case 12: endToEnd = target(a, index); break;
                case 13: goneStartMargin = a.getDimensionPixelSize(index, UNSET); break;
                case 14: goneEndMargin = a.getDimensionPixelSize(index, UNSET); break;
                case 15: goneTopMargin = a.getDimensionPixelSize(index, UNSET); break;
                case 16: goneBottomMargin = a.getDimensionPixelSize(index, UNSET); break;
                case 17: horizontalBias = a.getFloat(index, horizontalBias); break;
                case 18: verticalBias = a.getFloat(index, verticalBias); break;
                case 19: dimensionRatio = a.getString(index); break;
                case 20: horizontalWeight = a.getFloat(index, UNSET); break;
                case 21: verticalWeight = a.getFloat(index, UNSET); break;
                case 22: horizontalChainStyle = a.getInt(index, CHAIN_SPREAD); break;
                case 23: verticalChainStyle = a.getInt(index, CHAIN_SPREAD); break;
                case 24: guideBegin = a.getDimensionPixelOffset(index, UNSET); break;
                case 25: guideEnd = a.getDimensionPixelOffset(index, UNSET); break;
                default: guidePercent = a.getFloat(index, UNSET); break;
            }
        }

        /** A sibling's id, or PARENT_ID for the value "parent". */
        private static int target(TypedArray a, int index) {
            TypedValue value = a.peekValue(index);
            if (value == null) {
                return UNSET;
            }
            return value.type == TypedValue.TYPE_REFERENCE ? value.resourceId : value.data;
        }

        public LayoutParams(int width, int height) {
            super(width, height);
        }

        public LayoutParams(ViewGroup.LayoutParams source) {
            super(source);
            if (source instanceof MarginLayoutParams) {
                MarginLayoutParams m = (MarginLayoutParams) source;
                setMargins(m.leftMargin, m.topMargin, m.rightMargin, m.bottomMargin);
                setMarginStart(m.getMarginStart());
                setMarginEnd(m.getMarginEnd());
            }
        }

        int startTarget(int axis) {
            if (axis == V) {
                // A baseline constraint is used only when no top constraint is set. It then ties
                // the top edge to the target's top, because startToStart(V) is true whenever
                // topToBottom is UNSET, so text baselines are not aligned as they are in the
                // library.
                return topToTop != UNSET ? topToTop : topToBottom != UNSET ? topToBottom : baselineToBaseline;
            }
            // Start and end constraints act as left and right whatever the layout direction, and a
            // left constraint wins over a start one. The library swaps start and end in
            // right-to-left layouts.
            return leftToLeft != UNSET ? leftToLeft : leftToRight != UNSET ? leftToRight
                    : startToStart != UNSET ? startToStart : startToEnd;
        }

        /** Whether the start edge is tied to the target's start (else to its end). */
        boolean startToStart(int axis) {
            if (axis == V) {
                return topToTop != UNSET || topToBottom == UNSET;
            }
            return leftToLeft != UNSET || (leftToRight == UNSET && startToStart != UNSET);
        }

        int endTarget(int axis) {
            if (axis == V) {
                return bottomToBottom != UNSET ? bottomToBottom : bottomToTop;
            }
            return rightToRight != UNSET ? rightToRight : rightToLeft != UNSET ? rightToLeft
                    : endToEnd != UNSET ? endToEnd : endToStart;
        }

        /** Whether the end edge is tied to the target's start (else to its end). */
        boolean endToStart(int axis) {
            if (axis == V) {
                return bottomToBottom == UNSET && bottomToTop != UNSET;
            }
            return rightToRight == UNSET && (rightToLeft != UNSET || (endToEnd == UNSET && endToStart != UNSET));
        }

        int marginStart(int axis) {
            return axis == H ? getMarginStart() : topMargin;
        }

        int marginEnd(int axis) {
            return axis == H ? getMarginEnd() : bottomMargin;
        }

        float bias(int axis) {
            return axis == H ? horizontalBias : verticalBias;
        }

        float weight(int axis) {
            return axis == H ? horizontalWeight : verticalWeight;
        }

        int chainStyle(int axis) {
            return axis == H ? horizontalChainStyle : verticalChainStyle;
        }

        /** Width over height from dimensionRatio ("16:9", "H,16:9" or "1.5"), or 0. */
        float ratio() {
            if (dimensionRatio == null || dimensionRatio.isEmpty()) {
                return 0;
            }
            String r = dimensionRatio;
            int comma = r.indexOf(',');
            if (comma >= 0) {
                // The library reads a leading "W," or "H," to pick which side the ratio
                // constrains; here that prefix is dropped. In onMeasure the ratio always sets a
                // 0dp height, and it sets a 0dp width only when the height is a fixed size.
                r = r.substring(comma + 1);
            }
            try {
                int colon = r.indexOf(':');
                if (colon < 0) {
                    return Float.parseFloat(r.trim());
                }
                float w = Float.parseFloat(r.substring(0, colon).trim());
                float h = Float.parseFloat(r.substring(colon + 1).trim());
                return w > 0 && h > 0 ? w / h : 0;
            } catch (NumberFormatException e) {
                return 0;
            }
        }
    }
}
