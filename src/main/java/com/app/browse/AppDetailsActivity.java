/*
 * Shows one app's details from intent extras, then fetches a page to fill the download button
 * text, the description and its image. Up to five entries from a JSON list extra are sampled into
 * the recommendation list, and clicking one reopens this activity with the same pool. The download
 * button leads to a three-button dialog whose positive choice fetches another page, cuts a URL out
 * of it and loads it in binding.webview. The WebView's download listener then hands that URL to
 * Aria and opens DownActivity. Static bridge methods let outside listener classes reach the
 * private handlers, and extra keys and labels are produced by the decoding helpers at call time.
 */
package com.app.browse;

import android.annotation.SuppressLint;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.core.text.HtmlCompat;
import androidx.transition.AutoTransition;
import androidx.transition.TransitionManager;

import com.app.xxrjk.adapter.AppListAdapter;
import com.app.xxrjk.base.BaseActivity;
import com.app.xxrjk.base.BaseAdapter;
import com.app.xxrjk.databinding.ActivityAppDetailsBinding;
import com.arialyy.aria.core.Aria;
import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.transition.DrawableCrossFadeFactory;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.gyf.immersionbar.ImmersionBar;

import http.HttpRequest;
import com.google.gson.Gson;
import parser.ImageUrlExtractor;
import util.CardStyler;
import util.HttpCallback;
import util.FileUtil;

import app.listener.ActivityClickListener;
import app.listener.AppDetailsCallback;
import app.listener.DialogClickListener2;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;

public class AppDetailsActivity extends BaseActivity<ActivityAppDetailsBinding> {

    /**
     * Full list parsed from the JSON extra; openDetails reserialises it whole so the next screen
     * samples from the same pool.
     */
    private ArrayList<HashMap<String, Object>> list = new ArrayList<>();
    /**
     * Sampled entries, one new map each, backing the adapter; openDetails indexes it by the
     * clicked position.
     */
    private ArrayList<HashMap<String, Object>> listmap = new ArrayList<>();
    /**
     * Last URL the WebView asked to download, stored in the download listener just before Aria
     * uses it.
     */
    private String url;

    @Override
    public void initActivity(Bundle savedInstanceState) {

        ImmersionBar immersionBar =
                ImmersionBar.with(this);
        immersionBar.transparentStatusBar();
        immersionBar.statusBarColor(R.color.window_background);
        immersionBar.transparentNavigationBar();
        // Turning off automatic dark mode keeps the library from overriding the font colour chosen
        // explicitly from the night-mode bits below.
        immersionBar.autoDarkModeEnable(false);
        // dark status bar content unless the UI is in night mode, whatever its type
        immersionBar.statusBarDarkFont((getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK) != Configuration.UI_MODE_NIGHT_YES);
        immersionBar.init();

        binding.back.setOnClickListener(v -> onBackPressed());

        CardStyler.applyCorners(context, binding.cardOne, 18, 18, 0, 0);
        CardStyler.applyCorners(context, binding.cardTwo, 24, 24, 24, 24);
        CardStyler.applyCorners(context, binding.bottom, 24, 24, 0, 0);

        initData();
        // Fires when a page loaded into the WebView by the dialog's positive handler starts a
        // download instead of a navigation.
        binding.webview.setDownloadListener(
                (url, userAgent, contentDisposition, mimetype, contentLength) -> {
                    this.url = url;

                    // The try keeps any exception from dismissing the shared loading dialog from
                    // stopping the download.
                    try {
                        CardStyler.loadingDialog.dismiss();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    // The extend field stores another intent extra with the task, and the target
                    // path joins the download folder, the app name and the shown name with decoded
                    // separators; the two ignore calls skip Aria's permission check and its check
                    // that another task already uses the path.
                    Aria.download(context)
                            .load(this.url)
                            .ignoreCheckPermissions()
                            .ignoreFilePathOccupy()
                            .setExtendField(getIntent().getStringExtra(stringDecrypt("", 100)))
                            .setFilePath(FileUtil.downloadPath()
                                    + stringDecrypt("", 100)
                                    + getString(R.string.app_name)
                                    + stringDecrypt("", 100)
                                    + binding.name.getText().toString()
                                    + stringDecrypt("", 100))
                            .create();
                    // DownActivity opens right after create(), without waiting for any progress.
                    startActivity(new Intent(context, DownActivity.class));
                });

        // Keeps the hidden download page's navigation inside its WebView, so the page can start the download.
        binding.webview.setWebViewClient(new WebViewClient());

        // If the extra is missing, Gson returns null, so list.size() below throws
        // NullPointerException and the catch hides binding.hot, leaving listmap empty.
        list = new Gson().fromJson(getIntent().getStringExtra(stringDecrypt("", 100)), new AppListToken().getType());
        try {
            // pick up to five entries at random for the recommendation list
            if (list.size() < 5) {
                // Fewer than five entries: one slot per entry.
                int[] position_array = new int[list.size()];
                // The array already starts zeroed, so any slot the scan below never writes points
                // at the first entry.
                position_array[0] = 0;
                // Each slot j draws a random index; the inner scan over slots 0..j writes it into
                // slot j only while no earlier slot holds it, and stops at the first that does,
                // leaving slot j unchanged. With size 3: j=0 draws 2, slot 0 holds 0, so slot 0
                // becomes 2; j=1 draws 2, slot 0 matches at once, so slot 1 stays 0.
                for (int j = 0; j < list.size(); j++) {
                    // Math.random() is below 1, so the truncated index is at most size - 1.
                    int random_position = (int) (Math.random() * list.size());
                    for (int j_value = 0; j_value <= j; j_value++) {
                        if (position_array[j_value] == random_position) {

                            break;
                        }
                        position_array[j] = random_position;
                    }
                }
                for (int p = 0; p < list.size(); p++) {
                    // Copies five decoded fields from the chosen entry into a new map per sampled
                    // entry.
                    HashMap<String, Object> _item = new HashMap<>();
                    _item.put(stringDecrypt("", 100), list.get(position_array[p]).get(stringDecrypt("", 100)));
                    _item.put(stringDecrypt("", 100), list.get(position_array[p]).get(stringDecrypt("", 100)));
                    _item.put(stringDecrypt("", 100), list.get(position_array[p]).get(stringDecrypt("", 100)));
                    _item.put(stringDecrypt("", 100), list.get(position_array[p]).get(stringDecrypt("", 100)));
                    _item.put(stringDecrypt("", 100), list.get(position_array[p]).get(stringDecrypt("", 100)));
                    listmap.add(_item);
                }
            } else {
                // Five or more entries: exactly five slots, filled by the same scan with indices
                // drawn from the whole list.
                int[] position_array = new int[5];
                position_array[0] = 0;
                for (int j = 0; j < 5; j++) {
                    int random_position = (int) (Math.random() * list.size());
                    for (int j_value = 0; j_value <= j; j_value++) {
                        if (position_array[j_value] == random_position) {

                            break;
                        }
                        position_array[j] = random_position;
                    }
                }
                for (int p = 0; p < 5; p++) {
                    HashMap<String, Object> _item = new HashMap<>();
                    _item.put(stringDecrypt("", 100), list.get(position_array[p]).get(stringDecrypt("", 100)));
                    _item.put(stringDecrypt("", 100), list.get(position_array[p]).get(stringDecrypt("", 100)));
                    _item.put(stringDecrypt("", 100), list.get(position_array[p]).get(stringDecrypt("", 100)));
                    _item.put(stringDecrypt("", 100), list.get(position_array[p]).get(stringDecrypt("", 100)));
                    _item.put(stringDecrypt("", 100), list.get(position_array[p]).get(stringDecrypt("", 100)));
                    listmap.add(_item);
                }
            }
        } catch (NullPointerException e) {
            // Only NullPointerException is handled here; the adapter below is still built, with
            // whatever listmap holds.
            e.printStackTrace();
            binding.hot.setVisibility(View.GONE);
        }

        // The click callback receives this activity; openDetails builds the next screen from the
        // clicked position.
        BaseAdapter adapter = new AppListAdapter(listmap);
        adapter.setOnItemClickListener(new AppDetailsCallback(this));
        binding.rv.setAdapter(adapter);

        binding.download.setOnClickListener(new ActivityClickListener(this, 0));
    }

    /**
     * When the FirstActivity.lanzou entry chosen by an int extra (default 0) has a field equal to
     * a decoded value, a regular file named by FirstActivity.config must exist under the app's
     * files directory; otherwise TaskActivity opens and no dialog appears.
     */
    private void startDownload(View v) {
        if (stringDecrypt("", 100).equals(FirstActivity.lanzou.get(getIntent().getIntExtra(stringDecrypt("", 100), 0)).get(stringDecrypt("", 100)))) {
            String path = context.getFilesDir() +
                    stringDecrypt("", 100) +
                    FirstActivity.config.get(stringDecrypt("", 100));
            if (!new File(path).exists() || !new File(path).isFile()) {
                startActivity(new Intent(context, TaskActivity.class));
                return;
            }
        }
        // Buttons get null listeners here and real ones in the show listener, because listeners
        // set through getButton replace the automatic dismiss, so each handler dismisses the
        // dialog itself.
        MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(this)
                .setPositiveButton(stringDecrypt("", 100), null)
                .setNegativeButton(stringDecrypt("", 100), null)
                .setNeutralButton(stringDecrypt("", 100), null);
        AlertDialog dialog = builder.create();
        dialog.setTitle(stringDecrypt("", 100));
        dialog.setMessage(stringDecrypt("", 100));
        // getButton returns the buttons only once the dialog is built, so the listeners are
        // attached when it shows.
        dialog.setOnShowListener(d -> {
            Button positiveButton = dialog.getButton(DialogInterface.BUTTON_POSITIVE);
            Button negativeButton = dialog.getButton(DialogInterface.BUTTON_NEGATIVE);
            Button neutralButton = dialog.getButton(DialogInterface.BUTTON_NEUTRAL);
            // Shows the loading dialog and fetches the page named by an extra after a substring
            // replacement, sending the WebView's default user agent so the server sees the same
            // client the WebView will be.
            positiveButton.setOnClickListener(v1 -> {
                dialog.dismiss();
                CardStyler.showLoading(this);
                HttpRequest request = new HttpRequest();
                request.url = getIntent().getStringExtra(stringDecrypt("", 100))
                        .replace(stringDecrypt("", 100), stringDecrypt("", 100));
                request.addHeader(stringDecrypt("", 100), WebSettings.getDefaultUserAgent(this));
                request.build().enqueue(new HttpCallback(1) {
                    @Override
                    @SuppressLint("")
                    public final void onSuccess(int response_code, Object responseString) {
                        String s = (String) responseString;
                        try {
                            WebView webview = binding.webview;
                            // The target is two slices cut by CardStyler.between joined together;
                            // loading it lets the page trigger the download listener, which
                            // dismisses the loading dialog.
                            String s1 = CardStyler.between(s, decryptString(""), decryptString(""));
                            webview.loadUrl(s1 + CardStyler.between(s, decryptString(""), decryptString("")));
                        } catch (Exception e) {
                            // Any failure while slicing or loading dismisses the loading dialog
                            // before handing the link to another activity.
                            e.printStackTrace();
                            CardStyler.loadingDialog.dismiss();
                            // fall back to opening the link outside the app
                            Uri content_url = Uri.parse(String.valueOf(getIntent().getStringExtra(decryptString(""))));
                            Intent intent = new Intent();
                            intent.setAction(decryptString(""));
                            intent.setData(content_url);
                            startActivity(intent);
                        }
                    }

                    // Same pairing and chaining as stringDecrypt, with a fixed mask of 107 and a
                    // first-byte constant of 0x34; failures are printed and give an empty string.
                    public static String decryptString(String s) {
                        try {
                            int length = s.length() / 2;
                            char[] chars = s.toCharArray();
                            byte[] bytes = new byte[length];
                            for (int j = 0; j < length; j++) {
                                int pos = j * 2;
                                int high = "".indexOf(chars[pos]) << 4;
                                bytes[j] = (byte) ("".indexOf(chars[pos + 1]) | high);
                            }
                            byte mask = (byte) 107;
                            byte current = (byte) (bytes[0] ^ 0x34);
                            bytes[0] = current;
                            for (int j = 1; j < length; j++) {
                                current = (byte) (current ^ bytes[j] ^ mask);
                                bytes[j] = current;
                            }
                            return new String(bytes, "");
                        } catch (Exception e) {
                            e.printStackTrace();
                            return "";
                        }
                    }

                    // Dismissing the loading dialog here keeps the screen usable after a failed
                    // request; no message is shown.
                    @Override
                    public final void onFailure() {
                        CardStyler.loadingDialog.dismiss();
                    }
                });
            });
            // Negative clicks go through DialogClickListener2, which is given this activity and
            // the dialog.
            negativeButton.setOnClickListener(new DialogClickListener2(this, dialog, 0));
            // Copies an intent extra to the clipboard as plain text and confirms with a short
            // toast.
            neutralButton.setOnClickListener(v3 -> {
                dialog.dismiss();
                ClipboardManager clipboard = (ClipboardManager) context.getSystemService(stringDecrypt("", 100));
                ClipData clip = ClipData.newPlainText(stringDecrypt("", 100), getIntent().getStringExtra(stringDecrypt("", 100)));
                clipboard.setPrimaryClip(clip);
                Toast.makeText(context, stringDecrypt("", 100), Toast.LENGTH_SHORT).show();
            });
        });
        // show() comes first because the window attributes are adjusted afterwards.
        dialog.show();
        WindowManager.LayoutParams wlp = dialog.getWindow().getAttributes();
        // Division happens before multiplying, so a width of 1085 gives 1085 / 10 = 108, then 972
        // pixels, slightly under nine tenths.
        wlp.width = getResources().getDisplayMetrics().widthPixels / 10 * 9;
        dialog.getWindow().setAttributes(wlp);
    }

    /**
     * Closes the dialog it was given and starts an activity for the URI in an intent extra, using
     * a decoded action.
     */
    private void openInBrowser(AlertDialog dialog, View v2) {
        dialog.dismiss();
        Uri content_url = Uri.parse(getIntent().getStringExtra(stringDecrypt("", 100)));
        Intent intent = new Intent();
        intent.setAction(stringDecrypt("", 100));
        intent.setData(content_url);
        startActivity(intent);
    }

    /**
     * Most extras come from map, but one text joins a slice of the current page extra with a field
     * of listmap at position, so position must be a valid listmap index.
     */
    private void openDetails(View view, HashMap<String, Object> map, int position) {
        Intent intent = new Intent(context, AppDetailsActivity.class);
        intent.putExtra(stringDecrypt("", 100),
                String.valueOf(map.get(stringDecrypt("", 100)))
                        .replace(stringDecrypt("", 100), ""));
        intent.putExtra(stringDecrypt("", 100), String.valueOf(map.get(stringDecrypt("", 100))));
        intent.putExtra(stringDecrypt("", 100), String.valueOf(map.get(stringDecrypt("", 100))));
        intent.putExtra(stringDecrypt("", 100),
                stringDecrypt("", 100)
                        + map.get(stringDecrypt("", 100)));
        intent.putExtra(stringDecrypt("", 100),
                stringDecrypt("", 100) + CardStyler.between(getIntent()
                        .getStringExtra(stringDecrypt("", 100)), stringDecrypt("", 100),
                        stringDecrypt("", 100)) + stringDecrypt("", 100)
                        + listmap.get(position).get(stringDecrypt("", 100)));
        // Passing the whole list and the same int extra lets the next screen sample from the same
        // pool and run the same check in startDownload.
        intent.putExtra(stringDecrypt("", 100), new Gson().toJson(list));
        intent.putExtra(stringDecrypt("", 100), getIntent().getIntExtra(stringDecrypt("", 100), 0));
        startActivity(intent);
    }

    // Entry points used by the listener classes
    public static void startDownload(AppDetailsActivity activity, View view) {
        activity.startDownload(view);
    }

    public static void openInBrowser(AppDetailsActivity activity, AlertDialog dialog, View view) {
        activity.openInBrowser(dialog, view);
    }

    public static void openDetails(AppDetailsActivity activity, View view, HashMap<String, Object> map, int position) {
        activity.openDetails(view, map, position);
    }

    /**
     * The view is ignored; this behaves like the system back button.
     */
    public static void onBackClick(AppDetailsActivity activity, View view) {
        activity.onBackPressed();
    }

    /**
     * Fills name, content and size from extras, loads the icon, then requests the detail page; the
     * empty failure handler leaves these first values in place.
     */
    private void initData() {
        binding.name.setText(getIntent().getStringExtra(stringDecrypt("", 100)));
        binding.content.setText(getIntent().getStringExtra(stringDecrypt("", 100)));
        binding.size.setText(getIntent().getStringExtra(stringDecrypt("", 100)));

        // Integer.MIN_VALUE on both sides is Glide's original-size marker, so the icon is decoded
        // at source size before centerCrop, with a 300 ms cross-fade.
        Glide.with(context)
                .load(getIntent().getStringExtra(stringDecrypt("", 100)))
                .centerCrop()
                .override(Integer.MIN_VALUE, Integer.MIN_VALUE)
                .priority(Priority.IMMEDIATE)
                .transition(DrawableTransitionOptions.with(new DrawableCrossFadeFactory.Builder(300).setCrossFadeEnabled(true).build()))
                .into(binding.image);
        HttpRequest request = new HttpRequest();
        request.url = getIntent().getStringExtra(stringDecrypt("", 100));
        request.addHeader(stringDecrypt("", 100), WebSettings.getDefaultUserAgent(context));
        request.build().enqueue(new HttpCallback(1) {
            @Override
            public final void onFailure() {

            }

            @Override
            @SuppressLint("")
            public final void onSuccess(int response_code, Object responseString) {
                String s = (String) responseString;
                // Starting a delayed transition before the updates animates the new text and image
                // into place.
                TransitionManager.beginDelayedTransition(
                        binding.getRoot(),
                        new AutoTransition()
                );
                try {
                    // The button text and the description HTML are slices of the response between
                    // decoded markers; an exception stops the later updates but keeps earlier
                    // ones.
                    binding.download.setText(CardStyler.between(s, decryptString(""), decryptString("")));
                    String s1 = CardStyler.between(s, decryptString(""), decryptString(""));
                    // The URL returned by ImageUrlExtractor is cut out of the slice before it is
                    // rendered in compact mode, and that same URL is then loaded into
                    // binding.infoImage.
                    binding.info.setText(HtmlCompat.fromHtml(s1.replace(ImageUrlExtractor.extract(s1), "").trim(), HtmlCompat.FROM_HTML_MODE_COMPACT));
                    Glide.with(AppDetailsActivity.this)
                            .load(ImageUrlExtractor.extract(s1))
                            .centerCrop()
                            .priority(Priority.IMMEDIATE)
                            .transition(DrawableTransitionOptions.with(new DrawableCrossFadeFactory.Builder(300).setCrossFadeEnabled(true).build()))
                            .into(binding.infoImage);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            // Mask 111 and first-byte constant 0x51 differ from the other decoders; the pairing
            // and chaining steps are the same.
            public static String decryptString(String s) {
                try {
                    int length = s.length() / 2;
                    char[] chars = s.toCharArray();
                    byte[] bytes = new byte[length];
                    for (int j = 0; j < length; j++) {
                        int pos = j * 2;
                        int high = "".indexOf(chars[pos]) << 4;
                        bytes[j] = (byte) ("".indexOf(chars[pos + 1]) | high);
                    }
                    byte mask = (byte) 111;
                    byte current = (byte) (bytes[0] ^ 0x51);
                    bytes[0] = current;
                    for (int j = 1; j < length; j++) {
                        current = (byte) (current ^ bytes[j] ^ mask);
                        bytes[j] = current;
                    }
                    return new String(bytes, "");
                } catch (Exception e) {
                    e.printStackTrace();
                    return "";
                }
            }
        });
    }

    // Decodes a hex string whose bytes are chained with XOR against the given key
    public static String stringDecrypt(String s, int key) {
        // Two characters form one byte: the first's index within the lookup alphabet gives the
        // high nibble, the second's the low nibble; halving the length drops a trailing odd
        // character.
        try {
            int length = s.length() / 2;
            char[] chars = s.toCharArray();
            byte[] bytes = new byte[length];
            for (int j = 0; j < length; j++) {
                int pos = j * 2;
                int high = "".indexOf(chars[pos]) << 4;
                bytes[j] = (byte) ("".indexOf(chars[pos + 1]) | high);
            }
            // With the key 100 used throughout this class, the mask is 100 ^ 0x2b = 79.
            byte mask = (byte) (key ^ 0x2b);
            // The first byte is XORed only with 0x76; each later byte is XORed with the previous
            // decoded byte and the mask, so one wrong byte corrupts every byte after it.
            byte current = (byte) (bytes[0] ^ 0x76);
            bytes[0] = current;
            for (int j = 1; j < length; j++) {
                current = (byte) (current ^ bytes[j] ^ mask);
                bytes[j] = current;
            }
            // Bytes become text through a named charset; an unknown name or any other exception is
            // printed and yields an empty string.
            return new String(bytes, "");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

}
