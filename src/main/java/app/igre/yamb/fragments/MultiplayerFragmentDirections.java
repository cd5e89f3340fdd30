/*
 * Builds the navigation requests for the two actions that leave the multiplayer screen. Each
 * action class keeps its optional argument in a private map that a fluent setter fills.
 * getArguments turns that map into the Bundle the navigator hands to the target screen, and
 * getActionId names the action. Equality and hashing cover both the argument and the action id, so
 * two requests match only when both agree.
 */
package app.igre.yamb.fragments;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.navigation.NavDirections;

import app.igre.yamb.R;

import java.util.HashMap;

public class MultiplayerFragmentDirections {
  private MultiplayerFragmentDirections() {
  }

  @NonNull
  public static ActionMultiplayerFragmentToPrepareMPFragment actionMultiplayerFragmentToPrepareMPFragment(
      ) {
    return new ActionMultiplayerFragmentToPrepareMPFragment();
  }

  @NonNull
  public static ActionMultiplayerFragmentToOvaFragment actionMultiplayerFragmentToOvaFragment() {
    return new ActionMultiplayerFragmentToOvaFragment();
  }

  public static class ActionMultiplayerFragmentToPrepareMPFragment implements NavDirections {
    /**
     * Holds only the keys a setter has put. A key that is present with a null value is kept apart
     * from a key that is absent.
     */
    private final HashMap arguments = new HashMap();

    private ActionMultiplayerFragmentToPrepareMPFragment() {
    }

    @NonNull
    public ActionMultiplayerFragmentToPrepareMPFragment setLeagueId(
        @Nullable String leagueId) {
      // Null is accepted and stored, which still makes the key present. getArguments then writes a
      // real null instead of the fallback.
      this.arguments.put("leagueId", leagueId);
      return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      // If setLeagueId was never called, the bundle gets the four-letter string "null", not a null
      // value. A setter call with null gives a null entry instead.
      if (arguments.containsKey("leagueId")) {
        String leagueId = (String) arguments.get("leagueId");
        __result.putString("leagueId", leagueId);
      } else {
        __result.putString("leagueId", "null");
      }
      return __result;
    }

    @Override
    public int getActionId() {
      return R.id.action_multiplayerFragment_to_prepareMPFragment;
    }

    @Nullable
    public String getLeagueId() {
      // HashMap.get returns null both when the key is missing and when it was set to null. Only
      // getArguments tells these two cases apart.
      return (String) arguments.get("leagueId");
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ActionMultiplayerFragmentToPrepareMPFragment that = (ActionMultiplayerFragmentToPrepareMPFragment) object;
      // Presence is compared first. An unset request and one set to null both report getLeagueId
      // as null, yet they are not equal.
      if (arguments.containsKey("leagueId") != that.arguments.containsKey("leagueId")) {
        return false;
      }
      if (getLeagueId() != null ? !getLeagueId().equals(that.getLeagueId()) : that.getLeagueId() != null) {
        return false;
      }
      if (getActionId() != that.getActionId()) {
        return false;
      }
      return true;
    }

    @Override
    public int hashCode() {
      int result = 1;
      // Hash example with h as the string hash: result starts at 1 and becomes 31 + h, then 31 ×
      // (31 + h) + actionId = 961 + 31h + actionId. A null id counts as h = 0.
      result = 31 * result + (getLeagueId() != null ? getLeagueId().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionMultiplayerFragmentToPrepareMPFragment(actionId=" + getActionId() + "){"
          + "leagueId=" + getLeagueId()
          + "}";
    }
  }

  public static class ActionMultiplayerFragmentToOvaFragment implements NavDirections {
    private final HashMap arguments = new HashMap();

    private ActionMultiplayerFragmentToOvaFragment() {
    }

    @NonNull
    public ActionMultiplayerFragmentToOvaFragment setOvaId(@NonNull String ovaId) {
      // The annotation is not checked at run time, so this explicit check is what rejects null
      // before it reaches the map.
      if (ovaId == null) {
        throw new IllegalArgumentException("Argument \"ovaId\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("ovaId", ovaId);
      return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      if (arguments.containsKey("ovaId")) {
        String ovaId = (String) arguments.get("ovaId");
        __result.putString("ovaId", ovaId);
      } else {
        // If setOvaId was never called, an empty string is sent, so the target screen always
        // receives a non-null value.
        __result.putString("ovaId", "");
      }
      return __result;
    }

    @Override
    public int getActionId() {
      return R.id.action_multiplayerFragment_to_ovaFragment;
    }

    @NonNull
    public String getOvaId() {
      // Returns null when setOvaId was never called, while getArguments sends an empty string in
      // that case.
      return (String) arguments.get("ovaId");
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ActionMultiplayerFragmentToOvaFragment that = (ActionMultiplayerFragmentToOvaFragment) object;
      // As with the other action, an unset id and a set id are never equal, even though no null
      // can be stored here.
      if (arguments.containsKey("ovaId") != that.arguments.containsKey("ovaId")) {
        return false;
      }
      if (getOvaId() != null ? !getOvaId().equals(that.getOvaId()) : that.getOvaId() != null) {
        return false;
      }
      if (getActionId() != that.getActionId()) {
        return false;
      }
      return true;
    }

    @Override
    public int hashCode() {
      int result = 1;
      result = 31 * result + (getOvaId() != null ? getOvaId().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionMultiplayerFragmentToOvaFragment(actionId=" + getActionId() + "){"
          + "ovaId=" + getOvaId()
          + "}";
    }
  }
}
