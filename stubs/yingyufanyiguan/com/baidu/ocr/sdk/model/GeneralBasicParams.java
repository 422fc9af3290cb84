// Stands in for GeneralBasicParams of the Baidu OCR SDK (com.baidu.ocr.sdk.model), which no registry serves: the
// request of the general text recognition.
package com.baidu.ocr.sdk.model;

import java.io.File;

public class GeneralBasicParams {
    private File imageFile;
    private boolean detectDirection;

    public File getImageFile() {
        return imageFile;
    }

    public void setImageFile(File imageFile) {
        this.imageFile = imageFile;
    }

    public boolean getDetectDirection() {
        return detectDirection;
    }

    /** Asks the server to detect the image's orientation. */
    public void setDetectDirection(boolean detectDirection) {
        this.detectDirection = detectDirection;
    }
}
