/*
 * Builds an eight-sided die: a mesh parsed once from an OBJ text resource into shared buffers,
 * per-instance textures for the plain and selected look, and a roll that sets end angles for the
 * rolled number. The companion's loadObject must run before any instance is built, because the
 * constructor hands its lateinit buffers to DieNode. rotateToNum writes rollStartedAt,
 * rollDuration and anglesInDegreesEnd, inherited from DieNode. draw lets DieNode set up state
 * first, then binds the texture and issues 24 vertices.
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
import java.io.BufferedReader
import java.io.InputStream
import java.io.InputStreamReader
import java.nio.FloatBuffer
import kotlin.math.max

/**
 * Reading the companion buffers here throws UninitializedPropertyAccessException if loadObject has
 * not yet filled them.
 */
class OctahedronNode(position : Vector3f) : DieNode (position,
    2, 0.85f, 0.6f,
    positionsBuffer, colorsBuffer, normalsBuffer, texBuffer)
{
    /**
     * Every instance uploads its own two textures: index 0 is the normal face art and index 1 the
     * selected art. The !! calls throw if AppContext.get() or a decode returns null.
     */
    init{
        val opt = BitmapFactory.Options()
        val texDiceBmp = BitmapFactory.decodeResource(AppContext.get()!!.resources, R.drawable.octa, opt)
        val texDiceSelBmp = BitmapFactory.decodeResource(AppContext.get()!!.resources, R.drawable.octa_sel, opt)
        texDataHandle[0] = TextureHelper.loadBitmap(texDiceBmp!!)
        texDataHandle[1] = TextureHelper.loadBitmap(texDiceSelBmp!!)
    }



    /**
     * Each axis target is a base angle plus whole turns from rounds, so rounds needs at least
     * three entries. Numbers outside 1..8 keep base angles of zero, and y only ever gets whole
     * turns.
     */
    override fun rotateToNum(num : Int, rounds : List<Int>, ctMaxRounds : Int, totalDuration : Double, rate : Float): Double {
        rollStartedAt = SystemClock.uptimeMillis()
        var zRotate = rotateAngleToDst(0f, rounds[0])
        var xRotate = rotateAngleToDst(0f, rounds[1])
        var yRotate = rotateAngleToDst(0f, rounds[2])
        Log.i("dice", "$num")
        when (num){
            // Numbers 1–4 share z = 30 and step x by -90; 5–8 share z = 210. For example, num 3
            // with rounds [2, 1, 0] gives z = 30 + 720 = 750 and x = -180 + 360 = 180.
            1 -> zRotate  = rotateAngleToDst(30f, rounds[0])
            2 -> {zRotate  = rotateAngleToDst(30f, rounds[0])
                  xRotate  = rotateAngleToDst(-90f, rounds[1]) }
            3 -> {zRotate  = rotateAngleToDst(30f, rounds[0])
                  xRotate  = rotateAngleToDst(-180f, rounds[1]) }
            4 -> {zRotate  = rotateAngleToDst(30f, rounds[0])
                  xRotate  = rotateAngleToDst(-270f, rounds[1]) }
            5 -> {zRotate  = rotateAngleToDst(210f, rounds[0])
                  xRotate  = rotateAngleToDst(180f, rounds[1]) }
            6 -> {zRotate  = rotateAngleToDst(210f, rounds[0])
                  xRotate  = rotateAngleToDst(90f, rounds[1]) }
            7 -> zRotate  = rotateAngleToDst(210f, rounds[0])
            8 -> {zRotate  = rotateAngleToDst(210f, rounds[0])
                  xRotate  = rotateAngleToDst(-90f, rounds[1]) }
        }
        val maxOfCtRounds = rounds.maxOrNull()!!
        // For example, a max round count of 4, ctMaxRounds 8 and rate 1 give 0.5 + 4 * 0.5 / 8 =
        // 0.75 s, so rollDuration is 750 ms.
        val curDuration = ((0.5 + maxOfCtRounds.toFloat()*0.5 /ctMaxRounds.toFloat())) /rate
        rollDuration = (1000 * curDuration).toLong()
        anglesInDegreesEnd = Vector3f(zRotate, xRotate, yRotate)
        // Returns the longer of this roll and the duration passed in, so a caller can fold the
        // longest roll across dice.
        return max(curDuration, totalDuration)
    }


    // target angle plus the given number of full turns
    private fun rotateAngleToDst(dstAngle : Float, ctRounds : Int) = dstAngle + ctRounds*360


    override fun draw(positionHandle : Int, colorHandle : Int, normalHandle : Int, texCoordHandle : Int,
                      mvMatrixHandle : Int, mMatrixHandle : Int, mvpMatrixHandle : Int,
                      ambientLightHandle : Int, diffuseLightHandle : Int,
                      viewMatrix: FloatArray, projectionMatrix : FloatArray)
    {
        super.draw(positionHandle, colorHandle, normalHandle, texCoordHandle, mvMatrixHandle, mMatrixHandle, mvpMatrixHandle,
                   ambientLightHandle, diffuseLightHandle, viewMatrix, projectionMatrix)

        val selectedTexHandle = if (selected) texDataHandle[1] else texDataHandle[0]
        GLES30.glActiveTexture(GLES30.GL_TEXTURE0)
        GLES30.glBindTexture(GLES30.GL_TEXTURE_2D, selectedTexHandle)
        // 24 vertices make the 8 triangles that loadObject expects, and the same count sizes the
        // colour buffer.
        GLES30.glDrawArrays(GLES30.GL_TRIANGLES, 0, 24)
    }

    companion object{
        private lateinit  var  normalsBuffer   : FloatBuffer
        private lateinit  var  positionsBuffer : FloatBuffer
        private lateinit  var  colorsBuffer    : FloatBuffer
        private lateinit  var  texBuffer       : FloatBuffer

        /**
         * Reset for each resource, then incremented once per accepted triangle face.
         */
        internal var ctTrianglesInSide = 0
        /**
         * Each face corner indexes a position, a texture coordinate and a normal, and that triple
         * is flattened into three parallel arrays. Positions are scaled by 2 and normals divided
         * by 1.42.
         */
        fun loadObject(){
            val vertices  = ArrayList<Float>()
            val textures  = ArrayList<Float>()
            val normals   = ArrayList<Float>()
            listOf(R.raw.octahedron).forEach {
                val vertexIndices  = ArrayList<Int>(); val textureIndices  = ArrayList<Int>(); val normalIndices   = ArrayList<Int>()
                val temp_vertices  = ArrayList<Vector3f>(); val temp_textures  = ArrayList<Vector3f>(); val temp_normals   = ArrayList<Vector3f>()

                var inStr : InputStream? = null
                var r : BufferedReader? = null
                val res = AppContext.get()?.resources
                if (res != null){  inStr = res.openRawResource(it)
                    if (inStr != null) r = BufferedReader(InputStreamReader(inStr, Charsets.UTF_8))}

                if (r == null) throw IllegalStateException("Cant open octahedron.obj")

                ctTrianglesInSide = 0
                // use closes the reader once the line stream has been consumed.
                r.use { rd -> rd.lines().forEach{
                    val aLine = it.split(" ")
                    if(it.startsWith("v "))   temp_vertices.add( Vector3f(aLine[1].toFloat(), aLine[2].toFloat(), aLine[3].toFloat()))
                    else if(it.startsWith("vt ")) temp_textures.add( Vector3f(aLine[1].toFloat(), aLine[2].toFloat(), 0f))
                    else if(it.startsWith("vn ")) temp_normals.add( Vector3f(aLine[1].toFloat(), aLine[2].toFloat(), aLine[3].toFloat()))
                    else if(it.startsWith("f ")){
                        // A face line with more or fewer than three corners is skipped. Splitting
                        // on single spaces means repeated spaces also change the token count.
                        if(aLine.size !=4) return@forEach
                        ctTrianglesInSide++
                        listOf(0, 1, 2).forEach{ i -> addIndexes(vertexIndices, textureIndices, normalIndices, aLine[1+i])} }
                } }


                // All three index lists grow together, one entry per corner, so the nth entries of
                // the output arrays describe the same vertex.
                vertexIndices.forEach{
                    val t= temp_vertices[it]
                    vertices.add(t.x*2f); vertices.add(t.y*2f); vertices.add(t.z*2f)
                }

                normalIndices.forEach{
                    val t= temp_normals[it]
                    normals.add(t.x/1.42f); normals.add(t.y/1.42f); normals.add(t.z/1.42f)
                }
                textureIndices.forEach{
                    val t= temp_textures[it]
                    textures.add(t.x); textures.add(t.y)
                } }

            val colorPattern = arrayOf(1.0f, 1.0f, 1.0f, 1.0f).toList()
            // 24 white RGBA colours, one per vertex, no matter how many vertices were parsed.
            val colors = MutableList(24*4){ i -> colorPattern[i % colorPattern.size] }

            positionsBuffer  = vertices.toFloatBuffer()
            normalsBuffer    = normals.toFloatBuffer()
            texBuffer        = textures.toFloatBuffer()
            colorsBuffer     = colors.toFloatBuffer()
        }

        /**
         * Needs the v/vt/vn form; OBJ indices start at 1, so "3/5/2" gives 2, 4 and 1. A missing
         * part throws an index or number format exception.
         */
        private fun addIndexes(vertexIndices : ArrayList<Int>, textureIndices : ArrayList<Int>, normalIndices : ArrayList<Int>, sLine : String){
            val sub = sLine.split("/")
            if(sub[0]=="") throw IllegalStateException("sublist 0 je empty")
            vertexIndices.add(sub[0].toInt()-1)
            textureIndices.add(sub[1].toInt()-1)
            normalIndices.add(sub[2].toInt()-1)
        }




    }
}
