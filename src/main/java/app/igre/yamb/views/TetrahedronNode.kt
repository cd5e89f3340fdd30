/*
 * Loads a tetrahedron mesh from a raw OBJ resource into shared float buffers, then lets each die
 * instance texture, orient and draw that mesh. loadObject fills the companion buffers, and it must
 * run before any TetrahedronNode is constructed, because the constructor passes those lateinit
 * buffers straight to DieNode. Each instance uploads two textures, one for the unselected state
 * and one for the selected state. rotateToNum sets the end angles and timing for a roll to a face
 * number, and draw binds the texture that matches the selection state before issuing the triangle
 * draw.
 */
package app.igre.yamb.views

import android.graphics.BitmapFactory
import android.opengl.GLES30
import android.os.SystemClock
import android.util.Log
import app.igre.yamb.AppContext
import app.igre.yamb.R
import app.igre.yamb.extensions.toFloatBuffer
import app.igre.yamb.gl.TextureHelper
import java.nio.FloatBuffer
import kotlin.math.max

class TetrahedronNode(position: Vector3f) : DieNode(position, 2,
    0.85f, 0.6f,
    positionsBuffer, colorsBuffer, normalsBuffer, texBuffer) {

    /**
     * The buffers are shared by all instances, and reading them before loadObject runs throws
     * UninitializedPropertyAccessException.
     */
    companion object {
        private lateinit var positionsBuffer: FloatBuffer
        private lateinit var colorsBuffer: FloatBuffer
        private lateinit var normalsBuffer: FloatBuffer

        private lateinit var texBuffer: FloatBuffer

        /**
         * Counts the triangular faces read by the last loadObject call, and is reset to zero at
         * the start of each parse.
         */
        internal var ctTrianglesInSide = 0

        /**
         * Expands indexed OBJ data into flat per-corner arrays, so vertex k of the triangle list
         * has its position, normal and texture coordinate at the same index in each buffer.
         */
        fun loadObject() {
            val positions = ArrayList<Float>()
            val normals = ArrayList<Float>()
            val texs = ArrayList<Float>()

            listOf(R.raw.tetrahedron).forEach {
                val vIndices: MutableList<Int> = ArrayList()
                val tIndices: MutableList<Int> = ArrayList()
                val vnIndices: MutableList<Int> = ArrayList()

                val vertices: MutableList<Vector3f> = ArrayList()
                val vtextures: MutableList<Vector3f> = ArrayList()
                val vnormals: MutableList<Vector3f> = ArrayList()

                val context = AppContext.get()
                val inputStream = context?.resources?.openRawResource(it)
                    ?: throw IllegalStateException("Cant open tetrahedron.obj")

                ctTrianglesInSide = 0
                inputStream.bufferedReader().use { reader -> reader.lines().forEach {
                    // Splits on single spaces only, so lines with repeated spaces or tabs produce
                    // shifted or empty tokens and fail in toFloat.
                    val parts = it.split(" ")
                    if (it.startsWith("v ")) {
                        val vertex = Vector3f(parts[1].toFloat(), parts[2].toFloat(), parts[3].toFloat())
                        vertices.add(vertex)
                    } else if (it.startsWith("vt ")) {
                        val texture = Vector3f(parts[1].toFloat(), parts[2].toFloat(), 0f)
                        vtextures.add(texture)
                    } else if (it.startsWith("vn ")) {
                        val normal = Vector3f(parts[1].toFloat(), parts[2].toFloat(), parts[3].toFloat())
                        vnormals.add(normal)
                    } else if (it.startsWith("f ")) {
                        val parts = it.split(" ")
                        if (parts.size == 4) { // je trouglic
                            ctTrianglesInSide++

                            listOf(0, 1, 2).forEach { i ->
                                addIndexes(vIndices, tIndices, vnIndices, parts[i+1])
                            }
                        }
                    }
                } }
                // Positions are scaled by 1.2, so a vertex at (1, 0, 0) becomes (1.2, 0, 0).
                vIndices.forEach { vi ->
                    val v = vertices[vi]
                    val k = 1.2f
                    positions.add(v.x * k)
                    positions.add(v.y * k)
                    positions.add(v.z *k)
                }
                // Normals are divided by 1.42, so (1, 0, 0) becomes about (0.704, 0, 0).
                vnIndices.forEach { vi ->
                    val vn = vnormals[vi]
                    val k = 1.42f
                    normals.add(vn.x / k)
                    normals.add(vn.y / k)
                    normals.add(vn.z / k)
                }
                tIndices.forEach { vi ->
                    val t = vtextures[vi]
                    texs.add(t.x)
                    texs.add(t.y)
                }
            }

            val color = listOf(1f, 1f, 1f, 1f)
            // Builds 96 floats, which is 24 RGBA entries all set to opaque white.
            val colors = List(96) { color[it % 4] }

            positionsBuffer = positions.toFloatBuffer()
            normalsBuffer = normals.toFloatBuffer()
            texBuffer = texs.toFloatBuffer()
            colorsBuffer = colors.toFloatBuffer()
        }

        /**
         * Converts one "v/vt/vn" corner token from OBJ's 1-based indices to 0-based ones, so
         * "3/5/2" adds 2, 4 and 1. A token without all three slash fields throws on the missing
         * index.
         */
        private fun addIndexes(vIndices: MutableList<Int>, tIndices: MutableList<Int>, vnIndices: MutableList<Int>, cornerToken: String) {
            val indices = cornerToken.split("/")
            if (indices[0] == "") throw IllegalStateException("sublist 0 je empty")
            vIndices.add(indices[0].toInt() - 1)
            tIndices.add(indices[1].toInt() - 1)
            vnIndices.add(indices[2].toInt() - 1)
        }

    }

    init {
        // Throws a NullPointerException if the application context is not yet available.
        val context = AppContext.get()!!
        val options = BitmapFactory.Options()
        val texUnselected = BitmapFactory.decodeResource(context.resources, R.drawable.octa, options)
        val texSelected = BitmapFactory.decodeResource(context.resources, R.drawable.octa_sel, options)

        // Slot 0 holds the unselected texture and slot 1 the selected one, and draw picks between
        // them using these slots.
        texDataHandle[0] = TextureHelper.loadBitmap(texUnselected)
        texDataHandle[1] = TextureHelper.loadBitmap(texSelected)
    }

    /**
     * Each target angle is a base orientation plus whole turns, using rounds[0], rounds[1] and
     * rounds[2] for x, y and z, so rounds needs at least three entries. For example, num 2 with
     * rounds [1, 2, 0] gives x = 360, y = -120 + 720 = 600 and z = 0. Any num not listed in the
     * when block keeps the base angles of 0 plus turns.
     */
    override fun rotateToNum(
        num: Int,
        rounds: List<Int>,
        ctMaxRounds: Int,
        totalDuration: Double,
        rate: Float
    ): Double {
        rollStartedAt = SystemClock.uptimeMillis()

        var xAngle = rotateAngleToDst(0f, rounds[0])
        var yAngle = rotateAngleToDst(0f, rounds[1])
        val zAngle = rotateAngleToDst(0f, rounds[2])


        Log.i("dice", num.toString())
        when (num) {
            2 -> {
                yAngle = rotateAngleToDst(-120f, rounds[1])
            }
            3 -> {
                yAngle = rotateAngleToDst(120f, rounds[1])
            }
            4 -> {
                xAngle = rotateAngleToDst(-95f, rounds[0])
                yAngle = rotateAngleToDst(-60f, rounds[1])
            }
        }

        // For example, a largest round count of 2 with ctMaxRounds 4 and rate 1 gives (0.5 +
        // 2*0.5/4)/1 = 0.75 s, so rollDuration is 750 ms. An empty rounds list throws at
        // maxOrNull()!!.
        val duration = (0.5 + rounds.maxOrNull()!!.toFloat() * 0.5 / ctMaxRounds.toFloat()) / rate
        rollDuration = (duration * 1000).toLong()

        anglesInDegreesEnd = Vector3f(xAngle, yAngle, zAngle)
        // Returns the longer of this die's duration and the caller's running total, so the caller
        // can track the longest roll across several dice.
        return max(duration, totalDuration)
    }


    override fun draw(
        positionHandle: Int,
        colorHandle: Int,
        normalHandle: Int,
        texCoordHandle: Int,
        mvMatrixHandle: Int,
        mMatrixHandle: Int,
        mvpMatrixHandle: Int,
        ambientLightHandle: Int,
        diffuseLightHandle: Int,
        viewMatrix: FloatArray,
        projectionMatrix: FloatArray
    ) {

        super.draw(
            positionHandle,
            colorHandle,
            normalHandle,
            texCoordHandle,
            mvMatrixHandle,
            mMatrixHandle,
            mvpMatrixHandle,
            ambientLightHandle,
            diffuseLightHandle,
            viewMatrix,
            projectionMatrix
        )

        val nHandle = if(selected) texDataHandle[1] else texDataHandle[0]

        // Set the active texture unit to texture unit 0.
        GLES30.glActiveTexture(GLES30.GL_TEXTURE0)

        // Bind the texture to this unit.
        GLES30.glBindTexture(GLES30.GL_TEXTURE_2D, nHandle)

        // Draws 12 vertices, which is four triangles, from the buffers the base draw set up.
        GLES30.glDrawArrays(GLES30.GL_TRIANGLES, 0, 12)
    }

    private fun rotateAngleToDst(dst: Float, rounds: Int): Float {
        return dst + rounds * 360
    }

}
