/*
 * Shows an alert telling the user the replay has finished.
 */
package app.igre.yamb.fragments

internal fun ovaReplayFinished(fragment: PlayFragment) {
    Alert.show(fragment.requireContext(), "Yamb", "Replay finished")
}
