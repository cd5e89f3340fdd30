/*
 * Callback through which the avatar editor returns the edited avatar when Done is tapped.
 */
package app.igre.yamb.fragments

import app.igre.yamb.model.Avatar

interface EditAvatarDialogFragmentDelegate {
    fun doneAvatar(avatar: Avatar)
}
