/*
 * Draws one player's yamb score sheet as a grid of cell views laid over a bitmap of gridlines, and
 * keeps it in step with game state. A top-level helper builds button tint lists from a skin
 * colour. The grid is built once the view has been laid out, from the columns of listicSize and
 * the rows of diceShape. Every cell view is tagged with its ListicPos, and later updates find
 * views by that tag instead of holding references. updateValuesAndStates, or a server fetch when a
 * listicId argument is given, fills in the values and decides which buttons are enabled from each
 * column's fill order. Presses are passed on to the shared table's match.
 */
package app.igre.yamb.fragments

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.os.Bundle
import android.util.Size
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import app.igre.yamb.AppContext
import app.igre.yamb.R
import app.igre.yamb.databinding.ListicFragmentBinding
import app.igre.yamb.extensions.darker
import app.igre.yamb.extensions.lighter
import app.igre.yamb.extensions.longFormatted
import app.igre.yamb.extensions.shortedString
import app.igre.yamb.extensions.withAlpha
import app.igre.yamb.model.DiceMaterial
import app.igre.yamb.model.DiceShape
import app.igre.yamb.model.DispatchQueue
import app.igre.yamb.model.InputState
import app.igre.yamb.model.Listic
import app.igre.yamb.model.ListicCol
import app.igre.yamb.model.ListicPos
import app.igre.yamb.model.ListicRow
import app.igre.yamb.model.ListicSize
import app.igre.yamb.model.MatchType
import app.igre.yamb.model.NotificationName
import app.igre.yamb.model.PlayerListic
import app.igre.yamb.model.PlayerState
import app.igre.yamb.model.Table
import app.igre.yamb.model.listicTypeface
import app.igre.yamb.services.NotificationCenter
import app.igre.yamb.services.ServerAPI
import me.grantland.widget.AutofitTextView
import org.json.JSONObject
import android.content.res.ColorStateList
import androidx.core.graphics.ColorUtils

/**
 * Builds a button tint list from one skin colour. ColorStateList uses the first state set a view
 * matches, so pressed comes before focused, focused before enabled, and enabled before disabled.
 * The colours in each array must keep the same order as the states.
 */
fun generateColorStateList(skinColor: Int): ColorStateList {
    val states = arrayOf(
        intArrayOf(android.R.attr.state_pressed),
        intArrayOf(android.R.attr.state_focused),
        intArrayOf(android.R.attr.state_enabled),
        intArrayOf(-android.R.attr.state_enabled),
        intArrayOf(android.R.attr.state_checked),
        intArrayOf(-android.R.attr.state_checked),
        intArrayOf(android.R.attr.state_active),
        intArrayOf(-android.R.attr.state_active)
    )
    // In dark mode, a skin colour with contrast above 3.0 against the background is used directly,
    // with alpha variants. A weaker colour is replaced by blends from light gray toward it, with
    // the background colour for the plain states. Light mode uses darker and lighter shades of the
    // skin colour.
    val colors = if (AppContext.isDarkMode()) {
        val background = AppContext.get()!!.getColor(R.color.background)
        if (ColorUtils.calculateContrast(skinColor, background) > 3.0)
            intArrayOf(
                withAlpha(skinColor, 150),
                skinColor,
                withAlpha(skinColor, 60),
                withAlpha(skinColor, 100),
                skinColor,
                skinColor,
                skinColor,
                skinColor
            )
        else {
            val start = AppContext.get()!!.getColor(R.color.light_gray)

            intArrayOf(
                ColorUtils.blendARGB(start, skinColor, 0.8f),
                background,
                ColorUtils.blendARGB(start, skinColor, 0.5f),
                withAlpha(ColorUtils.blendARGB(start, skinColor, 0.5f), 100),
                background,
                background,
                background,
                background
            )
        }
    } else intArrayOf(
        darker(skinColor,10.0f),
        skinColor,
        lighter(skinColor, 90.0f),
        lighter(skinColor, 70.0f),
        skinColor,
        skinColor,
        skinColor,
        skinColor
    )
    return ColorStateList(states, colors)
}


class ListicFragment : Fragment() {
    private var _binding: ListicFragmentBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView. Code that can run outside that window
     * checks _binding first.
     */
    private val binding get() = _binding!!

    /**
     * Pair of typeface and base text size, replaced from the server's font name once a listic is
     * fetched.
     */
    var typeface = listicTypeface("Handlee")
    /**
     * Mid gray until a fetched listic supplies its own skin colour.
     */
    var skinColor = Color.valueOf(
        0.5f, 0.5f, 0.5f
    ).toArgb()

    lateinit var listicSize: ListicSize
    lateinit var diceShape: DiceShape
    /**
     * Shown in the top-left cell; a bet of zero or less hides it.
     */
    var bet = 0
    private var listicId: String? = null
    lateinit var playerId: String
    /**
     * When true, the sheet is crossed out by two black diagonals drawn into the gridline bitmap.
     */
    private var annulled = false

    /**
     * Left and right inset in pixels. It is zero except for extraSmall, where create sets it to a
     * quarter of the view width.
     */
    private var margin = 0
    /**
     * Last input position passed to the internal update.
     */
    private var pos: ListicPos? = null

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = ListicFragmentBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the binding so the fragment doesn't hold the destroyed view hierarchy.
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // read properties from the arguments
        arguments?.let {
            playerId = it.getString("playerId")!!
            // Unknown size or shape codes fall back to large and cube.
            listicSize = ListicSize.fromInt(it.getInt("listicSize")) ?: ListicSize.large
            diceShape = DiceShape.fromInt(it.getInt("diceShape")) ?: DiceShape.cube
            bet = it.getInt("bet")
            // listicId is set only when supplied. Without it no server fetch happens, and the
            // sheet stays empty until updateValuesAndStates is called.
            if (it.containsKey("listicId")) this.listicId = it.getString("listicId")
            annulled = it.getBoolean("annulled", false)
        }

        // create empty listic once the view is laid out
        view.post { create(view) }

        // create is posted so it runs after layout, when the view's width and height are known.
        // Cell sizes are derived from them.
        val listicId = this.listicId ?: return

        // fetch values and styling from server
        ServerAPI.call(
            "match_listic", JSONObject(mapOf(
                "lid" to listicId
            ))
        ) {
            // A null response ends the callback quietly and leaves the empty grid as drawn.
            val json = it?.string() ?: return@call
            val listic = PlayerListic(JSONObject(json))
            // update
            DispatchQueue.main.post {
                skinColor = listic.skinColor
                typeface = listicTypeface(listic.font)
                updateValuesAndStatesInternal(listic.diceShape, listic.listicSize, listic.values)
            }
        }
    }

    /**
     * Cell width shares the width left after both margins among the columns; cell height divides
     * the full height among the rows. Example: width 800 with margin 200 and 4 columns gives (800
     * - 400) / 4 = 100 px, and integer division drops any remainder.
     */
    private fun calulateCellSize(v: View): Size {
        val cols = listicSize.columns().size
        val width = (v.width - margin * 2) / cols
        val rows = diceShape.rows().size
        val height = (v.height) / rows
        return Size(width, height)
    }

    /**
     * Rebuilds the whole grid: the gridline bitmap, the bet label at (0, 0), column headers in row
     * 0, row names in column 0, a button wherever both row and column are editable, and empty
     * labels for the three sum rows. margin must be set before the cell size is computed, because
     * the cell width depends on it.
     */
    private fun create(v: View) {
        // background
        val cols = listicSize.columns()
        val colCount = cols.count()
        val rows = diceShape.rows()
        val rowCount = rows.count()

        if (listicSize == ListicSize.extraSmall) margin = v.width / 4
        val cellSize = calulateCellSize(v)

        // clear
        binding.frameView.removeAllViewsInLayout()

        // draw background
        drawGridlines(v, rowCount, cellSize, colCount)

        // create bet view
        val goalLabel = createLabel(
            cellSize, 0, 0, String.format(
                "%d💎", bet
            )
        )
        // Cleared so the bet label shows only text, unlike other labels, which get a skin-coloured
        // background.
        goalLabel.background.alpha = 0
        goalLabel.setBackgroundColor(Color.TRANSPARENT)
        goalLabel.setTextColor(
            AppContext.get()?.getColor(
                R.color.foreground
            ) ?: Color.GRAY
        )
        if (bet <= 0) goalLabel.visibility = View.INVISIBLE


        // create columns
        for ((colIdx, col) in cols.withIndex()) {
            // Column 0 holds the row names, and cell (0, 0) is already taken by the bet label.
            if (colIdx == 0) continue
            val resId = col.resId()
            if (resId != null)
                createImageView(cellSize, 0, colIdx, resId)
            else {
                val lbl = createLabel(cellSize, 0, colIdx, col.value)
                // Text headers in the first three columns get a fixed size of 22 instead of the
                // typeface size.
                if (colIdx <= 3) lbl.textSize = 22f
            }
        }
        // create 1 - 6
        for ((rowIdx, row) in rows.withIndex()) {
            // Row 0 is the header row, so row names start at index 1.
            if (rowIdx == 0) continue
            createLabel(cellSize, rowIdx, 0, row.namee())
        }
        // btns
        for ((rowIdx, row) in rows.withIndex()) {
            for ((colIdx, col) in cols.withIndex()) {
                // Only cells whose row and column are both editable get a button. Elsewhere
                // findBtnAtPos returns null and the update loops skip the cell. Buttons in the n
                // column also take long presses.
                if (!col.isEditable or !row.isEditable) continue
                createBtn(
                    cellSize, rowIdx, colIdx, "", col == ListicCol.n
                )
            }
        }
        // sums
        for ((rowIdx, row) in rows.withIndex()) {
            when (row) {
                // Sum labels start empty and get their text in the update. Column 0 is skipped
                // because it carries the row name.
                ListicRow.sumNumbers, ListicRow.sumMaxMin, ListicRow.sumSFPY -> {
                    for (colIdx in 1 until colCount) {
                        val newlb = createLabel(
                            cellSize, rowIdx, colIdx, ""
                        )
                        newlb.setTextColor(Color.WHITE)
                        newlb.typeface = typeface.first
                        newlb.textSize = typeface.second + 2
                    }
                }
                else -> {}
            }
        }
    }

    /**
     * Renders the gridlines into a bitmap the size of the view and shows it in imageView beneath
     * the cell views. A view that hasn't been laid out has zero size and is skipped, because
     * Bitmap.createBitmap rejects zero dimensions.
     */
    private fun drawGridlines(view: View, rowCount: Int, cellSize: Size, colCount: Int) {
        if (view.width == 0 || view.height == 0) return
        val bitmap = Bitmap.createBitmap(
            view.width, view.height, Bitmap.Config.ARGB_8888
        )
        val canvas = Canvas(bitmap)
        val paint = Paint().apply {
            color = Color.LTGRAY
            style = Paint.Style.STROKE
            strokeWidth = 2f
            isAntiAlias = false
        }

        // Draw vertical lines
        val h = rowCount * cellSize.height.toFloat()
        // Vertical lines sit at x = margin + i * cell width for i from 0 to colCount + 1 and run
        // down rowCount cells.
        for (i in 0..(colCount + 1)) {
            val x = (margin + i * cellSize.width).toFloat()
            canvas.drawLine(
                x, 0f, x, h, paint
            )
        }

        // Draw horizontal lines
        for (i in 0..(rowCount + 1)) {
            val y = i * cellSize.height.toFloat()
            // For the listed line indices, and always for the extraSmall, large and colored sizes,
            // lines run the full inner width. All other lines stop one cell width short of the
            // right margin.
            if ((i in listOf(0, 1, 7, 8, 10, 11, 15, 16)) or (listicSize == ListicSize.extraSmall) or (listicSize == ListicSize.large) or (listicSize == ListicSize.colored))
                canvas.drawLine(
                    margin.toFloat(), y, (canvas.width - margin).toFloat(), y, paint
                )
            else canvas.drawLine(
                margin.toFloat(), y, (canvas.width - cellSize.width - margin).toFloat(), y, paint
            )
        }

        // annulled
        if (annulled) {
            paint.color = Color.BLACK
            canvas.drawLine(
                0f, 0f, canvas.width.toFloat(), canvas.height.toFloat(), paint
            )
            canvas.drawLine(
                canvas.width.toFloat(), 0f, 0f, canvas.height.toFloat(), paint
            )
        }

        // Set the bitmap to an ImageView
        binding.imageView.setImageBitmap(bitmap)
    }

    /**
     * Every cell view is placed by margins alone: start = margin + col * width and top = row *
     * height. With 100 x 50 cells and no margin, cell (2, 3) sits at 300, 100. AutofitTextView
     * shrinks the text to fit one line, down to 8 sp, and the ListicPos tag is how later updates
     * find the label.
     */
    private fun createLabel(cellSize: Size, row: Int, col: Int, text: String): TextView {
        val label = AutofitTextView(activity)
        label.setBackgroundColor(lighter(skinColor))
        label.text = text
        label.setTextColor(Color.WHITE)
        label.setLayoutParams(
            ViewGroup.MarginLayoutParams(cellSize.width, cellSize.height).apply {
                marginStart = margin + col * cellSize.width
                topMargin = row * cellSize.height
            })
        label.textAlignment = View.TEXT_ALIGNMENT_CENTER
        label.gravity = Gravity.CENTER
        label.typeface = typeface.first
        label.textSize = typeface.second
        label.setMinTextSize(TypedValue.COMPLEX_UNIT_SP, 8f)
        label.maxLines = 1
        label.tag = ListicPos(row, col)
        binding.frameView.addView(label)
        return label
    }

    private fun createImageView(cellSize: Size, row: Int, col: Int, resId: Int): ImageView {
        val imageView = ImageView(activity)
        imageView.setLayoutParams(
            ViewGroup.MarginLayoutParams(cellSize.width, cellSize.height).apply {
                marginStart = margin + col * cellSize.width
                topMargin = row * cellSize.height
            })
        // Image headers use the plain skin colour, while text labels use a lighter shade of it.
        imageView.setBackgroundColor(skinColor)
        imageView.tag = ListicPos(row, col)
        imageView.setImageResource(resId)
        binding.frameView.addView(imageView)
        return imageView
    }

    private fun createBtn(
        cellSize: Size, row: Int, col: Int, text: String, longPressable: Boolean
    ): Button {
        val btn = layoutInflater.inflate(R.layout.listic_btn, null, false) as Button
        btn.setText(text)
        btn.setLayoutParams(ViewGroup.MarginLayoutParams(cellSize.width, cellSize.height).apply {
            marginStart = margin + col * cellSize.width
            topMargin = row * cellSize.height
        })

        // markup
        val tint = if (listicSize == ListicSize.colored) {
            DiceMaterial.colors4[col - 1].skinColor
        } else skinColor

        // The text colour is a darker tint in dark mode and a lighter one otherwise. The update
        // later replaces it with its own stroke colour.
        if (AppContext.isDarkMode()) btn.setTextColor(darker(tint))
        else btn.setTextColor(lighter(tint));
        btn.setBackgroundTintList(generateColorStateList(tint));
        btn.setElevation(0f)
        // actions
        val pos = ListicPos(row, col)
        btn.tag = pos
        btn.typeface = typeface.first
        btn.textSize = typeface.second
        btn.setOnClickListener {
            onBtnPressed(
                pos
            )
        }
        // Returning true consumes the long press, so no click is delivered after it.
        if (longPressable) btn.setOnLongClickListener {
            OnBtnLongPressed(pos)
            true
        }
        // add
        binding.frameView.addView(btn)
        return btn
    }

    /**
     * Entry point for the match. It unpacks the listic and passes on the input position and player
     * state that decide which buttons are enabled.
     */
    fun updateValuesAndStates(
        listic: Listic,
        inputPos: ListicPos?,
        inputState: InputState?,
        state: PlayerState?,
        bet: Int?,
        guessNum: Int?
    ) {
        updateValuesAndStatesInternal(
            listic.diceShape, listic.listicSize, listic.values, inputPos, inputState, state, bet, guessNum
        )
    }

    private fun updateValuesAndStatesInternal(
        diceShape: DiceShape,
        listicSize: ListicSize,
        values: List<List<Int?>>,
        inputPos: ListicPos? = null,
        inputState: InputState? = null,
        state: PlayerState? = null,
        bet: Int? = null,
        guessNum: Int? = null
    ) {
        // May run after the view is destroyed, for example from a posted server response; then
        // there is nothing to update.
        if (_binding == null) return

        // btnTint colours headers, row names and sum labels, and btnStroke becomes the button text
        // colour.
        val btnTint = withAlpha(skinColor, 150)
        val btnStroke = if (AppContext.isDarkMode())
            lighter(skinColor, perceptualShift = 80f) else
            darker(skinColor);

        // Stored before the empty check, so shape, size and input position take effect even when
        // values is empty.
        pos = inputPos
        this.diceShape = diceShape
        this.listicSize = listicSize

        if (values.isEmpty()) return

        val cols = listicSize.columns()

        val rows = diceShape.rows()
        val editableRows = arrayListOf<ListicRow>()
        // Editable rows in sheet order. The neighbour lookups for the down, up and centre columns
        // step through this list, so non-editable rows in between are skipped.
        for (row in rows) if (row.isEditable) editableRows.add(row)

        // update bet goal
        binding.frameView.findViewWithTag<TextView>(
            ListicPos(0, 0)
        )?.let {
            // A guess number takes priority over the bet. With neither, the label keeps its
            // current text and visibility.
            if (guessNum != null) {
                it.text = "${guessNum}🎯"
                it.visibility = View.VISIBLE
            } else if (bet != null) {
                // When shortedString returns null, the full formatted amount is shown instead.
                it.text = (bet.shortedString() ?: bet.longFormatted()) + "💎"
                if (bet == 0) it.visibility = View.INVISIBLE
                else it.visibility = View.VISIBLE
            }
        }
        // 1 - 6
        for ((rowIdx, row) in rows.withIndex()) if (row.isEditable)
            binding.frameView.findViewWithTag<TextView>(
                ListicPos(rowIdx, 0)
            )?.let {
                it.typeface = typeface.first
                it.textSize = typeface.second - 2
            }

        // update text / colors
        for (colIdx in 1 until values.size) {
            binding.frameView.findViewWithTag<View>(
                ListicPos(0, colIdx)
            )?.setBackgroundColor(btnTint)

            val col = cols[colIdx]

            for ((rowIdx, row) in rows.withIndex()) {
                if (!row.isEditable) continue
                val pos = ListicPos(rowIdx, colIdx)
                val btn = findBtnAtPos(
                    pos
                ) ?: continue
                btn.setTextColor(btnStroke)
                // Only the button at inputPos is selected. The comparison with the tag works only
                // through ListicPos equality, since the two are separate instances.
                btn.isSelected = (inputPos == btn.tag)
                btn.typeface = typeface.first
                btn.textSize = typeface.second

                val newVal = values[colIdx][rowIdx]
                if (newVal != null) {
                    // A pending value in the n column shows a trailing question mark until the
                    // state is afterN3 or endGame.
                    if ((col == ListicCol.n) and
                        (pos == inputPos) and
                        (state != PlayerState.afterN3) and
                        (state != PlayerState.endGame)
                    ) btn.text = "$newVal ?"
                    else btn.text = newVal.toString()
                } else {
                    btn.text = ""
                }
            }
        }

        // update active buttons
        for ((colIdx, col) in cols.withIndex()) {
            when (col) {
                ListicCol.namee -> for (rowIdx in rows.indices) {
                    (binding.frameView.findViewWithTag<TextView>(
                        ListicPos(rowIdx, colIdx)
                    )
                        ?: continue).setBackgroundColor(btnTint)
                }

                // The down column fills from row one onward. Row one is open while empty. A later
                // empty cell opens only when the previous editable row holds a value that isn't
                // the pending input. A filled cell stays enabled only if it is the pending input.
                // Example: one = 3 confirmed and two and three empty gives two enabled and three
                // disabled.
                ListicCol.down -> for ((rowIdx, row) in rows.withIndex()) {
                    if (!row.isEditable) continue
                    val btn = findBtnAtPos(
                        ListicPos(
                            rowIdx,
                            colIdx
                        )
                    ) ?: continue
                    val newVal =
                        values[colIdx][rowIdx]
                    btn.isEnabled = false

                    if (inputState != InputState.notAllowed)
                        if (row == ListicRow.one)
                            btn.isEnabled =
                                newVal == null || inputPos == ListicPos(rowIdx, colIdx)
                        else {
                            if (newVal == null) {
                                val rIdx =
                                    rows.indexOf(
                                        prevEditableRow(
                                            editableRows,
                                            row
                                        )
                                    )
                                if (values[colIdx][rIdx] != null)
                                    btn.isEnabled = inputPos != ListicPos(rIdx, colIdx)
                            } else
                                btn.isEnabled = inputPos == ListicPos(rowIdx, colIdx)
                        }
                }

                // The up column mirrors down from the bottom. Yamb is open while empty, and an
                // empty cell above it opens only once the next editable row below is filled and
                // not pending.
                ListicCol.up -> for ((rowIdx, row) in rows.withIndex()) {
                    if (!row.isEditable) continue
                    val btn = findBtnAtPos(
                        ListicPos(
                            rowIdx,
                            colIdx
                        )
                    ) ?: continue
                    val newVal =
                        values[colIdx][rowIdx]
                    btn.isEnabled = false

                    if (inputState != InputState.notAllowed)
                        if (row == ListicRow.yamb)
                            btn.isEnabled =
                                newVal == null || inputPos == ListicPos(rowIdx, colIdx)
                        else {
                            if (newVal == null) {
                                val rIdx =
                                    rows.indexOf(
                                        nextEditableRow(
                                            editableRows,
                                            row
                                        )
                                    )
                                if (values[colIdx][rIdx] != null)
                                    btn.isEnabled = inputPos != ListicPos(rIdx, colIdx)
                            } else
                                btn.isEnabled = inputPos == ListicPos(rowIdx, colIdx)
                        }
                }

                // The free column opens any empty cell, plus the pending one so it stays
                // reachable.
                ListicCol.free -> for ((rowIdx, row) in rows.withIndex()) {
                    if (!row.isEditable) continue
                    val pos = ListicPos(rowIdx, colIdx)
                    val btn = findBtnAtPos(
                        pos
                    ) ?: continue
                    btn.isEnabled = false

                    if (inputState != InputState.notAllowed)
                        btn.isEnabled = (values[colIdx][rowIdx] == null) or
                                (inputPos == pos)
                }

                // The hand column follows the free rule, but only in state after1.
                ListicCol.hand -> for ((rowIdx, row) in rows.withIndex()) {
                    if (!row.isEditable) continue
                    val pos = ListicPos(
                        rowIdx, colIdx
                    )
                    val btn = findBtnAtPos(
                        pos
                    ) ?: continue
                    btn.isEnabled = false

                    if (inputState != InputState.notAllowed && state == PlayerState.after1)
                        btn.isEnabled = (values[colIdx][rowIdx] == null) or
                                (inputPos == pos)
                }

                // The n column follows the free rule in after1. In afterN2 with input not allowed,
                // only the pending cell stays enabled.
                ListicCol.n -> for ((rowIdx, row) in rows.withIndex()) {
                    if (!row.isEditable) continue
                    val pos = ListicPos(rowIdx, colIdx)
                    val btn = findBtnAtPos(
                        pos
                    ) ?: continue
                    btn.isEnabled = false

                    if (inputState != InputState.notAllowed && state == PlayerState.after1)
                        btn.isEnabled = (values[colIdx][rowIdx] == null) or
                                (inputPos == pos)
                    else if (inputState == InputState.notAllowed && state == PlayerState.afterN2)
                        btn.isEnabled = inputPos == pos
                }

                // The toCenter column fills inward from both ends: one and yamb are open while
                // empty. An empty inner cell checks the previous editable row and then the next
                // one, and the second check overwrites the first when the next row is filled. So
                // the cell opens when the next row is filled and not pending, or, if that row is
                // empty, when the previous row is.
                ListicCol.toCenter -> for ((rowIdx, row) in rows.withIndex()) {
                    if (!row.isEditable) continue
                    val btn = findBtnAtPos(
                        ListicPos(
                            rowIdx,
                            colIdx
                        )
                    ) ?: continue
                    val newVal =
                        values[colIdx][rowIdx]
                    btn.isEnabled = false

                    if (inputState != InputState.notAllowed)
                        if (row == ListicRow.one || row == ListicRow.yamb)
                            btn.isEnabled =
                                newVal == null || inputPos == ListicPos(rowIdx, colIdx)
                        else {
                            if (newVal == null) {
                                var rIdx =
                                    rows.indexOf(
                                        prevEditableRow(
                                            editableRows,
                                            row
                                        )
                                    )
                                if (values[colIdx][rIdx] != null)
                                    btn.isEnabled = inputPos != ListicPos(rIdx, colIdx)

                                rIdx =
                                    rows.indexOf(
                                        nextEditableRow(
                                            editableRows,
                                            row
                                        )
                                    )
                                if (values[colIdx][rIdx] != null)
                                    btn.isEnabled = inputPos != ListicPos(rIdx, colIdx)
                            } else
                                btn.isEnabled = inputPos == ListicPos(rowIdx, colIdx)
                        }
                }

                // The fromCenter column fills outward from max and min. Rows up to max, in
                // ListicRow order, fill upward from max, so an empty one opens only when the next
                // editable row is filled and not pending. Rows after max fill downward from min by
                // checking the previous row.
                ListicCol.fromCenter -> for ((rowIdx, row) in rows.withIndex()) {
                    if (!row.isEditable) continue
                    val btn = findBtnAtPos(
                        ListicPos(
                            rowIdx,
                            colIdx
                        )
                    ) ?: continue
                    val newVal =
                        values[colIdx][rowIdx]
                    btn.isEnabled = false

                    if (inputState != InputState.notAllowed)
                        if (row <= ListicRow.max) {
                            if (row == ListicRow.max)
                                btn.isEnabled =
                                    newVal == null || inputPos == ListicPos(rowIdx, colIdx)
                            else {
                                if (newVal == null) {
                                    val rIdx =
                                        rows.indexOf(
                                            nextEditableRow(
                                                editableRows,
                                                row
                                            )
                                        )
                                    if (values[colIdx][rIdx] != null)
                                        btn.isEnabled = inputPos != ListicPos(rIdx, colIdx)
                                } else
                                    btn.isEnabled = inputPos == ListicPos(rowIdx, colIdx)
                            }
                        } else {
                            if (row == ListicRow.min)
                                btn.isEnabled =
                                    newVal == null || inputPos == ListicPos(rowIdx, colIdx)
                            else {
                                if (newVal == null) {
                                    val rIdx =
                                        rows.indexOf(
                                            prevEditableRow(
                                                editableRows,
                                                row
                                            )
                                        )
                                    if (values[colIdx][rIdx] != null)
                                        btn.isEnabled = inputPos != ListicPos(rIdx, colIdx)
                                } else
                                    btn.isEnabled = inputPos == ListicPos(rowIdx, colIdx)
                            }
                        }
                }

                else -> {}
            }
        }

        // sum
        for (colIdx in 1 until values.size) {
            // Sum cells show the totals stored in values at the sum rows' positions; nothing is
            // added up here.
            val sumRows = arrayOf(
                ListicRow.sumNumbers, ListicRow.sumMaxMin, ListicRow.sumSFPY
            )
            for (sumRow in sumRows) {
                val rowIdx = rows.indexOf(sumRow)
                (binding.frameView.findViewWithTag<TextView>(
                    ListicPos(rowIdx, colIdx)
                )
                    ?: continue).apply {
                    val newVal = values[colIdx][rowIdx]
                    if (newVal != null) text = newVal.toString()
                    else text = ""
                    typeface = this@ListicFragment.typeface.first
                    textSize = this@ListicFragment.typeface.second
                    setBackgroundColor(btnTint)
                }
            }
        }

        binding.frameView.invalidate()
    }

    /**
     * Returns the editable row before row, or null for the first row or for a row not in the list.
     */
    private fun prevEditableRow(list: List<ListicRow>, row: ListicRow): ListicRow? {
        val currIdx = list.indexOf(row)
        if (currIdx > 0)
            return list[currIdx - 1]
        return null
    }

    /**
     * Returns the editable row after row, or null for the last row or for a row not in the list.
     */
    private fun nextEditableRow(list: List<ListicRow>, row: ListicRow): ListicRow? {
        val currIdx = list.indexOf(row)
        if (currIdx != -1)
            if (currIdx + 1 < list.size)
                return list[currIdx + 1]
        return null
    }

    /**
     * Returns null when no view has that tag or the view is a label or image rather than a button.
     */
    private fun findBtnAtPos(pos: ListicPos): Button? {
        return binding.frameView.findViewWithTag<View>(pos) as? Button
    }

    // btn actions
    private fun onBtnPressed(pos: ListicPos) {
        val match = Table.shared?.match ?: return

        // In online multiplayer only the player on turn may pick a cell, and replays ignore input
        // entirely.
        if (match.config.matchType == MatchType.OnlineMP && !match.isLocalPlayerOnTurn()) return
        if (match.config.matchType == MatchType.OvaReplay) return

        match.didSelectCellAtPos(
            pos
        )
    }

    private fun OnBtnLongPressed(pos: ListicPos) {
        val match = Table.shared?.match ?: return

        if (match.config.matchType == MatchType.OnlineMP && !match.isLocalPlayerOnTurn()) return
        if (match.config.matchType == MatchType.OvaReplay) return

        // A long press doesn't select the cell; it posts alertForInput for whatever observes that
        // notification.
        NotificationCenter.post(
            NotificationName.alertForInput, null
        )
    }
}
