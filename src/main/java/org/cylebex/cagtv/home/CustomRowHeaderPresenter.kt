/*
 * Leanback row header presenter that inflates its own header layout and writes the row's header
 * name into tv_header. The unbind and select-level callbacks are overridden with empty bodies, so
 * the base class's handling for them does not run.
 */
package org.cylebex.cagtv.home

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.leanback.widget.Presenter
import androidx.leanback.widget.Row
import androidx.leanback.widget.RowHeaderPresenter
import org.cylebex.cagtv.R

class CustomRowHeaderPresenter : RowHeaderPresenter() {

    override fun onUnbindViewHolder(holder: Presenter.ViewHolder?) {

    }

    //不滚动就不隐藏
    override fun onSelectLevelChanged(holder: RowHeaderPresenter.ViewHolder?) {

    }

    override fun onCreateViewHolder(parent: ViewGroup?): Presenter.ViewHolder {
        // A null parent makes the non-null cast to LayoutInflater throw.
        val inflater = parent?.context?.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        // Inflated with a null root, so layout params declared on the XML root are not applied.
        val view = inflater.inflate(2131492903, null)
        return RowHeaderPresenter.ViewHolder(view)
    }

    override fun onBindViewHolder(holder: Presenter.ViewHolder?, item: Any?) {
        val view = holder?.view
        // Every bound item must be a Row; any other type throws ClassCastException.
        val headerItem = (item as Row).headerItem
        view?.findViewById<TextView>(R.id.tv_header)?.text = headerItem.name
        // The base bind runs after the text is set.
        super.onBindViewHolder(holder, item)
    }
}
