package org.cylebex.cagtv.home

import android.view.ViewGroup
import androidx.leanback.widget.FocusHighlight
import androidx.leanback.widget.FocusHighlightHelper
import androidx.leanback.widget.HorizontalGridView
import androidx.leanback.widget.ItemBridgeAdapter
import androidx.leanback.widget.ItemBridgeAdapterShadowOverlayWrapper
import androidx.leanback.widget.ObjectAdapter
import androidx.leanback.widget.OnItemViewClickedListener
import androidx.leanback.widget.OnItemViewSelectedListener
import androidx.leanback.widget.Presenter
import androidx.leanback.widget.ShadowOverlayHelper
import app.home.ui.HorizontalGridAdapterCallback
import app.home.ui.HorizontalGridSelectListener

/**
 * The horizontal counterpart of leanback's VerticalGridPresenter: shows an [ObjectAdapter] in a
 * [HorizontalGridView] of [setNumberOfRows] rows.
 */
open class HorizontalGridPresenter @JvmOverloads constructor(
    var focusZoomFactor: Int = FocusHighlight.ZOOM_FACTOR_LARGE,
    private val useFocusDimmer: Boolean = true
) : Presenter() {

    open class ViewHolder(val gridView: HorizontalGridView) : Presenter.ViewHolder(gridView) {
        val itemBridgeAdapter = ItemBridgeAdapter()
        var initialized = false
    }

    private var numRows = -1
    var shadowEnabled = true
    var keepChildForeground = true
    var roundedCornersEnabled = true
    var itemSpacing = 0

    @JvmField
    var clickedListener: OnItemViewClickedListener? = null

    @JvmField
    var selectedListener: OnItemViewSelectedListener? = null

    @JvmField
    var itemViewHelper: ShadowOverlayHelper? = null

    private var shadowOverlayWrapper: ItemBridgeAdapter.Wrapper? = null

    fun setNumberOfRows(numRows: Int) {
        if (numRows < 0) {
            throw IllegalArgumentException("Invalid number of rows")
        }
        if (this.numRows != numRows) {
            this.numRows = numRows
        }
    }

    fun setNumRows(numRows: Int) = setNumberOfRows(numRows)

    fun setOnItemViewClickedListener(listener: OnItemViewClickedListener?) {
        clickedListener = listener
    }

    fun setOnItemViewSelectedListener(listener: OnItemViewSelectedListener?) {
        selectedListener = listener
    }

    override fun onCreateViewHolder(parent: ViewGroup): ViewHolder {
        val gridView = HorizontalGridView(parent.context)
        gridView.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        gridView.clipToPadding = false
        gridView.clipChildren = false
        val viewHolder = ViewHolder(gridView)
        viewHolder.initialized = false
        viewHolder.itemBridgeAdapter.setAdapterListener(HorizontalGridAdapterCallback(this))
        initializeGridViewHolder(viewHolder)
        if (!viewHolder.initialized) {
            throw RuntimeException("super.initializeGridViewHolder() must be called")
        }
        return viewHolder
    }

    protected open fun initializeGridViewHolder(viewHolder: ViewHolder) {
        if (numRows == -1) {
            throw IllegalStateException("Number of rows must be set")
        }
        viewHolder.gridView.setNumRows(numRows)
        if (itemSpacing != 0) {
            viewHolder.gridView.setItemSpacing(itemSpacing)
        }
        viewHolder.initialized = true
        val context = viewHolder.gridView.context
        if (itemViewHelper == null) {
            itemViewHelper = ShadowOverlayHelper.Builder()
                .needsOverlay(useFocusDimmer)
                .needsShadow(shadowEnabled && ShadowOverlayHelper.supportsShadow())
                .needsRoundedCorner(roundedCornersEnabled)
                .preferZOrder(!androidx.leanback.system.Settings.getInstance(context).preferStaticShadows())
                .keepForegroundDrawable(keepChildForeground)
                .options(ShadowOverlayHelper.Options.DEFAULT)
                .build(context)
            if (itemViewHelper!!.needsWrapper()) {
                shadowOverlayWrapper = ItemBridgeAdapterShadowOverlayWrapper(itemViewHelper!!)
            }
        }
        viewHolder.itemBridgeAdapter.setWrapper(shadowOverlayWrapper)
        itemViewHelper!!.prepareParentForShadow(viewHolder.gridView)
        viewHolder.gridView.isFocusDrawingOrderEnabled = itemViewHelper!!.shadowType != ShadowOverlayHelper.SHADOW_DYNAMIC
        FocusHighlightHelper.setupBrowseItemFocusHighlight(viewHolder.itemBridgeAdapter, focusZoomFactor, useFocusDimmer)
        viewHolder.gridView.setOnChildSelectedListener(HorizontalGridSelectListener(this, viewHolder))
    }

    override fun onBindViewHolder(viewHolder: Presenter.ViewHolder, item: Any?) {
        val holder = viewHolder as ViewHolder
        holder.itemBridgeAdapter.setAdapter(item as ObjectAdapter?)
        holder.gridView.adapter = holder.itemBridgeAdapter
    }

    override fun onUnbindViewHolder(viewHolder: Presenter.ViewHolder) {
        val holder = viewHolder as ViewHolder
        holder.itemBridgeAdapter.setAdapter(null)
        holder.gridView.adapter = null
    }
}
