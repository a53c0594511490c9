/*
 * Pulls the src value of the first img tag out of HTML with a single regular expression.
 */
package parser;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** Finds the first image in an HTML fragment. */
public final class ImageUrlExtractor {
    /**
     * Lazily skips attributes up to a src that follows whitespace, accepts either quote, and
     * captures up to the next quote; <IMG alt=x src='a.png'> gives a.png.
     */
    private static final Pattern IMG_SRC = Pattern.compile("<img[^>]*?\\ssrc\\s*=\\s*[\"']([^\"']*)[\"']", Pattern.CASE_INSENSITIVE);

    private ImageUrlExtractor() {
    }

    /** The src of the first img tag in html, or "" when there is none. */
    public static String extract(String html) {
        Matcher m = IMG_SRC.matcher(html);
        return m.find() ? m.group(1) : "";
    }
}
