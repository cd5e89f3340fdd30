/*
 * Lists the three sections of the friends list in display order. Each has an int value, which
 * FriendsController uses as the header id, and a localized title.
 */
package app.igre.yamb.fragments

import android.content.Context
import app.igre.yamb.R

enum class FriendsSection(val value: Int) {
    Approved(0),
    RequestedByMe(1),
    RequestedByOthers(2);

    fun title(ctx: Context): String {
        val nameId = when (this) {
            Approved -> R.string.friends
            RequestedByMe -> R.string.friendship_requested_by_me
            RequestedByOthers -> R.string.others_requested_friendship
        }
        return ctx.getString(nameId)
    }

    companion object {
        val allCases = listOf(Approved, RequestedByMe, RequestedByOthers)
    }
}
