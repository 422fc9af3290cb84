// Stands in for CameraView of the otaliastudios cameraview library (2.7.2, which is served and used for all its
// other classes): the one class of it that reaches the device. Its camera engine needs a camera and its GL_SURFACE
// preview a GPU surface; Robolectric has neither (Camera1Engine fails to start, no preview surface ever comes, so
// no picture is taken). The camera here is the image file named by the system property stub.camera.image: taking
// a picture (or a snapshot) delivers that image, JPEG-encoded, as the camera's PictureResult to the listeners'
// onPictureTaken on the main thread, where the served PictureResult writes it to a file; with no readable image
// the listeners get onCameraError. The layout's attributes are read by the served ControlParser and the grid is
// drawn by the served GridLinesLayout.
package com.otaliastudios.cameraview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import com.otaliastudios.cameraview.controls.ControlParser;
import com.otaliastudios.cameraview.controls.Facing;
import com.otaliastudios.cameraview.controls.Flash;
import com.otaliastudios.cameraview.controls.Grid;
import com.otaliastudios.cameraview.controls.PictureFormat;
import com.otaliastudios.cameraview.controls.Preview;
import com.otaliastudios.cameraview.internal.GridLinesLayout;
import com.otaliastudios.cameraview.size.Size;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.List;

public class CameraView extends FrameLayout {
    private final Handler ui = new Handler(Looper.getMainLooper());
    private final List<CameraListener> listeners = new ArrayList<>();
    private final GridLinesLayout gridLines;
    private final Preview preview;
    private Flash flash;
    private boolean opened;

    public CameraView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CameraView, 0, 0);
        ControlParser controls = new ControlParser(context, a);
        a.recycle();
        preview = controls.getPreview();
        flash = controls.getFlash();
        gridLines = new GridLinesLayout(context);
        gridLines.setGridMode(controls.getGrid());
        addView(gridLines, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /** The camera opens when the owner resumes and closes when it pauses. */
    public void setLifecycleOwner(LifecycleOwner owner) {
        owner.getLifecycle().addObserver((LifecycleEventObserver) (source, event) -> {
            if (event == Lifecycle.Event.ON_RESUME) open();
            if (event == Lifecycle.Event.ON_PAUSE) close();
        });
    }

    /** The image file has no orientation of its own: pictures come as they are. */
    public void setUseDeviceOrientation(boolean useDeviceOrientation) {
    }

    /** There is no shutter sound to play. */
    public void setPlaySounds(boolean playSounds) {
    }

    public void setFlash(Flash flash) {
        this.flash = flash;
    }

    public Flash getFlash() {
        return flash;
    }

    public void setGrid(Grid grid) {
        gridLines.setGridMode(grid);
    }

    public Preview getPreview() {
        return preview;
    }

    public boolean isOpened() {
        return opened;
    }

    public void open() {
        opened = true;
    }

    public void close() {
        opened = false;
    }

    public void addCameraListener(CameraListener listener) {
        listeners.add(listener);
    }

    public void takePicture() {
        take(false);
    }

    public void takePictureSnapshot() {
        take(true);
    }

    /** A closed camera takes no picture. */
    private void take(boolean snapshot) {
        if (!opened) return;
        String file = System.getProperty("stub.camera.image");
        Bitmap image = file == null ? null : BitmapFactory.decodeFile(file);
        if (image == null) {
            CameraException error = new CameraException(CameraException.REASON_PICTURE_FAILED);
            ui.post(() -> {
                for (CameraListener l : listeners) l.onCameraError(error);
            });
            return;
        }
        ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
        image.compress(Bitmap.CompressFormat.JPEG, 100, jpeg);
        PictureResult.Stub stub = new PictureResult.Stub();
        stub.isSnapshot = snapshot;
        stub.size = new Size(image.getWidth(), image.getHeight());
        stub.facing = Facing.BACK;
        stub.format = PictureFormat.JPEG;
        stub.data = jpeg.toByteArray();
        PictureResult result = new PictureResult(stub);
        ui.post(() -> {
            for (CameraListener l : listeners) l.onPictureTaken(result);
        });
    }
}
