/*
 * Defines achievements as single-bit flags and resolves each one to its localized title through
 * the app's string resources. Because every constant owns one distinct bit, several can be OR-ed
 * into one Int mask, and fromInt maps a single bit back to its constant.
 */
package app.igre.yamb.model

import android.content.Context
import app.igre.yamb.R

/**
 * Bits run from 1 shl 0 through 1 shl 20, so 21 flags fit within a 32-bit Int. A new constant
 * needs an unused bit, and any stored mask relies on these positions staying fixed.
 */
enum class Ach(val value: Int) {
    YambFrom1stHand(1 shl 0), PokerFrom1stHand(1 shl 1), StraightFrom1stHand(1 shl 2),
    FinishedSPGame5Dice(1 shl 3), FinishedSPGame6Dice(1 shl 4), FinishedMPGame(1 shl 5),
    FinishedOVAGame(1 shl 6), FinishedOVADaily(1 shl 7), InvitedFriend(1 shl 8),
    GreatScore6s1400(1 shl 9), WinOVAMin5Players(1 shl 10), Filled4StraightWith40(1 shl 11),
    FinishedL(1 shl 12), WinOVAL(1 shl 13), WinOVAMin5Pl6sScore1500(1 shl 14),
    FinishedOVAin9MinWithGreatScore(1 shl 15), Filled4YambInGame(1 shl 16), Filled6sAll5In1stRow(1 shl 17),
    GreatScore6s1500(1 shl 18),
    NegativeSPResult6s(1 shl 19),
    Collect100Pretzels(1 shl 20);

    companion object {
        /**
         * Only whole values match: fromInt(4) gives StraightFrom1stHand, but a combined mask such
         * as 3 (bits 0 and 1) matches no constant and yields null.
         */
        fun fromInt(value: Int) = Ach.values().firstOrNull { it.value == value }
    }

    fun naziv(ctx: Context): String {
        // The when is used as an expression, so it must cover every constant; adding a constant
        // without a branch here fails to compile.
        val res = when (this) {
            Ach.YambFrom1stHand -> R.string.get_yamb_on_first_roll
            Ach.PokerFrom1stHand -> R.string.get_poker_on_first_roll
            Ach.StraightFrom1stHand -> R.string.get_straight_on_first_roll
            Ach.FinishedSPGame5Dice -> R.string.finished_sp_with_5_dice
            Ach.FinishedSPGame6Dice -> R.string.finished_sp_with_6_dice
            Ach.FinishedMPGame -> R.string.finished_mp_game
            Ach.FinishedOVAGame -> R.string.finished_ova_game
            Ach.FinishedOVADaily -> R.string.finished_ova_game_with_dr
            Ach.InvitedFriend -> R.string.invited_friend_to_yamb
            Ach.GreatScore6s1400 -> R.string.finished_s_with_1400
            Ach.WinOVAMin5Players -> R.string.won_ova_with_5p
            Ach.Filled4StraightWith40 -> R.string.filled_all_big_straights_in_s
            Ach.FinishedL -> R.string.finished_l
            Ach.WinOVAL -> R.string.won_ova_l
            Ach.WinOVAMin5Pl6sScore1500 -> R.string.won_ova_s_5p_1500
            Ach.FinishedOVAin9MinWithGreatScore -> R.string.won_ova_s_9m_1400
            Ach.Filled4YambInGame -> R.string.filled_all_yambs_s
            Ach.Filled6sAll5In1stRow -> R.string.filled_all_5_in_1r_s
            Ach.GreatScore6s1500 -> R.string.finished_s_with_1500
            Ach.NegativeSPResult6s -> R.string.finished_sp_s_neg_score
            Ach.Collect100Pretzels -> R.string.collect_100pr
        }
        return ctx.getString(res)
    }
}
