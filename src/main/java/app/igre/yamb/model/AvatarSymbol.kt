/*
 * Describes an avatar symbol by a nullable resource id and an integer raw value.
 */
package app.igre.yamb.model

interface AvatarSymbol {
    fun resId(): Int?
    fun rawValue(): Int
}
