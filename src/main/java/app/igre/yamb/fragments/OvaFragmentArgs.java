/*
 * Typed holder for the one ovaId argument of the target screen. It converts between that screen's
 * Bundle, a SavedStateHandle and a plain object. Both static readers always fill ovaId, using the
 * stored value or an empty string, and reject a key that is present but null. The Builder starts
 * empty or copies an existing instance, and build copies its map again so later setter calls leave
 * built instances alone.
 */
package app.igre.yamb.fragments;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.lifecycle.SavedStateHandle;
import androidx.navigation.NavArgs;

import java.util.HashMap;

public class OvaFragmentArgs implements NavArgs {
  private final HashMap arguments = new HashMap();

  private OvaFragmentArgs() {
  }

  @SuppressWarnings("unchecked")
  private OvaFragmentArgs(HashMap argumentsMap) {
    this.arguments.putAll(argumentsMap);
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public static OvaFragmentArgs fromBundle(@NonNull Bundle bundle) {
    OvaFragmentArgs __result = new OvaFragmentArgs();
    // The class loader is set before any read, so parcelled contents of the bundle unmarshal with
    // this app's classes.
    bundle.setClassLoader(OvaFragmentArgs.class.getClassLoader());
    if (bundle.containsKey("ovaId")) {
      String ovaId;
      ovaId = bundle.getString("ovaId");
      // A key that is present with a null value is rejected. A missing key falls through to the
      // empty-string default below.
      if (ovaId == null) {
        throw new IllegalArgumentException("Argument \"ovaId\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("ovaId", ovaId);
    } else {
      __result.arguments.put("ovaId", "");
    }
    return __result;
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public static OvaFragmentArgs fromSavedStateHandle(
      @NonNull SavedStateHandle savedStateHandle) {
    OvaFragmentArgs __result = new OvaFragmentArgs();
    if (savedStateHandle.contains("ovaId")) {
      String ovaId;
      // SavedStateHandle.get is generic, so the value is returned as whatever type was stored
      // under the key.
      ovaId = savedStateHandle.get("ovaId");
      if (ovaId == null) {
        throw new IllegalArgumentException("Argument \"ovaId\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("ovaId", ovaId);
    } else {
      __result.arguments.put("ovaId", "");
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public String getOvaId() {
    // Non-null for instances read from a Bundle or SavedStateHandle. For one built by an empty
    // Builder it is null, because no key was ever put.
    return (String) arguments.get("ovaId");
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public Bundle toBundle() {
    Bundle __result = new Bundle();
    // The missing-key branch is reached only by instances from a Builder that never called
    // setOvaId. They serialize to an empty string, the same value the readers fill in.
    if (arguments.containsKey("ovaId")) {
      String ovaId = (String) arguments.get("ovaId");
      __result.putString("ovaId", ovaId);
    } else {
      __result.putString("ovaId", "");
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public SavedStateHandle toSavedStateHandle() {
    SavedStateHandle __result = new SavedStateHandle();
    if (arguments.containsKey("ovaId")) {
      String ovaId = (String) arguments.get("ovaId");
      __result.set("ovaId", ovaId);
    } else {
      __result.set("ovaId", "");
    }
    return __result;
  }

  @Override
  public boolean equals(Object object) {
    if (this == object) {
        return true;
    }
    if (object == null || getClass() != object.getClass()) {
        return false;
    }
    OvaFragmentArgs that = (OvaFragmentArgs) object;
    // Equality depends only on the argument, with no action id involved. Presence is compared
    // before value.
    if (arguments.containsKey("ovaId") != that.arguments.containsKey("ovaId")) {
      return false;
    }
    if (getOvaId() != null ? !getOvaId().equals(that.getOvaId()) : that.getOvaId() != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = 1;
    // With h as the hash of ovaId, the result is 31 + h. A null value gives 31.
    result = 31 * result + (getOvaId() != null ? getOvaId().hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    return "OvaFragmentArgs{"
        + "ovaId=" + getOvaId()
        + "}";
  }

  public static final class Builder {
    private final HashMap arguments = new HashMap();

    public Builder() {
    }

    @SuppressWarnings("unchecked")
    public Builder(@NonNull OvaFragmentArgs original) {
      // Copies every entry, so setters on this Builder never reach the original instance.
      this.arguments.putAll(original.arguments);
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public OvaFragmentArgs build() {
      // A Builder with nothing set yields an instance with no ovaId key. toBundle and
      // toSavedStateHandle then write an empty string for it.
      OvaFragmentArgs result = new OvaFragmentArgs(arguments);
      return result;
    }

    @NonNull
    public Builder setOvaId(@NonNull String ovaId) {
      if (ovaId == null) {
        throw new IllegalArgumentException("Argument \"ovaId\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("ovaId", ovaId);
      return this;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public String getOvaId() {
      return (String) arguments.get("ovaId");
    }
  }
}
