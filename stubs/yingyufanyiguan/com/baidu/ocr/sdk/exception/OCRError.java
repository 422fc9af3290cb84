// Stands in for OCRError of the Baidu OCR SDK (com.baidu.ocr.sdk.exception), which no registry serves: a failed
// OCR request (the server's error, or no answer from it).
package com.baidu.ocr.sdk.exception;

public class OCRError extends Exception {
    public OCRError(String message) {
        super(message);
    }
}
