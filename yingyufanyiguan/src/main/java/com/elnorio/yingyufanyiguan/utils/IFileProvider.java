/*
 * Subclasses FileProvider without changes, so all behavior is inherited.
 */
package com.elnorio.yingyufanyiguan.utils;

import androidx.core.content.FileProvider;

public class IFileProvider extends FileProvider {
}
