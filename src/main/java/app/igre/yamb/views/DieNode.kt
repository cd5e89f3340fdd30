/*
 * Holds one die's vertex buffers, position and rotation state, and draws it with OpenGL ES 3.0. A
 * roll sets end angles and a start time. Each draw call blends linearly from the start angles to
 * the end angles over rollDuration, builds the model, model-view and MVP matrices, and uploads
 * them with the light levels. onRotationFinished should follow a roll so the next roll starts from
 * the angles reached. Subclasses may override rotateToNum and draw.
 */
package app.igre.yamb.views

import android.opengl.GLES30
import android.opengl.Matrix
import android.os.SystemClock
import java.nio.FloatBuffer
import kotlin.math.min
import kotlin.random.Random

open class DieNode
(var position: Vector3f, ctTextures: Int,
 var ambientLight: Float = 0.85f, var diffuseLight: Float = 0.6f,
 var positionsBuffer: FloatBuffer,
 var colorsBuffer: FloatBuffer,
 var normalsBuffer: FloatBuffer,
 var texBuffer: FloatBuffer) {

    // Null until the first roll; while null, draw uses the end angles directly with no blending.
    var rollStartedAt: Long? = null
    var selected = false
    var anglesInDegreesStart: Vector3f = Vector3f(0f,0f,0f)
    var anglesInDegreesEnd: Vector3f = Vector3f(0f,0f,0f)
    // Milliseconds on the uptime clock; zero or less makes draw jump straight to the end angles.
    var rollDuration = 2000L

    // One slot per texture, sized by ctTextures, all zero at construction.
    var texDataHandle = IntArray(ctTextures)

    // The base version ignores every argument and returns totalDuration unchanged.
    open fun rotateToNum(num: Int, rounds: List<Int>, ctMaxRounds: Int, totalDuration : Double, rate: Float) : Double {
        return totalDuration
    }

    fun onRotationFinished() {
        // Shares the same Vector3f object rather than a copy, so start and end stay one object
        // until anglesInDegreesEnd is reassigned, as randomRotate does.
        anglesInDegreesStart = anglesInDegreesEnd
    }

    fun randomRotate() {
        // Each angle falls in [0, 360); with a duration of 0 the next draw shows the new
        // orientation at once.
        anglesInDegreesEnd = Vector3f(Random.nextFloat() * 360, Random.nextFloat() * 360, Random.nextFloat() * 360 )
        rollStartedAt = SystemClock.uptimeMillis()
        rollDuration = 0L
    }

    open fun draw(positionHandle: Int,
             colorHandle: Int,
             normalHandle: Int,
             texCoordHandle: Int,
             mvMatrixHandle: Int,
             mMatrixHandle: Int,
             mvpMatrixHandle: Int,
             ambientLightHandle: Int,
             diffuseLightHandle: Int,
             viewMatrix: FloatArray, projectionMatrix: FloatArray) {
        // Each buffer is rewound because glVertexAttribPointer reads from its current position;
        // stride 0 means tightly packed floats: 3 per position, 4 per color, 3 per normal, 2 per
        // texture coordinate.
        positionsBuffer.position(0);
        GLES30.glVertexAttribPointer(positionHandle, 3, GLES30.GL_FLOAT, false,
            0, positionsBuffer);
        GLES30.glEnableVertexAttribArray(positionHandle);

        colorsBuffer.position(0);
        GLES30.glVertexAttribPointer(colorHandle, 4, GLES30.GL_FLOAT, false,
                0, colorsBuffer);
        GLES30.glEnableVertexAttribArray(colorHandle);

        normalsBuffer.position(0);
        GLES30.glVertexAttribPointer(normalHandle, 3, GLES30.GL_FLOAT, false,
                0, normalsBuffer);
        GLES30.glEnableVertexAttribArray(normalHandle);

        texBuffer.position(0);
        GLES30.glVertexAttribPointer(texCoordHandle, 2, GLES30.GL_FLOAT, false,
                0, texBuffer);
        GLES30.glEnableVertexAttribArray(texCoordHandle);

        // A copy, so the blending below never changes anglesInDegreesEnd itself.
        val curAnglesInDegrees = Vector3f(anglesInDegreesEnd.x, anglesInDegreesEnd.y, anglesInDegreesEnd.z)
        // A local copy lets the nullable mutable property be smart-cast inside the if.
        val rollStartedAt = this.rollStartedAt
        if (rollStartedAt != null) {
            val time = SystemClock.uptimeMillis()
            var factor = 1.0f
            if (rollDuration > 0)
                // Example: rollDuration 2000 and 500 ms elapsed give 0.25, so x blending from 0 to
                // 360 becomes 90; past 2000 ms the factor stays at 1.
                factor = min(1.0f, (time - rollStartedAt).toFloat() / (rollDuration).toFloat())
            curAnglesInDegrees.x = anglesInDegreesStart.x + (anglesInDegreesEnd.x - anglesInDegreesStart.x) * factor
            curAnglesInDegrees.y = anglesInDegreesStart.y + (anglesInDegreesEnd.y - anglesInDegreesStart.y) * factor
            curAnglesInDegrees.z = anglesInDegreesStart.z + (anglesInDegreesEnd.z - anglesInDegreesStart.z) * factor
        }
        // modelMatrix

        val modelMatrix = FloatArray(16)
        Matrix.setIdentityM(modelMatrix, 0)
        // Translating first means the rotations that follow turn the die about its own centre at
        // position.
        Matrix.translateM(modelMatrix, 0, position.x, position.y, position.z)
        Matrix.rotateM(modelMatrix, 0, curAnglesInDegrees.x, 1f, 0f, 0f)
        Matrix.rotateM(modelMatrix, 0, curAnglesInDegrees.y, 0f, 1f, 0f)

        // This multiplies the view matrix by the model matrix, and stores the result in modelView
        // (which then contains model * view).
        val modelView = FloatArray(16)
        Matrix.multiplyMM(modelView, 0, viewMatrix, 0, modelMatrix, 0)

        GLES30.glUniformMatrix4fv(mvMatrixHandle, 1, false, modelView, 0)
        GLES30.glUniformMatrix4fv(mMatrixHandle, 1, false, modelMatrix, 0)
        // Both light levels are scaled by 0.7, so the default ambient 0.85 is sent as 0.595.
        GLES30.glUniform1f(ambientLightHandle, ambientLight * 0.7f)
        GLES30.glUniform1f(diffuseLightHandle, diffuseLight * 0.7f)

        // This multiplies the modelview matrix by the projection matrix, and stores the result in the MVP matrix
        // (which now contains model * view * projection).
        Matrix.multiplyMM(modelView, 0, projectionMatrix, 0, modelView, 0);
        GLES30.glUniformMatrix4fv(mvpMatrixHandle, 1, false, modelView, 0);

    }


}
