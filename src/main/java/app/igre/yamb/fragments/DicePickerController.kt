/*
 * Builds the dice-picker grid as Epoxy models: a full-width header and a row of die cells for each
 * group, then a cell that opens the dice creator. The groups are the free dice, two pretzel-gated
 * tiers taken from the server's level config, and the player's own custom dice. The selected
 * highlight comes from comparing each die's id with Player.diceMat. Picking a die writes
 * Player.diceMat, sends the change over the socket and schedules a rebuild, so the highlight
 * follows the new choice.
 */
package app.igre.yamb.fragments

import app.igre.yamb.AppContext
import app.igre.yamb.R
import app.igre.yamb.epoxyModel.DieCellModel_
import app.igre.yamb.epoxyModel.TableHeaderModel_
import app.igre.yamb.epoxyModel.TitleCellModel_
import app.igre.yamb.model.DiceMaterial
import app.igre.yamb.model.MsgFunc
import app.igre.yamb.model.Player
import app.igre.yamb.model.PopupMsg
import app.igre.yamb.model.ServerInfo
import app.igre.yamb.services.WsApi

import com.airbnb.epoxy.EpoxyController

import org.json.JSONObject

class DicePickerController : EpoxyController() {

    /**
     * Called by die clicks and by the fragment's notification handler. The material is set locally
     * before the rebuild, which is delayed 500 ms and reads Player.diceMat to mark the selection.
     * The rebuild does not wait for the server.
     */
    fun setFavDice(dm: DiceMaterial) {
        Player.diceMat = dm
        WsApi.send(
            MsgFunc.fUpdatePlayer,
            null,
            JSONObject(mapOf("dm" to (dm.json())))
        )
        requestDelayedModelBuild(500)
    }

    override fun buildModels() {
        // Without a context no models are added, so the grid stays empty until a later build.
        val context = AppContext.get() ?: return

        // A span size of 4 fills a whole row of the fragment's 4-column grid, so each header
        // starts a new line.
        TableHeaderModel_()
            .id("For free")
            .title(context.getString(R.string.beginner))
            .spanSizeOverride { _, _, _ -> 4 }
            .onDarkBackground(true)
            .addTo(this)

        // Each die takes the default single column and is marked selected only when its id equals
        // the current material's id.
        DiceMaterial.forFree.forEach { dm ->
            val selected = dm.id == Player.diceMat.id
            DieCellModel_()
                .id(dm.id)
                .materialId(dm.id)
                .selected(selected)
                .click { _ -> setFavDice(dm) }
                .addTo(this)
        }

        run {
            // This tier is shown only if the config has a level with exactly this name. Otherwise
            // both its header and its dice are skipped.
            val level = ServerInfo.config.ovaLevels.firstOrNull { it.name == "Intermediate" }
            if (level != null) {
                var redText = ""
                // dice stay locked until the player has collected enough pretzels
                var locked = false
                // The comparison is strict: with a requirement of 100, a player with 99 pretzels
                // is locked and one with 100 is not.
                if (Player.pretzels < level.pretzels) {
                    // The header's right-hand text shows the required pretzel count while the tier
                    // is locked and stays blank once it is unlocked.
                    redText = "\uD83D\uDD12 ${level.pretzels}\uD83E\uDD68"
                    locked = true
                }
                TableHeaderModel_()
                    .id("For diamonds")
                    .title(context.getString(R.string.intermediate))
                    .rightText(redText)
                    .spanSizeOverride { _, _, _ -> 4 }
                    .onDarkBackground(true)
                    .addTo(this)
                DiceMaterial.forDiamonds.forEach { dm ->
                    val selected = dm.id == Player.diceMat.id
                    DieCellModel_()
                        .id(dm.id)
                        .materialId(dm.id)
                        .click { _ ->
                            if (locked) {
                                // Locked dice are still listed, but a click only warns and leaves
                                // the current material unchanged.
                                PopupMsg(
                                    "Collect ${level.pretzels}\uD83E\uDD68 to unlock this die",
                                    PopupMsg.Level.warning
                                ).show()
                            } else {
                                setFavDice(dm)
                            }
                        }
                        .selected(selected)
                        .addTo(this)
                }
            }
        }

        run {
            // Gated like the intermediate tier, except that the header title is the level's own
            // name.
            val level = ServerInfo.config.ovaLevels.firstOrNull { it.name == "Expert" }
            if (level != null) {
                var redText = ""
                var locked = false
                if (Player.pretzels < level.pretzels) {
                    redText = "\uD83D\uDD12 ${level.pretzels}\uD83E\uDD68"
                    locked = true
                }
                TableHeaderModel_()
                    .id("For more diamonds")
                    .title(level.name)
                    .rightText(redText)
                    .spanSizeOverride { _, _, _ -> 4 }
                    .onDarkBackground(true)
                    .addTo(this)
                DiceMaterial.forMoreDiamonds.forEach { dm ->
                    val selected = dm.id == Player.diceMat.id
                    DieCellModel_()
                        .id(dm.id)
                        .materialId(dm.id)
                        .click { _ ->
                            if (locked) {
                                PopupMsg(
                                    "Collect ${level.pretzels}\uD83E\uDD68 to unlock this die",
                                    PopupMsg.Level.warning
                                ).show()
                            } else {
                                setFavDice(dm)
                            }
                        }
                        .selected(selected)
                        .addTo(this)
                }
            }
        }

        TableHeaderModel_()
            .id("Custom")
            .title("Custom made")
            .rightText("")
            .spanSizeOverride { _, _, _ -> 4 }
            .onDarkBackground(true)
            .addTo(this)
        // Only the map values are used. The keys are ignored here, though other code looks dice up
        // by id.
        Player.customDiceMaterials.forEach { (_ , dm) ->
            val selected = dm.id == Player.diceMat.id
            // The id and the hash attribute both depend on the texture-creation hash, which is 0
            // when there is none. An edited texture therefore gives a different model, and the
            // cell is rebound.
            DieCellModel_()
                .id(dm.id + (dm.textureCreation?.hashCode() ?: 0))
                .hash(dm.textureCreation?.hashCode() ?: 0)
                .materialId(dm.id)
                .click { _ -> setFavDice(dm) }
                .longClick { _ ->
                    val fm = AppContext.supportFragmentManager()!!
                    // A long press opens the actions dialog for this die. dmId must be set before
                    // show, because the dialog acts only on that id.
                    val dia = DieActionsDialogFragment()
                    dia.dmId = dm.id
                    dia.show(fm, "die actions")
                }
                .selected(selected)
                .addTo(this)
        }

        // Full-width "Create new" cell that opens the dice creator dialog.
        TitleCellModel_()
            .id("create")
            .title("Create new")
            .darkBack(true)
            .click { _ ->
                val fm = AppContext.supportFragmentManager()!!
                DiceCreatorDialogFragment().show(fm, "dice create")
            }
            .addTo(this)
    }

}
