/*
 * Binds the activity_atlas layout, whose root is a FrameLayout. inflate creates the views and
 * delegates to bind, which looks up five required children in order and throws, naming the first
 * missing one, before any binding is built. The constructor stores the found views in final public
 * fields, and getRoot returns the root for setContentView or a parent.
 */
package com.app.xxrjk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.app.browse.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;

public final class ActivityAtlasBinding implements ViewBinding {
  /**
   * Root view, stored from the argument to bind after the FrameLayout cast, and returned by
   * getRoot.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final MaterialButton back;

  @NonNull
  public final MaterialCardView cardOne;

  @NonNull
  public final MaterialCardView cardTwo;

  @NonNull
  public final ExtendedFloatingActionButton fab;

  @NonNull
  public final RecyclerView rv;

  private ActivityAtlasBinding(@NonNull FrameLayout rootView, @NonNull MaterialButton back,
      @NonNull MaterialCardView cardOne, @NonNull MaterialCardView cardTwo,
      @NonNull ExtendedFloatingActionButton fab, @NonNull RecyclerView rv) {
    this.rootView = rootView;
    this.back = back;
    this.cardOne = cardOne;
    this.cardTwo = cardTwo;
    this.fab = fab;
    this.rv = rv;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAtlasBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, the usual form for an activity's content view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAtlasBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false gives the root the parent's layout params without
    // adding it, so the attachToParent branch below is the only place it gets attached.
    View root = inflater.inflate(R.layout.activity_atlas, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAtlasBinding bind(@NonNull View rootView) {
    // The last id assigned before a break is the one whose view was missing.
    int id;
    // Lookups run in field order: back, card_one, card_two, fab, rv. If both fab and rv are
    // absent, only fab is reported, because the break happens at the first null.
    missingId: {
      id = R.id.back;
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

      id = R.id.fab;
      // The declared type is ExtendedFloatingActionButton, so the view with id fab in the layout
      // must be that class or a subclass.
      ExtendedFloatingActionButton fab = ViewBindings.findChildViewById(rootView, id);
      if (fab == null) {
        break missingId;
      }

      id = R.id.rv;
      RecyclerView rv = ViewBindings.findChildViewById(rootView, id);
      if (rv == null) {
        break missingId;
      }

      // This is reached only when all five lookups returned non-null, which is what lets the
      // fields carry @NonNull.
      return new ActivityAtlasBinding((FrameLayout) rootView, back, cardOne, cardTwo, fab, rv);
    }
    // The resource name of the failing id goes into the exception message so that the missing view
    // can be identified.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(stringDecrypt("", 17)+missingId);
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
      byte key= (byte) (seed ^ 33);
      byte key0=(byte)(bytesDecrypt[0]^19);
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
