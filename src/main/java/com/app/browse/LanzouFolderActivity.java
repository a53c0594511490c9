/*
 * A screen that scrapes a shared folder's web page and lists its entries in a pull-to-refresh
 * list, with an optional text card that can be copied from a bottom sheet. A refresh fetches the
 * page, pulls a group of tokens and any folder entries out of the HTML, then posts those tokens as
 * a form to a second address whose callback fills the list. A load-more repeats the page fetch and
 * the post with only the page number raised. The token fields are shared state: the refresh sets
 * them and every later load-more reuses them, so a refresh must succeed before load-more can work.
 */
package com.app.browse;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.DialogInterface;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.webkit.WebSettings;
import android.widget.FrameLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.transition.AutoTransition;
import androidx.transition.TransitionManager;

import com.app.xxrjk.base.BaseActivity;
import com.app.xxrjk.databinding.ActivityLanzouFolderBinding;
import com.app.xxrjk.databinding.DialogTextBinding;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.gyf.immersionbar.ImmersionBar;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Objects;

import http.FormRequest;
import http.HttpRequest;
import util.CardStyler;
import util.HttpCallback;

public class LanzouFolderActivity extends BaseActivity<ActivityLanzouFolderBinding> {

    /**
     * listmap receives the parsed folder entries on each refresh and is cleared, along with the
     * adapter, before every new refresh request.
     */
    HashMap<String, Object> map = new HashMap<>();
    public ArrayList<HashMap<String, Object>> listmap = new ArrayList<>();


    public ArrayList<HashMap<String, Object>> list = new ArrayList<>();
    /**
     * lx through webfoldersign are tokens read from the fetched page during a refresh and sent
     * unchanged, in this order, as the ten form parameters of both the refresh and load-more
     * posts.
     */
    private String lx;
    private String fid;
    private String uid;
    /**
     * pg is the page number kept as a string; load-more raises it by one before its request and
     * lowers it again on any failure, so a retry asks for the same page.
     */
    String pg;
    private String rep;
    private String t;
    private String k;
    private String up;
    private String vip;
    private String webfoldersign;
    private String str;


    /**
     * Holds only the folder entries parsed from the current page; it is cleared on refresh and
     * then copied into listmap.
     */
    private ArrayList<HashMap<String, Object>> folder = new ArrayList<>();
    HashMap<String, Object> map1 = new HashMap<>();
    ArrayList<HashMap<String, Object>> listmap1 = new ArrayList<>();

    @Override
    public void initActivity(Bundle savedInstanceState) {
        ImmersionBar immersionBar = ImmersionBar.with(this);
        immersionBar.transparentStatusBar(); //透明状态栏，不写默认透明色
        immersionBar.statusBarColor(R.color.white);
        immersionBar.transparentNavigationBar();
        immersionBar.autoDarkModeEnable(false);
        // Dark status bar text is used unless the system is in night mode, so the icons stay
        // readable on the white bar in day mode.
        immersionBar.statusBarDarkFont((getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK) != Configuration.UI_MODE_NIGHT_YES);
        immersionBar.init();  //必须调用方可应用以上配置
        str = getIntent().getStringExtra(stringDecrypt("", 108));
        binding.back.setOnClickListener(this::onBackClick);
        CardStyler.applyCorners(context, binding.cardOne, 18,  18,  0,  0);
        CardStyler.applyCorners(context, binding.cardTwo, 36,  36,  36, 36);




        // initData ends with autoRefresh, so the first load runs through the same refresh listener
        // as a user pull.
        initData();

        // Tapping the text card opens the share sheet with that card's current text.
        binding.contentCard.setOnClickListener(this::onShareClick);


    }

    private void onBackClick(View v) {onBackPressed();}

    private void onShareClick(View v) {showShareSheet(v);}

    private void onCopyClick(final BottomSheetDialog sheetDialog, View v) {
        sheetDialog.dismiss();
        // The sheet closes before the copy so the toast is not drawn over it.
        ClipboardManager cmb = (ClipboardManager) context.getSystemService(stringDecrypt("", 108));
        cmb.setPrimaryClip(ClipData.newPlainText(stringDecrypt("", 108), String.valueOf(binding.content.getText())));
        Toast.makeText(context, stringDecrypt("", 108), Toast.LENGTH_SHORT).show();
    }

    private void showShareSheet(View v) {
        DialogTextBinding dialogtextBinding = DialogTextBinding.inflate(LayoutInflater.from(context));
        final BottomSheetDialog sheetDialog = new BottomSheetDialog(context, R.style.BottomSheetDialogCustomTheme);
        sheetDialog.setContentView(dialogtextBinding.getRoot());
        // Expanding and the handle animation wait for the show listener, because the sheet's
        // internal container only exists once the dialog is shown.
        sheetDialog.setOnShowListener(dialog -> setupSheet(sheetDialog, dialogtextBinding, dialog));
        Window dialogWindow = sheetDialog.getWindow();
        sheetDialog.show();
        // The window is fetched before show but its animation is set after, so it applies to the
        // dismiss slide.
        dialogWindow.setWindowAnimations(R.style.AppTheme_Slide);

        CardStyler.applyCorners(context, dialogtextBinding.getRoot(), 36,  36,  0, 0);

        // The sheet shows a snapshot of the card text; later changes to the card do not reach an
        // open sheet.
        dialogtextBinding.subTitle.setText(String.valueOf(binding.content.getText()));
        dialogtextBinding.button1.setOnClickListener(view -> sheetDialog.dismiss());
        dialogtextBinding.button2.setOnClickListener(view -> onCopyClick(sheetDialog, view));
    }

    private void setupSheet(final BottomSheetDialog sheetDialog, final DialogTextBinding view, DialogInterface dialog) {
        FrameLayout bottomSheet = sheetDialog.findViewById(R.id.design_bottom_sheet);
        // Throws a NullPointerException if the dialog layout lacks the standard bottom sheet
        // container, instead of failing later inside BottomSheetBehavior.
        Objects.requireNonNull(bottomSheet);
        BottomSheetBehavior behavior = BottomSheetBehavior.from(bottomSheet);
        // Forcing the expanded state makes tall text show in full instead of stopping at the peek
        // height.
        behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
        behavior.addBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
            @Override
            public void onStateChanged(@NonNull View bottomSheet, int newState) {
            }

            @Override
            public void onSlide(@NonNull View bottomSheet, float slideOffset) {
                ConstraintLayout.LayoutParams params =
                        (ConstraintLayout.LayoutParams) view.line.getLayoutParams();
                // slideOffset runs from -1 (hidden) through 0 (collapsed) to 1 (expanded), so the
                // handle line is 0 dp wide when hidden, 40 dp when collapsed and 80 dp when
                // expanded; at 0.5 it is (1 + 0.5) * 40 = 60 dp.
                params.width = CardStyler.dpToPx(context, (1F + slideOffset) * 40);
                view.line.setLayoutParams(params);
            }
        });
    }

    // Entry points used by the listener classes
    public static void onBackClick(LanzouFolderActivity activity, View view) {
        activity.onBackClick(view);
    }

    public static void onShareClick(LanzouFolderActivity activity, View view) {
        activity.onShareClick(view);
    }

    public static void onCopyClick(LanzouFolderActivity activity, BottomSheetDialog sheetDialog, View view) {
        activity.onCopyClick(sheetDialog, view);
    }

    /**
     * Needs no activity; the view argument is ignored and only the dialog is closed.
     */
    public static void onDismissClick(BottomSheetDialog sheetDialog, View view) {
        sheetDialog.dismiss();
    }

    public static void onShareSheetShow(LanzouFolderActivity activity, BottomSheetDialog sheetDialog, DialogTextBinding view, DialogInterface dialog) {
        activity.setupSheet(sheetDialog, view, dialog);
    }

    private void initData() {
        binding.srl.setOnRefreshListener(refreshLayout -> {
            // All three lists are emptied and the adapter notified before the network call, so
            // stale rows vanish even if the request then fails.
            listmap.clear();
            list.clear();
            folder.clear();
            if (binding.rv.getAdapter() != null) binding.rv.getAdapter().notifyDataSetChanged();
            try {
                HttpRequest httpRequest = new HttpRequest();
                httpRequest.url = getIntent().getStringExtra(stringDecrypt("", 108));
                httpRequest.addHeader(stringDecrypt("", 108), WebSettings.getDefaultUserAgent(context));
                // Inside this anonymous callback, this is the RefreshCallback, not the activity,
                // which is why nested requests pass it and reach the screen through its activity
                // field.
                httpRequest.build().enqueue(new RefreshCallback(this) {
                    @Override
                    public void onSuccess(int code, Object result) {
                        String content = (String) result;
                        try {
                            // Parsing is two-level: a single block of the page is cut out first,
                            // and most tokens are then searched for inside that smaller block.
                            String group =
                                    extract(content, decryptString(""), decryptString(""));
                            lx = extract(group, decryptString(""), decryptString(""));
                            fid = extract(group, decryptString(""), decryptString(""));
                            uid = extract(group, decryptString(""), decryptString(""));
                            // pg, t and k take two steps: a value found inside the block, plus a
                            // fixed suffix, becomes the start marker searched for across the whole
                            // page, so the block names where the real value sits.
                            pg = extract(content,
                                    extract(group, decryptString(""), decryptString(""))
                                            + decryptString(""),
                                    decryptString("")
                            );
                            rep = extract(group, decryptString(""), decryptString(""));
                            t = extract(content,
                                    extract(group, decryptString(""), decryptString(""))
                                            + decryptString(""),
                                    decryptString("")
                            );
                            k = extract(content,
                                    extract(group, decryptString(""), decryptString(""))
                                            + decryptString(""),
                                    decryptString("")
                            );
                            up = extract(group, decryptString(""), decryptString(""));
                            vip = extract(group, decryptString(""), decryptString(""));
                            webfoldersign = extract(group, decryptString(""), decryptString(""));
                            // The text card appears only when the page contains its marker; the
                            // 400 ms transition animates the card into place instead of it popping
                            // in.
                            if (content.contains(decryptString("")))
                            {
                                TransitionManager.beginDelayedTransition(binding.getRoot(),
                                        new AutoTransition().setDuration(400));
                                binding.contentCard.setVisibility(View.VISIBLE);
                                binding.content.setText(extract(content, decryptString(""),
                                        decryptString("")));
                            } else {
                                binding.contentCard.setVisibility(View.GONE);
                            }

                            // Folder parsing has its own try so a malformed entry section drops
                            // only the folder rows and the list post below still goes out.
                            try {
                                if (content.contains(decryptString(""))) {
                                    String[] folderEntries =
                                            extract(content, decryptString(""), "")
                                                    .split(decryptString(""));
                                    if (folderEntries.length != 0) {
                                        for (String s : folderEntries) {
                                            // Each entry becomes a new map with three fields cut
                                            // from that entry and a fourth fixed value shared by
                                            // every folder row.
                                            HashMap<String, Object> map1 = new HashMap<>();
                                            map1.put(decryptString(""),
                                                    extract(s, decryptString(""), decryptString("")));
                                            map1.put(decryptString(""),
                                                    extract(s, decryptString(""), decryptString("")));
                                            map1.put(decryptString(""),
                                                    extract(s, decryptString(""), decryptString("")));
                                            map1.put(decryptString(""), decryptString(""));
                                            folder.add(map1);
                                        }

                                        // Folder rows are added to listmap before the post is
                                        // sent, so they sit ahead of whatever its callback
                                        // appends.
                                        listmap.addAll(folder);

                                    }

                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                            FormRequest re = new FormRequest();
                            // The post address and one header are both built from the same slice
                            // of the launching intent's extra, wrapped in fixed prefix and suffix
                            // text; another header carries the whole extra unchanged.
                            re.url = decryptString("") + extract(
                                    Objects.requireNonNull(getIntent().getStringExtra(decryptString(""))),
                                    decryptString(""), decryptString("")
                            ) + decryptString("");
                            re.addHeader(decryptString(""),
                                    WebSettings.getDefaultUserAgent(context));
                            re.addHeader(decryptString(""),
                                    Objects.requireNonNull(getIntent().getStringExtra(decryptString(""))));
                            re.addHeader(decryptString(""),
                                    decryptString("") + extract(
                                            Objects.requireNonNull(getIntent().getStringExtra(decryptString(""))),
                                            decryptString(""), decryptString("")
                                    ) + decryptString(""));
                            // Parameter order and values must match what the page supplied; any
                            // token left unset by a failed extract is still sent as found.
                            re.addParam(decryptString(""), lx);
                            re.addParam(decryptString(""), fid);
                            re.addParam(decryptString(""), uid);
                            re.addParam(decryptString(""), pg);
                            re.addParam(decryptString(""), rep);
                            re.addParam(decryptString(""), t);
                            re.addParam(decryptString(""), k);
                            re.addParam(decryptString(""), up);
                            re.addParam(decryptString(""), vip);
                            re.addParam(decryptString(""), webfoldersign);
                            // FolderLoadCallback receives this RefreshCallback and fills the list
                            // through its activity field.
                            re.build().enqueue(new FolderLoadCallback(this));
                        } catch (Exception e) {
                            e.printStackTrace();
                            // Marks the refresh failed so the spinner stops when parsing or
                            // building the post throws.
                            binding.srl.finishRefresh(false);
                        }
                    }

                    // Decodes a hex-encoded string whose bytes are XOR-chained
                    public static String decryptString(String s) {
                        // Each output byte comes from two input characters: the first character's
                        // position in the lookup string becomes the high four bits and the
                        // second's the low four, so an odd trailing character is ignored.
                        try {
                            int length = s.length() / 2;
                            char[] chars = s.toCharArray();
                            byte[] bytes = new byte[length];
                            for (int index = 0; index < length; index++) {
                                int pos = index * 2;
                                int high = "".indexOf(chars[pos]) << 4;
                                bytes[index] = (byte) ("".indexOf(chars[pos + 1]) | high);
                            }
                            byte mask = (byte) 109;
                            // The first byte is unmasked with a fixed constant; each later byte is
                            // XORed with the already decoded byte before it and the mask, so one
                            // wrong byte corrupts every byte after it.
                            byte current = (byte) (bytes[0] ^ 0xe);
                            bytes[0] = current;
                            for (int index = 1; index < length; index++) {
                                current = (byte) (current ^ bytes[index] ^ mask);
                                bytes[index] = current;
                            }
                            return new String(bytes, "");
                        } catch (Exception e) {
                            e.printStackTrace();
                            return "";
                        }
                    }

                    @Override
                    public void onFailure() {
                        // Ends the refresh as failed so the spinner stops when the page request
                        // fails.
                        binding.srl.finishRefresh(false);
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }


        });

        binding.srl.setOnLoadMoreListener(refreshLayout -> {
            try {
                // Raising pg first means the post below asks for the next page; for example "1"
                // becomes "2", and a failure turns it back into "1".
                pg = String.valueOf(Integer.parseInt(pg) + 1);
                HttpRequest httpRequest = new HttpRequest();
                httpRequest.url = getIntent().getStringExtra(stringDecrypt("", 108));
                httpRequest.addHeader(stringDecrypt("", 108), WebSettings.getDefaultUserAgent(context));
                // Load-more reuses every token saved by the last refresh and changes only pg, so
                // it depends on a refresh having parsed the page.
                httpRequest.build().enqueue(new LoadMoreCallback(this) {
                    @Override
                    public void onSuccess(int code, Object result) {
                        String content = (String) result;
                        try {
                            extract(content, decryptString(""), decryptString(""));

                            FormRequest re = new FormRequest();
                            re.url = decryptString("") + extract(
                                    Objects.requireNonNull(getIntent().getStringExtra(decryptString(""))),
                                    decryptString(""), decryptString("")
                            ) + decryptString("");
                            re.addHeader(decryptString(""),
                                    WebSettings.getDefaultUserAgent(context));
                            re.addHeader(decryptString(""),
                                    Objects.requireNonNull(getIntent().getStringExtra(decryptString(""))));
                            re.addHeader(decryptString(""),
                                    decryptString("") + extract(
                                            Objects.requireNonNull(getIntent().getStringExtra(decryptString(""))),
                                            decryptString(""), decryptString("")
                                    ) + decryptString(""));
                            re.addParam(decryptString(""), lx);
                            re.addParam(decryptString(""), fid);
                            re.addParam(decryptString(""), uid);
                            re.addParam(decryptString(""), pg);
                            re.addParam(decryptString(""), rep);
                            re.addParam(decryptString(""), t);
                            re.addParam(decryptString(""), k);
                            re.addParam(decryptString(""), up);
                            re.addParam(decryptString(""), vip);
                            re.addParam(decryptString(""), webfoldersign);
                            // LanzouFolderCallback receives this LoadMoreCallback and appends the
                            // next page through its activity field.
                            re.build().enqueue(new LanzouFolderCallback(this));
                        } catch (Exception e) {
                            e.printStackTrace();
                            // Undoing the increment on a parse or build error keeps pg on the last
                            // page actually loaded.
                            pg = String.valueOf(Integer.parseInt(pg) - 1);
                            binding.srl.finishLoadMore(false);
                        }

                    }

                    // Decodes a hex-encoded string whose bytes are XOR-chained
                    public static String decryptString(String s) {
                        try {
                            int length = s.length() / 2;
                            char[] chars = s.toCharArray();
                            byte[] bytes = new byte[length];
                            for (int index = 0; index < length; index++) {
                                int pos = index * 2;
                                int high = "".indexOf(chars[pos]) << 4;
                                bytes[index] = (byte) ("".indexOf(chars[pos + 1]) | high);
                            }
                            // Same scheme as the refresh decoder, with its own mask and first-byte
                            // constant, so strings encoded for one cannot be read by the other.
                            byte mask = (byte) 76;
                            byte current = (byte) (bytes[0] ^ 0x26);
                            bytes[0] = current;
                            for (int index = 1; index < length; index++) {
                                current = (byte) (current ^ bytes[index] ^ mask);
                                bytes[index] = current;
                            }
                            return new String(bytes, "");
                        } catch (Exception e) {
                            e.printStackTrace();
                            return "";
                        }
                    }

                    @Override
                    public void onFailure() {
                        // A failed request also restores pg, so the next load-more retries the
                        // same page instead of skipping it.
                        pg = String.valueOf(Integer.parseInt(pg) - 1);
                        binding.srl.finishLoadMore(false);
                    }
                });
            } catch (NumberFormatException e) {
                e.printStackTrace();
                binding.srl.finishLoadMore(false);
            }
        });

        // Starts the first load through the refresh listener, which is why both listeners must be
        // set up before this call.
        binding.srl.autoRefresh();
    }

    private static String extract(String text, String start, String end) {
        // Every token, marker and entry lookup in this screen goes through this one delegate, so
        // changing CardStyler.between changes all of the page parsing at once.
        return CardStyler.between(text, start, end);
    }

    // Decodes a hex-encoded string whose bytes are XOR-chained with a key derived from the second argument
    public static String stringDecrypt(String s, int key) {
        try {
            int length = s.length() / 2;
            char[] chars = s.toCharArray();
            byte[] bytes = new byte[length];
            for (int index = 0; index < length; index++) {
                int pos = index * 2;
                int high = "".indexOf(chars[pos]) << 4;
                bytes[index] = (byte) ("".indexOf(chars[pos + 1]) | high);
            }
            // The mask comes from the key: for 108 it is 108 ^ 0x4e = 34, so the same encoded text
            // read with a different key gives different bytes from the second byte on.
            byte mask = (byte) (key ^ 0x4e);
            // Only the first byte uses the fixed 0x38 constant; every later byte depends on the
            // one decoded just before it.
            byte current = (byte) (bytes[0] ^ 0x38);
            bytes[0] = current;
            for (int index = 1; index < length; index++) {
                current = (byte) (current ^ bytes[index] ^ mask);
                bytes[index] = current;
            }
            return new String(bytes, "");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    /** The folder page request of a LanzouFolderActivity load-more; LanzouFolderCallback appends through activity. */
    public abstract static class LoadMoreCallback extends HttpCallback {
        public final LanzouFolderActivity activity;

        public LoadMoreCallback(LanzouFolderActivity activity) {
            // Both callback bases pass the same fixed argument to HttpCallback and differ only in
            // which request they stand for.
            super(1);
            this.activity = activity;
        }
    }

    /** The folder page request of a LanzouFolderActivity refresh; FolderLoadCallback fills the list through activity. */
    public abstract static class RefreshCallback extends HttpCallback {
        /**
         * Kept final so nested callbacks built from this one always reach the same screen that
         * started the refresh.
         */
        public final LanzouFolderActivity activity;

        public RefreshCallback(LanzouFolderActivity activity) {
            super(1);
            this.activity = activity;
        }
    }

}
