package app.dalvaren.list

import androidx.recyclerview.widget.AsyncListDiffer
import org.lorsavan.dalvaren.recyclerview.ScreenListAdapter

class ScreenListCommitListener<T: Any>(private val adapter: ScreenListAdapter<T>) : AsyncListDiffer.ListListener<T> {

    override fun onCurrentListChanged(previousList: List<T>, currentList: List<T>) {
    }
}
