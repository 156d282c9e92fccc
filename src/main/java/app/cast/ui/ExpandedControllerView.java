package app.cast.ui;

import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import uicontroller.UiController;

/**
 * Slot indices run from 0 to getButtonCount() minus one. Indices outside that range may throw
 * IndexOutOfBoundsException.
 */
public interface ExpandedControllerView {
    @Nullable
    UiController getUiController();

    /**
     * Returns the ID of the control button for the given index.
     */
    int getControlButtonId(int index) throws IndexOutOfBoundsException;

    /**
     * Gets the {@link ImageView} for a control slot on this expanded controller. The slot is
     * indexed 0-3.
     */
    @NonNull
    ImageView getButtonView(int index) throws IndexOutOfBoundsException;

    /**
     * Returns the number of control buttons.
     */
    int getButtonCount();


}
