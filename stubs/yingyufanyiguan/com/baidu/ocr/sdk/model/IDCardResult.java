// Stands in for IDCardResult of the Baidu OCR SDK (com.baidu.ocr.sdk.model), which no registry serves: a
// successful ID card recognition. The app reads none of its fields, so it carries none.
package com.baidu.ocr.sdk.model;

public class IDCardResult {
}
