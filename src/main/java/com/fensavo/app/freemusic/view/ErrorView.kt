package com.fensavo.app.freemusic.view

import android.content.Context
import android.util.AttributeSet
import android.widget.TextView
import com.fensavo.app.freemusic.R

/** Stands in place of a list's rows when the list has none. */
class ErrorView(context: Context, attrs: AttributeSet? = null) : TextView(context, attrs) {

    fun showEmpty() {
        setText(R.string.msg_empty)
        visibility = VISIBLE
    }

    fun hide() {
        visibility = GONE
    }
}
