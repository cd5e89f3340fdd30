/*
 * Builds the achievements list as Epoxy models. For each achievement group in the server config,
 * it emits three things: a header showing how many of the group's bits Player.achieved has set,
 * one checked or unchecked row per known achievement, and a footer with the diamond reward. Counts
 * and check marks are read from Player.achieved only while models are built. A change therefore
 * shows only after another build is requested.
 */
package app.igre.yamb.fragments

import app.igre.yamb.AppContext
import app.igre.yamb.R
import app.igre.yamb.epoxyModel.TableFooterModel_
import app.igre.yamb.epoxyModel.TableHeaderModel_
import app.igre.yamb.epoxyModel.TitleCellCheckedModel_
import app.igre.yamb.extensions.extractBits
import app.igre.yamb.extensions.hasFlag
import app.igre.yamb.extensions.longFormatted
import app.igre.yamb.model.Ach
import app.igre.yamb.model.Player
import app.igre.yamb.model.ServerInfo

import com.airbnb.epoxy.EpoxyController

class AchievementsController: EpoxyController() {

    override fun buildModels() {
        // Without a context no models are built at all, so the list stays empty.
        val ctx = AppContext.get() ?: return
        val groups = ServerInfo.config.achGroups
        for (group in groups) {
            val bits = group.achievements.extractBits()
            var count = 0
            for (b in bits) {
                if (Player.achieved.hasFlag(b)) {
                    count++
                }
            }
            TableHeaderModel_()
                .id(group.name.hashCode())
                .title(group.name + " " + count + "/" + bits.size)
                .onDarkBackground(true)
                .addTo(this)

            for (b in bits) {
                // Bits with no matching Ach get no row, but they still count in the header total.
                // For example, five bits with one unknown gives "x/5" over four rows.
                val ach = Ach.fromInt(b) ?: continue
                TitleCellCheckedModel_()
                    .id(b)
                    .title(ach.naziv(ctx))
                    .isChecked(Player.achieved.hasFlag(b))
                    .addTo(this)
            }

            val rewardStr = ("\uD83C\uDF81 ") + (ctx.getString(R.string.reward)) + ": " + (group.rewardDiamonds.longFormatted()) + "\uD83D\uDC8E"
            TableFooterModel_()
                .id(group.name)
                .rightText(rewardStr)
                .addTo(this)
        }
    }
}
