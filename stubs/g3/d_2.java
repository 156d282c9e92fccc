// Stand-in for Android-PickerView's WheelOptions under its obfuscated name (g3.d_2), new
// d_2(view, isRestoreItem): up to three linked wheels (the second lists items2[first], the third
// items3[first][second]) shown on the android.widget.NumberPickers found in view, in layout order.
// x = setCyclic, p = isCenterLabel, t = setItemsVisible, w = setLineSpacingMultiplier, C and F =
// text sizes (kept, not drawn), z = setOptionsSelectChangeListener, y = setPicker,
// o = setCurrentItems.
package g3;

import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class d_2<T> {
    public interface OnOptionsSelectChangeListener {
        void onOptionsSelectChanged(int options1, int options2, int options3);
    }

    private final List<NumberPicker> wheels = new ArrayList<>();
    private final boolean isRestoreItem;
    private List<T> items1 = Collections.emptyList();
    private List<List<T>> items2;
    private List<List<List<T>>> items3;
    private boolean cyclic;
    private boolean centerLabel;
    private int itemsVisible;
    private float lineSpacingMultiplier;
    private int textSizeContent;
    private int textSizeOther;
    private OnOptionsSelectChangeListener listener;

    public d_2(View view, boolean isRestoreItem) {
        this.isRestoreItem = isRestoreItem;
        collect(view);
        for (NumberPicker wheel : wheels) {
            wheel.setOnValueChangedListener((picker, oldValue, newValue) -> changed(wheels.indexOf(picker)));
        }
    }

    private void collect(View view) {
        if (view instanceof NumberPicker && wheels.size() < 3) {
            wheels.add((NumberPicker) view);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i));
            }
        }
    }

    public void x(boolean cyclic) {
        this.cyclic = cyclic;
        for (NumberPicker wheel : wheels) {
            wheel.setWrapSelectorWheel(cyclic);
        }
    }

    /**
     * p, t, w, C and F only store their values, and nothing in this stub reads them.
     * Android-PickerView's WheelOptions passes each setting on to its WheelViews, which changes
     * how the wheels are drawn.
     */
    public void p(boolean centerLabel) {
        this.centerLabel = centerLabel;
    }

    public void t(int itemsVisible) {
        this.itemsVisible = itemsVisible;
    }

    public void w(float lineSpacingMultiplier) {
        this.lineSpacingMultiplier = lineSpacingMultiplier;
    }

    public void C(int textSize) {
        this.textSizeContent = textSize;
    }

    public void F(int textSize) {
        this.textSizeOther = textSize;
    }

    public void z(OnOptionsSelectChangeListener listener) {
        this.listener = listener;
    }

    public void y(List<T> options1Items, List<List<T>> options2Items, List<List<List<T>>> options3Items) {
        items1 = options1Items != null ? options1Items : Collections.emptyList();
        items2 = options2Items;
        items3 = options3Items;
        fill(0, items1, 0);
        fillLinked(0, 0);
    }

    /** Selects the items (clamped to each wheel) without telling the listener. */
    public void o(int option1, int option2, int option3) {
        int[] options = {option1, option2, option3};
        for (int i = 0; i < wheels.size(); i++) {
            NumberPicker wheel = wheels.get(i);
            wheel.setValue(Math.max(wheel.getMinValue(), Math.min(options[i], wheel.getMaxValue())));
            if (i < 2) {
                fillLinked(i + 1, options[i + 1]);
            }
        }
    }

    private void changed(int index) {
        if (index < 2) {
            fillLinked(index + 1, isRestoreItem && index + 1 < wheels.size() ? wheels.get(index + 1).getValue() : 0);
        }
        if (listener != null) {
            listener.onOptionsSelectChanged(value(0), value(1), value(2));
        }
    }

    private void fillLinked(int index, int selected) {
        int first = value(0);
        if (index <= 1 && items2 != null && first < items2.size()) {
            fill(1, items2.get(first), index == 1 ? selected : 0);
        }
        if (items3 != null && first < items3.size() && value(1) < items3.get(first).size()) {
            fill(2, items3.get(first).get(value(1)), index == 2 ? selected : 0);
        }
    }

    private int value(int index) {
        return index < wheels.size() ? wheels.get(index).getValue() : 0;
    }

    private void fill(int index, List<T> items, int selected) {
        if (index >= wheels.size() || items == null) {
            return;
        }
        NumberPicker wheel = wheels.get(index);
        String[] labels = new String[Math.max(items.size(), 1)];
        for (int i = 0; i < labels.length; i++) {
            labels[i] = i < items.size() ? String.valueOf(items.get(i)) : "";
        }
        wheel.setDisplayedValues(null);
        wheel.setMinValue(0);
        wheel.setMaxValue(labels.length - 1);
        wheel.setDisplayedValues(labels);
        wheel.setWrapSelectorWheel(cyclic);
        wheel.setValue(Math.max(0, Math.min(selected, labels.length - 1)));
    }
}
