package ranges

import app.ads.util.AdUtils

/** The values from first toward endInclusive by step; last is the one it really reaches. */
open class StepProgression(val first: Int, endInclusive: Int, step: Int) {
    val last: Int = AdUtils.getProgressionLastElement(first, endInclusive, step)
}

class IntStepRange(start: Int, endInclusive: Int, step: Int) : StepProgression(start, endInclusive, step) {
    override fun toString(): String = "$first..$last"
}
