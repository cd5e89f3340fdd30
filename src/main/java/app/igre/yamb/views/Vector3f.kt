/*
 * A mutable triple of floats x, y and z, with no operations.
 */
package app.igre.yamb.views

class Vector3f(var x: Float, var y: Float, var z: Float)
