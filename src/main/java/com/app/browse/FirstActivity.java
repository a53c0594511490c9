/*
 * Runs the startup screen. It requests a remote configuration from the first of several server
 * URLs. On a network or parse failure it offers a dialog to pick another server, and once the
 * failure count reaches the number of URLs it gives up and opens MainActivity. A successful
 * response is turned into a map, either by unwrapping a nested JSON envelope or by decrypting it
 * with CipherUtils, and its sections are copied into public static lists that other screens read
 * afterwards. The config also fills the header image, name and date and sets duration before a
 * once-a-second timer starts posting TimerTickRunnable to the UI thread.
 */
package com.app.browse;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.WindowManager;
import android.widget.ListView;

import androidx.appcompat.app.AlertDialog;
import androidx.transition.AutoTransition;
import androidx.transition.TransitionManager;

import com.app.xxrjk.base.BaseActivity;
import com.app.xxrjk.databinding.ActivityFirstBinding;
import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.gyf.immersionbar.ImmersionBar;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Objects;
import java.util.Timer;
import java.util.TimerTask;

import crypto.CipherUtils;
import http.HttpRequest;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import listener.ImageClickListener;
import listener.TimerTickRunnable;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.google.gson.reflect.TypeToken;
import com.bumptech.glide.request.transition.DrawableCrossFadeFactory;
import util.CardStyler;
import util.HttpCallback;

public class FirstActivity extends BaseActivity<ActivityFirstBinding> {

/**
 * Static so they outlive this activity. They stay empty until loadHomeData succeeds, and each load
 * replaces the list objects rather than clearing them.
 */
public static HashMap<String, Object> config = new HashMap<>();
public static ArrayList<HashMap<String, Object>> inform = new ArrayList<>();
public static ArrayList<HashMap<String, Object>> fourItem = new ArrayList<>();
public static ArrayList<HashMap<String, Object>> shortvideo_api = new ArrayList<>();
public static ArrayList<HashMap<String, Object>> atlas_api = new ArrayList<>();
public static ArrayList<HashMap<String, Object>> lanzou = new ArrayList<>();
public static ArrayList<HashMap<String, Object>> task = new ArrayList<>();
public static ArrayList<HashMap<String, Object>> app_top = new ArrayList<>();
public static ArrayList<HashMap<String, Object>> banner = new ArrayList<>();
public static ArrayList<HashMap<String, Object>> homeTools = new ArrayList<>();
public static ArrayList<String> hotTools = new ArrayList<>();
/**
 * Default of 5, replaced from the config in loadHomeData before the timer is scheduled.
 */
public int duration = 5;
public Timer timer = new Timer();
/**
 * run() executes on the timer's own thread, so the tick is posted to the UI thread.
 */
TimerTask timerTask =
new TimerTask() {
@Override
@SuppressLint("")
public void run() {
runOnUiThread(
new TimerTickRunnable(0, FirstActivity.this));}};

/**
 * titles and urls are parallel arrays: chooseServer reads titles at every index of urls, so both
 * must stay the same length.
 */
private String[] titles = new String[] {
stringDecrypt("", 126),
stringDecrypt("", 126),stringDecrypt("", 126),stringDecrypt("", 126)
};
private String[] urls = new String[] {
stringDecrypt("", 126),
stringDecrypt("", 126),
stringDecrypt("", 126),
stringDecrypt("", 126)
};
/**
 * Must stay declared after urls, since field initializers run in order. With four URLs, up to four
 * failures are counted before falling back to MainActivity.
 */
int MAX_TRIES = urls.length;
int tries = 0;

@Override
public void initActivity(Bundle savedInstanceState) {
ImmersionBar immersionBar =
ImmersionBar.with(this);
// Use the button as the title bar view
MaterialButton titleBarView = binding.materialbutton1;
if (titleBarView != null) {
immersionBar.titleBarMarginTop(titleBarView);
}
immersionBar.statusBarColor(android.R.color.transparent);
immersionBar.transparentNavigationBar();
// night mode, whatever the UI type
immersionBar.autoDarkModeEnable(!((getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK)
== Configuration.UI_MODE_NIGHT_YES));
// Dark status-bar icons in day mode, light ones in night mode.
immersionBar.statusBarDarkFont(!((getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK)
== Configuration.UI_MODE_NIGHT_YES));
immersionBar.init();
// 应用所有卡片的圆角
CardStyler.applyCorners(context, binding.cardOne, 18, 18, 0, 0);
CardStyler.applyCorners(context, binding.cardTwo, 24, 24, 24, 24);
// The loading dialog opened here is dismissed at the start of loadHomeData or when retries run
// out.
CardStyler.showLoading(this.context);
makeHttpRequest(urls[0]);}

public void makeHttpRequest(String url) {
HttpRequest request = new HttpRequest();
request.url = url;
request.build()
.enqueue(
new HttpCallback(1) {
@Override
public void onSuccess(int requestCode, Object object) {
loadHomeData((String) object);}
@Override
public void onFailure() {
// tries doubles as the index of the server to preselect. After the first failure tries is 1, so
// the dialog highlights the second URL.
tries++;
if (tries >= MAX_TRIES) {
CardStyler.loadingDialog.dismiss();
startActivity(new Intent(context, MainActivity.class));
} else {
chooseServer(tries);}}
public void loadHomeData(String response) {
CardStyler.loadingDialog.dismiss();
try {
// A response containing this marker is plain JSON with the config nested three levels deep, the
// last level held as a JSON string. Any other response is treated as ciphertext.
if(response.contains(decryptString(""))){
HashMap<String, Object> responseMap =
new Gson().fromJson(response, new TypeToken<HashMap<String, Object>>(){}.getType());
// Serialising the nested value and parsing it again turns Gson's generic object into a typed
// HashMap.
HashMap<String, Object> dataMap =
new Gson()
.fromJson(
new Gson().toJson(responseMap.get(decryptString(""))),
new TypeToken<HashMap<String, Object>>(){}.getType());
HashMap<String, Object> innerMap =
new Gson()
.fromJson(
new Gson().toJson(dataMap.get(decryptString(""))),
new TypeToken<HashMap<String, Object>>(){}.getType());
config =
new Gson()
.fromJson(
String.valueOf(innerMap.get(decryptString(""))),
new TypeToken<HashMap<String, Object>>(){}.getType());
} else {
config =
new Gson()
.fromJson(
CipherUtils.decrypt(
response,
decryptString(""),
decryptString(""))
,new TypeToken<HashMap<String, Object>>(){}.getType());
}
// Each section is copied out the same way. A missing key serialises to JSON null, which leaves the
// field null rather than an empty list.
inform =
new Gson()
.fromJson(
new Gson().toJson(config.get(decryptString(""))),
new TypeToken<ArrayList<HashMap<String, Object>>>(){}.getType());
fourItem =
new Gson()
.fromJson(
new Gson().toJson(config.get(decryptString(""))),
new TypeToken<ArrayList<HashMap<String, Object>>>(){}.getType());
task =
new Gson()
.fromJson(
new Gson().toJson(config.get(decryptString(""))),
new TypeToken<ArrayList<HashMap<String, Object>>>(){}.getType());
banner =
new Gson()
.fromJson(
new Gson().toJson(config.get(decryptString(""))),
new TypeToken<ArrayList<HashMap<String, Object>>>(){}.getType());
app_top =
new Gson()
.fromJson(
new Gson().toJson(config.get(decryptString(""))),
new TypeToken<ArrayList<HashMap<String, Object>>>(){}.getType());
lanzou =
new Gson()
.fromJson(
new Gson().toJson(config.get(decryptString(""))),
new TypeToken<ArrayList<HashMap<String, Object>>>(){}.getType());
homeTools =
new Gson()
.fromJson(
new Gson().toJson(config.get(decryptString(""))),
new TypeToken<ArrayList<HashMap<String, Object>>>(){}.getType());
shortvideo_api =
new Gson()
.fromJson(
new Gson().toJson(config.get(decryptString(""))),
new TypeToken<ArrayList<HashMap<String, Object>>>(){}.getType());
atlas_api =
new Gson()
.fromJson(
new Gson().toJson(config.get(decryptString(""))),
new TypeToken<ArrayList<HashMap<String, Object>>>(){}.getType());
TransitionManager.beginDelayedTransition(
binding.getRoot(), new AutoTransition().setDuration(400));
Glide.with(context)
.load(String.valueOf(config.get(decryptString(""))))
.centerCrop()
.priority(Priority.IMMEDIATE)
.transition(DrawableTransitionOptions.with(new DrawableCrossFadeFactory.Builder(300).setCrossFadeEnabled(true).build()))
.into(binding.image);
binding.image.setOnClickListener(
new ImageClickListener(0, FirstActivity.this));
binding.name.setText(
String.valueOf(config.get(decryptString(""))));
binding.date.setText(
String.valueOf(config.get(decryptString(""))));
// A non-numeric value throws NumberFormatException and takes the retry path below.
duration =
Integer.parseInt(String.valueOf(config.get(decryptString(""))));
// First tick after one second, then one every second.
timer.schedule(timerTask, 1000, 1000);
} catch (JsonParseException | NumberFormatException | NullPointerException | UnsupportedEncodingException e) {
// Any parse or missing-key failure counts as a failed server, handled the same way as a network
// failure.
e.printStackTrace();
tries++;
if (tries >= MAX_TRIES) {
CardStyler.loadingDialog.dismiss();
startActivity(new Intent(context, MainActivity.class));
} else {
chooseServer(tries);}}}
// Reads the input as pairs of characters, each pair becoming one byte from two 4-bit lookups, so a
// trailing odd character is ignored. Decoding is chained: the first byte is XORed with 0x39 and
// each later byte with the previous decoded byte and 30. For bytes b0, b1 the output is r0 =
// b0^0x39 and r1 = b1^r0^30. On any exception it prints the trace and returns an empty string.
public String decryptString(String data) {
try {
int len = data.length() / 2;
char[] chars = data.toCharArray();
byte[] bytes = new byte[len];
for (int i = 0; i < len; i++) {
int pos = i * 2;
bytes[i] = (byte) ("".indexOf(chars[pos]) << 4 | "".indexOf(chars[pos + 1]));
}
byte keys = (byte) 30;
byte lastValue = (byte) (bytes[0] ^ 0x39);
bytes[0] = lastValue;
for (int i = 1; i < len; i++) {
byte currentValue = (byte) (bytes[i] ^ lastValue ^ keys);
bytes[i] = currentValue;
lastValue = currentValue;
}
return new String(bytes, "");
} catch (Exception e) {
e.printStackTrace();
return "";
}}});}

/**
 * Same chained-XOR scheme as decryptString, but the first byte uses 0x40 and the chain key is
 * key^0x5a. For key 126 that is 0x7E^0x5A = 0x24.
 */
public static String stringDecrypt(String data, int key) {
try {
int len = data.length() / 2;
char[] chars = data.toCharArray();
byte[] bytes = new byte[len];
for (int i = 0; i < len; i++) {
int pos = i * 2;
bytes[i] = (byte) ("".indexOf(chars[pos]) << 4 | "".indexOf(chars[pos + 1]));
}
byte keys = (byte) (key ^ 0x5a);
byte lastValue = (byte) (bytes[0] ^ 0x40);
bytes[0] = lastValue;
for (int i = 1; i < len; i++) {
byte currentValue = (byte) (bytes[i] ^ lastValue ^ keys);
bytes[i] = currentValue;
lastValue = currentValue;
}
return new String(bytes, "");
} catch (Exception e) {
e.printStackTrace();
return "";
}}

/**
 * position preselects an entry. Because the dialog is not cancelable, back presses and outside
 * taps do nothing, so the user must either retry or quit.
 */
final void chooseServer(int position) {
String[] titleOptions = new String[urls.length];
String[] urlOptions = new String[urls.length];
for (int i = 0; i < urls.length; i++) {
titleOptions[i] = titles[i];
urlOptions[i] = urls[i];}
// Create alert dialog builder
MaterialAlertDialogBuilder dialogBuilder = new MaterialAlertDialogBuilder(context)
.setPositiveButton(stringDecrypt("", 126), (dialog, which) -> {
int selectedPosition = ((AlertDialog) dialog).getListView().getCheckedItemPosition();
if (selectedPosition != ListView.INVALID_POSITION) {
makeHttpRequest(urlOptions[selectedPosition]);
// Resets the failure count to the chosen index, so picking an earlier server grants further
// attempts before the fallback to MainActivity.
tries = selectedPosition;
}
})
.setNegativeButton(stringDecrypt("", 126), (dialog, which) -> {
// Quitting closes this activity and every activity below it in the task.
finishAffinity();
})
.setSingleChoiceItems(titleOptions, position, null)
.setCancelable(false);
// Create and show the dialog
AlertDialog dialog = dialogBuilder.create();
dialog.setTitle(stringDecrypt("", 126));
dialog.show();
WindowManager.LayoutParams params = Objects.requireNonNull(dialog.getWindow()).getAttributes();
// Integer division runs first: on a screen 1080 px wide this gives 1080/10*9 = 972 px.
params.width = context.getResources().getDisplayMetrics().widthPixels / 10 * 9;
dialog.getWindow().setAttributes(params);
dialog.getWindow().setWindowAnimations(R.style.AnimationTransition);
}
}
