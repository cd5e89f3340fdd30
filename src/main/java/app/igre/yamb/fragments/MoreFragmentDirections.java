/*
 * Static factories that return argument-free NavDirections for the two actions that leave the
 * "more" screen. Each call builds a new ActionOnlyNavDirections around the matching action id.
 */
package app.igre.yamb.fragments;

import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import app.igre.yamb.R;

public class MoreFragmentDirections {
  private MoreFragmentDirections() {
  }

  @NonNull
  public static NavDirections actionMoreFragmentToRulesFragment() {
    return new ActionOnlyNavDirections(R.id.action_moreFragment_to_rulesFragment);
  }

  @NonNull
  public static NavDirections actionMoreFragmentToFaqFragment() {
    return new ActionOnlyNavDirections(R.id.action_moreFragment_to_faqFragment);
  }
}
