// Stand-in for the Fotoapparat camera library: the surface a camera preview is drawn on.
package io.fotoapparat.view

interface CameraRenderer
