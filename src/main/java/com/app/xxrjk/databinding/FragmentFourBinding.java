/*
 * Binds the fragment_four layout, whose root is a NestedScrollView, to twenty-two typed child
 * references. inflate creates the tree and passes its root to bind. bind looks up every child by
 * id and builds the binding only when all are present; otherwise it throws with the resource name
 * of the first absent id. After that, callers read the public final fields directly, and getRoot
 * gives the scroll view to return as the fragment's view.
 */
package com.app.xxrjk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.app.browse.R;
import com.google.android.material.card.MaterialCardView;

public final class FragmentFourBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final MaterialCardView cardOne;

  @NonNull
  public final MaterialCardView cardTwo;

  @NonNull
  public final AppCompatTextView content;

  @NonNull
  public final AppCompatTextView fourContent;

  @NonNull
  public final AppCompatTextView fourName;

  @NonNull
  public final MaterialCardView iconCard;

  @NonNull
  public final MaterialCardView itemFour;

  @NonNull
  public final MaterialCardView itemOne;

  @NonNull
  public final MaterialCardView itemThree;

  @NonNull
  public final MaterialCardView itemTwo;

  @NonNull
  public final AppCompatTextView name;

  @NonNull
  public final MaterialCardView one;

  @NonNull
  public final AppCompatTextView oneContent;

  @NonNull
  public final AppCompatTextView oneName;

  @NonNull
  public final AppCompatTextView size;

  @NonNull
  public final AppCompatTextView subtitle;

  @NonNull
  public final AppCompatTextView threeContent;

  @NonNull
  public final AppCompatTextView threeName;

  @NonNull
  public final AppCompatTextView title;

  @NonNull
  public final MaterialCardView two;

  @NonNull
  public final AppCompatTextView twoContent;

  @NonNull
  public final AppCompatTextView twoName;

  /**
   * Only bind calls this constructor, and only once every lookup has returned a non-null view. So
   * no field of a built binding is ever null.
   */
  private FragmentFourBinding(@NonNull NestedScrollView rootView, @NonNull MaterialCardView cardOne, @NonNull MaterialCardView cardTwo, @NonNull AppCompatTextView content, @NonNull AppCompatTextView fourContent, @NonNull AppCompatTextView fourName, @NonNull MaterialCardView iconCard, @NonNull MaterialCardView itemFour, @NonNull MaterialCardView itemOne, @NonNull MaterialCardView itemThree, @NonNull MaterialCardView itemTwo, @NonNull AppCompatTextView name, @NonNull MaterialCardView one, @NonNull AppCompatTextView oneContent, @NonNull AppCompatTextView oneName, @NonNull AppCompatTextView size, @NonNull AppCompatTextView subtitle, @NonNull AppCompatTextView threeContent, @NonNull AppCompatTextView threeName, @NonNull AppCompatTextView title, @NonNull MaterialCardView two, @NonNull AppCompatTextView twoContent, @NonNull AppCompatTextView twoName) {
    this.rootView = rootView;
    this.cardOne = cardOne;
    this.cardTwo = cardTwo;
    this.content = content;
    this.fourContent = fourContent;
    this.fourName = fourName;
    this.iconCard = iconCard;
    this.itemFour = itemFour;
    this.itemOne = itemOne;
    this.itemThree = itemThree;
    this.itemTwo = itemTwo;
    this.name = name;
    this.one = one;
    this.oneContent = oneContent;
    this.oneName = oneName;
    this.size = size;
    this.subtitle = subtitle;
    this.threeContent = threeContent;
    this.threeName = threeName;
    this.title = title;
    this.two = two;
    this.twoContent = twoContent;
    this.twoName = twoName;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFourBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFourBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so that root stays the layout's own root view, then attaches by
    // hand if asked. Passing attachToParent true with a null parent throws a NullPointerException
    // at addView.
    View root = inflater.inflate(R.layout.fragment_four, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFourBinding bind(@NonNull View rootView) {
    int id;
    // Every step records the id it is about to search for, so breaking out leaves id holding the
    // missing one. Lookups go in the same order as the constructor parameters. For example, if
    // both card_two and title were absent, card_two would be named because it is searched second.
    missingId: {
      id = R.id.card_one;
      MaterialCardView cardOne = ViewBindings.findChildViewById(rootView, id);
      if (cardOne == null) {
        break missingId;
      }

      id = R.id.card_two;
      MaterialCardView cardTwo = ViewBindings.findChildViewById(rootView, id);
      if (cardTwo == null) {
        break missingId;
      }

      id = R.id.content;
      AppCompatTextView content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.four_content;
      AppCompatTextView fourContent = ViewBindings.findChildViewById(rootView, id);
      if (fourContent == null) {
        break missingId;
      }

      id = R.id.four_name;
      AppCompatTextView fourName = ViewBindings.findChildViewById(rootView, id);
      if (fourName == null) {
        break missingId;
      }

      id = R.id.icon_card;
      MaterialCardView iconCard = ViewBindings.findChildViewById(rootView, id);
      if (iconCard == null) {
        break missingId;
      }

      id = R.id.item_four;
      MaterialCardView itemFour = ViewBindings.findChildViewById(rootView, id);
      if (itemFour == null) {
        break missingId;
      }

      id = R.id.item_one;
      MaterialCardView itemOne = ViewBindings.findChildViewById(rootView, id);
      if (itemOne == null) {
        break missingId;
      }

      id = R.id.item_three;
      MaterialCardView itemThree = ViewBindings.findChildViewById(rootView, id);
      if (itemThree == null) {
        break missingId;
      }

      id = R.id.item_two;
      MaterialCardView itemTwo = ViewBindings.findChildViewById(rootView, id);
      if (itemTwo == null) {
        break missingId;
      }

      id = R.id.name;
      AppCompatTextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.one;
      MaterialCardView one = ViewBindings.findChildViewById(rootView, id);
      if (one == null) {
        break missingId;
      }

      id = R.id.one_content;
      AppCompatTextView oneContent = ViewBindings.findChildViewById(rootView, id);
      if (oneContent == null) {
        break missingId;
      }

      id = R.id.one_name;
      AppCompatTextView oneName = ViewBindings.findChildViewById(rootView, id);
      if (oneName == null) {
        break missingId;
      }

      id = R.id.size;
      AppCompatTextView size = ViewBindings.findChildViewById(rootView, id);
      if (size == null) {
        break missingId;
      }

      id = R.id.subtitle;
      AppCompatTextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      id = R.id.three_content;
      AppCompatTextView threeContent = ViewBindings.findChildViewById(rootView, id);
      if (threeContent == null) {
        break missingId;
      }

      id = R.id.three_name;
      AppCompatTextView threeName = ViewBindings.findChildViewById(rootView, id);
      if (threeName == null) {
        break missingId;
      }

      id = R.id.title;
      AppCompatTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.two;
      MaterialCardView two = ViewBindings.findChildViewById(rootView, id);
      if (two == null) {
        break missingId;
      }

      id = R.id.two_content;
      AppCompatTextView twoContent = ViewBindings.findChildViewById(rootView, id);
      if (twoContent == null) {
        break missingId;
      }

      id = R.id.two_name;
      AppCompatTextView twoName = ViewBindings.findChildViewById(rootView, id);
      if (twoName == null) {
        break missingId;
      }

      // The root must be a NestedScrollView. Any other root type throws a ClassCastException here,
      // after all child lookups have succeeded.
      return new FragmentFourBinding((NestedScrollView) rootView, cardOne, cardTwo, content, fourContent, fourName, iconCard, itemFour, itemOne, itemThree, itemTwo, name, one, oneContent, oneName, size, subtitle, threeContent, threeName, title, two, twoContent, twoName);
    }
    // getResourceName turns the integer id into its package:type/entry form. This makes the
    // message readable even though only the int id was kept.
    String missingId = rootView.getResources().getResourceName(id);
    // The prefix comes from stringDecrypt with seed 28, and the missing resource name is appended
    // to it.
    throw new NullPointerException(stringDecrypt("", 28)+missingId);
  }
  /**
   * Reads the input two characters at a time. Each character's position in the lookup string
   * becomes a 4-bit value: the first of the pair forms the high half of the byte and the second
   * the low half. An odd trailing character is ignored because the array length uses integer
   * division.
   */
  public static String stringDecrypt(String encoded, int seed) {
    try {
      char[] codes2=encoded.toCharArray();
      byte[] bytesDecrypt=new byte[encoded.length()/2];
      for (int j = 0; j < bytesDecrypt.length; j++) {
        int high="".indexOf(codes2[2*j]);
        int low="".indexOf(codes2[2*j+1]);
        bytesDecrypt[j]=(byte)(high<<4|low);
      }
      // Per-call key: with seed 28, this gives 28 ^ 52 = 40.
      byte key= (byte) (seed ^ 52);
      byte key0=(byte)(bytesDecrypt[0]^71);
      bytesDecrypt[0]=key0;
      // Each output byte is raw ^ previousOutput ^ key, so bytes must be decoded strictly left to
      // right; decoding byte i needs byte i-1 already decoded. For example, with a previous output
      // of 0x41, a raw byte of 0x29 and key 40 (0x28), the result is 0x41 ^ 0x29 ^ 0x28 = 0x40.
      for (int i = 1; i < bytesDecrypt.length; i++) {
        byte objI = (byte)(key0^bytesDecrypt[i]^key);
        bytesDecrypt[i]=objI;
        key0 = objI;
      }
      return new String(bytesDecrypt, "");
    }catch (Exception e)
    {
      e.printStackTrace();
      return "";
    }
  }
}
