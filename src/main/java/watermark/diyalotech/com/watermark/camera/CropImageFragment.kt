/*
 * Shows the photo path held by the activity-scoped CameraViewModel, lets the user adjust a
 * quadrilateral crop on it, previews the result and reports the outcome back to the host activity.
 * The image is decoded with Picasso, and only after it loads does SmartCropper propose corner
 * points. Cropping stores the bitmap on the shared view model and swaps the crop controls for
 * preview controls. Cancel swaps them back. The activity finishes once the view model's cropStatus
 * emits.
 */
package watermark.diyalotech.com.watermark.camera

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.updatePadding
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import com.google.android.material.transition.MaterialFadeThrough
import com.squareup.picasso.Callback
import com.squareup.picasso.MemoryPolicy
import com.squareup.picasso.Picasso
import java.io.File
import me.pqpo.smartcropperlib.SmartCropper
import watermark.diyalotech.com.watermark.appUtils.dp
import watermark.diyalotech.com.watermark.appUtils.observeNullable
import watermark.diyalotech.com.watermark.databinding.FragmentCropImageBinding

class CropImageFragment : Fragment() {
    companion object {
        const val TAG = "Crop Image Fragment"

        fun newInstance() =
            CropImageFragment()
    }

    private var _binding: FragmentCropImageBinding? = null
    /**
     * Throws if read before onCreateView has set _binding.
     */
    private val binding get() = _binding!!
    /**
     * Scoped to the host activity, so this fragment shares its state, such as capturedImagePath
     * and croppedImage, with that activity's other users of the model.
     */
    private val viewModel: CameraViewModel by activityViewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enterTransition = MaterialFadeThrough()
        exitTransition = MaterialFadeThrough()
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentCropImageBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        setupInsets()
        // With no path, nothing loads and the crop view stays empty.
        viewModel.capturedImagePath?.let {
            Picasso.get().load(File(it))
                .fit()
                .centerInside()
                .memoryPolicy(MemoryPolicy.NO_CACHE, MemoryPolicy.NO_STORE)
                .into(binding.ivCropView, object : Callback {
                    override fun onSuccess() {
                        // Runs only after a successful load, when the view holds the decoded
                        // bitmap; the detected corners become the starting crop points.
                        binding.ivCropView.cropPoints =
                            SmartCropper.scan(binding.ivCropView.bitmap)
                    }

                    override fun onError(e: Exception?) {
                        e?.printStackTrace()
                    }
                })
        }
        binding.btnReset.setOnClickListener {
            binding.ivCropView.setFullImgCrop()
        }
        binding.btnCrop.setOnClickListener {
            // When this check fails, the tap does nothing and no bitmap is stored.
            if (binding.ivCropView.canRightCrop()) {
                viewModel.croppedImage = binding.ivCropView.crop()
                binding.finalPreview.setImageBitmap(viewModel.croppedImage)
                binding.finalPreview.visibility = View.VISIBLE
                binding.viewPreviewControls.visibility = View.VISIBLE
                binding.viewCropControls.visibility = View.GONE
            }
        }
        // Only restores the crop controls; the croppedImage already on the view model stays until
        // the next crop replaces it.
        binding.btnCancel.setOnClickListener {
            binding.finalPreview.visibility = View.GONE
            binding.viewPreviewControls.visibility = View.GONE
            binding.viewCropControls.visibility = View.VISIBLE
        }
        binding.btnSave.setOnClickListener {
            viewModel.saveCroppedImage()
        }
        binding.backButton.setOnClickListener {
            requireActivity().onBackPressed()
        }
       // A non-null status is returned as the IMAGE_PATH extra with RESULT_OK, and null gives
       // RESULT_CANCELED; either way the activity finishes.
       viewModel.cropStatus.observeNullable(this) {
           val intent = Intent()
           if (it!=null) {
               intent.putExtra("IMAGE_PATH", it)
               requireActivity().setResult(Activity.RESULT_OK, intent)
               requireActivity().finish()
           } else {
               requireActivity().setResult(Activity.RESULT_CANCELED)
               requireActivity().finish()
           }

        }

    }

    private fun setupInsets() {
        // With a bottom inset of 48 px, the controls get 48 px plus 16.dp of bottom padding; the
        // insets are returned unchanged.
        binding.root.setOnApplyWindowInsetsListener { _, insets ->
            binding.viewControls.apply {
                updatePadding(bottom = insets.systemWindowInsetBottom + 16.dp)
            }
            binding.toolbar.apply {
                updatePadding(top = insets.systemWindowInsetTop)
            }
            insets
        }
    }

}
