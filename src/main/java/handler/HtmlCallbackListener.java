/*
 * Adapts a Handler callback to HcWallFragment.handleHtml. The owner and binding, kept as Object,
 * are cast back on each message to the fragment and its FragmentWallBinding. handleHtml's return
 * value tells the Handler whether the message was handled.
 */
package handler;

import android.os.Handler;
import android.os.Message;

import com.app.xxrjk.databinding.FragmentWallBinding;
import com.app.xxrjk.fragment.HcWallFragment;

/**
 * Takes the page's HTML (message obj) that web.HtmlWebView hands on and gives it to HcWallFragment.
 */
public final class HtmlCallbackListener implements Handler.Callback {
    public final Object owner;
    public final Object binding;

    public HtmlCallbackListener(final Object owner, final Object binding) {
        this.owner = owner;
        this.binding = binding;
    }

    @Override // android.os.Handler.Callback
    public final boolean handleMessage(Message message) {
        // message.obj must be a String and the stored fields the fragment and its binding, or a
        // cast throws ClassCastException.
        return HcWallFragment.handleHtml((HcWallFragment) this.owner, (FragmentWallBinding) this.binding, (String) message.obj);
    }
}
