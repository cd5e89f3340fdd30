/*
 * Friendship states and their integer codes; fromInt turns any unknown code into ApprovedByAny.
 */
package app.igre.yamb.model

enum class Friendship(val value: Int) {
    ApprovedByAny(0),
    RequestedByMe(1),
    RequestedByOther(2),
    RejectedByMe(3),
    RejectedByOther(4);

    companion object {
        fun fromInt(value: Int) = entries.firstOrNull { it.value == value } ?: ApprovedByAny
    }
}
