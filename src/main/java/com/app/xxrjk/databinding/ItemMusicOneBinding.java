package com.app.xxrjk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.app.browse.R;
import com.google.android.material.card.MaterialCardView;

public final class ItemMusicOneBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  /**
   * Alias of rootView; both hold the cast root.
   */
  @NonNull
  public final MaterialCardView cardview;

  @NonNull
  public final AppCompatTextView singer;

  @NonNull
  public final AppCompatTextView song;

  private ItemMusicOneBinding(@NonNull MaterialCardView rootView,
      @NonNull MaterialCardView cardview, @NonNull AppCompatTextView singer,
      @NonNull AppCompatTextView song) {
    this.rootView = rootView;
    this.cardview = cardview;
    this.singer = singer;
    this.song = song;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMusicOneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMusicOneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never attaches during inflation; when attachToParent is true the parent must be non-null for
    // addView.
    View root = inflater.inflate(R.layout.item_music_one, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMusicOneBinding bind(@NonNull View rootView) {
    // A root that is not a MaterialCardView fails here with ClassCastException, before any child
    // lookup.
    MaterialCardView cardview = (MaterialCardView) rootView;

    int id;
    // singer is looked up first, so if both children are missing the error names singer.
    missingId: {
      id = R.id.singer;
      AppCompatTextView singer = ViewBindings.findChildViewById(rootView, id);
      if (singer == null) {
        break missingId;
      }

      id = R.id.song;
      AppCompatTextView song = ViewBindings.findChildViewById(rootView, id);
      if (song == null) {
        break missingId;
      }

      return new ItemMusicOneBinding((MaterialCardView) rootView, cardview, singer, song);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(stringDecrypt("", 42)+missingId);
  }
  /**
   * Each pair of characters becomes one byte built from two lookup-string indexes as high and low
   * nibbles. The chain is then reversed: the first byte is XORed with a constant, and every later
   * byte with the previous plain byte and the key. Failures are printed and turn into an empty
   * string.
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
      // Seed 42 yields key 42 ^ 85 = 127.
      byte key= (byte) (seed ^ 85);
      byte key0=(byte)(bytesDecrypt[0]^118);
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
