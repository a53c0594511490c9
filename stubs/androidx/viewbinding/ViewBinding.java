// Stand-in for androidx.viewbinding.ViewBinding (Android Gradle plugin's view binding runtime, not served):
// the type every generated binding implements.
package androidx.viewbinding;

import android.view.View;

public interface ViewBinding {
    View getRoot();
}
