/*
 * Converts between XYZ and a three-component lab-model space through a linear, cube-root, linear
 * chain. xyzaToColor multiplies XYZ by forwardMatrix, takes per-channel cube roots, multiplies by
 * inverseMatrix and passes the result to ColorKt.color. toXy and toZ run the chain backwards,
 * using precomputed inverses of both matrices and cubing where the forward path takes cube roots.
 * Every matrix is a 3x3 float array read column-major, with element [column * 3 + row].
 */
package app.color

import graphics.ColorKt
import math.MathUtils

class OklabSpace(name: String, ordinal: Int) :
    ChapterRepository(name, ColorModel.lab, ordinal) {
    companion object {
        /**
         * A Bradford D50-to-D65 adaptation is folded into the fixed matrix, so the forward path
         * needs only one multiply before the cube root.
         */
        private val forwardMatrix = ColorSpaceUtils.multiply3x3(
            floatArrayOf(
                0.8189330101f, 0.0329845436f, 0.0482003018f,
                0.3618667424f, 0.9293118715f, 0.2643662691f,
                -0.1288597137f, 0.0361456387f, 0.6338516970f
            ),
            ColorSpaceUtils.chromaticAdaptation(
                Adaptation.bradford.transform, Illuminant.D50.toXyz(), Illuminant.D65.toXyz()
            )
        )
        private val inverseMatrix = floatArrayOf(
            0.21045426f, 1.9779985f, 0.025904037f,
            0.7936178f, -2.4285922f, 0.78277177f,
            -0.004072047f, 0.45059370f, -0.80867577f
        )
        /**
         * Both inverses are computed once, when the companion is initialized, so toXy and toZ need
         * no inversion per call.
         */
        private val forwardMatrixInverse = ColorSpaceUtils.inverse3x3(
            forwardMatrix
        )
        private val inverseMatrixInverse = ColorSpaceUtils.inverse3x3(
            inverseMatrix
        )
    }

    /**
     * Component 0 spans 0..1 and components 1 and 2 span -0.5..0.5; toXy and toZ clamp their
     * inputs to exactly these bounds.
     */
    override fun getMaxValue(component: Int): Float {
        return (if (component == 0) 1f else .5f)
    }

    override fun getMinValue(component: Int): Float {
        return (if (component == 0) 0f else -.5f)
    }

    /**
     * Repeats the toXy chain but evaluates only the third output row, so it returns Z without
     * computing X and Y.
     */
    override fun toZ(v0: Float, v1: Float, v2: Float): Float {
        val r: Float = v0.coerceIn(0f, 1f)
        val g: Float = v1.coerceIn(-0.5f, 0.5f)
        val b: Float = v2.coerceIn(-0.5f, 0.5f)
        val lp = inverseMatrixInverse[0] * r + inverseMatrixInverse[3] * g + inverseMatrixInverse[6] * b
        val mp = inverseMatrixInverse[1] * r + inverseMatrixInverse[4] * g + inverseMatrixInverse[7] * b
        val sp = inverseMatrixInverse[2] * r + inverseMatrixInverse[5] * g + inverseMatrixInverse[8] * b
        // Cubing undoes the cube root taken in xyzaToColor and keeps the sign, so a negative mp
        // gives a negative m.
        val l = lp * lp * lp
        val m = mp * mp * mp
        val s = sp * sp * sp

        return forwardMatrixInverse[2] * l + forwardMatrixInverse[5] * m + forwardMatrixInverse[8] * s
    }

    override fun toXy(v0: Float, v1: Float, v2: Float): Long {
        val r: Float = v0.coerceIn(0f, 1f)
        val g: Float = v1.coerceIn(-0.5f, 0.5f)
        val b: Float = v2.coerceIn(-0.5f, 0.5f)
        val lp = inverseMatrixInverse[0] * r + inverseMatrixInverse[3] * g + inverseMatrixInverse[6] * b
        val mp = inverseMatrixInverse[1] * r + inverseMatrixInverse[4] * g + inverseMatrixInverse[7] * b
        val sp = inverseMatrixInverse[2] * r + inverseMatrixInverse[5] * g + inverseMatrixInverse[8] * b
        val l = lp * lp * lp
        val m = mp * mp * mp
        val s = sp * sp * sp

        val x = forwardMatrixInverse[0] * l + forwardMatrixInverse[3] * m + forwardMatrixInverse[6] * s
        // y goes into the low 32 bits masked with 0xffffffffL because a negative y has its sign
        // bit set, and without the mask toLong would sign-extend ones over x in the upper half.
        val y = forwardMatrixInverse[1] * l + forwardMatrixInverse[4] * m + forwardMatrixInverse[7] * s
        // x in the high 32 bits, y in the low 32 bits
        return (x.toRawBits().toLong() shl 32) or (y.toRawBits().toLong() and 0xffffffffL)
    }

    override fun xyzaToColor(
        v0: Float,
        v1: Float,
        v2: Float,
        alpha: Float,
        colorSpace: ChapterRepository
    ): Long {
        val l = forwardMatrix[0] * v0 + forwardMatrix[3] * v1 + forwardMatrix[6] * v2
        val m = forwardMatrix[1] * v0 + forwardMatrix[4] * v1 + forwardMatrix[7] * v2
        val s = forwardMatrix[2] * v0 + forwardMatrix[5] * v1 + forwardMatrix[8] * v2

        val lp = MathUtils.cbrt(l)
        val mp = MathUtils.cbrt(m)
        val sp = MathUtils.cbrt(s)

        val a = inverseMatrix[0] * lp + inverseMatrix[3] * mp + inverseMatrix[6] * sp
        val b = inverseMatrix[1] * lp + inverseMatrix[4] * mp + inverseMatrix[7] * sp
        val c = inverseMatrix[2] * lp + inverseMatrix[5] * mp + inverseMatrix[8] * sp

        return ColorKt.color(a, b, c, alpha, colorSpace)
    }
}
