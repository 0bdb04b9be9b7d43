/*
 * Draws a recording level meter: a background band below a top margin, a ruler of ticks, a dashed
 * horizontal midline and, while isRecording is set, one vertical bar per entry in samples followed
 * by a marker line. initPaints creates every paint and the path, and onSizeChanged sets bounds and
 * the geometry, so both must run before onDraw. The view only reads and clears samples; callers
 * fill it and call invalidate to redraw.
 */
package com.dortazo.voicememos.audiorecorder.voice.ui.main.recorder

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.DashPathEffect
import android.graphics.Paint
import android.graphics.Path
import android.graphics.Rect
import android.util.AttributeSet
import android.view.View

import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob

class AudioLevelViewYakin @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : View(context, attrs), CoroutineScope {

    override val coroutineContext: CoroutineContext
        get() = SupervisorJob() + Dispatchers.Main

    var isRecording = false
    var samples: ArrayList<Number> = arrayListOf()
    private var viewWidth = 0
    private var viewHeight = 0
    var centerX = 0f
    private var topY = 0f
    private var waveCenterY = 0f
    var strokeWidth = 0f
    private var tickSpacing = 0f
    var scrollOffset = 0f
    var maxScrollX = 0f

    private lateinit var bounds: Rect
    private lateinit var textPaint: Paint
    private lateinit var wavePaint: Paint
    private lateinit var peakPaint: Paint
    private lateinit var backgroundPaint: Paint
    private lateinit var majorTickPaint: Paint
    private lateinit var minorTickPaint: Paint
    private lateinit var dashedLinePaint: Paint
    private lateinit var wavePath: Path // For the dashed midline

    /**
     * Rounds to the nearest pixel by adding 0.5 before truncating: at density 2.0, 1dp gives 2.5,
     * so 2px.
     */
    private fun dpToPx(dp: Float) =
        (dp * context.resources.displayMetrics.density + 0.5f).toInt()

    /**
     * Every paint and the path are lateinit, so this must run before onDraw. It also resets
     * scrollOffset and tickSpacing.
     */
    fun initPaints() {
        strokeWidth = dpToPx(1f).toFloat()
        wavePaint = Paint().apply {
            color = Color.parseColor("#FFFFFF")
            strokeWidth = this@AudioLevelViewYakin.strokeWidth
        }

        peakPaint = Paint().apply {
            color = Color.parseColor("#FFB641")
            strokeWidth = this@AudioLevelViewYakin.strokeWidth
        }

        backgroundPaint = Paint().apply {
            color = Color.parseColor("#22313F")
            style = Paint.Style.FILL
        }

        scrollOffset = 0f
        // Ticks sit 25dp apart, for example 75px at density 3. onSizeChanged divides by this value
        // to get maxScrollX, so initPaints has to run first, as onAttachedToWindow does.
        tickSpacing = dpToPx(25f).toFloat()
        majorTickPaint = Paint().apply {
            color = Color.parseColor("#FFFFFF")
            strokeWidth = this@AudioLevelViewYakin.strokeWidth
        }
        minorTickPaint = Paint().apply {
            color = Color.parseColor("#FFFFFF")
            strokeWidth = this@AudioLevelViewYakin.strokeWidth
        }
        wavePath = Path()

        // Dashed paint for midline
        dashedLinePaint = Paint().apply {
            color = Color.parseColor("#FFFFFF")
            strokeWidth = this@AudioLevelViewYakin.strokeWidth
            style = Paint.Style.STROKE
            pathEffect = DashPathEffect(floatArrayOf(10f, 20f), 0f)
        }

        textPaint = Paint().apply {
            textSize = 8 * context.resources.displayMetrics.density
            color = Color.parseColor("#FFFFFF")
            isAntiAlias = true
            textAlign = Paint.Align.CENTER
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        initPaints()
    }

    override fun onDraw(canvas: Canvas) {
        canvas.drawRect(bounds, backgroundPaint)

        // Draw ticks
        var tickX = scrollOffset
        var tickIndex = 0
        // Ticks run from scrollOffset up to, but not including, maxScrollX. With offset 0, spacing
        // 75 and maxScrollX 1800, that is 24 ticks at x = 0 to 1725, and indices 0, 4, 8 and so on
        // are major. Major ticks end at viewHeight / 5 and minor ones at viewHeight / 7, both
        // integer divisions, so at height 500 they reach y 100 and 71.
        while (tickX < maxScrollX) {
            if (tickIndex % 4 == 0) {
                // Major tick (every 4th tick)
                canvas.drawLine(tickX, topY, tickX, (viewHeight / 5).toFloat(), majorTickPaint)
            } else {
                // Minor tick
                canvas.drawLine(tickX, topY, tickX, (viewHeight / 7).toFloat(), minorTickPaint)
            }
            tickX += tickSpacing
            tickIndex++
        }

        var lastX = 0f

        // Draw dashed midline
        wavePath.reset()
        wavePath.moveTo(0f, waveCenterY)
        // The control point lies on the same y, so the curve is a straight line across the full
        // width. The dash effect breaks it into 10px dashes with 20px gaps.
        wavePath.quadTo((viewWidth / 2).toFloat(), waveCenterY, viewWidth.toFloat(), waveCenterY)
        canvas.drawPath(wavePath, dashedLinePaint)


        if (isRecording) {
            samples.forEach { sampleId ->
                val sample = sampleId.toFloat() / 32767f
                val height = (sample * waveCenterY * 0.55).toFloat()
                // Bars start at 2 * strokeWidth and step two stroke widths right each time,
                // leaving one stroke of gap between them. The marker line goes one further step
                // past the last bar.
                lastX += strokeWidth * 2
                canvas.drawLine(
                    lastX,
                    waveCenterY + height,
                    lastX,
                    waveCenterY - height,
                    wavePaint
                )
            }
            if (samples.size > 0) {
                canvas.drawLine(lastX + strokeWidth * 2, topY, lastX + strokeWidth * 2, viewHeight.toFloat(), peakPaint)
            }
        }
    }

    override fun onSizeChanged(width: Int, height: Int, oldWidth: Int, oldHeight: Int) {
        samples = ArrayList<Number>(((viewWidth / strokeWidth * 2).toInt()))
        viewWidth = width
        viewHeight = height
        topY = dpToPx(12f).toFloat()
        centerX = (viewWidth / 2).toFloat()
        waveCenterY = (viewHeight * 0.6f)
        // Rounds the width down to whole groups of four ticks, then doubles it. Width 1080 with
        // spacing 75 gives 1080 / 300 = 3.6, truncated to 3, then 3 * 300 * 2 = 1800.
        maxScrollX = ((viewWidth) / (tickSpacing * 4)).toInt() * (tickSpacing * 4) * 2
        bounds = Rect(0, topY.toInt(), viewWidth, viewHeight)
    }

    /**
     * Resets scrollOffset through initPaints, empties samples and turns the bars on before
     * requesting a redraw.
     */
    fun startRecording(sampleRate: Int) {
        initPaints()
        samples.clear()
        isRecording = true
        invalidate()
    }
}
