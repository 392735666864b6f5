// Stand-in for the Fotoapparat camera library: the preview view; it draws no camera image.
package io.fotoapparat.view

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

class CameraView(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs), CameraRenderer
