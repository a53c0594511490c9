/*
 * Fills a static screen from data that FirstActivity holds in its static config map and fourItem
 * list, styles two cards' corners and attaches click listeners. The listener objects are given
 * this fragment. The public static handle* methods are the only way code outside the class can
 * reach the private click handlers. Those handlers build intents at click time: share choosers,
 * BrowserActivity launches with one string extra, and an action intent whose data is a parsed URI.
 * Every key and intent string comes from a stringDecrypt call made when it is needed.
 */
package com.app.xxrjk.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import handler.ItemOneClickListener;
import app.listener.DownClickListener;
import app.listener.IconClickListener;
import app.listener.NavClickListener;
import app.listener.ShareClickListener;
import app.listener.ViewClickListener;
import util.CardStyler;

import com.app.browse.BrowserActivity;
import com.app.browse.DownActivity;
import com.app.browse.FirstActivity;
import com.app.xxrjk.base.BaseFragment;
import com.app.xxrjk.databinding.FragmentFourBinding;

/**
 * <p>
 * 第四个
 */
public class FourFragment extends BaseFragment<FragmentFourBinding> {
  @Override
  public void onInitView(Bundle bundle, FragmentFourBinding binding, FragmentActivity activity) {
    // String.valueOf turns a null lookup result into the text null, so a missing config key shows
    // that text instead of throwing.
    binding.title.setText(String.valueOf(FirstActivity.config.get(stringDecrypt("", 45))));
    binding.subtitle.setText(String.valueOf(FirstActivity.config.get(stringDecrypt("", 45))));
    binding.name.setText(String.valueOf(FirstActivity.config.get(stringDecrypt("", 45))));
    binding.content.setText(String.valueOf(FirstActivity.config.get(stringDecrypt("", 45))));
    binding.size.setText(String.valueOf(FirstActivity.config.get(stringDecrypt("", 45))));
    CardStyler.applyCorners(this.context, binding.cardOne, 12, 12, 0, 0);
    CardStyler.applyCorners(this.context, binding.cardTwo, 24, 24, 24, 24);
    // Unlike the other rows, this one opens DownActivity directly, with no extras and no listener
    // class.
    binding.one.setOnClickListener(view -> startActivity(new Intent(this.context, DownActivity.class)));
    binding.two.setOnClickListener(new ShareClickListener(1, this));
    // The rows read fourItem indexes 0 to 3 in order. If the list has 2 entries, rows one and two
    // are filled and get(2) throws on the third row. Rows three and four then keep their layout
    // text and get no listener.
    try {
      binding.oneName.setText(String.valueOf(FirstActivity.fourItem.get(0).get(stringDecrypt("", 45))));
      binding.oneContent.setText(String.valueOf(FirstActivity.fourItem.get(0).get(stringDecrypt("", 45))));
      binding.itemOne.setOnClickListener(new ItemOneClickListener(0, this));
      binding.twoName.setText(String.valueOf(FirstActivity.fourItem.get(1).get(stringDecrypt("", 45))));
      binding.twoContent.setText(String.valueOf(FirstActivity.fourItem.get(1).get(stringDecrypt("", 45))));
      binding.itemTwo.setOnClickListener(new NavClickListener(3, this));
      binding.threeName.setText(String.valueOf(FirstActivity.fourItem.get(2).get(stringDecrypt("", 45))));
      binding.threeContent.setText(String.valueOf(FirstActivity.fourItem.get(2).get(stringDecrypt("", 45))));
      binding.itemThree.setOnClickListener(new ViewClickListener(2, this));
      binding.fourName.setText(String.valueOf(FirstActivity.fourItem.get(3).get(stringDecrypt("", 45))));
      binding.fourContent.setText(String.valueOf(FirstActivity.fourItem.get(3).get(stringDecrypt("", 45))));
      binding.itemFour.setOnClickListener(new DownClickListener(1, this));
    } catch (IndexOutOfBoundsException indexOutOfBoundsException) {
      // A short list is only logged, so the screen still opens.
      indexOutOfBoundsException.printStackTrace();
    }
    // This sits outside the try, so the icon card is wired even when fourItem is short.
    binding.iconCard.setOnClickListener(new IconClickListener(2, this));
  }
  
  /**
   * Nothing is deferred, because onInitView sets all content.
   */
  @Override
  public void lazyLoad() {}

  /**
   * Builds an implicit intent from an action, one string extra taken from config and a type.
   * Intent.createChooser wraps it with a title, so the user picks the target app.
   */
  private void onShareClick(View view) {
    Intent intent = new Intent();
    intent.setAction(stringDecrypt("", 45));
    intent.putExtra(stringDecrypt("", 45), String.valueOf(FirstActivity.config.get(stringDecrypt("", 45))));
    intent.setType(stringDecrypt("", 45));
    startActivity(Intent.createChooser(intent, stringDecrypt("", 45)));
  }

  /**
   * fourItem is read again when the row is clicked, so the extra reflects the list at that moment,
   * not the text set in onInitView.
   */
  private void onItemOneClick(View view) {
    Intent intent = new Intent(context, BrowserActivity.class);
    intent.putExtra(stringDecrypt("", 45), String.valueOf(FirstActivity.fourItem.get(0).get(stringDecrypt("", 45))));
    startActivity(intent);
  }

  private void onItemTwoClick(View view) {
    Intent intent = new Intent(context, BrowserActivity.class);
    intent.putExtra(stringDecrypt("", 45), String.valueOf(FirstActivity.fourItem.get(1).get(stringDecrypt("", 45))));
    startActivity(intent);
  }

  private void onItemThreeClick(View view) {
    Intent intent = new Intent(context, BrowserActivity.class);
    intent.putExtra(stringDecrypt("", 45), String.valueOf(FirstActivity.fourItem.get(2).get(stringDecrypt("", 45))));
    startActivity(intent);
  }

  /**
   * The catch covers any Exception from the index lookup, Uri.parse or startActivity, such as
   * ActivityNotFoundException when no app accepts the intent. Any such failure is only logged.
   */
  private void onItemFourClick(View view) {
    try {
      Intent intent = new Intent();
      intent.setAction(stringDecrypt("", 45));
      intent.setData(Uri.parse(String.valueOf(FirstActivity.fourItem.get(3).get(stringDecrypt("", 45)))));
      startActivity(intent);
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  /**
   * Same chooser shape as onShareClick, with its own decoded action, extra key, type and title.
   */
  private void onIconClick(View view) {
    Intent intent = new Intent();
    intent.setAction(stringDecrypt("", 45));
    intent.putExtra(stringDecrypt("", 45), String.valueOf(FirstActivity.config.get(stringDecrypt("", 45))));
    intent.setType(stringDecrypt("", 45));
    startActivity(Intent.createChooser(intent, stringDecrypt("", 45)));
  }

  /**
   * Color.parseColor throws IllegalArgumentException for a color string it cannot parse. The
   * gradient runs from top-left to bottom-right.
   */
  private void setGradientDrawable(View view, String startColor, String endColor) {
    view.setBackground(new GradientDrawable(GradientDrawable.Orientation.TL_BR,
        new int[]{Color.parseColor(startColor), Color.parseColor(endColor)}));
  }

  // Decodes a hex string whose bytes are chained with a rolling XOR
  public static String stringDecrypt(String encoded, int key) {
    try {
      // Two characters make one byte, and integer division drops a trailing odd character: 7
      // characters give 3 bytes.
      int length = encoded.length() / 2;
      char[] chars = encoded.toCharArray();
      byte[] bytes = new byte[length];
      for (int index = 0; index < length; index++) {
        int pos = index * 2;
        // Each character's position in the lookup string is a 4-bit value. The first character of
        // a pair becomes the high half and the second the low half.
        int high = "".indexOf(chars[pos]) << 4;
        bytes[index] = (byte) ("".indexOf(chars[pos + 1]) | high);
      }
      // For key 45 (0x2D), the mask is 0x2D ^ 0x76 = 0x5B.
      byte mask = (byte) (key ^ 0x76);
      byte current = (byte) (bytes[0] ^ 0x71);
      bytes[0] = current;
      for (int index = 1; index < length; index++) {
        // Each output byte is the previous output XOR the input byte XOR the mask. Every byte
        // therefore depends on all the bytes before it, and decoding must run left to right.
        current = (byte) (current ^ bytes[index] ^ mask);
        bytes[index] = current;
      }
      return new String(bytes, "");
    } catch (Exception e) {
      e.printStackTrace();
      return "";
    }
  }

  /**
   * Passing the fragment explicitly lets outside code run the private handler on a given instance.
   */
  public static void handleShareClick(FourFragment fragment, View view) {
    fragment.onShareClick(view);
  }

  public static void handleIconClick(FourFragment fragment, View view) {
    fragment.onIconClick(view);
  }

  public static void handleItemFourClick(FourFragment fragment, View view) {
    fragment.onItemFourClick(view);
  }

  public static void handleItemTwoClick(FourFragment fragment, View view) {
    fragment.onItemTwoClick(view);
  }

  public static void handleItemThreeClick(FourFragment fragment, View view) {
    fragment.onItemThreeClick(view);
  }

  public static void handleItemOneClick(FourFragment fragment, View view) {
    fragment.onItemOneClick(view);
  }
}
