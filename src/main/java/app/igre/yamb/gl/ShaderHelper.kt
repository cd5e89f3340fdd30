package app.igre.yamb.gl

import android.opengl.GLES30
import android.util.Log

object ShaderHelper {

    /**
     * Returns a compiled shader handle or throws. Both a zero handle from glCreateShader and a
     * failed compile end in the same exception, so callers never receive 0.
     */
    fun compileShader(shaderType: Int, shaderSource: String?): Int {
        var shaderHandle = GLES30.glCreateShader(shaderType)

        if (shaderHandle != 0) {
            // Pass in the shader source.
            GLES30.glShaderSource(shaderHandle, shaderSource)

            // Compile the shader.
            GLES30.glCompileShader(shaderHandle)

            // Get the compilation status.
            val compileStatus = IntArray(1)
            GLES30.glGetShaderiv(
                shaderHandle,
                GLES30.GL_COMPILE_STATUS,
                compileStatus,
                0
            )

            // If the compilation failed, delete the shader.
            if (compileStatus[0] == 0) {
                Log.e(
                    "Yamb",
                    "Error compiling shader: " + GLES30.glGetShaderInfoLog(
                        shaderHandle
                    )
                )
                // Deleting frees the failed shader object. Resetting the handle to 0 sends this
                // path to the single throw below.
                GLES30.glDeleteShader(shaderHandle)
                shaderHandle = 0
            }
        }
        if (shaderHandle == 0) {
            throw RuntimeException("Error creating shader.")
        }
        return shaderHandle
    }

    /**
     * Helper function to link a program.
     * @param vertexShaderHandle An OpenGL handle to an already-compiled vertex shader.
     * @param fragmentShaderHandle An OpenGL handle to an already-compiled fragment shader.
     * @param attributes Attributes that need to be bound to the program.
     * @return   An OpenGL handle to the program.
     */
    fun createAndLinkProgram(vertexShaderHandle: Int, fragmentShaderHandle: Int,
                             attributes: Array<String>): Int {
        var programHandle = GLES30.glCreateProgram()
        if (programHandle != 0) {
            GLES30.glAttachShader(programHandle, vertexShaderHandle)
            GLES30.glAttachShader(programHandle, fragmentShaderHandle)
            // Bind attributes
            var size = attributes.size
            // Attribute i is bound to location i, so the array order fixes the locations the
            // shaders see. The bindings only take effect at link time, so they must come before
            // glLinkProgram.
            for (i in 0 until size) {
                GLES30.glBindAttribLocation(programHandle, i, attributes[i])
            }
            GLES30.glLinkProgram(programHandle)
            val linkStatus = IntArray(1)
            GLES30.glGetProgramiv(programHandle, GLES30.GL_LINK_STATUS, linkStatus, 0)
            if (linkStatus[0] == 0) { // If linking failed, delete the program
                Log.e("Yamb", "Error compiling program: " + GLES30.glGetProgramInfoLog(programHandle))
                GLES30.glDeleteProgram(programHandle)
                programHandle = 0
            }
        }
        // Covers both a zero handle from glCreateProgram and a failed link, so a returned handle
        // is always nonzero.
        if (programHandle == 0) {
            throw RuntimeException("Error creating program.")
        }
        return programHandle
    }
}
