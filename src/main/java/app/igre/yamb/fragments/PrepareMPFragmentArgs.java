/*
 * Typed holder for the one nullable leagueId argument of the prepare screen. It reads from a
 * Bundle or SavedStateHandle, writes back to either, and keeps the value in a private map. A
 * missing key becomes the string "null" on both reads and writes, while an explicit null is kept
 * as a null entry. The Builder copies maps on entry and again on build, so instances and builders
 * never share state.
 */
package app.igre.yamb.fragments;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.SavedStateHandle;
import androidx.navigation.NavArgs;

import java.util.HashMap;

public class PrepareMPFragmentArgs implements NavArgs {
  private final HashMap arguments = new HashMap();

  private PrepareMPFragmentArgs() {
  }

  @SuppressWarnings("unchecked")
  private PrepareMPFragmentArgs(HashMap argumentsMap) {
    this.arguments.putAll(argumentsMap);
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public static PrepareMPFragmentArgs fromBundle(@NonNull Bundle bundle) {
    PrepareMPFragmentArgs __result = new PrepareMPFragmentArgs();
    // The class loader is set before reading, so parcelled bundle contents resolve against this
    // app's classes.
    bundle.setClassLoader(PrepareMPFragmentArgs.class.getClassLoader());
    if (bundle.containsKey("leagueId")) {
      String leagueId;
      // Null is allowed here. A present key holding null is stored as a present null entry, not
      // replaced by the default.
      leagueId = bundle.getString("leagueId");
      __result.arguments.put("leagueId", leagueId);
    } else {
      // Example: a bundle without the key gives getLeagueId() the string "null", and toBundle
      // writes that same string back.
      __result.arguments.put("leagueId", "null");
    }
    return __result;
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public static PrepareMPFragmentArgs fromSavedStateHandle(
      @NonNull SavedStateHandle savedStateHandle) {
    PrepareMPFragmentArgs __result = new PrepareMPFragmentArgs();
    if (savedStateHandle.contains("leagueId")) {
      String leagueId;
      leagueId = savedStateHandle.get("leagueId");
      __result.arguments.put("leagueId", leagueId);
    } else {
      __result.arguments.put("leagueId", "null");
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  @Nullable
  public String getLeagueId() {
    // Null when the value itself was null, or when a Builder never set the key.
    return (String) arguments.get("leagueId");
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public Bundle toBundle() {
    Bundle __result = new Bundle();
    // A present null entry is written as null. Only a missing key gets the "null" string.
    if (arguments.containsKey("leagueId")) {
      String leagueId = (String) arguments.get("leagueId");
      __result.putString("leagueId", leagueId);
    } else {
      __result.putString("leagueId", "null");
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public SavedStateHandle toSavedStateHandle() {
    SavedStateHandle __result = new SavedStateHandle();
    if (arguments.containsKey("leagueId")) {
      String leagueId = (String) arguments.get("leagueId");
      __result.set("leagueId", leagueId);
    } else {
      // The SavedStateHandle gets the same fallback as toBundle, so both round trips give the same
      // value for an unset argument.
      __result.set("leagueId", "null");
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
    PrepareMPFragmentArgs that = (PrepareMPFragmentArgs) object;
    // An instance with no key and one holding null are unequal, even though both report
    // getLeagueId as null.
    if (arguments.containsKey("leagueId") != that.arguments.containsKey("leagueId")) {
      return false;
    }
    if (getLeagueId() != null ? !getLeagueId().equals(that.getLeagueId()) : that.getLeagueId() != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = 1;
    // With h as the hash of leagueId, the result is 31 + h. For the string fallback "null", h is
    // that string's hash, not 0.
    result = 31 * result + (getLeagueId() != null ? getLeagueId().hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    return "PrepareMPFragmentArgs{"
        + "leagueId=" + getLeagueId()
        + "}";
  }

  public static final class Builder {
    private final HashMap arguments = new HashMap();

    public Builder() {
    }

    @SuppressWarnings("unchecked")
    public Builder(@NonNull PrepareMPFragmentArgs original) {
      // Copies the entries, so later setters on this Builder leave the original untouched.
      this.arguments.putAll(original.arguments);
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public PrepareMPFragmentArgs build() {
      // Instances from a Builder with nothing set have no leagueId key, so getLeagueId returns
      // null while toBundle writes "null".
      PrepareMPFragmentArgs result = new PrepareMPFragmentArgs(arguments);
      return result;
    }

    @NonNull
    public Builder setLeagueId(@Nullable String leagueId) {
      // Storing null marks the key present, which changes how equals and toBundle treat it
      // compared with never setting it.
      this.arguments.put("leagueId", leagueId);
      return this;
    }

    @SuppressWarnings("unchecked")
    @Nullable
    public String getLeagueId() {
      return (String) arguments.get("leagueId");
    }
  }
}
