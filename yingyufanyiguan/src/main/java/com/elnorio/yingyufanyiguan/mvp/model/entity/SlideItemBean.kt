/*
 * Holds a slide item's title, line colour, line height and right icon as read-only values, plus a
 * subtitle that can be set later.
 */
package com.elnorio.yingyufanyiguan.mvp.model.entity

class SlideItemBean(
    public val title: String,
    public val lineColor: Int,
    public val lineHeight: Int,
    public val rightIcon: Int
) {
    public var subTitle: String = ""

}
