package app.skin.intercept.support

import view.attr.AttrHandler
import view.attr.handler.AlphaAttr
import view.attr.handler.AttrTypeMaskAttr
import view.attr.handler.BackgroundAttr
import view.attr.handler.ItemIconTintAttr
import view.attr.handler.ProgressDrawableAttr
import view.attr.handler.RippleColorAttr
import view.attr.handler.SlidingTabLayoutColorAttr
import view.attr.handler.SrcAttr
import view.attr.handler.SrcCompatAttr
import view.attr.handler.StrokeAttr
import view.attr.handler.StyleAttr
import view.attr.handler.TextColorAttr
import view.attr.handler.ThumbTintAttr
import view.attr.handler.TintAttr
import view.attr.handler.TitleTextColorAttr

object AttrRegistry {

    val handlers: Map<String, AttrHandler> = listOf(
        BackgroundAttr(),
        TextColorAttr(),
        SrcAttr(),
        SrcCompatAttr(),
        TintAttr(),
        AlphaAttr(),
        StyleAttr(),
        ProgressDrawableAttr(),
        ThumbTintAttr(),
        TitleTextColorAttr(),
        ItemIconTintAttr(),
        RippleColorAttr(),
        StrokeAttr(),
        SlidingTabLayoutColorAttr(),
        AttrTypeMaskAttr()
    ).associateBy { it.attrName }
}
