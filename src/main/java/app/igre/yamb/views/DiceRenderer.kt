/*
 * Draws the dice of the player on turn with OpenGL ES 3.0 and animates rolls, held states and
 * random spins on request. onSurfaceCreated compiles the shader program, fixes the camera and
 * picks slot positions from count, extraCount and delta. It then builds one block of count +
 * extraCount die nodes per player, in players order. onSurfaceChanged builds an orthographic
 * projection scaled by orthoScale, which onSurfaceCreated may just have changed, and onDrawFrame
 * draws only the block of playerOnTurnId. The public methods find a player's block by index times
 * block size and do nothing until surfaceCreated is set; rollToValues then only delays its
 * completion.
 */
package app.igre.yamb.views

import android.opengl.GLES30
import android.opengl.GLSurfaceView
import android.opengl.Matrix
import app.igre.yamb.AppContext
import app.igre.yamb.extensions.hasBit
import app.igre.yamb.gl.ShaderHelper
import app.igre.yamb.model.DiceMaterial
import app.igre.yamb.model.DiceShape
import app.igre.yamb.model.DispatchQueue
import app.igre.yamb.model.PlayerForRoom
import app.igre.yamb.services.getRawTextFile
import javax.microedition.khronos.egl.EGLConfig
import javax.microedition.khronos.opengles.GL10

class DiceRenderer : GLSurfaceView.Renderer {
    var players: List<PlayerForRoom> = emptyList()
    /**
     * Dice per player; together with extraCount it sets the size of the block each player takes in
     * dice.
     */
    var count: Int = 6
    var diceShape: DiceShape = DiceShape.cube
    var playerOnTurnId: String? = null
    var extraCount: Int = 0
    /**
     * Widens the projection for the wider extra-dice layouts; it only takes effect in
     * onSurfaceChanged.
     */
    var orthoScale: Float = 1f
    /**
     * Written on the GL thread and read by public methods called from other threads; it stays
     * false until dice exist.
     */
    @Volatile
    private var surfaceCreated: Boolean = false
    /**
     * Gap between neighbouring dice in world units, read only when onSurfaceCreated lays the dice
     * out.
     */
    var delta: Float = 0.6f
    private var viewMatrix = FloatArray(16)
    private var projectionMatrix = FloatArray(16)
    /**
     * Replaced as a whole list rather than changed in place, so a reader on another thread sees
     * either the old or the new complete list.
     */
    @Volatile
    private var dice = mutableListOf<DieNode>()

    private fun loadShaderText(fileName: String): String {
        val ctx = AppContext.get()!!
        val resources = ctx.resources
        // getIdentifier returns 0 when no raw resource has this name.
        val resourceId: Int = resources.getIdentifier(fileName, "raw", ctx.packageName)
        return resources.getRawTextFile(resourceId)
    }

    private var mvMatrixHandle = 0
    private var mMatrixHandle = 0
    private var mvpMatrixHandle = 0
    private var textureUniformHandle = 0
    private var ambientUniforHandle = 0
    private var diffuseUniforHandle = 0

    private var positionHandle = 0
    private var normalHandle = 0
    private var colorHandle = 0
    private var textureCoordinateHandle = 0

    private var programHandle = 0

    override fun onSurfaceCreated(gl: GL10?, config: EGLConfig?) {
        GLES30.glEnable(GLES30.GL_CULL_FACE)

        // The camera sits at z -0.5 and looks down the negative z axis, so dice at z -5 are 4.5
        // units away, between the near plane at 1 and the far plane at 100.
        val eye = Vector3f(0f, 0f, -0.5f)
        val lookAt = Vector3f(0f, 0f, -5f)
        val up = Vector3f(0f, 1f, 0f)
        Matrix.setLookAtM(
            viewMatrix,
            0, eye.x, eye.y, eye.z,
            lookAt.x, lookAt.y, lookAt.z,
            up.x, up.y, up.z
        )

        val vertexShaderText = loadShaderText("per_pixel_vertex_shader")
        val fragmentShaderText = loadShaderText("per_pixel_fragment_shader")
        val vertexShaderHandle = ShaderHelper.compileShader(GLES30.GL_VERTEX_SHADER, vertexShaderText)
        val fragmentShaderHandle = ShaderHelper.compileShader(GLES30.GL_FRAGMENT_SHADER, fragmentShaderText)
        // The attribute names passed here are the same ones onDrawFrame looks up again by name.
        programHandle = ShaderHelper.createAndLinkProgram(
            vertexShaderHandle, fragmentShaderHandle,
            arrayOf("a_Position", "a_Color", "a_Normal", "a_TexCoordinate")
        )

        // With d 2 and the default delta 0.6, dx is 2.6 and dy is 1.3, so the six default slots
        // sit at x -2.6, 0 and 2.6, in rows at y 1.3 and -1.3.
        val d = 2f
        val z = -5f
        // horizontal distance between die centres, vertical offset of each row from the middle
        val dx = d / 2f + delta + d / 2f
        val dy = delta / 2f + d / 2f

        var positions = arrayOf(
            Vector3f(-dx, dy, z),
            Vector3f(0f, dy, z),
            Vector3f(dx, dy, z),
            Vector3f(-dx, -dy, z),
            Vector3f(0f, -dy, z),
            Vector3f(dx, -dy, z)
        )

        if (extraCount > 0) {
            if (count == 5) {
                // Five dice plus extras use five columns, x from -5.2 to 5.2 in steps of 2.6 at
                // the default delta, which gives nine slots. The view is scaled by 1.3 so the
                // outer columns fit.
                orthoScale = 1.3f
                positions = arrayOf(
                    Vector3f(-2 * dx, dy, z),
                    Vector3f(-dx, dy, z),
                    Vector3f(0f, dy, z),
                    Vector3f(dx, dy, z),
                    Vector3f(2 * dx, dy, z),
                    Vector3f(-2 * dx, -dy, z),
                    Vector3f(-dx, -dy, z),
                    Vector3f(0f, -dy, z),
                    Vector3f(dx, -dy, z)
                )
            } else {
                // Other counts use four columns shifted right by offset, 1.3 at the default delta,
                // giving x -3.9, -1.3, 1.3 and 3.9 in two rows, eight slots.
                orthoScale = 1.1f
                val offset = (d + delta) * 0.5f
                positions = arrayOf(
                    Vector3f(-2 * dx + offset, dy, z),
                    Vector3f(-dx + offset, dy, z),
                    Vector3f(0f + offset, dy, z),
                    Vector3f(dx + offset, dy, z),
                    Vector3f(-2 * dx + offset, -dy, z),
                    Vector3f(-dx + offset, -dy, z),
                    Vector3f(0f + offset, -dy, z),
                    Vector3f(dx + offset, -dy, z)
                )
            }
        } else if (count <= 3) {
            // Up to three dice sit in a single centred row.
            positions = arrayOf(
                Vector3f(-dx, 0f, z),
                Vector3f(0f, 0f, z),
                Vector3f(dx, 0f, z)
            )
        }

        // positions must hold at least count + extraCount entries, or the lookups below throw.
        val newDice = mutableListOf<DieNode>()
        for (p in players) {
            var diceMat = p.diceMat
            // When extra dice exist, every player's regular dice use extraWhite instead of the
            // player's own material.
            if (extraCount > 0) {
                diceMat = DiceMaterial.extraWhite
            }
            for (i in 0 until count) {
                // Only cubes take a material; the other shapes get a position only.
                val node = when (diceShape) {
                    DiceShape.cube -> CubeNode(diceMat, positions[i])
                    DiceShape.octahedron -> OctahedronNode(positions[i])
                    DiceShape.tetrahedron -> TetrahedronNode(positions[i])
                }
                newDice.add(node)
            }
            for (i in 0 until extraCount) {
                // Extra dice are always cubes, coloured in order from colors4, and fill the slots
                // after the regular dice.
                val node = CubeNode(DiceMaterial.colors4[i], positions[count + i])
                newDice.add(node)
            }
        }

        // dice is set before the flag, so a caller that sees surfaceCreated true also finds the
        // built list.
        dice = newDice
        surfaceCreated = true
    }

    override fun onDrawFrame(gl: GL10?) {
        GLES30.glClear(GLES30.GL_COLOR_BUFFER_BIT)
        GLES30.glUseProgram(programHandle)

        // Locations are looked up again on every frame from the linked program.
        mvpMatrixHandle = GLES30.glGetUniformLocation(programHandle, "u_MVPMatrix")
        mvMatrixHandle = GLES30.glGetUniformLocation(programHandle, "u_MVMatrix")
        mMatrixHandle = GLES30.glGetUniformLocation(programHandle, "u_MMatrix")
        textureUniformHandle = GLES30.glGetUniformLocation(programHandle, "u_Texture")
        ambientUniforHandle = GLES30.glGetUniformLocation(programHandle, "u_Ambient")
        diffuseUniforHandle = GLES30.glGetUniformLocation(programHandle, "u_Diffuse")

        positionHandle = GLES30.glGetAttribLocation(programHandle, "a_Position")
        colorHandle = GLES30.glGetAttribLocation(programHandle, "a_Color")
        normalHandle = GLES30.glGetAttribLocation(programHandle, "a_Normal")
        textureCoordinateHandle = GLES30.glGetAttribLocation(programHandle, "a_TexCoordinate")

        // The texture sampler reads from texture unit 0.
        GLES30.glUniform1i(textureUniformHandle, 0)

        for ((i, p) in players.withIndex()) {
            if (p.id == playerOnTurnId) {
                // A player's dice start at index i times the block size; with count 5 and
                // extraCount 0, the third player (i 2) draws dice 10 to 14.
                val diceIdxDelta = i * (count + extraCount)
                for (k in 0 until count + extraCount) {
                    dice[k + diceIdxDelta].draw(
                        positionHandle, colorHandle, normalHandle,
                        textureCoordinateHandle, mvMatrixHandle, mMatrixHandle, mvpMatrixHandle,
                        ambientUniforHandle, diffuseUniforHandle, viewMatrix, projectionMatrix
                    )
                }
            }
        }
    }

    override fun onSurfaceChanged(gl: GL10?, width: Int, height: Int) {
        GLES30.glViewport(0, 0, width, height)
        // Unscaled, the view spans x -5.2 to 5.2 and y -2.75 to 2.75; with orthoScale 1.3 the x
        // range grows to -6.76 to 6.76.
        val left = -5.2f * orthoScale
        val right = 5.2f * orthoScale
        val bottom = -2.75f * orthoScale
        val top = 2.75f * orthoScale

        Matrix.orthoM(
            projectionMatrix, 0,
            left, right, bottom, top, 1.0f, 100f
        )
    }

    /**
     * @return Delay in ms until the rotation is finished
     */
    fun rollToValues(
        pid: String, values: List<Int>, ctMaxRounds: Int,
        activeRotationRounds: List<List<Int>>,
        rate: Float, completion: () -> Unit
    ): Long {
        // With no dice there is nothing to animate, but completion still runs after a fixed 200 ms
        // and that delay is returned.
        if (!surfaceCreated) {
            val tms = (1000 * 0.2).toLong()
            DispatchQueue.main.postDelayed({
                completion()
            }, tms)
            return tms
        }
        // t is passed along the dice: each rotateToNum call receives the value the previous call
        // returned, and the last return sets the total delay.
        var t = 0.2

        val p_idx = players.indexOfFirst { it.id == pid }
        if (p_idx != -1 && dice.isNotEmpty()) {
            for ((i, v) in values.withIndex()) {
                // Values map in order to the start of the player's block, so surplus values reach
                // the extra dice. Dice beyond the end of activeRotationRounds spin with rounds 0,
                // 0, 0.
                t = dice[(count + extraCount) * p_idx + i].rotateToNum(
                    v, if (activeRotationRounds.size > i) activeRotationRounds[i] else listOf(0, 0, 0),
                    ctMaxRounds, t, rate
                )
            }
        }
        // t is in seconds; a final t of 1.35 gives a delay of 1350 ms.
        val tms = (t * 1000).toLong()
        DispatchQueue.main.postDelayed({
            // Every die of every player gets onRotationFinished before completion runs.
            for (die in dice) {
                die.onRotationFinished()
            }
            completion()
        }, tms)
        return tms
    }

    fun updateDiceSelection(playerId: String, diceHeld: Int) {
        if (!surfaceCreated) {
            return
        }

        val p_idx = players.indexOfFirst { it.id == playerId }
        if (p_idx != -1) {
            // Only the regular dice are updated, so extra dice keep their selection; selected is
            // set from diceHeld.hasBit(i).
            for (i in 0 until count) {
                val dieIdx = (count + extraCount) * p_idx + i
                dice[dieIdx].selected = diceHeld.hasBit(i)
            }
        }
    }

    fun randomRotate(playerId: String) {
        if (!surfaceCreated) {
            return
        }

        val p_idx = players.indexOfFirst { it.id == playerId }
        if (p_idx != -1) {
            // Only the first count dice of the player's block spin.
            for (i in 0 until count) {
                val dieIdx = (count + extraCount) * p_idx + i
                dice[dieIdx].randomRotate()
            }
        }
    }
}
