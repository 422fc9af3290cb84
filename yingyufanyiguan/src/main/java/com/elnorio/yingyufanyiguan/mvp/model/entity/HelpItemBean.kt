package com.elnorio.yingyufanyiguan.mvp.model.entity

/**
 * One entry of the help list; description is empty except for the QQ entry, where it is the QQ
 * number.
 */
class HelpItemBean(
    public val title: String,
    public val description: String
)
