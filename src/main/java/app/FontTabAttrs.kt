package app

import com.branelor.re1valley.R

/** The attributes FontTabLayout reads: the text appearance of the selected tab, then of the others. */
object FontTabAttrs {
    val styleable: IntArray = R.styleable.FontTabLayout
}
