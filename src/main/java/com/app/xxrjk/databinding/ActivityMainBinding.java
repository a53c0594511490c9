/*
 * Gives typed references to the tabs and viewpager of the activity_main layout. inflate builds the
 * tree and passes its root to bind; bind finds both children by id and either builds the binding
 * or throws, naming the first missing id.
 */
package com.app.xxrjk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.app.browse.R;
import com.google.android.material.tabs.TabLayout;

public final class ActivityMainBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TabLayout tabs;

  @NonNull
  public final ViewPager2 viewpager;

  private ActivityMainBinding(@NonNull LinearLayout rootView, @NonNull TabLayout tabs, @NonNull ViewPager2 viewpager) {
    this.rootView = rootView;
    this.tabs = tabs;
    this.viewpager = viewpager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root gets no parent layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always called with attach false so that bind receives the layout root
    // itself; addView then attaches it, which requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup so that, after a break, it names the view that was not found;
    // tabs is checked before viewpager, so if both are absent the message names tabs.
    missingId: {
      id = R.id.tabs;
      TabLayout tabs = ViewBindings.findChildViewById(rootView, id);
      if (tabs == null) {
        break missingId;
      }

      id = R.id.viewpager;
      ViewPager2 viewpager = ViewBindings.findChildViewById(rootView, id);
      if (viewpager == null) {
        break missingId;
      }

      // Assumes the layout root is a LinearLayout; another root class fails with
      // ClassCastException here.
      return new ActivityMainBinding((LinearLayout) rootView, tabs, viewpager);
    }
    // Only reached through a break from one of the lookups above.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(stringDecrypt("", 44)+missingId);
  }
  /**
   * Turns each pair of characters into one byte, using lookup-string positions as the high and low
   * 4 bits. It then undoes a chained XOR in which every byte after the first also mixes in the
   * previous output. Any exception is printed and an empty string is returned.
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
      // seed 44 gives a key of 44 ^ 83 = 127, the same for every byte after the first.
      byte key= (byte) (seed ^ 83);
      byte key0=(byte)(bytesDecrypt[0]^27);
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
