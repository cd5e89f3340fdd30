package app.igre.yamb.model

/** Whether a sheet cell takes input now. */
enum class InputState {
    notAllowed, allowed, must
}
