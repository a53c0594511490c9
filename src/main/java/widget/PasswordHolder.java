/*
 * Holds an optional EditText and redraws it on request.
 */
package widget;

import android.widget.EditText;

/**
 * A password field whose mask ViewClickListener's default kind toggles; nothing in the app creates
 * one.
 */
public class PasswordHolder {
    public EditText editText;

    public void refreshState() {
        if (editText != null) {
            // While the field is null, refreshState does nothing.
            editText.invalidate();
        }
    }
}
