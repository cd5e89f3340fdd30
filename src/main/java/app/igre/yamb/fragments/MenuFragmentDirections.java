/*
 * Static factory methods, each returning a NavDirections that carries only one navigation action
 * id from the menu screen and no arguments, ready to pass to a NavController's navigate call.
 */
package app.igre.yamb.fragments;

import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import app.igre.yamb.R;

public class MenuFragmentDirections {
  /**
   * A private constructor keeps this class as a holder of static factories only.
   */
  private MenuFragmentDirections() {
  }

  @NonNull
  public static NavDirections actionMainFragmentToSinglePlayerFragment() {
    return new ActionOnlyNavDirections(R.id.action_mainFragment_to_singlePlayerFragment);
  }

  @NonNull
  public static NavDirections actionMainFragmentToMultiplayerFragment() {
    return new ActionOnlyNavDirections(R.id.action_mainFragment_to_multiplayerFragment);
  }

  @NonNull
  public static NavDirections actionMenuFragmentToMoreFragment() {
    return new ActionOnlyNavDirections(R.id.action_menuFragment_to_moreFragment);
  }

  @NonNull
  public static NavDirections actionMenuFragmentToLeaderboardFragment() {
    return new ActionOnlyNavDirections(R.id.action_menuFragment_to_leaderboardFragment);
  }
}
