/*
 * Gives typed, final references to the views in the activity_lanzou_folder layout, so screen code
 * does not repeat id lookups. A caller either calls inflate, which builds the view tree and passes
 * its root to bind, or calls bind on a tree that is already inflated. bind looks up each required
 * child by id in a fixed order. It then either builds the binding through the private constructor
 * or throws, naming the first id it could not find. All fields are set once, so one binding always
 * refers to one view tree.
 */
package com.app.xxrjk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.app.browse.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class ActivityLanzouFolderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton back;

  @NonNull
  public final MaterialCardView cardOne;

  @NonNull
  public final MaterialCardView cardTwo;

  @NonNull
  public final AppCompatTextView content;

  @NonNull
  public final MaterialCardView contentCard;

  @NonNull
  public final RecyclerView rv;

  @NonNull
  public final SmartRefreshLayout srl;

  private ActivityLanzouFolderBinding(@NonNull LinearLayout rootView, @NonNull MaterialButton back,
      @NonNull MaterialCardView cardOne, @NonNull MaterialCardView cardTwo,
      @NonNull AppCompatTextView content, @NonNull MaterialCardView contentCard,
      @NonNull RecyclerView rv, @NonNull SmartRefreshLayout srl) {
    this.rootView = rootView;
    this.back = back;
    this.cardOne = cardOne;
    this.cardTwo = cardTwo;
    this.content = content;
    this.contentCard = contentCard;
    this.rv = rv;
    this.srl = srl;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLanzouFolderBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the inflated root gets no layout params from a parent and is attached
    // nowhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLanzouFolderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always called with attach false, so it returns the layout's own root rather
    // than the parent, which is what bind needs; attaching is then done by addView. parent must be
    // non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_lanzou_folder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLanzouFolderBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its id before the lookup, so after a break id still names the view that was
    // absent. Only the first missing view in this order is reported: if back is found but card_one
    // is not, the message carries card_one's resource name.
    missingId: {
      id = R.id.back;
      // The generic lookup casts to the declared type when the result is assigned, so a view with
      // the right id but a different class fails here with ClassCastException rather than through
      // the missing-id path.
      MaterialButton back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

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

      id = R.id.content_card;
      MaterialCardView contentCard = ViewBindings.findChildViewById(rootView, id);
      if (contentCard == null) {
        break missingId;
      }

      id = R.id.rv;
      RecyclerView rv = ViewBindings.findChildViewById(rootView, id);
      if (rv == null) {
        break missingId;
      }

      id = R.id.srl;
      SmartRefreshLayout srl = ViewBindings.findChildViewById(rootView, id);
      if (srl == null) {
        break missingId;
      }

      // Assumes the layout root is a LinearLayout; any other root class fails here with
      // ClassCastException.
      return new ActivityLanzouFolderBinding((LinearLayout) rootView, back, cardOne, cardTwo, content, contentCard, rv, srl);
    }
    // Reached only through a break, when one lookup returned null; the id is turned into its full
    // resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(stringDecrypt("", 72)+missingId);
  }
  /**
   * Reads encoded as pairs of characters and turns each pair into one byte. Each character becomes
   * a 4-bit value from its position in a lookup string, with the first character of the pair as
   * the high half. An odd trailing character is ignored: five characters give two bytes.
   */
  public static String stringDecrypt(String encoded, int seed) {
    try {
      char[] codes2=encoded.toCharArray();
      byte[] bytesDecrypt=new byte[encoded.length()/2];
      for (int j = 0; j < bytesDecrypt.length; j++) {
        // A character missing from the lookup string gives -1, not an exception; if both halves
        // are -1 the byte becomes (byte) 0xFF.
        int high="".indexOf(codes2[2*j]);
        int low="".indexOf(codes2[2*j+1]);
        bytesDecrypt[j]=(byte)(high<<4|low);
      }
      // The key depends only on seed; here seed 72 gives 72 ^ 33 = 105.
      byte key= (byte) (seed ^ 33);
      byte key0=(byte)(bytesDecrypt[0]^57);
      bytesDecrypt[0]=key0;
      // Each output byte is XORed with the previous output, so a wrong input byte shifts every
      // byte after it by the same XOR difference.
      for (int i = 1; i < bytesDecrypt.length; i++) {
        byte objI = (byte)(key0^bytesDecrypt[i]^key);
        bytesDecrypt[i]=objI;
        key0 = objI;
      }
      return new String(bytesDecrypt, "");
    }catch (Exception e)
    {
      // Any failure is printed and turned into an empty result, so the caller never sees an
      // exception from this method.
      e.printStackTrace();
      return "";
    }
  }
}
