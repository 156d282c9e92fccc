/*
 * Leaves beforeTextChanged and onTextChanged empty, so subclasses write only afterTextChanged.
 */
package text;

import android.text.Editable;
import android.text.TextWatcher;

/** A TextWatcher that only needs afterTextChanged. */
public abstract class SimpleTextWatcher implements TextWatcher {

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    /**
     * Redeclared as abstract, so every subclass must supply it.
     */
    @Override
    public abstract void afterTextChanged(Editable s);
}
