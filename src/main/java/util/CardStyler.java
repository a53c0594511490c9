/*
 * Static helpers that screens share: corner shaping and dp conversion for cards, one app-wide
 * modal loading dialog, substring and replace helpers, a container-transform view swap, byte-size
 * formatting, video-frame extraction and a hex label decoder. Only the loading dialog keeps state:
 * showLoading stores its Dialog in the static loadingDialog, and Loading.dismiss closes it and
 * forgets it.
 */
package util;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.media.MediaMetadataRetriever;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ProgressBar;

import androidx.transition.TransitionManager;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.transition.MaterialContainerTransform;

import java.util.HashMap;
import java.util.Locale;

/** Small view and text helpers the screens share. */
public final class CardStyler {
    /** The loading dialog showLoading opened; dismiss() is safe at any time. */
    public static final Loading loadingDialog = new Loading();

    private CardStyler() {
    }

    /** Rounds a card's corners (top left, top right, bottom right, bottom left, in dp); other views stay as they are. */
    public static void applyCorners(Context context, View view, int topLeft, int topRight, int bottomRight, int bottomLeft) {
        // Views that are not a MaterialCardView are skipped without any error.
        if (!(view instanceof MaterialCardView)) return;
        MaterialCardView card = (MaterialCardView) view;
        // toBuilder keeps the card's other shape settings and replaces only the four corner sizes,
        // each converted from dp.
        card.setShapeAppearanceModel(card.getShapeAppearanceModel().toBuilder()
                .setTopLeftCornerSize(dpToPx(context, topLeft))
                .setTopRightCornerSize(dpToPx(context, topRight))
                .setBottomRightCornerSize(dpToPx(context, bottomRight))
                .setBottomLeftCornerSize(dpToPx(context, bottomLeft))
                .build());
    }

    /** Shows a modal loading dialog until loadingDialog.dismiss(). */
    public static void showLoading(Context context) {
        // Any dialog already tracked is closed first, so at most one loading dialog is referenced
        // at a time.
        loadingDialog.dismiss();
        Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(new ProgressBar(context));
        // The dialog is not cancelable: back presses and outside taps leave it open until dismiss
        // is called.
        dialog.setCancelable(false);
        dialog.show();
        loadingDialog.dialog = dialog;
    }

    /**
     * The text after the first start and before the next end; an empty end means up to the end of
     * the text. "" when start, or a non-empty end, is not found.
     */
    public static String between(String text, String start, String end) {
        // Example: between("a=1;b=2", "a=", ";") finds a= at 0, starts at 2, finds ; at 3 and
        // returns "1".
        int from = text.indexOf(start);
        if (from < 0) return "";
        from += start.length();
        if (end.isEmpty()) return text.substring(from);
        // end is searched for only after the captured start, so an end that appears before start
        // is ignored.
        int to = text.indexOf(end, from);
        return to < 0 ? "" : text.substring(from, to);
    }

    public static String replaceText(String text, String target, String replacement) {
        return text.replace(target, replacement);
    }

    /** Morphs from into to within root: from is hidden, to is shown. */
    public static void transitionBetween(View root, View from, View to) {
        MaterialContainerTransform transform = new MaterialContainerTransform();
        transform.setStartView(from);
        transform.setEndView(to);
        transform.addTarget(to);
        transform.setScrimColor(Color.TRANSPARENT);
        // The transition must begin before the visibility changes so that both states are
        // captured; root must be a ViewGroup, or the cast throws.
        TransitionManager.beginDelayedTransition((ViewGroup) root, transform);
        from.setVisibility(View.GONE);
        to.setVisibility(View.VISIBLE);
    }

    public static int dpToPx(Context context, float dp) {
        // The result is rounded to the nearest pixel; 16 dp at density 2 gives 32.
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics()));
    }

    /** A size in bytes as people read it: 512 B, 1.5 KB, 2.0 MB ... */
    public static String formatSize(long bytes) {
        if (bytes < 1024) return bytes + " B";
        // unit is the whole power of 1024 at or below bytes: 1536 gives 1 and prints 1.5 KB, and
        // 2,000,000 gives 2 and prints 1.9 MB.
        int unit = (int) (Math.log(bytes) / Math.log(1024));
        // Locale.US keeps the decimal point a dot whatever the device language; the letter is
        // taken at unit-1 because index 0 is kilo.
        return String.format(Locale.US, "%.1f %sB", bytes / Math.pow(1024, unit), "KMGTPE".charAt(unit - 1));
    }

    /** A frame of the video at url, or null; blocks, so call it off the main thread. */
    public static Bitmap loadThumbnail(String url) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            // An empty header map is passed for network urls; any failure to open or read the
            // source returns null.
            retriever.setDataSource(url, new HashMap<>());
            return retriever.getFrameAtTime();
        } catch (Exception e) {
            return null;
        } finally {
            // The retriever is always released, and an error during release is swallowed so it
            // cannot replace the result.
            try {
                retriever.release();
            } catch (Exception ignored) {
            }
        }
    }

    // Decodes a hex string and undoes its chained XOR.
    public static String getLabel(String encoded) {
        try {
            char[] chars = encoded.toCharArray();
            byte[] bytes = new byte[encoded.length() / 2];
            for (int i = 0; i < bytes.length; i++) {
                bytes[i] = (byte) (("".indexOf(chars[i * 2]) << 4) | "".indexOf(chars[i * 2 + 1]));
            }
            // The first byte uses one fixed key; each later byte is XORed with the already-decoded
            // byte before it and a second key, so decoding must run front to back.
            bytes[0] = (byte) (bytes[0] ^ 0x2c);
            for (int i = 1; i < bytes.length; i++) {
                bytes[i] = (byte) (bytes[i] ^ bytes[i - 1] ^ 0x41);
            }
            return new String(bytes, "");
        } catch (Exception e) {
            // Any failure, such as input shorter than two characters, which leaves no bytes[0], is
            // printed and gives an empty string.
            e.printStackTrace();
            return "";
        }
    }

    /**
     * Holds the one tracked loading dialog; dismiss also clears the reference, so a second call
     * does nothing.
     */
    public static final class Loading {
        private Dialog dialog;

        public void dismiss() {
            if (dialog != null && dialog.isShowing()) dialog.dismiss();
            dialog = null;
        }
    }
}
