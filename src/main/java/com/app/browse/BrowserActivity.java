/*
 * Hosts an AgentWeb page whose URL comes from an intent extra and shows the page title in the
 * toolbar. A download link opens a three-button dialog: queue the file with Aria and open
 * DownActivity, open the link through AlertClickListener, or copy it to the clipboard. A small
 * switch list of three entries is shown over the page, and the static helpers swap between
 * iconCard and switchCard.
 */
package com.app.browse;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.webkit.URLUtil;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.app.xxrjk.adapter.SwitchListAdapter;
import com.app.xxrjk.base.BaseActivity;
import com.app.xxrjk.databinding.ActivityBrowserBinding;
import com.arialyy.aria.core.Aria;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.gyf.immersionbar.ImmersionBar;
import com.just.agentweb.AgentWeb;
import com.just.agentweb.DefaultWebClient;
import com.just.agentweb.WebChromeClient;
import com.just.agentweb.WebViewClient;

import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.HashMap;

import app.listener.AlertClickListener;
import app.listener.AppListCallback;
import app.listener.BrowserTaskClickListener;
import app.listener.ClickListener;
import app.listener.TaskClickListener;
import util.CardStyler;
import util.FileUtil;

public class BrowserActivity extends BaseActivity<ActivityBrowserBinding> {
	/**
	 * An empty subclass, so page loading uses the default WebViewClient behaviour.
	 */
	private WebViewClient mWebViewClient = new WebViewClient() {
	};
	private WebChromeClient mWebChromeClient = new WebChromeClient() {
		@Override
		public void onReceivedTitle(WebView view, String title) {
			super.onReceivedTitle(view, title);
			// Every title the page reports replaces the toolbar text.
			binding.title.setText(title);
		}
	};
	
	/**
	 * Assigned in initActivity; it is null before that.
	 */
	public AgentWeb mAgentWeb;
	private void initData() {
	}
	/**
	 * Same hex-and-chained-XOR scheme as in AtlasActivity, with 57 for the first byte and key ^ 2
	 * as the chain mask. For key 39 that mask is 39 ^ 2 = 37.
	 */
	public static String stringDecrypt(String hex, int key) {
		// 8位 十六进制转换为成byte[]
		try {
			String hexString = "";
			int len = hex.length() / 2;
			char[] hexs = hex.toCharArray();
			byte[] bytes = new byte[len];
		    for (int i = 0; i < len; i++) {
				bytes[i]= (byte) ((hexString.indexOf(hexs[i * 2]) << 4) | hexString.indexOf(hexs[i * 2 + 1]));
			}
			
			int len1 = bytes.length;
			
			// 逐字节链式异或解密
			byte b = (byte) (key ^ 2);
			bytes[0] = (byte) (bytes[0] ^ 57);
			for (int i = 1; i < len1; i++) {
				bytes[i] = (byte) (bytes[i] ^ bytes[i-1] ^ b);
			}
			
			return new String(bytes,"");
		} catch (Exception e) {
			e.printStackTrace();
			return "";
		}
	}
	
	/**
	 * Makes a file name from the guessed name by URL-decoding it and keeping only what follows the
	 * last slash or backslash. For example, a%2F..%2Fb.txt decodes to a/../b.txt and becomes
	 * b.txt. When the result is empty, "." or "..", the undecoded guessed name is returned.
	 */
	private static String downloadFileName(String url, String contentDisposition, String mimeType) {
		String guessed = URLUtil.guessFileName(url, contentDisposition, mimeType);
		String name = URLDecoder.decode(guessed);
		// When neither separator is present, both indexes are -1, so the substring starts at 0 and
		// keeps the whole name.
		name = name.substring(Math.max(name.lastIndexOf('/'), name.lastIndexOf('\\')) + 1);
		if (name.isEmpty() || name.equals(".") || name.equals("..")) {
			return guessed;
		}
		return name;
	}
	
	/**
	 * Hides the switch list and animates from switchCard back to iconCard.
	 */
	public static void onSwitchItemClick(BrowserActivity target, String[] parents, View view, HashMap<String, Object> item, int i) {
		target.binding.switchLayout.setVisibility(View.INVISIBLE);
		CardStyler.transitionBetween(
					target.binding.getRoot(), target.binding.switchCard, target.binding.iconCard);
		parents[0].equals(item.get(stringDecrypt("", 39)));
		parents[1].equals(item.get(stringDecrypt("", 39)));
	}
	
	public static void onBackClicked(BrowserActivity target, View view) {
		target.onBackPressed();
	}
	
	/**
	 * The dialog is dismissed first, then a view-style intent for the parsed URI is started. If no
	 * activity can handle it, the exception is caught and printed.
	 */
	public static void openUrlIntent(final BrowserActivity target, final AlertDialog alert, final String url, View view) {
		alert.dismiss();
		try
		{
			Uri uri = Uri.parse(url);
			Intent intent = new Intent();
			intent.setAction(stringDecrypt("", 39));
			intent.setData(uri);
			target.startActivity(intent);
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
	}
	
	/**
	 * The layout is made visible before the transition so that switchCard appears inside it.
	 */
	public static void showSwitchCard(BrowserActivity target, View view) {
		target.binding.switchLayout.setVisibility(View.VISIBLE);
		CardStyler.transitionBetween(
					target.binding.getRoot(), target.binding.iconCard, target.binding.switchCard);
	}
	
	public static void showIconCard(BrowserActivity target, View view) {
		target.binding.switchLayout.setVisibility(View.INVISIBLE);
		CardStyler.transitionBetween(
					target.binding.getRoot(), target.binding.switchCard, target.binding.iconCard);
	}
	
	@Override
	public void initActivity(Bundle savedInstanceState) {
		ImmersionBar immersionBar = ImmersionBar.with(this);
		immersionBar.transparentStatusBar();
		immersionBar.statusBarColor(R.color.window_background);
		immersionBar.transparentNavigationBar();
		immersionBar.autoDarkModeEnable(false);
		immersionBar.statusBarDarkFont((getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK) != Configuration.UI_MODE_NIGHT_YES);
		immersionBar.init();
		binding.back.setOnClickListener(new BrowserTaskClickListener(0, this));
		CardStyler.applyCorners(context, binding.cardOne, 18, 18, 0, 0);
		CardStyler.applyCorners(context, binding.cardTwo, 24, 24, 24, 24);
		// Loads the intent URL into binding.scroll with a colorPrimary progress indicator. Links
		// open directly in the same view, and unknown URL schemes are intercepted.
		mAgentWeb = AgentWeb.with(this)
			.setAgentWebParent(binding.scroll, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT))
			.useDefaultIndicator(getResources().getColor(R.color.colorPrimary))
			.setWebChromeClient(mWebChromeClient)
			.setWebViewClient(mWebViewClient)
			.setOpenOtherPageWays(DefaultWebClient.OpenOtherPageWays.DERECT)
			.interceptUnkownUrl()
			.createAgentWeb()
			.ready()
			.go(getIntent().getStringExtra(stringDecrypt("",39)));
		mAgentWeb.getWebCreator().getWebView().setOverScrollMode(WebView.OVER_SCROLL_NEVER);
		// The buttons are created with null listeners and wired in the show listener, because
		// getButton returns the buttons only once the dialog is shown. Each handler therefore
		// calls dismiss itself.
		mAgentWeb.getWebCreator().getWebView().setDownloadListener((String url, String userAgent, String contentDisposition,String mimeType,long contentLength) -> {
			final AlertDialog alert = new MaterialAlertDialogBuilder(context)
				.setPositiveButton(stringDecrypt("", 39), null)
				.setNegativeButton(stringDecrypt("", 39), null)
				.setNeutralButton(stringDecrypt("", 39), null)
				.create();
			alert.setTitle(stringDecrypt("", 39));
			alert.setMessage(stringDecrypt("", 39));
			alert.setOnShowListener((DialogInterface dialog) -> {
				final Button buttonDown = alert.getButton(AlertDialog.BUTTON_POSITIVE);
				final Button buttonOpen = alert.getButton(AlertDialog.BUTTON_NEGATIVE);
				final Button buttonCopy = alert.getButton(AlertDialog.BUTTON_NEUTRAL);
				buttonDown.setOnClickListener(new View.OnClickListener() {public void onClick(View v){
						alert.dismiss();
						// Queues the download with permission and occupied-path checks skipped.
						// The intent extra is attached as the extend field. The path joins
						// downloadPath, app_name and the cleaned file name, with stringDecrypt
						// pieces between them.
						Aria.download(context).load(url).ignoreCheckPermissions().ignoreFilePathOccupy().setExtendField(getIntent().getStringExtra(stringDecrypt("",39))).setFilePath(FileUtil.downloadPath() + stringDecrypt("", 39)
								+ getString(R.string.app_name) + stringDecrypt("", 39) + downloadFileName(url, contentDisposition, mimeType)).create();
						startActivity(new Intent(context, DownActivity.class));
					}
				});
				// The open action goes through AlertClickListener, which receives this activity,
				// the dialog, the URL and 0.
				buttonOpen.setOnClickListener(new AlertClickListener(this, alert, url, 0));
				buttonCopy.setOnClickListener(new View.OnClickListener() {public void onClick(View v){
						alert.dismiss();
						((ClipboardManager)context.getSystemService(stringDecrypt("", 39))).setPrimaryClip(ClipData.newPlainText(stringDecrypt("", 39), url));
						Toast.makeText(context, stringDecrypt("", 39), Toast.LENGTH_SHORT).show();
					}
				});
			});
			alert.show();
			WindowManager.LayoutParams params = alert.getWindow().getAttributes();
			// The division happens before the multiplication, so the width is nine tenths of the
			// screen rounded down to a multiple of nine; both 1080 and 1085 pixels give 972.
			params.width = (getResources().getDisplayMetrics().widthPixels / 10) * 9;
			alert.getWindow().setAttributes(params);
		});
		// parents and desc are read with the same index, so desc needs at least as many entries as
		// parents; each pair becomes one list item.
		String[] parents = {stringDecrypt("",39), stringDecrypt("", 39), stringDecrypt("", 39)};
		String[] desc = {"", "", ""};
		ArrayList<HashMap<String, Object>> listmap = new ArrayList<>();
		
		for (int i = 0; i < parents.length; i++) {
			HashMap<String, Object> _item = new HashMap<>();
			_item.put(stringDecrypt("", 39), parents[i]);
			_item.put(stringDecrypt("", 39), desc[i]);
			listmap.add(_item);
		}
		SwitchListAdapter adapter = new SwitchListAdapter(listmap);
		// The item callback receives parents, so it sees the same labels as the list.
		adapter.setOnItemClickListener(new AppListCallback(0, this, parents));
		binding.switchRv.setAdapter(adapter);
		binding.switchLayout.setOnClickListener(new TaskClickListener(this, 1));
		binding.iconCard.setOnClickListener(new ClickListener(0, this));
		// The body of initData is empty, so this call does nothing.
		initData();
	}
	
}
