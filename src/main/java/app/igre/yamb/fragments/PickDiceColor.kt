package app.igre.yamb.fragments

/** Which of the custom die's colours the colour picker's next pick goes to. */
enum class PickDiceColor {
    DefaultBack, DefaultDot, DefaultStroke, SelBack, SelDot, SelStroke
}
