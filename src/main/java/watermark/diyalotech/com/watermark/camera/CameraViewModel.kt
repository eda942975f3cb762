package watermark.diyalotech.com.watermark.camera

import android.app.Application
import android.graphics.Bitmap
import android.util.Log
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import watermark.diyalotech.com.watermark.appUtils.getOutputDirectory

/**
 * State shared by the camera screen's fragments: the file path of the captured (or picked) image,
 * the cropped bitmap, and the path of the saved crop once it is written.
 */
class CameraViewModel(application: Application) : AndroidViewModel(application) {
    var capturedImagePath: String? = null
    var croppedImage: Bitmap? = null

    private val _cropStatus = MutableLiveData<String?>()
    val cropStatus: LiveData<String?> get() = _cropStatus

    /**
     * Writes the cropped bitmap as a JPEG next to the captures and posts its absolute path. A
     * failed write posts nothing, so the crop screen stays open and Save can be tapped again.
     */
    fun saveCroppedImage() {
        val image = croppedImage ?: return
        viewModelScope.launch(Dispatchers.IO) {
            val file = File(getOutputDirectory(getApplication()), "crop_${System.currentTimeMillis()}.jpg")
            try {
                FileOutputStream(file).use { image.compress(Bitmap.CompressFormat.JPEG, 100, it) }
                _cropStatus.postValue(file.absolutePath)
            } catch (e: IOException) {
                Log.e("CameraViewModel", "Couldn't save the cropped image", e)
            }
        }
    }
}
