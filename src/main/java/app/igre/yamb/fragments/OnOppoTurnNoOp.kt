/*
 * Defines a private lambda that takes no arguments and does nothing.
 */
package app.igre.yamb.fragments

private val OnOppoTurnNoOp: () -> Unit = {}
