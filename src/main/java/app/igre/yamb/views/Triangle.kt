/*
 * Draws one flat, solid-colored triangle with a minimal OpenGL ES shader pair that uses clip-space
 * positions directly and applies no matrices. The constructor compiles both shaders and links the
 * program, so the object has to be created on a thread with a current GL context. Each draw call
 * selects the program, points the position attribute at the vertex buffer, sets the color uniform,
 * draws, and then disables the attribute again.
 */
package app.igre.yamb.views

import android.opengl.GLES30
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.nio.FloatBuffer

class Triangle {

    private val COORDS_PER_VERTEX = 3
    private var triangleCoords = floatArrayOf(   // in counterclockwise order:
         0.0f,  0.622008459f, 0.0f,   // top
        -0.5f, -0.311004243f, 0.0f,  // bottom left
         0.5f, -0.311004243f, 0.0f   // bottom right
    )

    private val vertexShaderCode =
        "attribute vec4 vPosition;" +
                "void main() {" +
                "  gl_Position = vPosition;" +
                "}"

    private val fragmentShaderCode =
        "precision mediump float;" +
                "uniform vec4 vColor;" +
                "void main() {" +
                "  gl_FragColor = vColor;" +
                "}"

    val color = floatArrayOf(0.63671875f, 0.76953125f, 0.22265625f, 1.0f)


    /**
     * The buffer is direct and in native byte order so GL can read it. position(0) rewinds it
     * after put, so that reading starts at the first coordinate.
     */
    private var vertexBuffer: FloatBuffer = ByteBuffer.allocateDirect(triangleCoords.size * 4).run {
        order(ByteOrder.nativeOrder())
        asFloatBuffer().apply {
            put(triangleCoords)
            position(0)
        }
    }

    private var positionHandle: Int = 0
    private var mColorHandle: Int = 0
    /**
     * 9 coordinates divided by 3 per vertex gives 3 vertices.
     */
    private val vertexCount: Int = triangleCoords.size / COORDS_PER_VERTEX
    /**
     * 3 floats of 4 bytes each gives a 12-byte stride.
     */
    private val vertexStride: Int = COORDS_PER_VERTEX * 4 // 4 bytes per float
    private var mProgram: Int

    init {
        val vertexShader: Int = loadShader(GLES30.GL_VERTEX_SHADER, vertexShaderCode)
        val fragmentShader: Int = loadShader(GLES30.GL_FRAGMENT_SHADER, fragmentShaderCode)
        mProgram = GLES30.glCreateProgram().also {
            GLES30.glAttachShader(it, vertexShader)
            GLES30.glAttachShader(it, fragmentShader)
            GLES30.glLinkProgram(it)
        }
    }

    fun loadShader(type: Int, shaderCode: String): Int {
        return GLES30.glCreateShader(type).also { shader ->
            GLES30.glShaderSource(shader, shaderCode)
            GLES30.glCompileShader(shader)
        }
    }

    fun draw() {
        GLES30.glUseProgram(mProgram)

        // Attribute and uniform locations are looked up again on every draw rather than cached,
        // and the stored handles are overwritten each time.
        positionHandle = GLES30.glGetAttribLocation(mProgram, "vPosition").also {
            GLES30.glEnableVertexAttribArray(it)
            GLES30.glVertexAttribPointer(
                it,
                COORDS_PER_VERTEX,
                GLES30.GL_FLOAT,
                false,
                vertexStride,
                vertexBuffer)

            mColorHandle = GLES30.glGetUniformLocation(mProgram, "vColor").also { colorHandle ->
                GLES30.glUniform4fv(colorHandle, 1, color, 0)
            }

            GLES30.glDrawArrays(GLES30.GL_TRIANGLES, 0, vertexCount)
            GLES30.glDisableVertexAttribArray(it)
        }

    }

}
