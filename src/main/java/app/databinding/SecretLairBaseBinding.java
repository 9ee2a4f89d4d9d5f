/*
 * Holds typed references to the call-to-action button, the two texts and the recycler of the
 * secret lair section. The class only stores views passed in by a subclass and declares no inflate
 * helpers. A concrete subclass has to build it from a view it has already inflated.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;

public abstract class SecretLairBaseBinding extends ViewDataBinding {
  @NonNull
  public final MaterialButton callToActionButton;

  @NonNull
  public final TextView secretLairDescription;

  @NonNull
  public final TextView secretLairLabel;

  @NonNull
  public final RecyclerView secretLairRecycler;

  /**
   * References are stored as given. The parameter order is alphabetical by field name and does not
   * follow the layout order.
   */
  protected SecretLairBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialButton callToActionButton, TextView secretLairDescription, TextView secretLairLabel,
      RecyclerView secretLairRecycler) {
    super(_bindingComponent, _root, _localFieldCount);
    this.callToActionButton = callToActionButton;
    this.secretLairDescription = secretLairDescription;
    this.secretLairLabel = secretLairLabel;
    this.secretLairRecycler = secretLairRecycler;
  }
}
