/*
 * Defines the player badges as single-bit flags and maps each to its display pieces: a category
 * mark, a short subtitle, a drawable and a localized description. Each value is a distinct power
 * of two, so a set of earned badges can be held in one Int by or-ing values and tested with and.
 * The four mapping methods use exhaustive when blocks with no else branch, so a new constant fails
 * to compile until every method gets a branch. fromInt turns a single bit back into its constant.
 */
package app.igre.yamb.model

import android.content.Context
import app.igre.yamb.R

/**
 * value is the flag bit; bits 0 to 28 are used, so every flag stays positive in a 32-bit Int.
 * Declaration order differs from bit order at the end: badgeWonFallout4 takes bit 28 after
 * badgeGuessedNumber at bit 27.
 */
enum class PlayerBadges(val value: Int) {
    badgeDaily5xsWinner(1 shl 0),
    badgeDaily5mWinner(1 shl 1),
    badgeDaily5SWinner(1 shl 2),
    badgeDaily5LWinner(1 shl 3),
    
    badgeTopRankPretzels(1 shl 4),
    badgeTopRankDiamonds(1 shl 5),
    badgeTopRankElo(1 shl 6),

    badgeDaily6xsWinner(1 shl 7),
    badgeDaily6mWinner(1 shl 8),
    badgeDaily6SWinner(1 shl 9),
    badgeDaily6LWinner(1 shl 10),

    badgeTopLeaguePlayerXS(1 shl 11),
    badgeTopLeaguePlayerS(1 shl 12),
    badgeTopLeaguePlayerL(1 shl 13),

    badgeBestRewardedOvaXS(1 shl 14),
    badgeBestRewardedOvaM(1 shl 15),
    badgeBestRewardedOvaS(1 shl 16),
    badgeBestRewardedOvaL(1 shl 17),

    badgeMadeDonation(1 shl 18),
    
    badgeRetention100(1 shl 19),
    badgeRetention200(1 shl 20),
    badgeRetention300(1 shl 21),
    badgeRetention500(1 shl 22),
    badgeRetention1000(1 shl 23),

    badgeWonFallout3(1 shl 24),
    badgeWonFallout5(1 shl 25),
    badgeWonFallout7(1 shl 26),

    badgeGuessedNumber(1 shl 27),
    badgeWonFallout4(1 shl 28),
    /**
     * A new constant must take an unused bit, such as 1 shl 29, because a reused bit would make
     * fromInt return whichever constant is declared first.
     */
    ;

    /**
     * Several badges share a mark, so the mark groups badges by kind: all eight daily-winner
     * badges give the same one, and the four best-rewarded badges give an empty string.
     */
    fun categoryTitle(): String {
        return when (this) {
            badgeDaily5xsWinner -> "☀️"
            badgeDaily5mWinner -> "☀️"
            badgeDaily5SWinner -> "☀️"
            badgeDaily5LWinner -> "☀️"

            badgeDaily6xsWinner -> "☀️"
            badgeDaily6SWinner -> "☀️"
            badgeDaily6LWinner -> "☀️"
            badgeDaily6mWinner -> "☀️"

            badgeTopRankPretzels -> "🥨"
            badgeTopRankDiamonds -> "💎"
            badgeTopRankElo -> "⭐️"

            badgeTopLeaguePlayerXS -> "🎽"
            badgeTopLeaguePlayerS -> "🎽"
            badgeTopLeaguePlayerL -> "🎽"

            badgeBestRewardedOvaXS -> ""
            badgeBestRewardedOvaM -> ""
            badgeBestRewardedOvaS -> ""
            badgeBestRewardedOvaL -> ""

            badgeMadeDonation -> "❤️"

            badgeRetention100 -> "↻"
            badgeRetention200 -> "↻"
            badgeRetention300 -> "↻"
            badgeRetention500 -> "↻"
            badgeRetention1000 -> "↻"

            badgeWonFallout3 -> "🕯"
            badgeWonFallout4 -> "⚛️"
            badgeWonFallout5 -> "🧨"
            badgeWonFallout7 -> "💣"

            badgeGuessedNumber -> "🎯"
        }
    }

    /**
     * The subtitle tells badges apart within a category; the three top-rank badges all return TOP,
     * so only their mark separates them.
     */
    fun subtitle(): String {
        return when (this) {
            badgeDaily5xsWinner -> "5XS"
            badgeDaily5mWinner -> "5M"
            badgeDaily5SWinner -> "5S"
            badgeDaily5LWinner -> "5L"

            badgeDaily6xsWinner -> "6XS"
            badgeDaily6SWinner -> "6S"
            badgeDaily6LWinner -> "6L"
            badgeDaily6mWinner -> "6M"

            badgeTopRankPretzels -> "TOP"
            badgeTopRankDiamonds -> "TOP"
            badgeTopRankElo -> "TOP"

            badgeTopLeaguePlayerXS -> "XS"
            badgeTopLeaguePlayerS -> "S"
            badgeTopLeaguePlayerL -> "L"

            badgeBestRewardedOvaXS -> "XS"
            badgeBestRewardedOvaM -> "M"
            badgeBestRewardedOvaS -> "S"
            badgeBestRewardedOvaL -> "L"

            badgeMadeDonation -> "DON"
            badgeRetention100 -> "100"
            badgeRetention200 -> "200"
            badgeRetention300 -> "300"
            badgeRetention500 -> "500"
            badgeRetention1000 -> "1000"

            badgeWonFallout3 -> "FO3"
            badgeWonFallout4 -> "FO4"
            badgeWonFallout5 -> "FO5"
            badgeWonFallout7 -> "FO7"

            badgeGuessedNumber -> "GN"
        }
    }

    /**
     * Within each group every badge shares one drawable, except the top-rank badges, which get
     * badge2, badge4 and badge3.
     */
    fun imageResource(): Int {
        return when(this) {
            badgeDaily5xsWinner -> R.drawable.badge1
            badgeDaily5mWinner -> R.drawable.badge1
            badgeDaily5SWinner -> R.drawable.badge1
            badgeDaily5LWinner -> R.drawable.badge1

            badgeDaily6xsWinner -> R.drawable.badge5
            badgeDaily6SWinner -> R.drawable.badge5
            badgeDaily6LWinner -> R.drawable.badge5
            badgeDaily6mWinner -> R.drawable.badge5

            badgeTopRankPretzels -> R.drawable.badge2
            badgeTopRankDiamonds -> R.drawable.badge4
            badgeTopRankElo -> R.drawable.badge3

            badgeTopLeaguePlayerXS -> R.drawable.badge9
            badgeTopLeaguePlayerS -> R.drawable.badge9
            badgeTopLeaguePlayerL -> R.drawable.badge9

            badgeBestRewardedOvaXS -> R.drawable.badge7
            badgeBestRewardedOvaM -> R.drawable.badge7
            badgeBestRewardedOvaS -> R.drawable.badge7
            badgeBestRewardedOvaL -> R.drawable.badge7

            badgeMadeDonation -> R.drawable.badge8
            
            badgeRetention100 -> R.drawable.badge12
            badgeRetention200 -> R.drawable.badge12
            badgeRetention300 -> R.drawable.badge12
            badgeRetention500 -> R.drawable.badge12
            badgeRetention1000 -> R.drawable.badge12

            badgeWonFallout3 -> R.drawable.badge10
            badgeWonFallout4 -> R.drawable.badge10
            badgeWonFallout5 -> R.drawable.badge10
            badgeWonFallout7 -> R.drawable.badge10

            badgeGuessedNumber -> R.drawable.badge11
        }
    }

    /**
     * Needs a Context because the text comes from string resources, so the result follows the
     * device locale; the when only picks the resource id.
     */
    fun description(ctx: Context): String {
        val r = when (this) {
            badgeDaily5xsWinner -> R.string.badge_for_reached_best_score_in_one_day_5xs
            badgeDaily5mWinner -> R.string.badge_for_reached_best_score_in_one_day_5m
            badgeDaily5SWinner -> R.string.badge_for_reached_best_score_in_one_day_5s
            badgeDaily5LWinner -> R.string.badge_for_reached_best_score_in_one_day_5l

            badgeDaily6xsWinner -> R.string.badge_for_reached_best_score_in_one_day_6xs
            badgeDaily6SWinner -> R.string.badge_for_reached_best_score_in_one_day_6s
            badgeDaily6LWinner -> R.string.badge_for_reached_best_score_in_one_day_6l
            badgeDaily6mWinner -> R.string.badge_for_reached_best_score_in_one_day_6m

            badgeTopRankPretzels -> R.string.badge_for_reached_1_place_pretzels_
            badgeTopRankDiamonds -> R.string.badge_for_reached_1_place_diamonds_
            badgeTopRankElo -> R.string.badge_for_reached_1_place_elo_

            badgeTopLeaguePlayerXS -> R.string.badgeTopLeaguePlayerXS
            badgeTopLeaguePlayerS -> R.string.badgeTopLeaguePlayerS
            badgeTopLeaguePlayerL -> R.string.badgeTopLeaguePlayerL

            badgeBestRewardedOvaXS -> R.string.badgeBestRewardedOvaXS
            badgeBestRewardedOvaM -> R.string.badgeBestRewardedOvaM
            badgeBestRewardedOvaS -> R.string.badgeBestRewardedOvaS
            badgeBestRewardedOvaL -> R.string.badgeBestRewardedOvaL

            badgeMadeDonation -> R.string.badgeMadeDonation

            badgeRetention100 -> R.string.badgeRetention100
            badgeRetention200 -> R.string.badgeRetention200
            badgeRetention300 -> R.string.badgeRetention300
            badgeRetention500 -> R.string.badgeRetention500
            badgeRetention1000 -> R.string.badgeRetention1000

            badgeWonFallout3 -> R.string.badgeWonFallout3
            badgeWonFallout4 -> R.string.badgeWonFallout4
            badgeWonFallout5 -> R.string.badgeWonFallout5
            badgeWonFallout7 -> R.string.badgeWonFallout7

            badgeGuessedNumber -> R.string.badgeGuessedNumber
        }
        return ctx.getString(r)
    }

    companion object {
        /**
         * Matches one exact flag: fromInt(64) gives badgeTopRankElo, while a combined mask such as
         * 65 (bits 0 and 6) matches no constant and gives null, so a stored badge mask must be
         * split into single bits before calling this.
         */
        fun fromInt(value: Int) = values().firstOrNull { it.value == value }
    }
}
