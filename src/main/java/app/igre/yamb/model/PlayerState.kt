/*
 * Numbers a player's turn states from 0 (start) to 7 (endGame).
 */
package app.igre.yamb.model

enum class PlayerState(val value:Int) {
    start(0),
    after1(1),
    after2(2),
    after3(3),
    afterN2(4),
    afterN3(5),
    waitTurn(6),
    endGame(7),
}
