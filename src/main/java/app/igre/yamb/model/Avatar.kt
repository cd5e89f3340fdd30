/*
 * Models a customisable avatar as one chosen value per facial or clothing feature plus colour
 * indices, renders it into a Bitmap, and packs it into a single Long. Each feature enum implements
 * AvatarSymbol, giving a fixed numeric code through rawValue and an optional drawable through
 * resId. Part groups these enums so callers can list a slot's symbols and palette and pass a
 * choice back through set. createBitmap layers the body, the neck shadow and each chosen drawable
 * onto a canvas in a fixed order, tinting skin, clothing, hair and facial hair from the Part
 * palettes. compress writes every code into consecutive bit fields, and decompress reads them back
 * from the low end, so the two must agree on field order and widths.
 */
package app.igre.yamb.model

import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.RectF
import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes

import app.igre.yamb.R

class Avatar {
    /**
     * Logo printed on the clothing. None has no drawable, so nothing is drawn for it. Codes 0 to
     * 16 are used, and compress packs them into 5 bits, so values up to 31 fit.
     */
    enum class ClothLogo: AvatarSymbol {
        None, Custom, Bat, Bear, Cumbia, Deer, Diamond, Hola, Pizza, Resist, Selena, SkullOutline, Skull, Apple, Sparkles, Heart, Fire;

        /**
         * Codes are set explicitly rather than taken from the ordinal, so entries can be reordered
         * without effect. Changing a number changes how Longs already produced by compress decode.
         * The same holds for every enum below.
         */
        val value: Int
            get() = when(this) {
                None -> 0
                Custom -> 1
                Bat -> 2
                Bear -> 3
                Cumbia -> 4
                Deer -> 5
                Diamond -> 6
                Hola -> 7
                Pizza -> 8
                Resist -> 9
                Selena -> 10
                SkullOutline -> 11
                Skull -> 12
                Apple -> 13
                Sparkles -> 14
                Heart -> 15
                Fire -> 16
            }

        /**
         * Returns null only for None, which createBitmap treats as nothing to draw.
         */
        @DrawableRes
        override fun resId(): Int? = when(this) {
            None -> null
            Custom -> R.drawable.logo_custom
            Bat -> R.drawable.logo_bat
            Bear -> R.drawable.logo_bear
            Cumbia -> R.drawable.logo_cumbia
            Deer -> R.drawable.logo_deer
            Diamond -> R.drawable.logo_diamond
            Hola -> R.drawable.logo_hola
            Pizza -> R.drawable.logo_pizza
            Resist -> R.drawable.logo_resist
            Selena -> R.drawable.logo_selena
            SkullOutline -> R.drawable.logo_skull_outline
            Skull -> R.drawable.logo_skull
            Apple -> R.drawable.logo_apple
            Sparkles -> R.drawable.logo_sparkles
            Heart -> R.drawable.logo_heart
            Fire -> R.drawable.logo_fire
        }

        override fun rawValue(): Int = value

        companion object {
            /**
             * Searches linearly for the entry whose value equals int. It returns null for any code
             * with no entry, such as 17 or -1, and the callers substitute a default.
             */
            fun fromInt(int: Int): ClothLogo? {
                return values().firstOrNull { it.value == int }
            }
        }
    }

    /**
     * Packed into a 3-bit field, so codes 0 to 7 are available and 0 to 4 are used. Every entry
     * has a drawable, drawn untinted.
     */
    enum class Nose: AvatarSymbol {
        Normal, Mini, Big, Left, Round;

        val value: Int
            get() = when(this) {
                Normal -> 0
                Mini -> 1
                Big -> 2
                Left -> 3
                Round -> 4
            }

        @DrawableRes
        override fun resId(): Int? = when(this) {
            Normal -> R.drawable.nose_default
            Mini -> R.drawable.nose_mini
            Big -> R.drawable.nose_big
            Left -> R.drawable.nose_left
            Round -> R.drawable.nose_round
        }

        override fun rawValue(): Int = value

        companion object {
            fun fromInt(int: Int): Nose? {
                return values().firstOrNull { it.value == int }
            }
        }
    }

    /**
     * Single entry with no fromInt. Skin variation comes only from skinColorIdx, and createBitmap
     * draws R.drawable.body directly rather than through this enum.
     */
    enum class Skin: AvatarSymbol {
        Normal;

        val value: Int
            get() = when(this) {
                Normal -> 0
            }

        @DrawableRes
        override fun resId(): Int? = when(this) {
            Normal -> R.drawable.body
        }

        override fun rawValue(): Int = value
    }

    /**
     * Packed into 4 bits. Codes 0 to 12 are used, leaving 13 to 15 free. Every entry has a
     * drawable, tinted from the clothing palette.
     */
    enum class Clothing: AvatarSymbol {
        Shirt, Sweater, CollarSweater, Dress, Hoodie, Overall, ShirtCrewNeck, ShirtScoopNeck, ShirtVNeck, Dolce, Undershirt, UndershirtW, LeftSide;

        val value: Int
            get() = when(this) {
                Shirt -> 0
                Sweater -> 1
                CollarSweater -> 2
                Dress -> 3
                Hoodie -> 4
                Overall -> 5
                ShirtCrewNeck -> 6
                ShirtScoopNeck -> 7
                ShirtVNeck -> 8
                Dolce -> 9
                Undershirt -> 10
                UndershirtW -> 11
                LeftSide -> 12
            }

        @DrawableRes
        override fun resId(): Int? = when(this) {
            Shirt -> R.drawable.clothing_shirt
            Sweater -> R.drawable.clothing_sweater
            CollarSweater -> R.drawable.clothing_collar_sweater
            Dress -> R.drawable.clothing_dress
            Hoodie -> R.drawable.clothing_hoodie
            Overall -> R.drawable.clothing_overall
            ShirtCrewNeck -> R.drawable.clothing_shirt_crew_neck
            ShirtScoopNeck -> R.drawable.clothing_shirt_scoop_neck
            ShirtVNeck -> R.drawable.clothing_shirt_v_neck
            Dolce -> R.drawable.clothing_dolce
            Undershirt -> R.drawable.clothing_undershirt
            UndershirtW -> R.drawable.clothing_undershirt_w
            LeftSide -> R.drawable.clothing_left_side
        }

        override fun rawValue(): Int = value

        companion object {
            fun fromInt(int: Int): Clothing? {
                return values().firstOrNull { it.value == int }
            }
        }
    }

    /**
     * Packed into 5 bits with codes 0 to 17 used. Every entry has a drawable, drawn without a
     * tint.
     */
    enum class Eyes: AvatarSymbol {
        Closed, Cry, Default, Roll, Happy, Side, Hearts, Squint, Surprised, Wink, WinkWacky, Dizzy, White, WhiteLine, BlackLine, Lower, White2, White3;

        val value: Int
            get() = when(this) {
                Closed -> 0
                Cry -> 1
                Default -> 2
                Roll -> 3
                Happy -> 4
                Side -> 5
                Hearts -> 6
                Squint -> 7
                Surprised -> 8
                Wink -> 9
                WinkWacky -> 10
                Dizzy -> 11
                White -> 12
                WhiteLine -> 13
                BlackLine -> 14
                Lower -> 15
                White2 -> 16
                White3 -> 17
            }

        @DrawableRes
        override fun resId(): Int? = when(this) {
            BlackLine -> R.drawable.eyes_black_line
            Closed -> R.drawable.eyes_closed
            Default -> R.drawable.eyes_default
            Roll -> R.drawable.eyes_roll
            Happy -> R.drawable.eyes_happy
            Side -> R.drawable.eyes_side
            Hearts -> R.drawable.eyes_hearts
            Squint -> R.drawable.eyes_squint
            Surprised -> R.drawable.eyes_surprised
            Wink -> R.drawable.eyes_wink
            WinkWacky -> R.drawable.eyes_wink_wacky
            Dizzy -> R.drawable.eyes_x_dizzy
            White -> R.drawable.eyes_white
            WhiteLine -> R.drawable.eyes_white_line
            Lower -> R.drawable.eyes_lower
            White2 -> R.drawable.eyes_white2
            White3 -> R.drawable.eyes_white3
            Cry -> R.drawable.cry
        }

        override fun rawValue(): Int = value

        companion object {
            fun fromInt(int: Int): Eyes? {
                return values().firstOrNull { it.value == int }
            }
        }
    }

    /**
     * Packed into 4 bits. Codes 0 to 13 are used, leaving only 14 and 15 before the field
     * overflows.
     */
    enum class Eyebrow: AvatarSymbol {
        None, AngryNatural, Angry, DefaultNatural, Default, FlatNatural, FrownNatural, RaisedExcitedNatural, RaisedExcited, SadConcernedNatural, SadConcerned, UnibrowNatural, UpDownNatural, UpDown;

        val value: Int
            get() = when(this) {
                None -> 0
                AngryNatural -> 1
                Angry -> 2
                DefaultNatural -> 3
                Default -> 4
                FlatNatural -> 5
                FrownNatural -> 6
                RaisedExcitedNatural -> 7
                RaisedExcited -> 8
                SadConcernedNatural -> 9
                SadConcerned -> 10
                UnibrowNatural -> 11
                UpDownNatural -> 12
                UpDown -> 13
            }

        @DrawableRes
        override fun resId(): Int? = when(this) {
            None -> null
            UnibrowNatural -> R.drawable.eyebrow_unibrow_natural
            SadConcernedNatural -> R.drawable.eyebrow_sad_concerned_natural
            SadConcerned -> R.drawable.eyebrow_sad_concerned
            UpDownNatural -> R.drawable.eyebrow_up_down_natural
            UpDown -> R.drawable.eyebrow_up_down
            FrownNatural -> R.drawable.eyebrow_frown_natural
            RaisedExcitedNatural -> R.drawable.eyebrow_raised_excited_natural
            RaisedExcited -> R.drawable.eyebrow_raised_excited
            AngryNatural -> R.drawable.eyebrow_angry_natural
            Angry -> R.drawable.eyebrow_angry
            FlatNatural -> R.drawable.eyebrow_flat_natural
            DefaultNatural -> R.drawable.eyebrow_default_natural
            Default -> R.drawable.eyebrow_default
        }

        override fun rawValue(): Int = value

        companion object {
            fun fromInt(int: Int): Eyebrow? {
                return values().firstOrNull { it.value == int }
            }
        }
    }

    /**
     * Packed into 5 bits with codes 0 to 14 used. None draws nothing.
     */
    enum class Glasses: AvatarSymbol {
        None, Kurt, Prescription1, Prescription2, Round, Sunglasses, Wayfarers, KurtRed, OliverBlack, OliverGreen, Lines, Prozirne, Bakine, Bakine2, StarsGlasses;

        val value: Int
            get() = when(this) {
                None -> 0
                Kurt -> 1
                Prescription1 -> 2
                Prescription2 -> 3
                Round -> 4
                Sunglasses -> 5
                Wayfarers -> 6
                KurtRed -> 7
                OliverBlack -> 8
                OliverGreen -> 9
                Lines -> 10
                Prozirne -> 11
                Bakine -> 12
                Bakine2 -> 13
                StarsGlasses -> 14
            }

        @DrawableRes
        override fun resId(): Int? = when(this) {
            None -> null
            Kurt -> R.drawable.glasses_kurt
            Prescription1 -> R.drawable.glasses_prescription_01
            Prescription2 -> R.drawable.glasses_prescription_02
            Round -> R.drawable.glasses_round
            Sunglasses -> R.drawable.sunglasses
            Wayfarers -> R.drawable.glasses_wayfarers
            KurtRed -> R.drawable.glasses_kurt_red
            OliverBlack -> R.drawable.glasses_oliver_black
            OliverGreen -> R.drawable.glasses_oliver_green
            Lines -> R.drawable.glasses_lines
            Prozirne -> R.drawable.glasses_prozirne
            Bakine -> R.drawable.glasses_bakine
            Bakine2 -> R.drawable.glasses_bakine2
            StarsGlasses -> R.drawable.glasses_stars
        }

        override fun rawValue(): Int = value

        companion object {
            fun fromInt(int: Int): Glasses? {
                return values().firstOrNull { it.value == int }
            }
        }
    }

    /**
     * Largest symbol set: 36 codes in a 6-bit field, so codes up to 63 fit. Headwear entries share
     * this slot, so the avatar shows exactly one entry here.
     */
    enum class Hair: AvatarSymbol {
        None, Dreads1, Dreads2, Frizzle, ShaggyMullet, Shaggy, ShortCurly, ShortFlat, ShortRound, ShortWaved, Sides, CeasarSide, Ceasar, Bun, Curvy, Dreads, Frida, ShavedSides, Straight, Eyepatch, Hat, Turban, Hijab, WinterHat1, WinterHat2, WinterHat3, WinterHat4, StraightStrand, LStraight, MiaWallace, LongButNotTooLong, Fro, Curly, Bob, Big, ShortRoundFriz;

        val value: Int
            get() = when(this) {
                None -> 0
                Dreads1 -> 1
                Dreads2 -> 2
                Frizzle -> 3
                ShaggyMullet -> 4
                Shaggy -> 5
                ShortCurly -> 6
                ShortFlat -> 7
                ShortRound -> 8
                ShortWaved -> 9
                Sides -> 10
                CeasarSide -> 11
                Ceasar -> 12
                Bun -> 13
                Curvy -> 14
                Dreads -> 15
                Frida -> 16
                ShavedSides -> 17
                Straight -> 18
                Eyepatch -> 19
                Hat -> 20
                Turban -> 21
                Hijab -> 22
                WinterHat1 -> 23
                WinterHat2 -> 24
                WinterHat3 -> 25
                WinterHat4 -> 26
                StraightStrand -> 27
                LStraight -> 28
                MiaWallace -> 29
                LongButNotTooLong -> 30
                Fro -> 31
                Curly -> 32
                Bob -> 33
                Big -> 34
                ShortRoundFriz -> 35
            }

        @DrawableRes
        override fun resId(): Int? = when(this) {
            None -> null
            Dreads1 -> R.drawable.hair_dreads01
            Dreads2 -> R.drawable.hair_dreads02
            Frizzle -> R.drawable.hair_frizzle
            ShaggyMullet -> R.drawable.hair_shaggy_mullet
            Shaggy -> R.drawable.hair_shaggy
            ShortCurly -> R.drawable.hair_short_curly
            ShortFlat -> R.drawable.hair_short_flat
            ShortRound -> R.drawable.hair_short_round
            ShortWaved -> R.drawable.hair_short_waved
            Sides -> R.drawable.hair_sides
            CeasarSide -> R.drawable.hair_caesar_aide_part
            Ceasar -> R.drawable.hair_caesar
            Bun -> R.drawable.hair_bun
            Curvy -> R.drawable.hair_curvy
            Dreads -> R.drawable.hair_dreads
            Frida -> R.drawable.hair_frida
            ShavedSides -> R.drawable.hair_shaved_sides
            Straight -> R.drawable.hair_straight
            Eyepatch -> R.drawable.eyepatch
            Hat -> R.drawable.hat
            Turban -> R.drawable.turban
            Hijab -> R.drawable.hijab
            WinterHat1 -> R.drawable.winter_hat_1
            WinterHat2 -> R.drawable.winter_hat_2
            WinterHat3 -> R.drawable.winter_hat_3
            WinterHat4 -> R.drawable.winter_hat_4
            StraightStrand -> R.drawable.hair_straight_strand
            LStraight -> R.drawable.hair_lstraight
            MiaWallace -> R.drawable.hair_mia_wallace
            LongButNotTooLong -> R.drawable.hair_long_but_not_too_long
            Fro -> R.drawable.hair_fro
            Curly -> R.drawable.hair_curly
            Bob -> R.drawable.hair_bob
            Big -> R.drawable.hair_big
            ShortRoundFriz -> R.drawable.hair_short_round_friz
        }

        // Headwear and pre-coloured styles are drawn without a colour filter
        fun usesColor(): Boolean = when(this) {
            Frida, Eyepatch, Hat, Turban, Hijab, WinterHat1, WinterHat2, WinterHat3, WinterHat4 -> false
            else -> true
        }

        override fun rawValue(): Int = value

        companion object {
            fun fromInt(int: Int): Hair? {
                return values().firstOrNull { it.value == int }
            }
        }
    }

    /**
     * Packed into 4 bits with codes 0 to 7 used. It is tinted from the palette it shares with
     * Hair, but through its own facialHairColorIdx.
     */
    enum class FacialHair: AvatarSymbol {
        None, BeardLight, BeardMagestic, BeardMedium, MoustacheFancy, MoustacheMagnum, Bradica, Metal;

        val value: Int
            get() = when(this) {
                None -> 0
                BeardLight -> 1
                BeardMagestic -> 2
                BeardMedium -> 3
                MoustacheFancy -> 4
                MoustacheMagnum -> 5
                Bradica -> 6
                Metal -> 7
            }

        @DrawableRes
        override fun resId(): Int? = when(this) {
            None -> null
            BeardLight -> R.drawable.beard_light
            BeardMagestic -> R.drawable.beard_magestic
            BeardMedium -> R.drawable.beard_medium
            MoustacheFancy -> R.drawable.beaard_moustache_fancy
            MoustacheMagnum -> R.drawable.beard_moustache_magnum
            Bradica -> R.drawable.beard_bradica
            Metal -> R.drawable.beard_metal
        }

        override fun rawValue(): Int = value

        companion object {
            fun fromInt(int: Int): FacialHair? {
                return values().firstOrNull { it.value == int }
            }
        }
    }

    /**
     * Packed into 5 bits with codes 0 to 18 used. Every entry has a drawable.
     */
    enum class Mouth: AvatarSymbol {
        Concerned, Default, Disbelief, Eating, Grimace, Sad, ScreamOpen, Serious, Smile, Tongue, Twinkle, Vomit, Lipstick, Lipstick2, Lipstick3, Kiss, Meh, Disbelief2, WhiteSmile;

        val value: Int
            get() = when(this) {
                Concerned -> 0
                Default -> 1
                Disbelief -> 2
                Eating -> 3
                Grimace -> 4
                Sad -> 5
                ScreamOpen -> 6
                Serious -> 7
                Smile -> 8
                Tongue -> 9
                Twinkle -> 10
                Vomit -> 11
                Lipstick -> 12
                Lipstick2 -> 13
                Lipstick3 -> 14
                Kiss -> 15
                Meh -> 16
                Disbelief2 -> 17
                WhiteSmile -> 18
            }

        @DrawableRes
        override fun resId(): Int? = when(this) {
            Concerned -> R.drawable.mouth_concerned
            Default -> R.drawable.mouth_default
            Disbelief -> R.drawable.mouth_disbelief
            Eating -> R.drawable.mouth_eating
            Grimace -> R.drawable.mouth_grimace
            Sad -> R.drawable.mouth_sad
            ScreamOpen -> R.drawable.mouth_scream_open
            Serious -> R.drawable.mouth_serious
            Smile -> R.drawable.mouth_smile
            Tongue -> R.drawable.mouth_tongue
            Twinkle -> R.drawable.mouth_twinkle
            Vomit -> R.drawable.mouth_vomit
            Lipstick -> R.drawable.mouth_lipstick
            Lipstick2 -> R.drawable.mouth_lipstick2
            Lipstick3 -> R.drawable.mouth_lipstick3
            Kiss -> R.drawable.mouth_kiss
            Meh -> R.drawable.mouth_meh
            Disbelief2 -> R.drawable.mouth_disbelief2
            WhiteSmile -> R.drawable.mouth_white_smile
        }

        override fun rawValue(): Int = value

        companion object {
            fun fromInt(int: Int): Mouth? {
                return values().firstOrNull { it.value == int }
            }
        }
    }

    /**
     * Names each customisable slot. It is the key for both set overloads and for looking up a
     * slot's symbols and palette.
     */
    enum class Part {
        Eyes, Mouth, Eyebrow, Glasses, Hair, Clothing, FacialHair, Addition, Skin, Nose, ClothLogo;

        @Suppress("UNCHECKED_CAST")
        fun symbols(): Array<AvatarSymbol> = when(this) {
            Eyes -> Avatar.Eyes.values() as Array<AvatarSymbol>
            Mouth -> Avatar.Mouth.values() as Array<AvatarSymbol>
            Eyebrow -> Avatar.Eyebrow.values() as Array<AvatarSymbol>
            Glasses -> Avatar.Glasses.values() as Array<AvatarSymbol>
            Hair -> Avatar.Hair.values() as Array<AvatarSymbol>
            Clothing -> Avatar.Clothing.values() as Array<AvatarSymbol>
            FacialHair -> Avatar.FacialHair.values() as Array<AvatarSymbol>
            Addition -> Avatar.Addition.values() as Array<AvatarSymbol>
            Skin -> Avatar.Skin.values() as Array<AvatarSymbol>
            Nose -> Avatar.Nose.values() as Array<AvatarSymbol>
            ClothLogo -> Avatar.ClothLogo.values() as Array<AvatarSymbol>
        }

        /**
         * Palettes of packed ARGB colour ints, indexed by the matching colour-index field: 7 for
         * skin, 26 for clothing and 10 shared by hair and facial hair. Clothing indices reach 25,
         * which is why clothingColorIdx gets a 5-bit field and the other indices get 4. Parts
         * without a palette return an empty array.
         */
        fun colors(): Array<Int> = when(this) {
            Skin -> arrayOf(-157631, -470436, -9292, -1197686, -3110053, -5350103, -10403019)
            Clothing -> arrayOf(-14275021, -10106369, -11429404, -14330500, -1644826, -7170664, -12824740, -5119233, -5767228, -8523, -20551, -79, -46962, -41892, -1, -4534128, -14967896, -15629254, -15127528, -219856, -274031, -12045204, -9474644, -310494, -8781801, -2702938)
            FacialHair, Hair -> arrayOf(-5941464, -13886696, -4882109, -2706576, -9289421, -11914964, -682089, -1254209, -3591419, -1515039)
            else -> arrayOf()
        }
    }

    /**
     * Optional overlay. Where it sits in the drawing order depends on the entry, as set out in
     * createBitmap. It is packed into 4 bits with codes 0 to 6 used.
     */
    enum class Addition: AvatarSymbol {
        None, Blazer, Freckles, Hairband, Old, Makeup, AddHearts;

        val value: Int
            get() = when(this) {
                None -> 0
                Blazer -> 1
                Freckles -> 2
                Hairband -> 3
                Old -> 4
                Makeup -> 5
                AddHearts -> 6
            }

        @DrawableRes
        override fun resId(): Int? = when(this) {
            None -> null
            Blazer -> R.drawable.addon_blazer
            AddHearts -> R.drawable.addon_hearts
            Freckles -> R.drawable.addon_freckles
            Hairband -> R.drawable.addon_hairband
            Old -> R.drawable.addon_old_man
            Makeup -> R.drawable.addon_makeup
        }

        override fun rawValue(): Int = value

        companion object {
            fun fromInt(int: Int): Addition? {
                return values().firstOrNull { it.value == int }
            }
        }
    }

    /**
     * Defaults for a new Avatar. decompress starts from these but overwrites every field.
     */
    var eyes: Eyes = Eyes.Closed
    var mouth: Mouth = Mouth.Default
    var eyebrow: Eyebrow = Eyebrow.Default
    var glasses: Glasses = Glasses.None
    var hair: Hair = Hair.None
    /**
     * set stores colour indices without a range check. createBitmap resets any index at or beyond
     * its palette size to 0 and writes that back, so drawing can change what compress later
     * produces.
     */
    var hairColorIdx = 0
    var clothing: Clothing = Clothing.Shirt
    var clothingColorIdx = 0
    var facialHair: FacialHair = FacialHair.None
    var facialHairColorIdx = 0
    var addon: Addition = Addition.None
    var skinColorIdx = 0
    var nose: Nose = Nose.Normal
    var logo: ClothLogo = ClothLogo.None

    /**
     * Converts any AvatarSymbol to the part's own enum by its numeric code, so only the number
     * matters. For example, set(Part.Glasses, Hair.Ceasar) stores the glasses entry with code 12,
     * Bakine. A code with no entry falls back to the listed default, and Part.Skin is ignored.
     */
    fun set(part: Part, symbol: AvatarSymbol) {
        when(part) {
            Part.Eyebrow -> eyebrow = Eyebrow.fromInt(symbol.rawValue()) ?: Eyebrow.Default
            Part.Mouth -> mouth = Mouth.fromInt(symbol.rawValue()) ?: Mouth.Default
            Part.Eyes -> eyes = Eyes.fromInt(symbol.rawValue()) ?: Eyes.Default
            Part.Glasses -> glasses = Glasses.fromInt(symbol.rawValue()) ?: Glasses.None
            Part.Hair -> hair = Hair.fromInt(symbol.rawValue()) ?: Hair.None
            Part.Clothing -> clothing = Clothing.fromInt(symbol.rawValue()) ?: Clothing.Shirt
            Part.FacialHair -> facialHair = FacialHair.fromInt(symbol.rawValue()) ?: FacialHair.None
            Part.Addition -> addon = Addition.fromInt(symbol.rawValue()) ?: Addition.None
            Part.Nose -> nose = Nose.fromInt(symbol.rawValue()) ?: Nose.Normal
            Part.ClothLogo -> logo = ClothLogo.fromInt(symbol.rawValue()) ?: ClothLogo.None
            else -> {}
        }
    }

    /**
     * Only the four tinted parts keep a colour index, and the other parts are ignored. The index
     * is not checked here.
     */
    fun set(part: Part, colorIdx: Int) {
        when(part) {
            Part.Clothing -> clothingColorIdx = colorIdx
            Part.FacialHair -> facialHairColorIdx = colorIdx
            Part.Hair -> hairColorIdx = colorIdx
            Part.Skin -> skinColorIdx = colorIdx
            else -> {}
        }
    }

    /**
     * Draws one layer. x, y, w and h are in the 264 by 280 design space and are multiplied by the
     * scale factors to get canvas pixels.
     */
    private fun drawResId(res: Resources, scaleX: Float, scaleY: Float, canvas: Canvas, @DrawableRes resId: Int, x: Float, y: Float, w: Float, h: Float, @ColorInt color: Int?) {
        // Decodes the resource on every call, so each createBitmap decodes one bitmap per drawn
        // layer.
        val bitmap = BitmapFactory.decodeResource(res, resId)
        val dest = RectF(x * scaleX, y * scaleY, (x + w) * scaleX, (y + h) * scaleY)
        val paint = Paint()
        if(color != null) {
            // SRC_IN keeps the filter colour only where the drawable has coverage. The drawable's
            // alpha then acts as a mask, and its own colours are replaced by color.
            paint.colorFilter = PorterDuffColorFilter(color, PorterDuff.Mode.SRC_IN)
        }
        // A null source rect stretches the whole decoded bitmap to fill dest.
        canvas.drawBitmap(bitmap, null, dest, paint)
    }

    /**
     * Renders into a new ARGB_8888 bitmap of the requested size. Layers are painted in list order,
     * so later ones cover earlier ones.
     */
    fun createBitmap(width: Int, height: Int, resources: Resources): Bitmap {
        val bm = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        val canvas = android.graphics.Canvas(bm)

        // The design space is 264 by 280 units, and x and y are scaled separately, so a different
        // aspect ratio stretches the result. For example, 528 by 560 gives a scale of 2, and the
        // body rect (32, 36, w 200, h 244) lands at 64,72 to 464,560.
        val div1 = 264f
        val scaleX = width / div1
        val div2 = 280f
        val scaleY = height / div2

        val colors = Part.Skin.colors()
        // An out-of-range skin index is reset to 0 and kept in the field before it is used to
        // index the palette.
        if(skinColorIdx >= colors.size) {
            skinColorIdx = 0
        }
        drawResId(resources, scaleX, scaleY, canvas, R.drawable.body, 32f, 36f, 200f, 244f, colors[skinColorIdx])

        // The neck shadow is drawn untinted over the body and under every other part.
        drawResId(resources, scaleX, scaleY, canvas, R.drawable.neck_shadow, 76f, 122f, 112f, 79f, null)

        // Base order from bottom to top is eyes, mouth, eyebrow, clothing, logo, hair, facial
        // hair, nose, glasses. The addon is inserted into this list according to its kind.
        val parts = mutableListOf<AvatarSymbol>(eyes, mouth, eyebrow, clothing, logo, hair, facialHair, nose, glasses)
        when (addon) {
            // Skin-level overlays go first, over the neck shadow but under every other part.
            Addition.Freckles, Addition.Old, Addition.Makeup -> parts.add(0, addon)
            // Index 5 places the blazer after the logo and before hair, so it covers clothing and
            // logo but stays under hair.
            Addition.Blazer -> parts.add(5, addon)
            // Index 6 places the hairband just after hair, so it sits over hair but under facial
            // hair.
            Addition.Hairband -> parts.add(6, addon)
            // Appended last, so the hearts draw on top of the glasses. None adds nothing, so the
            // addon branch below never runs for it.
            Addition.AddHearts -> parts.add(addon)
            else -> {}
        }
        // when compares each entry with the current fields by equality. Entries of different enum
        // types are never equal, so each entry matches only its own field's branch.
        parts.forEach { part ->
            when (part) {
                clothing -> {
                    val colors = Part.Clothing.colors()
                    // The index is checked and reset before it indexes the 26-entry palette.
                    if(clothingColorIdx >= colors.size) {
                        clothingColorIdx = 0
                    }
                    clothing.resId()?.let { resId ->
                        drawResId(resources, scaleX, scaleY, canvas, resId, 0f, 170f, 264f, 110f, colors[clothingColorIdx])
                    }
                }
                logo -> logo.resId()?.let { resId ->
                    drawResId(resources, scaleX, scaleY, canvas, resId, 77f, 236f, 110f, 44f, null)
                }
                mouth -> mouth.resId()?.let { resId ->
                    drawResId(resources, scaleX, scaleY, canvas, resId, 78f, 134f, 108f, 44f, null)
                }
                eyebrow -> eyebrow.resId()?.let { resId ->
                    drawResId(resources, scaleX, scaleY, canvas, resId, 76f, 82f, 112f, 24f, null)
                }
                // When hair is None, the index is still checked and reset, although resId returns
                // null and nothing is drawn.
                hair -> {
                    val color: Int?
                    if (hair.usesColor()) {
                        val colors = Part.Hair.colors()
                        if(hairColorIdx >= colors.size) {
                            hairColorIdx = 0
                        }
                        color = colors[hairColorIdx]
                    }
                    else {
                        color = null
                    }
                    // The hair layer starts 1 unit left of the canvas and is 266 units wide, so it
                    // overhangs both edges by one design unit.
                    hair.resId()?.let { resId ->
                        drawResId(resources, scaleX, scaleY, canvas, resId, -1f, 0f, 266f, 280f, color)
                    }
                }
                // A full-canvas overlay, drawn untinted, whose depth was fixed by its place in
                // parts.
                addon -> addon.resId()?.let { resId ->
                    drawResId(resources, scaleX, scaleY, canvas, resId, 0f, 0f, 264f, 280f, null)
                }
                // Reuses the hair palette with its own index. That index is reset when out of
                // range, even when None leaves nothing to draw.
                facialHair -> {
                    val colors = Part.FacialHair.colors()
                    if(facialHairColorIdx >= colors.size) {
                        facialHairColorIdx = 0
                    }
                    facialHair.resId()?.let { resId ->
                        drawResId(resources, scaleX, scaleY, canvas, resId, 48f, 70f, 168f, 152f, colors[facialHairColorIdx])
                    }
                }
                nose -> nose.resId()?.let { resId ->
                    drawResId(resources, scaleX, scaleY, canvas, resId, 104f, 110f, 56f, 36f, null)
                }
                // Eyes sit lower than the eyebrows, 90 against 82, and overlap them vertically.
                eyes -> eyes.resId()?.let { resId ->
                    drawResId(resources, scaleX, scaleY, canvas, resId, 76f, 90f, 112f, 44f, null)
                }
                glasses -> glasses.resId()?.let { resId ->
                    drawResId(resources, scaleX, scaleY, canvas, resId, 61f, 84f, 142f, 54f, null)
                }
            }
        }

        return bm
    }

    /**
     * Shifts the accumulated bits left by bits and ORs value into the freed low bits. value is not
     * masked, so it must be non-negative and below 2 to the power of bits, or it spills into
     * fields already written.
     */
    private fun addBits(long: Long, bits: Int, value: Int): Long {
        var v = long
        v = v shl bits
        v = v or value.toLong()
        return v
    }

    // Packs all parts into one Long; decompress reads the fields back in reverse order
    fun compress(): Long {
        // The field widths add up to 62 bits, so the result fits a Long with the sign bit clear.
        // skinColorIdx, written first, ends in the highest bits, and logo, written last, takes the
        // lowest 5.
        var res: Long = 0
        res = addBits(res, 4, skinColorIdx)
        res = addBits(res, 5, eyes.value)
        res = addBits(res, 5, mouth.value)
        res = addBits(res, 4, eyebrow.value)
        res = addBits(res, 5, glasses.value)
        res = addBits(res, 6, hair.value)
        res = addBits(res, 4, hairColorIdx)
        res = addBits(res, 4, clothing.value)
        res = addBits(res, 5, clothingColorIdx)
        res = addBits(res, 4, facialHair.value)
        res = addBits(res, 4, facialHairColorIdx)
        res = addBits(res, 4, addon.value)
        res = addBits(res, 3, nose.value)
        // Example for the last two fields: nose Big (2) then logo Heart (15) give (2 shl 5) or 15
        // = 79 in the low 8 bits.
        res = addBits(res, 5, logo.value)
        return res
    }

    companion object {
        /**
         * Rebuilds an Avatar from compress output. Codes with no enum entry fall back to a
         * default. Colour indices are stored as read and are bounded only later, by createBitmap.
         */
        fun decompress(value: Long): Avatar {
            val avatar = Avatar()
            var v = value
            // Local function that shares v. It returns the lowest n bits and shifts them off, so
            // successive calls read the fields from lowest to highest.
            fun readBits(n: Int): Int {
                // (1L shl n) - 1 is a mask of n one-bits; for n = 5 it is 31. Using 1L keeps the
                // shift in Long.
                val res = (v and ((1L shl n) - 1)).toInt()
                v = v shr n
                return res
            }
            // The logo was written last, so it is read first. Continuing the example, 79 and 31 =
            // 15 gives Heart, v becomes 2, and readBits(3) then yields Big.
            avatar.logo = ClothLogo.fromInt(readBits(5)) ?: ClothLogo.None
            avatar.nose = Nose.fromInt(readBits(3)) ?: Nose.Normal
            avatar.addon = Addition.fromInt(readBits(4)) ?: Addition.None
            avatar.facialHairColorIdx = readBits(4)
            avatar.facialHair = FacialHair.fromInt(readBits(4)) ?: FacialHair.None
            avatar.clothingColorIdx = readBits(5)
            avatar.clothing = Clothing.fromInt(readBits(4)) ?: Clothing.Shirt
            avatar.hairColorIdx = readBits(4)
            avatar.hair = Hair.fromInt(readBits(6)) ?: Hair.None
            avatar.glasses = Glasses.fromInt(readBits(5)) ?: Glasses.None
            avatar.eyebrow = Eyebrow.fromInt(readBits(4)) ?: Eyebrow.Default
            avatar.mouth = Mouth.fromInt(readBits(5)) ?: Mouth.Default
            avatar.eyes = Eyes.fromInt(readBits(5)) ?: Eyes.Closed
            // Skin colour was written first, so it is read last from the top 4 of the 62 bits.
            avatar.skinColorIdx = readBits(4)
            return avatar
        }
    }
}
