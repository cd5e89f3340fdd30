/*
 * Builds the Epoxy list for the player settings screen: a header for each section title, then a
 * switch row for each option in the matching settings group, then a table-font row. Each switch
 * reads its checked state from the flags in Player.options, writes the changed flags back into
 * Player.options and sends the whole value to the server. Toggling the discount option also
 * subscribes to or unsubscribes from the "discounts" Firebase topic. The font row opens a popup of
 * listicFonts, stores the chosen name in Player.tableFont and sends it to the server.
 */
package app.igre.yamb.fragments

import android.widget.Button
import android.widget.PopupMenu
import app.igre.yamb.AppContext
import app.igre.yamb.R
import app.igre.yamb.epoxyModel.SwitchCellModel_
import app.igre.yamb.epoxyModel.TableHeaderModel_
import app.igre.yamb.epoxyModel.TitleCellModel_
import app.igre.yamb.extensions.hasFlag
import app.igre.yamb.extensions.withFlag
import app.igre.yamb.extensions.withoutFlag
import app.igre.yamb.model.Player
import app.igre.yamb.model.PlayerOptions
import app.igre.yamb.model.listicFonts
import com.airbnb.epoxy.EpoxyController
import com.google.firebase.messaging.FirebaseMessaging

class PlayerOptionsController : EpoxyController() {

    /**
     * Section header string resources, read in parallel with settings: the header at index i is
     * followed by the switches in settings[i], so both lists must keep the same length and order
     * (five each here).
     */
    val titles = listOf(
        R.string.push_notifications,
        R.string.popup,
        R.string.sounds,
        R.string.privacy,
        R.string.extra
    )

    /**
     * Option groups, one per entry in titles; each option supplies a flag value, a title and
     * details used to build its switch row.
     */
    private val settings = listOf(
        listOf(
            PlayerOptions.pushInviteToLeague,
            PlayerOptions.pushInviteForFallout,
            PlayerOptions.pushChatMsgs,
            PlayerOptions.allowPushForDiscounts
        ),
        listOf(
            PlayerOptions.popupFriendsMsgs,
            PlayerOptions.popupDirectMsg,
            PlayerOptions.popupPublicMsgs,
            PlayerOptions.popupFriendEnters,
            PlayerOptions.popupGameInvitation
        ),
        listOf(
            PlayerOptions.soundGong
        ),
        listOf(
            PlayerOptions.allowPrivateChatOnlyWithFriends,
            PlayerOptions.hideLastTimeActive,
            PlayerOptions.showBdayInPublic,
            PlayerOptions.hideMessagesFromAbusiveUsersInPublicChat
        ),
        listOf(
            PlayerOptions.mainInternational,
            PlayerOptions.allowFeeForGifts,
            PlayerOptions.fastOvaReplay,
            PlayerOptions.confirmationForColumnN,
        )
    )

    override fun buildModels() {

        // Without a context no models are built at all, so the list stays empty until a later
        // build succeeds.
        val ctx = AppContext.get() ?: return

        titles.forEachIndexed { index, title ->

            TableHeaderModel_()
                .id(title)
                .title(ctx.getString(title))
                .onDarkBackground(true)
                .addTo(this)

            // Indexes settings by the title's position, so a title with no matching group would
            // throw IndexOutOfBoundsException.
            settings[index].forEach {
                // Inside apply, this is the option itself, which is why the comparisons below use
                // this and addTo needs the qualified controller reference.
                it.apply {
                    val checked = Player.options.hasFlag(value)
                    // The row id is the option's flag value, while header ids are the string
                    // resource ids.
                    SwitchCellModel_()
                        .id(value)
                        .title(title(ctx))
                        .subtitle(details())
                        .isChecked(checked)
                        .onCheckedChangeListener { _, isChecked ->

                            if (isChecked) {
                                Player.options = Player.options.withFlag(value)

                                // The "discounts" topic subscription follows the switch, so the
                                // server-side option and push delivery change together.
                                if (this == PlayerOptions.allowPushForDiscounts) {
                                    FirebaseMessaging.getInstance().subscribeToTopic("discounts")
                                }
                            } else {
                                Player.options = Player.options.withoutFlag(value)
                                if (this == PlayerOptions.allowPushForDiscounts) {
                                    FirebaseMessaging.getInstance().unsubscribeFromTopic("discounts")
                                }

                            }

                            // Sends the full options value under "op" after every toggle, not just
                            // the flag that changed.
                            Player.updateToServer(mapOf("op" to Player.options))

                        }
                        .addTo(this@PlayerOptionsController)
                }
            }
        }

        // The button text shows the current Player.tableFont.
        TitleCellModel_()
            .id("font")
            .title("Table font")
            .darkBack(true)
            .btnTitle(Player.tableFont)
            .click { v ->
                val btn = v as Button
                val popup = PopupMenu(AppContext.get()!!, btn)

                // Each menu item gets the font's fontId as its item id and the map key as its
                // title.
                listicFonts.forEach { fon ->
                    popup.menu.add(0, fon.value.fontId, 0, fon.key)
                }

                popup.show()

                popup.setOnMenuItemClickListener { item ->
                    val font = listicFonts[item.title]!!
                    btn.text = item.title
                    Player.tableFont = item.title.toString()
                    Player.updateToServer(mapOf("tf" to Player.tableFont))
                    // Applies the chosen typeface to the button so it previews the font it names.
                    btn.typeface = AppContext.get()!!.resources.getFont(font.fontId)
                    true
                }

            }
            .addTo(this)


    }

}
