// Stand-in for the Fotoapparat camera library (io.fotoapparat:fotoapparat), which the registry does not serve.
// No camera is opened: start() and stop() only record whether the preview would be running.
package io.fotoapparat

import android.content.Context
import io.fotoapparat.parameter.ScaleType
import io.fotoapparat.view.CameraRenderer

class Fotoapparat(
    context: Context,
    view: CameraRenderer,
    scaleType: ScaleType = ScaleType.CenterCrop
) {
    /** Whether the camera is started; read by tests. */
    var started = false

    fun start() {
        started = true
    }

    fun stop() {
        started = false
    }
}
