/*
 * Binds the fragment_one layout, rooted in a NestedScrollView, to ten typed children, including a
 * BannerViewPager parameterised with BannerItem. inflate creates the tree and passes its root to
 * bind. bind searches for each child by id and builds the binding only if every one is found;
 * otherwise it throws, naming the first id that was absent.
 */
package com.app.xxrjk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.app.browse.R;
import com.google.android.material.card.MaterialCardView;
import com.zhpan.bannerview.BannerViewPager;

import marquee.MarqueeView;
import model.BannerItem;

public final class FragmentOneBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  /**
   * The BannerItem type argument is fixed here, so callers get typed banner items without casting.
   * The view found by id is not checked against that type argument.
   */
  @NonNull
  public final BannerViewPager<BannerItem> banner;

  @NonNull
  public final MaterialCardView cardOne;

  @NonNull
  public final MaterialCardView cardTwo;

  @NonNull
  public final MarqueeView gdtz;

  @NonNull
  public final MaterialCardView iconCard;

  @NonNull
  public final RecyclerView rv;

  @NonNull
  public final MaterialCardView searchCard;

  @NonNull
  public final AppCompatTextView subtitle;

  @NonNull
  public final AppCompatTextView text;

  @NonNull
  public final AppCompatTextView title;

  private FragmentOneBinding(@NonNull NestedScrollView rootView, @NonNull BannerViewPager<BannerItem> banner, @NonNull MaterialCardView cardOne, @NonNull MaterialCardView cardTwo, @NonNull MarqueeView gdtz, @NonNull MaterialCardView iconCard, @NonNull RecyclerView rv, @NonNull MaterialCardView searchCard, @NonNull AppCompatTextView subtitle, @NonNull AppCompatTextView text, @NonNull AppCompatTextView title) {
    this.rootView = rootView;
    this.banner = banner;
    this.cardOne = cardOne;
    this.cardTwo = cardTwo;
    this.gdtz = gdtz;
    this.iconCard = iconCard;
    this.rv = rv;
    this.searchCard = searchCard;
    this.subtitle = subtitle;
    this.text = text;
    this.title = title;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached so the returned view is the layout root, and attaches by hand only when
    // asked. attachToParent true with a null parent throws a NullPointerException.
    View root = inflater.inflate(R.layout.fragment_one, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOneBinding bind(@NonNull View rootView) {
    int id;
    // Each step sets id before searching, so a break carries the id that returned null. Lookups
    // follow constructor order; for example, a layout lacking both gdtz and title reports gdtz,
    // because it is searched fourth and title last.
    missingId: {
      id = R.id.banner;
      // findChildViewById is generic, so the assignment target picks the type. An element of a
      // different class would fail with a ClassCastException here rather than returning null.
      BannerViewPager<BannerItem> banner = ViewBindings.findChildViewById(rootView, id);
      if (banner == null) {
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

      id = R.id.gdtz;
      MarqueeView gdtz = ViewBindings.findChildViewById(rootView, id);
      if (gdtz == null) {
        break missingId;
      }

      id = R.id.icon_card;
      MaterialCardView iconCard = ViewBindings.findChildViewById(rootView, id);
      if (iconCard == null) {
        break missingId;
      }

      id = R.id.rv;
      RecyclerView rv = ViewBindings.findChildViewById(rootView, id);
      if (rv == null) {
        break missingId;
      }

      id = R.id.search_card;
      MaterialCardView searchCard = ViewBindings.findChildViewById(rootView, id);
      if (searchCard == null) {
        break missingId;
      }

      id = R.id.subtitle;
      AppCompatTextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      id = R.id.text;
      AppCompatTextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      id = R.id.title;
      AppCompatTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The root must be a NestedScrollView; anything else throws a ClassCastException once all
      // children are found.
      return new FragmentOneBinding((NestedScrollView) rootView, banner, cardOne, cardTwo, gdtz, iconCard, rv, searchCard, subtitle, text, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Prefix from stringDecrypt with seed 51; the resource name of the missing id follows it.
    throw new NullPointerException(stringDecrypt("", 51)+missingId);
  }
  /**
   * Builds one byte from every two characters, using each character's index in the lookup string
   * as a 4-bit half. It then reverses a chained XOR with key seed ^ 66; seed 51 gives 113.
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
      byte key= (byte) (seed ^ 66);
      byte key0=(byte)(bytesDecrypt[0]^14);
      bytesDecrypt[0]=key0;
      // Every byte after the first is XORed with the byte decoded just before it, so the loop must
      // run in ascending order.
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
