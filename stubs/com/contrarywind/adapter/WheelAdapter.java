// Stand-in for Android-PickerView's wheel (com.contrarywind:wheelview, AAR, not served):
// WheelAdapter, the items a wheel shows.
package com.contrarywind.adapter;

public interface WheelAdapter<T> {
    int getItemsCount();

    T getItem(int index);

    int indexOf(T o);
}
