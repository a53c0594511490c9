/*
 * Holds an optional EditText; reset only moves focus to it.
 */
package widget;

import android.widget.EditText;

/**
 * A search field that ButtonClickListener's default kind clears; nothing in the app creates one.
 */
public class SearchInputHolder {
    public EditText editText;

    public void reset() {
        if (editText != null) {
            // While editText is null, reset does nothing.
            editText.requestFocus();
        }
    }
}
