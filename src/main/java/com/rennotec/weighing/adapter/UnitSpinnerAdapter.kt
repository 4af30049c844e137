/*
 * Supplies the rows of a PowerSpinner dropdown of weigh units, showing each unit name and
 * colouring the selected one with the accent colour. The list is replaced through setItems. A row
 * click goes through notifyItemSelected, which records the index and bean, redraws every row,
 * passes the chosen name to the spinner view, and then calls the listener with the old and new
 * positions.
 */
package com.rennotec.weighing.adapter

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.sollevia.retrofitutilskt.parcelable.WeighUnitsVOSBean
import com.skydoves.powerspinner.OnSpinnerItemSelectedListener
import com.skydoves.powerspinner.PowerSpinnerInterface
import com.skydoves.powerspinner.PowerSpinnerView
import com.rennotec.weighing.R
import com.rennotec.weighing.getViewContext

/**
 * skydoves适配PowerSpinner
 */
class UnitSpinnerAdapter constructor(override val spinnerView: PowerSpinnerView) : RecyclerView.Adapter<UnitSpinnerAdapter.UnitViewHolder>(),
    PowerSpinnerInterface<WeighUnitsVOSBean> {

    private var items: MutableList<WeighUnitsVOSBean> = mutableListOf()
    private var selectedItem: WeighUnitsVOSBean? = null
    /**
     * Starts from the spinner's current selectedIndex, so the first selection reports that value
     * as its old index.
     */
    override var index: Int = spinnerView.selectedIndex
    override var onSpinnerItemSelectedListener: OnSpinnerItemSelectedListener<WeighUnitsVOSBean>? = null

    class UnitViewHolder constructor(view: View) : RecyclerView.ViewHolder(view) {
        @SuppressLint("PrivateResource")
        fun bind(item: WeighUnitsVOSBean, selectedItem: WeighUnitsVOSBean?) {
            val textView = itemView.findViewById<AppCompatTextView>(R.id.item_default_text)
            textView.text = item.unitName
            // Rows are matched by unitName, not by identity, so two beans with the same name are
            // both highlighted.
            if (selectedItem?.unitName == item.unitName) {
                textView.setTextColor(ContextCompat.getColor(itemView.context, R.color.colorAccent))
            } else {
                textView.setTextColor(ContextCompat.getColor(itemView.context, R.color.primary_text))
            }
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): UnitViewHolder {
        val view = LayoutInflater.from(parent.getViewContext())
            .inflate(R.layout.item_spinner, parent, false)
        return UnitViewHolder(view)
    }

    override fun onBindViewHolder(holder: UnitViewHolder, position: Int) {
        holder.bind(items[position], selectedItem)
        // The click handler captures the position at bind time; rows are rebound on every
        // selection, so it stays current.
        holder.itemView.setOnClickListener {
            notifyItemSelected(position)
        }
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun setItems(itemList: List<WeighUnitsVOSBean>) {
        // The copy means later edits to itemList are not seen.
        items = itemList.toMutableList()
    }

    override fun notifyItemSelected(position: Int) {
        val oldIndex = index
        index = position
        selectedItem = items[position]
        // Redraws all rows so that the previously highlighted row goes back to primary_text.
        notifyDataSetChanged()
        spinnerView.notifyItemSelected(position, items[position].unitName)
        // getOrNull covers an old index outside the list, for example a negative one when nothing
        // was chosen yet; the listener then gets null as the old item.
        onSpinnerItemSelectedListener?.onItemSelected(oldIndex, items.getOrNull(oldIndex), position, items[position])
    }
}
