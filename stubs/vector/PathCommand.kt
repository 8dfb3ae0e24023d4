// Stand-in for Compose's vector path nodes (under the names the code uses): the commands of an
// SVG path, with whether each is a cubic or quadratic curve.
package vector

sealed class PathCommand(val isCurve: Boolean = false, val isQuad: Boolean = false)

object ClosePath : PathCommand()
/**
 * Each of these commands is a plain class, so two commands holding the same values are not equal
 * and hash differently, unlike Compose, whose path nodes are data classes compared by value.
 */
class RelMove(val dx: Float, val dy: Float) : PathCommand()
class AbsMove(val x: Float, val y: Float) : PathCommand()
class RelLine(val dx: Float, val dy: Float) : PathCommand()
class AbsLine(val x: Float, val y: Float) : PathCommand()
class RelHorizontalLine(val dx: Float) : PathCommand()
class AbsHorizontalLine(val x: Float) : PathCommand()
class RelVerticalLine(val dy: Float) : PathCommand()
class AbsVerticalLine(val y: Float) : PathCommand()
class RelCubic(val dx1: Float, val dy1: Float, val dx2: Float, val dy2: Float, val dx3: Float, val dy3: Float) :
    PathCommand(isCurve = true)
class AbsCubic(val x1: Float, val y1: Float, val x2: Float, val y2: Float, val x3: Float, val y3: Float) :
    PathCommand(isCurve = true)
class RelSmoothCubic(val dx1: Float, val dy1: Float, val dx2: Float, val dy2: Float) : PathCommand(isCurve = true)
class AbsSmoothCubic(val x1: Float, val y1: Float, val x2: Float, val y2: Float) : PathCommand(isCurve = true)
class RelQuad(val dx1: Float, val dy1: Float, val dx2: Float, val dy2: Float) : PathCommand(isQuad = true)
class AbsQuad(val x1: Float, val y1: Float, val x2: Float, val y2: Float) : PathCommand(isQuad = true)
class RelSmoothQuad(val dx: Float, val dy: Float) : PathCommand(isQuad = true)
class AbsSmoothQuad(val x: Float, val y: Float) : PathCommand(isQuad = true)
class RelArc(
    val radiusX: Float, val radiusY: Float, val rotation: Float, val largeArc: Boolean, val sweep: Boolean,
    val endDx: Float, val endDy: Float,
) : PathCommand()
class AbsArc(
    val radiusX: Float, val radiusY: Float, val rotation: Float, val largeArc: Boolean, val sweep: Boolean,
    val endX: Float, val endY: Float,
) : PathCommand()
