package watermark.diyalotech.com.watermark.appUtils

import android.content.Context
import android.content.res.Resources
import android.os.Environment
import android.util.Log
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import androidx.core.content.ContextCompat
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.Observer
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.net.HttpURLConnection
import java.net.URL
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import watermark.diyalotech.com.watermark.R

/**
 * Null emissions are dropped, so the observer only ever receives non-null values.
 */
fun <T> LiveData<T>.observeNullable(owner: LifecycleOwner, observer: (t: T) -> Unit) {
    observe(owner, Observer { value ->
        if (value != null)
            observer(value)
    })
}

fun Date.appDateFormat(): String =
    SimpleDateFormat("dd-MMM-yyyy", Locale.ENGLISH).format(this)


/**
 * getPx turns dp into pixels and getDp pixels into dp, truncating: at density 3.0, 100.getPx() is
 * 300 and 100.getDp() is 33. Both use system metrics, not the activity's.
 */
fun Int.getPx(): Int = (this * Resources.getSystem().displayMetrics.density).toInt()
fun Int.getDp(): Int = (this / Resources.getSystem().displayMetrics.density).toInt()

/**
 * Locale.US fixes '.' as the decimal separator; 3.14159 becomes "3.14".
 */
fun Double.getFormat(): String = String.format(Locale.US, "%.2f", this)

/**
 * A change in either source recomputes; the other source's value is null until it first emits, so
 * block must accept nulls.
 */
fun <T, K, R> LiveData<T>.combineWith(
    liveData: LiveData<K>,
    block: (T?, K?) -> R?
): LiveData<R> {
    val result = MediatorLiveData<R>()
    result.addSource(this) {
        result.value = block(this.value, liveData.value)
    }
    result.addSource(liveData) {
        result.value = block(this.value, liveData.value)
    }
    return result
}


fun EditText.focusAndShowKeyboard() {
    // Shows the soft keyboard once the view holds focus
    fun View.showTheKeyboardNow() {
        if (isFocused) {
            post {
                val imm =
                    context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                imm.showSoftInput(this, InputMethodManager.SHOW_IMPLICIT)
            }
        }
    }
    requestFocus()
    showTheKeyboardNow()
}

fun isMobileNumberValid(mobileNumber: String): Boolean {
    // matches needs the whole string: ten digits, 9 then 7 or 8; "9812345678" passes,
    // "+9779812345678" fails.
    return mobileNumber.matches("9[7-8]{1}[0-9]{8}".toRegex())
}


fun hideKeyboardFrom(context: Context, view: View) {
    val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    imm.hideSoftInputFromWindow(view.getWindowToken(), 0)
}

/**
 * Case-insensitive; unknown notation gives "" rather than null.
 */
fun getGender(notation: String): String? {
    return when {
        notation.equals("m", true) -> "Male"
        notation.equals("f", true) -> "Female"
        notation.equals("o", true) -> "Others"
        else -> ""
    }
}

/**
 * Unknown names, including "", give null.
 */
fun getGenderNotation(gender: String): String? {
    return when {
        gender.equals("male", true) -> "M"
        gender.equals("female", true) -> "F"
        gender.equals("others", true) -> "O"
        else -> null
    }
}


/**
 * Falls back to internal filesDir when external storage is absent or the folder cannot be created.
 */
fun getOutputDirectory(context: Context): File {
    val mediaDir = ContextCompat.getExternalFilesDirs(context, Environment.DIRECTORY_PICTURES).firstOrNull()?.let {
        File(it, context.resources.getString(R.string.app_name)).apply { mkdirs() }
    }
    return if (mediaDir != null && mediaDir.exists()) mediaDir else context.filesDir
}

@Throws
@Suppress("BlockingMethodInNonBlockingContext")
suspend fun saveImage(context: Context, uri: String, isOrganizationImage : Boolean = false): String? {
    if (uri.isBlank()) return null
    // The file name is the URL's MD5, so a repeated URL hits the cached file below without any
    // network access.
    val fileName: String = md5(uri)

    // getting the file directory to save the downloaded image
    val dirs = ContextCompat.getExternalFilesDirs(context, Environment.DIRECTORY_PICTURES)
    // Organization images go in an "org" subfolder.
    val folder: File = if(isOrganizationImage)File("${dirs[0]}/org") else dirs[0]

    val file = File(folder, fileName + ".jpeg")
    // If already downloaded, skip execution
    if (file.exists()) return file.toString()
    // Blocking network and disk work runs on the IO dispatcher.
    return withContext(Dispatchers.IO){
        try {
            folder.mkdirs()
            // Now making the url connection via url object
            val httpConnection = URL(uri).openConnection() as HttpURLConnection
            // Set download property to true
            httpConnection.doInput = true
            // Connect it
            httpConnection.connect()

            // file output stream and pushing file input stream into it
            val outputStream = FileOutputStream(file)
            // use closes both streams once copying ends, or fails.
            outputStream.use { httpConnection.inputStream.use { it.copyTo(outputStream) } }
            // closing the input stream.
            httpConnection.inputStream.close()
            outputStream.flush()
            outputStream.close()
            // Checking if file got properly downloaded(Downloaded file length and header one matches);
            // an unknown length (-1, chunked reply) can't be checked.
            if (httpConnection.contentLength >= 0 && file.length() != httpConnection.contentLength.toLong()) {
                // If not matches delete the file
                if (file.exists()) file.delete()
                null
            } else file.toString()
        } catch (e: IOException) {
            // If there's any error, delete the file
            if (file.exists()) file.delete()
            // On any IOException the partial file is removed and null is returned.
            e.printStackTrace()
            Log.e("err", "Failed to download/save image: " + uri)
            null
        }
    }
}

/**
 * Clears entries of the primary pictures folder only; delete cannot remove non-empty subfolders
 * such as "org".
 */
fun clearDownloadedImages(context: Context){
    val dirs = ContextCompat.getExternalFilesDirs(context, Environment.DIRECTORY_PICTURES)
    if(dirs[0].isDirectory){
        val children: Array<String>? = dirs[0].list()
        children?.forEach {
            try {
                val file = File(dirs[0], it)
                file.delete()
            }catch (e:SecurityException){
                e.printStackTrace()
            }
        }
    }
}

// Function to get the MD5 Hash String
fun md5(s: String): String {
    try {
        val md = MessageDigest.getInstance("MD5")
        md.update(s.toByteArray())
        val digest = md.digest()
        val sb = StringBuffer()
        // Masking maps signed bytes to 0–255 (-1 gives "ff"). Values below 16 give one digit, e.g.
        // 10 gives "a", with no padding.
        for (aDigest in digest) sb.append(Integer.toHexString(aDigest.toInt() and 0xFF))
        return sb.toString()
    } catch (e: NoSuchAlgorithmException) {
        e.printStackTrace()
    }
    return ""
}
