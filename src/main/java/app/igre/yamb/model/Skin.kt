/*
 * Supplies league and skill colours as ARGB ints. Each getter reads its colour resource through
 * AppContext.get() when that returns a context, and otherwise parses a fixed hex literal. Nothing
 * is cached, so every access repeats the lookup.
 */
package app.igre.yamb.model

import android.graphics.Color
import app.igre.yamb.AppContext
import app.igre.yamb.R

object Skin {
    /**
     * Color.parseColor reads an eight-digit hex string as alpha, red, green and blue, so the
     * leading ff makes every fallback colour fully opaque.
     */
    val leagueCasualColor: Int
        get() = AppContext.get()?.getColor(R.color.league_casual) ?: Color.parseColor("#ffffeacc")

    val leagueDiamondColor: Int
        get() = AppContext.get()?.getColor(R.color.league_diamond) ?: Color.parseColor("#ffc2eeff")

    val leagueFallout7Color: Int
        get() = AppContext.get()?.getColor(R.color.fallout_7) ?: Color.parseColor("#ffffd1f1")

    val leagueFallout5Color: Int
        get() = AppContext.get()?.getColor(R.color.fallout_5) ?: Color.parseColor("#ffCBDEAD")

    val leagueFallout3Color: Int
        get() = AppContext.get()?.getColor(R.color.fallout_3) ?: Color.parseColor("#ffF4D8C3")

    val leagueFallout4Color: Int
        get() = AppContext.get()?.getColor(R.color.fallout_4) ?: Color.parseColor("#ffD6C745")

    val leagueSkillXSColor: Int
        get() = AppContext.get()?.getColor(R.color.league_skill_xs) ?: Color.parseColor("#ffd4e7ff")

    val leagueSkillSColor: Int
        get() = AppContext.get()?.getColor(R.color.league_skill_s) ?: Color.parseColor("#fffeefcd")

    val leagueSkillLColor: Int
        get() = AppContext.get()?.getColor(R.color.league_skill_l) ?: Color.parseColor("#ffd1f4fa")
}
