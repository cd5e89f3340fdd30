package app.igre.yamb.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.igre.yamb.views.EditAvatarView;
import com.google.android.material.chip.Chip;

import app.igre.yamb.R;

/**
 * Binds edit_avatar_dialog_fragment: the toolbar with Done, the avatar being edited, the eleven part chips and the symbols and colours lists.
 */
public final class EditAvatarDialogFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Chip chip0;

  @NonNull
  public final Chip chip1;

  @NonNull
  public final Chip chip2;

  @NonNull
  public final Chip chip3;

  @NonNull
  public final Chip chip4;

  @NonNull
  public final Chip chip5;

  @NonNull
  public final Chip chip6;

  @NonNull
  public final Chip chip7;

  @NonNull
  public final Chip chip8;

  @NonNull
  public final Chip chip9;

  @NonNull
  public final Chip chip10;

  @NonNull
  public final RecyclerView colorsRecyclerView;

  @NonNull
  public final EditAvatarView editAvatarView;

  @NonNull
  public final RecyclerView symbolsRecyclerView;

  @NonNull
  public final Toolbar toolbar;

  private EditAvatarDialogFragmentBinding(@NonNull LinearLayout rootView, @NonNull Chip chip0, @NonNull Chip chip1, @NonNull Chip chip2, @NonNull Chip chip3, @NonNull Chip chip4, @NonNull Chip chip5, @NonNull Chip chip6, @NonNull Chip chip7, @NonNull Chip chip8, @NonNull Chip chip9, @NonNull Chip chip10, @NonNull RecyclerView colorsRecyclerView, @NonNull EditAvatarView editAvatarView, @NonNull RecyclerView symbolsRecyclerView, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.chip0 = chip0;
    this.chip1 = chip1;
    this.chip2 = chip2;
    this.chip3 = chip3;
    this.chip4 = chip4;
    this.chip5 = chip5;
    this.chip6 = chip6;
    this.chip7 = chip7;
    this.chip8 = chip8;
    this.chip9 = chip9;
    this.chip10 = chip10;
    this.colorsRecyclerView = colorsRecyclerView;
    this.editAvatarView = editAvatarView;
    this.symbolsRecyclerView = symbolsRecyclerView;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EditAvatarDialogFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EditAvatarDialogFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.edit_avatar_dialog_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EditAvatarDialogFragmentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.chip0;
      Chip chip0 = ViewBindings.findChildViewById(rootView, id);
      if (chip0 == null) {
        break missingId;
      }

      id = R.id.chip1;
      Chip chip1 = ViewBindings.findChildViewById(rootView, id);
      if (chip1 == null) {
        break missingId;
      }

      id = R.id.chip2;
      Chip chip2 = ViewBindings.findChildViewById(rootView, id);
      if (chip2 == null) {
        break missingId;
      }

      id = R.id.chip3;
      Chip chip3 = ViewBindings.findChildViewById(rootView, id);
      if (chip3 == null) {
        break missingId;
      }

      id = R.id.chip4;
      Chip chip4 = ViewBindings.findChildViewById(rootView, id);
      if (chip4 == null) {
        break missingId;
      }

      id = R.id.chip5;
      Chip chip5 = ViewBindings.findChildViewById(rootView, id);
      if (chip5 == null) {
        break missingId;
      }

      id = R.id.chip6;
      Chip chip6 = ViewBindings.findChildViewById(rootView, id);
      if (chip6 == null) {
        break missingId;
      }

      id = R.id.chip7;
      Chip chip7 = ViewBindings.findChildViewById(rootView, id);
      if (chip7 == null) {
        break missingId;
      }

      id = R.id.chip8;
      Chip chip8 = ViewBindings.findChildViewById(rootView, id);
      if (chip8 == null) {
        break missingId;
      }

      id = R.id.chip9;
      Chip chip9 = ViewBindings.findChildViewById(rootView, id);
      if (chip9 == null) {
        break missingId;
      }

      id = R.id.chip10;
      Chip chip10 = ViewBindings.findChildViewById(rootView, id);
      if (chip10 == null) {
        break missingId;
      }

      id = R.id.colorsRecyclerView;
      RecyclerView colorsRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (colorsRecyclerView == null) {
        break missingId;
      }

      id = R.id.editAvatarView;
      EditAvatarView editAvatarView = ViewBindings.findChildViewById(rootView, id);
      if (editAvatarView == null) {
        break missingId;
      }

      id = R.id.symbolsRecyclerView;
      RecyclerView symbolsRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (symbolsRecyclerView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      return new EditAvatarDialogFragmentBinding((LinearLayout) rootView, chip0, chip1, chip2, chip3, chip4, chip5, chip6, chip7, chip8, chip9, chip10, colorsRecyclerView, editAvatarView, symbolsRecyclerView, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
