package ru.galratec.onepoint.ui.view

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import onepoint.OnePointDocument
import ru.galratec.onepoint.OnePoint
import ru.galratec.onepoint.R

open class DocBaseLayout constructor(context: Context, attrs: AttributeSet)
    : RelativeLayout(context, attrs) {

    @SuppressLint("SetTextI18n")
    fun bind(item: OnePointDocument) {
        findViewById<TextView>(R.id.title).text = item.bc
        findViewById<TextView>(R.id.time).text = item.timestamp
        // The page suffix is a fixed Russian literal whatever the locale, which is why SetTextI18n
        // is suppressed.
        findViewById<TextView>(android.R.id.text2).text = "${item.pages} стр."
        findViewById<TextView>(android.R.id.text1).text = OnePoint.FileUtils.formatSize(item.size)

        findViewById<TextView>(R.id.docType).apply {
            // The type row shows only for a type with packages; otherwise it is GONE and takes no
            // space. A null adoctype shows the default label.
            if (OnePoint.OnePointState.packagesEnabled()) {
                text = item.adoctype ?: "Документ"
                visibility = View.VISIBLE
            } else {
                visibility = View.GONE
            }
        }
    }

}
