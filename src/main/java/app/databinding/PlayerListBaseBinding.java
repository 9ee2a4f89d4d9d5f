/*
 * Holds the background image and profiles RecyclerView of the player list layout, plus a bindable
 * PlayerData2 slot, and provides the static ways to obtain a binding. The inflate overloads end in
 * inflateInternal with the fragment_player_list layout id, using DataBindingUtil's default
 * component when none is given and inflating unattached when there is no parent. setPlayerData is
 * left to the concrete binding, and getPlayerData reads back the protected field it stores into.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.profiles.PlayerData2;
import com.misatix.winter_orb.R;

/**
 * Views of fragment_player_list, the MineRel player profiles list. The playerData variable holds
 * the screen's view model; no expression reads it.
 */
public abstract class PlayerListBaseBinding extends ViewDataBinding {
  @NonNull
  public final ImageView backgroundImage;

  @NonNull
  public final RecyclerView profilesRecycler;

  /**
   * Not a constructor argument, so it stays null until setPlayerData stores a value.
   */
  @Bindable
  protected PlayerData2 mPlayerData;

  /**
   * Only the two views come in here; the player data is supplied later through the setter.
   */
  protected PlayerListBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView backgroundImage, RecyclerView profilesRecycler) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backgroundImage = backgroundImage;
    this.profilesRecycler = profilesRecycler;
  }

  /**
   * Null is accepted, and after it getPlayerData returns null.
   */
  public abstract void setPlayerData(@Nullable PlayerData2 playerData);

  @Nullable
  public PlayerData2 getPlayerData() {
    // Returns the stored reference as it is, null before any setPlayerData call.
    return mPlayerData;
  }

  @NonNull
  public static PlayerListBaseBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The component is passed on to the binding; it may be null.
   */
  @NonNull
  public static PlayerListBaseBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<PlayerListBaseBinding>inflateInternal(inflater, R.layout.fragment_player_list, root, attachToRoot, component);
  }

  @NonNull
  public static PlayerListBaseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static PlayerListBaseBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // With a null parent and false, the returned root is not attached; the caller adds it.
    return ViewDataBinding.<PlayerListBaseBinding>inflateInternal(inflater, R.layout.fragment_player_list, null, false, component);
  }

  public static PlayerListBaseBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Binds a view inflated from fragment_player_list; the view must carry the layout's root tag.
   */
  public static PlayerListBaseBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id must be the one the view was inflated from for the cast to hold.
    return (PlayerListBaseBinding)bind(component, view, R.layout.fragment_player_list);
  }
}
