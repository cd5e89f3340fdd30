/*
 * Binds the scanner_qr_activity layout and exposes its ConstraintLayout root and its one
 * PreviewView. inflate creates the tree and hands it to bind. bind wraps the tree only if
 * preview_view is found under the root, and otherwise throws an exception naming that id.
 */
package app.igre.yamb.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.camera.view.PreviewView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.igre.yamb.R;

public final class ScannerQrActivityBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final PreviewView previewView;

  private ScannerQrActivityBinding(@NonNull ConstraintLayout rootView,
      @NonNull PreviewView previewView) {
    this.rootView = rootView;
    this.previewView = previewView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ScannerQrActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ScannerQrActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With false here and the addView below, root stays the inflated view and still takes its
    // layout params from parent; attaching needs a non-null parent.
    View root = inflater.inflate(R.layout.scanner_qr_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ScannerQrActivityBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The layout id uses an underscore (preview_view), while the field is previewView; the error
      // message reports the underscore name.
      id = R.id.preview_view;
      PreviewView previewView = ViewBindings.findChildViewById(rootView, id);
      if (previewView == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout or this cast throws ClassCastException.
      return new ScannerQrActivityBinding((ConstraintLayout) rootView, previewView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
