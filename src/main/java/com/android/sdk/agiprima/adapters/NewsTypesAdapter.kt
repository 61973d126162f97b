/*
 * A RecyclerView adapter that lists news filter items, lets the user toggle each one by tapping
 * its text, and returns the selected ones. All methods read and change the same item objects held
 * in one list. Binding tints each row by how many "=" characters its name has and shows a marker
 * on selected rows.
 */
package com.android.sdk.agiprima.adapters

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.android.sdk.agiprima.R
import com.android.sdk.agiprima.dataBinding.DataBinding
import com.android.sdk.agiprima.databinding.NewsTypeListViewBinding
import com.android.sdk.agiprima.models.NewsFilerItem
import com.android.sdk.agiprima.sdk.SDKParams

class NewsTypesAdapter : RecyclerView.Adapter<NewsTypesAdapter.TypesViewHolder>() {

    private var list : MutableList<NewsFilerItem> = mutableListOf()

    /**
     * Keeps the caller's list itself rather than a copy, and does not ask for a redraw.
     */
    fun setList(list : MutableList<NewsFilerItem>) {
        this.list = list
    }

    fun getSelectedItems(): List<NewsFilerItem> {
        // filter builds a new list but holds the same item objects, so the rename also changes the
        // name shown on the row's next bind.
        return list.filter { it.isSelected }.apply {
            forEach {
                if(it.name == "Normali") it.name = "Normal"
            }
        }
    }

    fun clearSelected() {
        for(item in list) {
            item.isSelected = false
        }
        // Every row may have changed, so the whole list is redrawn.
        notifyDataSetChanged()
    }

    /**
     * Сколько элементов
     */
    override fun getItemCount(): Int {
        return list.size
    }

    /*
     * Создать держатель на основе разметки для одного элемента RecyclerView
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TypesViewHolder {
        val itemBinding = NewsTypeListViewBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return TypesViewHolder(itemBinding)
    }

    /*
     * Привязка данных к держателю
     */
    override fun onBindViewHolder(holder: TypesViewHolder, position: Int) {
        val item = list[position]
        val view = holder.view
        val tv = view.textView
        tv.text = item.name
        DataBinding.setNewsItemTitleColor(view.textView, item.name)

        // Checks the longest run first, since "===" also contains "==" and "=": a name "Sport=="
        // gets gray_70.
        val color = ContextCompat.getColor(tv.context,
            if (item.name.contains("===")) R.color.gray_90
            else if (item.name.contains("==")) R.color.gray_70
            else if (item.name.contains("=")) R.color.gray_30
            else R.color.white_smoke
        )
        view.container.setBackgroundColor(color)

        view.selectedView.visibility = if (!item.isSelected) View.INVISIBLE else View.VISIBLE
        view.selectedView.setBackgroundColor(Color.parseColor(SDKParams.colors?.lineFilterNewsType))

        view.textView.setOnClickListener {
            // Only this row is rebound, which updates its marker visibility.
            item.isSelected = item.isSelected.not()
            notifyItemChanged(position)
        }
    }

    class TypesViewHolder(val view: NewsTypeListViewBinding) : RecyclerView.ViewHolder(view.root)
}
