/*
 * Maps each score kind to a fixed integer code in value.
 */
package app.igre.yamb.model

enum class ScoreType(val value: Int) {
    diamonds(2),
    pretzles(3),
    stars(4),
    trophies(5),
    bombs(6),
    elo(7);
}
