/*
 * First step of the camera screen. Once camera permission is held, it binds a CameraX preview and
 * an ImageCapture to the view's lifecycle. A shutter capture and a gallery pick both write to the
 * same capture.jpg in the output directory. Both paths end in showCropScreen, which puts the file
 * path into the activity-scoped CameraViewModel and swaps in CropImageFragment on the back stack.
 * The view binding exists only between onCreateView and onDestroyView, so async callbacks read
 * _binding and skip their UI work once the view is gone.
 */
package watermark.diyalotech.com.watermark.camera

import android.Manifest
import android.app.Activity
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.activity.result.contract.ActivityResultContracts
import androidx.camera.core.CameraSelector
import androidx.camera.core.ImageCapture
import androidx.camera.core.ImageCaptureException
import androidx.camera.core.Preview
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import watermark.diyalotech.com.watermark.R
import watermark.diyalotech.com.watermark.appUtils.getOutputDirectory
import watermark.diyalotech.com.watermark.databinding.FragmentCameraBinding

/**
 * Camera preview with capture, gallery and close buttons. A captured or picked image is written to
 * one capture file (overwritten each time), and the crop screen opens on it.
 */
class CameraFragment : Fragment() {
    /**
     * TAG serves both as the fragment-manager tag and as the log tag.
     */
    companion object {
        const val TAG = "Camera Fragment"

        @JvmStatic
        fun newInstance() =
            CameraFragment()
    }

    private var _binding: FragmentCameraBinding? = null
    /**
     * Valid only while the view exists. Callbacks that may outlive the view use _binding instead.
     */
    private val binding get() = _binding!!
    /**
     * Scoped to the activity, so CropImageFragment reads the same instance and its
     * capturedImagePath.
     */
    private val viewModel: CameraViewModel by activityViewModels()
    /**
     * Null until startCamera binds successfully. takePhoto ignores taps until then, and also when
     * the camera failed to start.
     */
    private var imageCapture: ImageCapture? = null

    /**
     * Registered as a field initializer because launchers must be registered before the fragment
     * reaches STARTED.
     */
    private val requestCameraPermission =
        registerForActivityResult(ActivityResultContracts.RequestPermission()) { granted ->
            if (granted) {
                startCamera()
            } else {
                Toast.makeText(requireContext(), "Camera permission is required to take photos", Toast.LENGTH_SHORT).show()
            }
        }

    /**
     * A cancelled picker returns null, which is ignored.
     */
    private val pickImage =
        registerForActivityResult(ActivityResultContracts.GetContent()) { uri ->
            uri?.let { copyPickedImage(it) }
        }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentCameraBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.progressBar.visibility = View.GONE
        // If permission is already held, the camera starts now. Otherwise the permission callback
        // starts it, or shows a toast on denial.
        if (ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.CAMERA)
            == PackageManager.PERMISSION_GRANTED
        ) {
            startCamera()
        } else {
            requestCameraPermission.launch(Manifest.permission.CAMERA)
        }
        binding.btnCameraCapture.setOnClickListener { takePhoto() }
        binding.btnGallery.setOnClickListener { pickImage.launch("image/*") }
        binding.btnClose.setOnClickListener {
            // RESULT_CANCELED tells the starting activity that no image was produced.
            requireActivity().setResult(Activity.RESULT_CANCELED)
            requireActivity().finish()
        }
    }

    /**
     * The name is the same every time, so each capture or pick overwrites the previous one.
     */
    private fun captureFile() = File(getOutputDirectory(requireContext()), "capture.jpg")

    private fun startCamera() {
        val context = requireContext()
        // The provider future completes asynchronously. Its listener runs on the main executor,
        // where use cases may be bound.
        val providerFuture = ProcessCameraProvider.getInstance(context)
        providerFuture.addListener({
            // The view may have been destroyed before the provider was ready, and then nothing is
            // bound.
            val binding = _binding ?: return@addListener
            try {
                val cameraProvider = providerFuture.get()
                val preview = Preview.Builder().build()
                preview.setSurfaceProvider(binding.viewFinder.surfaceProvider)
                val capture = ImageCapture.Builder()
                    .setCaptureMode(ImageCapture.CAPTURE_MODE_MINIMIZE_LATENCY)
                    .build()
                // Clears use cases from an earlier call. startCamera runs again each time the view
                // is recreated, such as on returning from the crop screen.
                cameraProvider.unbindAll()
                // Bound to viewLifecycleOwner, so the camera stops when the view is destroyed,
                // even though the fragment lives on in the back stack.
                cameraProvider.bindToLifecycle(viewLifecycleOwner, CameraSelector.DEFAULT_BACK_CAMERA, preview, capture)
                // Assigned only after binding succeeds, so a failed start leaves the previous
                // value or null.
                imageCapture = capture
            } catch (e: Exception) {
                // No usable camera: the gallery button still works.
                Log.e(TAG, "Camera could not be started", e)
                Toast.makeText(context, "Camera is not available", Toast.LENGTH_SHORT).show()
            }
        }, ContextCompat.getMainExecutor(context))
    }

    private fun takePhoto() {
        val capture = imageCapture ?: return
        val file = captureFile()
        // The spinner stays visible until one of the callbacks hides it. They go through _binding
        // because the view may be gone by then.
        binding.progressBar.visibility = View.VISIBLE
        capture.takePicture(
            ImageCapture.OutputFileOptions.Builder(file).build(),
            ContextCompat.getMainExecutor(requireContext()),
            object : ImageCapture.OnImageSavedCallback {
                override fun onImageSaved(output: ImageCapture.OutputFileResults) {
                    _binding?.progressBar?.visibility = View.GONE
                    // The same File given to OutputFileOptions is handed to the crop screen.
                    showCropScreen(file)
                }

                override fun onError(exception: ImageCaptureException) {
                    Log.e(TAG, "Photo capture failed", exception)
                    _binding?.progressBar?.visibility = View.GONE
                    Toast.makeText(requireContext(), "Couldn't capture image", Toast.LENGTH_SHORT).show()
                }
            })
    }

    private fun copyPickedImage(uri: Uri) {
        val file = captureFile()
        try {
            // openInputStream can return null, and that case is turned into an IOException so that
            // one catch covers it.
            val input = requireContext().contentResolver.openInputStream(uri)
                ?: throw IOException("Cannot open $uri")
            // use closes both streams even when the copy throws.
            input.use { source -> FileOutputStream(file).use { source.copyTo(it) } }
            showCropScreen(file)
        } catch (e: IOException) {
            Log.e(TAG, "Picked image could not be read", e)
            Toast.makeText(requireContext(), "Couldn't Load Image", Toast.LENGTH_SHORT).show()
        }
    }

    private fun showCropScreen(file: File) {
        // Set before the transaction so CropImageFragment finds the path when it is created.
        viewModel.capturedImagePath = file.absolutePath
        // replace destroys this fragment's view, which stops the camera. addToBackStack lets Back
        // bring the view back and bind the camera again.
        parentFragmentManager.beginTransaction()
            .replace(R.id.camContainer, CropImageFragment.newInstance(), CropImageFragment.TAG)
            .addToBackStack(null)
            .commit()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cleared so the fragment on the back stack doesn't keep the destroyed view hierarchy.
        _binding = null
    }
}
