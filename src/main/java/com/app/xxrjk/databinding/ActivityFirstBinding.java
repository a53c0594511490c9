/*
 * Binds the activity_first layout, whose root is a LinearLayout, to six typed views. Unlike the
 * other bindings here it has no back field. inflate creates the tree and calls bind. bind looks up
 * card_one, card_two, date, image, materialbutton1 and name in that order and throws on the first
 * one that is absent. The constructor stores the views in final public fields, and getRoot returns
 * the root.
 */
package com.app.xxrjk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.app.browse.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

public final class ActivityFirstBinding implements ViewBinding {
  /**
   * LinearLayout root, taken from the view passed to bind and returned by getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialCardView cardOne;

  @NonNull
  public final MaterialCardView cardTwo;

  /**
   * date and name are AppCompatTextViews, so callers set their text directly through these fields.
   */
  @NonNull
  public final AppCompatTextView date;

  @NonNull
  public final AppCompatImageView image;

  @NonNull
  public final MaterialButton materialbutton1;

  @NonNull
  public final AppCompatTextView name;

  private ActivityFirstBinding(@NonNull LinearLayout rootView, @NonNull MaterialCardView cardOne, @NonNull MaterialCardView cardTwo, @NonNull AppCompatTextView date, @NonNull AppCompatImageView image, @NonNull MaterialButton materialbutton1, @NonNull AppCompatTextView name) {
    this.rootView = rootView;
    this.cardOne = cardOne;
    this.cardTwo = cardTwo;
    this.date = date;
    this.image = image;
    this.materialbutton1 = materialbutton1;
    this.name = name;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFirstBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no parent layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFirstBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated detached even when a parent is given; parent only supplies layout
    // params unless attachToParent adds it below.
    View root = inflater.inflate(R.layout.activity_first, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFirstBinding bind(@NonNull View rootView) {
    // The id assigned just before a failed lookup stays here for the error message.
    int id;
    // A null from any lookup breaks to the code after the block. If date and name were both
    // missing, id would be R.id.date, because that check comes first.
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

      id = R.id.date;
      AppCompatTextView date = ViewBindings.findChildViewById(rootView, id);
      if (date == null) {
        break missingId;
      }

      id = R.id.image;
      AppCompatImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.materialbutton1;
      // The view with id materialbutton1 must be a MaterialButton; any other class fails the
      // assignment with ClassCastException rather than returning null.
      MaterialButton materialbutton1 = ViewBindings.findChildViewById(rootView, id);
      if (materialbutton1 == null) {
        break missingId;
      }

      id = R.id.name;
      AppCompatTextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      // Reached only when all six views exist; the root must be a LinearLayout for this cast to
      // succeed.
      return new ActivityFirstBinding((LinearLayout) rootView, cardOne, cardTwo, date, image, materialbutton1, name);
    }
    // getResourceName maps the failing id to its package:id/entry name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(stringDecrypt("", 37)+missingId);
  }
  public static String stringDecrypt(String encoded, int seed) {
    try {
      char[] codes2=encoded.toCharArray();
      byte[] bytesDecrypt=new byte[encoded.length()/2];
      for (int j = 0; j < bytesDecrypt.length; j++) {
        int high="".indexOf(codes2[2*j]);
        int low="".indexOf(codes2[2*j+1]);
        bytesDecrypt[j]=(byte)(high<<4|low);
      }
      byte key= (byte) (seed ^ 19);
      byte key0=(byte)(bytesDecrypt[0]^61);
      bytesDecrypt[0]=key0;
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
