/*
 * Builds a textured die from six OBJ resources, one per side, and renders it with OpenGL ES 3.0.
 * `loadObject` parses the files once into shared companion buffers of positions, normals, texture
 * coordinates and colours, which every `CubeNode` passes to `DieNode`. Each instance loads twelve
 * textures, one per face value in plain and selected form. `draw` binds a texture per side and
 * draws that side's slice of the shared vertex arrays. `rotateToNum` sets target angles and a roll
 * duration for a result.
 */
package app.igre.yamb.views

import android.opengl.GLES30
import android.os.SystemClock
import android.util.Log
import app.igre.yamb.AppContext
import app.igre.yamb.R
import app.igre.yamb.extensions.toFloatBuffer
import app.igre.yamb.gl.TextureHelper
import app.igre.yamb.model.DiceMaterial
import java.nio.FloatBuffer
import kotlin.math.max

/**
 * The companion buffers are lateinit, so `loadObject` must have run before any `CubeNode` is
 * constructed.
 */
class CubeNode(dm : DiceMaterial, position: Vector3f): DieNode(position, 12, dm.ambientLight, dm.diffuseLight, positionsBuffer, colorsBuffer, normalsBuffer, texBuffer) {

    /**
     * Fills `texDataHandle` slots 0–5 with the unselected images for values 1–6, then slots 6–11
     * with the selected ones; `draw` relies on this layout.
     */
    init {
        var idx = 0
        for (selected in listOf(false, true)){
            for (i in 1..6) {
                val b = dm.imageFor(i, selected)
                texDataHandle[idx] = TextureHelper.loadBitmap(b)
                idx += 1
            }
        }
    }

    companion object {
        private val COORDS_PER_VERTEX = 3
        /**
         * Reset for each side while loading, so after `loadObject` it holds the last side's
         * triangle count. `draw` uses it for every side.
         */
        internal var ctTrianglesInSide = 0

        private lateinit var positionsBuffer: FloatBuffer
        private lateinit var colorsBuffer: FloatBuffer
        private lateinit var normalsBuffer: FloatBuffer
        private lateinit var texBuffer: FloatBuffer

        /**
         * Turns one `v/vt/vn` face token into 0-based indices; for example `5/3/2` adds 4, 2 and
         * 1. A token with an empty vertex part throws.
         */
        private fun addIndexes(vIndices: MutableList<Int>, tIndices: MutableList<Int>, vnIndices: MutableList<Int>, s: String) {
            val ss = s.split("/")
            if (ss[0] == "") {
                throw IllegalStateException("sublist 0 je empty")
            }
            vIndices.add(ss[0].toInt() - 1)
            tIndices.add(ss[1].toInt() - 1)
            vnIndices.add(ss[2].toInt() - 1)
        }

        /**
         * Expands each side's indexed OBJ data into flat per-vertex arrays and appends the sides
         * in resource order: front, right, back, left, top, bottom.
         */
        fun loadObject() {
            val vPointsTotal: MutableList<Float> = ArrayList()
            val vnPointsTotal: MutableList<Float> = ArrayList()
            val vtPointsTotal: MutableList<Float> = ArrayList()

            val objectResourceIds = arrayOf(R.raw.die_front, R.raw.die_right, R.raw.die_back, R.raw.die_left,
                                            R.raw.die_top, R.raw.die_bottom)
            var ctVertices = 0
            for ((idx, resId) in objectResourceIds.withIndex()) {
                val vIndices: MutableList<Int> = ArrayList()
                val vnIndices: MutableList<Int> = ArrayList()
                val tIndices: MutableList<Int> = ArrayList()

                val vertices: MutableList<Vector3f> = ArrayList()
                val vnormals: MutableList<Vector3f> = ArrayList()
                val vtextures: MutableList<Vector3f> = ArrayList()

                val ist = AppContext.get()?.resources?.openRawResource(resId)
                    ?: throw IllegalStateException("Cant open box.obj")
                ctTrianglesInSide = 0
                // parse the OBJ lines: vertices, normals, texture coordinates and faces
                ist.bufferedReader().use { reader -> reader.lines().forEach { l ->
                    if (l.startsWith("v ")) {
                        val ss = l.split(" ")
                        val v = Vector3f(ss[1].toFloat(), ss[2].toFloat(), ss[3].toFloat())
                        vertices.add(v)
                    } else if (l.startsWith("vn ")) {
                        val ss = l.split(" ")
                        val vn = Vector3f(ss[1].toFloat(), ss[2].toFloat(), ss[3].toFloat())
                        vnormals.add(vn)
                    } else if (l.startsWith("vt ")) {
                        val ss = l.split(" ")
                        // Only the sixth resource (`die_bottom`) mirrors u; every other side flips
                        // v to `1 - v` instead.
                        if (idx+1 == 6) {
                            val vt = Vector3f(1.0f - ss[1].toFloat(), ss[2].toFloat(), 0f)
                            vtextures.add(vt)
                        }
                        else {
                            val vt = Vector3f(ss[1].toFloat(), 1.0f -  ss[2].toFloat(), 0f)
                            vtextures.add(vt)
                        }
                    } else if (l.startsWith("f ")) {
                        val ss = l.split(" ")
                        // Five parts means `f` plus four corners, a quad. Corners a,b,c,d become
                        // triangles (a,b,c) and (a,c,d).
                        if (ss.size == 5) {
                            // a quad is split into two triangles
                            ctTrianglesInSide += 2
                            val order = listOf(0, 1, 2, 0, 2, 3)
                            for (o in order) {
                                addIndexes(vIndices, tIndices, vnIndices, ss[o + 1])
                            }
                        } else {
                            ctTrianglesInSide += 1
                            ss.forEachIndexed { ii, sss ->
                                if (ii > 0) {
                                    addIndexes(vIndices, tIndices, vnIndices, sss)
                                }
                            }
                        }
                    }
                } }
                // Overwritten on every side, so the colour count below uses the last side's vertex
                // count for all six sides.
                ctVertices = vIndices.size

                // The lambda's `idx` shadows the side index here. Positions are halved, so an OBJ
                // vertex (1, 1, 1) becomes (0.5, 0.5, 0.5).
                vIndices.forEach { idx ->
                    val vv = vertices[idx]
                    val scaleFactor = 1f/2f
                    vPointsTotal.add(vv.x*scaleFactor)
                    vPointsTotal.add(vv.y*scaleFactor)
                    vPointsTotal.add(vv.z*scaleFactor)
                }
                vnIndices.forEach { idx ->
                    val vv = vnormals[idx]
                    vnPointsTotal.add(vv.x)
                    vnPointsTotal.add(vv.y)
                    vnPointsTotal.add(vv.z)
                }
                // Only u and v are kept, two floats per vertex, while positions and normals use
                // three.
                tIndices.forEach { idx ->
                    val vv = vtextures[idx]
                    vtPointsTotal.add(vv.x)
                    vtPointsTotal.add(vv.y)
                }
            }

            val colors = listOf(1f, 1f, 1f, 1f)
            val pts:MutableList<Float> = mutableListOf()
            // Four RGBA floats per vertex times six sides, all white. For 6 vertices per side this
            // gives 144 floats.
            for (i in 0 until ctVertices*4*6) {
                pts.add(colors[i % colors.size])
            }

            positionsBuffer = vPointsTotal.toFloatBuffer()
            normalsBuffer = vnPointsTotal.toFloatBuffer()
            texBuffer = vtPointsTotal.toFloatBuffer()
            colorsBuffer = pts.toFloatBuffer()
        }
    }

    override fun draw(positionHandle: Int, colorHandle: Int, normalHandle: Int, texCoordHandle: Int, mvMatrixHandle: Int, mMatrixHandle: Int, mvpMatrixHandle: Int, ambientLightHandle: Int, diffuseLightHandle: Int, viewMatrix: FloatArray, projectionMatrix: FloatArray) {
        super.draw( positionHandle, colorHandle, normalHandle, texCoordHandle, mvMatrixHandle, mMatrixHandle, mvpMatrixHandle, ambientLightHandle, diffuseLightHandle, viewMatrix, projectionMatrix)
        // Side i starts at vertex `i*ct*3` and spans `ct*3` vertices; with ct = 2, side 3 starts
        // at vertex 18 and draws 6.
        val ct = CubeNode.ctTrianglesInSide
        for (i in 0..5) {
            var texHandle = texDataHandle[i]
            // When selected, the same side uses the matching texture from the second set of six.
            if(selected) {
                texHandle = texDataHandle[i + 6]
            }
            GLES30.glActiveTexture(GLES30.GL_TEXTURE0 )
            GLES30.glBindTexture(GLES30.GL_TEXTURE_2D, texHandle)
            GLES30.glDrawArrays(GLES30.GL_TRIANGLES, i * ct*3, ct*3)
        }
    }

    /**
     * `rounds` must hold at least three entries (x, y, z full turns) and must not be empty, or
     * `maxOrNull()!!` throws. Duration is `0.5 + max(rounds)*0.5/ctMaxRounds` seconds divided by
     * `rate`. For rounds [2,3,1], ctMaxRounds 3 and rate 1, that is 1.0 s, stored as 1000 ms. The
     * larger of this and `totalDuration` is returned.
     */
    override fun rotateToNum(num: Int, rounds: List<Int>, ctMaxRounds: Int, totalDuration: Double, rate: Float): Double {
        rollStartedAt = SystemClock.uptimeMillis()

        var fx = rotateAngleToDst(0f, rounds[0])
        var fy = rotateAngleToDst(0f, rounds[1])
        var fz = rotateAngleToDst(0f, rounds[2])

        Log.i("dice", num.toString())
        // Value 1 keeps the base orientation. 2 and 4 turn ∓90° about y, 3 turns 180° about y, and
        // 5 and 6 turn ±90° about x. Any other value leaves only the full turns.
        when(num) {
            1 -> {}
            2 -> fy = rotateAngleToDst(-90f, rounds[1])
            3 -> fy = rotateAngleToDst(180f, rounds[1])
            4 -> fy = rotateAngleToDst(90f, rounds[1])
            5 -> fx = rotateAngleToDst(90f, rounds[0])
            6 -> fx = rotateAngleToDst(-90f, rounds[0])
        }
        val durationInSeconds = 0.5 + rounds.maxOrNull()!! * 0.5 / ctMaxRounds
        val delta = durationInSeconds / rate
        rollDuration = (delta * 1000).toLong()

        anglesInDegreesEnd = Vector3f(fx, fy, fz)
        return max(delta, totalDuration)
    }

    /**
     * Adds whole turns to the base angle; for example -90 with 2 rounds gives 630.
     */
    private fun rotateAngleToDst(dst: Float, rounds: Int): Float {
        return dst + rounds * 360
    }

}
