/*
 * Empty interface that gathers event bus tag constants; it declares none.
 */
package com.elnorio.yingyufanyiguan.app;

public interface EventBusTags {

}
