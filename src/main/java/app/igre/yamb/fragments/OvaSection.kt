/*
 * Names the three match-list sections; all fixes their build order.
 */
package app.igre.yamb.fragments

enum class OvaSection(val value: Int) {
    Playing(0),
    Waiting(1),
    Friends(2);
    companion object {
        val all = listOf(Playing, Waiting, Friends)
    }
}
